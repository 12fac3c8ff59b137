/*
 * Builds the primary add-organizations button. Its label carries the number of selected servers,
 * and it is disabled while none are selected. AndroidView creates it once, and
 * AddOrgsButtonUpdater refreshes it afterwards. A click reads the first selected server's id,
 * empties the shared selection, starts the workflow for that id, then calls onLaunchLogin.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.content.Context
import android.view.View

import androidx.compose.runtime.snapshots.SnapshotStateList

import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

internal class AddOrgsButtonFactory(private val webServers: SnapshotStateList<WebServer>, private val onLaunchLogin: () -> Unit) : Function1<Context, CoreButton> {

  override fun invoke(context: Context): CoreButton {
    return CoreButton(context).apply {
      type = CoreButton.ButtonType.STANDARD
      // The count is passed as a string format argument, so three selected servers put "3" into
      // the label.
      text = context.getString(R.string.wp_org_selection_add_organizations_button, webServers.size.toString())
      setPriority(ButtonPriority.PRIMARY)
      setTone(ButtonTone.POSITIVE)
      isDisabled = webServers.size == 0
      setOnClickListener(AddOrgsClickListener(context, onLaunchLogin))
    }
  }

  private class AddOrgsClickListener(private val context: Context, private val onLaunchLogin: () -> Unit) : View.OnClickListener {
    // Launches the first selected organization, then clears the selection
    override fun onClick(v: View) {
      // The id must be read before the clear on the next line. Indexing 0 relies on the button
      // being disabled when the list is empty.
      val selectedWebserverId = OrgSelectionActivity.getOrgSelectionState().selectedServers[0].orgId
      OrgSelectionActivity.getOrgSelectionState().selectedServers.clear()
      OrgSelectionActivity.launchWorkflow(context, selectedWebserverId)
      onLaunchLogin()
    }
  }
}
