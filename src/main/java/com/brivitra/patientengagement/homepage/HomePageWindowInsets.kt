package com.brivitra.patientengagement.homepage

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.core.view.WindowInsetsCompat

/**
 * The window insets of the home page, shared by its views. Null until the home page has received
 * insets.
 */
object HomePageWindowInsets {
    private val windowInsetsState: MutableState<WindowInsetsCompat?> = mutableStateOf(null)

    @JvmStatic
    fun getWindowInsetsState(): State<WindowInsetsCompat?> = windowInsetsState

    @JvmStatic
    fun getCurrentInsets(): WindowInsetsCompat? = windowInsetsState.value

    /** Keeps the insets the home page received, for its views to read. */
    @JvmStatic
    fun setCurrentInsets(insets: WindowInsetsCompat?) {
        windowInsetsState.value = insets
    }
}
