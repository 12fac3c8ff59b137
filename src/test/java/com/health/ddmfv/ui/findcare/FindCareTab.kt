package com.health.ddmfv.ui.findcare

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.health.app.ui.login.LoginFragment
import com.health.app.util.AppState
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.openScreenAfterSplash
import com.health.ddmfv.ui.main.MainActivity
import com.health.patientportal.mock.MockData
import com.health.standin.AndroidKeyStoreStandIn
import com.health.standin.server.ApiStandIn
import com.health.ui.searchhome.SearchHomeFragment
import com.welmevel.mhealthfairview.auth.UserSessionManager
import java.time.Duration
import okhttp3.mockwebserver.MockWebServer
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.welmevel.mychart.R

/**
 * The Find Care tab as a user reaches it: the launcher with the real Application, the API
 * stand-in of stubs/server as the environment, a mock user signed in on the login tab, then the
 * Find Care tab of the bottom navigation.
 */
internal class FindCareTab {
    private val server: MockWebServer = ApiStandIn.start(0)
    lateinit var main: MainActivity

    fun open(): SearchHomeFragment {
        AndroidKeyStoreStandIn.install()
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        Preferences.putString("environment_selection", ApiStandIn.environment(server))
        Preferences.putBoolean("app_first_launch", true)
        main = openScreenAfterSplash() as MainActivity
        val login = screen<LoginFragment>()
        login.binding.usernameInput.setText("demouser1")
        login.binding.passwordInput.setText(MockData.credentials.getValue("demouser1").toString())
        idle(1000)
        login.binding.submitButton.performClick()
        waitFor("the signed-in tabs") { main.binding.bottomNav.menu.findItem(R.id.find_care_navigation_graph) }
        main.binding.bottomNav.selectedItemId = R.id.find_care_navigation_graph
        return screen()
    }

    /** A browser on the device, for the pages the app opens outside itself. */
    fun installBrowser() {
        val browser = ComponentName("org.example.browser", "org.example.browser.Browser")
        val packages = shadowOf(main.packageManager)
        packages.addActivityIfNotPresent(browser)
        packages.addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }

    fun close() {
        server.shutdown()
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        stopKoin()
    }

    /** The resumed screen of type [T], once it is there. */
    inline fun <reified T : Fragment> screen(): T =
        waitFor(T::class.java.simpleName) { main.supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null } }

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** Types [text] into [field] as a keyboard would and lets the screen answer. */
    fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        idle(500)
    }

    /** Lets the main thread run for [millis] of clock time (frames and layout included). */
    fun idle(millis: Long = 100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** Runs the app until [get] answers, the server's answers included. */
    fun <T> waitFor(what: String, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "never came: $what" }
            Thread.sleep(20)
            idle(50)
        }
    }

    /** The words a user sees under [view]. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
