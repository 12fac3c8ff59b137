/*
 * Serialises the whole parameter map as one JSON object with the shared Gson and sends it as a
 * UTF-8 body, giving no query string.
 */
package com.brivitra.patientengagement.core.webservice.processor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.GsonUtil;

import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the parameters as one JSON object in the body of a POST request.
 */
public class JsonRequestProcessor implements IWebRequestProcessor {

    /**
     * The charset in this header matches the UTF-8 bytes that getRequestBody produces.
     */
    private static final String CONTENT_TYPE_JSON = "application/json; charset=utf-8";

    @Nullable
    @Override
    public String getQueryParams(@NonNull Map<String, Object> parameters) {
        return null;
    }

    @NonNull
    @Override
    public byte[] getRequestBody(@NonNull Map<String, Object> parameters) {
        // Field order follows the map, so Platform then VideoName gives
        // {"Platform":…,"VideoName":…}. How null values appear depends on the Gson that GsonUtil
        // returns.
        return GsonUtil.getGson().toJson(parameters).getBytes(StandardCharsets.UTF_8);
    }

    @NonNull
    @Override
    public String getContentType() {
        return CONTENT_TYPE_JSON;
    }
}
