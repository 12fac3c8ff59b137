/*
 * Re-applies the label count and disabled state to an existing button. AndroidView calls it after
 * creation and again whenever the observed webServers list changes.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brivitra.patientengagement.core.ui.buttons.CoreButton

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer

internal class AddOrgsButtonUpdater(private val context: Context, private val webServers: SnapshotStateList<WebServer>) : (CoreButton) -> Unit {
  override fun invoke(button: CoreButton) {
    button.text = context.getString(R.string.wp_org_selection_add_organizations_button, webServers.size.toString())
    button.isDisabled = webServers.size == 0
  }
}
