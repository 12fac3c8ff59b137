/*
 * Signs a user in against a local web server, builds the account settings model and checks the
 * preferences it loaded. loadSettings registers an Authentication component API when the provider
 * has none and sets the organization and user in WPUser, WebServer and ContextProvider. It then
 * polls the main looper until the model's isLoadingState reads true or five seconds pass. signOut
 * resets that shared state after every test, and it removes the Authentication API by reflection
 * only when this class added it. A 200 answer must fill the preferences and the contact row, while
 * a 500 answer must leave both empty.
 */
package epic.mychart.android.library.accountsettings.accountsettings

import android.content.Context
import android.os.Looper
import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2016
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.utilities.GsonUtil
import epic.mychart.android.library.LocalWebServer
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.settings.ContactInfoSetting
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The account settings list: the model loads the signed-in patient's preferences from the
 * organization and binds its sections to them (the contact information row summarises them).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountSettingsPreferencesTest {
    /**
     * The Robolectric application, used both to build the model and to format the expected
     * description string.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    private var server: LocalWebServer? = null
    /**
     * True only when loadSettings registered the Authentication API itself, so signOut never
     * removes an API another class put there.
     */
    private var registeredAuthentication = false

    @After
    fun signOut() {
        MyChartManager.setServerUrl(null)
        WPUser.updateCurrentUser(null)
        WebServer.currentServer = null
        ContextProvider.get().clearContext()
        // The server is null when a test failed before loadSettings ran; the ?. call then skips
        // stop.
        server?.stop()
        if (registeredAuthentication) {
            // The provider has no unregister; other test classes in this JVM expect no Authentication API.
            val apis = ComponentAPIProvider::class.java.getDeclaredField("componentAPIs").apply { isAccessible = true }
            (apis.get(ComponentAPIProvider.getComponentAPIProvider()) as MutableMap<*, *>).remove(ComponentAPIKey.Authentication)
        }
    }

    /** Signs in a user who may read and edit preferences, with the organization answering [code] and [json]. */
    private fun loadSettings(code: Int, json: String): AccountSettingsModel {
        // Created before the user below is built, so the web services URL read for HomeURL is
        // taken after this server exists.
        server = LocalWebServer(code, json)
        val provider = ComponentAPIProvider.getComponentAPIProvider()
        // Registers only when the provider has no Authentication API, keeping any existing one and
        // leaving registeredAuthentication false.
        if (provider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java) == null) {
            provider.register(ComponentAPIKey.Authentication, AuthenticationComponentAPI())
            registeredAuthentication = true
        }
        // An organization parsed from XML with only an OrgID set.
        val org: WebServer = ObjectXmlParser.parse("<WebServer><OrgID>7</OrgID></WebServer>", "WebServer", WebServer::class.java)
        // The feature values are combined bitwise, so the user holds both the read and the edit
        // preferences services.
        val features = EpicServicesAvailable2016.GET_PREFERENCES.value or EpicServicesAvailable2016.PREFERENCES_EDIT.value
        val user = GsonUtil.getGson(WPUser::class.java).fromJson(
            """{"AccountID":"u1","HomeURL":"${MyChartManager.getUrlForWebServices()}","Available2016Features":$features}""",
            WPUser::class.java
        )
        // The same organization and user go to every holder before the model is created, because
        // the model's loading starts from its constructor.
        WebServer.currentServer = org
        WPUser.updateCurrentUser(user)
        ContextProvider.get().updateOrganization(org)
        ContextProvider.get().updateUser(org, listOf(user))

        val model = AccountSettingsModel(false, context)
        val deadline = System.currentTimeMillis() + 5000
        // Each pass sleeps 20 ms and then runs the posted main-thread work. After about five
        // seconds the loop returns anyway, and the assertions report the failure.
        while (!model.isLoadingState.value && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return model
    }

    /**
     * Gathers the settings of every section. single() throws when there is no ContactInfoSetting
     * or more than one.
     */
    private fun AccountSettingsModel.contactInfo() =
        sections.flatMap { it.settings }.filterIsInstance<ContactInfoSetting>().single()

    @Test
    fun loadedPreferencesFillTheContactInformationRow() {
        // The email address is empty, and the expected description shows it as "---".
        val model = loadSettings(200, """{"PhoneNumber":"555-0100","EmailAddress":""}""")

        assertTrue(server!!.requests.any { it.contains("/accountsettings/GetPatientPreferences") })
        assertEquals("555-0100", model.patientPreferencesState.value?.phoneNumber)
        val row = model.contactInfo()
        // The expected text is formatted from the same string resource, with the phone number and
        // "---" in place of the empty email.
        assertEquals(context.getString(R.string.wp_account_settings_contact_information_description, "555-0100", "---"), row.descriptionState.value)
        assertTrue(row.statusTextState.value)
    }

    @Test
    fun failedPreferencesLeaveTheRowWithoutASummary() {
        val model = loadSettings(500, "{}")

        // The failed answer leaves no preferences, so the row gets no description at all rather
        // than a placeholder.
        assertNull(model.patientPreferencesState.value)
        assertNull(model.contactInfo().descriptionState.value)
    }
}
