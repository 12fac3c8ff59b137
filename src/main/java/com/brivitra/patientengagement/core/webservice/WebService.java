/*
 * Holds one request's URL, user agent, parameters, headers, processors and listeners, and is the
 * descriptor WebServiceTask reads. Callers set these and then call run. run makes a new task,
 * applies any timeout and clears the cached body, then starts the task on the shared thread pool
 * or the serial executor. The task asks for the query, headers, length and body, hands the
 * response stream to the response processor, and reports through onComplete or onError. The body
 * is encoded once per run and cached, so the Content-Type, the length and the bytes written all
 * come from the same encoding.
 */
package com.brivitra.patientengagement.core.webservice;

import android.os.AsyncTask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.processor.IWebRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One HTTP request: its URL, headers and parameters, the processors that encode the parameters
 * and read the response, and the listeners told of the result. {@link #run()} sends it on a
 * background thread through {@link WebServiceTask}; the listeners are called on the main thread.
 */
public class WebService<T> implements IWebService<T>, IWebServiceTaskDescriptor<T> {

    private static final String USER_AGENT_HEADER = "User-Agent";
    private static final String CONTENT_TYPE_HEADER = "Content-Type";
    private static final String ACCEPT_HEADER = "Accept";

    private String _url;
    private String _userAgent;
    private IWebRequestProcessor _requestProcessor;
    private IWebResponseProcessor<T> _responseProcessor;
    /**
     * A LinkedHashMap keeps parameters in the order they are added, which is the order of the
     * query pairs and the JSON fields. Adding a name twice replaces its value but keeps its first
     * position.
     */
    private final Map<String, Object> _parameters = new LinkedHashMap<>();
    /**
     * Headers the caller set. getRequestHeaders copies them before adding the generated ones, so a
     * send never changes this map.
     */
    private final HashMap<String, String> _headers = new HashMap<>();
    private OnWebServiceCompleteListener<T> _completeListener;
    private OnWebServiceErrorListener _errorListener;
    private boolean _isThreaded;
    /**
     * Null means no timeout was set, and run then leaves the task's timeout as it is.
     */
    private Integer _timeout;
    /**
     * Cache of the encoded body. run resets it, so parameters added between runs are encoded
     * again.
     */
    private byte[] _requestBody;

    /**
     * @param isThreaded run alongside other requests rather than one after the other
     */
    public WebService(boolean isThreaded) {
        _isThreaded = isThreaded;
    }

    public String getUrl() {
        return _url;
    }

    public void setUrl(String url) {
        _url = url;
    }

    public String getUserAgent() {
        return _userAgent;
    }

    public void setUserAgent(String userAgent) {
        _userAgent = userAgent;
    }

    public IWebRequestProcessor getRequestProcessor() {
        return _requestProcessor;
    }

    public void setRequestProcessor(IWebRequestProcessor requestProcessor) {
        _requestProcessor = requestProcessor;
    }

    public IWebResponseProcessor<T> getResponseProcessor() {
        return _responseProcessor;
    }

    public void setResponseProcessor(IWebResponseProcessor<T> responseProcessor) {
        _responseProcessor = responseProcessor;
    }

    /**
     * Adds a request parameter; a null value is sent as null in a JSON body and empty in a query.
     */
    @Override
    public WebService<T> addParameter(@NonNull String name, @Nullable Object value) {
        _parameters.put(name, value);
        return this;
    }

    /**
     * Adds a request header; a null value leaves the header out.
     */
    public void addHeader(@NonNull String name, @Nullable String value) {
        if (value == null) {
            _headers.remove(name);
        } else {
            _headers.put(name, value);
        }
    }

    @Override
    public WebService<T> setCompleteListener(OnWebServiceCompleteListener<T> listener) {
        _completeListener = listener;
        return this;
    }

    @Override
    public WebService<T> setErrorListener(OnWebServiceErrorListener listener) {
        _errorListener = listener;
        return this;
    }

    @Override
    public void setIsThreaded(boolean isThreaded) {
        _isThreaded = isThreaded;
    }

    @Override
    public void setTimeout(int timeoutMs) {
        _timeout = timeoutMs;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        WebServiceTask<T> task = new WebServiceTask<>();
        if (_timeout != null) {
            task.setTimeout(_timeout);
        }
        // Clearing the cache before the task starts makes a reused WebService encode its current
        // parameters.
        _requestBody = null;
        // THREAD_POOL_EXECUTOR lets this request run alongside others. Plain execute uses
        // AsyncTask's serial executor, so such requests run one after another.
        if (_isThreaded) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, this);
        } else {
            task.execute(this);
        }
    }

    // IWebServiceTaskDescriptor

    @Override
    public String getQueryParams() {
        return _requestProcessor == null ? null : _requestProcessor.getQueryParams(_parameters);
    }

    @Override
    public HashMap<String, String> getRequestHeaders() {
        HashMap<String, String> headers = new HashMap<>(_headers);
        // A non-blank user agent replaces any User-Agent header the caller added.
        if (!StringUtils.isNullOrWhiteSpace(_userAgent)) {
            headers.put(USER_AGENT_HEADER, _userAgent);
        }
        // Content-Type is set only when there is a body, so a query-only request sends none.
        if (_requestProcessor != null && hasPostBody() && _requestProcessor.getContentType() != null) {
            headers.put(CONTENT_TYPE_HEADER, _requestProcessor.getContentType());
        }
        // Accept comes from the response processor only when the caller set none, so an explicit
        // Accept wins.
        if (_responseProcessor != null && !headers.containsKey(ACCEPT_HEADER)) {
            headers.put(ACCEPT_HEADER, _responseProcessor.getMimeType());
        }
        return headers;
    }

    private byte[] getRequestBody() {
        // Encodes at most once per run, and hasPostBody, getRequestLength and
        // populateRequestContent all read this cache. A processor that returns null, such as the
        // query-string one, is asked again on each call.
        if (_requestBody == null && _requestProcessor != null) {
            _requestBody = _requestProcessor.getRequestBody(_parameters);
        }
        return _requestBody;
    }

    @Override
    public boolean hasPostBody() {
        return getRequestBody() != null;
    }

    @Override
    public int getRequestLength() {
        byte[] body = getRequestBody();
        return body == null ? 0 : body.length;
    }

    @Override
    public void populateRequestContent(OutputStream outputStream) throws IOException {
        byte[] body = getRequestBody();
        if (body != null) {
            outputStream.write(body);
            outputStream.flush();
        }
        // The stream is closed even when there is no body, so a request of zero length still ends
        // its output.
        outputStream.close();
    }

    @Override
    public T handleResponseContent(InputStream inputStream, Map<String, List<String>> responseHeaders) throws IOException, WebServiceFailedException {
        if (_responseProcessor == null) {
            // A missing processor is reported as a parsing error naming the URL, before the stream
            // is read.
            throw new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, "No response processor for " + _url);
        }
        try {
            return _responseProcessor.getResponse(inputStream, responseHeaders);
        } finally {
            inputStream.close();
        }
    }

    @Override
    public void onComplete(T response) {
        if (_completeListener != null) {
            _completeListener.onWebServiceComplete(response);
        }
    }

    @Override
    public void onError(WebServiceFailedException exception) {
        if (_errorListener != null) {
            // A null exception is replaced by an unknown error whose message is the URL, so the
            // listener always receives an object. With no listener set, the failure is dropped.
            _errorListener.onWebServiceError(exception != null ? exception
                    : new WebServiceFailedException(WebServiceExceptionType.WebUnknownError, _url));
        }
    }
}
