package com.brivitra.patientengagement.core.webservice.processor;

import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 * Reads a response body into the object the caller expects.
 */
public interface IWebResponseProcessor<T> {

    T getResponse(InputStream inputStream, Map<String, List<String>> headerFields) throws WebServiceFailedException;

    /**
     * @return the media types this processor accepts, sent as the Accept header
     */
    default String getMimeType() {
        return "*/*";
    }
}
