/*
 * Runs LoginWebServiceAPI.performLogin end to end against an HttpServer on a free local port.
 * setUp starts the server and registers a proxy application component that supplies the device and
 * app ids. The server records each request's path, JSON body and website-name header, and answers
 * from the responses map by path. Each test fills that map, runs a login with a proxy phonebook
 * entry, and checks the recorded requests and the parsed response or error. tearDown stops the
 * server and removes the registration.
 */
package com.brivitra.patientengagement.authentication.login

import android.content.Context
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.utilities.LoginStatus
import com.brivitra.patientengagement.authentication.login.utilities.LoginWebServiceAPI
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.LoginRequest
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.net.InetSocketAddress
import java.util.Collections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The login request the app posts to the organization's server and how it reads the answer,
 * against a small HTTP server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class LoginRequestResponseTest {

    private class Recorded(val path: String, val body: JsonObject, val websiteHeader: String?)

    private lateinit var server: HttpServer
    /**
     * Synchronized because the server's handler threads add to it while the test thread reads it.
     */
    private val requests = Collections.synchronizedList(mutableListOf<Recorded>())
    /**
     * Maps a path to its status code and JSON body; a path missing from the map gets 404 with an
     * empty body.
     */
    private val responses = mutableMapOf<String, Pair<Int, String>>()
    private lateinit var baseUrl: String

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, which baseUrl later reads back from the bound
        // address.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            requests.add(
                Recorded(
                    exchange.requestURI.path,
                    JsonParser.parseString(body.ifEmpty { "{}" }).asJsonObject,
                    exchange.requestHeaders.getFirst("X-Epic-WebsiteName"),
                ),
            )
            val (code, json) = responses[exchange.requestURI.path] ?: (404 to "")
            val bytes = json.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer that no body follows; otherwise the exact byte count
            // is sent.
            exchange.sendResponseHeaders(code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
        // The registered proxy answers "device-1" and "app-1", which the tests then expect in the
        // posted bodies.
        registerApplication(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        server.stop(0)
        unregisterApplication()
    }

    @Test
    fun passwordLogin_postsCredentialsAndFollowsRedirectToHome() {
        // Status 40 with a HomeURL makes the client repeat the login at that address. The first
        // path is the phonebook url plus "/authenticate".
        responses["/MyChartOrg/authenticate"] = 200 to """{"Status":40,"HomeURL":"$baseUrl/HomeOrg/authenticate"}"""
        responses["/HomeOrg/authenticate"] = 200 to """{"Status":1,"AccountID":"acct-7","TicketTimeout":1200,"MaskedEmail":"j***@example.org"}"""

        val request = LoginRequest(phonebookEntry("$baseUrl/MyChartOrg", "OrgSite"), "jdoe", "s3cret", LoginRequest.AuthType.PASSWORD, false)
        val (response, error) = runLogin(request)

        assertNull(error)
        assertEquals(listOf("/MyChartOrg/authenticate", "/HomeOrg/authenticate"), requests.map { it.path })
        val first = requests[0]
        assertEquals("jdoe", first.body["Username"].asString)
        assertEquals("s3cret", first.body["Password"].asString)
        assertEquals("device-1", first.body["DeviceID"].asString)
        assertEquals("app-1", first.body["AppID"].asString)
        assertTrue(first.body["UseBlobResourceTicket"].asBoolean)
        assertFalse("legacy authentication is only sent when asked for", first.body.has("UseLegacyAuthentication"))
        assertEquals("OrgSite", first.websiteHeader)
        // The redirected request carries the same credentials and website name.
        assertEquals(first.body, requests[1].body)
        assertEquals("OrgSite", requests[1].websiteHeader)

        assertEquals(LoginStatus.Success, response!!.loginStatus)
        assertEquals("acct-7", response.userData.accountId)
        // The server gives minutes; the model hands back milliseconds.
        assertEquals(1200L * 60 * 1000, response.serverData.ticketTimeout)
    }

    @Test
    fun tokenLogin_withoutUsernameUsesTheNewerEndpointAndReportsAFailedStatus() {
        // A token login without a username goes to the phonebook url plus
        // "_2021/token/authenticate", here "/Org_2021/token/authenticate".
        responses["/Org_2021/token/authenticate"] = 200 to """{"Status":2}"""

        val request = LoginRequest(phonebookEntry("$baseUrl/Org", "OrgSite"), "", "lucy-token", LoginRequest.AuthType.TOKEN, false)
        val (response, error) = runLogin(request)

        assertNull(error)
        assertEquals(listOf("/Org_2021/token/authenticate"), requests.map { it.path })
        assertEquals("lucy-token", requests[0].body["Token"].asString)
        // A failed status is an answer, not an error, and is not redirected.
        assertEquals(LoginStatus.Failed, response!!.loginStatus)
    }

    @Test
    fun serverError_reachesTheErrorListener() {
        // A device-token login posts to "_2015/auth/device/authenticate". It is answered with 500
        // and no body.
        responses["/Org_2015/auth/device/authenticate"] = 500 to ""

        val request = LoginRequest(phonebookEntry("$baseUrl/Org", "OrgSite"), "jdoe", "device-token", LoginRequest.AuthType.DEVICE_TOKEN, false)
        val (response, error) = runLogin(request)

        assertNull(response)
        assertTrue(error != null)
        // single() also asserts that exactly one request was made, so the failure led to no
        // further request.
        assertEquals("device-token", requests.single().body["AuthenticationToken"].asString)
    }

    /**
     * Runs a login and waits up to ten seconds for either callback, which sets done. It returns
     * the response and the error, at most one of them set.
     */
    private fun runLogin(request: LoginRequest): Pair<AuthenticateResponse?, WebServiceFailedException?> {
        var response: AuthenticateResponse? = null
        var error: WebServiceFailedException? = null
        var done = false
        // performLogin returns a Runnable, and it is run here on the test thread.
        LoginWebServiceAPI.performLogin(request, { response = it; done = true }, { error = it; done = true }).run()
        val deadline = System.currentTimeMillis() + 10_000
        while (!done && System.currentTimeMillis() < deadline) {
            // Robolectric holds work posted to the main looper until idle() is called, so this
            // lets the callbacks posted there run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the login request did not finish", done)
        return response to error
    }

    /**
     * A dynamic proxy that answers only the url, the website name and the org id. Every other call
     * goes to defaultAnswer.
     */
    private fun phonebookEntry(url: String, websiteName: String): IPEPhonebookEntry =
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IPEPhonebookEntry::class.java)) { proxy, method, args ->
            when (method.name) {
                "getUrl" -> url
                "getWebsiteName" -> websiteName
                "getOrgId" -> "org-1"
                else -> defaultAnswer(proxy, method, args)
            }
        } as IPEPhonebookEntry

    private fun registerApplication(context: Context) {
        val handler = InvocationHandler { proxy, method, args ->
            when (method.name) {
                "getDeviceUId" -> "device-1"
                "getApplicationId" -> "app-1"
                "getAppContext" -> context
                "getAppDisplayName" -> "Test App"
                else -> defaultAnswer(proxy, method, args)
            }
        }
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IApplicationComponentAPI::class.java), handler) as IApplicationComponentAPI
        // Clears any earlier Application registration first, so register starts from none.
        unregisterApplication()
        ComponentAPIProvider.getComponentAPIProvider().register(ComponentAPIKey.Application, api)
    }

    private fun unregisterApplication() {
        // Reaches the provider's private componentAPIs map through reflection to remove the
        // Application entry.
        val field = ComponentAPIProvider::class.java.getDeclaredField("componentAPIs").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        (field.get(ComponentAPIProvider.getComponentAPIProvider()) as MutableMap<ComponentAPIKey, *>).remove(ComponentAPIKey.Application)
    }

    /**
     * Default interface methods run their own bodies, and equals, hashCode and toString act on
     * identity. Primitive return types get false or zero, because null cannot be returned where a
     * primitive is expected. Everything else gets null.
     */
    private fun defaultAnswer(proxy: Any, method: java.lang.reflect.Method, args: Array<out Any?>?): Any? = when {
        method.isDefault -> InvocationHandler.invokeDefault(proxy, method, *(args ?: emptyArray()))
        method.name == "hashCode" -> System.identityHashCode(proxy)
        method.name == "equals" -> proxy === args?.get(0)
        method.name == "toString" -> "proxy"
        method.returnType == Boolean::class.javaPrimitiveType -> false
        method.returnType == Int::class.javaPrimitiveType -> 0
        method.returnType == Long::class.javaPrimitiveType -> 0L
        else -> null
    }
}
