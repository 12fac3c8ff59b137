/*
 * Lists every image key from the current theme's debug image loader, loads each one locally, and
 * counts how many come back without errors. onCreate finds the loader and stops early if there is
 * none. Otherwise it builds the adapter and summary view, then starts one load per key. Each
 * result goes through onImageLoaded, which hands the key to the adapter and refreshes the summary.
 * The filter field passes its text to the adapter after each edit.
 */
package epic.mychart.android.library.general

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.ThemeImageLoader
import com.brivitra.patientengagement.core.session.theme.models.ThemeAssetProvider
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.svgrasterizer.SVGRasterizerResponse

import epic.mychart.android.library.R
import epic.mychart.android.library.general.theme.BrandedTheme
import epic.mychart.android.library.general.theme.BrandingPaths
import epic.mychart.android.library.prelogin.WebServer

class SVGLibraryViewerActivity : CoreActivity() {
    private lateinit var overallText: TextView
    private lateinit var filterText: EditText
    /**
     * Set once in onCreate before any load starts, so the summary's denominator is the total
     * number of keys the loader reported.
     */
    private lateinit var keys: List<String>
    private lateinit var customAdapter: SvgImageAdapter
    /**
     * Counts only responses with an empty errors list; for example, 10 keys with 7 clean loads
     * shows "Valid SVGS: 7/10".
     */
    private var validCount: Int = 0

    private fun updateOverallText() {
        overallText.text = "Valid SVGS: ${validCount}/${keys.size}"
    }

    /**
     * A null key is passed as an empty string, and failed loads also reach the adapter through the
     * two-argument addKey, so only the valid count tells them apart.
     */
    private fun onImageLoaded(imageResult: SVGRasterizerResponse) {
        if (imageResult.errors.isEmpty()) {
            customAdapter.addKey(imageResult.key ?: "")
            validCount += 1
        } else {
            customAdapter.addKey(imageResult.key ?: "", 0)
        }
        updateOverallText()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.wp_svg_activity_svg_library_viewer)
        title = "SVG Library Viewer"
        val currentTheme: IPETheme = WebServer.getCurrentTheme()

        // Prefer the asset provider's debug loader, falling back to the branding paths' loader
        val imageLoader: ThemeImageLoader? =
            (currentTheme as? BrandedTheme)?.getBrandedAssetsProvider()
                ?.let { it as? ThemeAssetProvider }?.getImageLoaderDebug()
                ?: (currentTheme as? BrandedTheme)?.getBrandedAssetsProvider()
                    ?.let { it as? BrandingPaths }
                    ?.getDebugImageLoader()

        val imageLoaderUnwrapped: ThemeImageLoader
        // Without a loader the activity toasts, finishes and returns before any lateinit field is
        // set, so nothing below may run in that case.
        if (imageLoader != null) {
            imageLoaderUnwrapped = imageLoader
        } else {
            ToastUtil.makeText(this, "Current theme does not support SVG Library", Toast.LENGTH_SHORT).show()
            finish()
            return
        }
        ToastUtil.makeText(this, "Show SVG Library", Toast.LENGTH_SHORT).show()

        val list = findViewById<View>(R.id.svg_list) as RecyclerView
        keys = (imageLoaderUnwrapped.getAllKeys())
        customAdapter = SvgImageAdapter(
            imageLoaderUnwrapped,
            arrayListOf<String>(),
            arrayListOf<String>(),
            ""
        )
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = customAdapter

        // Assigned before the loads below are started, because a callback that arrives at once
        // calls updateOverallText, which reads this field.
        overallText = findViewById<View>(R.id.svg_overall_info) as TextView

        // One request per key; the summary updates as each callback arrives, in whatever order
        // they come.
        keys.forEach { key ->
            imageLoaderUnwrapped.getImageForKeyFromLocalWithError(key) {
                onImageLoaded(it)
            }
        }

        filterText = findViewById<View>(R.id.svg_filter) as EditText
        filterText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                // Reads the field's whole current text on every edit, so clearing it passes an
                // empty filter.
                customAdapter.setFilter(filterText.text.toString())
            }
        })
        SystemBarsUtils.configureEdgeToEdge(
            this,
            findViewById(R.id.wp_sudo_status_bar),
            findViewById(R.id.wp_sudo_action_bar),
            findViewById(R.id.wp_root_component_view),
            findViewById(R.id.wp_main_layout_view),
            findViewById(R.id.svg_container)
        )
    }
}
