/*
 * Runs the tapped row's action from its key. The dialog rows show a fragment through the
 * activity's fragment manager, and the cache rows call WebViewDeepCache directly.
 */
package epic.mychart.android.library.preferences

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache
import com.brivitra.patientengagement.core.utilities.tooltips.ToolTipSelectorFragment

/**
 * A row that does something when tapped: shows the About or tool-tip dialog, or clears the web
 * view cache.
 */
class ActionPreference(
    key: MyChartPreference,
    titleResId: Int,
    summaryResId: Int? = null,
    enabled: Boolean = true,
    visible: Boolean = true,
    allowed: Boolean = true
) : PreferenceItem(key, titleResId, summaryResId, enabled, visible, allowed) {

    /**
     * The dialogs need a FragmentActivity. With any other context the cast gives null and nothing
     * is shown. Keys not listed here do nothing.
     */
    fun performAction(context: Context) {
        when (preference) {
            MyChartPreference.About -> (context as? FragmentActivity)?.let {
                AboutDialogFragment.newInstance().show(it.supportFragmentManager, null)
            }
            MyChartPreference.ToolTips -> (context as? FragmentActivity)?.let {
                ToolTipSelectorFragment.getInstance().show(it.supportFragmentManager, null)
            }
            MyChartPreference.ClearWebViewCache -> WebViewDeepCache.clearCache()
            MyChartPreference.ClearRamWebViewCache -> WebViewDeepCache.clearRAMResources()
            MyChartPreference.ClearDiscWebViewCache -> WebViewDeepCache.clearDiscResources()
            else -> {}
        }
    }
}
