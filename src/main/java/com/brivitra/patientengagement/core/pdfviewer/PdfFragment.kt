/*
 * Shows a PDF. newInstance writes the bytes to a temporary cache file and passes only the file
 * path and name through the fragment arguments. showPages renders each page to a bitmap on a
 * background thread at the viewer's width. Back on the viewer's thread, it replaces the viewer
 * content with a scrolling column of page images. Drawing is posted rather than called directly,
 * so the viewer has been laid out first. The file is deleted in onDestroy unless the activity is
 * only being recreated for a configuration change.
 */
package com.brivitra.patientengagement.core.pdfviewer

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.IComponentFragment
import com.brivitra.patientengagement.core.databinding.WpPdfFragmentBinding
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import java.io.File
import java.io.IOException

/**
 * Shows a PDF document, one page image under the other, rendered to the fragment's width. The
 * document is kept in a cache file while the fragment exists.
 */
class PdfFragment : Fragment(), IComponentFragment {

    private var binding: WpPdfFragmentBinding? = null
    private var pdfFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = WpPdfFragmentBinding.inflate(inflater, container, false)
        binding = viewBinding
        // Posting waits for layout so the viewer reports a real width; called directly, the width
        // would be 0 and the screen width would be used instead.
        viewBinding.wpPdfViewer.post { showPages() }
        return viewBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps the file across a configuration change so the recreated view can render it again;
        // the `!= true` test also deletes it when no activity is attached.
        if (activity?.isChangingConfigurations != true) {
            pdfFile?.delete()
        }
    }

    override fun handleBackNavigation(): Boolean = false

    /**
     * The page width follows the view, so the pages are drawn again after a rotation.
     */
    override fun onRetainedConfigurationChange() {
        binding?.wpPdfViewer?.post { showPages() }
    }

    private fun showPages() {
        val viewBinding = binding ?: return
        val context = context ?: return
        // The path is read from the arguments once and cached in pdfFile; if the argument is
        // missing, file stays null and the error toast is shown.
        val file = pdfFile ?: requireArguments().getString(ARG_FILE_PATH)?.let { File(it) }?.also { pdfFile = it }
        viewBinding.wpPdfDisplayLoading.root.visibility = View.VISIBLE
        // Falls back to the display width while the viewer is still unmeasured (width 0).
        val width = viewBinding.wpPdfViewer.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        val fileName = requireArguments().getString(ARG_FILE_NAME)
        // Rendering can be slow and memory heavy, so it runs on a plain thread; views are touched
        // only inside the posted block.
        Thread {
            val pages = file?.let { renderPages(it, width) }
            viewBinding.wpPdfViewer.post {
                // Drops the result if the view was destroyed or recreated meanwhile, by comparing
                // the binding captured at the start with the current one.
                if (binding !== viewBinding) return@post
                viewBinding.wpPdfDisplayLoading.root.visibility = View.GONE
                // Clears earlier pages so a redraw after rotation does not stack a second column
                // under the first.
                viewBinding.wpPdfViewer.removeAllViews()
                if (pages == null) {
                    ToastUtil.makeErrorText(context, R.string.wp_pdf_download_error, android.widget.Toast.LENGTH_SHORT).show()
                    return@post
                }
                val column = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
                pages.forEach { page ->
                    column.addView(ImageView(context).apply {
                        setImageBitmap(page)
                        adjustViewBounds = true
                        contentDescription = fileName
                    })
                }
                viewBinding.wpPdfViewer.addView(ScrollView(context).apply { addView(column) })
            }
        }.start()
    }

    companion object {
        private const val ARG_FILE_PATH = "PdfFragment#FILE_PATH"
        private const val ARG_FILE_NAME = "PdfFragment#FILE_NAME"
        private const val ARG_ALLOW_SAVE = "PdfFragment#ALLOW_SAVE"

        /**
         * @param data the PDF document
         * @param fileName the document's name, read out for its pages
         * @param allowSave whether the host offers to save the document
         */
        @JvmStatic
        @Throws(IOException::class)
        fun newInstance(context: Context, data: ByteArray?, fileName: String?, allowSave: Boolean): PdfFragment {
            // Throws IllegalArgumentException before any file is created when data is null.
            requireNotNull(data) { "No PDF data" }
            // createTempFile picks a new unique name on each call, so two fragments never share
            // one file.
            val file = File.createTempFile("pdf_", ".pdf", FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE))
            file.writeBytes(data)
            return PdfFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FILE_PATH, file.absolutePath)
                    putString(ARG_FILE_NAME, fileName)
                    putBoolean(ARG_ALLOW_SAVE, allowSave)
                }
            }
        }

        /**
         * Draws every page of the PDF file at the given width on white; null when the file is not
         * a readable PDF.
         */
        internal fun renderPages(file: File, width: Int): List<Bitmap>? {
            // Any failure to open or render, including running out of memory for the bitmaps,
            // yields null, which showPages reports with an error toast. The nested use blocks
            // close each page before the next is opened, then the renderer and the descriptor.
            return try {
                ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { descriptor ->
                    PdfRenderer(descriptor).use { renderer ->
                        (0 until renderer.pageCount).map { index ->
                            renderer.openPage(index).use { page ->
                                val height = (width.toFloat() * page.height / page.width).toInt().coerceAtLeast(1)
                                // The height computed above keeps the page's aspect ratio: a
                                // 612x792 page at width 1080 gives 1080*792/612 = 1397.6,
                                // truncated to 1397, and never less than 1.
                                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { bitmap ->
                                    bitmap.eraseColor(Color.WHITE)
                                    // The white fill comes first so that areas the page does not
                                    // paint are not left transparent.
                                    page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                                }
                            }
                        }
                    }
                }
            } catch (e: IOException) {
                null
            } catch (e: SecurityException) {
                null
            } catch (e: OutOfMemoryError) {
                null
            }
        }
    }
}
