/*
 * Carries why a request failed and, when it is built from a connection, the URL and HTTP status
 * read from that connection. The connection constructors supply a message when none is given: the
 * cause's message, or else the type name with the URL path, such as "WebServerError
 * (/videos/getVideoLink)". The status stays -1 when there is no connection or reading it fails.
 */
package com.brivitra.patientengagement.core.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.net.HttpURLConnection;

/**
 * A failed web service request: its {@link WebServiceExceptionType}, and the HTTP status and URL
 * when a connection was made.
 */
public class WebServiceFailedException extends Exception {

    private final WebServiceExceptionType _type;
    /**
     * -1 marks a missing status; the message-only constructors never change it.
     */
    private int _statusCode = -1;
    private String _url;

    public WebServiceFailedException(@NonNull WebServiceExceptionType type, @Nullable String message) {
        super(message);
        _type = type;
    }

    public WebServiceFailedException(@NonNull WebServiceExceptionType type, @Nullable Throwable cause, @Nullable String message) {
        super(message, cause);
        _type = type;
    }

    public WebServiceFailedException(@NonNull WebServiceExceptionType type, @Nullable HttpURLConnection connection) {
        this(type, (String) null, connection);
    }

    public WebServiceFailedException(@NonNull WebServiceExceptionType type, @Nullable String message, @Nullable HttpURLConnection connection) {
        // describe is static because it runs inside the super call, before any field of this
        // object is set.
        super(message != null ? message : describe(type, connection));
        _type = type;
        readConnection(connection);
    }

    public WebServiceFailedException(@NonNull WebServiceExceptionType type, @Nullable Throwable cause, @Nullable HttpURLConnection connection) {
        // A cause without a message falls back to describe, so this message is never null.
        super(cause != null && cause.getMessage() != null ? cause.getMessage() : describe(type, connection), cause);
        _type = type;
        readConnection(connection);
    }

    private void readConnection(@Nullable HttpURLConnection connection) {
        if (connection == null) {
            return;
        }
        // Keeps the full URL for getUrl, while describe puts only the path in the message.
        _url = connection.getURL() != null ? connection.getURL().toString() : null;
        try {
            // getResponseCode may have to read the status line and can throw. Any such failure
            // leaves -1 instead of escaping the constructor.
            _statusCode = connection.getResponseCode();
        } catch (IOException | RuntimeException e) {
            _statusCode = -1;
        }
    }

    private static String describe(WebServiceExceptionType type, @Nullable HttpURLConnection connection) {
        return connection != null && connection.getURL() != null ? type.name() + " (" + connection.getURL().getPath() + ")" : type.name();
    }

    @NonNull
    public WebServiceExceptionType getType() {
        return _type;
    }

    /**
     * @return the HTTP status of the response, or -1 when there was none
     */
    public int getStatusCode() {
        return _statusCode;
    }

    @Nullable
    public String getUrl() {
        return _url;
    }
}
