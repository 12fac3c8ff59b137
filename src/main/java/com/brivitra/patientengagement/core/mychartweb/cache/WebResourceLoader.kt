package com.brivitra.patientengagement.core.mychartweb.cache

import android.os.Handler
import android.os.Looper
import android.webkit.WebResourceRequest
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton
import com.brivitra.patientengagement.core.utilities.DateUtil
import java.util.Calendar
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Loader for web resources
 */
internal class WebResourceLoader {
    /**
     * The queue is shared by all callers and keyed by request. Queueing an equal request before it
     * is processed replaces its earlier callback.
     */
    companion object {
        private const val ASYNC_RESOURCE_WAIT_TIME_MILLIS = 2000

        private var loadAsyncQueue = mutableMapOf<WebResourceRequest, (WebResource?) -> Unit>()
        private var isLoadingAsyncResources = LockBoolean(false)
        private var lastAsyncRequest: Date = Date()

        /**
         * This is true only after more than 2000 ms have passed since the latest loadResourceAsync
         * call. Each new request restarts that wait.
         */
        private fun canLoadAsyncResources(): Boolean = synchronized(this) {
            val currentTime = Date()
            (currentTime.time - lastAsyncRequest.time) > ASYNC_RESOURCE_WAIT_TIME_MILLIS
        }

        private fun startLoadingQueue() {
            // A new executor is created for each drain run and shut down once the run is handed
            // to it, so its thread ends with the run. The isLoadingAsyncResources flag keeps to
            // one run at a time.
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())

            executor.execute {
                var canLoadAnotherResource = true
                while (canLoadAnotherResource) {
                    val resource =
                        synchronized(loadAsyncQueue) {
                            loadAsyncQueue.keys.firstOrNull()
                        }
                    if (resource != null) {
                        while (!canLoadAsyncResources()) {
                            Thread.sleep(100)
                        }
                        val webResource = loadResource(resource)
                        synchronized(loadAsyncQueue) {
                            // The callback runs on this worker thread while the queue lock is
                            // held. The entry is removed only after the callback returns.
                            loadAsyncQueue[resource]?.invoke(webResource)
                            loadAsyncQueue.remove(resource)
                        }
                    } else {
                        canLoadAnotherResource = false
                    }
                }

                // On the main thread, a request queued after the loop found the queue empty starts
                // a new run; otherwise the flag is cleared and the next loadResourceAsync call
                // starts one.
                handler.post {
                    val hasQueuedResources = synchronized(loadAsyncQueue) {
                        loadAsyncQueue.isNotEmpty()
                    }
                    synchronized(isLoadingAsyncResources) {
                        isLoadingAsyncResources.lock = hasQueuedResources
                        if (hasQueuedResources) {
                            startLoadingQueue()
                        }
                    }
                }
            }
            executor.shutdown()
        }

        /**
         * Load a resource from the network serially. This is a blocking operation and will pause the current thread until a result has been loaded. If you need to load a huge amount of resources, it may be beneficial to load them asynchronously instead. The result and webResource will be null if there is no resource to return (for example, if loading from a network fails)
         * @param request The resource to load from the web
         * @return The loaded resource
         */
        fun loadResource(request: WebResourceRequest): WebResource? {
            val client: OkHttpClient = OkHttpClientSingleton.getClient()
            val okRequestBuilder = Request.Builder()
                .url(request.url.toString())
            for (header in request.requestHeaders.entries.iterator()) {
                okRequestBuilder.addHeader(header.key, header.value)
            }
            val okRequest = okRequestBuilder.build()
            try {
                val response = client.newCall(okRequest).execute()

                // Make sure the network response is valid
                val bodyResource = response.body ?: return null
                // A response with no body or no Content-Type gives null.
                val contentType = bodyResource.contentType()?.toString() ?: run {
                    response.close()
                    return null
                }

                // Set our headers based on the OkHttp response
                val headers = mutableMapOf<String, String>()

                // When a header name repeats, only its last value is kept.
                for (header in response.headers.iterator()) {
                    headers[header.first] = header.second
                }

                val currentTime = Calendar.getInstance()
                currentTime.time = Date()

                // The encoding is always recorded as "utf-8". loadedResourceISO is the local fetch
                // time, and getCacheExpiration adds max-age to it.
                val config =
                    WebResourceConfig(
                        request.url.toString(),
                        contentType,
                        "utf-8",
                        response.code,
                        response.message,
                        headers,
                        UUID.randomUUID().toString(),
                        DateUtil.getServerDateFormatFromDateTimeWithTimeZone(currentTime.time)
                    )

                // This reads the whole body into memory. Any exception or OutOfMemoryError below
                // makes the method return null.
                return WebResource(config, bodyResource.string())
            } catch (ignored: Exception) {
            } catch (oom: OutOfMemoryError) {
            }

            return null
        }

        /**
         * Load a resource from the network asynchronously.
         * @param request The resource to load from the web
         * @param onLoadedResource A callback to respond to the cached data when it is finished loading.
         * It is invoked on a background thread, with null if the loading was not successful
         */
        fun loadResourceAsync(
            request: WebResourceRequest,
            onLoadedResource: (WebResource?) -> Unit
        ) {
            // The callback is queued before the timestamp is updated and before the drain is
            // started, so a running loop will pick it up.
            synchronized(loadAsyncQueue) {
                loadAsyncQueue[request] = onLoadedResource
            }

            synchronized(this) {
                lastAsyncRequest = Date()
            }

            synchronized(isLoadingAsyncResources) {
                if (!isLoadingAsyncResources.lock) {
                    isLoadingAsyncResources.lock = true
                    startLoadingQueue()
                }
            }
        }
    }
}
