package epic.mychart.android.library.customviews

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.pdfviewer.PdfViewerFragment
import java.io.File

/**
 * Shows a PDF document with [PdfViewerFragment] under the given title. [createIntent] keeps the
 * document's bytes in the app's cache and hands the screen the file. A screen opened after login
 * closes at once while the user is not fully signed in.
 */
class PdfViewerActivity : AppCompatActivity() {

    private var containerId = View.NO_ID

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_CONTAINER_ID, containerId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(EXTRA_IS_POST_LOGIN, true) && applicationApi?.isFullyAuthenticated() == false) {
            finish()
            return
        }
        val fileUri = intent.data ?: run {
            finish()
            return
        }
        title = intent.getStringExtra(EXTRA_TITLE) ?: ""

        val container = FrameLayout(this).apply {
            id = savedInstanceState?.getInt(STATE_CONTAINER_ID, View.NO_ID)?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        containerId = container.id
        setContentView(container)
        val fragment = PdfViewerFragment()
        if (!intent.getBooleanExtra(EXTRA_SHOW_SNACKBAR, true)) {
            fragment.disableSnackbar()
        }
        supportFragmentManager.beginTransaction().replace(container.id, fragment).commitNow()
        fragment.reloadPdfFile(fileUri)
    }

    companion object {
        private const val EXTRA_TITLE = "PdfViewerActivity#TITLE"
        private const val EXTRA_IS_POST_LOGIN = "PdfViewerActivity#IS_POST_LOGIN"
        private const val EXTRA_SHOW_SNACKBAR = "PdfViewerActivity#SHOW_SNACKBAR"
        private const val DEFAULT_FILE_NAME = "document.pdf"
        private const val STATE_CONTAINER_ID = "PdfViewerActivity#CONTAINER_ID"

        /**
         * @param isPostLogin whether the screen needs a fully signed-in user
         * @param showSnackbar whether a document that cannot be read is told in a snackbar
         * @param fileName the name the document is kept under; blank for a default name
         */
        @JvmStatic
        fun createIntent(context: Context, data: ByteArray, title: String, isPostLogin: Boolean, showSnackbar: Boolean, fileName: String): Intent {
            val directory = File(context.cacheDir, "pdf").apply { mkdirs() }
            val file = File(directory, File(fileName.ifBlank { DEFAULT_FILE_NAME }).name)
            file.writeBytes(data)
            return Intent(context, PdfViewerActivity::class.java).apply {
                setData(Uri.fromFile(file))
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_IS_POST_LOGIN, isPostLogin)
                putExtra(EXTRA_SHOW_SNACKBAR, showSnackbar)
            }
        }
    }
}
