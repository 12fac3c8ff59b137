package com.brivitra.patientengagement.onboarding.views

import android.graphics.Bitmap
import androidx.compose.ui.graphics.o0
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.a1
import kotlinx.coroutines.i

internal class LogoLoader(private val view: OrgTermsConditionsView) {
    suspend fun run() {
        try {
            // Without a URL nothing is downloaded and orgLogo keeps its current value.
            if (view.orgLogoURL.value == null) return

            // Download the logo
            val bitmapRef = Ref.ObjectRef<Bitmap?>()
            i.f(a1.b()) {
                LogoUrlLoader(view, bitmapRef).launchLoad()
            }

            // A failed decode leaves orgLogo unchanged rather than clearing it.
            if (bitmapRef.element != null) {
                val bitmap = bitmapRef.element
                view.orgLogo.value = if (bitmap != null) o0.c(bitmap) else null
            }
        } catch (e: Exception) {
            val url = view.orgLogoURL.value
            StringBuilder().append("URL received was: ").append(url)
            val message = e.message
            StringBuilder().append("Exception message was: ").append(message)
        }
    }
}
