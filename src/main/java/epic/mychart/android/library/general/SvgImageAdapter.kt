/*
 * Shows a filterable list of SVG image keys in a RecyclerView, with each row setting a bitmap
 * rasterized by the ThemeImageLoader beside the same symbol drawn by a WebView. allImageKeys holds
 * every key and showKeys holds the subset on screen. setFilter and addKey rebuild showKeys through
 * applyFilter and then refresh the whole list. Binding asks the loader for the key's local image
 * and its errors, then writes the bitmap and error text into the row; the row's button asks for
 * the image again.
 */
package epic.mychart.android.library.general

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivitra.patientengagement.core.session.theme.ThemeImageLoader
import com.brivitra.patientengagement.svgrasterizer.SVGRasterizerResponse
import epic.mychart.android.library.R

/**
 * showKeys is shown as passed in until setFilter or addKey first rebuilds it from allImageKeys.
 * Both lists are changed in place, so the caller's lists see the same changes.
 */
class SvgImageAdapter(
    private val imageLoader: ThemeImageLoader,
    private val allImageKeys: MutableList<String>,
    private var showKeys: MutableList<String>,
    private var filter: String,
) : RecyclerView.Adapter<SvgImageAdapter.SvgViewHolder>() {

    fun setFilter(newFilter: String) {
        this.filter = newFilter

        applyFilter()
        notifyDataSetChanged()
    }


    class SvgViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textView: TextView = view.findViewById(R.id.svg_text)!!
        val imageView: ImageView = view.findViewById(R.id.svg_image)!!
        val webView: WebView = view.findViewById(R.id.svg_webview)!!
        val remakeButton: Button = view.findViewById(R.id.svg_remake)!!
    }

    override fun onBindViewHolder(
        viewHolder: SvgViewHolder,
        position: Int
    ) {
        val key = showKeys[position]
        imageLoader.getImageForKeyFromLocalWithError(key) { imageResult ->
            onSvgLoaded(key, viewHolder, imageResult)
        }
        val dUrl =
            "https://svg-library.example/"
        // The fragment after # selects the symbol named by key inside the shared library SVG, so
        // the WebView draws the browser's rendering to compare with the rasterized bitmap.
        val imageUrl = "${dUrl}en-US/images/library.svg#$key"
        val data =
            "<html><head></head><body style=\"margin: 0px;\"><svg width=\"150\" height=\"150\"><use xlink:href=\"$imageUrl\"></use>    </svg></body></html>"
        viewHolder.webView.loadDataWithBaseURL(dUrl, data, "text/html", "UTF-8", null)
        viewHolder.remakeButton.setOnClickListener {
            onKeyClicked(key, it)
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): SvgViewHolder {
        val layoutView: View = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.wp_svg_item_svg_row, viewGroup, false)
        return SvgViewHolder(layoutView)
    }

    override fun getItemCount() = showKeys.size

    /**
     * index counts positions in allImageKeys, not the filtered rows. It must lie in
     * 0..allImageKeys.size, or add throws IndexOutOfBoundsException.
     */
    fun addKey(key: String, index: Int? = null) {
        if (index != null) {
            allImageKeys.add(index, key)
        } else {
            allImageKeys.add(key)
        }
        applyFilter()
        notifyDataSetChanged()
    }

    private fun applyFilter() {
        // Matching is a case-insensitive substring test that keeps allImageKeys order; for
        // example, filter "Arr" shows "arrow-left" and "ARROW" but not "right".
        if (filter.isBlank()) {
            showKeys.clear()
            showKeys.addAll(allImageKeys)
        } else {
            showKeys.clear()
            for (key in allImageKeys) {
                if (key.lowercase().contains(filter.lowercase())) {
                    showKeys.add(key)
                }
            }
        }
    }

    private fun onSvgLoaded(key: String, viewHolder: SvgViewHolder, imageResult: SVGRasterizerResponse) {
        // A response is drawn only when its key equals the key that was requested.
        if (key == imageResult.key) {
            viewHolder.imageView.setImageBitmap(imageResult.bitmap)

            // Errors are joined with commas, so ["a","b"] gives "home: a, b", while an error-free
            // load shows "home: " in black.
            viewHolder.textView.text = "$key: ${imageResult.errors.joinToString(", ")}"
            if (imageResult.errors.isEmpty()) {
                viewHolder.textView.setTextColor(Color.BLACK)
            } else {
                viewHolder.textView.setTextColor(Color.RED)
            }
        }
    }

    /**
     * Runs the local load for the key again. The response goes to ignoreResult, so the row keeps
     * its current bitmap until it is bound again.
     */
    private fun onKeyClicked(key: String, it: View?) {
        imageLoader.getImageForKeyFromLocalWithError(key) {
            ignoreResult(it)
        }
    }

    private fun ignoreResult(imageResult: SVGRasterizerResponse) {

    }


}
