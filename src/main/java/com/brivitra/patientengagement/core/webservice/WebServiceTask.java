/*
 * Runs one HTTP request, described by a descriptor, on a background thread and hands either a
 * parsed result or a typed failure back on the UI thread. doInBackground checks the descriptor and
 * picks timeouts from its URL. runService appends the query params, adds headers and an optional
 * fixed-length body, connects, and maps the status code to a WebServiceFailedException type.
 * Plain-HTTP redirects are followed by calling runService again. WebServiceResponse carries the
 * descriptor with either the result or the error, and onPostExecute routes it to the descriptor's
 * onComplete or onError. setTimeout only has an effect if it is called before the task runs.
 */
package com.brivitra.patientengagement.core.webservice;

import android.net.Uri;
import android.os.AsyncTask;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

/**
 * Class which runs communication with the webservice as AsyncTask
 */
class WebServiceTask<T> extends AsyncTask<IWebServiceTaskDescriptor<T>, Void, WebServiceTask.WebServiceResponse<T>> {
    /**
     * Default connect and read timeout, used only when the URL matches none of the longer-timeout
     * requests below.
     */
    private static final int HTTP_RESPONSE_TIMEOUT = 15000; //Time in milliseconds
    /**
     * This header and the one below are added to every request by setRequestHeaders, ahead of any
     * descriptor headers.
     */
    private static final String COPYRIGHT_HEADER = "X-Epic-Copyright";
    private static final String COPYRIGHT_VALUE = "The contents of this message are copyrighted and confidential. Any use or reproduction of this message other than with Epic's MyChart is strictly prohibited";
    private static final String REQUESTED_WITH_HEADER = "X-Requested-With";
    /**
     * Per-task default timeout, read only on the last branch of doInBackground; setTimeout can
     * raise it or lower it to as little as 1000 ms.
     */
    private int _timeout = HTTP_RESPONSE_TIMEOUT;
    /**
     * The three constants below are matched with endsWith, and the feed and menu constants with
     * contains, both against the descriptor URL before query params are added.
     */
    private static final String GETDOCUMENT_REQUEST = "Document/getDocument";
    private static final String GETBLOBSCAN_REQUEST = "TestResults/getBlobScan";
    private static final String GETBILLINGDOCUMENT_REQUEST = "Billing/getBillingDocument";
    private static final String GETMIXEDITEMFEED_REQUEST = "homepage/getmixeditemfeed";
    private static final String GETMENU_REQUEST = "homepage/getmenus";

    public WebServiceTask() {}

