package com.brivitra.patientengagement.core.webservice;

/**
 * Why a web service request failed.
 */
public enum WebServiceExceptionType {
    /** The device could not reach the host. */
    NoNetworkConnectionError,
    /** The response could not be read into the expected object. */
    ResponseParsingError,
    /** HTTP 429. */
    TooManyRequestsError,
    /** HTTP 400. */
    WebClientBadRequestError,
    /** The connection failed, or another 4xx status. */
    WebClientConnectionError,
    /** The request could not be built (a malformed URL, for example). */
    WebClientError,
    /** HTTP 401. */
    WebClientUnauthorizedError,
    /** The secure connection could not be set up. */
    WebSecurityError,
    /** HTTP 5xx. */
    WebServerError,
    /** Any other status or failure. */
    WebUnknownError
}
