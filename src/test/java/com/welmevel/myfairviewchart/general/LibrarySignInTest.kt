/*
 * Drives the portal library's real sign-in screens against a local HttpServer. That server plays
 * the phonebook and every organization: answer routes each request by path and body, and records
 * each one in requests. setUp points the library's custom-server phonebook URL at that server and
 * marks pre-login onboarding as done. Each test then opens screens with Robolectric controllers,
 * types and clicks through Compose semantics, and polls with idleUntil. The controllers are kept
 * in fields so tearDown can destroy them. tearDown then stops the server and clears the library's
 * user, organization, context and phonebook cache. The two volatile flags change the server's
 * answers partway through a test.
 */
package com.welmevel.myfairviewchart.general

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.ComponentDialog
import androidx.biometric.BiometricPrompt
import androidx.biometric.BiometricViewModel
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.activities.TwoFactorAuthenticationActivity
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity
import com.brivitra.patientengagement.authentication.login.activities.PreloginInternalWebViewActivity
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.onboarding.views.OrgTermsConditionsView
import com.health.app.util.AppState
import com.health.ddmfv.WelmeVelApplication
import com.health.standin.AndroidKeyStoreStandIn
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import epic.mychart.android.library.PortalSession.idleUntil
import epic.mychart.android.library.api.classes.WPAPIAuthentication
import epic.mychart.android.library.api.classes.WPAPIDeepLinkManager
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.api.enums.WPAPILoginResult
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLoginListener
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import epic.mychart.android.library.prelogin.organizationSelection.views.AddOrgsButtonFactory
import epic.mychart.android.library.utilities.AppContextHolder
import epic.mychart.android.library.utilities.AppSettings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Sign-in to the portal library as a new user goes: organization selection loads a phonebook of
 * three organizations from a local server, "Add organizations" opens the login screen on the one
 * chosen, and that organization's server answers the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = WelmeVelApplication::class)
