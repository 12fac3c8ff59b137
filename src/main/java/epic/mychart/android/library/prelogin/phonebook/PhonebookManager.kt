/*
 * Supplies the list of web servers (the phonebook) to a GetPhonebookCallback. It can take that
 * list from a custom server list, from the single configured app server, from a dated JSON
 * endpoint backed by a local PhonebookStore, or from a plain XML list handled by
 * WebServerResultCallback. getPhonebook picks the path. fetchPhonebook sends the stored date for
 * the URL, and cachePhonebookResponse either reuses stored entries or parses new XML into per-org
 * entries and saves them. The current-URL preference names whose stored entries are valid, and
 * cachedPhonebook is rebuilt from the store whenever it has been set to null. initialize must run
 * first, because every store call is skipped while cacheStore is null.
 */
package epic.mychart.android.library.prelogin.phonebook

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.webservice.UserAgentProvider
import com.brivitra.patientengagement.core.webservice.WebProcessorProvider
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.OrgIdStore
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.preferences.NamedUrl
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.CustomAsyncTask
import epic.mychart.android.library.utilities.ObjectXmlParser
import java.io.StringReader
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

/**
 * Used to retrieve phonebook data from web services and/or storage.
 */
object PhonebookManager {
    /**
     * Child of the process lifecycle job, so launched work is cancelled with that scope;
     * SupervisorJob keeps one failed launch from cancelling the others, and all work runs on the
     * IO dispatcher.
     */
    private val scope: CoroutineScope = CoroutineScope(
        SupervisorJob(ProcessLifecycleOwner.get().lifecycleScope.coroutineContext.job)
                + Dispatchers.IO
    )

    /**
     * Stays null if PhonebookStore construction throws; store reads and writes are then skipped,
     * and cachePhonebookResponse throws instead.
     */
    private var cacheStore: PhonebookStore? = null
    /**
     * Holds the list built from stored entries or from a loaded XML list; setting it to null makes
     * the next getCachedPhonebook call rebuild it from the store.
     */
    private var cachedPhonebook: DeviceListData<WebServer>? = null
    private const val cacheUrlPrefKey = "PHONEBOOK_CACHE_CURRENT_URL"

