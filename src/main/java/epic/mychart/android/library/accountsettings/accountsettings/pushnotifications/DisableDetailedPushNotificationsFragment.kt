/*
 * Shows a full-screen captured workflow that lets the user turn off detailed push notifications.
 * ComposableContent builds a CapturedWorkflowDetails from a title, the header and body from
 * DisableDetailedPushNotificationsSingletons, and one negative primary button. Pressing the button
 * calls disableAndClose, which turns the setting off for the current user, sets RESULT_OK on the
 * activity if there is one, and asks the component host to close this fragment. Arrival and cancel
 * only close it. The top bar and close button are hidden, so the workflow view fills the screen
 * and handles its own insets.
 */
package epic.mychart.android.library.accountsettings.accountsettings.pushnotifications

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext

import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone

import epic.mychart.android.library.R
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.pushnotifications.DetailedPushNotifications

class DisableDetailedPushNotificationsFragment : ComposableHostComponentFragment() {
    /**
     * Composable content of Disable Detailed Push Notifications component.
     */
    @Composable
    override fun ComposableContent(startInsets: Float) {
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            val title =
                LocalContext.current.getString(R.string.wp_account_settings_detailed_push_notifications_disable_header)
            val headerImageContent = DisableDetailedPushNotificationsSingletons.`lambda-1`
            val bodyContent = DisableDetailedPushNotificationsSingletons.`lambda-2`
            // isEnabled is passed as buttonDisabled and starts as false, so the button is
            // pressable. remember keeps the same state object across recompositions.
            val actionContent: @Composable () -> Unit = {
                val onArrivalText =
                    LocalContext.current.getString(R.string.wp_account_settings_disable_appointment_arrival_action)
                val isEnabled = remember() { mutableStateOf(value = false) }
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = onArrivalText,
                            action = { this@DisableDetailedPushNotificationsFragment.disableAndClose() },
                            buttonPriority = ButtonPriority.PRIMARY,
                            buttonTone = ButtonTone.NEGATIVE,
                            buttonDisabled = isEnabled,
                        )
                    ),
                )
            }
            // Neither of these callbacks changes the notification setting, so the button action is
            // the only path here that turns it off.
            val onArrival: () -> Unit = { this@DisableDetailedPushNotificationsFragment.closeComponent() }
            val onCancel: () -> Unit = { this@DisableDetailedPushNotificationsFragment.closeComponent() }
            // The insets value is read from insetsState when this composes and is handed straight
            // to the workflow view, which fits with composableContentWillHandleStartAndEndInsets
            // returning true.
            CapturedWorkflowView(
                CapturedWorkflowDetails(
                    title,
                    headerImageContent,
                    bodyContent,
                    actionContent,
                    null,
                    true,
                    onArrival,
                    false,
                    null,
                    onCancel,
                ),
                this@DisableDetailedPushNotificationsFragment.insetsState.value,
            )
        }
    }

    /**
     * Build a title for this component's toolbar if present
     */
    @Composable
    override fun getTitle(): String {
        // An empty title is enough because shouldShowTopBar returns false, so no toolbar shows it.
        return ""
    }

    /**
     * Whether this component's UI handles start/end insets itself.
     */
    override fun composableContentWillHandleStartAndEndInsets(): Boolean {
        // True because CapturedWorkflowView receives the insets value itself inside
        // ComposableContent.
        return true
    }

    /**
     * Whether this component fragment should display a close button in the toolbar
     */
    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    /**
     * Whether this component fragment should display a toolbar
     */
    override fun shouldShowTopBar(): Boolean {
        return false
    }

    // Turns detailed push notifications off for the current user, reports success and closes.
    private fun disableAndClose() {
        // The user context is fetched when the button is pressed, not when the screen was
        // composed.
        val user = WPUser.getUserContext()
        // The setting is changed before the fragment is asked to close, while getContext still
        // returns the fragment's context.
        DetailedPushNotifications.setDetailedPushEnabled(
            this.getContext(),
            user,
            false,
            null
        )
        val parentFragmentActivity = this.getActivity()
        if (parentFragmentActivity != null) {
            // This step is skipped when the fragment has no activity.
            parentFragmentActivity.setResult(Activity.RESULT_OK)
        }
        // If getComponentHost returns null, the close is skipped and the fragment stays shown.
        this.getComponentHost()?.closeComponentFragment(this.getId())
    }

    /**
     * Arrival and cancel both use this. Unlike disableAndClose, it sets no activity result, so the
     * caller can tell that nothing was disabled.
     */
    private fun closeComponent() {
        this.getComponentHost()?.closeComponentFragment(this.getId())
    }

    /**
     * Creates an intent that shows the Disable Detailed Push Notifications component.
     */
    companion object {
        /**
         * Each call builds a new fragment instance and wraps it in a ComponentActivity intent.
         */
        public fun createIntent(context: Context): Intent {
            val intent: Intent =
                ComponentActivity
                    .makeIntent(context, DisableDetailedPushNotificationsFragment())
            return intent
        }
    }
}
