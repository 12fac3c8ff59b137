package com.brivitra.patientengagement.onboarding.views

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlin.jvm.internal.Ref
import java.net.HttpURLConnection
import java.net.URL

internal class LogoUrlLoader(private val view: OrgTermsConditionsView, private val bitmapRef: Ref.ObjectRef<Bitmap?>) {
    /**
     * Does blocking network I/O; LogoLoader calls it inside withContext(Dispatchers.IO). Data that cannot be
     * decoded leaves bitmapRef.element null.
     */
    suspend fun launchLoad() {
        val url = URL(view.orgLogoURL.value)
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.doInput = true
            connection.connect()
            connection.inputStream.use { bitmapRef.element = BitmapFactory.decodeStream(it) }
        } finally {
            connection.disconnect()
        }
    }
}
