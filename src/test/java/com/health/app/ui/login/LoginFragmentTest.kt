package com.health.app.ui.login

import android.os.Looper
import android.view.View
import java.time.Duration
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import com.health.app.util.AppState
import com.health.ddmfv.WelmeVelApplication
import com.health.mychart.databinding.BannerBinding3
import com.health.mychart.databinding.LoginBinding
import com.health.mychart.databinding.PatientEducationCardBinding
import com.health.patientportal.mock.MockData
import com.health.standin.AndroidKeyStoreStandIn
import com.welmevel.mhealthfairview.auth.UserSessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.welmevel.mychart.R

/**
 * The login screen signs a mock user in through LoginViewModel and MockAuthProvider, and shows the
 * login error for a wrong password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class LoginFragmentTest {

    @Before
    fun setUp() {
        AndroidKeyStoreStandIn.install()
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        // Until the app's mapper (com.health.ddmfv.DataBinderMapperImpl) is in the build, the three
        // layouts this screen inflates (its own, its rows', its banner's) are mapped here, as that mapper maps them.
        val runtimeMapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (runtimeMapper.get(null) as MergedDataBinderMapper).addMapper(LoginLayouts())
    }

    @After
    fun stopGraph() = stopKoin()

    private fun signIn(user: String, password: String): LoginFragment {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = LoginFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        fragment.binding.usernameInput.setText(user)
        fragment.binding.passwordInput.setText(password)
        // The button ignores taps within 500 ms of the clock's start (Robolectric's starts at 100 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        fragment.binding.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        fragment.binding.executePendingBindings()
        return fragment
    }

    @Test
    fun knownUserSignsInAndTheScreenMovesOnToTheSignedInSession() {
        val fragment = signIn("DemoUser1", MockData.credentials.getValue("demouser1").toString())

        assertTrue(AppState.isSignedIn)
        assertEquals("101", UserSessionManager.currentContext?.id)
        assertEquals(View.GONE, fragment.binding.loginStatusLayout.visibility)
        // The MuleSoft session that follows the sign-in finishes (through the mock interceptor).
        val deadline = System.currentTimeMillis() + 10_000
        while (fragment.viewModel.getProgress().value != true && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(true, fragment.viewModel.getProgress().value)
    }

    @Test
    fun wrongPasswordShowsTheLoginErrorAndStaysSignedOut() {
        val fragment = signIn("demouser1", "not-the-password")

        assertFalse(AppState.isSignedIn)
        assertEquals(View.VISIBLE, fragment.binding.loginStatusLayout.visibility)
        assertEquals(fragment.getString(R.string.login_unsuccessful), fragment.binding.loginErrorText.text.toString())
    }

    private class LoginLayouts : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? =
            when (layoutId) {
                R.layout.fragment_login -> LoginBinding(component, view)
                R.layout.row_login_quick_links -> PatientEducationCardBinding(component, view)
                R.layout.custom_banner_layout -> BannerBinding3(component, view)
                else -> null
            }

        override fun getDataBinder(component: DataBindingComponent?, views: Array<out View>?, layoutId: Int): ViewDataBinding? = null

        override fun getLayoutId(tag: String?): Int = 0

        override fun convertBrIdToString(localId: Int): String? = null
    }
}
