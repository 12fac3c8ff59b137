package epic.mychart.android.library.customactivities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.mychartweb.FileDownloadArgs;
import com.brivitra.patientengagement.core.mychartweb.GetMyChartUrlResponse;
import com.brivitra.patientengagement.core.mychartweb.IGooglePayListener;
import com.brivitra.patientengagement.core.mychartweb.IWebSessionEventListener;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebErrorPages;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.mychartweb.WebSessionWebServiceAPI;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.DeviceUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;
import epic.mychart.android.library.general.WPUser;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.ObjectXmlParser;
import epic.mychart.android.library.utilities.StringUtil;
import epic.mychart.android.library.utilities.WebViewCleanupUtil;
import epic.mychart.android.library.webapp.GetLoginTokenResponse;
import epic.mychart.android.library.webapp.JavaScriptBridge;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import epic.mychart.android.library.webapp.WebAppHelper;
import epic.mychart.android.library.webapp.WebAppNavigator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Contains the base webview activity that can be used across the SDK.
 */
public class JavaScriptWebViewActivity extends TitledWebViewActivity implements JavaScriptBridge.PageListener, IRemoteOrganizationSupport, JavaScriptBridge.ActivityListener {

    /**
     * Holds the web view; onOffsetChanged sets its bottom margin from the app bar height.
     */
    protected RelativeLayout webViewContainer;
    /**
     * Spinner found in setUpActivity. onProgressChanged uses it without a null check, so
     * setUpActivity must run before any page loads.
     */
    protected View loadingContainer;

    /**
     * Replaced on each registerSessionListener call. Every completion of the session queue runs
     * initWebView.
     */
    private IWebSessionEventListener sessionListener = null;
    /**
     * Replaced on each loadWebAddressInContext call. The queue completion listener starts
     * performLogin with the arguments captured here.
     */
    private IWebSessionEventListener queueListener = null;

    /**
     * Replaced by the h2g_org_id parameter, the login token response, or the orgInfo passed to
     * loadRedirectUrl. A non-empty ID makes loadWebAddressForOrg use an internal launch.
     */
    protected OrganizationInfo organizationInfo = new OrganizationInfo();

    /**
     * JavaScript Bridge
     */
    protected JavaScriptBridge jsBridge;
    /**
     * Scheme and host of the first page that loaded without an error. Used for cleanup when the activity is
     * destroyed.
     */
    private String baseUrl;

    private LinearLayout orgInfoView;
    private ImageView orgIconView;
    private TextView orgNameView;

    /**
     * Returns 1 if any visible previous-step button is not display:none. Returns 0 otherwise, or
     * if the script throws.
     */
    protected final String jsPreviousStepVisible = "(function(){try{var n=0;$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')!=='none'){n=1;return;}});return n;}catch(err){return 0;}})()";
    /**
     * Clicks only the first displayed previous-step button, because returning false stops the each
     * loop. If the script throws, the page is closed through the bridge.
     */
    protected final String jsClickPreviousStep = "try{$('.button.previousstep').filter(':visible').each(function(){if($(this).css('display')==='none'){return;}$(this).click();return false;});}catch(err){Android.closeWindow();}";
    /**
     * Subclasses can swap the count and click scripts through getCancelWorkflowCountScript and
     * getCancelWorkflowScript.
     */
    protected final String jsCancelWorkflowCount = "document.getElementsByClassName('button cancelworkflow').length";
    /**
     * Clicks the first cancel button. If none exists, the throw falls back to Android.closeWindow.
     */
    protected final String jsClickCancelWorkflow = "try{document.getElementsByClassName('button cancelworkflow')[0].click();}catch(err){Android.closeWindow();}";
    protected final String jsContinueLaterCount = "document.getElementsByClassName('button continuelater').length";
    /**
     * Clicks the first continue-later button. If none exists, the throw falls back to
     * Android.closeWindow.
     */
    protected final String jsClickContinueLater = "try{document.getElementsByClassName('button continuelater')[0].click();}catch(err){Android.closeWindow();}";

    /**
     * Callers compare the result to "1" exactly, so two open popups are handled like none.
     */
    protected final String jsPopupCount = "document.getElementsByClassName('Popup').length";
    /**
     * Matches both child-organization popups and relationship-edit popups. Exactly one sends a
     * mobile_back event to the page.
     */
    protected final String jsChildOrgPopupCount = "document.querySelectorAll('.childOrgPopup, .editrelpopup').length";

    /**
     * Clicks every visible lightbox overlay to dismiss it.
     */
    protected final String jsCloseLightboxes = "try{$(\".lightbox_overlay:visible\").each(function(index){$(this).click();});}catch(err){Android.closeWindow();}";
    /**
     * Starts the page's own logout and skips the community logout. If makeLink is missing, the
     * page closes instead.
     */
    protected final String jsLogoutWithCloseFallback = "try{makeLink('Home/Logout?skipCommunityLogout=1');}catch(err){Android.closeWindow();}";
    /**
     * Handed to Android.getUriPath, which returns the path to onUriPath in logoutAndFinish.
     */
    protected final String jsLogoutLink = "makeLink('Home/Logout?skipCommunityLogout=1')";

    /**
     * Fires the jQuery mobile_back event on window. The page's handlers decide what back means.
     */
    protected final String jsTriggerMobileBack = "$afe.jq(window).trigger(\"mobile_back\");";
    /**
     * Yields the string "true" only when jQuery has a mobile_back handler bound on window.
     * Otherwise the result is undefined.
     */
    protected final String jsHasMobileBackHandler = "(function(){if($._data(window, \"events\") && $._data(window, \"events\")['mobile_back']) {return \"true\"}})();";
    /**
     * Yields "true" or "false" as a string. evaluateJavascript hands it back JSON-encoded, so the
     * callback compares against "\"true\"".
     */
    protected final String jsIsMobileBackSupported = "(function() {if(window.EpicPx != null && window.EpicPx.MobileIntegration != null && window.EpicPx.MobileIntegration.onMobileBack) {return \"true\"}return \"false\";})();";
    protected final String jsInvokeMobileBack = "window.EpicPx.MobileIntegration.onMobileBack();";

