/*
 * Provides the header image and body text for the confirmation screen that turns off appointment
 * arrival. DisableAppointmentArrivalFragment passes both lambdas to its workflow view.
 */
package epic.mychart.android.library.accountsettings.accountsettings.appointmentarrival

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicHeaderImageView
import epic.mychart.android.library.R
import epic.mychart.android.library.customobjects.MyChartManager

internal object DisableAppointmentArrivalComposables {

    /**
     * The Boolean argument is ignored, so the same onboarding image is drawn whatever value the
     * workflow view passes.
     */
    val HeaderImageLambda: @Composable (Boolean) -> Unit = { _ ->
        BasicHeaderImageView(R.drawable.appointmentarrival_onboardingimage)
    }

    /**
     * The description is formatted with the application name, and every string is read through
     * LocalContext, so this can only run inside a composition.
     */
    val BodyLambda: @Composable () -> Unit = {
        val title = LocalContext.current.getString(R.string.wp_account_settings_disable_appointment_arrival_header)
        val body = LocalContext.current.getString(R.string.wp_account_settings_disable_appointment_arrival_description, MyChartManager.getApplicationName(LocalContext.current))
        BasicBodyView(title, body)
    }
}
