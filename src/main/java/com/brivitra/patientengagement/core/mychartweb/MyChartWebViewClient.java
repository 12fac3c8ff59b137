/*
 * Decides, for each WebView navigation and request, where it should go and passes that decision to
 * a Client callback object. Navigations flow through shouldOverrideUrlLoading. It rewrites
 * main-host links that carry a destination parameter, classifies the result with
 * whereIsThisTakingMe, and calls the matching Client method. Classification reads the main host
 * and allowed hosts, so the setters must run before navigation starts. Page start and finish share
 * one timeout timer. shouldInterceptRequest fetches webblobfile requests through OkHttp and either
 * hands PDFs to the Client or streams HTML back into the WebView.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.extensions.uri.Uri_BlobSchemeKt;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.okhttp.OkHttpClientSingleton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.web.MimeType;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Every callback checks _client for null first. With a null Client the overrides fall back to
 * WebView defaults or block navigation, which is how the static whereIsThisTakingMe helper can use
 * a throwaway instance.
 */
public class MyChartWebViewClient extends CoreWebViewClient {
    private static final String ACTION_VALUE_LOGOUT = "logout";
    private static final String DOTNET_ERROR_PAGE = "home/error";
    private static final String FIVE_HUNDRED_ERROR = "500.aspx";
    private static final String FOUR_O_FOUR_ERROR = "404.aspx";
    private static final String HOMEPAGE_PAGE = "home";
    private static final String LOGIN_PAGE = "login";
    private static final String SKIP_ABANDON_KEY = "skipAbandonCurrent";
    private static final String WEB_BLOB_FILE = "webblobfile.asp?";
    /**
     * At most one pending page timeout. Each page start replaces it, and page finish or stopTimer
     * cancels it.
     */
    private Timer _timeoutTimer;
    private static final String INSIDE_PAGE = "inside.asp";
    private static final String BYE_PAGE = "bye.asp";
    private static final String DEFAULT_PAGE = "default.asp";
    private static final String ERROR_PAGE = "err.asp";
    private static final String MODE_VALUE_ERROR = "error";
    private static final String DESTINATION_KEY = "destination";
    /**
     * Milliseconds passed to Timer.schedule, so 20000 gives a 20 second page timeout.
     */
    private static final long PAGE_TIMEOUT = 20000;
    private static final int OK_HTTP_STATUS_CODE = 200;
    /**
     * When false, shouldOverrideUrlLoading returns true for every URL without classifying it, so
     * all navigation is blocked.
     */
    public boolean navigationEnabled = true;
    private final Client _client;
    /**
     * Compared case-insensitively with a URI's host by isMyChartSite. It stays empty until
     * setMyChartHost is called.
     */
    private String _myChartHost = "";
    /**
     * Extra hosts that count as allowed. setAllowedHosts replaces the whole list.
     */
    private final List<String> _allowedHosts = new ArrayList();

    /**
     * Result of whereIsThisTakingMe. Each value selects one Client action in the switch of
     * shouldOverrideUrlLoading.
     */
    public enum Destination {
        MyChartWebsite,
        OtherAllowedWebsite,
        DisallowedWebsite,
        AllowedPdf,
        DisallowedPdf,
        ExternalApp,
        TrustedExternalApp,
        LoginRedirect,
        LoginRedirectAbandonCurrent,
        Error,
        EpicHttp
    }

    /**
     * Receives every routing and page-event decision. shouldOverrideUrlLoading only routes when
     * the implementation is a Fragment, because it takes the Context from it.
     */
    public interface Client {
        void downloadAndDisplayFile(Uri uri, String mimeType);

        boolean isShowingWebBlobHtmlFile();

        void launchEpicHttpInMyChart(Uri uri);

        void launchInExternalApp(Uri uri, boolean isTrustedExternalApp);

        void launchInExternalBrowser(Uri uri, GetLoginTokenResponse getLoginTokenResponse);

        void logoutAndClose();

        void onAbandonCurrentLoginRedirect();

        void onHttpError();

        void onMyChartError();

        void onMyChartLoginRedirect();

        void onPageCommitVisible(String url);

        void onPageFinished(String url);

        void onPageStarted(String url);