    @Override
    @SafeVarargs
    public final WebServiceResponse<T> doInBackground(IWebServiceTaskDescriptor<T>... params) {
        WebServiceResponse<T> response;
        // Exactly one descriptor is expected. Any other count gives a null response, and a blank
        // URL gives an error response, both without any network call.
        if(params.length != 1){
            response = null;
        }
        else {
            // The branch order matters: a URL ending in Document/getDocument gets 600000 ms for
            // both connect and read, and one containing homepage/getmenus gets 300000 ms.
            IWebServiceTaskDescriptor<T> service = params[0];
            String requestURL = service.getUrl();
            if(StringUtils.isNullOrWhiteSpace(requestURL)){
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientError, new MalformedURLException("Blank URL"), (HttpURLConnection) null));
            }
            else if(requestURL.endsWith(GETDOCUMENT_REQUEST) || requestURL.endsWith(GETBLOBSCAN_REQUEST) || requestURL.endsWith(GETBILLINGDOCUMENT_REQUEST)){
                //set the longer timeout for these requests
                response = runService(service, 600000, 600000);
            }
            else if(requestURL.contains(GETMIXEDITEMFEED_REQUEST) || requestURL.contains(GETMENU_REQUEST)) {
                //set longer timeouts for these get requests
                response = runService(service, 300000, 300000);
            }
            else {
                // For example, after setTimeout(500) this passes 1000 ms for both timeouts.
                response = runService(service, _timeout, _timeout);
            }
        }
        return response;
    }

    //Runs the webservice on the url specified in the descriptor
    private WebServiceResponse<T> runService(IWebServiceTaskDescriptor<T> service, int connectTimeoutMs, int readTimeoutMs) {
        // A null URL marks a first attempt, so the descriptor URL is used with its query params
        // added.
        return runService(service, null, connectTimeoutMs, readTimeoutMs);
    }

    //Runs the webservice on the given url, or on the descriptor's url if none is given
    private WebServiceResponse<T> runService(IWebServiceTaskDescriptor<T> service, String requestUrl, int connectTimeoutMs, int readTimeoutMs) {
        WebServiceResponse<T> response;
        HttpURLConnection connection = null;
        try {
            // A redirect passes its resolved location here, and it is used as is, without the
            // descriptor's query params being appended again.
            URL url = new URL(requestUrl != null ? requestUrl : setQueryParams(service.getUrl(), service));
            // Any protocol other than http or https fails this cast, and the ClassCastException is
            // caught below as a RuntimeException, giving WebClientError.
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(connectTimeoutMs);
            connection.setReadTimeout(readTimeoutMs);

            // Headers are added first because getOutputStream in setRequestBody starts the
            // request, and after that request properties can no longer be added.
            setRequestHeaders(connection, service);
            setRequestBody(connection, service);

            //connect to the URL and execute the query
            connection.connect();

            // HttpURLConnection returns -1 when the reply is not valid HTTP, and that value
            // reaches the final else as WebUnknownError.
            int responseCode = connection.getResponseCode();

            //analyze and take appropriate action depending on server's response code
            if(responseCode == HttpURLConnection.HTTP_MOVED_PERM || responseCode == HttpURLConnection.HTTP_MOVED_TEMP
                    || responseCode == HttpURLConnection.HTTP_SEE_OTHER || responseCode == 307 || responseCode == 308){
                //connection was redirected, so follow the new location
                if(connection instanceof HttpsURLConnection){
                    // On an HTTPS connection, any redirect becomes an error response with the
                    // message "Bad redirect" and is not followed.
                    response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientConnectionError, "Bad redirect", connection));
                }
                else{
                    // The Location value is resolved against the current URL, so a relative value
                    // such as /login keeps the current scheme and host; the new hop keeps the same
                    // timeouts.
                    String location = connection.getHeaderField("Location");
                    URL redirectUrl = new URL(url, location); //change location to new URL
                    response = runService(service, redirectUrl.toExternalForm(), connectTimeoutMs, readTimeoutMs);
                }
            }
            else if(responseCode >= HttpURLConnection.HTTP_OK && responseCode <= HttpURLConnection.HTTP_ACCEPTED){
                // Only 200, 201 and 202 count as success; for example, 204 reaches the final else
                // and becomes WebUnknownError.
                response = handleSuccessfulResponse(connection, service);
            }
            else if(responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientUnauthorizedError, connection));
            }
            else if(responseCode == 429) { // 429 is not in HttpURLConnection, returned for too many requests
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.TooManyRequestsError, connection));
            }
            else if(responseCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientBadRequestError, connection));
            }
            else if(responseCode >= HttpURLConnection.HTTP_PAYMENT_REQUIRED && responseCode < 500) {
                // This covers 402 to 499 except 429, which is handled above; for example, 403 and
                // 404 both become WebClientConnectionError.
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientConnectionError, connection));
            }
            else if(responseCode >= 500 && responseCode < 600) {
                //Server-side error, unable to service the connection
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebServerError,connection));
            }
            else {
                //Uncommon response code with no expected handling
                response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebUnknownError,connection));
            }
        } catch (WebServiceFailedException webEx) {
            // Failures raised by the descriptor while writing the body or parsing the response are
            // passed on unchanged.
            response = new WebServiceResponse<>(service, webEx);
        } catch (SSLException sslEx) {
            // SSLException, MalformedURLException and UnknownHostException are all IOException
            // subclasses, so they must be caught before the IOException clause to keep their own
            // types.
            response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebSecurityError, sslEx, connection));
        } catch (MalformedURLException | RuntimeException | VirtualMachineError urlEx) {
            // Runtime errors and VirtualMachineErrors such as OutOfMemoryError become a
            // WebClientError response instead of ending the background work with a throw.
            response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientError, urlEx, connection));
        } catch (UnknownHostException uhEx) {
            response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.NoNetworkConnectionError, uhEx, connection));
        } catch (IOException ioEx) {
            response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.WebClientConnectionError, ioEx, connection));
        } finally {
            // This runs after handleSuccessfulResponse returns, so the descriptor must finish
            // reading the stream inside handleResponseContent.
            if (connection != null) {
                connection.disconnect(); //always free up connection
            }
        }
        return response;
    }

    /**
     * Runs on the UI thread; a null result, from a wrong descriptor count, produces no callback at
     * all. In this class, a response without an object always carries an error, so onError
     * receives a non-null exception.
     */
    @Override
    public void onPostExecute(WebServiceResponse<T> result) {
        if (result == null) {
            return;
        }
        IWebServiceTaskDescriptor<T> service = result.getService();
        T responseObject = result.getResponseObject();
        if (responseObject != null) {
            service.onComplete(responseObject);
        } else {
            service.onError(result.getError());
        }
    }

    /**
     * Which field is set depends on the constructor used; the other field stays null.
     */
    public static class WebServiceResponse<T> {
        private final IWebServiceTaskDescriptor<T> _service;
        private T _responseObject;
        private WebServiceFailedException _webServiceFailedException;

        public WebServiceResponse(IWebServiceTaskDescriptor<T> service, WebServiceFailedException wsFailedException) {
            _service = service;
            _webServiceFailedException = wsFailedException;
        }

        public WebServiceResponse(IWebServiceTaskDescriptor<T> service, T responseObject){
            _service = service;
            _responseObject = responseObject;
        }
        public WebServiceFailedException getError() {
            return _webServiceFailedException;
        }
        /**
         * Returns an empty string, not null, when there is no error.
         */
        public String getMessage() {
            return (_webServiceFailedException !=null) ? _webServiceFailedException.getMessage() : "";
        }
        public T getResponseObject() { return _responseObject; }
        public IWebServiceTaskDescriptor<T> getService() { return _service; }
    }
    /**
     * The descriptor signals a parse failure by returning null, which is reported as
     * ResponseParsingError and never passed to onComplete.
     */
    private WebServiceResponse<T> handleSuccessfulResponse(HttpURLConnection connection, IWebServiceTaskDescriptor<T> service) throws IOException, WebServiceFailedException {
        WebServiceResponse<T> response;
        InputStream inputStream = connection.getInputStream();
        Map<String, List<String>> responseHeaders = connection.getHeaderFields();
        T responseObject = service.handleResponseContent(inputStream, responseHeaders);
        if(responseObject == null) {
            response = new WebServiceResponse<>(service, new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, connection));
        }
        else {
            response = new WebServiceResponse<>(service, responseObject);
        }
        return response;
    }
    /**
     * The whole URL, including scheme and host, is set as the encoded path so it comes out
     * unchanged before the query. Neither part is re-encoded, so getQueryParams must already be
     * encoded.
     */
    private String setQueryParams(String originalUrl, IWebServiceTaskDescriptor<T> service){
        Uri.Builder builder = new Uri.Builder();
        builder.encodedPath(originalUrl);
        builder.encodedQuery(service.getQueryParams());
        Uri uri = builder.build();
        return uri.toString();
    }
    /**
     * The fixed length must equal the number of bytes populateRequestContent writes; otherwise the
     * output stream throws an IOException, which surfaces as WebClientConnectionError.
     */
    private void setRequestBody(HttpURLConnection connection, IWebServiceTaskDescriptor<T> service) throws IOException, WebServiceFailedException {
        if(service.hasPostBody()) {
            connection.setDoOutput(true); //provides body in request
            connection.setFixedLengthStreamingMode(service.getRequestLength());
            OutputStream outputStream = connection.getOutputStream();
            service.populateRequestContent(outputStream);
        }
    }
    /**
     * addRequestProperty adds another value when a name repeats instead of replacing it, so a
     * descriptor header with the same name as a fixed one is sent with both values. A null map
     * adds nothing.
     */
    private void setRequestHeaders(HttpURLConnection connection, IWebServiceTaskDescriptor<T> service) {
        connection.addRequestProperty(REQUESTED_WITH_HEADER,"Android");
        connection.addRequestProperty(COPYRIGHT_HEADER, COPYRIGHT_VALUE);

        //set request headers
        HashMap<String, String> requestHeaders = service.getRequestHeaders();
        if (requestHeaders != null) {
            for (String requestHeader : requestHeaders.keySet()) {
                connection.addRequestProperty(requestHeader, requestHeaders.get(requestHeader));
            }
        }
    }
    /**
     * The value is clamped to at least 1000 ms: setTimeout(500) stores 1000, while
     * setTimeout(20000) stores 20000.
     */
    public void setTimeout(int timeout){
        _timeout = Integer.max(1000,timeout);
    }
}
