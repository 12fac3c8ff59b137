/*
 * Shows a drawable resource as a header image with no content description, kept square by
 * aspectRatio, which sizes from height constraints first, and padded 20dp above and 30dp below.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun BasicHeaderImageView(
    resId: Int,
) {
    Image(
        painterResource(resId),
        null,
        modifier = Modifier
            .aspectRatio(1f, true)
            .padding(top = 20.dp, bottom = 30.dp)
    )
}
