/*
 * Lets a MyChart page in a WebView use passkeys by routing its WebAuthn calls to
 * PasskeyAuthenticator. Construction turns on JavaScript and registers Bridge. After each load,
 * handlePageFinished injects BRIDGE_SCRIPT, which replaces navigator.credentials.create and get
 * with calls to Bridge. Each call parks a promise in window.__passkeyBridge under a string id;
 * Bridge runs the request in scope, and answer posts a script that settles the promise with that
 * id. Both the injection and each Bridge call first check that the page is on the MyChart host.
 */
package com.brivitra.patientengagement.authentication.passkey

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Lets a MyChart web page create and use passkeys inside the app's web view, which has no WebAuthn
 * of its own: navigator.credentials.create/get of the page are routed to the system credential
 * manager ([PasskeyAuthenticator]) and the answer is handed back to the page.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
internal class PasskeyWebViewHelper(
    private val webView: WebView,
    activity: Activity,
    private val scope: CoroutineScope,
) {
    private val authenticator = PasskeyAuthenticator(activity)

    init {
        // JavaScript must be on for both the injected script and the page's calls to Bridge. An
        // added interface only appears in pages loaded after it is added, so both are set up here
        // before any load.
        webView.settings.javaScriptEnabled = true
        webView.addJavascriptInterface(Bridge(), BRIDGE_NAME)
    }

    /**
     * Installs the WebAuthn bridge in the page that finished loading, when it is a MyChart page.
     */
    fun handlePageFinished() {
        // Called on every finished load; the script returns at once if window.__passkeyBridge
        // already exists, so repeat calls on one page install nothing.
        if (isMyChartPage()) {
            webView.evaluateJavascript(BRIDGE_SCRIPT, null)
        }
    }

    /**
     * Whether the page shown is on the MyChart host that the web view's client keeps; only such a
     * page may ask for passkeys. Call on the main thread.
     */
    private fun isMyChartPage(): Boolean {
        val client = webView.webViewClient as? MyChartWebViewClient ?: return false
        // A client of another type or a blank host means the page is not MyChart; a null URL
        // reaches isMyChartSite as null.
        return !client.myChartHost.isNullOrBlank() && client.isMyChartSite(webView.url?.let(Uri::parse))
    }

    /**
     * A non-null responseJson is spliced in unquoted as a JavaScript object and resolves the
     * promise. Otherwise error, defaulting to NotAllowedError, becomes the name of the
     * DOMException that rejects it. For the first call the script reads
     * window.__passkeyBridge.resolve("0", {...}).
     */
    private fun answer(callbackId: String, responseJson: String?, error: String?) {
        val script = if (responseJson != null) {
            "window.$STATE_NAME.resolve(${JSONObject.quote(callbackId)}, $responseJson);"
        } else {
            "window.$STATE_NAME.reject(${JSONObject.quote(callbackId)}, ${JSONObject.quote(error ?: "NotAllowedError")});"
        }
        // post runs the evaluation on the WebView's UI thread, whatever thread the coroutine is
        // on.
        webView.post { webView.evaluateJavascript(script, null) }
    }

    /**
     * Seen by the page as window.PasskeyBridge and called with a callback id and the JSON of
     * options.publicKey, with binary fields in base64url. JavascriptInterface methods run on a
     * WebView background thread, so each passes its work to scope.
     */
    private inner class Bridge {
        @JavascriptInterface
        fun create(callbackId: String, requestJson: String) {
            scope.launch {
                // A page no longer on MyChart gets no answer, and its promise stays pending.
                if (!isMyChartPage()) return@launch
                try {
                    val response = authenticator.createPublicKeyCredential(requestJson)
                    answer(callbackId, response.registrationResponseJson, null)
                } catch (e: Exception) {
                    // The exception's simple class name becomes the DOMException name the page
                    // sees.
                    answer(callbackId, null, e.javaClass.simpleName)
                }
            }
        }

        @JavascriptInterface
        fun get(callbackId: String, requestJson: String) {
            scope.launch {
                if (!isMyChartPage()) return@launch
                try {
                    val response = authenticator.getPublicKeyCredential(requestJson)
                    val credential = response.credential as? androidx.credentials.PublicKeyCredential
                    // A credential of another type gives null JSON, so answer rejects with
                    // NotAllowedError.
                    answer(callbackId, credential?.authenticationResponseJson, "NotAllowedError")
                } catch (e: Exception) {
                    answer(callbackId, null, e.javaClass.simpleName)
                }
            }
        }
    }

    private companion object {
        const val BRIDGE_NAME = "PasskeyBridge"
        /**
         * pending maps ids from the counter nextId to promise callbacks; resolve and reject delete
         * the entry before settling, so a second answer for one id does nothing. answer and the
         * script must both use this name.
         */
        const val STATE_NAME = "__passkeyBridge"

        /**
         * Replaces navigator.credentials.create/get with calls to the native bridge. Binary values
         * travel as base64url text, as the credential manager's JSON format expects.
         */
        val BRIDGE_SCRIPT = """
            (function() {
              var native = window.$BRIDGE_NAME;
              if (!native || window.$STATE_NAME) { return; }
              var bridge = window.$STATE_NAME = {};
              bridge.pending = {};
              bridge.nextId = 0;
              function toB64(buf) {
                var bytes = new Uint8Array(buf.buffer ? buf.buffer.slice(buf.byteOffset, buf.byteOffset + buf.byteLength) : buf);
                var s = ''; for (var i = 0; i < bytes.length; i++) { s += String.fromCharCode(bytes[i]); }
                return btoa(s).replace(/\+/g, '-').replace(/\//g, '_').replace(/=+$/, '');
              }
              function fromB64(text) {
                var s = atob(text.replace(/-/g, '+').replace(/_/g, '/'));
                var bytes = new Uint8Array(s.length);
                for (var i = 0; i < s.length; i++) { bytes[i] = s.charCodeAt(i); }
                return bytes.buffer;
              }
              function encode(value) {
                if (value instanceof ArrayBuffer || ArrayBuffer.isView(value)) { return toB64(value); }
                if (Array.isArray(value)) { return value.map(encode); }
                if (value && typeof value === 'object') {
                  var out = {}; for (var k in value) { out[k] = encode(value[k]); } return out;
                }
                return value;
              }
              function decode(json) {
                var response = json.response || {};
                var decoded = { clientDataJSON: fromB64(response.clientDataJSON) };
                ['attestationObject', 'authenticatorData', 'signature', 'userHandle'].forEach(function(k) {
                  if (response[k]) { decoded[k] = fromB64(response[k]); }
                });
                return {
                  id: json.id, rawId: fromB64(json.rawId), type: json.type, response: decoded,
                  authenticatorAttachment: json.authenticatorAttachment || null,
                  getClientExtensionResults: function() { return json.clientExtensionResults || {}; }
                };
              }
              function call(method, options) {
                return new Promise(function(resolve, reject) {
                  var id = String(bridge.nextId++);
                  bridge.pending[id] = { resolve: resolve, reject: reject };
                  native[method](id, JSON.stringify(encode(options.publicKey)));
                });
              }
              bridge.resolve = function(id, json) {
                var p = bridge.pending[id]; delete bridge.pending[id];
                if (p) { p.resolve(decode(json)); }
              };
              bridge.reject = function(id, name) {
                var p = bridge.pending[id]; delete bridge.pending[id];
                if (p) { p.reject(new DOMException('Passkey request failed', name)); }
              };
              navigator.credentials.create = function(options) { return call('create', options); };
              navigator.credentials.get = function(options) { return call('get', options); };
            })();
        """.trimIndent()
    }
}