    /**
     * Creates the phonebook cache store for the given application.
     */
    @JvmStatic
    fun initialize(application: Application) {
        // A failure is only printed, leaving cacheStore null rather than crashing startup.
        try {
            cacheStore = PhonebookStore(application)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    internal fun setCachedPhonebook(phonebook: DeviceListData<WebServer>?) { cachedPhonebook = phonebook }

    /**
     * Receives the metadata map of a loaded server list; no processing is done here.
     */
    internal fun handlePhonebookMetadata(metadata: Map<*, *>?) {}

    /**
     * Returns the URL for the phonebook we should have cached.
     */
    private fun getCurrentUrl() = AppSettings.getString(cacheUrlPrefKey, null)
    /**
     * Saves the URL for the phonebook we should have cached.
     */
    internal fun setCurrentUrl(url: String?) {
        // Null means no stored phonebook is current: getCachedPhonebook then returns only an
        // in-memory list, and fetchPhonebook treats any URL as changed.
        AppSettings.setString(cacheUrlPrefKey, url)
    }

    /**
     * Clears the in-memory list, then calls refreshCache for the current URL on the IO scope; with
     * no current URL the store is not touched.
     */
    @JvmStatic
    fun loadCachedPhonebookAsync() = scope.launch {
        setCachedPhonebook(null)
        getCurrentUrl()?.let { cacheStore?.refreshCache(it) }
    }

    /**
     * Get the phonebook from the web, and call a callback.
     *
     * @param context Context used to look up the configured server.
     * @param getPhonebookCallback Callback to receive the phonebook or error.
     */
    @JvmStatic
    @JvmOverloads
    fun getPhonebook(
        context: Context?,
        getPhonebookCallback: GetPhonebookCallback,
        forceRefresh: Boolean = false
    ) {
        // A configured server ends the lookup early unless forceRefresh is set.
        val appServer = WebServer.getServer(context)
        val isInternal = getApplicationApi()?.isInternalBuild == true

        // Custom server mode takes precedence: the list comes from the saved custom URL, with
        // appServer merged in by WebServerResultCallback, and a null URL yields an empty list.
        if (WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK == WebServer.getCustomServerType()) {
            loadWebServers(
                AppSettings.getString(MyChartManager.sPrefKeyCustomServerUrl),
                getPhonebookCallback,
                appServer
            )
        } else if (appServer != null && !forceRefresh) {
            // If app server
            val deviceListData = DeviceListData<WebServer>(1).also {
                it.objectList.add(appServer)
            }
            // Records the app server's org id and reports a one-entry list as not cached.
            OrgIdStore.save(appServer.orgId)
            getPhonebookCallback.onGetPhonebook(deviceListData, false)
        } else if (!isInternal) {
            // Non-internal builds always use the production endpoint and file name; only internal
            // builds reach loadPhonebook, which honours the configured phonebook preference.
            scope.launch {
                fetchPhonebook(
                    "https://phonebook2.example/app/web/Phonebook/GetPhonebook",
                    "https://phonebook2.example/app/orginfo.xml",
                    "orginfo.xml",
                    getPhonebookCallback
                )
            }
        } else {
            scope.launch {
                loadPhonebook(
                    getPhonebookCallback
                )
            }
        }
    }

    /**
     * Clears the current-URL preference only when it names this url, so clearing another URL
     * leaves the active stored phonebook in place.
     */
    @JvmStatic
    internal suspend fun clearCacheFor(url: String) {
        cachedPhonebook = null
        cacheStore?.refreshCache(url)
        if (url == getCurrentUrl())
            setCurrentUrl(null)
    }

    /**
     * The !! throws if the preference is null; a blank value falls back to NamedUrl.defaultUrl.
     */
    private suspend fun loadPhonebook(callback: GetPhonebookCallback) {
        var urlStr = AppSettings.getString(MyChartManager.sPrefKeyPhoneBook)!!
        if (urlStr.isBlank())
            urlStr = NamedUrl.defaultUrl
        // Takes the text after the last slash: ".../orginfo-qa.xml" gives "orginfo-qa.xml" and the
        // QA endpoint, and a string with no slash is used whole (index -1 + 1 = 0); any other name
        // is loaded directly as XML.
        val file = urlStr.substring(urlStr.lastIndexOf('/') + 1)
        when (file) {
            "orginfo.xml" -> fetchPhonebook(
                "https://phonebook2.example/app/web/Phonebook/GetPhonebook",
                urlStr,
                file,
                callback
            )
            "orginfo-dev.xml", "orginfo-qa.xml" -> fetchPhonebook(
                "https://phonebook-qa.example/PhonebookCache/Phonebook/GetPhonebook",
                urlStr,
                file,
                callback
            )
            else -> loadWebServers(urlStr, callback)
        }
    }

    private suspend fun fetchPhonebook(
        phonebookEndpoint: String,
        url: String,
        file: String,
        callback: GetPhonebookCallback
    ) {
        // Review and demo modes skip the endpoint and load the URL as plain XML.
        if (isReviewOrDemoMode()) {
            return loadWebServers(url, callback)
        }

        // A URL other than the current one means stored entries belong to another phonebook, so
        // this result must replace them.
        val forceRefresh = url != getCurrentUrl()
        // Sends the stored date for this URL; a reply flagged isCached is then answered from the
        // store rather than from new XML.
        val date = cacheStore?.getCachedDate(url).orEmpty()
        val uri = Uri.Builder().apply {
            encodedPath(phonebookEndpoint)
            appendQueryParameter("date", date)
            appendQueryParameter("filename", file)
            // Adds the restricting query flag when the app-submission check passes and custom
            // servers are disabled, matching the filter in WebServerResultCallback.
            if (MyChartManager.isEpicSubmittedApp() && getApplicationApi()?.isCustomServerEnabled == false) {
                appendQueryParameter("getOnlyMyChartCentralAuthorityPhonebook", "true")
            }
        }
        val response = requestPhonebook(uri.build().toString())

        // Null means the request failed (the error listener resumes with null), so the URL is
        // loaded as plain XML instead.
        if (response == null) {
            return loadWebServers(url, callback)
        }

        // Parsing orgXml first makes malformed or orgId-less org XML throw before anything is
        // saved; any failure clears this URL's stored data and falls back to loading the XML
        // directly.
        try {
            parseOrgMap(response.orgXml)
            val cached = cachePhonebookResponse(response, url, forceRefresh)
            callback.onGetPhonebook(cached, response.isCached, forceRefresh)
        } catch (ex: Exception) {
            clearCacheFor(url)
            loadWebServers(url, callback)
        }
    }

    /**
     * Bridges the listener-based WebService into a suspend call: completion resumes with the
     * parsed response and any error resumes with null.
     */
    private suspend fun requestPhonebook(url: String): GetPhonebookResponse? =
        suspendCoroutine { continuation ->
            WebService<GetPhonebookResponse>(true).apply {
                setUrl(url)
                setUserAgent(UserAgentProvider.getInstance().getUserAgentString())
                setRequestProcessor(WebProcessorProvider.getRequestProcessor(RequestFormat.Get))
                setResponseProcessor(
                    MyChartJsonResponseProcessor(
                        GetPhonebookResponse::class.java,
                        null
                    )
                )
                setCompleteListener(ResponseCompleteListener(continuation))
                    .setErrorListener(ResponseErrorListener(continuation))
                    .run()
            }
        }

    /**
     * With isCached, no new XML is used: a URL change only clears the in-memory list and marks url
     * current. Otherwise url is marked current before the parsed entries are saved with the
     * response date and completeness flag. That order matters because getCachedPhonebook reads
     * entries for the current URL. A null rebuild throws, which fetchPhonebook turns into a cache
     * clear and fallback.
     */
    private suspend fun cachePhonebookResponse(
        response: GetPhonebookResponse,
        url: String,
        forceRefresh: Boolean
    ): DeviceListData<WebServer> {
        if (response.isCached) {
            if (forceRefresh) {
                cachedPhonebook = null
                setCurrentUrl(url)
            }
            return getCachedPhonebook()
                ?: throw Exception("Cached phonebook is null despite cache being valid")
        }

        val cache = cacheStore ?: throw Exception("Unexpected SQLLite error")

        setCurrentUrl(url)
        val hash = parseOrgMap(response.xml)
        if (hash != null) {
            cache.saveEntries(url, hash, response.date, response.isComplete)
        }

        cachedPhonebook = null
        return getCachedPhonebook()
            ?: throw Exception("Cached phonebook is null after parsing")
    }

    /**
     * Splits the XML into one entry per webserver element (matched ignoring case), keyed by its
     * orgId text and holding the element re-serialised from tag names and text only, so attributes
     * are dropped. Example: <webserver><orgId>12</orgId><name>A &amp; B</name></webserver> maps
     * "12" to the same string. A later duplicate orgId overwrites the earlier entry, a webserver
     * without orgId text throws, and null input returns null.
     */
    @Throws(Exception::class)
    fun parseOrgMap(xml: String?): Map<String, String>? {
        if (xml == null) return null

        val hashMap = mutableMapOf<String, String>()

        val parser = XmlPullParserFactory.newInstance().newPullParser().apply {
            setInput(StringReader(xml))
        }
        val sb = StringBuilder()
        var event = parser.eventType
        var orgId: String? = null
        var insideWebServer = false

        while (event != XmlPullParser.END_DOCUMENT) {
            val name = parser.name
            when (event) {
                XmlPullParser.START_TAG -> {
                    if (name.equals("webserver", ignoreCase = true)) {
                        sb.clear()
                        insideWebServer = true
                    }
                    // The orgId text is read ahead here so it is captured; the loop's next() then
                    // lands on its end tag, so that text is not appended twice.
                    if (insideWebServer) {
                        sb.append("<" + name + ">")
                        if (name.equals("orgId", ignoreCase = true)) {
                            parser.next()
                            orgId = parser.text
                            sb.append(orgId ?: throw Exception("orgID cannot be null"))
                        }
                    }
                }
                XmlPullParser.TEXT -> {
                    if (insideWebServer) {
                        val text = parser.text
                        // The parser unescapes text, so & is escaped again so the stored fragment
                        // can be parsed as XML later.
                        val escapedText = text.replace("&", "&amp;")
                        sb.append(escapedText)
                    }
                }
                XmlPullParser.END_TAG -> {
                    if (insideWebServer) {
                        sb.append("</" + name + ">")
                        if (name.equals("webserver", ignoreCase = true)) {
                            // A closing webserver tag stores the collected fragment under its
                            // orgId and resets state for the next element.
                            hashMap[orgId ?: throw Exception("orgID cannot be null")] = sb.toString()
                            insideWebServer = false
                            orgId = null
                        }
                    }
                }
            }
            event = parser.next()
        }

        return hashMap
    }

    internal fun loadWebServers(
        urlStr: String?,
        callback: GetPhonebookCallback,
        appServer: WebServer? = null
    ) {
        // A null URL reports an empty, non-cached list; otherwise CustomAsyncTask loads the URL
        // and WebServerResultCallback handles the text or the error.
        if (urlStr == null) {
            callback.onGetPhonebook(DeviceListData<WebServer>(), false)
        } else {
            CustomAsyncTask(WebServerResultCallback(appServer, callback, urlStr))
                .execute(urlStr, 500)
        }
    }

    /**
     * Returns the in-memory list if set. Otherwise, with a current URL, it blocks the caller for
     * up to 1000 ms while reading stored entries, wraps them in an ArrayOfWebserver root and
     * parses WebServer objects into cachedPhonebook. A timeout, missing store or missing entries
     * leaves the result null.
     */
    @JvmStatic
    fun getCachedPhonebook(): DeviceListData<WebServer>? {
        cachedPhonebook?.let { return it }
        val url = getCurrentUrl() ?: return null

        runBlocking(Dispatchers.IO) {
            withTimeoutOrNull(1000) {
                cacheStore?.getEntries(url)
            }
        }?.also { cachedList ->
            cachedPhonebook =
                ObjectXmlParser.parse(
                    "<ArrayOfWebserver>${cachedList.joinToString("")}</ArrayOfWebserver>",
                    "WebServer",
                    WebServer::class.java
                )
        }

        return cachedPhonebook
    }

    private fun isReviewOrDemoMode(): Boolean {
        if (MyChartManager.isAppReviewModeEnabled()) return true
        return getApplicationApi()?.isDemoModeEnabled == true
    }

    /**
     * isCached tells the receiver the list came from stored data; forceRefresh is true only from
     * fetchPhonebook after the phonebook URL changed.
     */
    interface GetPhonebookCallback {
        fun onPhonebookError(errorInfo: ErrorInfo)

        fun onGetPhonebook(
            deviceListData: DeviceListData<WebServer>,
            isCached: Boolean,
            forceRefresh: Boolean = false
        )
    }
}
