/*
 * Renders a PDF from a content URI into a vertical stack of ImageViews inside a ScrollView, one
 * bitmap per page. The URI is kept in pdfUri, and renderPages runs when it is set, once the view
 * is first laid out, and on refreshView; each run clears the earlier pages first. Rendering needs
 * both the container and a URI, so a call before onCreateView or after onDestroyView draws
 * nothing. A read or render error shows its message in a snackbar unless disableSnackbar was
 * called.
 */
package com.brivitra.patientengagement.pdfviewer

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar

/**
 * Shows every page of a PDF file, one under the other, each scaled to the fragment's width. The
 * file is given by reloadPdfFile; refreshView draws the pages again at the current width.
 */
class PdfViewerFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment keeps no views past their
     * lifetime.
     */
    private var pageContainer: LinearLayout? = null
    private var pdfUri: Uri? = null
    private var showsSnackbar = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val pages = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        pageContainer = pages
        return ScrollView(context).apply {
            addView(pages, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pages are drawn once the view has a width to scale them to.
        view.post { renderPages() }
    }

    override fun onDestroyView() {
        pageContainer = null
        super.onDestroyView()
    }

    /**
     * A file that cannot be read then leaves the page empty, with no snackbar.
     */
    fun disableSnackbar() {
        showsSnackbar = false
    }

    /**
     * Renders at once; before layout the view width is 0, so the screen width is used instead.
     */
    fun reloadPdfFile(uri: Uri) {
        pdfUri = uri
        renderPages()
    }

    fun refreshView() {
        // Posting runs the render after a pending layout pass, so it picks up the view's current
        // width; with no view it does nothing.
        view?.post { renderPages() }
    }

    private fun renderPages() {
        val container = pageContainer ?: return
        val uri = pdfUri ?: return
        // Clearing first keeps a second render from appending another copy of every page.
        container.removeAllViews()
        val width = (view?.width ?: 0).takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        try {
            // A null descriptor is turned into an exception so it takes the same error path as a
            // failed read; the nested use blocks close page, renderer and descriptor even when
            // rendering throws.
            val descriptor = requireContext().contentResolver.openFileDescriptor(uri, "r") ?: throw IllegalStateException("No file for $uri")
            descriptor.use {
                PdfRenderer(it).use { renderer ->
                    for (index in 0 until renderer.pageCount) {
                        renderer.openPage(index).use { page ->
                            val height = maxOf(1, width * page.height / maxOf(1, page.width))
                            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                            // The page is drawn onto a white bitmap, so areas it leaves unpainted
                            // show white instead of transparent.
                            bitmap.eraseColor(Color.WHITE)
                            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                            container.addView(ImageView(container.context).apply {
                                setImageBitmap(bitmap)
                                adjustViewBounds = true
                                // Screen readers announce the page position, e.g. "2 / 5" for the
                                // second of five pages.
                                contentDescription = "${index + 1} / ${renderer.pageCount}"
                            })
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // With no view there is nothing to attach a snackbar to, so the error is dropped;
            // pages added before the failure stay shown.
            val root = view ?: return
            if (showsSnackbar) {
                Snackbar.make(root, e.message ?: e.toString(), Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
