package com.brivitra.patientengagement.core.webservice;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What {@link WebServiceTask} needs to send a request and hand back its result.
 */
interface IWebServiceTaskDescriptor<T> {

    String getUrl();

    /**
     * @return the encoded query string to append to the URL, or null for none
     */
    String getQueryParams();

    HashMap<String, String> getRequestHeaders();

    boolean hasPostBody();

    int getRequestLength();

    void populateRequestContent(OutputStream outputStream) throws IOException, WebServiceFailedException;

    T handleResponseContent(InputStream inputStream, Map<String, List<String>> responseHeaders) throws IOException, WebServiceFailedException;

    void onComplete(T response);

    void onError(WebServiceFailedException exception);
}
