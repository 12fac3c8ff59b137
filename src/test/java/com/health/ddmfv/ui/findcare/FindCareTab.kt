package com.health.ddmfv.ui.findcare

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.health.app.ui.login.LoginFragment
import com.health.app.ui.login.submit
import com.health.app.util.AppState
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.ddmfv.openScreenAfterSplash
import com.health.ddmfv.ui.main.MainActivity
import com.health.standin.AndroidKeyStoreStandIn
import com.health.standin.server.ApiStandIn
import com.health.ui.searchhome.SearchHomeFragment
import com.welmevel.mhealthfairview.auth.UserSessionManager
import java.io.File
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockWebServer
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.welmevel.mychart.R

/**
 * The Find Care tab as a user reaches it: the launcher with the real Application, the API
 * stand-in of stubs/server as the environment, a mock user signed in on the login tab, then the
 * Find Care tab of the bottom navigation.
 */
internal class FindCareTab {
    companion object {
        /** The package of the device's maps app, which the app opens map links in. */
        const val MAPS_APP = "com.google.android.apps.maps"
    }

    private val server: MockWebServer = ApiStandIn.start(0)
    lateinit var main: MainActivity

    /** The Find Care tab's search home, after signing in. */
    fun open(): SearchHomeFragment {
        signIn()
        main.binding.bottomNav.selectedItemId = R.id.find_care_navigation_graph
        return screen()
    }

    /** The login tab that the launcher's main screen shows before anyone signs in. */
    fun openLogin(): LoginFragment {
        AndroidKeyStoreStandIn.install()
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        Preferences.putString("environment_selection", ApiStandIn.environment(server))
        Preferences.putBoolean("app_first_launch", true)
        main = openScreenAfterSplash() as MainActivity
        return screen()
    }

    /** The main screen after a mock user signed in on its login tab; it opens on the home tab. */
    fun signIn(): MainActivity {
        openLogin().submit("demouser1")
        waitFor("the signed-in tabs") { main.binding.bottomNav.menu.findItem(R.id.find_care_navigation_graph) }
        return main
    }

    /** A browser and a phone dialer on the device, for the pages and numbers the app opens outside itself. */
    fun installBrowser() {
        val packages = shadowOf(main.packageManager)
        for ((action, scheme) in listOf(Intent.ACTION_VIEW to "https", Intent.ACTION_DIAL to "tel")) {
            val app = ComponentName("org.example.$scheme", "org.example.$scheme.Main")
            packages.addActivityIfNotPresent(app)
            packages.addIntentFilterForActivity(app, IntentFilter(action).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme(scheme)
            })
        }
    }

    /** The device's maps app, which the app hands its map links to. */
    fun installMaps() {
        val app = ComponentName(MAPS_APP, "$MAPS_APP.Main")
        shadowOf(main.packageManager).addActivityIfNotPresent(app)
        shadowOf(main.packageManager).addIntentFilterForActivity(app, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
    }

    /** Writes what the screen shows to target/screens/[name].png (test classes with native graphics draw it). */
    fun snapshot(name: String) {
        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screens").apply { mkdirs() }.resolve("$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** The page or number the app last handed to another app. */
    fun opened(): Intent? = shadowOf(main).nextStartedActivity

    /** The main screen as the next launch opens it for the signed-in user: on its home tab. */
    fun reopen(): MainActivity {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return main
    }

    /** Stops the stand-in and takes back what this set, which later test classes in the JVM would otherwise see. */
    fun close() {
        server.shutdown()
        Preferences.putBoolean("app_first_launch", false)
        Preferences.putString("environment_selection", null)
        AppState.isSignedIn = false
        UserSessionManager.clearSession()
        stopKoin()
    }

    /** The resumed screen of type [T], once it is there. */
    inline fun <reified T : Fragment> screen(): T =
        waitFor(T::class.java.simpleName, { main.supportFragmentManager.all().map { it.javaClass.simpleName + if (it.isResumed) "" else " (not resumed)" } }) { main.supportFragmentManager.all().filterIsInstance<T>().lastOrNull { it.isResumed && it.view != null } }

    fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }

    /** The shown view whose words begin with [text], or the clickable view it sits in, as a tap on it finds it. */
    fun tapTarget(root: View, text: String): View? {
        if (!root.isShown) return null
        if (root is TextView && root.text.startsWith(text)) {
            var target: View = root
            while (!target.isClickable && target.parent is View) target = target.parent as View
            return target
        }
        return (root as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { tapTarget(group.getChildAt(it), text) } }
    }

    /** Searches the Locations tab of [home] for [text], as the keyboard's search key does. */
    fun searchLocations(home: SearchHomeFragment, text: String) {
        home.binding.tabLayout.getTabAt(1)!!.select()
        home.binding.searchInput.setText(text)
        home.binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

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

    private val calls = mutableListOf<String>()

    /** The calls the API stand-in has answered so far. */
    fun calls(): List<String> {
        while (true) calls += server.takeRequest(0, TimeUnit.SECONDS)?.path ?: return calls.toList()
    }

    /** Runs the app until [get] answers, the server's answers included; [state] tells what there was instead. */
    fun <T> waitFor(what: String, state: () -> Any? = { null }, get: () -> T?): T {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            get()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "never came: $what; ${state()}; calls ${calls()}" }
            Thread.sleep(20)
            idle(50)
        }
    }

    /** The words a user sees under [view]; with [hidden], also those the screen holds hidden. */
    fun texts(view: View, hidden: Boolean = false): List<String> = when {
        !hidden && !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), hidden) }
        else -> emptyList()
    }
}

/** What the location list has: its query, place, radius, loading state and results. */
internal fun com.health.ddmfv.ui.locationlist.LocationResultListFragment.state(): String = with(viewModel) {
    "query ${searchQuery.value}, at ${currentLocation.value?.latLng}, radius ${radius.value}, loading ${isLoading.value}, results ${resultState.value?.data}, error ${errorState.value?.data}"
}

/** The locations the location list holds. */
internal fun com.health.ddmfv.ui.locationlist.LocationResultListFragment.locations(): List<com.health.ddmfv.model.location.Location> =
    (viewModel.resultState.value?.data as? List<*>).orEmpty().filterIsInstance<com.health.ddmfv.model.location.Location>()
