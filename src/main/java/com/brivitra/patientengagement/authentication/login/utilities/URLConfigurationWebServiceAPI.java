/*
 * Fetches login configuration over the web service layer, either as a configuration file at a
 * given URL or as login information from a server endpoint. The static loaders use a shared
 * instance created on first use to build each request with the app user agent and a
 * request/response processor pair. They attach listeners that turn a null result into failure,
 * then start the request. Callers get results only through the listeners they pass in.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import com.brivitra.patientengagement.authentication.login.models.GetLoginInformationResponse;
import com.brivitra.patientengagement.authentication.login.models.LoginConfigurationFile;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.JsonRequestProcessor;
import com.brivitra.patientengagement.core.webservice.processor.MyChartJsonResponseProcessor;

public class URLConfigurationWebServiceAPI {

    public interface ILoadingListener {
        void onFailure();
        void onSuccess(LoginConfigurationFile configFile);
    }

    /**
     * Created on first use by getApi and reused after that; it holds no per-request state.
     */
    private static URLConfigurationWebServiceAPI _instance = null;

    private static URLConfigurationWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new URLConfigurationWebServiceAPI();
        }

        return _instance;
    }

    /**
     * Loads the configuration file and calls the listener's respective callback method once completed
     * @param url URL of the configuration file
     * @param listener Contains the callback methods
     */
    public static void loadConfigFile(String url, final ILoadingListener listener) {

        WebService<LoginConfigurationFile> ws = getApi().getConfigFile(url);
        ws.setCompleteListener(new OnWebServiceCompleteListener<LoginConfigurationFile>() {
            @Override
            public void onWebServiceComplete(LoginConfigurationFile result) {
                // A null parsed result counts as failure, the same as a transport error, so
                // onSuccess always receives a non-null file.
                if (result == null) {
                    listener.onFailure();
                } else {
                    listener.onSuccess(result);
                }
            }
        });
        ws.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException wsfe) {
                listener.onFailure();
            }
        });
        ws.run();
    }

    /**
     * Fetches login information from baseUrl plus _2021/getLoginInformation, adding optional
     * headers and parameters before the request starts; a null result reaches onError as a
     * ResponseParsingError instead of reaching onComplete.
     */
    public static void loadConfigFileFromIC(String baseUrl, String orgID, final OnWebServiceCompleteListener<GetLoginInformationResponse> onComplete, OnWebServiceErrorListener onError) {
        WebService<GetLoginInformationResponse> ws = getApi().getConfigFileFromIC(baseUrl);
        ws.setCompleteListener(new OnWebServiceCompleteListener<GetLoginInformationResponse>() {
            @Override
            public void onWebServiceComplete(GetLoginInformationResponse result) {
                if(result == null) {
                    // getClass() here is the anonymous listener class, and its name goes into the
                    // exception.
                    onError.onWebServiceError(new WebServiceFailedException(WebServiceExceptionType.ResponseParsingError, getClass().getName()));
                } else {
                    onComplete.onWebServiceComplete(result);
                }
            }
        });
        ws.setErrorListener(new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException wsfe) {
                onError.onWebServiceError(wsfe);
            }
        });

        // The website-name header is sent only for a non-blank orgID.
        if (!StringUtils.isNullOrWhiteSpace(orgID)) {
            ws.addHeader("X-Epic-WebsiteName", orgID);
        }

        // Get the componentAPIs and populate the parameter and headers
        IMyChartRefComponentAPI mycharComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        // Both component APIs must be registered; if either is missing, neither the
        // supported-applications parameter nor the locale header is sent.
        if (mycharComponentAPI != null && applicationComponentAPI != null) {
            ws.addParameter("SupportedApplications", mycharComponentAPI.getApplicationKeys());
            ws.addHeader("X-Epic-Locale", applicationComponentAPI.getCommandLocale().getCommandCode());
        }
        ws.run();
    }

    /**
     * Constructor for a {@link WebService} that gets a configuration file
     * @param url URL of the configuration file
     * @return The configuration web service
     */
    public WebService<LoginConfigurationFile> getConfigFile(String url) {
        WebService<LoginConfigurationFile> ws = new WebService<>(true);
        ws.setUrl(url);
        ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // A GET request whose response ConfigurationFileProcessor parses into a
        // LoginConfigurationFile.
        ws.setRequestProcessor(new GetRequestProcessor());
        ws.setResponseProcessor(new ConfigurationFileProcessor());
        return ws;
    }

    /**
     * Constructor for a {@link WebService} that gets an IC configuration file
     * @param webPageUrl URL of the web page responsible for login feature configuration
     * @return The configuration web service
     */
    public WebService<GetLoginInformationResponse> getConfigFileFromIC(String webPageUrl) {
        WebService<GetLoginInformationResponse> ws = new WebService<>(true);
        ws.setUrl(webPageUrl + "_2021/getLoginInformation");
        ws.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        // A JSON request whose response is parsed into GetLoginInformationResponse.
        ws.setRequestProcessor(new JsonRequestProcessor());
        ws.setResponseProcessor(new MyChartJsonResponseProcessor<>(GetLoginInformationResponse.class, null));
        return ws;
    }
}
