package com.health.ddmfv

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.health.ddmfv.data.source.sharedpreference.Preferences
import com.health.standin.AndroidKeyStoreStandIn
import com.health.standin.server.ApiStandIn
import com.health.standin.server.GeocoderStandIn
import com.health.standin.server.FirebaseMessagingStandIn
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): runs the app from its launcher with the real Application and writes
 * the first screen after the splash to target/start/screen.png and its view tree to
 * target/start/views.txt. With -Dapp_first_launch=true the first launch counts as done. The app's
 * API calls go to the stand-in of stubs/server, started here and selected as the environment, and
 * its Geocoder is the place-list stand-in.
 * Not a test: surefire runs it only when named with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class, qualifiers = "w411dp-h891dp-xxhdpi", shadows = [GeocoderStandIn::class, FirebaseMessagingStandIn::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        AndroidKeyStoreStandIn.install()
        val server = ApiStandIn.start(0)
        Preferences.putString("environment_selection", ApiStandIn.environment(server))
        if (System.getProperty("app_first_launch").toBoolean()) Preferences.putBoolean("app_first_launch", true)
        val screen = openScreenAfterSplash()
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        val root = screen.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/start").apply { mkdirs() }
        File(out, "screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        File(out, "views.txt").writeText(screen.javaClass.name + "\n" + describe(root, 0))
        println("Started ${screen.javaClass.name}; wrote ${out.absolutePath}/screen.png and views.txt")
        server.shutdown()
    }

    private fun describe(view: View, depth: Int): String {
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        val shown = if (view.visibility == View.VISIBLE) "" else " (hidden)"
        val line = "  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text + shown + "\n"
        return line + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).joinToString("") { describe(group.getChildAt(it), depth + 1) } } ?: "")
    }
}
