/*
 * Encodes the parameters as a URL query string in map order and gives no body and no Content-Type,
 * so the request goes without a body.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Collection;
import java.util.Map;

/**
 * Sends the parameters in the query string of a GET request; a collection value is sent once per
 * element.
 */
public class GetRequestProcessor implements IWebRequestProcessor {

    @Nullable
    @Override
    public String getQueryParams(@NonNull Map<String, Object> parameters) {
        // An empty map gives null rather than an empty string, so no query is appended.
        if (parameters.isEmpty()) {
            return null;
        }
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, Object> parameter : parameters.entrySet()) {
            Object value = parameter.getValue();
            if (value instanceof Collection) {
                // Each element becomes its own pair: Ids=[1,2] gives Ids=1&Ids=2. An empty
                // collection adds nothing, and a null element is sent as the text "null".
                for (Object element : (Collection<?>) value) {
                    builder.appendQueryParameter(parameter.getKey(), String.valueOf(element));
                }
            } else {
                // A null value is sent as an empty value, giving "Name=" in the query.
                builder.appendQueryParameter(parameter.getKey(), value == null ? "" : String.valueOf(value));
            }
        }
        // Uri.Builder percent-encodes names and values, and getEncodedQuery returns the query
        // without the leading question mark.
        return builder.build().getEncodedQuery();
    }

    @Nullable
    @Override
    public byte[] getRequestBody(@NonNull Map<String, Object> parameters) {
        return null;
    }

    @Nullable
    @Override
    public String getContentType() {
        return null;
    }
}
