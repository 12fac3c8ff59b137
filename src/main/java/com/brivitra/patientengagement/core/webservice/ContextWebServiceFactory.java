/*
 * Builds authenticated WebService requests for a signed-in user or patient. getBaseUrl picks the
 * server, and create joins that base URL, the namespace suffix and the method path, sets the user
 * agent and the request and response processors, and has addSessionHeaders add the session
 * headers. Those headers are the locale and device ID from the application component, then the
 * user's token and affinity cookie. The overload that takes a Class only wraps that class in a
 * JSON response processor built with the context and delegates to the overload that takes a
 * processor.
 */
package com.brivitra.patientengagement.core.webservice;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace;
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.brivitra.patientengagement.core.webservice.processor.IWebResponseProcessor;

/**
 * Builds the requests the signed-in app sends to the user's server: the URL from the server's
 * base URL, the API namespace and the method path, and the session token, affinity cookie,
 * locale and device headers of the user.
 */
public final class ContextWebServiceFactory {

    static final String TOKEN_HEADER = "X-Epic-Authenticator";
    static final String AUTHORIZATION_HEADER = "Authorization";
    static final String LOCALE_HEADER = "X-Epic-Locale";
    static final String DEVICE_ID_HEADER = "X-Epic-DeviceID";
    static final String COOKIE_HEADER = "Cookie";

    private ContextWebServiceFactory() {
    }

    /**
     * @return the base URL of the server that holds the context's data: the patient's for a
     * patient context, else the user's; empty when neither is signed in
     */
    @NonNull
    public static String getBaseUrl(@Nullable UserContext context) {
        // With no context there is no server, so the URL consists of the namespace suffix and the
        // method path alone.
        if (context == null) {
            return "";
        }
        // A patient context uses the patient's Interconnect URL when it is non-blank, and
        // otherwise falls back to the signed-in user's.
        if (context instanceof PatientContext) {
            IPEPatient patient = ((PatientContext) context).getPatient();
            String patientUrl = patient != null ? patient.getWebServiceUrl(UrlType.Interconnect) : null;
            if (!StringUtils.isNullOrWhiteSpace(patientUrl)) {
                return patientUrl;
            }
        }
        IPEUser user = context.getUser();
        String userUrl = user != null ? user.getWebServiceUrl(UrlType.Interconnect) : null;
        // A null user URL gives "" rather than null, which keeps the @NonNull contract.
        return userUrl != null ? userUrl : "";
    }

    @NonNull
    public static <T> WebService<T> create(@Nullable UserContext context, @NonNull MyChartNamespace namespace, @NonNull String methodPath,
                                           @NonNull RequestFormat requestFormat, @NonNull IWebResponseProcessor<T> responseProcessor) {
        WebService<T> webService = new WebService<>(true);
        // The parts are joined as given: the base URL, then the namespace's suffix, then "/" and a
        // method path such as "Document/getDocument".
        webService.setUrl(getBaseUrl(context) + namespace.getNameSpaceSuffix() + "/" + methodPath);
        webService.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // requestFormat selects the request processor, so each API method picks JSON or Get
        // itself.
        webService.setRequestProcessor(WebProcessorProvider.getRequestProcessor(requestFormat));
        webService.setResponseProcessor(responseProcessor);
        // Runs even for a null context. In that case only the locale and device headers can
        // appear.
        addSessionHeaders(webService, context);
        return webService;
    }

    @NonNull
    public static <T> WebService<T> create(@Nullable UserContext context, @NonNull MyChartNamespace namespace, @NonNull String methodPath,
                                           @NonNull RequestFormat requestFormat, @NonNull Class<T> responseClass) {
        return create(context, namespace, methodPath, requestFormat,
                WebProcessorProvider.getResponseProcessor(com.brivitra.patientengagement.core.webservice.annotation.ResponseFormat.JSON, responseClass, context));
    }

    private static void addSessionHeaders(@NonNull WebService<?> webService, @Nullable UserContext context) {
        // When this lookup returns null, neither the locale header nor the device header is sent,
        // and the token type falls back to MyChartLegacyTicket.
        IApplicationComponentAPI applicationAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationAPI != null) {
            webService.addHeader(LOCALE_HEADER, applicationAPI.getCommandLocale().getCommandCode());
            String deviceId = applicationAPI.getDeviceUId();
            if (!StringUtils.isNullOrWhiteSpace(deviceId)) {
                webService.addHeader(DEVICE_ID_HEADER, deviceId);
            }
        }
        IPEUser user = context != null ? context.getUser() : null;
        // Without a user, the request carries no token and no cookie.
        if (user == null) {
            return;
        }
        TokenType tokenType = applicationAPI != null ? applicationAPI.getTokenTypeForSessionTicket() : TokenType.MyChartLegacyTicket;
        String token = user.getToken(tokenType);
        if (!StringUtils.isNullOrWhiteSpace(token)) {
            // An OAuth2 token goes in an "Authorization: Bearer <token>" header, and every other
            // token type goes in TOKEN_HEADER. A blank token adds neither.
            if (tokenType == TokenType.OAuth2) {
                webService.addHeader(AUTHORIZATION_HEADER, "Bearer " + token);
            } else {
                webService.addHeader(TOKEN_HEADER, token);
            }
        }
        String affinityCookie = user.getSessionAffinityCookie();
        // The affinity cookie becomes the entire Cookie header value, and it is sent only when it
        // is non-blank.
        if (!StringUtils.isNullOrWhiteSpace(affinityCookie)) {
            webService.addHeader(COOKIE_HEADER, affinityCookie);
        }
    }
}
