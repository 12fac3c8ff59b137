/*
 * Tests an ordered local broadcast through BroadcastManager while the Application component API
 * reports an internal build. A reflection proxy implements that API, is registered with the
 * component provider before the receivers, and is released after the test. Two receivers listen
 * for the same action at different priorities, and the test checks that result data set by the
 * first reaches the second.
 */
package com.brivitra.patientengagement.core.utilities.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import epic.mychart.android.library.PortalSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/** The app's own broadcasts, as an internal build of the app sends and receives them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BroadcastManagerTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Releases the registered component APIs so the proxy does not remain registered for later
     * tests.
     */
    @After
    fun release() = PortalSession.releaseComponentApis()

    @Test
    fun inAnInternalBuildAReceiverCanPassAResultAlongAnOrderedBroadcast() {
        // Answers true only for isInternalBuild and null for every other method; if the broadcast
        // path called another method with a primitive return type, the null would raise a
        // NullPointerException.
        val internalBuild = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IApplicationComponentAPI::class.java)) { _, method, _ ->
            if (method.name == "isInternalBuild") true else null
        } as IApplicationComponentAPI
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Application, internalBuild)
        // Written by the second receiver, so the assertion can see what it read.
        var heard: String? = null
        val first = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // resultData set here travels along the ordered broadcast to the receivers that
                // run after this one.
                resultData = "seen by first"
            }
        }
        val second = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                heard = resultData
            }
        }
        // Priority 1 puts this receiver ahead of the second, which is registered by action string
        // and so gets the IntentFilter default priority of 0.
        BroadcastManager.registerLocalReceiver(context, first, IntentFilter("com.test.ORDERED").apply { priority = 1 })
        BroadcastManager.registerLocalReceiver(context, second, "com.test.ORDERED")

        BroadcastManager.sendLocalOrderedBroadcast(context, "com.test.ORDERED")
        // Delivery happens on the main looper, so the looper is idled before `heard` is checked.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals("seen by first", heard)
        // Both receivers are unregistered so they cannot pick up broadcasts in later tests.
        BroadcastManager.unregisterReceiver(context, first)
        BroadcastManager.unregisterReceiver(context, second)
    }
}
