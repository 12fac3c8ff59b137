package epic.mychart.android.library.utilities

import android.os.Handler
import android.os.Looper
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Runs one request to a web address or to the organization's XML web services off the main
 * thread and hands the result to the callback on the main thread.
 */
class CustomAsyncTask<T>(private val callback: ResultCallback<T>) {

    /** The web service namespace a request belongs to: its path on the server and its XML namespace. */
    enum class Namespace(val path: String, val uri: String) {
        MyChart_2014_Service("api/2014", "urn:Epic-com:MyChartMobile.2014.Services")
    }

    private var namespace: Namespace = Namespace.MyChart_2014_Service

    fun setNamespace(namespace: Namespace) {
        this.namespace = namespace
    }

    /** Downloads the text at [url], starting after [delayMillis]. */
    fun execute(url: String, delayMillis: Int) {
        run(delayMillis.toLong()) {
            val request = Request.Builder().url(url).get().build()
            @Suppress("UNCHECKED_CAST")
            load(request) as T
        }
    }

    /** Posts the XML body to the web service [requestName] and hands back the response text. */
    fun sendRequest(requestName: String, xmlBody: String?, sessionToken: String?) {
        run(0) {
            @Suppress("UNCHECKED_CAST")
            load(serviceRequest(requestName, xmlBody, sessionToken)) as T
        }
    }

    /**
     * Calls the web service [requestName] and reads every [itemTag] element of the response into
     * a [cls] object. The response's Status goes into the list's metadata.
     */
    fun sendListRequest(requestName: String, xmlBody: String?, cls: Class<*>, itemTag: String) {
        run(0) {
            val response = load(serviceRequest(requestName, xmlBody, null))
            val list: DeviceListData<Any> = ObjectXmlParser.parse<Any?>(response, itemTag, cls) as? DeviceListData<Any>
                ?: DeviceListData()
            ObjectXmlParser.readValue(response, "Status")?.let { list.metadata["Status"] = it }
            @Suppress("UNCHECKED_CAST")
            list as T
        }
    }

    private fun serviceRequest(requestName: String, xmlBody: String?, sessionToken: String?): Request {
        val baseUrl = MyChartManager.getUrlForWebServices() ?: throw IOException("No server is set up")
        val builder = Request.Builder().url(baseUrl.trimEnd('/') + "/" + namespace.path + "/" + requestName)
        if (xmlBody == null) {
            builder.get()
        } else {
            builder.post(xmlBody.toRequestBody("text/xml; charset=utf-8".toMediaType()))
        }
        if (!sessionToken.isNullOrEmpty()) {
            builder.header("Authorization", "Bearer $sessionToken")
        }
        return builder.build()
    }

    private fun load(request: Request): String {
        OkHttpClientSingleton.getClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} from ${request.url}")
            return response.body?.string() ?: ""
        }
    }

    private fun run(delayMillis: Long, work: () -> T) {
        val mainThread = Handler(Looper.getMainLooper())
        executor.schedule({
            try {
                val result = work()
                mainThread.post { callback.onSuccess(result) }
            } catch (e: IOException) {
                mainThread.post { callback.onPhonebookError(ErrorInfo(e)) }
            } catch (e: RuntimeException) {
                mainThread.post { callback.onPhonebookError(ErrorInfo(e)) }
            }
        }, delayMillis, TimeUnit.MILLISECONDS)
    }

    private companion object {
        val executor = Executors.newScheduledThreadPool(2)
    }
}
