package com.brivitra.patientengagement.core.webservice;

/**
 * A prepared web service request: set its listeners and run it; the listeners are called on the
 * main thread.
 */
public interface IWebService<T> {

    IWebService<T> setCompleteListener(OnWebServiceCompleteListener<T> listener);

    IWebService<T> setErrorListener(OnWebServiceErrorListener listener);

    /**
     * Adds a request parameter; see {@link WebService#addParameter}.
     */
    IWebService<T> addParameter(String name, Object value);

    /**
     * @param isThreaded run alongside other requests rather than one after the other
     */
    void setIsThreaded(boolean isThreaded);

    /**
     * @param timeoutMs connect and read timeout in milliseconds (at least 1000)
     */
    void setTimeout(int timeoutMs);

    void run();
}
