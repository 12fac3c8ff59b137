/*
 * Checks the JSON body that each login request model writes. A request adds its parameters to a
 * WebService set up with a JSON request processor, the service writes its content to a byte
 * stream, and the test parses that stream and asserts on named fields. The tests cover password,
 * token and device requests, and the account identifiers a deep link adds. Robolectric runs them
 * on SDK 35 with a plain Application.
 */
package com.brivitra.patientengagement.authentication.login

import com.brivitra.patientengagement.authentication.login.models.AuthenticateDeviceRequest
import com.brivitra.patientengagement.authentication.login.models.AuthenticatePasswordRequest
import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse
import com.brivitra.patientengagement.authentication.login.models.AuthenticateTokenRequest
import com.brivitra.patientengagement.core.deeplink.DeepLinkContext
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.IOrganizationInfo
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The login request body the app posts to the organization's server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = android.app.Application::class)
class AuthenticateRequestTest {

    /**
     * A minimal IDeepLink that holds only a url and params. copyWithNewUrl reuses the same params
     * map, and the option and organization setters do nothing.
     */
    private class TestDeepLink(override var url: String, override var params: MutableMap<DeepLinkParam, Any>) : IDeepLink {
        override val launchOptions: MutableSet<DeepLinkOption> = mutableSetOf()
        override fun copyWithNewUrl(url: String): IDeepLink = TestDeepLink(url, params)
        override fun setExternalOrgInfo(externalOrgInfo: IOrganizationInfo?) {}
        override fun setOptions(options: MutableSet<DeepLinkOption>) {}
    }

    /**
     * Gives a fresh service to fill, lets populateRequestContent write the request through the
     * JSON processor, then reads the output as UTF-8 and parses it as one JSON object.
     */
    private fun body(fill: (WebService<AuthenticateResponse?>) -> Unit): JsonObject {
        val service = WebService<AuthenticateResponse?>(false)
        service.setRequestProcessor(JsonRequestProcessor())
        fill(service)
        val out = ByteArrayOutputStream()
        service.populateRequestContent(out)
        return JsonParser.parseString(out.toString(Charsets.UTF_8.name())).asJsonObject
    }

    @Test
    fun passwordRequest_sendsCredentialsDeviceAndScreen() {
        val json = body {
            AuthenticatePasswordRequest("jdoe", "s3cret", "device-1", "app-1", "OrgSite", 1080, 1920, false, false, null).addParameters(it)
        }
        assertEquals("jdoe", json["Username"].asString)
        assertEquals("s3cret", json["Password"].asString)
        assertEquals("device-1", json["DeviceID"].asString)
        assertEquals("app-1", json["AppID"].asString)
        assertEquals("OrgSite", json["WebsiteName"].asString)
        assertEquals(1080, json["ScreenWidth"].asInt)
        assertEquals(1920, json["ScreenHeight"].asInt)
        // Expected to be true even though both boolean arguments passed above are false.
        assertTrue(json["UseBlobResourceTicket"].asBoolean)
        assertFalse(json["IsSparseSession"].asBoolean)
        assertFalse("legacy authentication is only sent when asked for", json.has("UseLegacyAuthentication"))
    }

    @Test
    fun eachLoginKindSendsItsTokenUnderItsOwnName() {
        val token = body {
            // The username is empty and the ninth argument is true; in the password test that
            // argument was false and UseLegacyAuthentication was absent.
            AuthenticateTokenRequest("", "lucy-token", "device-1", "app-1", null, 1, 1, false, true, null).addParameters(it)
        }
        assertEquals("lucy-token", token["Token"].asString)
        assertTrue(token["UseLegacyAuthentication"].asBoolean)

        val device = body {
            AuthenticateDeviceRequest("jdoe", "device-token", "device-1", "app-1", null, 1, 1, false, false, null).addParameters(it)
        }
        // The device token goes out under AuthenticationToken, and no Password key is written for
        // this kind.
        assertEquals("device-token", device["AuthenticationToken"].asString)
        assertFalse(device.has("Password"))
    }

    @Test
    fun deepLinkAccountIdentifiers_preferTheLinksParamsOverItsQuery() {
        // The query holds both wprId and eAccountId, while the params hold only WprId plus a push
        // notification context, so each identifier shows which source wins.
        val link = TestDeepLink(
            "https://org.example/app?wprId=query-wpr&eAccountId=query-account",
            mutableMapOf(DeepLinkParam.WprId to "param-wpr", DeepLinkParam.Context to DeepLinkContext.PushNotification("push-9", null)),
        )
        val json = body {
            AuthenticatePasswordRequest("jdoe", "s3cret", "device-1", "app-1", null, 1, 1, false, false, link).addParameters(it)
        }
        val identifiers = json["TargetAccountIdentifiers"].asJsonObject
        // The WprId param beats the query's wprId; eAccountId has no param, so EncryptedAccountId
        // falls back to the query value.
        assertEquals("param-wpr", identifiers["DefaultAccountId"].asString)
        assertEquals("query-account", identifiers["EncryptedAccountId"].asString)
        // Taken from the first value of the PushNotification context.
        assertEquals("push-9", identifiers["PushNotificationId"].asString)
    }
}
