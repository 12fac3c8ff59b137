/*
 * Base activity that wraps its base context in a locale-aware one before attachment, then applies
 * edge-to-edge and system bar theming before the superclass onCreate runs.
 */
package com.brivitra.patientengagement.core.general

import android.content.Context
import android.os.Bundle

import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

open class CoreActivity : AppCompatActivity() {

    /**
     * Holds the unwrapped context passed to attachBaseContext, kept so the pre-locale context
     * stays reachable.
     */
    var originalBaseContext: Context? = null

    //Ensure that if the locale is changed this activity can determine the changed Context.
    override fun attachBaseContext(newBase: Context?) {
        originalBaseContext = newBase
        val applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.Application,
            IApplicationComponentAPI::class.java)
        // If the application component API is absent or returns null, the unwrapped newBase is
        // passed through; a null newBase stays null.
        super.attachBaseContext(newBase?.let { applicationComponentAPI?.getCurrentLocaleAwareContext(it) ?: it })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        if (SystemBarsUtils.isEdgeToEdgeEnabled()) {
            enableEdgeToEdge()
        }
        // Runs before super.onCreate.
        SystemBarsUtils.applyThemeToSystemBars(this, PEThemeProvider.currentPETheme)
        super.onCreate(savedInstanceState)
    }
}
