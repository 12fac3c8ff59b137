/*
 * Downloads files that a WebView hands to its DownloadListener. Each file goes into a fresh
 * temporary subdirectory, and the outcome is reported as a Result through onDownloadComplete.
 * onDownloadStart launches on the lifecycle scope, awaits storage permission, guesses a file name
 * and then chooses a path by scheme. For http and https, an HttpURLConnection carries the domain's
 * cookies and follows redirects by recursion. For blob URLs, injected JavaScript converts the blob
 * inside the page and calls back through the JavaScript interface, where pending continuations are
 * keyed by a random download key. Construction registers the lifecycle observer, the JS interface
 * and an activity-result launcher; the launcher must be registered before the caller reaches
 * STARTED.
 */
package com.brivitra.patientengagement.core.webview

import android.net.Uri
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import android.content.Context
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.permissions.PermissionGroup
import com.brivitra.patientengagement.core.permissions.PermissionUtil
import com.brivitra.patientengagement.core.utilities.WebUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import java.io.File
import java.io.FileOutputStream
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Turns a malformed string into a failure that carries the original text and the cause, instead of
 * throwing.
 */
internal fun Uri.toURL(): Result<URL> =
    try {
        Result.success(URL(toString()))
    } catch (e: MalformedURLException) {
        Result.failure(CoreWebViewDownloadManager.MalformedUrlException(toString(), e))
    }

/**
 * Connects before running the block and disconnects afterwards even if the block throws.
 * IOExceptions from connect or from the block propagate to the caller.
 */
@Throws(IOException::class)
internal inline fun <R> HttpURLConnection.use(block: (HttpURLConnection) -> R): R =
    try {
        connect()
        block(this)
    } finally {
        disconnect()
    }

/**
 * Handles downloading files started from a [WebView].
 */
