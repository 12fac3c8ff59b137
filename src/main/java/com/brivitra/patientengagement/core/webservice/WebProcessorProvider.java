/*
 * Maps a declared request or response format to a new processor instance on each call. A JSON
 * request gets the body encoder, and Get or any other value gets the query-string encoder. Every
 * response format gets the JSON response processor, which receives the user context only through
 * the three-argument form.
 */
package com.brivitra.patientengagement.core.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat;
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

/**
 * Gives the request and response processors for the formats a request declares.
 */
public final class WebProcessorProvider {

    private WebProcessorProvider() {
    }

    @NonNull
    public static IWebRequestProcessor getRequestProcessor(@NonNull RequestFormat format) {
        switch (format) {
            case JSON:
                return new JsonRequestProcessor();
            case Get:
            // Any request format not listed falls through to the query-string processor, so its
            // parameters are sent in the query with no body.
            default:
                return new GetRequestProcessor();
        }
    }

    @NonNull
    public static <T> IWebResponseProcessor<T> getResponseProcessor(@NonNull ResponseFormat format, @NonNull Class<T> responseClass) {
        // Passes a null context, so this form suits requests made with no user; see the
        // three-argument form.
        return getResponseProcessor(format, responseClass, null);
    }

    /**
     * @param context the user whose server answers, so that a refreshed token in the response is
     *                kept; null for requests made before sign-in
     */
    @NonNull
    public static <T> IWebResponseProcessor<T> getResponseProcessor(@NonNull ResponseFormat format, @NonNull Class<T> responseClass, @Nullable UserContext context) {
        switch (format) {
            case JSON:
            // ResponseFormat has only JSON, and the default makes any later value read as JSON
            // too.
            default:
                return new MyChartJsonResponseProcessor<>(responseClass, context);
        }
    }
}
