package epic.mychart.android.library.externalaccounts.googlefit

import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.google.android.gms.common.api.ApiException
import com.google.gson.Gson
import com.google.gson.JsonObject
import epic.mychart.android.library.externalaccounts.shared.supportclasses.DataTypeLabels
import epic.mychart.android.library.utilities.AppSettings
import okhttp3.FormBody
import okhttp3.Request
import java.util.concurrent.Executors

/**
 * Texts, app settings and tokens for the Google Fit link.
 */
object GoogleFitUtils {
    private const val TAG = "GoogleFitUtils"

    /** Google's OAuth token endpoint, where a server auth code is exchanged for tokens. */
    private const val TOKEN_URL = "https://oauth2.googleapis.com/token"

    private const val TOKEN_PREFIX = "epic.mychart.android.library.googlefit.GoogleFitUtils#token#"

    private val executor = Executors.newSingleThreadExecutor()

    /** Told the tokens for a server auth code, or that they could not be had. */
    interface GoogleFitAuthListener {
        fun onSuccess(credentials: GoogleFitCredentials)

        fun onFailed()
    }

    /** @return The names of the flowsheet rows [rows], joined by commas, in the given order. */
    @JvmStatic
    fun getDataTypeNames(context: Context, rows: List<Int>): String =
        rows.joinToString(", ") { DataTypeLabels.getLabel(it, context) }

    /** @return The app's Google OAuth client id (manifest meta-data), "" when it has none. */
    @JvmStatic
    fun getClientId(context: Context): String = metaData(context, "epic.mychart.android.library.googlefit.CLIENT_ID")

    /** @return The app's Google OAuth client secret (manifest meta-data), "" when it has none. */
    @JvmStatic
    fun getClientSecret(context: Context): String = metaData(context, "epic.mychart.android.library.googlefit.CLIENT_SECRET")

    private fun metaData(context: Context, name: String): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(name) ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun logSignInFailure(context: Context, orgId: String, e: ApiException) {
        Log.w(TAG, "Google Fit sign-in failed for organization $orgId with status ${e.statusCode}")
    }

    @JvmStatic
    fun logTokenStorageFailure(context: Context) {
        Log.w(TAG, "The Google Fit token could not be stored")
    }

    /**
     * Exchanges [authCode] for tokens at Google's token endpoint; [listener] hears on the main
     * thread. [orgId] names the organization the link is for in the log.
     */
    @JvmStatic
    fun fetchToken(orgId: String, clientId: String, clientSecret: String, authCode: String, listener: GoogleFitAuthListener) {
        val mainThread = Handler(Looper.getMainLooper())
        val body = FormBody.Builder()
            .add("grant_type", "authorization_code")
            .add("code", authCode)
            .add("client_id", clientId)
            .add("client_secret", clientSecret)
            .build()
        executor.execute {
            val credentials = try {
                OkHttpClientSingleton.getClient().newCall(Request.Builder().url(TOKEN_URL).post(body).build()).execute().use { response ->
                    val json = if (response.isSuccessful) Gson().fromJson(response.body?.string(), JsonObject::class.java) else null
                    json?.get("access_token")?.asString?.let { accessToken ->
                        val expiresIn = json.get("expires_in")?.asLong ?: 0L
                        GoogleFitCredentials(accessToken, json.get("id_token")?.asString ?: "", System.currentTimeMillis() + expiresIn * 1000)
                    }
                }
            } catch (e: Exception) {
                Log.w(TAG, "Google Fit token request failed for organization $orgId", e)
                null
            }
            mainThread.post { if (credentials != null) listener.onSuccess(credentials) else listener.onFailed() }
        }
    }

    /** Keeps the Google account's [idToken] (valid until [tokenExpiry]) for link [linkedId]. */
    @JvmStatic
    fun saveAccessToken(linkedId: String, idToken: String, tokenExpiry: Long) {
        AppSettings.putString(TOKEN_PREFIX + linkedId, idToken)
        AppSettings.putString(TOKEN_PREFIX + "expiry#" + linkedId, tokenExpiry.toString())
    }
}