public class CoreWebViewDownloadManager(
    internal val webView: WebView,
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val activityResultCaller: ActivityResultCaller,
    private val onDownloadComplete: (Result<DownloadResult>) -> Unit,
    downloadDirectory: Uri? = null,
) : DownloadListener, DefaultLifecycleObserver {

    // region JS bridge utilities
    internal val blobConversionContinuations: MutableMap<String, Continuation<String>> = ConcurrentHashMap()

    /**
     * Page JavaScript calls this on a WebView background thread, which is why the map is
     * concurrent. It keeps the text after "base64,"; for example,
     * "data:application/pdf;base64,AAAA" gives "AAAA". If the marker is missing, the whole string
     * is kept. remove() means each continuation is resumed at most once, and unknown or repeated
     * keys are ignored.
     */
    @JavascriptInterface
    fun onReceiveBase64DataURL(downloadKey: String, base64DataURL: String) {
        val base64 = base64DataURL.substringAfter("base64,")
        blobConversionContinuations.remove(downloadKey)?.resume(base64)
    }

    @JavascriptInterface
    fun onFailedToConvertBlobURLToBase64(downloadKey: String, error: String) {
        // The error text is the JSON that the injected script builds from the error's own
        // properties.
        blobConversionContinuations.remove(downloadKey)?.resumeWithException(JavaScriptException(error))
    }
    // endregion

    init {
        lifecycleOwner.lifecycle.addObserver(this)
        // The generated script calls this global name, so the two must stay identical. WebView
        // exposes the object only to pages loaded after this call.
        webView.addJavascriptInterface(this, "CoreWebViewDownloadManager")
    }

    // region Storage permissions utilities
    private inner class StoragePermissionManager {
        /**
         * Single deferred, created as a child of the lifecycle scope's Job and completed by the
         * first permission result. Later calls return the same already-completed value. After the
         * lifecycle is destroyed, awaiting it throws cancellation.
         */
        private val completableDeferred = CompletableDeferred<Boolean>(
            parent = lifecycleOwner.lifecycleScope.coroutineContext[Job]
        )
        /**
         * The outcome is true only if every requested permission was granted. An empty result map
         * also yields true, because all() on an empty map is true.
         */
        private val storagePermissionLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { permissionStatusMap ->
            completableDeferred.complete(permissionStatusMap.all { it.value })
        }

        fun isStoragePermissionGranted(): Deferred<Boolean> {
            PermissionUtil.requestPermission(
                context = context,
                permission = PermissionGroup.STORAGE,
                launcher = storagePermissionLauncher
            )

            return completableDeferred
        }
    }

    /**
     * Created during construction, which is what registers the launcher at the required time.
     */
    private val storagePermissionManager = StoragePermissionManager()

    private suspend fun checkPermissions(): Boolean = storagePermissionManager.isStoragePermissionGranted().await()
    // endregion

    // region Download utilities

    public val downloadDirectory: File = downloadDirectory?.toFile() ?:
            FileUtil.getDirectory(context, FileUtil.FileType.MYCHART_INTERNAL_CACHE).resolve(
                "DownloadManager+${UUID.randomUUID()}/"
            )
    /**
     * Here the name refers to the constructor parameter, not the property. A directory the caller
     * supplied is therefore never deleted by onDestroy.
     */
    private val deleteDirectoryOnDestroy = downloadDirectory == null

    /**
     * A new UUID subdirectory is created for each download, so two downloads with the same guessed
     * name cannot overwrite each other. The result of mkdirs is not checked.
     */
    private fun createTemporaryDownloadDirectory(): File = this.downloadDirectory.run {
        resolve(UUID.randomUUID().toString()).also {
            it.mkdirs()
        }
    }

    public sealed class HttpDownloadResult {
        data object Success : HttpDownloadResult()
        data object Redirect : HttpDownloadResult()
        data class UnhandledHttpResponseCode(val code: Int) : HttpDownloadResult()
    }

    /**
     * Only 301, 302 and 303 count as redirects. A 307 or 308 falls through to
     * UnhandledHttpResponseCode.
     */
    internal fun isRedirect(connection: HttpURLConnection): Boolean = when (connection.responseCode) {
        HttpURLConnection.HTTP_MOVED_PERM,
        HttpURLConnection.HTTP_MOVED_TEMP,
        HttpURLConnection.HTTP_SEE_OTHER -> true
        else -> false
    }

    /**
     * The Location value is returned only when the response is a redirect. A relative value such
     * as "/x" parses to a URI that the URL conversion later rejects as malformed.
     */
    internal fun getRedirectUri(connection: HttpURLConnection): Uri? = connection.getHeaderField("Location").let {
        if (isRedirect(connection)) it else null
    }?.let {
        Uri.parse(it)
    }

    /**
     * Runs on the IO dispatcher. URL-parsing and connection-opening errors return early as
     * failures through return@withContext.
     */
    private suspend fun download(uri: Uri, userAgent: String?, mimetype: String?, file: File): Result<Uri> = withContext(Dispatchers.IO) {
        val url = uri.toURL().onFailure {
            return@withContext Result.failure(it)
        }.getOrThrow()

        val connection: HttpURLConnection = with(runCatching { url.openConnection() }) {
            onFailure {
                return@withContext Result.failure(it)
            }
        }.getOrThrow() as HttpURLConnection

        connection.requestMethod = "GET"
        connection.setRequestProperty("User-Agent", userAgent)
        // Sends the cookies that WebUtil returns for this URL's domain along with the request.
        connection.setRequestProperty(
            "Cookie",
            WebUtil.getCookiesForDomain(
                domain = WebUtil.getDomainFromUrl(uri.toString())
            )
        )
        connection.setRequestProperty("Accept", mimetype.takeUnless { it.isNullOrBlank() } ?: "*/*")

        try {
            connection.use {
                if (isRedirect(connection)) HttpDownloadResult.Redirect else {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        FileOutputStream(file).use { fileOutputStream ->
                            val buffer = ByteArray(1024)
                            var bytesRead: Int

                            // Copies the body in 1 KB chunks until read returns -1 at the end of
                            // the stream.
                            while (connection.inputStream.read(buffer).also { bytesRead = it } > 0) {
                                fileOutputStream.write(buffer, 0, bytesRead)
                            }
                        }

                        HttpDownloadResult.Success
                    } else {
                        HttpDownloadResult.UnhandledHttpResponseCode(connection.responseCode)
                    }
                }
            }.let {
                when (it) {
                    // This runs after use has disconnected the first connection. Each hop recurses
                    // with the same file and headers, and a redirect without a Location header
                    // becomes BadRedirectException.
                    HttpDownloadResult.Redirect -> download(
                        uri = getRedirectUri(connection) ?: return@withContext Result.failure(BadRedirectException()),
                        userAgent = userAgent,
                        mimetype = mimetype,
                        file = file
                    )
                    is HttpDownloadResult.UnhandledHttpResponseCode -> Result.failure(
                        UnhandledHttpResponseCodeException(
                            it
                        )
                    )
                    // The success value is a file URI that points at the written file.
                    HttpDownloadResult.Success -> Result.success(Uri.fromFile(file))
                }
            }
        } catch (e: IOException) {
            // IOExceptions from connecting, reading or writing become failures. Bytes already
            // written stay in the temporary file.
            Result.failure(e)
        }
    }

    /**
     * Fetches the blob inside the page, reads it as a data URL and passes it back with the key. On
     * failure, the script collects the error's own property descriptors into JSON and calls the
     * failure callback. Both values are embedded in single-quoted JavaScript strings.
     */
    internal fun generateConvertBlobURLStringToBase64Js(blobUri: Uri, downloadKey: String): String = """
        fetch('$blobUri')
            .then(response => response.blob())
            .then(blob => {
                const reader = new FileReader();
                reader.readAsDataURL(blob);
                reader.onloadend = function() {
                    CoreWebViewDownloadManager.onReceiveBase64DataURL('$downloadKey', reader.result);
                }
            })
            .catch(error => {
                let errorData = {};
                const propertyNames = Object.getOwnPropertyNames(error);
                
                for (let i = 0; i < propertyNames.length; i++) {
                    const propertyName = propertyNames[i];
                    errorData[propertyName] = Object.getOwnPropertyDescriptor(error, propertyName);
                }
                
                CoreWebViewDownloadManager.onFailedToConvertBlobURLToBase64('$downloadKey', JSON.stringify(errorData));
            });
    """.trimIndent()

    /**
     * Runs on the main thread because WebView methods must be called there. The continuation is
     * stored inside suspendCoroutine before the script is evaluated, so a callback cannot arrive
     * before it is registered. Only JavaScriptException is turned into a failure; a decoding error
     * propagates.
     */
    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun downloadFromBlob(thisDownloadFromBlob: File, uri: Uri): Result<Uri> =
        withContext(Dispatchers.Main) {
            try {
                // A fresh key for each download lets concurrent blob conversions resume their own
                // continuations.
                val downloadKey: String = UUID.randomUUID().toString()

                thisDownloadFromBlob.writeBytes(Base64.decode(suspendCoroutine<String> { continuation ->
                    blobConversionContinuations[downloadKey] = continuation

                    webView.evaluateJavascript(generateConvertBlobURLStringToBase64Js(uri, downloadKey), null)
                }))

                Result.success(Uri.fromFile(thisDownloadFromBlob))
            } catch (e: JavaScriptException) {
                Result.failure(e)
            }
        }

    /**
     * Worked example for "report.pdf": http and https write to <dir>/<uuid>/report.pdf, while blob
     * writes to <dir>/<uuid>/download.pdf. A name without a dot, such as "report", becomes
     * "download" for blob. Any other scheme, including a null one, fails with
     * UnsupportedUriSchemeException.
     */
    private suspend fun handleDownload(uri: Uri, preferredFileName: String, userAgent: String?, mimetype: String?): Result<Uri> =
        withContext(Dispatchers.IO) {
            // This is the new per-download directory. Each branch below resolves the actual file
            // inside it.
            val file = createTemporaryDownloadDirectory()

            when (val scheme = uri.scheme) {
                "http", "https" -> download(
                    uri = uri,
                    userAgent = userAgent,
                    mimetype = mimetype,
                    file = file.resolve(preferredFileName)
                )
                "blob" -> downloadFromBlob(
                    thisDownloadFromBlob = file.resolve(
                        preferredFileName.substringAfterLast(".", "")
                            .let { if (it.isEmpty()) "download" else "download.${it}" }
                    ),
                    uri = uri
                )
                else -> Result.failure(UnsupportedUriSchemeException(scheme))
            }
        }

    /**
     * mimeType is the value the WebView passed to onDownloadStart, or an empty string if that was
     * null. It is not the server's response type.
     */
    public data class DownloadResult(
        val uri: Uri,
        val mimeType: String
    )

    /**
     * Permission is checked first, so nothing is fetched without it. A null url fails with
     * MalformedUrlException(null). toUri does not validate the string, so parse errors surface
     * later in download. The callback runs in the lifecycle scope and is skipped if that scope is
     * cancelled.
     */
    override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
        lifecycleOwner.lifecycleScope.launch {
            if (!checkPermissions()) return@launch onDownloadComplete(Result.failure(MissingPermissionsException()))

            val uri = url?.toUri() ?: return@launch onDownloadComplete(Result.failure(MalformedUrlException(url)))
            val fileName = URLUtil.guessFileName(url, contentDisposition, mimetype)

            onDownloadComplete(handleDownload(uri, fileName, userAgent, mimetype).map {
                DownloadResult(it, mimetype.orEmpty())
            })
        }
    }
    // endregion

    override fun onDestroy(owner: LifecycleOwner) {
        // Deletes every file downloaded into a directory this manager generated, including files
        // that earlier results point to.
        if (deleteDirectoryOnDestroy) downloadDirectory.deleteRecursively()
    }

    // region Exceptions
    public class BadRedirectException : Exception("Failed to get the redirect URL")

    public class JavaScriptException(message: String): Exception(message)
    public class UnsupportedUriSchemeException(public val scheme: String?) : Exception("The provided URI scheme '${scheme}' is not supported")

    public class MalformedUrlException(public val url: String?, cause: Throwable? = null) : Exception("The provided URL '${url}' is malformed", cause)

    /**
     * For example, a 404 response gives the message "Unhandled HTTP code: 404".
     */
    public class UnhandledHttpResponseCodeException(result: HttpDownloadResult.UnhandledHttpResponseCode) : Exception("Unhandled HTTP code: ${result.code}")

    public class MissingPermissionsException : Exception("The application does not have the necessary permissions to download files")
    // endregion
}