    private final String jsGooglePayEnabled = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: true});}} catch(err) { return String(err); }";
    private final String jsGooglePayDisabled = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: false});}} catch(err) { return String(err); }";

    /**
     * Recorded when a url carries moworkflow=start.
     */
    protected String workflowStartUrl;

    /**
     * Set by the first onPageFinished, even for an error page. While false, back, close and
     * continue later just finish the activity.
     */
    protected boolean pageLoaded = false;
    /**
     * Set when the user asks to leave. Cleared once a later page finishes without an error.
     */
    protected boolean exitRequested = false;
    /**
     * Set once a navigation to a logout url is allowed. From then on, any further navigation or
     * finished page finishes the activity.
     */
    protected boolean loggedOut = false;
    /**
     * True only while the page shows a continue-later button, as checked by checkWorkflowPage.
     */
    protected boolean backEnabled = true;
    /**
     * Set when a download is offered. While it is set, onReceivedError ignores errors.
     */
    protected boolean downloadInProgress = false;

    //Simple boolean flag for keeping track of when the back button was pressed so that we can prevent it from being
    //pressed twice in quick succession and do things that we don't intend to do.
    protected final AtomicBoolean backPressedFlag = new AtomicBoolean(false);
    /**
     * 20-second page-load timeout. It is restarted by onPageStarted and cancelled by
     * onPageFinished and onDestroy.
     */
    private Timer timeoutTimer = null;
    /**
     * Delays the spinner by one second. Null means no delayed spinner is pending.
     */
    private Timer progressTimer = null;

    /**
     * First step of the back chain. Popup count, then page mobile-back support, then a bound
     * mobile_back handler, then native history or workflow steps.
     */
    private void checkPopupPresence() {
        webView.evaluateJavascript(jsPopupCount, new PopupCountCallback(this));
    }

    /**
     * Only ever makes the organization banner visible; it is not hidden here for internal
     * organizations. Called again after a login response changes organizationInfo.
     */
    private void bindOrgInfoViews() {
        orgInfoView = findViewById(R.id.webview_orgInfoView);
        orgIconView = findViewById(R.id.webview_orgIconView);
        orgNameView = findViewById(R.id.webview_orgNameView);

        if (organizationInfo.isExternal()) {
            orgInfoView.setVisibility(View.VISIBLE);
            CommunityUtil.loadOrganizationLogo(this, organizationInfo, orgIconView);
            orgNameView.setText(organizationInfo.getOrganizationName());
        }
    }

    /**
     * evaluateJavascript has to be called on the UI thread.
     */
    private void checkMobileBackOnUi() {
        runOnUiThread(this::checkPopupPresence);
    }

    /**
     * baseUrl is still null if no page has finished without an error.
     */
    private void dismissOrgPrompt() {
        WebViewCleanupUtil.cleanUp(baseUrl, true);
    }

    /**
     * Reads the organization to launch in from the "h2g_org_id" query parameter, if present.
     */
    @Override
    public void processIntent(Intent intent) {
        super.processIntent(intent);
        // The first parameter named h2g_org_id, matched case-insensitively, wins. Without one,
        // organizationInfo stays as it was.
        if (intent.hasExtra("queryparameters")) {
            ArrayList<Parameter> parameters = intent.getParcelableArrayListExtra("queryparameters");
            if (parameters != null && !parameters.isEmpty()) {
                for (Parameter parameter : parameters) {
                    if ("h2g_org_id".equalsIgnoreCase(parameter.getName())) {
                        organizationInfo = new OrganizationInfo(parameter.getValue(), "", true);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Finds the loading indicator and waits for the web session queue before setting up the web view.
     */
    @Override
    public void setUpActivity() {
        // super.setUpActivity is not called here. It runs later in initWebView, after the web
        // session queue completes.
        loadingContainer = findViewById(R.id.Loading_Container);
        registerSessionListener();
    }

    /**
     * Once the page is rendered, checks whether the page offers "continue later" and updates the back button.
     */
    public void checkWorkflowPage() {
        // The bridge answers through the listener, so the listener must be set before the script
        // runs.
        if (loadState == 2) {
            jsBridge.setFindElementListener(new JavaScriptBridge.FindElementListener() {
                                              @Override
                                              public void onElementFound() {
                                                  if (!backEnabled) {
                                                      //if the flag is false, set back enabled to be true and update
                                                      //the top right menu
                                                      backEnabled = true;
                                                      refreshOptionsMenu();
                                                  }
                                              }

                                              @Override
                                              public void onElementNotFound() {
                                                  if (backEnabled) {
                                                      //if the flag is true, set back enabled to be false and update
                                                      //the top right menu
                                                      backEnabled = false;
                                                      refreshOptionsMenu();
                                                  }
                                              }
                                          }
            );
            // Back stays enabled only while the page has a continue-later button.
            runJavaScript("javascript:(function(){Android.findElement(" + getContinueLaterScript() + ");})()");
        }
    }

    /**
     * Whether the back button is enabled.
     */
    @Override
    public boolean isBackEnabled() {
        return backEnabled;
    }

    /**
     * Finishes the activity if no page has loaded yet; otherwise runs the page's own back handling.
     */
    @Override
    public boolean onBackButtonPressed() {
        // Always consumes the event.
        if (!pageLoaded) {
            finish();
        } else if (!backPressedFlag.getAndSet(true)) {
            exitRequested = true;
            checkMobileBackOnUi();
        }
        return true;
    }

    /**
     * Updates the options menu (ex: back button, show close button, etc.)
     */
    public void refreshOptionsMenu() {
        invalidateOptionsMenu();
    }

    /**
     * Exactly one child-organization popup: the page gets mobile_back. Otherwise, lightboxes are
     * closed if a Popup exists, else the user goes to the previous workflow step.
     */
    public void checkChildOrgPopups() {
        webView.evaluateJavascript(jsChildOrgPopupCount, new ValueCallback<String>() {

            @Override
            public void onReceiveValue(String result) {
                // evaluateJavascript returns the count as JSON text, so "1" means exactly one
                // popup.
                if (StringUtil.isNullOrEmpty(result) || !result.equals("1")) {
                    jsBridge.setFindElementListener(new JavaScriptBridge.FindElementListener() {
                        @Override
                        public void onElementFound() {
                            runJavaScript("javascript:(function(){" + jsCloseLightboxes + "})()");
                        }

                        @Override
                        public void onElementNotFound() {
                            goPreviousWorkflowStep();
                        }
                    });

                    runJavaScript("javascript:(function(){Android.findElement(" + jsPopupCount + ");})()");
                } else {
                    runJavaScript("javascript:(function(){" + jsTriggerMobileBack + "})()");
                }
            }
        });
    }

    /**
     * Clicks the page's cancel button if there is one. Otherwise it calls onWorkflowCancelled,
     * which logs out and finishes by default.
     */
    public void cancelWorkflow() {
        jsBridge.setFindElementListener(new JavaScriptBridge.FindElementListener() {
                                          @Override
                                          public void onElementFound() {
                                              runJavaScript("javascript:(function(){" + getCancelWorkflowScript() + "})()");
                                          }

                                          @Override
                                          public void onElementNotFound() {
                                              // Bridge callbacks come from JavaScript off the UI
                                              // thread, so the activity work is posted to the UI
                                              // thread.
                                              runOnUiThread(JavaScriptWebViewActivity.this::onWorkflowCancelled);
                                          }
                                      }
        );
        runJavaScript("javascript:(function(){Android.findElement(" + getCancelWorkflowCountScript() + ");})()");
    }

    /**
     * Clicks continue later if the page has it. Otherwise it logs out and finishes.
     */
    public void continueLater() {
        jsBridge.setFindElementListener(new JavaScriptBridge.FindElementListener() {
                                          @Override
                                          public void onElementFound() {
                                              runJavaScript("javascript:(function(){" + jsClickContinueLater + "})()");
                                          }

                                          @Override
                                          public void onElementNotFound() {
                                              runOnUiThread(JavaScriptWebViewActivity.this::logoutAndFinish);
                                          }
                                      }
        );
        runJavaScript("javascript:(function(){Android.findElement(" + jsContinueLaterCount + ");})()");
    }

    /**
     * Fallback order: visible previous step, then cancel workflow, then onWorkflowCancelled.
     */
    public void goPreviousWorkflowStep() {
        jsBridge.setFindElementListener(new JavaScriptBridge.FindElementListener() {
                                          @Override
                                          public void onElementFound() {
                                              runJavaScript("javascript:(function(){" + jsClickPreviousStep + "})()");
                                          }

                                          @Override
                                          public void onElementNotFound() {
                                              cancelWorkflow();
                                          }
                                      }
        );
        runJavaScript("javascript:(function(){Android.findElement(" + jsPreviousStepVisible + ");})()");
    }

    /**
     * Reacts to the "moworkflow" query parameter of a loaded url: complete, completeandclose or start.
     */
    public void handleWorkflowUrl(String url) {
        Uri uri = Uri.parse(url);
        // Only "complete", "completeandclose" and "start" are acted on, compared
        // case-insensitively. Other values are ignored.
        if (uri.getQueryParameterNames().contains("moworkflow")) {
            String value = uri.getQueryParameter("moworkflow");
            if (value != null) {
                if (value.equalsIgnoreCase("complete")) {
                    markWorkflowComplete(uri);
                } else if (value.equalsIgnoreCase("completeandclose")) {
                    markWorkflowCompleteAndClose(uri);
                } else if (value.equalsIgnoreCase("start")) {
                    workflowStartUrl = uri.toString();
                }
            }
        }
    }

    //If you don't want to close the workflow after a completeandclose, you can override this method, and do something according to the url that closed it.
    public void markWorkflowCompleteAndClose(Uri uri) {
        logoutAndFinish();
    }

    //If you don't want to close the workflow after a complete, you can override this method, and do something according to the url that closed it.
    public void markWorkflowComplete(Uri uri) {
        // With pageLoaded false, the next back, close or continue later finishes at once. The next
        // finished page sets pageLoaded back to true.
        pageLoaded = false;
    }

    /**
     * Finishes the activity after the workflow is cancelled
     */
    public void onWorkflowCancelled() {
        logoutAndFinish();
    }

    /**
     * Loads the given url (usually a javascript: url) in the web view on the UI thread.
     */
    public void runJavaScript(final String code) {
        // Goes through loadUrlNow, so every script run also re-arms the back button.
        runOnUiThread(() -> loadUrlNow(code));
    }

    public boolean isLogoutUrl(String url) {
        Uri uri = Uri.parse(url);
        String segment = uri.getLastPathSegment();

        if (StringUtil.isNullOrEmpty(segment)) {
            return false;
        }

        if (segment.equalsIgnoreCase("bye.asp")) {
            return true;
        }

        // Otherwise any url containing action=logout after normalizing counts, on any path.
        return StringUtil.normalize(url).contains("action=logout");
    }

    /**
     * Returns whether or not the given url is not an error page.
     *
     * @param url The url to check
     * @return Whether or not the given url is not an error page.
     */
    public boolean isNotErrorPage(String url) {
        return !MyChartWebErrorPages.isMyChartWebErrorPage(url);
    }

    /**
     * Logs out of the web page and finishes the activity.
     */
    public void logoutAndFinish() {
        // Close requests from the page finish the activity. A logout path from the page is loaded
        // on the scheme and host of currentUrl.
        if (jsBridge != null) {
            jsBridge.setCloseWindowListener(new JavaScriptBridge.CloseWindowListener() {
                                               @Override
                                               public void onCloseWindow() {
                                                   finish();
                                               }

                                               @Override
                                               public void onUriPath(final String uri) {
                                                   Uri logoutUrl = Uri.parse(currentUrl);
                                                   runJavaScript(logoutUrl.getScheme() + "://" + logoutUrl.getHost() + uri);
                                               }
                                           }
            );
        }
        IAuthenticationComponentAPI authenticationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        // If there is no authentication component, the session is treated as not headless.
        boolean isHeadlessAuth = Optional.ofNullable(authenticationComponentAPI).map(IAuthenticationComponentAPI::isCurrentSessionHeadlessAuth).orElse(Boolean.FALSE);
        // Direct-url and headless sessions finish without loading the web logout.
        if (!useDirectUrl && !isHeadlessAuth) {
            // Runs the logout with a close fallback, then asks the bridge for the logout path so
            // onUriPath loads it too.
            runJavaScript("javascript:(function(){" + jsLogoutWithCloseFallback + "Android.getUriPath(" + jsLogoutLink + ");})()");
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops a pending timeout from running load-error handling after destruction.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        // Direct-url sessions are handed back to WebAppNavigator with the patient index. Others
        // are cleaned up by baseUrl.
        if (!useDirectUrl) {
            dismissOrgPrompt();
        } else {
            WebAppNavigator.onWebViewClosed(getApplicationContext(), getSessionContextId());
        }

        IHomePageComponentAPI homePageComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        if (homePageComponentAPI != null) {
            homePageComponentAPI.notifyFeedInvalidated(this);
        }
    }

    /**
     * When the floating header is hiding, there may be a space where on screen where a user may still be able to click a button.
     * Expand (shrink) the web view so that when the header is hiding, we don't expose those buttons underneath the toolbar.
     *
     * @param appBarLayout The AppBarLayout for the activity
     * @param offset The current offset of the AppBarLayout
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        // The AppBarLayout offset runs from 0 when fully shown down to minus its height when
        // hidden. With a 168 px bar and offset -56, the bottom margin is 112 px.
        super.onOffsetChanged(appBarLayout, offset);
        if (webViewContainer != null && appBarLayout != null) {
            ((ViewGroup.MarginLayoutParams) webViewContainer.getLayoutParams()).setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + offset);
            ((ViewGroup.MarginLayoutParams) webView.getLayoutParams()).setMargins(0, 0, 0, 0);
            webViewContainer.requestLayout();
        }
    }

    @Override
    public void onResume() {
        if (DeviceUtil.getCustomTabsOpened()) {
            DeviceUtil.setCustomtabsOpened(false);
        }
        super.onResume();
    }

    @Override
    public void onPageFinished(final WebView view, String url) {
        // The page finished, so the 20-second timeout from onPageStarted no longer applies.
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }

        // A blank url uses the superclass error handling, not this class's logout-and-finish.
        if (StringUtils.isNullOrWhiteSpace(url)) {
            super.handleLoadError();
        } else if (loggedOut) {
            //There's no reason to ever view the page by this point.
            webView.setVisibility(View.GONE);

            // The error toast is shown only if the final page is an error page. The activity
            // finishes either way.
            if (!isNotErrorPage(url)) {
                showServerError();
            }

            finish();
        } else {
            // Set before the error check, so an error page also counts as loaded.
            if (!pageLoaded) {
                pageLoaded = true;
            }
            contentReady = true;
            invalidateOptionsMenu();

            if (!isNotErrorPage(url)) {
                handleLoadError();
            } else {
                // If the page correctly loaded (not an error), then the user does
                // not want to exit and the back action was performed successfully
                // so allow future actions
                exitRequested = false;

                checkWorkflowPage();

                if (StringUtil.isNullOrEmpty(baseUrl)) {
                    Uri uri = Uri.parse(url);
                    baseUrl = uri.getScheme() + "://" + uri.getHost();
                }
            }
        }
    }

    /**
     * Shows a server error and logs out of the page.
     */
    @Override
    public void handleLoadError() {
        // This replaces the superclass handling. The superclass version is still used for blank
        // urls and timeouts.
        showServerError();
        logoutAndFinish();
    }

    /**
     * Whether the web view gets the download listener returned by createDownloadListener.
     */
    public boolean usesDownloadListener() {
        // Subclasses return false to keep both the download listener and bridge downloads off.
        return true;
    }

    /**
     * Returns a downloadlistener for use when creating the downloadlistener.  It will only get bound to the webview if usesDownloadListener returns true.
     */
    public DownloadListener createDownloadListener() {
        return this::handleDownload;
    }

    /**
     * Downloads are dropped silently on a null url, customer-service mode, a missing host, or a
     * host that differs from currentUrl's host ignoring case.
     */
    private void handleDownload(final String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        if (url == null) {
            return;
        }
        Uri uri = Uri.parse(url);

        if (uri == null) {
            return;
        }

        // Don't download files for the customer service mode
        if (DeepLinkFeatureIdentifier.CUSTOMER_SERVICE.getFeatureString().equalsIgnoreCase(uri.getQueryParameter("mode"))) {
            return;
        }

        // Only allow downloads if they come from the current host we're viewing.
        String host = uri.getHost();
        if (StringUtil.isNullOrEmpty(host)) {
            return;
        }

        String currentHost = Uri.parse(currentUrl).getHost();
        if (!host.equalsIgnoreCase(currentHost)) {
            return;
        }

        // Set before the prompt, so load errors raised by the download are ignored.
        downloadInProgress = true;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final FileDownloadArgs args = new FileDownloadArgs(uri, userAgent, contentDisposition, mimetype, contentLength);

        // The organization context is captured when the prompt opens, so confirming uses that
        // organization.
        final OrganizationContext currentContext = ContextProvider.get().getContext();
        builder.setMessage(getString(R.string.wp_webview_download_prompt)).setPositiveButton(getString(R.string.wp_generic_yes), new DownloadConfirmListener(this, args, currentContext)).setNegativeButton(getString(R.string.wp_generic_no), new DownloadCancelListener(this))
                .setOnDismissListener(new DownloadDismissListener(this));
        builder.show();
    }

    /**
     * Set in performLogin. It decides whether logout loads the web logout and how onDestroy cleans
     * up.
     */
    private boolean useDirectUrl = false;

    public void loadWebAddress(String url, List<Parameter> parameters, boolean useSsoPost) {
        loadWebAddressForOrg(url, parameters, useSsoPost, getSessionContextId());
    }

    public void loadWebAddressForOrg(String url, List<Parameter> parameters, boolean useSsoPost, int orgIndex) {
        // With an organization ID, the launch is internal, and the ID is passed as the last
        // argument.
        if (organizationInfo != null && !StringUtil.isNullOrEmpty(organizationInfo.getOrganizationID())) {
            loadWebAddressInContext(url, parameters, useSsoPost, orgIndex, true, organizationInfo.getOrganizationID());
        } else {
            loadWebAddressInContext(url, parameters, useSsoPost, orgIndex, false, "");
        }
    }

    public void loadWebAddressWithOrg(String url, List<Parameter> parameters, boolean useSsoPost, boolean usedContext, String uriEncodedUrl) {
        loadWebAddressInContext(url, parameters, useSsoPost, getSessionContextId(), usedContext, uriEncodedUrl);
    }

    public void loadWebAddressInContext(String url, List<Parameter> parameters, boolean useSsoPost, int organizationIndex, boolean internalLaunch, String uriEncodedSsoPostData) {
        // Any earlier request is dropped. The login starts only when the web session queue reports
        // completion.
        pendingLogin = null;
        queueListener = success -> performLogin(url, parameters, useSsoPost, organizationIndex, internalLaunch, uriEncodedSsoPostData, success);
        WebSessionManager.addWebSessionQueueCompleteListener(queueListener);
    }

    private void performLogin(final String url, List<Parameter> parameters, boolean useSsoPost, int organizationIndex, boolean internalLaunch, final String uriEncodedSsoPostData, boolean success) {
        // Recorded first, so every fallback below can use executePendingLogin.
        pendingLogin = new LoginRequest2(url, parameters, useSsoPost, organizationIndex, internalLaunch, uriEncodedSsoPostData);

        // Direct urls are never used for internal launches or for organizations that do not
        // support them.
        useDirectUrl = !internalLaunch && WebSessionManager.isDirectUrlSupported(ContextProvider.get().getContext());
        // A failed queue, an internal launch, no session set up, or a different patient index all
        // fall back to the full login.
        if (!success || !canUseDirectUrl(internalLaunch) || !useDirectUrl) {
            executePendingLogin();
            return;
        }

        final UserContext userContext = ContextProvider.get().getContext(WebServer.getCurrentServer(), WPUser.getCurrentUser());
        PatientContext patientContext = ContextProvider.get().getContext(WebServer.getCurrentServer(), WPUser.getCurrentUser(), WPUser.getCurrentUser().getPatientAt(organizationIndex));

        // Stays null, rather than empty, when no parameters were given.
        ArrayList<com.brivitra.patientengagement.core.mychartweb.Parameter> args = null;
        if (parameters != null) {
            args = new ArrayList<>();
            for (Parameter parameter : parameters) {
                args.add(new com.brivitra.patientengagement.core.mychartweb.Parameter(parameter.getName(), parameter.getValue()));
            }
        }

        // Without a user context, no request is made and the full login runs.
        IWebService req = null;
        if (userContext != null) {
            req = WebSessionWebServiceAPI.requestMyChartUrl(new MyChartWebArgs(userContext, patientContext, url, args));
        }
        if (req != null) {
            req.setCompleteListener((OnWebServiceCompleteListener<GetMyChartUrlResponse>) this::onMyChartUrlResponse)
                    .setErrorListener(this::onMyChartUrlError)
                    .run();
        } else {
            executePendingLogin();
        }
    }

    /**
     * True while a direct-url redirect is loading. If it lands on a login page, the full login is
     * tried once instead of finishing.
     */
    private boolean redirectPending;

    private void onMyChartUrlResponse(GetMyChartUrlResponse response) {
        // Only turns printing on. It is never turned off here.
        if (canPrint()) {
            setPrintingEnabled(true);
        }

        // An empty redirect url falls back to the full login.
        if (StringUtils.isNullOrWhiteSpace(response.getRedirectURL())) {
            executePendingLogin();
        } else {
            redirectPending = true;
            loadRedirectUrl(response.getRedirectURL(), response.getAllowedHosts(), false, "", null);
        }
    }

    private void onMyChartUrlError(WebServiceFailedException e) {
        executePendingLogin();
    }

    public void loadRedirectUrl(String url, List<String> allowedHosts, boolean isSsoPost, String uriEncodedSsoPostData, OrganizationInfo orgInfo) {
        if (orgInfo != null) {
            organizationInfo = orgInfo;
        }

        // Hosts accumulate across calls. Duplicates are not removed.
        if (allowedHosts != null) {
            for (String host : allowedHosts) {
                addAllowedHost(host);
            }
        }

        currentUrl = url;
        Uri currentUri = Uri.parse(currentUrl);
        addAllowedHost(currentUri.getHost());
        // SSO post data is stored only for SSO posts. For other calls, any earlier value stays.
        if (isSsoPost) {
            pendingSsoPostData = uriEncodedSsoPostData;
        }

        WebUtil.setMobileOptimizedCookie(Uri.parse(url));

        // Setup continues in onSessionReady once the session queue completes. An invalid url logs
        // out and finishes.
        if (URLUtil.isValidUrl(currentUrl)) {
            registerSessionListener();
        } else {
            handleLoadError();
        }
    }

    /**
     * Adds a host, in lower case, to the hosts the web view may load.
     *
     * @return false if the host is empty
     */
    public boolean addAllowedHost(String host) {
        // Null or blank hosts are rejected.
        if (StringUtils.isNullOrWhiteSpace(host)) {
            return false;
        }
        if (allowedHosts == null) {
            allowedHosts = new ArrayList<>();
        }
        // Lower-cased with Locale.US, so the stored host does not depend on the device locale. For
        // example, a Turkish locale would turn "I" into a dotless i.
        allowedHosts.add(host.toLowerCase(Locale.US));
        return true;
    }

    public void initWebView() {
        // Runs the deferred superclass setup that setUpActivity skipped. Called again on each
        // session queue completion.
        super.setUpActivity();

        bindOrgInfoViews();

        webViewContainer = findViewById(R.id.wp_web_view_container);

        //If the allowedHosts is null, set it to the host of the current url
        if (allowedHosts == null) {
            // This fallback stores the host exactly as parsed, without the lower-casing
            // addAllowedHost applies.
            Uri currentUri = Uri.parse(currentUrl);
            if (currentUri != null) {
                String currentUrlHost = currentUri.getHost();
                if (!StringUtil.isNullOrEmpty(currentUrlHost)) {
                    allowedHosts = new ArrayList<>();
                    allowedHosts.add(currentUrlHost);
                }
            }
        }

        //Add the bridge so that javascript can access android's native methods
        jsBridge = new JavaScriptBridge(this);
        // The bridge is created fresh on each call. Downloads are wired in only when the subclass
        // allows it.
        if (usesDownloadListener()) {
            webView.setDownloadListener(createDownloadListener());
            jsBridge.setDownloadsEnabled(true);
        }
        jsBridge.setGooglePayListener((IGooglePayListener) enabled -> setApplePayEnabled(enabled));
        jsBridge.setPageListener((JavaScriptBridge.PageListener) this);
        jsBridge.setActivityListener((JavaScriptBridge.ActivityListener) this);

        // Exposed as "Android", the name all the scripts above call. WebView makes it available to
        // pages loaded after this call.
        webView.addJavascriptInterface(jsBridge, "Android");
    }

    /**
     * Checks the end of a string URL to determine if it is the login page
     *
     * @param inputUri The URL to be checked against for matching the login page
     * @return boolean indicating whether the URL string matches the login page
     */
    private boolean isLoginUrl(Uri inputUri) {
        // True for a last segment of "login" (any case), unless action=logout or a non-blank token
        // is present. For example, ".../Login?token=abc" is false.
        String segment = inputUri.getLastPathSegment();

        if (StringUtil.isNullOrEmpty(segment)) {
            return false;
        }

        String tokenParam = inputUri.getQueryParameter("token");
        String actionParam = inputUri.getQueryParameter("action");

        return segment.equalsIgnoreCase("login") && !"logout".equalsIgnoreCase(actionParam) && StringUtils.isNullOrWhiteSpace(tokenParam);
    }

    /**
     * Checks the end of a string URL to determine if it is the default page
     *
     * @param inputUri The Uri object to check
     * @return boolean indicating whether the URL string matches the default page
     */
    private boolean isDefaultPageUrl(Uri inputUri) {
        // Same rules as isLoginUrl, but for a last segment of "default.asp".
        String segment = inputUri.getLastPathSegment();

        if (StringUtil.isNullOrEmpty(segment)) {
            return false;
        }

        String tokenParam = inputUri.getQueryParameter("token");
        String actionParam = inputUri.getQueryParameter("action");

        return segment.equalsIgnoreCase("default.asp") && !"logout".equalsIgnoreCase(actionParam) && StringUtils.isNullOrWhiteSpace(tokenParam);
    }

    /**
     * True if any status parameter equals ErrorDuringLogin, ignoring case.
     */
    private boolean hasLoginErrorStatus(Uri uri) {
        List<String> statuses = uri.getQueryParameters("status");
        if (statuses == null) {
            return false;
        }

        for (String status : statuses) {
            if (!StringUtils.isNullOrWhiteSpace(status) && "ErrorDuringLogin".equalsIgnoreCase(status)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks whether the passed in URL is a login or default page on the currently loaded host, or carries a login
     * error status.
     *
     * @param inputUri        The URL to check against.
     * @return Whether the URL should be processed as an authorization redirect.
     */
    private boolean isAuthRedirectUrl(Uri inputUri) {
        // Login and default pages count only on the current host. A login error status counts on
        // any host.
        if (currentUrl != null) {
            Uri currentUri = Uri.parse(currentUrl);
            if (currentUri != null) {
                // Ensure the hosts match.
                String currentHost = currentUri.getHost();
                String inputHost = inputUri.getHost();
                if (currentHost != null && currentHost.equalsIgnoreCase(inputHost)) {
                    if (isLoginUrl(inputUri)) {
                        return true;
                    }

                    if (isDefaultPageUrl(inputUri)) {
                        return true;
                    }
                }
            }
        }

        return hasLoginErrorStatus(inputUri);
    }

    /**
     * Checks whether or not the loaded page is a login redirect link.  If so, it loads the
     * login page versus the redirect link.
     *
     * @param url The url of the page.
     * @return Whether the redirect link or login page is loaded or not.
     */
    public boolean handleLoginRedirect(String url) {
        Uri uri = Uri.parse(url);
        if (uri != null) {
            //ensure the url is either http or https
            String scheme = uri.getScheme();
            // Only lower-case http and https urls are checked. Any other scheme is passed on.
            if (scheme != null && (scheme.equals("http") || scheme.equals("https"))) {
                //If the loaded page is the login page, clear webview and load with our own autologin
                if (isAuthRedirectUrl(uri)) {
                    // The first login page after a direct-url redirect retries with the full
                    // login. Any other login page ends the activity with an error.
                    if (redirectPending) {
                        redirectPending = false;
                        executePendingLogin();
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.wp_generic_servererror), Toast.LENGTH_SHORT).show();
                        finish();
                    }
                    // Returning true stops the web view from loading the login page.
                    return true;
                }
            }
        }

        return false;
    }

    //Store a reference to the login fields to pass to executePendingLogin later.
    public class LoginRequest2 {
        private final String url;
        private final List<Parameter> allowedHosts;
        private final boolean ssoPost;

        private final int organizationIndex;
        private final boolean internalLaunch;

        private final String ssoPostData;

        public LoginRequest2(String url, List<Parameter> allowedHosts, boolean ssoPost, int organizationIndex, boolean internalLaunch, String uriEncodedSsoPostData) {
            this.url = url;
            this.allowedHosts = allowedHosts;
            this.ssoPost = ssoPost;
            this.organizationIndex = organizationIndex;
            this.internalLaunch = internalLaunch;
            this.ssoPostData = uriEncodedSsoPostData;
        }

        public boolean isSsoPost() {
            return ssoPost;
        }

        public String getUrl() {
            return url;
        }

        public String getUriEncodedSsoPostData() {
            return ssoPostData;
        }

        public List<Parameter> getAllowedHosts() {
            return allowedHosts;
        }

        public int getOrganizationIndex() {
            return organizationIndex;
        }

        public boolean isInternalLaunch() {
            return internalLaunch;
        }
    }

    /**
     * Set by performLogin and cleared by loadWebAddressInContext and once the token request is
     * issued.
     */
    private LoginRequest2 pendingLogin;
    /**
     * The first executePendingLogin clears the session and runs again when the queue completes.
     * Only the second call requests the token.
     */
    private boolean sessionCleared = false;

    private void executePendingLogin() {
        // A finishing activity starts no login.
        if (isFinishing()) {
            return;
        }
        // No pending login means the token was already requested or none was set. The activity
        // finishes with an error.
        if (pendingLogin == null || getBaseContext() == null) {
            Toast.makeText(this, getResources().getString(R.string.wp_generic_servererror), Toast.LENGTH_SHORT).show();
            finish();
        } else {
            // After this, a login page finishes the activity instead of retrying.
            redirectPending = false;
            try {
                if (!sessionCleared) {
                    sessionCleared = true;
                    WebSessionManager.clearCurrentSession(getBaseContext());

                    WebSessionManager.addWebSessionQueueCompleteListener(true, this::onSessionQueueComplete);
                } else {
                    WebAppHelper.requestLoginToken(null, pendingLogin.getUrl(), pendingLogin.getAllowedHosts(), pendingLogin.isSsoPost(), pendingLogin.getOrganizationIndex(), new WebAppHelper.LoginTokenListener() {
                        @Override
                        public void onLoginTokenReceived(String xml, boolean isSsoPost) {
                            GetLoginTokenResponse loginResponse = (GetLoginTokenResponse) ObjectXmlParser.parse(xml, "GetMyChartLoginTokenResponse", GetLoginTokenResponse.class);
                            // Starts from the application's printing support. An external
                            // organization whose response disallows printing turns it off.
                            boolean canPrint = canPrint();
                            if (loginResponse.getOrganizationInfo() != null) {
                                organizationInfo = loginResponse.getOrganizationInfo();

                                // Refreshes the organization banner for the organization in the
                                // response.
                                bindOrgInfoViews();

                                // An external organization can turn printing off.
                                if (organizationInfo != null && organizationInfo.isExternal() && !loginResponse.isPrintingAllowed()) {
                                    canPrint = false;
                                }
                            }
                            setPrintingEnabled(canPrint);
                            WebViewDeepCache.addCacheableSiteForJumpTokenUrl(loginResponse.getUrl());
                            loadRedirectUrl(loginResponse.getUrl(), loginResponse.getAllowedHosts(), loginResponse.isSsoPost(), loginResponse.getUriEncodedSsoPostData(), loginResponse.getOrganizationInfo());
                        }

                        @Override
                        public void onLoginTokenFailed(ErrorInfo errorInfo) {
                            handleError(errorInfo, true);
                        }
                    }, pendingLogin.isInternalLaunch(), pendingLogin.getUriEncodedSsoPostData());
                    // Cleared once the token request is issued, so a second call ends in the error
                    // branch.
                    pendingLogin = null;
                }
            } catch (IOException e) {
                ErrorInfo error = new ErrorInfo();
                error.setException(e);
                handleError(error, true);
            }
        }
    }

    /**
     * The queue's success flag is ignored; executePendingLogin runs either way.
     */
    private void onSessionQueueComplete(boolean success) {
        executePendingLogin();
    }

    /**
     * This method handles registering websession controller event listeners
     */
    public final void registerSessionListener() {
        // Each call replaces sessionListener. Each completion runs initWebView again.
        sessionListener = this::onSessionReady;
        WebSessionManager.addWebSessionQueueCompleteListener(sessionListener);
    }

    /**
     * Sets up the web view once the web session queue has completed.
     */
    private void onSessionReady(boolean success) {
        // Setup runs whether or not the queue succeeded.
        initWebView();
    }

    /**
     * Shows an error toast to the user indicating some sort of server error
     */
    private void showServerError() {
        Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
    }

    /**
     * Sets the title of the activity, strips html from the String if it has it.
     */
    @Override
    public void setTitle(CharSequence title) {
        // HTML markup is removed before the title is shown.
        super.setTitle(StringUtils.removeHtml(title.toString()));
    }

    /**
     * Sets the title of the activity's UI
     */
    private void setTitleOnUi(final String title) {
        setTitle(title);
    }

    /**
     * Makes the webview visible and sets it to full or half opacity.
     *
     * @param faded true for full opacity, false for half opacity
     */
    public void setWebViewFaded(boolean faded) {
        if (webView.getVisibility() != View.VISIBLE) {
            webView.setVisibility(View.VISIBLE);
        }

        // Called with false while the spinner shows and with true when loading completes.
        webView.setAlpha(faded ? 1.0f : 0.5f);
    }

    /**
     * Sets the activity result from the login result.
     *
     * @param loginResult boolean representing whether or not login was successful.
     */
    public void setLoginResult(boolean loginResult, Intent intent) {
        this.loginResult = loginResult;
        // Any failed login gives RESULT_CANCELED.
        int resultCode = loginResult ? RESULT_OK : RESULT_CANCELED;
        if (intent == null) {
            setResult(resultCode);
        } else {
            setResult(resultCode, intent);
        }
    }

    /**
     * Sets the login result without a result intent.
     *
     * @param loginResult boolean representing whether or not login was successful.
     */
    public void finishWithResult(boolean loginResult) {
        setLoginResult(loginResult, null);
    }

    /**
     * Returns whether support is available for launching web view with an org.
     *
     * @return boolean representing whether launching with an org is available.
     */
    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    /**
     * usedContext is the internal-launch flag. Internal launches never use a direct url.
     */
    private boolean canUseDirectUrl(boolean usedContext) {
        if (usedContext) {
            return false;
        }

        if (!WebSessionManager.isDirectUrlSupported(ContextProvider.get().getContext())) {
            return false;
        }

        if (!WebSessionManager.hasSessionSetUp()) {
            return false;
        }

        // The current web session must belong to the same patient.
        return WebAppNavigator.getCurrentSessionIndex() == getSessionContextId();
    }

    /**
     * Gets the index of the patient whose session the web view is launched in.
     *
     * @return the patient index
     */
    public int getSessionContextId() {
        // The current patient index. loadWebAddress and onDestroy use it as the organization or
        // session index.
        return WPUser.getPersonContextIndex();
    }

    /**
     * Returns the script for cancelling a workflow
     */
    public String getCancelWorkflowScript() {
        return jsClickCancelWorkflow;
    }

    /**
     * Returns the script for checking whether cancelling a workflow is available
     */
    public String getCancelWorkflowCountScript() {
        return jsCancelWorkflowCount;
    }

    /**
     * Returns the script for checking whether it is possible to continue a workflow later
     */
    public String getContinueLaterScript() {
        return jsContinueLaterCount;
    }

    /**
     * Returns the layout of the web view with its loading indicator.
     */
    @Override
    public int getLayoutId() {
        return R.layout.wp_web_view_with_loader;
    }

    /**
     * Returns whether the application supports printing.
     */
    public boolean canPrint() {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI == null) {
            return false;
        }

        return applicationComponentAPI.isPrintingSupported();
    }

    @Override
    public void setUpLayout() {
        super.setUpLayout();

        EdgeToEdgeHelper.configureEdgeToEdge(this,
                findViewById(R.id.wp_sudo_status_bar),
                findViewById(R.id.wp_sudo_action_bar),
                findViewById(R.id.wp_root_component_view),
                findViewById(R.id.wp_main_layout_view),
                findViewById(R.id.wp_web_view_container));
    }

    @Override
    public void onContinueLaterSelected() {
        // Shares backPressedFlag with the back button, so back and continue later never run at the
        // same time.
        if (!pageLoaded) {
            finish();
        } else if (!backPressedFlag.getAndSet(true)) {
            exitRequested = true;
            continueLater();
        }
    }

    @Override
    public void onCloseSelected() {
        if (!pageLoaded) {
            finish();
        } else {
            exitRequested = true;
            logoutAndFinish();
        }
    }

    /**
     * Sets the title of the webview.
     */
    @Override
    public void setPageTitle(final String pageTitle) {
        // The bridge calls this off the UI thread.
        runOnUiThread(() -> setTitleOnUi(pageTitle));
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Login redirects are checked before the superclass. Only urls neither one intercepts are
        // checked for logout and workflow parameters.
        boolean loadLoginRedirect = handleLoginRedirect(url);
        if (!loadLoginRedirect) {
            loadLoginRedirect = super.shouldOverrideUrlLoading(webView, url);
        }

        if (!loadLoginRedirect) {
            if (loggedOut) {
                //There's no reason to ever view the page by this point.
                finish();
            } else {
                // Once it is true, the loggedOut branch above finishes the activity before this
                // line can reset it.
                loggedOut = isLogoutUrl(url);
                handleWorkflowUrl(url);
            }
        }
        return loadLoginRedirect;
    }

    @Override
    public void onPageStarted(WebView webView, final String url, Bitmap favicon) {
        //Reset the webView Timer if it hasn't already been canceled.
        if (!loggedOut) {
            // Restarted on every page start, but not after logout. If the load takes longer than
            // 20,000 ms, the superclass load error runs on the UI thread.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }

            timeoutTimer = new Timer();
            timeoutTimer.schedule(new TimerTask() {
                private void onTimeout() {
                    // This is the superclass handler, so a timeout does not run this class's
                    // logout.
                    JavaScriptWebViewActivity.super.handleLoadError();
                }

                @Override
                public void run() {
                    runOnUiThread(this::onTimeout);
                }

            }, 20000);
        }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the pending spinner is cancelled. A spinner that is already showing is hidden and
        // touches are enabled again.
        if (newProgress == 100) {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer = null;
            }

            //The page is finished loading, re-enable touch events
            if (loadingContainer.getVisibility() == View.VISIBLE) {
                loadingContainer.setVisibility(View.GONE);
                setWebViewFaded(true);
            }
            view.setClickable(true);
        } else {
            //Don't flash a loading indicator if there's a very brief load time
            if (progressTimer == null) {
                //The page hasn't finished completely rendered, so disable touch events and show a spinner
                view.setClickable(false);

                // Touches are blocked right away. The spinner appears only if loading has not
                // reached 100 within 1000 ms.
                progressTimer = new Timer();
                progressTimer.schedule(new TimerTask() {

                    private void updateLoadingState() {
                        setWebViewFaded(false);
                        loadingContainer.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void run() {
                        runOnUiThread(this::updateLoadingState);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Errors are ignored while a download is in progress.
        if (downloadInProgress) {
            String errorMessage = "ReceivedError called while downloading:" + description;
        } else {
            // Error code -2 shows the error page. All other codes log out and finish.
            if (errorCode == -2) {
                ErrorInfo errorInfo = new ErrorInfo();
                showErrorPage(true, errorInfo, false);
            } else {
                handleLoadError();
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        // An HTTP error for the main page logs out and finishes. Subresource errors are ignored.
        if (request != null && request.isForMainFrame()) {
            handleLoadError();
        }
    }

    /**
     * The web view is null before initWebView. The back flag is re-armed even then.
     */
    private void loadUrlNow(String url) {
        if (webView != null) {
            webView.loadUrl(url);
        }
        backPressedFlag.set(false);
    }

    /**
     * Tells the page whether Google Pay is supported.
     */
    private void setApplePayEnabled(boolean active) {
        // Tells the page Google Pay support through entries with digitalWallet 2.
        if (active) {
            enableApplePayJs();
        } else {
            disableApplePayJs();
        }
    }

    /**
     * Updates the JS context to state that Google Pay is now enabled
     */
    public void enableApplePayJs() {
        // Each call appends a new entry. A missing $$WP or payments list is skipped, and script
        // errors stay in the page.
        runJavaScript("javascript:(function(){try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: true});}} catch(err) { return String(err); }})()");
    }

    /**
     * Updates the JS context to state that Google Pay is now disabled
     */
    public void disableApplePayJs() {
        runJavaScript("javascript:(function(){try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: false});}} catch(err) { return String(err); }})()");
    }

    public void handleBackNavigation() {
        // Last step of the back chain. History back re-arms the back flag. Otherwise workflow
        // steps are tried, and their scripts re-arm it.
        if (webView.canGoBack()) {
            webView.goBack();
            backPressedFlag.set(false);
        } else {
            goPreviousWorkflowStep();
        }
    }
}
