/*
 * Loads the organisation logo from the view's orgLogoURL into its orgLogo state. run returns at
 * once when no URL is set, lets LogoUrlLoader fill a shared Ref on Dispatchers.IO, and logs any
 * other failure.
 */
package com.brivitra.patientengagement.onboarding.views

import android.graphics.Bitmap
import android.util.Log
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LogoLoader(private val view: OrgTermsConditionsView) {
    suspend fun run() {
        try {
            if (view.orgLogoURL.value == null) return

            // Download the logo
            val bitmapRef = Ref.ObjectRef<Bitmap?>()
            withContext(Dispatchers.IO) {
                LogoUrlLoader(view, bitmapRef).launchLoad()
            }

            // A failed decode leaves orgLogo as it was instead of clearing it.
            if (bitmapRef.element != null) {
                val bitmap = bitmapRef.element
                view.orgLogo.value = if (bitmap != null) bitmap.asImageBitmap() else null
            }
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine still stops instead of logging it.
            if (e is CancellationException) throw e
            Log.e("LogoLoader", StringBuilder().append("URL received was: ").append(view.orgLogoURL.value).toString())
            Log.e("LogoLoader", StringBuilder().append("Exception message was: ").append(e.message).toString(), e)
        }
    }
}
