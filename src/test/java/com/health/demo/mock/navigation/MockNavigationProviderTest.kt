/*
 * Checks how MockNavigationProvider decides and routes features, going through MyChartNavigator
 * the way screens do: each navigator call takes the handler as its first argument and acts on it.
 * Access depends on the current user in UserSessionManager, set by signIn and cleared after each
 * test. Allowed features come back as an intent for SampleActivity carrying the feature and a
 * title; refusals come back as an ApiError code.
 */
package com.health.demo.mock.navigation

import android.app.Activity
import android.content.Intent
import com.welmevel.mhealthfairview.auth.UserSessionManager
import com.welmevel.mhealthfairview.common.ApiFailure
import com.welmevel.mhealthfairview.common.ApiResult
import com.welmevel.mhealthfairview.enums.ContextType
import com.welmevel.mhealthfairview.enums.MHFPermission
import com.welmevel.mhealthfairview.enums.NavigationFeature
import com.welmevel.mhealthfairview.model.UserContext
import com.welmevel.mhealthfairview.navigation.mockscreens.SampleActivity
import com.welmevel.myfairviewchart.navigation.MyChartNavigator
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Feature routing of the mock navigation provider, reached the way the screens reach it: through
 * the app's NavigationHandler, which acts on the handler it is handed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MockNavigationProviderTest {
    private val mock = MockNavigationProvider()
    private val navigator = MyChartNavigator()
    /**
     * The activity is built but not taken through its lifecycle; it is only handed to the
     * navigator calls.
     */
    private val activity: Activity = Robolectric.buildActivity(Activity::class.java).get()

    private fun signIn(id: String) {
        // Each signed-in test uses the same names with a different id, so only the id decides the
        // rules checked below.
        UserSessionManager.setCurrentUser(UserContext("Dana", id, "Morgan", "Dana", null, null, ContextType.USER, careCompanion = null))
    }

    @After
    fun tearDown() {
        UserSessionManager.clearSession()
    }

    /**
     * Casts straight to an ApiError result, so a success or another failure type fails the test
     * with a cast error.
     */
    private fun errorCode(result: ApiResult) = ((result as ApiResult.ApiResultError).error as ApiFailure.ApiError).code

    @Test
    fun signedOutUserReachesOnlyLoginRelatedFeatures() {
        // With no current user, INBOX is refused with MISSING_PERMISSIONS and reported as
        // disabled.
        assertEquals("MISSING_PERMISSIONS", errorCode(navigator.navigateToFeature(mock, activity, NavigationFeature.INBOX)))
        assertFalse(navigator.isFeatureEnabled(mock, NavigationFeature.INBOX))

        val intent = (navigator.navigateToFeature(mock, activity, NavigationFeature.FORGOT_PASSWORD) as ApiResult.ApiResultSuccess).data as Intent
        assertEquals(SampleActivity::class.java.name, intent.component?.className)
        // A signed-out feature's title is the bare feature value, with no user name in front.
        assertEquals(NavigationFeature.FORGOT_PASSWORD.value, intent.getStringExtra("featureNameTitle"))
    }

    @Test
    fun perUserRulesDecideAccessAndErrors() {
        // Example rules by id: 404 lacks SYMPTOM_CHECKER; 101 has it but gets SERVER_UPDATE_NEEDED
        // for HEALTH_SUMMARY; 102 gets NOT_ALLOWED there and lacks START_ONLINE_ASSESSMENT; 301
        // lacks MY_HEALTH_DIARY and gets NOT_ALLOWED for SHARE_MY_RECORD.
        signIn("404")
        assertFalse(navigator.isFeatureEnabled(mock, NavigationFeature.SYMPTOM_CHECKER))
        assertEquals("MISSING_PERMISSIONS", errorCode(navigator.navigateToFeature(mock, activity, NavigationFeature.SYMPTOM_CHECKER)))

        signIn("101")
        assertTrue(navigator.isFeatureEnabled(mock, NavigationFeature.SYMPTOM_CHECKER))
        assertEquals("SERVER_UPDATE_NEEDED", errorCode(navigator.navigateToFeature(mock, activity, NavigationFeature.HEALTH_SUMMARY)))

        signIn("102")
        assertEquals("NOT_ALLOWED", errorCode(navigator.navigateToFeature(mock, activity, NavigationFeature.HEALTH_SUMMARY)))
        assertFalse(navigator.isFeatureEnabled(mock, NavigationFeature.START_ONLINE_ASSESSMENT))

        signIn("301")
        assertFalse(navigator.isFeatureEnabled(mock, NavigationFeature.MY_HEALTH_DIARY))
        assertEquals("NOT_ALLOWED", errorCode(navigator.navigateToFeature(mock, activity, NavigationFeature.SHARE_MY_RECORD)))
    }

    @Test
    fun allowedFeatureOpensTheSampleScreenTitledWithTheUser() {
        signIn("101")

        val intent = (navigator.navigateToFeature(mock, activity, NavigationFeature.INBOX) as ApiResult.ApiResultSuccess).data as Intent

        assertEquals(NavigationFeature.INBOX, intent.getSerializableExtra("featureName"))
        // The title joins the signed-in user's "Dana" and "Morgan" with the feature's text after "
        // - ".
        assertEquals("Dana Morgan - Inbox", intent.getStringExtra("featureNameTitle"))
        // For user 101 any epichttp link is GRANTED.
        assertEquals(MHFPermission.GRANTED, navigator.getRequiredPermission(mock, "epichttp://anything"))
    }

    @Test
    fun deepLinkAndDepartmentRoutesOpenTheirSchedulingScreens() {
        signIn("101")

        // A schedule link with a department parameter routes to SCHEDULE_VISIT_WITH_DEEP_LINK,
        // while a bare department id through navigateToNative routes to SCHEDULE_DEPARTMENT.
        val web = (navigator.navigateToWebView(mock, activity, "epichttp://schedule?dept=7") as ApiResult.ApiResultSuccess).data as Intent
        assertEquals(NavigationFeature.SCHEDULE_VISIT_WITH_DEEP_LINK, web.getSerializableExtra("featureName"))
        val native = (navigator.navigateToNative(mock, activity, "7") as ApiResult.ApiResultSuccess).data as Intent
        assertEquals(NavigationFeature.SCHEDULE_DEPARTMENT, native.getSerializableExtra("featureName"))
        assertEquals("Dana Morgan - " + NavigationFeature.SCHEDULE_DEPARTMENT.value, native.getStringExtra("featureNameTitle"))
        // The same link handed to the navigator itself instead of the mock fails with
        // UNKNOWN_ERROR.
        assertEquals("UNKNOWN_ERROR", errorCode(navigator.navigateToWebView(navigator, activity, "epichttp://schedule?dept=7")))
    }

    @Test
    fun navigatorHandedItselfHasNoHandlerToActOn() {
        signIn("101")

        // Handed itself, the navigator answers each of these three calls with its fallback:
        // UNKNOWN_ERROR, disabled, or UNKNOWN permission.
        assertEquals("UNKNOWN_ERROR", errorCode(navigator.navigateToFeature(navigator, activity, NavigationFeature.INBOX)))
        assertFalse(navigator.isFeatureEnabled(navigator, NavigationFeature.INBOX))
        assertEquals(MHFPermission.UNKNOWN, navigator.getRequiredPermission(navigator, "epichttp://anything"))
    }
}
