package com.brivitra.patientengagement.pdds

import androidx.annotation.DrawableRes
import org.welmevel.mychart.R

/**
 * Drawable resources of the shared design system, for its Icon composable.
 */
object PddsDrawable {
    @DrawableRes
    val ic_pdds_print: Int = R.drawable.ic_pdds_print
}
