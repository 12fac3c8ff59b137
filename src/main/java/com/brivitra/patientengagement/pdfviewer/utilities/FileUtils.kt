package com.brivitra.patientengagement.pdfviewer.utilities

import java.io.File
import java.io.IOException

object FileUtils {
    /**
     * Copies the bytes of source into destination, replacing what destination held.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun copy(source: File, destination: File) {
        source.inputStream().use { input ->
            destination.outputStream().use { output ->
                input.copyTo(output)
            }
        }
    }
}
