/*
 * Builds the push notification web service requests. The constructor is private, so callers share
 * the single instance returned by getInstance.
 */
package epic.mychart.android.library.pushnotifications

import com.brivitra.patientengagement.authentication.models.GetPushNotificationDetailsResponse
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * The push notification requests.
 */
class PushNotificationApi private constructor() {

    /** Asks the server for the deep link and the focused person behind a push notification. */
    fun getPushNotificationDetails(userContext: UserContext?, pushNotificationId: String?): WebService<GetPushNotificationDetailsResponse> =
        ContextWebServiceFactory.create(
            userContext,
            MyChartNamespace.Namespace_2021,
            "PushNotification/GetPushNotificationDetails",
            RequestFormat.JSON,
            GetPushNotificationDetailsResponse::class.java
        ).apply {
            // The notification's ID goes into the request under the name "PushNotificationID".
            addParameter("PushNotificationID", pushNotificationId)
        }

    companion object {
        /**
         * Created once, when the companion object is first initialized.
         */
        private val instance = PushNotificationApi()

        /**
         * JvmStatic lets Java callers write PushNotificationApi.getInstance() without going
         * through Companion.
         */
        @JvmStatic
        fun getInstance(): PushNotificationApi = instance
    }
}
