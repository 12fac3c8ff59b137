/*
 * Hosts a WebView inside a component host and drives it from launch arguments to close. A launch
 * carries either authenticated web arguments or a direct URL. Web arguments go through the web
 * session queue to a direct URL or, failing that, to a login token whose redirect URL is loaded. A
 * direct URL is loaded as given. launchUrlRequest routes each URL by what the WebView client says
 * it leads to: an in-app page, a deep link, a PDF, an external app or the browser. A
 * MyChartWebViewFragmentManager is rebuilt from its class and argument bundle on create and is
 * consulted at each step to override loads, show loading and react to errors, lifecycle and
 * broadcasts. Flags such as _didLoadFirstPage, _closeOnResume, _fallbackToJumpTokenOnFail and
 * _isClosing tie the asynchronous callbacks together.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog.Builder;
import androidx.core.content.IntentCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IComponentHostPopup;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.general.CoreActivity;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.broadcast.WebViewReloadBroadcastReceiver;
import com.brivitra.patientengagement.core.mychartweb.cache.WebViewDeepCache;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.MyChartOrgToOrgJumpManager;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AuditUtil;
import com.brivitra.patientengagement.core.utilities.PrintUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastGlobalsKt;
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;
import com.brivitra.patientengagement.core.web.MimeType;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webview.CoreWebViewDownloadManager;
import com.brivitra.patientengagement.core.webview.WebViewGlobals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

/**
 * Fragment to show a page in the MyChartWebViewClient.
 */
