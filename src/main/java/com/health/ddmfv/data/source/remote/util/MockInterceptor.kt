package com.health.ddmfv.data.source.remote.util

import com.health.ddmfv.data.source.sharedpreference.Preferences
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import timber.log.Timber

/**
 * Routes each call by the "mockJson" preference: mock JSON instead of a real response, a stripped
 * request to the mockable API, or the request unchanged.
 */
class MockInterceptor : Interceptor {
    /**
     * Last response handed on. It is left to its caller to close (Retrofit closes each body once
     * it has read it): the one client serves calls side by side.
     */
    lateinit var response: okhttp3.Response

    /**
     * Query, headers and port are dropped; a request with any body becomes a POST of "{}", one
     * without becomes a GET.
     */
    private fun toStrippedRequest(originalRequest: Request): Request {
        val urlWithoutQuery = originalRequest.url.toBuilderWithoutQuery().toString()

        return Request.Builder().url(urlWithoutQuery).apply {
            if (originalRequest.body != null) {
                post("{}".toRequestBody("application/json".toMediaType()))
            }
        }.build()
    }

    // The previous response stays open: closing it before the next call cut off a body that
    // another call was still reading (a location search's answer, when the suggestions' call
    // went out beside it, failed as an IO error and the list showed none).
    private fun Interceptor.Chain.proceedLeavingPreviousOpen(request: Request): Response {
        return proceed(request).newBuilder().build()
    }

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        var request = chain.request()
        val mockJson = Preferences.getBoolean("mockJson")

        return if (mockJson) {
            Timber.d("----Response From Mock-----")
            "https://dev-server.example/".toHttpUrlOrNull()?.host?.let {
                val newUrl = request.url.newBuilder().host(it).build()
                request = request.newBuilder().url(newUrl).build()
            }

            val responseString = MockJsonLoader.mockFileFor(request.url.toUri().toString())
            // No request reaches the server: the response is built from the mock file, and the
            // body is empty when no mock file matches.
            return Response.Builder()
                .request(request)
                .code(200)
                .protocol(Protocol.HTTP_2)
                .message(responseString)
                .body(responseString.toByteArray().toResponseBody("application/json".toMediaType()))
                .addHeader("content-type", "application/json")
                .build()
        } else {
            if (request.url.toString().contains("https://mock-api.example/")) {
                Timber.d("----Response From mockable Rest Api-----")
                val strippedResponse = chain.proceedLeavingPreviousOpen(toStrippedRequest(request))
                response = strippedResponse
                return strippedResponse
            } else {
                Timber.d("----Response From Actual Rest Api-----")
                val actualResponse = chain.proceedLeavingPreviousOpen(request)
                response = actualResponse
                return actualResponse
            }
        }

    }

}
