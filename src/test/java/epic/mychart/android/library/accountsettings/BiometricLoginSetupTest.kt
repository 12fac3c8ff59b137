/*
 * Runs biometric setup against a LocalWebServer that returns an AddDevice response. It then checks
 * which callback fired, the single request sent, which keystore alias remains and whether a device
 * token was stored. Each test starts from an emptied "AndroidKeyStore" that holds only the plain
 * "MyChart_TokenKey", with login state cleared. After each test, the library's server address is
 * reset and the server stopped.
 */
package epic.mychart.android.library.accountsettings

import android.content.Context
import android.os.Looper
import com.health.standin.AndroidKeyStoreStandIn
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.SecondaryLoginUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.security.KeyStore

/**
 * Setting up biometric login: this device is added to the account through the organization's web
 * service, and only an added device switches the saved token over to the biometric key.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BiometricLoginSetupTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Callback labels in arrival order; setUpBiometrics waits until the first one lands.
     */
    private val events = mutableListOf<String>()
    private var server: LocalWebServer? = null
    /**
     * This is empty when no server was started, so assertions can read it without null checks.
     */
    private val requests: List<String> get() = server?.requests.orEmpty()
    private lateinit var keyStore: KeyStore

    @Before
    fun setUp() {
        // Installing first lets KeyStore.getInstance below find the "AndroidKeyStore" type on the
        // JVM.
        AndroidKeyStoreStandIn.install()
        keyStore = KeyStore.getInstance("AndroidKeyStore").apply { load(null) }
        // Removing every alias makes the alias assertions see only keys this test creates.
        keyStore.aliases().toList().forEach { keyStore.deleteEntry(it) }
        SecondaryLoginUtils.clearLoginState(context)
        // The plain key, created with false, is the state that a successful setup must switch away
        // from.
        SecondaryLoginUtils.generateKey("MyChart_TokenKey", false)
    }

    @After
    fun stopServer() {
        // This resets the address set in LocalWebServer's init. The safe call covers tests that
        // never served.
        MyChartManager.setServerUrl(null)
        server?.stop()
    }

    private fun serve(xml: String) {
        server = LocalWebServer(200, xml)
    }

    private fun setUpBiometrics() {
        // The second callback's label depends only on whether its argument is null.
        BiometricLoginHelper.authenticateWithBiometrics(
            context,
            { events += "capability error" },
            { events += if (it == null) "refused" else "unreachable" },
            { events += "success" }
        )
        // The result may arrive after work on other threads, so the main looper is idled every 20
        // ms for up to 5 s. On timeout, events stays empty and the assertions fail.
        val deadline = System.currentTimeMillis() + 5000
        while (events.isEmpty() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun addedDeviceSwitchesToTheBiometricKeyAndKeepsItsToken() {
        serve("<AddDeviceResponse><Status>AddDeviceSucceeded</Status><DeviceToken>token-7</DeviceToken></AddDeviceResponse>")

        setUpBiometrics()

        assertEquals(listOf("success"), events)
        // single() also fails if anything other than exactly one request reached the server.
        val request = requests.single()
        assertTrue(request, request.startsWith("/api/2014/Devices/AddDevice "))
        assertTrue(request, request.contains("<DeviceId>${AppContextHolder.getDeviceId()}</DeviceId>"))
        assertTrue(keyStore.containsAlias("MyChart_BiometricTokenKey"))
        assertFalse(keyStore.containsAlias("MyChart_TokenKey"))
        // The DeviceToken from the response, "token-7", must be stored under "DeviceToken".
        assertEquals("token-7", AppContextHolder.get("DeviceToken", false))
    }

    @Test
    fun refusedDeviceReportsAnErrorAndKeepsThePlainKey() {
        serve("<AddDeviceResponse><Status>AddDeviceFailed</Status></AddDeviceResponse>")

        setUpBiometrics()

        // An AddDeviceFailed status must yield the null-argument error callback, with no key
        // switch and no token stored.
        assertEquals(listOf("refused"), events)
        assertTrue(keyStore.containsAlias("MyChart_TokenKey"))
        assertFalse(keyStore.containsAlias("MyChart_BiometricTokenKey"))
        assertNull(AppContextHolder.get("DeviceToken", false))
    }
}
