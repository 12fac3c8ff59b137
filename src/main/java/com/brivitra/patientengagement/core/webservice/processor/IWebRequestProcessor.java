package com.brivitra.patientengagement.core.webservice.processor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Turns a request's parameters into its query string and body.
 */
public interface IWebRequestProcessor {

    /**
     * @return the encoded query string, or null when the parameters are not sent in the query
     */
    @Nullable
    String getQueryParams(@NonNull Map<String, Object> parameters);

    /**
     * @return the request body, or null for a request without one
     */
    @Nullable
    byte[] getRequestBody(@NonNull Map<String, Object> parameters);

    /**
     * @return the Content-Type of the body, or null for a request without one
     */
    @Nullable
    String getContentType();
}