        void onTimeout();

        void onWebViewCrash(WebView webView);

        void setIsShowingWebBlobHtmlFile(boolean isShowing);

        void setNavigationEnabled(boolean enabled);

        boolean shouldAllowNavigation(Uri uri);

        boolean shouldOverrideHttpErrorWithStatusCode();

        boolean shouldOverrideUrlLoadingInMyChart(Uri uri, boolean isMyChartWebsite);
    }

    /**
     * Uses a fresh instance with a null Client, an empty main host and no allowed hosts. Results
     * can therefore differ from a configured instance, and shouldAllowUri never reaches the Client
     * fallback.
     */
    public static Destination whereIsThisTakingMe(String url, Context context) {
        return new MyChartWebViewClient(null).whereIsThisTakingMe(Uri.parse(url), context);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return shouldOverrideUrlLoading(view, Uri.parse(url));
    }

    public Destination whereIsThisTakingMe(Uri url, Context context) {
        String appLaunchScheme = getAppLaunchScheme(context);
        // Custom-scheme links are handled first, or the network-URL check below would send them to
        // ExternalApp. A null app launch scheme never matches, because equalsIgnoreCase(null) is
        // false.
        if (url.toString().toLowerCase().startsWith("epichttp://")
                || (url.getScheme() != null && url.getScheme().equalsIgnoreCase(appLaunchScheme))) {
            return Destination.EpicHttp;
        }
        if (WebUtil.isTrustedExternalApp(url.toString())) {
            return Destination.TrustedExternalApp;
        }
        // A blob URI whose origin is allowed stays in the WebView. Any other blob URI falls
        // through, and since blob is not http or https it becomes ExternalApp.
        if (Uri_BlobSchemeKt.isBlobUri(url)) {
            Uri blobOriginUri = Uri_BlobSchemeKt.getBlobOriginUri(url);
            if (blobOriginUri != null && shouldAllowUri(blobOriginUri, context)) {
                return Destination.OtherAllowedWebsite;
            }
        }
        if (!URLUtil.isNetworkUrl(url.toString())) {
            return Destination.ExternalApp;
        }
        // Lower-cased, so "NOTES.TXT" also matches. This runs before the host checks, so text
        // files on the main host go to the external browser too.
        if (url.toString().toLowerCase().endsWith(".txt")) {
            return Destination.DisallowedWebsite;
        }
        if (isMyChartSite(url)) {
            if (isMyChartError(url) || isKeepAlive(url)) {
                return Destination.Error;
            }
            if (isAbandonCurrentRedirect(url)) {
                return Destination.LoginRedirectAbandonCurrent;
            }
            // A postlogoutmode of intentredirect or welcomewizardoverview keeps the page in the
            // site even on bye.asp, which isLoginPage would otherwise route as a login redirect.
            if (isByePageWithPostLogoutWelcomeWizard(url)) {
                return Destination.MyChartWebsite;
            }
            if (isLoginPage(url)) {
                return Destination.LoginRedirect;
            }
            if (isPdf(url)) {
                return Destination.AllowedPdf;
            }
            return Destination.MyChartWebsite;
        }
        // Other hosts pass through shouldAllowUri: app launch scheme, allowed list, then the
        // Client. Anything refused goes to DisallowedWebsite, which opens externally.
        if (shouldAllowUri(url, context)) {
            if (isPdf(url)) {
                return Destination.AllowedPdf;
            }
            return Destination.OtherAllowedWebsite;
        }
        return Destination.DisallowedWebsite;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl());
    }

    // Routes the navigation by destination; the web view stops loading whenever the navigation is
    // overridden, except for epichttp links.
    private boolean shouldOverrideUrlLoading(WebView view, Uri url) {
        // Blocks without calling stopLoading. A non-Fragment Client cannot supply the Context that
        // classification needs.
        if (!this.navigationEnabled || !(this._client instanceof Fragment)) {
            return true;
        }
        Context context = ((Fragment) this._client).getContext();
        // Classification and every Client call below use the converted URI, not the one the
        // WebView asked for.
        Uri destinationUrl = convertDestinationRedirect(url);
        // Defaults of true mean every branch that doesn't assign shouldOverride blocks the WebView
        // load and stops it. Only the site branches and a token-less default.asp let the Client
        // decide.
        boolean shouldOverride = true;
        boolean shouldStopLoading = true;
        switch (whereIsThisTakingMe(destinationUrl, context)) {
            case MyChartWebsite:
                shouldOverride = this._client.shouldOverrideUrlLoadingInMyChart(destinationUrl, true);
                break;
            case EpicHttp:
                this._client.launchEpicHttpInMyChart(destinationUrl);
                shouldStopLoading = false;
                break;
            case OtherAllowedWebsite:
                shouldOverride = this._client.shouldOverrideUrlLoadingInMyChart(destinationUrl, false);
                break;
            case DisallowedWebsite:
                this._client.launchInExternalBrowser(destinationUrl, null);
                break;
            case AllowedPdf:
                this._client.downloadAndDisplayFile(destinationUrl, MimeType.PDF.getRawValue());
                break;
            case DisallowedPdf:
            case ExternalApp:
                this._client.launchInExternalApp(destinationUrl, false);
                break;
            case TrustedExternalApp:
                this._client.launchInExternalApp(destinationUrl, true);
                break;
            case Error:
                this._client.onMyChartError();
                break;
            case LoginRedirectAbandonCurrent:
                this._client.onAbandonCurrentLoginRedirect();
                break;
            // This branch can be reached by bye.asp, action=logout, or login or default.asp
            // without a token. Logout wins first. A token-less "…/default.asp" goes to the
            // Client's normal site decision, while "…/bye.asp" or "…/login" calls
            // onMyChartLoginRedirect.
            case LoginRedirect: {
                String finalSegment = destinationUrl.getLastPathSegment();
                String token = destinationUrl.getQueryParameter("token");
                String action = destinationUrl.getQueryParameter("action");
                boolean isLogout = !StringUtils.isNullOrWhiteSpace(action) && ACTION_VALUE_LOGOUT.equalsIgnoreCase(action);
                boolean isDefaultPage = !StringUtils.isNullOrWhiteSpace(finalSegment) && DEFAULT_PAGE.equalsIgnoreCase(finalSegment);
                if (isLogout) {
                    this._client.logoutAndClose();
                } else if (isDefaultPage && StringUtils.isNullOrWhiteSpace(token)) {
                    shouldOverride = this._client.shouldOverrideUrlLoadingInMyChart(destinationUrl, true);
                } else {
                    this._client.onMyChartLoginRedirect();
                }
                break;
            }
            default:
                shouldOverride = false;
                break;
        }
        // When the Client lets a URL through (false), the load continues, so stopLoading must not
        // run.
        if (shouldOverride && shouldStopLoading) {
            view.stopLoading();
        }
        return shouldOverride;
    }

    public MyChartWebViewClient(Client client) {
        this._client = client;
    }

    /**
     * Static accessor the timeout runnable uses to reach the Client when the timer fires.
     */
    public static Client getClient(MyChartWebViewClient webViewClient) {
        return webViewClient._client;
    }

    /**
     * Null when the Application component is not registered or returns no scheme.
     */
    private static String getAppLaunchScheme(final Context context) {
        IApplicationComponentAPI appApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        return Optional.ofNullable(appApi).map(api -> api.getAppLaunchScheme(context)).orElse(null);
    }

    /**
     * Replays the WebView's URL and headers as a synchronous OkHttp GET; the request body is not
     * forwarded. It blocks the calling thread and returns null on IOException. The caller must
     * close the response body.
     */
    private Response getResponse(WebResourceRequest request) {
        try {
            Request.Builder builder = new Request.Builder().url(request.getUrl().toString());
            for (Map.Entry<String, String> entry : request.getRequestHeaders().entrySet()) {
                builder.addHeader(entry.getKey(), entry.getValue());
            }
            Request okhttpRequest = builder.build();
            return OkHttpClientSingleton.getClient().newCall(okhttpRequest).execute();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the Content-Type text only for a 200 response with a typed body, for example
     * "application/pdf". It returns null for a missing response, other status codes, or no body or
     * type.
     */
    private String getResponseMimeType(Response res) {
        if (res == null) {
            return null;
        }
        int statusCode = res.code();
        ResponseBody body = res.body();
        if (statusCode == OK_HTTP_STATUS_CODE && body != null && body.contentType() != null) {
            MediaType contentType = body.contentType();
            Objects.requireNonNull(contentType);
            return contentType.toString();
        }
        return null;
    }

    /**
     * True only for bye.asp on the main host whose skipAbandonCurrent parameter is truthy.
     * getBooleanQueryParameter treats "false" and "0" as false, so "=1" gives true and "=false"
     * gives false.
     */
    private boolean isAbandonCurrentRedirect(Uri url) {
        if (!isMyChartSite(url)) {
            return false;
        }
        String finalSegment = url.getLastPathSegment();
        if (StringUtils.isNullOrWhiteSpace(finalSegment)) {
            return false;
        }
        boolean shouldSkipAbandon = false;
        if (url.isHierarchical()) {
            shouldSkipAbandon = url.getBooleanQueryParameter(SKIP_ABANDON_KEY, false);
        }
        return finalSegment.equalsIgnoreCase(BYE_PAGE) && shouldSkipAbandon;
    }

    /**
     * Checks only the query parameter, not the path or host. The caller runs it after
     * isMyChartSite.
     */
    private boolean isByePageWithPostLogoutWelcomeWizard(Uri url) {
        String postlogoutmode = url.getQueryParameter("postlogoutmode");
        return (postlogoutmode == null || (!postlogoutmode.equalsIgnoreCase("intentredirect") && !postlogoutmode.equalsIgnoreCase("welcomewizardoverview"))) ? false : true;
    }

    /**
     * The main host always counts as allowed. Other hosts are matched by WebUtil against
     * _allowedHosts.
     */
    private boolean isHostInAllowedList(Uri url) {
        if (isMyChartSite(url)) {
            return true;
        }
        return WebUtil.applicationShouldHandleUrlWithAllowedHosts(url.toString(), this._allowedHosts);
    }

    /**
     * Matches a legacy keepalive.asp last segment, or a path ending in /home/keepalive in any
     * case, such as "/app/Home/KeepAlive".
     */
    private boolean isKeepAlive(Uri url) {
        boolean lastPathSegmentIsKeepAlive = url.getLastPathSegment() != null && url.getLastPathSegment().equalsIgnoreCase("keepalive.asp");
        boolean pathIsKeepAlive = url.getPath() != null && url.getPath().toLowerCase().endsWith("/home/keepalive");
        return lastPathSegmentIsKeepAlive || pathIsKeepAlive;
    }

    /**
     * bye.asp and action=logout count as login even with a token. Otherwise a non-blank token
     * rules the page out, so "login?token=x" is false and a token-less "login" or "default.asp" is
     * true.
     */
    private boolean isLoginPage(Uri url) {
        if (!isMyChartSite(url)) {
            return false;
        }
        String finalSegment = url.getLastPathSegment();
        if (StringUtils.isNullOrWhiteSpace(finalSegment)) {
            return false;
        }
        String token = null;
        String action = null;
        if (url.isHierarchical()) {
            token = url.getQueryParameter("token");
            action = url.getQueryParameter("action");
        }
        if (finalSegment.equalsIgnoreCase(BYE_PAGE)) {
            return true;
        }
        if (ACTION_VALUE_LOGOUT.equalsIgnoreCase(action)) {
            return true;
        }
        if (!StringUtils.isNullOrWhiteSpace(token)) {
            return false;
        }
        if (finalSegment.equalsIgnoreCase(LOGIN_PAGE)) {
            return true;
        }
        return finalSegment.equalsIgnoreCase(DEFAULT_PAGE);
    }

    private boolean isMimeTypeHtml(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("text/html");
    }

    private boolean isMimeTypePdf(String mimeType) {
        return mimeType != null && mimeType.equalsIgnoreCase("application/pdf");
    }

    private boolean isMyChartError(Uri url) {
        return MyChartWebErrorPages.isMyChartWebErrorPage(url);
    }

    /**
     * Two shapes count as the home page: inside.asp with no mode, no action and workflow step
     * NONE, or "home" with any step except COMPLETE_AND_CLOSE. onPageFinished reports either as an
     * error rather than a normal finish.
     */
    private boolean isMyChartHomePage(Uri url) {
        boolean isHomePage = false;
        if (!isMyChartSite(url)) {
            return false;
        }
        String finalSegment = url.getLastPathSegment();
        MyChartWebViewFragmentManager.MyChartWebWorkflowStep currentStep = MyChartWebViewFragmentManager.MyChartWebWorkflowStep.NONE;
        String mode = null;
        String action = null;
        if (url.isHierarchical()) {
            mode = url.getQueryParameter("mode");
            action = url.getQueryParameter("action");
            currentStep = MyChartWebViewFragmentManager.MyChartWebWorkflowStep.fromUrl(url);
        }
        if (StringUtils.isNullOrWhiteSpace(finalSegment)) {
            return false;
        }
        boolean isInsidePagePreFTE = finalSegment.equalsIgnoreCase(INSIDE_PAGE) && mode == null && action == null && currentStep == MyChartWebViewFragmentManager.MyChartWebWorkflowStep.NONE;
        boolean isHomePageFromFTEWizard = finalSegment.equalsIgnoreCase(HOMEPAGE_PAGE) && currentStep != MyChartWebViewFragmentManager.MyChartWebWorkflowStep.COMPLETE_AND_CLOSE;
        if (isInsidePagePreFTE || isHomePageFromFTEWizard) {
            isHomePage = true;
        }
        return isHomePage;
    }

    /**
     * Null-safe. URIs with no host, such as mailto links, never match.
     */
    public boolean isMyChartSite(Uri url) {
        if (url == null) {
            return false;
        }
        if (url.getHost() == null) {
            return false;
        }
        return url.getHost().equalsIgnoreCase(this._myChartHost);
    }

    /**
     * Case-sensitive suffix test, so "REPORT.PDF" is not treated as a PDF.
     */
    private boolean isPdf(Uri url) {
        String finalSegment = url.getLastPathSegment();
        if (finalSegment == null) {
            return false;
        }
        return finalSegment.endsWith(".pdf");
    }

    /**
     * Rewrites a main-host URL with a destination parameter into a driving-directions deep link
     * carrying that address. For example, "?destination=1%20Main%20St" becomes a link with address
     * "1 Main St". The URL is returned unchanged for the askfrompatientinitiated page or when the
     * DeepLinkManager component is absent.
     */
    private Uri convertDestinationRedirect(Uri url) {
        if (!isMyChartSite(url) || !url.getQueryParameterNames().contains("destination")) {
            return url;
        }
        if (!StringUtils.isNullOrWhiteSpace(url.toString()) && url.toString().toLowerCase().contains("askfrompatientinitiated?destination")) {
            return url;
        }
        final String address = url.getQueryParameter("destination");
        if (address == null) {
            return url;
        }
        IDeepLinkComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (api == null) {
            return url;
        }
        return Uri.parse(api.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.DRIVING_DIRECTIONS, new HashMap<String, String>() {
            {
                put("address", address);
            }
        }).getUrl());
    }

    /**
     * Allows the app's own launch scheme, then the main host or allowed hosts, and finally defers
     * to the Client. A URI without a scheme is never a launch-scheme link.
     */
    private boolean shouldAllowUri(Uri url, Context context) {
        boolean isExternalAppDeepLink;
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        String scheme = api != null ? api.getAppLaunchScheme(context) : null;
        if (url.getScheme() == null || !url.getScheme().equalsIgnoreCase(scheme)) {
            isExternalAppDeepLink = false;
        } else {
            isExternalAppDeepLink = true;
        }
        if (isExternalAppDeepLink || isHostInAllowedList(url)) {
            return true;
        }
        Client client = this._client;
        return client != null && client.shouldAllowNavigation(url);
    }

    /**
     * Returns a new set, so changing it does not affect this client. The main host is added only
     * when non-blank, and duplicates collapse.
     */
    public Set<String> getAllowedHosts() {
        Set<String> allowedHosts = new HashSet<>(this._allowedHosts);
        if (!StringUtils.isNullOrWhiteSpace(this._myChartHost)) {
            allowedHosts.add(this._myChartHost);
        }
        return allowedHosts;
    }

    public String getMyChartHost() {
        return this._myChartHost;
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
        Client client = this._client;
        if (client == null) {
            return;
        }
        client.onPageCommitVisible(url);
    }

    /**
     * Cancels the timeout without clearing the field. Error pages and the home page trigger
     * onMyChartError instead of onPageFinished.
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        Client client = this._client;
        if (client == null) {
            return;
        }
        Timer timer = this._timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        Uri parsedUrl = Uri.parse(url);
        if (isMyChartError(parsedUrl) || isMyChartHomePage(parsedUrl)) {
            this._client.onMyChartError();
        } else {
            this._client.onPageFinished(url);
        }
    }

    @Override
    public void onPageStarted(final WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        Client client = this._client;
        if (client == null) {
            return;
        }
        Timer timer = this._timeoutTimer;
        if (timer != null) {
            timer.cancel();
        }
        Timer timeoutTimer = new Timer();
        this._timeoutTimer = timeoutTimer;
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        MyChartWebViewClient.getClient(MyChartWebViewClient.this).onTimeout();
                    }
                });
            }
        }, PAGE_TIMEOUT);
        this._client.onPageStarted(url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        Client client = this._client;
        if (client == null) {
            return;
        }
        client.onHttpError();
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        Client client = this._client;
        if (client == null || !client.shouldOverrideHttpErrorWithStatusCode() || errorResponse == null) {
            return;
        }
        int statusCode = errorResponse.getStatusCode();
        if (statusCode >= 400) {
            this._client.onHttpError();
        }
    }

    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        if (view != null) {
            Client client = this._client;
            if (client != null) {
                client.onWebViewCrash(view);
                view.destroy();
                return true;
            }
        }
        return super.onRenderProcessGone(null, detail);
    }

    /**
     * Replaces rather than merges the allowed list.
     */
    public void setAllowedHosts(Collection<String> allowedHosts) {
        this._allowedHosts.clear();
        this._allowedHosts.addAll(allowedHosts);
    }

    public void setMyChartHost(String myChartHost) {
        this._myChartHost = myChartHost;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Client client = this._client;
        if (client == null) {
            return super.shouldInterceptRequest(view, request);
        }
        Uri requestUri = request.getUrl();
        if (isMyChartSite(requestUri) && requestUri.toString().toLowerCase().contains(WEB_BLOB_FILE)) {
            Response okhttpResponse = getResponse(request);
            String mimeType = getResponseMimeType(okhttpResponse);
            if (okhttpResponse != null && okhttpResponse.body() != null) {
                okhttpResponse.body().close();
            }
            if (isMimeTypePdf(mimeType)) {
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        view.stopLoading();
                    }
                });
                client.downloadAndDisplayFile(request.getUrl(), mimeType);
                // Empty body so the WebView shows nothing while the Client displays the file.
                return new WebResourceResponse(null, null, new ByteArrayInputStream(new byte[0]));
            }
            if (isMimeTypeHtml(mimeType)) {
                Response htmlResponse = getResponse(request);
                if (htmlResponse != null) {
                    int statusCode = htmlResponse.code();
                    ResponseBody body = htmlResponse.body();
                    if (statusCode == OK_HTTP_STATUS_CODE && body != null) {
                        client.setIsShowingWebBlobHtmlFile(true);
                        // The WebView reads and owns this stream, so the response is not closed
                        // here.
                        return new WebResourceResponse(mimeType, null, body.byteStream());
                    }
                }
            }
        }
        // Every other request, including blob fetches that failed or had another type, tries the
        // deep cache before the default loader.
        WebResourceResponse response = WebViewDeepCache.getResourceFromDeepCache(request, true);
        return response != null ? response : super.shouldInterceptRequest(view, request);
    }

    /**
     * Clears the field too, so a later onPageFinished has nothing to cancel.
     */
    public void stopTimer() {
        Timer timer = this._timeoutTimer;
        if (timer == null) {
            return;
        }
        timer.cancel();
        this._timeoutTimer = null;
    }

    /**
     * Exposes the private home-page check so tests can call it directly.
     */
    public boolean testIsMyChartHomePage(Uri url) {
        return isMyChartHomePage(url);
    }
}