class LibrarySignInTest {
    /**
     * The server thread appends here while the test thread reads it and prints it in assertion
     * messages, so the list has to tolerate concurrent access.
     */
    private val requests = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system choose a free port, and a backlog of 0 uses the system default.
     * Because the server starts when the test instance is built, each test method has its own
     * server.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { answer(it) }
        start()
    }
    /**
     * Built from the port actually bound. It replaces the BASE placeholder in the phonebook and
     * answers.
     */
    private val base = "http://127.0.0.1:${server.address.port}"
    /**
     * Both getters are evaluated on every use, so they always read the current test's application
     * and component registry. The !! throws if the reference component is not registered.
     */
    private val application get() = RuntimeEnvironment.getApplication()
    private val refApi get() = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)!!
    /**
     * Each controller stays null unless the test opened that screen, and tearDown skips the null
     * ones.
     */
    private var login: ActivityController<LoginActivity>? = null
    private var selection: ActivityController<OrgSelectionActivity>? = null
    private var terms: ActivityController<OrgTermsConditionsView>? = null
    private var code: ActivityController<TwoFactorAuthenticationActivity>? = null
    private var web: ActivityController<PreloginInternalWebViewActivity>? = null

    @Volatile private var refuseDevice = false
    /** Aspen Care's login configuration, which its phonebook entry names when set. */
    @Volatile private var loginConfig: String? = null

    /**
     * The body is read once as UTF-8, and the request is logged before routing, so even unmatched
     * requests appear in failure messages.
     */
    private fun answer(exchange: HttpExchange) {
        val body = exchange.requestBody.readBytes().decodeToString()
        val path = exchange.requestURI.path
        requests += "$path $body"
        // The first true branch wins, so order matters. A body with "wrong-password" matches none
        // of the password branches or device paths and falls through to the last authenticate
        // branch, which answers Status "2". The loginConfig branch for orginfo.xml must come
        // before the plain one.
        val (code, text) = when {
            // Only the Aspen entry carries a WebsiteName, so inserting the LoginConfigFileUrl
            // element in front of it gives only that organization a login configuration.
            path.endsWith("orginfo.xml") && loginConfig != null -> 200 to PHONEBOOK.replace("BASE", base)
                .replace("<WebsiteName>aspen", "<LoginConfigFileUrl>$base/aspen/login.xml</LoginConfigFileUrl><WebsiteName>aspen")
            path.endsWith("orginfo.xml") -> 200 to PHONEBOOK.replace("BASE", base)
            path == "/aspen/login.xml" && loginConfig != null -> 200 to loginConfig!!
            path == "/aspen/MyChart/authenticate" && body.contains("good-password") -> 200 to SIGNED_IN
            path == "/aspen/MyChart/authenticate" && body.contains("terms-password") -> 200 to SIGNED_IN_WITH_TERMS
            path == "/aspen/MyChart/authenticate" && body.contains("code-password") -> 200 to SIGNED_IN_WITH_CODE.replace("BASE", base)
            path.endsWith("/Devices/AddDevice") -> 200 to "<AddDeviceResponse><Status>AddDeviceSucceeded</Status><DeviceToken>device-7</DeviceToken></AddDeviceResponse>"
            // A refused device gets the same Status "2" answer as a rejected password.
            path.endsWith("/auth/device/authenticate") && refuseDevice -> 200 to """{"Status":"2"}"""
            path.endsWith("/auth/device/authenticate") -> 200 to SIGNED_IN
            path.endsWith("/sendTwoFactorCode") -> 200 to """{"Success":true}"""
            // Success is true only when the submitted body contains 246810.
            path.endsWith("/validateTwoFactorCode") -> 200 to """{"Success":${body.contains("246810")}}"""
            path == "/aspen/MyChart/authenticate" -> 200 to """{"Status":"2"}"""
            else -> 404 to ""
        }
        val bytes = text.toByteArray()
        // A length of -1 tells HttpExchange that no body follows, which covers the empty 404
        // answer. Otherwise the exact byte count is sent.
        exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    @Before
    fun setUp() {
        // The library's context holder gets the application first. The custom-server flag and URL
        // then send the phonebook request to this server's orginfo.xml.
        AppContextHolder.saveContext(application)
        MyChartManager.getMyChartManager().setCustomServerEnabled(application, true)
        AppSettings.setString(MyChartManager.sPrefKeyCustomServerUrl, "$base/orginfo.xml")
        // The pre-login onboarding is done, as it is before a first sign-in.
        refApi.setEulaAccepted()
        refApi.setNotificationsOnboardingViewed()
        refApi.setAppHibernationOnboardingViewed()
        refApi.setLocationOnboardingViewed()
    }

    @After
    fun tearDown() {
        // Controllers built with setup() are resumed, so they are taken back through pause, stop
        // and destroy in lifecycle order.
        login?.pause()?.stop()?.destroy()
        // The selection screen was only created, so destroy is enough.
        selection?.destroy()
        terms?.pause()?.stop()?.destroy()
        code?.pause()?.stop()?.destroy()
        web?.pause()?.stop()?.destroy()
        // Frames still pending are run, so Compose's frame dispatch is free for the next test class.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // A delay of 0 stops the server without waiting for open exchanges.
        server.stop(0)
        // The library keeps its user, organization, context and phonebook cache in shared state.
        // Each is reset so the next test starts signed out, with no organization and a fresh
        // phonebook.
        WPUser.updateCurrentUser(null)
        // The logout listener (the app's Application) marks the app's session; other classes start without it.
        AppState.isSessionActive = false
        MyChartManager.setOrganization(null)
        ContextProvider.get().clearContext()
        refApi.clearPhonebookCache()
        stopKoin()
    }

    /**
     * Collects every Compose root in the view tree, depth first, with the view itself before its
     * children.
     */
    private fun roots(view: View): List<RootForTest> = listOfNotNull(view as? RootForTest) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { roots(group.getChildAt(it)) } } ?: emptyList())

    /**
     * With merging enabled, texts of children merge into a clickable parent, so click can find a
     * button by its label.
     */
    private fun nodes(view: View): List<SemanticsNode> =
        roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    /**
     * Returns an empty list for a node with no Text property.
     */
    private fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    private fun List<SemanticsNode>.texts() = flatMap { it.texts() }

    /**
     * Picks the first clickable node whose texts contain the label and calls its OnClick action
     * directly, without a touch event. It throws NoSuchElementException when no node matches.
     */
    private fun List<SemanticsNode>.click(text: String) =
        first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.texts().contains(text) }
            .config[SemanticsActions.OnClick].action!!.invoke()

    /**
     * Every view of the given type in tree order, including the view itself when it matches.
     */
    private fun <T> views(view: View, type: Class<T>): List<T> = listOfNotNull(view.takeIf(type::isInstance)?.let(type::cast)) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it), type) } } ?: emptyList())

    /** The activities started since the last look, oldest first. */
    private fun startedActivities(): List<Intent> = generateSequence { shadowOf(application).nextStartedActivity }.toList()

    /**
     * Every TextView text under the dialog's decor view. A null dialog or window gives an empty
     * list.
     */
    private fun dialogTexts(dialog: Dialog?): List<String> {
        fun collect(view: View): List<String> = listOfNotNull((view as? TextView)?.text?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { collect(group.getChildAt(it)) } } ?: emptyList())
        return dialog?.window?.decorView?.let(::collect).orEmpty()
    }

    /** Organization selection from the library's entry point: the phonebook loads, Aspen Care is chosen and added. */
    private fun chooseAspenCare(): Intent {
        // The selection screen is only created, and idleUntil then waits for the phonebook answer
        // to fill webServers.
        val activity = Robolectric.buildActivity(OrgSelectionActivity::class.java, refApi.getOrgSelectionIntent(application)).also { selection = it }.create().get()
        val state = OrgSelectionActivity.getOrgSelectionState()
        idleUntil { state.webServers.isNotEmpty() }
        // The phonebook lists Cedar, then Aspen, then Birch. The expected list is in name order,
        // so the screen sorts by organization name.
        assertEquals(listOf("Aspen Care", "Birch Clinic", "Cedar Health"), state.webServers.map { it.organizationName })
        state.selectedServers.add(state.webServers.first { it.organizationName == "Aspen Care" })
        // The add button is built over the selected servers with an empty callback, and its first
        // child is clicked.
        AddOrgsButtonFactory(state.selectedServers) {}.invoke(activity).getChildAt(0).performClick()
        // The intent that the click started, which the callers expect to be the login screen's.
        return shadowOf(activity).nextStartedActivity
    }

    /** The login screen the add button started, once the chosen organization's card shows its fields. */
    private fun openLogin(intent: Intent): Activity {
        // setup() runs create, start and resume. The wait then lasts until at least one editable
        // field is in the semantics tree.
        val activity = Robolectric.buildActivity(LoginActivity::class.java, intent).also { login = it }.setup().get()
        idleUntil { nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.EditableText) != null } }
        return activity
    }

    /**
     * Editable fields in tree order. enter takes the first as the username and the last as the
     * password.
     */
    private fun fields(activity: Activity) = nodes(activity.window.decorView).filter { it.config.getOrNull(SemanticsProperties.EditableText) != null }

    /** Signs in on the login card with [password] until the sign-in starts [step]; that step's screen, set up. */
    private fun <T : Activity> signInUntilStep(activity: Activity, password: String, step: Class<T>): ActivityController<T> {
        // Drains the queue of started activities, so only starts caused by this sign-in are seen.
        startedActivities()
        enter(activity, "pat", password)
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_login_button))
        var intent: Intent? = null
        // Each poll drains the queue, so a match from an earlier poll is kept when a later poll
        // finds none.
        idleUntil { intent = startedActivities().lastOrNull { it.component?.className == step.name } ?: intent; intent != null }
        assertNotNull(requests.toString(), intent)
        // The step's screen is set up from the captured intent, since Robolectric does not launch
        // started activities.
        return Robolectric.buildActivity(step, intent).setup()
    }

    private fun enter(activity: Activity, username: String, password: String) {
        val (user, pass) = fields(activity).let { it.first() to it.last() }
        // SetText acts as typing into each field.
        user.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(username))
        pass.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(password))
        // Lets recomposition apply the new text before anything is clicked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theChosenOrganizationReachesTheLoginScreen() {
        val intent = chooseAspenCare()
        assertEquals(LoginActivity::class.java.name, intent.component?.className)

        val activity = openLogin(intent)

        // The card's header names the organization.
        fun described(view: View): List<String> = listOfNotNull(view.contentDescription?.toString()) +
            ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { described(group.getChildAt(it)) } } ?: emptyList())
        // The description list is rebuilt for the message, so a failure shows everything the
        // screen describes.
        assertTrue(described(activity.window.decorView).toString(), described(activity.window.decorView).contains("Aspen Care"))
        assertTrue(fields(activity).size >= 2)
        // No alert that the organizations could not be loaded or found.
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).toString(), ShadowDialog.getLatestDialog()?.isShowing != true)
    }

    @Test
    fun aWrongPasswordAlertsAnEmptyFieldToastsAndTheGoodPasswordSignsInAndHandsTheResultBack() {
        val activity = openLogin(chooseAspenCare())

        enter(activity, "pat", "wrong-password")
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_login_button))
        // The wrong password falls through to Status "2", and the login screen answers with an
        // alert.
        idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts(ShadowDialog.getLatestDialog()).toString(),
            dialogTexts(ShadowDialog.getLatestDialog()).contains(activity.getString(R.string.wp_login_error_username_password_failed)))
        // A refused password leaves no current user.
        assertNull(WPUser.getCurrentUser())
        ShadowDialog.getLatestDialog().dismiss()

        // The keyboard's Done key with the password left empty.
        enter(activity, "pat", "")
        // The Done action on the empty password field should show a toast, not send a request.
        fields(activity).last().config[SemanticsActions.OnImeAction].action!!.invoke()
        assertEquals(activity.getString(R.string.wp_login_enter_username_and_password), ShadowToast.getTextOfLatestToast())

        enter(activity, "pat", "good-password")
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_login_button))
        // The good password gets the SIGNED_IN answer with no terms and no code, so the sign-in
        // completes directly.
        idleUntil { WPUser.getCurrentUser()?.isFullyAuthenticated() == true }

        val user = WPUser.getCurrentUser()
        assertNotNull(requests.toString(), user)
        assertTrue(user!!.isFullyAuthenticated())
        assertEquals("Pat Doe", user.name)
        assertEquals(listOf("Z100"), user.patientList.map { it.accountId })
        // The library resolves the session's user through its context.
        assertEquals(user, WPUser.getUserContext()?.user)
        assertTrue(requests.toString(), requests.any { it.startsWith("/aspen/MyChart/authenticate ") && it.contains("pat") })
        // The request carries the id this device is registered under.
        assertTrue(requests.toString(), requests.any { it.contains("\"DeviceID\":\"${AppContextHolder.getDeviceId()}\"") })
        // The web session no longer waits for the login: asked whether it is ready, it answers.
        var webSessionAnswer: Boolean? = null
        // Launched on Main, so the idleUntil looper runs drive it. A non-null answer means the
        // call returned instead of waiting.
        CoroutineScope(Dispatchers.Main).launch { webSessionAnswer = WebSessionManager.webSessionIsReady() }
        idleUntil { webSessionAnswer != null }
        assertNotNull(webSessionAnswer)

        // The app reads the result, then signs the user out.
        assertEquals(WPAPILoginResult.SUCCESS, WPAPIAuthentication.getLoginResult(Intent()))
        // After logout there is no user, and the same empty intent now reads as USER_CANCELED.
        WPAPIAuthentication.logout(activity)
        assertNull(WPUser.getCurrentUser())
        assertEquals(WPAPILoginResult.USER_CANCELED, WPAPIAuthentication.getLoginResult(Intent()))
    }

    @Test
    fun aLinkOpenedSignedOutRunsOnceTheSignInCompletes() {
        // Signed out, the link cannot run yet, so the library holds it until a sign-in.
        assertEquals(WPAPIDeepLinkExecuteResult.ExecutePendingLogin, WPAPIDeepLinkManager.execute(application, "epichttp://messages"))
        val activity = openLogin(chooseAspenCare())
        // Drains earlier starts, so the wait below sees only activities started by the sign-in.
        startedActivities()

        enter(activity, "pat", "good-password")
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_login_button))
        var page: Intent? = null
        idleUntil { page = startedActivities().firstOrNull { it.component?.className == ComponentActivity::class.java.name } ?: page; page != null }

        assertNotNull(requests.toString(), page)
        @Suppress("DEPRECATION")
        assertEquals("messages", page!!.getBundleExtra("ComponentActivity#FragmentArgs")!!
            .getParcelable<MyChartWebArgs>(MyChartWebViewFragment.KEY_WEBVIEW_ARGS)!!.mode)
        // Once run, the link is no longer pending.
        assertTrue(!DeepLinkManager.hasPendingDeepLink())
    }

    /** The system prompt the login card showed succeeds: its callback gets the signature the prompt unlocked. */
    private fun passBiometricPrompt(activity: FragmentActivity) {
        // Private members of BiometricViewModel are reached by reflection, so these method names
        // must match the library's.
        val model = ViewModelProvider(activity)[BiometricViewModel::class.java]
        fun <T> call(name: String): T = BiometricViewModel::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(model) as T
        val crypto: BiometricPrompt.CryptoObject = call("getCryptoObject")
        // AuthenticationResult has no public constructor. Its (CryptoObject, int) constructor is
        // opened by reflection and given the prompt's crypto object.
        val result = BiometricPrompt.AuthenticationResult::class.java.getDeclaredConstructor(BiometricPrompt.CryptoObject::class.java, Int::class.java)
            .apply { isAccessible = true }.newInstance(crypto, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
        // Calls the client callback directly, as the system prompt would on success.
        call<BiometricPrompt.AuthenticationCallback>("getClientCallback").onAuthenticationSucceeded(result)
    }

    @Test
    fun afterBiometricEnrollmentTheLoginCardSignsInByBiometrics() {
        // Installed before the first sign-in so that enrollment below can make its key.
        AndroidKeyStoreStandIn.install()
        val first = openLogin(chooseAspenCare())
        enter(first, "pat", "good-password")
        nodes(first.window.decorView).click(first.getString(R.string.wp_login_login_button))
        idleUntil { WPUser.getCurrentUser()?.isFullyAuthenticated() == true }
        var enrolled: Boolean? = null
        // Enrollment registers the device. The server answers AddDevice with the token device-7.
        refApi.setBiometrics(object : IOnboardingComponentAPI.IOnEnableBiometricsListener {
            override fun onSucceeded() { enrolled = true }
            override fun onFailed() { enrolled = false }
        })
        idleUntil { enrolled != null }
        assertEquals(requests.toString(), true, enrolled)
        WPAPIAuthentication.logout(first)
        // The first login screen is destroyed before openLogin replaces the login field with the
        // second.
        login?.pause()?.stop()?.destroy()

        val activity = openLogin(chooseAspenCare()) as FragmentActivity
        // After enrollment, the login card offers the biometric button.
        assertTrue(nodes(activity.window.decorView).texts().toString(), nodes(activity.window.decorView).texts().contains(activity.getString(R.string.wp_login_biometric_button)))

        // The organization refuses this device once: the card says so and nobody is signed in.
        refuseDevice = true
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_biometric_button))
        // Lets the prompt come up before it is passed.
        shadowOf(Looper.getMainLooper()).idle()
        passBiometricPrompt(activity)
        // Waits for both the device sign-in request and the alert its refusal shows.
        idleUntil { requests.any { it.contains("/auth/device/authenticate") } && ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNull(WPUser.getCurrentUser()?.takeIf { it.isFullyAuthenticated() })
        ShadowDialog.getLatestDialog()?.dismiss()

        // With the flag cleared, the same biometric path gets the SIGNED_IN answer.
        refuseDevice = false
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_biometric_button))
        shadowOf(Looper.getMainLooper()).idle()
        passBiometricPrompt(activity)
        idleUntil { WPUser.getCurrentUser()?.isFullyAuthenticated() == true }
        assertEquals(requests.toString(), "Pat Doe", WPUser.getCurrentUser()?.name)
        // The latest device sign-in request, which the next two checks read.
        val signIn = requests.last { it.contains("/auth/device/authenticate") }
        assertTrue(signIn, signIn.contains("\"DeviceID\":\"${AppContextHolder.getDeviceId()}\""))
        // The token is the saved device token signed with the key enrollment made, not the token itself.
        assertTrue(signIn, signIn.contains("\"AuthenticationToken\":\"") && !signIn.contains("device-7"))
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theForgotLinkOpensTheForgotLoginInformationScreen() {
        val activity = openLogin(chooseAspenCare())
        val content = activity.findViewById<ViewGroup>(android.R.id.content)!!
        // Before the forgot link is clicked, the content view holds only the login screen.
        assertEquals(1, content.childCount)

        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_forgot_password))
        idleUntil(3) { ShadowDialog.getLatestDialog()?.isShowing == true }

        // The screen is its own full-screen dialog, composed over the login screen.
        val screen = ShadowDialog.getLatestDialog() as ComponentDialog
        assertTrue(screen.isShowing)
        // The dialog's screen adds a second child to the same content view.
        assertEquals(2, content.childCount)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Its heading and the two choices show, and choosing one opens the organization's site.
        // Robolectric draws no frames, so the dialog's pending layout is run as Compose's test rule runs it.
        roots(screen.window!!.decorView).forEach { it.measureAndLayoutForTest() }
        shadowOf(Looper.getMainLooper()).idle()
        val choices = nodes(screen.window!!.decorView)
        assertTrue(choices.texts().toString(), choices.texts().containsAll(listOf(activity.getString(R.string.wp_login_forgot_login_info),
            activity.getString(R.string.wp_login_recover_username_default), activity.getString(R.string.wp_login_reset_password_default))))
        startedActivities()
        choices.click(activity.getString(R.string.wp_login_reset_password_default))
        // Exactly one activity is started: a view intent for the organization's URL from the
        // phonebook.
        val site = startedActivities().single()
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("$base/aspen/MyChart", site.dataString)

        // Back dismisses it, and the login screen is as it was.
        screen.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, content.childCount)
        assertTrue(!screen.isShowing)
    }

    @Test
    fun aFeatureOfTheOrganizationsLoginConfigurationOpensItsPageInTheApp() {
        // The configuration starts with an element the app does not know.
        loginConfig = "<LoginConfiguration><Notice><Text lang=\"en\">Closed Monday</Text></Notice>" +
            "<Features><Feature><Name>Parking</Name><Uri>$base/aspen/parking</Uri></Feature></Features></LoginConfiguration>"
        // loginConfig is set before the phonebook loads, so Aspen's entry names the configuration
        // file.
        val activity = openLogin(chooseAspenCare())
        // The feature is found by content description, because its label is not exposed as Text.
        fun parking() = nodes(activity.window.decorView).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Parking") }
        idleUntil { parking() != null }
        assertNotNull(requests.toString(), parking())
        startedActivities()

        parking()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val page = startedActivities().single()
        assertEquals(PreloginInternalWebViewActivity::class.java.name, page.component?.className)
        // Kept in web so tearDown destroys this screen.
        val screen = Robolectric.buildActivity(PreloginInternalWebViewActivity::class.java, page).also { web = it }.setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("$base/aspen/parking", shadowOf(views(screen.window.decorView, WebView::class.java).single()).lastLoadedUrl)
    }

    @Test
    fun theHostsLoginWithCredentialsSignsInOnTheLoginScreenAndGetsItsResult() {
        // Run only to load the phonebook state. The intent it returns is not used.
        chooseAspenCare()
        // The organization last signed in to, which the host's login goes to.
        MyChartManager.setOrganization(OrgSelectionActivity.getOrgSelectionState().webServers.first { it.organizationName == "Aspen Care" })
        var requested: Intent? = null
        // Keeps the login intent that WPAPIAuthentication.login asks the host to start.
        val listener = IWPOnLoginListener { intent, _ -> requested = intent }

        // The wrong password gets Status "2" from the fallback branch.
        WPAPIAuthentication.login(listener, "pat", "wrong-password", 4)
        val refused = Robolectric.buildActivity(LoginActivity::class.java, requested).also { login = it }.setup().get()
        // The failed result is set on the screen's result intent, but the screen stays open.
        idleUntil { shadowOf(refused).resultIntent != null }
        assertEquals(requests.toString(), WPAPILoginResult.USERNAME_PASSWORD_FAILED, WPAPIAuthentication.getLoginResult(shadowOf(refused).resultIntent))
        assertTrue(!refused.isFinishing)
        // The refused screen is destroyed before the second login builds a new one in the same
        // field.
        login?.pause()?.stop()?.destroy()

        WPAPIAuthentication.login(listener, "pat", "good-password", 4)
        val signedIn = Robolectric.buildActivity(LoginActivity::class.java, requested).also { login = it }.setup().get()
        // A successful sign-in finishes the screen, with RESULT_OK and a SUCCESS result.
        idleUntil { signedIn.isFinishing }
        assertTrue(signedIn.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(signedIn).resultCode)
        assertEquals(WPAPILoginResult.SUCCESS, WPAPIAuthentication.getLoginResult(shadowOf(signedIn).resultIntent))
        assertEquals("Pat Doe", WPUser.getCurrentUser()?.name)
    }

    @Test
    fun theTermsTheAnswerAsksForShowAndOnceAcceptedTheSignInEnds() {
        val activity = openLogin(chooseAspenCare())
        // "terms-password" gets an answer with ShowTerms "1", so the sign-in stops at the terms
        // screen.
        val screen = signInUntilStep(activity, "terms-password", OrgTermsConditionsView::class.java).also { terms = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // The user is not fully authenticated while the terms wait.
        assertTrue(WPUser.getCurrentUser()?.isFullyAuthenticated() != true)

        // The link shows the terms the organization sent.
        nodes(screen.window.decorView).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { text -> text.contains("Aspen Care") } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil(3) { views(screen.window.decorView, WebView::class.java).isNotEmpty() }
        val page = shadowOf(views(screen.window.decorView, WebView::class.java).single()).lastLoadData
        // The web view gets the terms as Base64 load data. Decoded, they hold the TermsConditions
        // text from the answer.
        assertTrue(String(Base64.decode(page.data, Base64.DEFAULT)).contains("Aspen Care terms of use"))

        // Finds the accept label, then clicks the nearest view from the label upward that has a
        // click listener.
        views(screen.window.decorView, TextView::class.java).first { it.text == screen.getString(R.string.wp_onboarding_org_terms_accept) }
            .let { generateSequence(it as View) { view -> view.parent as? View }.first(View::hasOnClickListeners) }.performClick()
        idleUntil { WPUser.getCurrentUser()?.isFullyAuthenticated() == true }
        assertTrue(screen.isFinishing)
        assertTrue(WPUser.getCurrentUser()!!.isFullyAuthenticated())
        // Accepting the terms finishes both the terms screen and the login screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSecondSignInWhileTheTermsWaitLeavesTheFirstOneToEnd() {
        val activity = openLogin(chooseAspenCare())
        val screen = signInUntilStep(activity, "terms-password", OrgTermsConditionsView::class.java).also { terms = it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        // The login button again, while the first sign-in waits for the terms: it is refused, and the first goes on.
        enter(activity, "pat", "good-password")
        nodes(activity.window.decorView).click(activity.getString(R.string.wp_login_login_button))
        shadowOf(Looper.getMainLooper()).idle()
        // The flag is still set, so the second press is refused.
        assertTrue(LoginHelper.alreadyLoggingIn)

        views(screen.window.decorView, TextView::class.java).first { it.text == screen.getString(R.string.wp_onboarding_org_terms_accept) }
            .let { generateSequence(it as View) { view -> view.parent as? View }.first(View::hasOnClickListeners) }.performClick()
        idleUntil { WPUser.getCurrentUser()?.isFullyAuthenticated() == true }
        assertTrue(WPUser.getCurrentUser()?.isFullyAuthenticated() == true)
        // Completing the first sign-in clears the flag.
        assertTrue(!LoginHelper.alreadyLoggingIn)
    }

    @Test
    fun theCodeTheAnswerAsksForIsSentAndOnceCheckedTheSignInEnds() {
        val activity = openLogin(chooseAspenCare())
        // "code-password" gets TwoFactorStatus "1", so the sign-in stops at the code screen.
        val screen = signInUntilStep(activity, "code-password", TwoFactorAuthenticationActivity::class.java).also { code = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(WPUser.getCurrentUser()?.isFullyAuthenticated() != true)

        // The code goes to the one destination the answer allows, then the code entered is checked.
        screen.findViewById<View>(R.id.wp_two_factor_send_button)!!.performClick()
        idleUntil(5) { screen.findViewById<View>(R.id.wp_two_factor_code)!!.visibility == View.VISIBLE }
        assertTrue(requests.toString(), requests.any { it.endsWith("/sendTwoFactorCode {\"Destination\":\"email\",\"Workflow\":2}") })
        // 246810 is the only code the server accepts.
        screen.findViewById<TextView>(R.id.wp_two_factor_code)!!.text = "246810"
        screen.findViewById<View>(R.id.wp_two_factor_verify_button)!!.performClick()
        idleUntil { WPUser.getCurrentUser()?.isFullyAuthenticated() == true }
        assertTrue(requests.toString(), WPUser.getCurrentUser()?.isFullyAuthenticated() == true)
        assertTrue(screen.isFinishing)
        assertTrue(activity.isFinishing)
    }

    private companion object {
        /**
         * BASE is replaced with the server's address when served. Only Aspen has a WebsiteName,
         * which answer uses to add the login configuration URL.
         */
        const val PHONEBOOK = "<ArrayOfWebServer>" +
            "<WebServer><OrgID>cedar</OrgID><Name>Cedar Health</Name><Url>BASE/cedar/MyChart</Url><Country>US</Country><State>Ohio</State></WebServer>" +
            "<WebServer><OrgID>aspen</OrgID><Name>Aspen Care</Name><Url>BASE/aspen/MyChart</Url><WebsiteName>aspen</WebsiteName><Country>US</Country><State>Wisconsin</State></WebServer>" +
            "<WebServer><OrgID>birch</OrgID><Name>Birch Clinic</Name><Url>BASE/birch/MyChart</Url><Country>CA</Country></WebServer>" +
            "</ArrayOfWebServer>"

        /** A signed-in patient: no two-factor step, no terms to accept. */
        const val SIGNED_IN = """{"Status":"1","IsPatient":true,"AccountID":"Z100","Name":"Pat Doe","Ticket":"ticket-1",""" +
            """"TwoFactorStatus":"2","ShowTerms":"0"}"""

        /** The same patient, whose organization asks them to accept its terms first. */
        const val SIGNED_IN_WITH_TERMS = """{"Status":"1","IsPatient":true,"AccountID":"Z100","Name":"Pat Doe","Ticket":"ticket-2",""" +
            """"TwoFactorStatus":"2","ShowTerms":"1","TermsConditions":"<p>Aspen Care terms of use</p>"}"""

        /** The same patient, whose organization sends them a code to confirm the sign-in with. */
        const val SIGNED_IN_WITH_CODE = """{"Status":"1","IsPatient":true,"AccountID":"Z100","Name":"Pat Doe","Ticket":"ticket-3",""" +
            """"HomeURL":"BASE/aspen/MyChart","TwoFactorStatus":"1","TwoFactorAllowedDestinations":"email","MaskedEmail":"p***@example.org","ShowTerms":"0"}"""
    }
}
