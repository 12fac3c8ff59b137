/*
 * Bundles an optional key and bitmap with a list of error messages.
 */
package com.brivitra.patientengagement.svgrasterizer

import android.graphics.Bitmap

data class SVGRasterizerResponse(val key: String?, val bitmap: Bitmap?, val errors: List<String>)