public class MyChartWebViewFragment extends Fragment implements IComponentFragment, MyChartWebViewClient.Client, MyChartJavascriptInterface.Listener, ExternalJumpDialogFragment.Listener, FileUtil.FileChooserTypeSelectionListener, WebActivityListener,
        IRemoteOrganizationSupport {

    /**
     * Argument-bundle keys. KEY_MANAGER_CLASS and KEY_MANAGER_ARGS together let
     * applyFragmentArguments rebuild the manager by reflection, so a manager keeps only the state
     * held in the bundle its getArgs returns.
     */
    public static final String KEY_TITLE = "MyChartWebViewFragment.KEY_TITLE";
    public static final String KEY_BUTTON_STYLE = "MyChartWebViewFragment.KEY_BUTTON_STYLE";
    public static final String KEY_WEBVIEW_ARGS = "MyChartWebViewFragment.KEY_WEBVIEW_ARGS";
    public static final String KEY_MANAGER_CLASS = "MyChartWebViewFragment.KEY_MANAGER_CLASS";
    public static final String KEY_MANAGER_ARGS = "MyChartWebViewFragment.KEY_MANAGER_ARGS";
    /**
     * Holds an epichttp link in the arguments. applyFragmentArguments appends it to the web args
     * as a parameter named epichttp, and isFeedRefreshProhibited checks it against the list below.
     */
    public static final String GENERIC_MO_JUMP_LINK_KEY = "KEY_GENERIC_LINK";
    public static final String KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED = "MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED";

    /**
     * Links that turn off the alerts and home page feed refresh when given as the generic jump
     * link, even if the caller asked for the refresh. Each entry is compared with the lowercased
     * link.
     */
    private static final String[] EPIC_HTTPS_THAT_SHOULD_NOT_REFRESH_HP_FEED_AND_ALERTS = {
            "epichttp://medicalhistory",
            "epichttp://coveragedetails",
            "epichttp://insurance/coveragecard",
            "epichttp://insurance",
            "epichttp://app/implants",
            "epichttp://accountmanagement/sharemyrecord",
            "epichttp://continuingcare/viewlist",
            "epichttp://recordaccessed",
            "epichttp://authentication/oauth/review",
            "epichttp://app/immunization-details",
            "epichttp://growthcharts",
            "epichttp://app/community-resources",
            "epichttp://dayataglance",
            "epichttp://app/goals"
    };

    /**
     * KEY_HIDE_BUTTON and KEY_CLOSE_ON_RESUME are written only by onSaveInstanceState.
     * KEY_SHOULD_REFRESH_WEBVIEWS is read from both the arguments and saved state.
     * KEY_DIRECTURL_ARGS marks the direct-URL launch form.
     */
    private static final String KEY_SHOULD_REFRESH_WEBVIEWS = "MyChartWebViewFragment.KEY_SHOULD_REFRESH_WEBVIEWS";
    private static final String KEY_HIDE_BUTTON = "MyChartWebViewFragment.KEY_HIDE_BUTTON";
    private static final String KEY_CLOSE_ON_RESUME = "KEY_CLOSE_ON_RESUME";
    private static final String KEY_DIRECTURL_ARGS = "MyChartWebViewFragment.KEY_DIRECTURL_ARGS";

    /**
     * Shared-preferences file and key behind the "yes, always" choice of
     * promptUserWithLaunchOutsideAlert. Once the key holds true, the prompt is skipped for every
     * later launch.
     */
    private static final String MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH = "MyChartWebViewFragment.Preferences_Always_Launch";
    private static final String MYCHART_WEB_VIEW_PREFERENCES = "MyChartWebViewFragment.Preferences";

    /**
     * Name under which the JavaScript interface object is injected with addJavascriptInterface, so
     * page script reaches it as a global of this name.
     */
    public static final String JAVASCRIPT_INTERFACE_NAME = "Android";

    /**
     * Intent extra holding a list of Parameter objects. onCreate feeds it to
     * setDeepLinkLaunchParameters, and isFromH2GDeepLink scans it for the h2g_org_id name.
     */
    public static final String QUERY_PARAMETERS = "queryparameters";
    public static final String H2G_ORGANIZATION_ID_KEY = "h2g_org_id";

    /**
     * Query-string names read by initializeOrganization to build an external organization from
     * deep-link parameters.
     */
    private static final String H2G_ORGANIZATION_NAME_KEY = "remoteOrgName";
    private static final String H2G_ORGANIZATION_LOGO_URL_KEY = "remoteOrgLogoUrl";
    private static final String H2G_ORGANIZATION_IS_PAYVIDER_PAYER_KEY = "isPayviderPayer";

    /**
     * Inflated in onCreateView, then destroyed and set to null in onDetach, so each callback that
     * can arrive late checks it for null first.
     */
    protected WebView _webView;
    private View _loadingView;
    private LinearLayout _organizationView;
    private ImageView _organizationLogo;
    private TextView _organizationName;
    /**
     * Launch data: _args for the authenticated flow, _urlArgs for a direct URL. Many branches read
     * _args == null as the direct-URL flow, for example to skip the JavaScript interface, printing
     * and the organization bar.
     */
    private MyChartWebArgs _args;
    private DirectUrlArgs _urlArgs;
    private MyChartWebViewClient _webViewClient;
    private MyChartWebChromeClient _webChromeClient;
    /**
     * _isClosing is set by logoutAndClose and never cleared. While it is true, onMyChartError
     * stays silent and the print item does nothing.
     */
    private boolean _isClosing;
    private MenuItem _button;
    /**
     * _hideButton is saved across recreation and reset by onCreateOptionsMenu and
     * resetButtonVisibility. _closeOnResume is true when the browser was opened before any page
     * loaded; onResume then closes the fragment, and onCreateView skips all setup.
     */
    private boolean _hideButton;
    private boolean _closeOnResume;
    protected MyChartJavascriptInterface _javascriptInterface;
    /**
     * Placeholder organization with empty fields until initializeOrganization or a login-token
     * response replaces it. initializeOrganization falls back to a fresh placeholder when the args
     * supply none.
     */
    private PEOrganizationInfo _organization = new PEOrganizationInfo("", "", "", 0, false);
    /**
     * Latest non-blank page title waiting for the delayed update posted by setWebViewTitle.
     */
    private String _pendingTitle;
    private boolean _shouldRefreshAlertsAndHomePageFeed;
    private boolean _shouldRefreshWebViews;
    /**
     * Turns true when a page first becomes visible and is reset before each initial load. Many
     * close paths close the fragment only while this is still false, so the user is not left on an
     * empty view.
     */
    private boolean _didLoadFirstPage;
    /**
     * The last URL passed to launchUrlRequest. tryLoadInitialPage loads it, and logout and cookie
     * clearing take their origin from it.
     */
    private String _baseUrl;
    /**
     * True only between launching a direct URL and the first page that becomes visible or
     * finishes. A login redirect in that window triggers a login-token request instead of an
     * error.
     */
    private boolean _fallbackToJumpTokenOnFail;
    protected MyChartWebViewFragmentManager _manager;
    /**
     * _isPrintingSupported decides whether onCreateOptionsMenu inflates the print item.
     * _loadedAPage records whether a page other than about:blank finished since the last
     * launchUrlRequest; onDetach updates the web session only if it did.
     */
    private boolean _isPrintingSupported;
    private boolean _loadedAPage;
    private boolean _isShowingWebBlobHtmlFile = false;
    /**
     * Set through skipManualSessionMaintenance to stop onDetach from updating the web session.
     */
    private boolean _skipManualSessionMaintenance = false;

    /**
     * Deep-link query parameters by name, keeping the first value seen for each name.
     */
    private Map<String, String> _queryStringParameters = new HashMap<>();
    /**
     * Kept so onDestroyView can remove the scroll listener from the observer it was added to.
     */
    private ViewTreeObserver _scrollObserver;
    private ViewTreeObserver.OnScrollChangedListener _scrollListener;

    protected boolean _isDownloadingFile = false;
    protected boolean closeOnDownloadComplete = false;
    protected CoreWebViewDownloadManager downloadManager;

    /**
     * Registered from onCreate to onDetach. It is given the WebView only when the manager asks to
     * observe refresh broadcasts.
     */
    private final WebViewReloadBroadcastReceiver webViewReloadBroadcastReceiver = new WebViewReloadBroadcastReceiver();

    /**
     * Forwards broadcasts registered by the manager to the manager.
     */
    private final BroadcastReceiver _managerBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter comes from the manager's action list, so only those actions arrive here.
            // The action string is passed on together with this fragment so the manager can act on
            // it.
            if (_manager != null && intent != null) {
                _manager.onBroadcastReceived(MyChartWebViewFragment.this, intent.getAction());
            }
        }
    };

    /**
     * Create a new instance of {@link MyChartWebViewFragment}
     *
     * @param args The {@link MyChartWebArgs} used to open a webpage in this {@link MyChartWebViewFragment}
     * @return a new instance of {@link MyChartWebViewFragment}
     * @see #newInstance(MyChartWebArgs, MyChartWebViewFragmentManager, String, ButtonStyle)
     * @see #newInstance(DirectUrlArgs)
     */
    public static MyChartWebViewFragment newInstance(MyChartWebArgs args) {
        // Uses the default manager, which the full overload builds for a null manager, and no
        // title or button.
        return newInstance(args, null, null, ButtonStyle.NONE);
    }

    /**
     * Create a new instance of {@link MyChartWebViewFragment}
     *
     * @param args         The {@link MyChartWebArgs} used to open a webpage in this {@link MyChartWebViewFragment}
     * @param manager      A {@link MyChartWebViewFragmentManager} given the opportunity to manipulate the WebView
     * @param activityName The string that will be used as the title of this {@link MyChartWebViewFragment}
     * @param style        A {@link ButtonStyle} that determines the style of button used in this {@link MyChartWebViewFragment}
     * @return a new instance of {@link MyChartWebViewFragment}
     * @see #newInstance(MyChartWebArgs, MyChartWebViewFragmentManager, String, ButtonStyle, boolean)
     * @see #newInstance(MyChartWebArgs)
     * @see #newInstance(DirectUrlArgs)
     */
    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager, String activityName, ButtonStyle style) {
        return newInstance(args, manager, activityName, style, false);
    }

    /**
     * Create a new instance of {@link MyChartWebViewFragment}
     *
     * @param args                    The {@link MyChartWebArgs} used to open a webpage in this {@link MyChartWebViewFragment}
     * @param manager                 A {@link MyChartWebViewFragmentManager} given the opportunity to manipulate the WebView
     * @param activityName            The string that will be used as the title of this {@link MyChartWebViewFragment}
     * @param style                   A {@link ButtonStyle} that determines the style of button used in this {@link MyChartWebViewFragment}
     * @param shouldRefreshAlerts     A flag to invalidate the patient's alerts when the fragment closes
     * @return a new instance of {@link MyChartWebViewFragment}
     * @see #newInstance(MyChartWebArgs, MyChartWebViewFragmentManager, String, ButtonStyle)
     * @see #newInstance(MyChartWebArgs)
     * @see #newInstance(DirectUrlArgs)
     */
    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager, String activityName, ButtonStyle style, boolean shouldRefreshAlerts) {
        // Delegates with web-view refreshing off.
        return newInstance(args, manager, activityName, style, shouldRefreshAlerts, false);
    }

    /**
     * Full factory. The web args and base properties go into the argument bundle so the fragment
     * can be recreated from them. A null manager becomes a default one because
     * addBasePropertiesToBundle reads its class. The manager is also set directly, but
     * applyFragmentArguments replaces it with a reflectively built instance of the same class in
     * onCreate.
     */
    public static MyChartWebViewFragment newInstance(MyChartWebArgs args, MyChartWebViewFragmentManager manager, String activityName, ButtonStyle style, boolean shouldRefreshAlerts, boolean shouldRefreshWebViews) {
        MyChartWebViewFragment fragment = new MyChartWebViewFragment();

        Bundle args_bundle = new Bundle();
        args_bundle.putParcelable(KEY_WEBVIEW_ARGS, args);
        if (manager == null) {
            manager = new MyChartWebViewFragmentManager();
        }
        addBasePropertiesToBundle(args_bundle, manager, activityName, style, shouldRefreshAlerts, shouldRefreshWebViews);

        fragment.setArguments(args_bundle);
        fragment._manager = manager;

        return fragment;
    }

    /**
     * Create a new instance of {@link MyChartWebViewFragment}
     *
     * @param args The {@link DirectUrlArgs} containing the direct url to open in this {@link MyChartWebViewFragment}
     * @return a new instance of {@link MyChartWebViewFragment}
     * @see #newInstance(DirectUrlArgs, MyChartWebViewFragmentManager, String, ButtonStyle)
     * @see #newInstance(MyChartWebArgs)
     * @see #newInstance(MyChartWebArgs, MyChartWebViewFragmentManager, String, ButtonStyle)
     */
    public static MyChartWebViewFragment newInstance(DirectUrlArgs args) {
        // Direct URLs default to a close button, unlike the web-args form, which defaults to none.
        return newInstance(args, null, null, ButtonStyle.CLOSE);
    }

    /**
     * Create a new instance of {@link MyChartWebViewFragment}
     *
     * @param args         The {@link DirectUrlArgs} containing the direct url to open in this {@link MyChartWebViewFragment}
     * @param manager      A {@link MyChartWebViewFragmentManager} given the opportunity to manipulate the WebView
     * @param activityName The string that will be used as the title of this {@link MyChartWebViewFragment}
     * @param style        A {@link ButtonStyle} that determines the style of button used in this {@link MyChartWebViewFragment}
     * @return a new instance of {@link MyChartWebViewFragment}
     * @see #newInstance(DirectUrlArgs)
     * @see #newInstance(MyChartWebArgs)
     * @see #newInstance(MyChartWebArgs, MyChartWebViewFragmentManager, String, ButtonStyle)
     */
    public static MyChartWebViewFragment newInstance(DirectUrlArgs args, MyChartWebViewFragmentManager manager, String activityName, ButtonStyle style) {
        MyChartWebViewFragment fragment = new MyChartWebViewFragment();

        Bundle args_bundle = new Bundle();
        args_bundle.putParcelable(KEY_DIRECTURL_ARGS, args);
        if (manager == null) {
            manager = new MyChartWebViewFragmentManager();
        }
        // Direct-URL fragments never refresh alerts, the feed or other web views on close.
        addBasePropertiesToBundle(args_bundle, manager, activityName, style, false, false);

        fragment.setArguments(args_bundle);
        fragment._manager = manager;

        return fragment;
    }

    /**
     * Writes the keys shared by every launch form. The manager must be non-null and is stored as
     * its class plus its args bundle, so the class needs a public no-argument constructor for
     * applyFragmentArguments to rebuild it. The button style is stored as its int value and read
     * back through ButtonStyle.fromInt.
     */
    public static void addBasePropertiesToBundle(Bundle args_bundle, MyChartWebViewFragmentManager manager, String activityName, ButtonStyle style, boolean shouldRefreshAlertsAndHomePageFeed, boolean shouldRefreshWebViews) {
        args_bundle.putSerializable(KEY_MANAGER_CLASS, manager.getClass());
        args_bundle.putBundle(KEY_MANAGER_ARGS, manager.getArgs());
        args_bundle.putString(KEY_TITLE, activityName);
        args_bundle.putInt(KEY_BUTTON_STYLE, style.getValue());
        args_bundle.putBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED, shouldRefreshAlertsAndHomePageFeed);
        args_bundle.putBoolean(KEY_SHOULD_REFRESH_WEBVIEWS, shouldRefreshWebViews);
    }

    /**
     * Collects the manager, web args and flags from the fragment's arguments,
     * sets the title bar if appropriate.
     */
    private void applyFragmentArguments() {
        // Runs in onCreate after applySavedInstanceState. Saved _args therefore win over the
        // argument bundle, while the manager, the direct-URL args and both refresh flags always
        // come from the arguments when there are any.
        if (getArguments() != null) {
            if (getArguments().containsKey(KEY_MANAGER_CLASS)) {
                Class<?> managerClass = (Class<?>) getArguments().getSerializable(KEY_MANAGER_CLASS);
                if (managerClass != null) {
                    try {
                        // Class.newInstance needs an accessible no-argument constructor. If it
                        // throws, the exception is printed and _manager keeps its earlier value; a
                        // default manager is created below if that value is still null.
                        _manager = (MyChartWebViewFragmentManager) managerClass.newInstance();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (_manager != null && getArguments().containsKey(KEY_MANAGER_ARGS)) {
                        _manager.setArgs(getArguments().getBundle(KEY_MANAGER_ARGS));
                    }
                }
            }
            if (_args == null) {
                _args = getArguments().getParcelable(KEY_WEBVIEW_ARGS);
            }
            // The link is appended as an epichttp parameter each time this runs with the key
            // present.
            if (getArguments().containsKey(GENERIC_MO_JUMP_LINK_KEY) && _args != null) {
                _args.addParameter(new Parameter("epichttp", getArguments().getString(GENERIC_MO_JUMP_LINK_KEY)));
            }

            _urlArgs = getArguments().getParcelable(KEY_DIRECTURL_ARGS);
            // The caller's request for an alerts refresh is vetoed when the generic link is one of
            // the listed pages.
            _shouldRefreshAlertsAndHomePageFeed = getArguments().getBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED) && !isFeedRefreshProhibited(getArguments());
            _shouldRefreshWebViews = getArguments().getBoolean(KEY_SHOULD_REFRESH_WEBVIEWS);
            // Does nothing while the title is null or no component host can be reached.
            updateActivityTitleBar(getArguments().getString(KEY_TITLE));
        }

        if (_manager == null) {
            _manager = new MyChartWebViewFragmentManager();
        }
        // Tells the host whether popups may interrupt this fragment, as the manager decides.
        if (getComponentHost() != null && _manager != null) {
            getComponentHost().setAllowPopUpInterruptions(_manager.allowPopupInterruption());
        }
        // Runs before onCreate merges the deep-link parameters. setDeepLinkLaunchParameters calls
        // initializeOrganization again once they are merged.
        initializeOrganization();
    }

    private void initializeOrganization() {
        if (_args != null) {
            _organization = _args.getOrganization();
        }

        // An h2g_org_id parameter replaces the args' organization unless the manager launches that
        // context locally. The name, logo URL and payvider flag come from the same parameters, and
        // a missing flag parses as false.
        if (!_manager.launchesH2GContextLocally() && !StringUtils.isNullOrWhiteSpace(_queryStringParameters.get(H2G_ORGANIZATION_ID_KEY))) {
            _organization = new PEOrganizationInfo(_queryStringParameters.get(H2G_ORGANIZATION_ID_KEY), _queryStringParameters.get(H2G_ORGANIZATION_NAME_KEY), _queryStringParameters.get(H2G_ORGANIZATION_LOGO_URL_KEY), 0, true, Boolean.parseBoolean(_queryStringParameters.get(H2G_ORGANIZATION_IS_PAYVIDER_PAYER_KEY)));
        } else {
            // Otherwise a null organization from the args becomes an empty placeholder.
            _organization = _organization == null ? new PEOrganizationInfo("", "", "", 0, false) : _organization;
        }
    }

    /**
     * Whether the generic jump link in the given bundle points to a page that should not refresh the home page feed and alerts.
     */
    private boolean isFeedRefreshProhibited(Bundle bundle) {
        // A null link counts as an empty string. The result is true as soon as one listed link
        // matches, and a bundle without the key is never prohibited.
        if (bundle != null && bundle.containsKey(GENERIC_MO_JUMP_LINK_KEY)) {
            String genericLink = Optional.ofNullable(bundle.getString(GENERIC_MO_JUMP_LINK_KEY)).orElse("");
            return Arrays.stream(EPIC_HTTPS_THAT_SHOULD_NOT_REFRESH_HP_FEED_AND_ALERTS)
                    .anyMatch(prohibitedLink -> StringUtils.schemeInsensitiveCompare(prohibitedLink, genericLink.toLowerCase(), Boolean.TRUE));
        }
        return false;
    }

    /**
     * Collects and properties from the provided {@link Bundle}.
     * @param bundle The {@link Bundle} containing the information about this activity's current state.
     */
    private void applySavedInstanceState(Bundle bundle){
        // A fresh start shows the button by default. A restore takes the saved args and flags, but
        // applyFragmentArguments later overwrites both refresh flags from the arguments.
        if(bundle == null){
            _hideButton = false;
            return;
        }
        _args = bundle.getParcelable(KEY_WEBVIEW_ARGS);
        _hideButton = bundle.getBoolean(KEY_HIDE_BUTTON);
        // A missing close-on-resume or alerts flag reads as false.
        _closeOnResume = bundle.getBoolean(KEY_CLOSE_ON_RESUME, false);
        _shouldRefreshAlertsAndHomePageFeed = bundle.getBoolean(KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED, false);
        _shouldRefreshWebViews = bundle.getBoolean(KEY_SHOULD_REFRESH_WEBVIEWS);
    }

    public MyChartWebArgs getArgs() {
        return _args;
    }

    public PEOrganizationInfo getOrganization() {
        return _organization;
    }

    public void setOverrideManager(MyChartWebViewFragmentManager value) {
        // The new manager's class and args are written into the arguments too, so a later
        // recreation rebuilds this manager and not the original one.
        if (getArguments() != null) {
            getArguments().putSerializable(KEY_MANAGER_CLASS, value.getClass());
            getArguments().putBundle(KEY_MANAGER_ARGS, value.getArgs());
        }
        _manager = value;
    }

    /**
     * @return the {@link MyChartWebViewFragmentManager} used to manage this webview.
     */
    public MyChartWebViewFragmentManager getManager(){
        return _manager;
    }

    /**
     * This will update the title of the activity.
     * @param activityName The title that will be displayed on the activity's title bar.
     */
    public void setActivityTitle(String activityName){
        if(getArguments() != null){
            // Stored in the arguments so that a blank page title in setWebViewTitle can fall back
            // to it.
            getArguments().putString(KEY_TITLE, activityName);
        }
        updateActivityTitleBar(activityName);
    }

    public WebView getWebView(){return _webView;}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //enable remote WebView debugging for debuggable builds
        if (context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: saved state first, then arguments, then receivers, which need the manager
        // applyFragmentArguments just built.
        applySavedInstanceState(savedInstanceState);
        applyFragmentArguments();
        Optional.ofNullable(getActivity()).ifPresent(activity -> {
            // Registered on the activity here and unregistered in onDetach.
            BroadcastManager.registerLocalReceiver(activity, webViewReloadBroadcastReceiver, WebViewReloadBroadcastReceiver.getFilter());
            List<String> broadcastActions = _manager.getBroadcastActionsToReceive();
            // The manager's receiver is registered only for a non-empty action list. onDetach
            // applies the same test before unregistering.
            if (broadcastActions != null && !broadcastActions.isEmpty()) {
                IntentFilter broadcastActionFilter = BroadcastGlobalsKt.intentFilterOf(_manager.getBroadcastActionsToReceive());
                BroadcastManager.registerLocalReceiver(activity, _managerBroadcastReceiver, broadcastActionFilter);
            }

            // Deep-link parameters from the activity's intent are merged after the organization
            // was first set, which runs initializeOrganization a second time with them.
            Optional.ofNullable(activity.getIntent())
                    .map(intent -> IntentCompat.getParcelableArrayListExtra(intent, QUERY_PARAMETERS, Parameter.class))
                    .ifPresent(this::setDeepLinkLaunchParameters);
        });

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.wp_mychart_webview_fragment, container, false);
        _webView = v.findViewById(R.id.wp_mychart_webview);

        // The download helper is bound before the page can start any download.
        MyChartWebViewFragmentKt.initializeDownloadManager(this, requireContext(), _webView);

        if (_manager != null) {
            if (_manager.shouldObserveRefreshBroadcast())
            {
                // The reload receiver gets a WebView to reload only in this case.
                webViewReloadBroadcastReceiver.setWebView(_webView);
            }

            if (_manager.shouldDisableLayoutTransitions())
            {
                v.setLayoutTransition(null);
            }
        }

        _loadingView = v.findViewById(R.id.wp_mychart_loading);
        //consume touches so they don't reach the page behind the loading view
        _loadingView.setOnTouchListener((v1, event) -> true);
        _organizationView = v.findViewById(R.id.wp_mychart_orgInfoView);
        _organizationLogo = v.findViewById(R.id.wp_mychart_orgIcon);
        _organizationName = v.findViewById(R.id.wp_mychart_orgName);
        // Any style other than NONE needs the options menu for its button.
        ButtonStyle style = getButtonStyle();
        if (style != ButtonStyle.NONE) {
            setHasOptionsMenu(true);
        }

        // A fragment recreated while waiting to close on resume skips client setup and loading;
        // onResume then closes it when web args are present.
        if (!_closeOnResume) {
            webViewOneTimeSetup();
            if (_args != null) {
                // The authenticated flow goes through session checks and login tokens. The
                // direct-URL flow loads the URL with its own allowed hosts and no SSO post.
                loginAndLaunchWebsite();
            } else if (_urlArgs != null) {
                launchUrlRequest(_urlArgs.getDirectUrl(), _urlArgs.getAllowedHosts(), false, null);
            }
        }
        _manager.onCreateView(this);
        if (_webView != null) {
            // The scroll listener is attached on the first layout pass, and the layout listener
            // removes itself, so at most one scroll listener is added per view.
            _webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (_webView == null) {
                        return;
                    }
                    ViewTreeObserver observer = _webView.getViewTreeObserver();
                    observer.removeOnGlobalLayoutListener(this);

                    _scrollObserver = observer;
                    _scrollListener = () -> {
                        if (getComponentHost() == null) {
                            return;
                        }
                        // Scrolling down collapses the host's toolbar; nothing here expands it
                        // again.
                        if (_webView.getScrollY() > 0) {
                            getComponentHost().setToolBarExpanded(false);
                        }
                    };
                    observer.addOnScrollChangedListener(_scrollListener);
                }
            });
        }

        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The findItem checks keep repeated menu rebuilds, such as the one togglePrinting
        // triggers, from inflating duplicate items.
        if (_isPrintingSupported && menu.findItem(R.id.wp_mychartweb_print) == null) {
            inflater.inflate(R.menu.wp_mychart_print, menu);
        }

        switch (getButtonStyle()) {
            case CLOSE:
                if (menu.findItem(R.id.wp_mychartweb_close) == null) {
                    inflater.inflate(R.menu.wp_mychart_close, menu);
                }
                _button = menu.findItem(R.id.wp_mychartweb_close);
                _hideButton = false;
                break;
            // Finish later starts hidden. resetButtonVisibility shows it once the page confirms
            // that a continue-later action exists.
            case FINISH_LATER:
                if (menu.findItem(R.id.wp_mychartweb_finishlater) == null) {
                    inflater.inflate(R.menu.wp_mychart_finishlater, menu);
                }
                _button = menu.findItem(R.id.wp_mychartweb_finishlater);
                _hideButton = true;
                break;
            case NONE:
            default:
                _button = null;
        }

        if (_button != null) {
            _button.setVisible(!_hideButton);
        }


        UiUtil.applyThemeToMenuItems(getContext(), menu, ContextProvider.getThemeForCurrentOrganization());

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Finish later saves and closes, and close tries the page's own close first. Print is
        // ignored once closing has begun, but the click still counts as handled.
        if (id == R.id.wp_mychartweb_finishlater) {
            saveAndClose();
            return true;
        } else if (id == R.id.wp_mychartweb_close) {
            tryLogoutAndClose();
            return true;
        } else if (id == R.id.wp_mychartweb_print) {
            if (!_isClosing) {
                printPage();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean isFromH2GDeepLink(){
        // True when the intent's parameter list holds a name equal to h2g_org_id ignoring case.
        // setDeepLinkLaunchParameters matches that name with case and also consults the manager.
        if(getActivity() != null && getActivity().getIntent() != null && getActivity().getIntent().hasExtra(QUERY_PARAMETERS)){
            List<Parameter> queryParameters = getActivity().getIntent().getParcelableArrayListExtra(QUERY_PARAMETERS);
            if (queryParameters != null) {
                for(Parameter parameter : queryParameters){
                    if(parameter.getName().equalsIgnoreCase(H2G_ORGANIZATION_ID_KEY)){
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds the query parameters of a deep link to this fragment's parameters, keeping values already present.
     */
    private void setDeepLinkLaunchParameters(List<Parameter> parameters) {
        if (parameters == null) {
            return;
        }
        // Example: [(h2g_org_id, A), (x, 1), (x, 2)] with a manager that does not launch locally
        // yields h2g_org_id=A and x=1, because merge keeps the existing value. With a local-launch
        // manager the org id is skipped, so initializeOrganization keeps the args' organization.
        for (Parameter parameter : parameters) {
            if (Objects.equals(parameter.getName(), H2G_ORGANIZATION_ID_KEY) && _manager.launchesH2GContextLocally()) {
                continue;
            }
            _queryStringParameters.merge(parameter.getName(), parameter.getValue(), (existingValue, newValue) -> existingValue);
        }
        initializeOrganization();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Session wrap-up depends on the flow. Without direct-URL support, the cookies of the base
        // origin that are not allow-listed are expired. With it, the current session is updated,
        // but only if a real page loaded and maintenance was not skipped.
        if (_args != null) {
            Context context = getContext();
            if (!WebSessionManager.isDirectUrlSupported(_args.getUserContext())) {
                clearCookies();
            } else if (!_skipManualSessionMaintenance && context != null && _loadedAPage) {
                //As we're leaving the webview, we'll need to call update current session on the way out, to record we've made changes.
                WebSessionManager.updateCurrentSession(context, _args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext());
            }
        }

        // The manager is told before the client is dropped and the WebView destroyed.
        _manager.onDetach(this);

        if (_webViewClient != null) {
            // After the timer stops, the reference is dropped, so later calls such as
            // setNavigationEnabled and getAllowedHosts find no client.
            _webViewClient.stopTimer();
            _webViewClient = null;
        }

        // Unregisters the receivers that onCreate registered, using the same non-empty test for
        // the manager's list.
        Optional.ofNullable(getContext()).ifPresent(context -> {
            BroadcastManager.unregisterReceiver(context, webViewReloadBroadcastReceiver);
            List<String> broadcastActions = _manager.getBroadcastActionsToReceive();
            if (broadcastActions != null && !broadcastActions.isEmpty()) {
                BroadcastManager.unregisterReceiver(context, _managerBroadcastReceiver);
            }
        });

        // Later callbacks find _webView null and skip their work.
        if (_webView != null) {
            _webView.destroy();
        }
        _webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (_webView != null) {
            // Resumes the WebView that onPause paused.
            _webView.onResume();
        }
        _manager.onResume(this);

        // Set by launchBrowserWithAuditAndCloseOnResume when the browser opened before a page
        // loaded. On return the home feed is invalidated and the fragment closes itself.
        if (_closeOnResume && _args != null) {
            Context context = getContext();
            IHomePageComponentAPI homePageApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);

            if (homePageApi != null && context != null) {
                homePageApi.notifyFeedInvalidated(context);
            }


            if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        _manager.onPause(this);
        if (_webView != null) {
            if (getActivity() != null && getActivity().isFinishing()) {
                //load a blank page so nothing keeps playing while the activity finishes
                _webView.loadUrl("about:blank");
            } else {
                _webView.onPause();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // A ViewTreeObserver that is no longer alive throws when used, so the listener is removed
        // only from a live one; both references are dropped either way.
        if (_scrollObserver != null && _scrollObserver.isAlive()) {
            _scrollObserver.removeOnScrollChangedListener(_scrollListener);
        }
        _scrollObserver = null;
        _scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (_webView != null) {
            _webView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the args, button visibility and close-on-resume are saved; the other flags come
        // back from the arguments.
        outState.putParcelable(KEY_WEBVIEW_ARGS, _args);
        outState.putBoolean(KEY_HIDE_BUTTON, _hideButton);
        outState.putBoolean(KEY_CLOSE_ON_RESUME, _closeOnResume);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a chrome client there is no pending upload to answer.
        if (_webChromeClient == null) {
            return;
        }

        // The request code is the FileChooserType value used in onUserChoseType. A recognized type
        // with RESULT_OK delivers the file; anything else, including a cancelled picker, cancels
        // the pending upload.
        FileChooserType type = FileChooserType.fromValue(requestCode);
        if (type != null && resultCode == Activity.RESULT_OK) {
            _webChromeClient.onFileReceived(type, data);
        } else {
            _webChromeClient.cancelUpload();
        }
    }

    /**
     * Provides a listener callback for HTTP errors thrown by MyChart
     */
    @Override
    public void onHttpError() {
        _manager.onHttpError(this);
    }

    /**
     * Provides a listener callback for page redirections occurring in MyChart
     *
     * @param link The link to the page that is being redirected to
     */
    @Override
    public void onPageStarted(final String link) {
        _manager.onPageStarted(this, link);
    }

    /**
     * Provides a listener callback for when a page becomes visible. Marks the first page as loaded.
     */
    @Override
    public void onPageCommitVisible(String url) {
        // A visible page ends the direct-URL fallback window, so a later login redirect reports an
        // error instead of requesting a token.
        _didLoadFirstPage = true;
        _fallbackToJumpTokenOnFail = false;
    }

    /**
     * Provides a listener callback for for a page finished load in MyChart
     *
     */
    @Override
    public void onPageFinished(String url) {
        // Example: the first about:blank finish leaves the flag false, and a later real URL sets
        // it true. Once true, it stays true until launchUrlRequest resets it.
        _loadedAPage = _loadedAPage || !url.equalsIgnoreCase("about:blank"); //Ignore the initial about:blank page load, that isn't an indicator of page finished.
        _fallbackToJumpTokenOnFail = false;

        IComponentHost componentHost = getComponentHost();
        // Without web args, which is the direct-URL flow, the host's title follows the page's own
        // title.
        if (_args == null && componentHost != null) {
            if (_webView != null) {
                componentHost.setComponentTitle(_webView.getTitle());
            }
        }

        _manager.onPageFinished(this);
    }

    @Override
    public void setWebViewStateChanged(String eventName) {
        if (_manager != null) {
            _manager.onWebViewStateChanged(this, eventName);
        }
    }

    /**
     * Provides a listener callback for a timeout on a MyChart webview page
     */
    @Override
    public void onTimeout() {
        // A timeout is reported even while closing, unlike the errors passed to onMyChartError.
        _manager.onMyChartError(this);
    }

    @Override
    public void onMyChartError() {
        // Errors that arrive after logoutAndClose began are dropped.
        if (!_isClosing) {
            _manager.onMyChartError(this);
        }
    }

    @Override
    public void onMyChartLoginRedirect() {
        // Inside the direct-URL fallback window a login redirect is answered with a login-token
        // request; outside it, the redirect counts as an error.
        if (_fallbackToJumpTokenOnFail) {
            requestLoginToken();
        } else {
            _manager.onMyChartError(this);
        }
    }

    @Override
    public void onRetainedConfigurationChange() {
    }

    @Override
    public void onAbandonCurrentLoginRedirect() {
        // Drops the current redirect and starts over with a fresh login token.
        requestLoginToken();
    }

    @Override
    public void onYesClicked(ExternalJumpDialogFragment.Action action, Uri url, FileDownloadArgs fileDownloadArgs) {
        switch (action) {
            case LAUNCH_APP:
                launchUriInExternalApp(url);
                // Launching an app before any page loaded would leave an empty fragment behind, so
                // the fragment is closed.
                if (!_didLoadFirstPage && getComponentHost() != null) {
                    getComponentHost().closeComponentFragment(getId());
                }
                break;
            case DOWNLOAD_FILE:
                doFileDownload(fileDownloadArgs);
                break;
        }
    }

    @Override
    public void onNoClicked(Uri url) {
        // Declining closes the fragment only when nothing has loaded yet; otherwise the user stays
        // on the current page.
        if (!_didLoadFirstPage && getComponentHost() != null) {
            getComponentHost().closeComponentFragment(getId());
        }
    }

    @Override
    public void onWebViewCrash(WebView view) {
        // Crashes of other WebViews are ignored. For this one the fragment logs out and closes,
        // and a toast tells the user.
        if (view != _webView) {
            return;
        }
        logoutAndClose();
        Context context = getContext();
        if (context != null) {
            WebViewGlobals.showWebViewCrashedToast(context);
        }
    }

    @Override
    public void onEpicPxMobileIntegrationReady() {
        if (_manager != null) {
            _manager.onEpicPxMobileIntegrationReady();
        }
    }

    @Override
    public void onJavascriptRequestsClose() {
        logoutAndClose();
    }

    /**
     * Launches the given page in an external browser, unless it is handled as a jump to a remote organization.
     *
     * @param uri The link to an existing webpage to be shown
     */
    @Override
    public void launchInExternalBrowser(Uri uri, GetLoginTokenResponse loginInfo) {
        Context context = getContext();

        // Returns quietly for a null URI, a URI without a host, or a detached fragment.
        if (uri == null || StringUtils.isNullOrWhiteSpace(uri.getHost()) || context == null) {
            return;
        }

        // The org-to-org jump manager gets the first chance, with the login info, which is null
        // when the call comes from launchUrlRequest. Only an unhandled jump reaches the choice
        // below.
        MyChartOrgToOrgJumpManager.tryToJumpToRemoteOrg(context, loginInfo, _args, wasHandled -> {
            if (wasHandled) {
                return;
            }

            // Example: with client host "a", a URI with host "A" gets the browser prompt, and so
            // does any URI when the client has no host. Host "b" goes to launchInExternalApp as
            // untrusted, which means the confirmation dialog.
            String remoteOrgHost = Optional.ofNullable(_webViewClient).map(MyChartWebViewClient::getMyChartHost).orElse("");

            if (StringUtils.isNullOrWhiteSpace(remoteOrgHost) || remoteOrgHost.equalsIgnoreCase(uri.getHost())) {
                promptUserWithLaunchOutsideAlert(getContext(),
                        (dialog, which) -> {
                            // Yes opens the browser and sets _closeOnResume when no page had
                            // loaded. The dismiss that follows then sees that flag and leaves
                            // closing to onResume.
                            launchBrowserWithAuditAndCloseOnResume(uri.toString());
                        }, (dialog, which) -> {
                            ((Dialog) dialog).setOnDismissListener(null);
                            if (getComponentHost() != null) {
                                if (!_didLoadFirstPage) {
                                    getComponentHost().closeComponentFragment(getId());
                                }
                            }
                        }, (dialog) -> {
                            if (getComponentHost() != null) {
                                // A plain dismiss closes only when nothing loaded and no close on
                                // resume is pending.
                                if (!_closeOnResume && !_didLoadFirstPage) {
                                    getComponentHost().closeComponentFragment(getId());
                                }
                            }
                        });
            } else {
                launchInExternalApp(uri, false);
            }
        });

    }

    private void checkExternalAppActionWithUser(ExternalJumpDialogFragment.Action action, Uri url, FileDownloadArgs fileDownloadArgs, boolean isTrustedURL) {
        // Trusted URLs skip the dialog and go straight to onYesClicked. Untrusted ones get the
        // dialog only while the fragment is added and its state is not saved, since showing a
        // DialogFragment after state saving throws; otherwise nothing happens.
        if (isTrustedURL) {
            //Launch trusted app without asking user
            onYesClicked(action, url, fileDownloadArgs);
        } else if (isAdded() && getActivity() != null && !isStateSaved()) {
            //Ask user before launching an external app if Url is not from a trusted app
            ExternalJumpDialogFragment dialogFragment = ExternalJumpDialogFragment.newInstance(action, url, fileDownloadArgs);
            dialogFragment.setTargetFragment(MyChartWebViewFragment.this, 0);
            dialogFragment.show(getParentFragmentManager(), null);
        }
    }

    /**
     * Launches the specified uri in an external app
     *
     * @param uri The uri
     */
    private void launchUriInExternalApp(Uri uri) {
        if (uri == null || getActivity() == null) {
            return;
        }

        // Opens with the new-task flag. If starting fails, for example because no app handles the
        // URI, a toast is shown instead.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            getActivity().startActivity(intent);
        } catch (Exception ex) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), R.string.wp_generic_missingapplicationbrowser, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void logoutAndClose() {
        // Requires an attached activity. The closing flag is set first so errors during shutdown
        // are ignored; then alerts are invalidated and other web views reloaded when the launch
        // asked for that.
        FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity == null) {
            return;
        }
        _isClosing = true;

        if (_shouldRefreshAlertsAndHomePageFeed) {
            IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
            if (myChartRefComponentAPI != null) {
                myChartRefComponentAPI.invalidateAlertsForPatient(getActivity());

            }
        }

        if (_shouldRefreshWebViews) {
            Optional.ofNullable(getContext())
                    .ifPresent(WebViewUtil::reloadWebViews);
        }

        // On the UI thread the steps run strictly in order: the manager's will-close hook, then
        // logout, then the host closes this fragment. Each step waits for the previous callback,
        // so a manager that never calls back keeps the fragment open.
        fragmentActivity.runOnUiThread(() -> {
            _manager.onWebViewWillClose(MyChartWebViewFragment.this, didFinish -> {
                logoutOfMyChart(didFinished -> {
                    if (getComponentHost() != null) {
                        getComponentHost().closeComponentFragment(getId());
                    }
                });
            });
        });
    }

    /**
     * Loads the MyChart logout page in the webview unless direct urls are supported, then notifies the listener.
     */
    private void logoutOfMyChart(OnAsyncActionCompleteListener<Void> listener) {
        // With direct-URL support no logout page is loaded, and the listener completes at once.
        if (_args != null && WebSessionManager.isDirectUrlSupported(_args.getUserContext())) {
            listener.onActionComplete(null);
            return;
        }

        if (_javascriptInterface != null && getActivity() != null && _args != null) {
            getActivity().runOnUiThread(() -> _javascriptInterface.getLogoutPath(logoutPath -> {
                if (_webView != null && !StringUtils.isNullOrWhiteSpace(logoutPath) && !StringUtils.isNullOrWhiteSpace(_baseUrl)) {
                    Uri baseUri = Uri.parse(_baseUrl);
                    _webView.loadUrl(baseUri.getScheme() + "://" + baseUri.getHost() + logoutPath);
                }
                listener.onActionComplete(null);
            }));
        } else {
            // Without the interface, a window or web args, logout is skipped but the listener
            // still completes.
            listener.onActionComplete(null);
        }
    }

    /**
     * Launches certain external apps, prompting the user unless the app is trusted
     *
     * @param uri the external url
     */
    @Override
    public void launchInExternalApp(Uri uri, boolean isTrustedApp) {
        // Untrusted apps get the confirmation dialog first.
        checkExternalAppActionWithUser(ExternalJumpDialogFragment.Action.LAUNCH_APP, uri, null, isTrustedApp);
    }

    @Override
    public void launchEpicHttpInMyChart(Uri uri) {
        // The URI becomes a deep link through the deep-link component. If the component or the
        // link is missing, the request is dropped; otherwise the manager decides what to open for
        // the current organization.
        IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinkComponentAPI != null) {
            IDeepLink deepLink = deepLinkComponentAPI.constructDeepLinkFromUri(uri);
            if (deepLink != null) {
                _manager.onEpicHttpRequest(MyChartWebViewFragment.this, deepLink, _organization);
            }
        }
    }

    private void launchBrowserWithAuditAndCloseOnResume(String url) {
        // The audit entry is written only when there is a current patient context.
        IApplicationComponentAPI appComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (appComponentAPI != null && appComponentAPI.getCurrentPatientContext() != null) {
            AuditUtil.writeEntryToE1M(AuditUtil.createEntry(AuditUtil.E1MEntryType.ACTIVITY_OPENED_IN_BROWSER));
        }

        WebUtil.launchBrowser(getActivity(), url);

        //Close on next resume if initial page load isn't complete.
        _closeOnResume = !_didLoadFirstPage;
    }

    /**
     * Controls whether the user is allowed to leave the webview page.
     *
     * @param enabled Whether the webview should allow the user to stay in the webview.
     */
    @Override
    public void setNavigationEnabled(boolean enabled) {
        // Ignored before setup and after detach, when there is no client.
        if (_webViewClient == null) {
            return;
        }
        _webViewClient.navigationEnabled = enabled;
    }

    @Override
    public void launchShareSheet(String url) {
        if (_manager != null) {
            _manager.launchShareSheet(this, url);
        }
    }

    /**
     * Provides the MyChartWebViewFragmentManager the opportunity to intercept navigation and override it.
     * @param uri The URI that is requested to navigate to.
     * @return Whether navigation is allowed to this URI.
     */
    @Override
    public boolean shouldAllowNavigation(Uri uri) {
        return _manager.shouldAllowNavigation(uri);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void webViewOneTimeSetup() {
        Activity activity = getActivity();
        // Runs from onCreateView once the view exists and the activity is attached.
        if (activity == null || _webView == null) {
            return;
        }

        // The chrome client serves file uploads (see onActivityResult). The view client classifies
        // navigation and reports back through the Client callbacks.
        _webChromeClient = new MyChartWebChromeClient(this);
        _webView.setWebChromeClient(_webChromeClient);

        _webViewClient = new MyChartWebViewClient(this);
        _webView.setWebViewClient(_webViewClient);

        WebSettings webSettings = _webView.getSettings();
        // JavaScript must be on for evaluateJavascript in runJavascript and for the injected
        // interface. Pinch zoom stays available without on-screen controls.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // The JavaScript interface is injected only in the authenticated flow and only once;
        // launchPage adds it later if this step skipped it.
        if (_args != null && getContext() != null && _javascriptInterface == null) {
            _javascriptInterface = new MyChartJavascriptInterface(getActivity(), _webView, this);
            _webView.addJavascriptInterface(_javascriptInterface, JAVASCRIPT_INTERFACE_NAME);
        }

        // Direct-URL launches restrict navigation to their allowed hosts and may name a main host
        // for the client.
        if (_urlArgs != null) {
            _webViewClient.setAllowedHosts(_urlArgs.getAllowedHosts());
            if (_urlArgs.getMyChartHost() != null) {
                _webViewClient.setMyChartHost(_urlArgs.getMyChartHost());
            }
        }
        // Needs the organization views found in onCreateView.
        setupH2GView();
    }

    public void launchPage(MyChartWebArgs args) {
        // Switches the existing view to new web args. The interface is created if missing, the
        // organization bar refreshed and the login flow restarted; _organization is not recomputed
        // from the new args here.
        _args = args;
        if (getActivity() != null && _webView != null && _javascriptInterface == null) {
            _javascriptInterface = new MyChartJavascriptInterface(getActivity(), _webView, this);
            _webView.addJavascriptInterface(_javascriptInterface, JAVASCRIPT_INTERFACE_NAME);
        }
        setupH2GView();
        loginAndLaunchWebsite();
    }

    private void loginAndLaunchWebsite() {
        // Does nothing without web args or a context.
        if(_args != null && getContext() != null) {
            _manager.showLoadingView(this);
            // Offline case: a dialog whose OK button and dismiss both close the fragment and
            // report an HTTP error to the manager. OK clears the dismiss listener first so this
            // happens once. The loading view stays shown.
            if (!WebUtil.hasInternetConnection(getContext())) {
                Builder noInternetDialog = new Builder(getContext());
                noInternetDialog.setTitle(R.string.wp_generic_networkerrortitle)
                        .setMessage(R.string.wp_generic_networkerror)
                        .setPositiveButton(R.string.wp_generic_ok, (dialog, which) -> {
                            ((Dialog) dialog).setOnDismissListener(null);
                            if (getComponentHost() != null) {
                                getComponentHost().closeComponentFragment(getId());
                                _manager.onHttpError(MyChartWebViewFragment.this);
                            }
                        })
                        .setOnDismissListener(dialog -> {
                            if (getComponentHost() != null) {
                                getComponentHost().closeComponentFragment(getId());
                                _manager.onHttpError(MyChartWebViewFragment.this);
                            }
                        });

                Dialog displayDialog = noInternetDialog.create();
                try {
                    displayDialog.show();
                } catch (Exception e) { // avoid app crash even if window cannot be attached
                    displayDialog.cancel();
                }

                return;
            }

            // External organizations always use a login token; the others first wait for the web
            // session queue.
            if (getOrganization() != null && getOrganization().isExternal()) {
                requestLoginToken();
            } else {
                WebSessionManager.addWebSessionQueueCompleteListener(true,
                        isSessionValid -> {
                            // A callback that arrives after the activity is gone is dropped.
                            if (getActivity() == null || getActivity().isFinishing()) {
                                return;
                            }
                            boolean canUseDirectUrl = WebSessionManager.canUseDirectUrl(_args.getUserContext(), _args.getPatientContext(), _args.getEncounterContext(), getOrganization().isExternal());
                            // Direct-URL path. A missing service, a blank redirect, a redirect
                            // that must open outside the app and a service error each fall back to
                            // a login token.
                            if (isSessionValid && canUseDirectUrl) {
                                IWebService<GetMyChartUrlResponse> service = WebSessionWebServiceAPI.requestMyChartUrl(_args);
                                if (service == null) {
                                    requestLoginToken();
                                } else {
                                    service.setCompleteListener(
                                                    response -> {
                                                        _manager.hideLoadingView(MyChartWebViewFragment.this);
                                                        if (!StringUtils.isNullOrWhiteSpace(response.getRedirectURL()) && !response.shouldLaunchOutsideApp()) {
                                                            if (isPrintingSupportedLocally()) {
                                                                togglePrinting(true);
                                                            }
                                                            // Opens the fallback window so that a login redirect
                                                            // on this direct URL retries through a login token.
                                                            // The empty SSO data is unused because isSSOPost is
                                                            // false.
                                                            _fallbackToJumpTokenOnFail = true;
                                                            launchUrlRequest(response.getRedirectURL(), response.getAllowedHosts(), false, "");
                                                        } else {
                                                            requestLoginToken();
                                                        }
                                                    }
                                            ).setErrorListener(e -> requestLoginToken())
                                            .run();
                                }
                            } else {
                                requestLoginToken();
                            }
                        }
                );
            }
        }
    }

    /**
     * Resolves where the given url leads and loads, launches or rejects it accordingly.
     */
    private void launchUrlRequest(String url, List<String> allowedHosts, boolean isSSOPost, String ssoPostData) {
        // A blank or unparsed URL is reported as an error.
        if (StringUtils.isNullOrWhiteSpace(url)) {
            onMyChartError();
            return;
        }
        Uri uri = Uri.parse(url);
        if (uri == null) {
            onMyChartError();
            return;
        }
        // Recorded before the client check, so logout and cookie clearing know the origin even
        // when no client exists.
        _baseUrl = url;
        _loadedAPage = false;
        WebUtil.setMobileOptimizedCookie(uri);
        // Without a client, before setup or after detach, nothing is loaded.
        if (_webViewClient == null) {
            return;
        }
        // In the authenticated flow the URL's host becomes the client's main host. New allowed
        // hosts replace the old ones only when given.
        if (uri.getHost() != null && _args != null) {
            _webViewClient.setMyChartHost(uri.getHost());
        }
        if (allowedHosts != null) {
            _webViewClient.setAllowedHosts(allowedHosts);
        }
        WebSessionManager.webViewIsNavigating(uri);
        // The client classifies the URI and each kind takes its own path: in-app load, deep link,
        // download, external app or browser, or the error and login-redirect handlers.
        switch (_webViewClient.whereIsThisTakingMe(uri, getContext())) {
            case MyChartWebsite:
                tryLoadInitialPage(uri, true, isSSOPost, ssoPostData);
                break;
            case EpicHttp:
                launchEpicHttpInMyChart(uri);
                break;
            case OtherAllowedWebsite:
                tryLoadInitialPage(uri, false, isSSOPost, ssoPostData);
                break;
            case DisallowedWebsite:
                launchInExternalBrowser(uri, null);
                break;
            case AllowedPdf:
                downloadAndDisplayFile(uri, MimeType.PDF.getRawValue());
                // A PDF opened as the very first URL, while the view has loaded nothing, marks the
                // fragment to close when the download completes.
                if (_webView != null && _webView.getUrl() == null) {
                    closeOnDownloadComplete = true;
                }
                break;
            case DisallowedPdf:
            // Disallowed PDFs and ordinary external apps need the user's confirmation; trusted
            // apps do not.
            case ExternalApp:
                launchInExternalApp(uri, false);
                break;
            case TrustedExternalApp:
                launchInExternalApp(uri, true);
                break;
            case Error:
                onMyChartError();
                break;
            case LoginRedirect:
                onMyChartLoginRedirect();
                break;
            case LoginRedirectAbandonCurrent:
                onAbandonCurrentLoginRedirect();
                break;
            default:
                break;
        }
    }

    /**
     * Loads the first page into the webview unless the manager overrides the load.
     */
    private void tryLoadInitialPage(Uri uri, boolean isMyChartPage, boolean isSSOPost, String ssoPostData) {
        // The manager may claim the load outright, in which case the first-page flag is left
        // untouched.
        if (_manager.shouldOverrideAllowedPageLoad(this, uri, isMyChartPage)) {
            return;
        }
        if (_webView == null) {
            return;
        }
        _didLoadFirstPage = false;
        // The direct-URL flow loads at once, without the header set and without waiting for the
        // session.
        if (_args == null) {
            _webView.loadUrl(_baseUrl);
            return;
        }
        _manager.showLoadingView(this);
        // The authenticated flow waits for pending session work and drops the callback if the
        // activity is finishing or the view is gone. An SSO post sends the post data as the
        // request body; otherwise the URL loads with the headers from HttpHeaderFieldsManager.
        // isSessionValid is not consulted here.
        WebSessionManager.addWebSessionQueueCompleteListener(true, isSessionValid -> {
            if (getActivity() != null && !getActivity().isFinishing() && _webView != null) {
                _manager.hideLoadingView(MyChartWebViewFragment.this);
                if (isSSOPost) {
                    _webView.postUrl(_baseUrl, ssoPostData.getBytes());
                } else {
                    _webView.loadUrl(_baseUrl, HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields());
                }
            }
        });
    }

    /**
     * Requests a login token.  If there's a valid response, loads the returned url.
     */
    public void requestLoginToken() {
        // Public entry point: a first attempt without retry flags.
        requestLoginToken(false, false);
    }

    /**
     * isRetry marks the second attempt for an external organization, and usePreOrgToOrgLogoutLogic
     * the second attempt for the others, so a chain makes at most two requests. Example, when told
     * to launch outside: internal org goes (false,false), then (false,true), then the browser;
     * external org goes (false,false), then (true,false), then the browser.
     */
    private void requestLoginToken(boolean isRetry, boolean usePreOrgToOrgLogoutLogic) {
        if(getActivity() == null || getActivity().isFinishing()){
            return;
        }

        // The manager hears of the fallback even when there are no args to act on.
        _manager.onFallbackToJumpToken(this);

        if (_args == null) {
            return;
        }
        _manager.showLoadingView(this);
        // Clearing the fallback flag makes a later login redirect an error instead of another
        // token request.
        _fallbackToJumpTokenOnFail = false;

        // A null service means no request is made and the loading view stays shown.
        IWebService<GetLoginTokenResponse> webService = WebSessionWebServiceAPI.getLoginToken(_args, getOrganization(), isRetry, usePreOrgToOrgLogoutLogic);
        if (webService != null) {
            webService.setCompleteListener(response -> {
                        Context context = getContext();
                        if (context == null) {
                            return;
                        }

                        // The redirect URL is registered with the deep cache before any branch
                        // uses it.
                        WebViewDeepCache.addCacheableSiteForJumpTokenUrl(response.getRedirectURL());

                        boolean mobilePrintingSupported = isPrintingSupportedLocally();
                        // Example: the old organization had the payvider flag true and the
                        // response brings a new one, which replaces it but keeps true. An external
                        // organization whose response lacks mobile printing forces printing off.
                        if (response.getOrganizationInfo() != null) {
                            boolean payviderPayer = _organization.getIsPayviderPayer();
                            _organization = response.getOrganizationInfo();
                            _organization.setIsPayviderPayer(payviderPayer);
                            setupH2GView();
                            if (_organization != null && _organization.isExternal() && !response.doesSupportMobilePrinting()) {
                                mobilePrintingSupported = false;
                            }
                        }

                        // Applies only when the manager allows launching outside the app;
                        // otherwise the redirect is loaded in the WebView below.
                        if (response.shouldLaunchOutsideApp() && _manager.allowLaunchOutsideApp()) {
                            // An external organization gets one retry before launching outside the app
                            if (getOrganization() != null && getOrganization().isExternal() && !isRetry) {
                                requestLoginToken(true, false);
                            } else {
                                _manager.hideLoadingView(this);
                                // An SSO post response shows the not-supported toast and closes
                                // the fragment instead of opening a browser.
                                if (response.isSSOPost()) {
                                    ToastUtil.makeText(getContext(), R.string.wp_webview_not_supported, Toast.LENGTH_SHORT).show();
                                    if (getComponentHost() != null) {
                                        getComponentHost().closeComponentFragment(getId());
                                    }
                                } else if (getActivity() != null) {
                                    if (!isRetry && !usePreOrgToOrgLogoutLogic) {
                                        // Retry once with the pre-org-to-org logout logic
                                        requestLoginToken(false, true);
                                    } else {
                                        launchInExternalBrowser(Uri.parse(response.getRedirectURL()), response);
                                    }
                                }
                            }
                        } else {
                            // Normal path: printing follows the computed support, then the
                            // redirect goes through launchUrlRequest with the response's hosts and
                            // SSO data.
                            togglePrinting(mobilePrintingSupported);

                            _manager.hideLoadingView(this);
                            launchUrlRequest(response.getRedirectURL(), response.getAllowedHosts(), response.isSSOPost(), response.getUriEncodedSsoPostData());
                        }
                    }
            ).setErrorListener(
                    e -> {
                        // A failed token request hides loading and is reported as an error, which
                        // is ignored if closing has begun.
                        _manager.hideLoadingView(MyChartWebViewFragment.this);
                        onMyChartError();
                    }
            ).run();
        }
    }

    private boolean isPrintingSupportedLocally() {
        // Direct-URL launches never print. Otherwise the application component decides, and a
        // missing component means no.
        if (_args == null && _urlArgs != null) {
            return false;
        }

        IApplicationComponentAPI appManager = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if (appManager == null) {
            return false;
        }
        return appManager.isPrintingSupported();
    }

    /**
     * Shows or hides the print option, launching the print onboarding when printing becomes available.
     */
    private void togglePrinting(boolean isPrintingSupported) {
        // Without a context the flag is not changed and the menu is not rebuilt.
        Context context = getContext();
        if (context == null) {
            return;
        }
        _isPrintingSupported = isPrintingSupported;
        // Only the authenticated flow gets the print item and onboarding. Onboarding opens as a
        // new workflow when PrintUtil returns a fragment and the manager does not suppress it.
        if (isPrintingSupported && _args != null) {
            setHasOptionsMenu(true);
            if (getComponentHost() != null && !_manager.shouldSuppressOnboarding()) {
                Fragment onboardingFragment = PrintUtil.makePrintOnboardingFragmentIfNeeded(context);
                if (onboardingFragment != null) {
                    getComponentHost().launchComponentFragment(onboardingFragment, NavigationType.NEW_WORKFLOW);
                }
            }
        }
        if (getActivity() != null) {
            // Rebuilding the menu lets onCreateOptionsMenu add or leave out the print item.
            getActivity().invalidateOptionsMenu();
        }
    }

    private void printPage() {
        Activity activity = getActivity();
        // Needs a view, an activity title and a brand name. The job name combines the brand name
        // with the activity title, or with the args' override title when one is set.
        if (_webView != null && activity != null && activity.getTitle() != null && !StringUtils.isNullOrWhiteSpace(getMyChartBrandName())) {
            CharSequence title = activity.getTitle();
            if (_args != null && !StringUtils.isNullOrWhiteSpace(_args.getOverridePrintTitle())) {
                title = _args.getOverridePrintTitle();
            }
            // Only a CoreActivity prints, through its original base context. In other activities,
            // and when that context is null, the method returns without printing or a toast.
            if (activity instanceof CoreActivity) {
                Context originalBaseContext = ((CoreActivity) activity).getOriginalBaseContext();
                if (originalBaseContext == null) {
                    return;
                }
                String printJobName = getString(R.string.wp_webview_print_job_name, getMyChartBrandName(), title);
                PrintUtil.printWebView(originalBaseContext, _webView, printJobName);
            }
            return;
        }
        // Missing prerequisites show the print error toast.
        Context context = getContext();
        if (context != null) {
            PrintUtil.displayPrintErrorToast(context);
        }
    }

    private String getMyChartBrandName() {
        // Empty when there are no args, no organization or a blank name, and printPage treats
        // empty as a reason not to print.
        return _args != null && _args.getUserContext().getOrganization() != null
                && !StringUtils.isNullOrWhiteSpace(_args.getUserContext().getOrganization().getMyChartBrandName())
                ? _args.getUserContext().getOrganization().getMyChartBrandName() : "";
    }


    private void setupH2GView() {
        // The organization bar shows only for an external organization in the authenticated flow,
        // and clicking it opens the organization details. Its views come from onCreateView, so
        // this must run after it.
        if (getOrganization() != null && getOrganization().isExternal() && getContext() != null && _args != null) {
            _organizationView.setVisibility(View.VISIBLE);
            _organizationView.setOnClickListener(view -> {
                showH2GInformation();
            });
            _organizationView.setContentDescription(getOrganization().getOrganizationName());
            _organizationName.setText(getOrganization().getOrganizationName());
            // The logo loads asynchronously. On success it is set through getOrganizationLogo; on
            // failure the logo view is left as it was.
            ImageLoader.loadImage(getContext(), getOrganization(), new IImageLoaderListener() {
                @Override
                public void onImageLoaded(BitmapDrawable bitmapDrawable, IImageDataSource imageDataSource) {
                    getOrganizationLogo(MyChartWebViewFragment.this).setImageDrawable(bitmapDrawable);
                }

                @Override
                public void onImageLoadFailed(IImageDataSource imageDataSource) {
                }
            });
        } else {
            _organizationView.setVisibility(View.GONE);
        }
    }

    public static ImageView getOrganizationLogo(MyChartWebViewFragment frag) {
        // Reads the fragment's current logo view when the image arrives, not when the load starts.
        return frag._organizationLogo;
    }

    private void showH2GInformation() {
        // Shows a data-source dialog listing only the current organization, tagged h2g2_pop_up on
        // the activity's fragment manager. Without an activity nothing is shown.
        if (getOrganization() == null) {
            return;
        }
        ArrayList<PEOrganizationInfo> organizations = new ArrayList<>(Arrays.asList(getOrganization()));
        DialogFragment fragment = H2GDataSourceFragment.newInstance(organizations, getResources().getString(R.string.wp_generic_h2g_info_for), true, false);
        FragmentManager fragmentManager = null;
        if (getActivity() != null) {
            fragmentManager = getActivity().getSupportFragmentManager();
        }
        if (fragmentManager != null) {
            fragment.show(fragmentManager, "h2g2_pop_up");
        }
    }

    @Override
    public boolean isShowingWebBlobHtmlFile() {
        return _isShowingWebBlobHtmlFile;
    }

    @Override
    public void setIsShowingWebBlobHtmlFile(boolean isShowingWebBlobHtmlFile) {
        _isShowingWebBlobHtmlFile = isShowingWebBlobHtmlFile;
    }

    public IComponentHost getComponentHost() {
        // A hosting parent fragment takes precedence over the activity. Null means neither one
        // hosts components, and callers then skip their host work.
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        }

        if (getActivity() instanceof IComponentHost) {
            return (IComponentHost) getActivity();
        }

        return null;
    }

    //region IComponentFragment
    @Override
    public boolean canClose() {
        // Starts the asynchronous close sequence and reports true at once. The actual close
        // arrives later through closeComponentFragment.
        this.cancelAndClose();
        return true;
    }

    @Override
    public void shouldWarnBeforeUnload(final OnBeforeUnloadCallback unloadCallback) {
        // evaluateJavascript returns its result as JSON, so a script returning the boolean true
        // yields the string true. Any other result, including null, continues without a warning.
        // Without a WebView, neither callback method is called.
        runJavascript("WP.Events.showBeforeUnloadMessage()", new OnAsyncActionCompleteListener<String>() {
            @Override
            public void onActionComplete(String result) {
                if (result.equals("true")) {
                    unloadCallback.showWarning();
                } else {
                    unloadCallback.continueWithoutWarning();
                }
            }
        });
    }

    @Override
    public boolean handleBackNavigation() {
        // Back is always consumed. The manager hears first, then tryGoBack handles the navigation.
        _manager.onBackNavigationStarted(MyChartWebViewFragment.this);
        MyChartWebViewFragmentKt.tryGoBack(this);
        return true;
    }
    //endregion

    /**
     * Interface definition for a callback to be invoked when actions complete
     */
    public interface OnAsyncActionCompleteListener<T> {
        /**
         * Called when an action completes
         */
        void onActionComplete(T result);
    }

    /**
     * Determines MyChartWebViewFragment behavior depending on what type of button it contains
     */
    public enum ButtonStyle {
        /**
         * These ints are what the argument bundle stores under KEY_BUTTON_STYLE.
         */
        NONE(0), CLOSE(1), FINISH_LATER(2);

        public static ButtonStyle fromInt(int value) {
            // Any value other than 0, 1 or 2 yields null rather than a default.
            return fromValue(value);
        }

        private static ButtonStyle fromValue(int value) {
            switch (value) {
                case 0:
                    return NONE;
                case 1:
                    return CLOSE;
                case 2:
                    return FINISH_LATER;
                default:
                    return null;
            }
        }

        private final int _value;

        private ButtonStyle(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }

    /**
     * Responds to a click on the button
     */
    private void cancelAndClose() {
        //if the javascript interface isn't initialized, finish logout
        if (_javascriptInterface == null) {
            logoutAndClose();
            return;
        }

        // The page is asked in order: its own mobile close if implemented, then a cancel action if
        // one exists, then a plain logout and close. Only the last step closes the fragment from
        // here.
        _javascriptInterface.checkIfMobileCloseImplemented(mobileCloseImplemented -> {
            if (mobileCloseImplemented) {
                _javascriptInterface.tryCallMobileClose();
                return;
            }

            _javascriptInterface.checkIfCancelExists(cancelExists -> {
                if (cancelExists) {
                    _javascriptInterface.cancelWorkflow();
                    return;
                }

                logoutAndClose();
            });
        });

    }

    /**
     * Responds to a click on the button
     */
    private void saveAndClose() {
        // Direct-URL pages just close. In the authenticated flow a missing interface makes the
        // click do nothing; otherwise the page is asked for mobile close, then continue later, and
        // failing both the fragment logs out and closes.
        if (_args == null) {
            if (getComponentHost() != null) {
                getComponentHost().closeComponentFragment(getId());
            }
            return;
        }

        if (_javascriptInterface == null) {
            return;
        }

        _javascriptInterface.checkIfMobileCloseImplemented(mobileCloseImplemented -> {
            if (mobileCloseImplemented) {
                _javascriptInterface.tryCallMobileClose();
                return;
            }

            _javascriptInterface.checkIfContinueLaterExists(continueLaterExists -> {
                if (continueLaterExists) {
                    _javascriptInterface.continueLater();
                    return;
                }

                logoutAndClose();
            });
        });
    }

    public void tryLogoutAndClose() {
        //if the javascript interface isn't initialized, finish logout
        if (_javascriptInterface == null) {
            logoutAndClose();
            return;
        }

        // Like cancelAndClose without the cancel step: the page's mobile close if implemented,
        // else logout and close.
        _javascriptInterface.checkIfMobileCloseImplemented(mobileCloseImplemented -> {
            if (mobileCloseImplemented) {
                _javascriptInterface.tryCallMobileClose();
                return;
            }

            logoutAndClose();
        });
    }

    @Override
    public void downloadAndDisplayFile(Uri url, String mimeType) {
        // Sends the request to the shared download handler with only the URL and MIME type filled
        // in.
        MyChartWebViewFragmentKt.onDownloadStart(this, url.toString(), null, null, mimeType, -1L);
    }

    /**
     * Updates the portion of the webview icon that is visible.
     *
     * @param iconUrl The final url of the icon found for the web view.  This can be used to determine
     *                if an icon is included or not.
     */
    @Override
    public void setWebViewIcon(final String iconUrl) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // The host is updated on the UI thread, whichever thread delivers the icon.
        activity.runOnUiThread(() -> {
            IComponentHost componentHost = getComponentHost();
            if (componentHost != null) {
                componentHost.setComponentIcon(iconUrl);
            }
        });
    }

    /**
     * Updates the webview title to the current title of the webview.
     * This also sets up a timed mechanism to correct against title thrashing.
     *
     * @param title The latest title of the webview's webpage.
     */
    @Override
    public void setWebViewTitle(final String title) {
        final FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        // Titles are coalesced. Example: A arrives at 0 ms and B at 100 ms; the first post runs at
        // 400 ms, shows B and clears the pending title, and the second post at 500 ms finds
        // nothing and skips.
        if (!StringUtils.isNullOrWhiteSpace(title)) {
            _pendingTitle = title;

            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (!StringUtils.isNullOrWhiteSpace(_pendingTitle)) {
                    updateActivityTitleBar(_pendingTitle);
                }
                _pendingTitle = null;
            }, 400L);
        } else {
            // A blank title restores the title from the arguments.
            activity.runOnUiThread(() -> {
                Bundle bundle = getArguments();
                if (bundle != null) {
                    updateActivityTitleBar(bundle.getString(KEY_TITLE));
                }
            });
        }
    }

    /**
     * Updates the webview title to a new activity name
     *
     * @param activityName The new name of the webview
     */
    public void updateActivityTitleBar(String activityName) {
        IComponentHost componentHost = getComponentHost();
        // HTML is stripped before the title reaches the host. A null name or a missing host leaves
        // the title unchanged.
        if (componentHost != null && activityName != null) {
            componentHost.setComponentTitle(StringUtils.removeHtml(activityName));
        }
    }

    private void doFileDownload(FileDownloadArgs args) {
        // The web args' user context wins over the direct-URL one, and without either, or without
        // a context, nothing is queued. The request comes from the download args; the system
        // DownloadManager queues it and a toast confirms.
        UserContext userContext = null;
        if (_args != null) {
            userContext = _args.getUserContext();
        } else if (_urlArgs != null) {
            userContext = _urlArgs.getUserContext();
        }
        if (userContext == null || getContext() == null) {
            return;
        }
        DownloadManager.Request request = args.getDownloadRequest(getContext(), userContext);
        DownloadManager mm = (DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE);
        if (mm != null) {
            mm.enqueue(request);
            Toast.makeText(getActivity(), getString(R.string.wp_core_mychartweb_download_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * @return The {@link ButtonStyle} that is being used by this {@link MyChartWebViewFragment}
     */
    private ButtonStyle getButtonStyle() {
        // Without arguments, or without the key (getInt then returns 0), the style is NONE; an
        // unknown stored value gives null.
        if (getArguments() == null) {
            return ButtonStyle.NONE;
        }
        return ButtonStyle.fromInt(getArguments().getInt(KEY_BUTTON_STYLE));
    }


    @Override
    public void onActivity() {
        // Page activity is passed on to the JavaScript interface when there is one.
        if (_javascriptInterface != null) {
            _javascriptInterface.setActivity();
        }
    }

    /**
     * Response to the navigate away event throwing a flag in Javascript
     */
    public void onNavigateAway() {
        // Without an interface nothing happens. Otherwise the page's navigate-away handler is
        // called only if the page reports implementing it.
        if (_javascriptInterface == null) {
            return;
        }
        _javascriptInterface.checkIfNavigateAwayImplemented(navigateAwayImplemented -> {
            if (navigateAwayImplemented) {
                _javascriptInterface.tryCallNavigateAway();
            }
        });
    }

    @Override
    public boolean shouldOverrideHttpErrorWithStatusCode() {
        return _manager.shouldOverrideHttpErrorWithStatusCode();
    }

    @Override
    public boolean shouldOverrideUrlLoadingInMyChart(Uri urlrequest, boolean isMyChartPage) {
        // Uses the same manager check as tryLoadInitialPage, so the manager can claim both initial
        // and in-page loads.
        return _manager.shouldOverrideAllowedPageLoad(this, urlrequest, isMyChartPage);
    }

    @Override
    public void focusSearchBarInput() {
        if(_manager != null) {
            _manager.focusSearchBarInput();
        }
    }

    /**
     * Prompts the user whether they wish to launch the url in an external browser
     */
    @SuppressLint("ApplySharedPref")
    public static void promptUserWithLaunchOutsideAlert(final Context context, DialogInterface.OnClickListener yesListener, DialogInterface.OnClickListener noListener, DialogInterface.OnDismissListener dismissListener) {
        // Static, so other code can reuse it with any context. A null context shows nothing and
        // calls no listener.
        if(context == null){
            return;
        }
        SharedPreferences sharedPref = context.getSharedPreferences(MYCHART_WEB_VIEW_PREFERENCES, Context.MODE_PRIVATE);
        // The yes listener runs at once, with a null dialog and button 0, when the always-launch
        // preference is true or TalkBack is off. The dialog appears only with TalkBack on and no
        // stored preference, so listeners must accept a null dialog on the direct path.
        if ((sharedPref.contains(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH) && sharedPref.getBoolean(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH, false)) || !AccessibilityUtil.isTalkBackEnabled(context)) {
            yesListener.onClick(null, 0);
        } else {
            Builder builder = new Builder(context);
            builder.setTitle(R.string.wp_mychart_feature_to_browser_title).setMessage(R.string.wp_mychart_feature_to_browser_message)
                    .setPositiveButton(R.string.wp_mychart_feature_to_browser_yes, yesListener);
            // Yes always stores the preference synchronously with commit and then continues like
            // yes, so later prompts skip the dialog.
            builder.setNeutralButton(R.string.wp_mychart_feature_to_browser_yes_always, (dialog, which) -> {
                SharedPreferences sharedPref1 = context.getSharedPreferences(MYCHART_WEB_VIEW_PREFERENCES, Context.MODE_PRIVATE);
                SharedPreferences.Editor spEditor = sharedPref1.edit();
                spEditor.putBoolean(MYCHART_WEB_VIEW_PREFERENCES_ALWAYS_LAUNCH, true);
                spEditor.commit();
                yesListener.onClick(dialog, which);
            })
                    .setNegativeButton(R.string.wp_mychart_feature_to_browser_no, noListener);

            // The dismiss listener also runs after yes, yes always and no, unless a button's
            // listener removed it.
            builder.setOnDismissListener(dismissListener);

            builder.show();
        }
    }

    @Override
    public void onUserChoseType(final FileChooserType type) {
        // Without a chrome client there is no upload to serve.
        if (_webChromeClient == null) {
            return;
        }
        // The chosen type's int value is also the request code, which onActivityResult maps back
        // to the type. A failed start cancels the upload.
        Intent intent = _webChromeClient.getUploadIntent(type);
        if (intent != null) {
            try {
                startActivityForResult(intent, type.getValue());
            } catch (Exception e) {
                _webChromeClient.cancelUpload();
            }
        }
    }

    @Override
    public void onUserCanceledTypeSelection() {
        if (_webChromeClient != null) {
            _webChromeClient.cancelUpload();
        }
    }

    @Override
    public void resetIdleTimer() {
        // Forwards page activity to the application's idle timer when that component exists.
        IApplicationComponentAPI appComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if (appComponent != null) {
            appComponent.resetIdleTimer();
        }
    }

    public void skipManualSessionMaintenance() {
        // Read only by onDetach, which then skips the web session update.
        _skipManualSessionMaintenance = true;
    }

    /**
     * Evaluates the input javascript on the current mychartwebviewfragment. If a listener is passed, then it is called
     * once the javascript is finished evaluating.
     */
    public void runJavascript(String javascript, final OnAsyncActionCompleteListener<String> listener){
        // Without a WebView the script does not run and the listener is never called.
        if(_webView != null) {
            _webView.evaluateJavascript(javascript, (String result) -> {
                if(listener != null) {
                    listener.onActionComplete(result);
                }
            });
        }
    }

    @Override
    public void disableCloseButton() {
        // Only popup hosts have a close button to disable or re-enable; other hosts ignore the
        // request.
        if (getComponentHost() instanceof IComponentHostPopup) {
            ((IComponentHostPopup) getComponentHost()).disableCloseButton();
        }
    }

    @Override
    public void reenableCloseButton() {
        if (getComponentHost() instanceof IComponentHostPopup) {
            ((IComponentHostPopup) getComponentHost()).reenableCloseButton();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The web args' user context overrides the direct-URL one because it is assigned last.
        // Without either, the result never reaches FileUtil.
        UserContext userContext = null;
        if (_urlArgs != null) {
            userContext = _urlArgs.getUserContext();
        }
        if (_args != null) {
            userContext = _args.getUserContext();
        }
        if (userContext == null) {
            return;
        }

        FileUtil.onRequestPermissionsResultForFragment(requestCode, permissions, grantResults, this, userContext);
    }

    public void reload() {
        if (_webView != null) {
            _webView.reload();
        }
    }


    public void stopLoading() {
        if (_webView != null) {
            _webView.stopLoading();
        }
    }

    public void showLoadingView() {
        if (_loadingView != null) {
            _loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoadingView() {
        if (_loadingView != null) {
            _loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the URL currently loaded in the webview, if one exists.
     */
    public Uri getCurrentUrl() {
        // Null before the view exists, after onDetach, or while the view has loaded nothing.
        if (_webView == null || _webView.getUrl() == null) {
            return null;
        }
        return Uri.parse(_webView.getUrl());
    }

    /**
     * Returns the allowed hosts set by the webviewClient
     */
    public Set<String> getAllowedHosts() {
        // Null when there is no client, before setup or after detach.
        if (_webViewClient != null) {
            return _webViewClient.getAllowedHosts();
        }
        return null;
    }

    public void resetButtonVisibility(){
        // Nothing to update until onCreateOptionsMenu has created the button.
        if (_button == null) {
            return;
        }
        ButtonStyle style = getButtonStyle();

        // Finish later is shown only when the page reports a continue-later action, answered
        // asynchronously. Close is always shown, and NONE leaves things as they are.
        if (style == ButtonStyle.FINISH_LATER) {
            //Begin the flow of asynchronous calls to determine if the Finish Later button should be shown.
            if (_javascriptInterface == null) {//the javascript interface isn't properly set up
                return;
            }
            _javascriptInterface.checkIfContinueLaterExists(continueLaterExists -> {
                _hideButton = !continueLaterExists;
                _button.setVisible(continueLaterExists);
            });

        } else if (style == ButtonStyle.CLOSE) {
            _hideButton = false;
            _button.setVisible(true);
        }
    }

    @Override
    public void setSearchBarInputValue(String value) {
        if (_manager != null) {
            _manager.setSearchBarInputValue(value);
        }
    }

    /**
     * Expires the cookies of the base url's origin that are not in the allow list.
     */
    private void clearCookies() {
        // Without a base URL there is no origin to clear.
        if (StringUtils.isNullOrWhiteSpace(_baseUrl)) {
            return;
        }

        Uri parsedUri = Uri.parse(_baseUrl);
        // Only the scheme and host form the origin whose cookies are read.
        String baseOrigin = parsedUri.getScheme() + "://" + parsedUri.getHost();
        if (StringUtils.isNullOrWhiteSpace(baseOrigin)) {
            return;
        }

        Set<String> allowedCookies = CookieAllowListManager.getInstance().getCookiesInAllowList();
        CookieManager cookieManager = CookieManager.getInstance();

        String cookieString = cookieManager.getCookie(baseOrigin);
        if (StringUtils.isNullOrWhiteSpace(cookieString)) {
            return;
        }

        // Example: "a=1; b=2; c=" gives keys a and b, while "c=" splits into one piece and is
        // skipped. Each key not in the allow list is expired.
        String[] cookies = cookieString.split(";");

        for (String cookie : cookies) {
            String[] cookieKeyValues = cookie.split("=");
            if (cookieKeyValues.length > 1) {
                String cookieKey = cookieKeyValues[0].trim();
                if (!allowedCookies.contains(cookieKey)) {
                    // Overwriting with an empty value and a past expiry removes the cookie; flush
                    // then writes the changes to storage.
                    cookieManager.setCookie(baseOrigin, cookieKey + "=; expires=Wed, 30 Dec 2015 23:59:59 GMT;");
                }
            }
        }

        cookieManager.flush();
    }

    @Override
    public boolean launchesH2GContextLocally() {
        // Both H2G answers are false when no manager is set.
        return _manager != null ? _manager.launchesH2GContextLocally() : false;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return _manager != null ? _manager.supportsH2GLaunchContext() : false;
    }
}
