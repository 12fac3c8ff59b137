package com.brivitra.patientengagement.core.file.pdf

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.viewinterop.AndroidViewBinding

import com.brivitra.patientengagement.core.databinding.WpPdfFragmentContainerViewBinding
import com.brivitra.patientengagement.pdfviewer.PdfViewerFragment

/**
 * Composable function to display a PDF document from a given [Uri], which represents the location of a PDF file.
 * Includes orientation handling.
 *
 * This composable uses an Android view binding to embed a [PdfViewerFragment] within a Compose UI.
 * It automatically refreshes the PDF view when the device's orientation changes.
 */
@Composable
fun PDFView(pdfUri: Uri) {
    // The effect below reads this configuration, so a change to it restarts the orientation watch.
    val configuration = LocalConfiguration.current
    // Null until the binding block first runs. Holding the fragment here lets the effect refresh
    // it.
    var pdfFragment: PdfViewerFragment? by remember { mutableStateOf(null) }

    // snapshotFlow also emits the current orientation when collection starts, so a refresh can
    // happen without a rotation.
    LaunchedEffect(configuration) {
        snapshotFlow { configuration.orientation }
            .collect {
                pdfFragment?.refreshView()
            }
    }
    AndroidViewBinding(WpPdfFragmentContainerViewBinding::inflate, modifier = Modifier.background(Color.White)) {
        // This block can run again on recomposition, and each run reloads the file.
        this.fragmentContainerView.getFragment<PdfViewerFragment>().apply {
            disableSnackbar()
            reloadPdfFile(pdfUri)
            pdfFragment = this
        }
    }
}
