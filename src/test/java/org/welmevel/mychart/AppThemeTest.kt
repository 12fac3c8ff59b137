package org.welmevel.mychart

import android.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The linked resource table: the app's theme is a Material theme that Material views accept. */
@RunWith(RobolectricTestRunner::class)
class AppThemeTest {
    @Test
    fun materialViewsInflateUnderTheAppTheme() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val button = MaterialButton(context)
        button.text = context.getString(R.string.app_name)
        assertEquals("Patient Portal", button.text.toString())
    }
}
