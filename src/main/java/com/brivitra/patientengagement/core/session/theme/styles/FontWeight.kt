package com.brivitra.patientengagement.core.session.theme.styles

import android.graphics.Typeface

/**
 * The font weights a theme can give a text style; [value] is the theme's name for the weight.
 */
enum class FontWeight(val value: String, private val weight: Int) {
    Regular("Regular", 400),
    SemiBold("SemiBold", 600),
    Bold("Bold", 700);

    fun toCompose(): androidx.compose.ui.text.font.FontWeight = androidx.compose.ui.text.font.FontWeight(weight)

    fun getTypeface(): Typeface = Typeface.create(Typeface.DEFAULT, weight, false)
}
