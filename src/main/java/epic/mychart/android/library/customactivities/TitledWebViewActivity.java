package epic.mychart.android.library.customactivities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;

import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.google.android.material.appbar.AppBarLayout;

import java.nio.charset.StandardCharsets;
import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ErrorInfo;

/**
 * A titled screen that shows one web page. The intent is read once the layout is set, then the
 * layout and the web view are set up. The page at currentUrl is loaded (posted when SSO post data
 * is pending) on the allowed hosts; other hosts open outside the app. The web view's page events
 * come to the overridable on* methods. The menu offers "finish later" while back is enabled, close,
 * and print once printing is enabled and the page is ready.
 */
public abstract class TitledWebViewActivity extends TitledMyChartActivity implements AppBarLayout.OnOffsetChangedListener {

    /** Not loaded yet. */
    protected static final int LOAD_STATE_NONE = 0;
    /** A page has started loading. */
    protected static final int LOAD_STATE_LOADING = 1;
    /** The last page finished loading. */
    protected static final int LOAD_STATE_LOADED = 2;

    protected WebView webView;
    /** The page the web view shows or is about to show; empty until one is known. */
    protected String currentUrl = "";
    /** Hosts the web view may load; null until a page or a login answer names them. */
    protected List<String> allowedHosts;
    /** URI-encoded form data posted to currentUrl instead of a plain load, when set. */
    protected String pendingSsoPostData;
    protected String pageTitle;
    protected int displayMode;
    protected int loadState = LOAD_STATE_NONE;
    protected boolean contentReady = false;
    protected boolean loginResult = false;
    private boolean printingEnabled = false;

    /**
     * Loads a web address of the organization's site with the given parameters.
     */
    public abstract void loadWebAddress(String url, List<Parameter> parameters, boolean useSsoPost);

    /**
     * Opens a feature of the organization's site by its name.
     */
    public void loadFeature(String feature, List<Parameter> parameters, boolean useSsoPost) {
        loadWebAddress(feature, parameters, useSsoPost);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (!onBackButtonPressed()) {
                    finish();
                }
            }
        });
        processIntent(getIntent());
        setUpLayout();
        setUpActivity();
    }

    /**
     * Reads what the screen needs from its intent. Subclasses read their own extras.
     */
    public void processIntent(Intent intent) {
    }

    /**
     * Takes the floating header's offsets.
     */
    public void setUpLayout() {
        AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    /**
     * Sets up the web view and loads currentUrl, if there is one.
     */
    public void setUpActivity() {
        webView = findViewById(R.id.wp_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ProgressClient());

        if (StringUtils.isNullOrWhiteSpace(currentUrl)) {
            return;
        }
        if (!StringUtils.isNullOrWhiteSpace(pendingSsoPostData)) {
            webView.postUrl(currentUrl, pendingSsoPostData.getBytes(StandardCharsets.UTF_8));
            pendingSsoPostData = null;
        } else {
            webView.loadUrl(currentUrl);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
    }

    /**
     * @return Whether the back action (and "finish later") is offered.
     */
    public boolean isBackEnabled() {
        return true;
    }

    /**
     * @return Whether the screen handled the back press itself.
     */
    public boolean onBackButtonPressed() {
        return false;
    }

    public void onContinueLaterSelected() {
        finish();
    }

    public void onCloseSelected() {
        finish();
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
        setTitle(pageTitle);
    }

    /**
     * Colours the screen's action bar.
     */
    public void setActionBarColor(int color) {
        View actionBar = findViewById(R.id.wp_sudo_action_bar);
        if (actionBar != null) {
            actionBar.setBackgroundColor(color);
        }
    }

    public void setPrintingEnabled(boolean printingEnabled) {
        this.printingEnabled = printingEnabled;
        invalidateOptionsMenu();
    }

    /**
     * @return True when the url opened outside the web view: its host is not an allowed one.
     */
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (WebUtil.applicationShouldHandleUrlWithAllowedHosts(url, allowedHosts)) {
            return false;
        }
        WebUtil.launchBrowser(this, url);
        return true;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
        contentReady = true;
        invalidateOptionsMenu();
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        handleLoadError();
    }

    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
    }

    /**
     * The page could not be loaded: the user is told and the screen closes.
     */
    public void handleLoadError() {
        Toast.makeText(this, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Shows the error; with hideContent the web view's content is hidden behind it.
     */
    public void showErrorPage(boolean hideContent, ErrorInfo errorInfo, boolean cancelable) {
        if (hideContent && webView != null) {
            webView.setVisibility(View.GONE);
        }
        showError(errorInfo, cancelable);
    }

    /**
     * A request failed: with finishActivity the user is told and the screen closes; otherwise the
     * error is shown.
     */
    public void handleError(ErrorInfo errorInfo, boolean finishActivity) {
        if (finishActivity) {
            handleLoadError();
        } else {
            showError(errorInfo, true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.wp_mychart_finishlater, menu);
        getMenuInflater().inflate(R.menu.wp_mychart_close, menu);
        getMenuInflater().inflate(R.menu.wp_mychart_print, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        menu.findItem(R.id.wp_mychartweb_finishlater).setVisible(isBackEnabled());
        menu.findItem(R.id.wp_mychartweb_print).setVisible(printingEnabled && contentReady);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.wp_mychartweb_finishlater) {
            onContinueLaterSelected();
            return true;
        } else if (item.getItemId() == R.id.wp_mychartweb_close) {
            onCloseSelected();
            return true;
        } else if (item.getItemId() == R.id.wp_mychartweb_print) {
            PrintManager printManager = (PrintManager) getSystemService(Context.PRINT_SERVICE);
            printManager.print(String.valueOf(getTitle()), webView.createPrintDocumentAdapter(String.valueOf(getTitle())), null);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The screen keeps nothing over a configuration change: the page is loaded again.

    @Override
    protected Object getRetainedData() {
        return null;
    }

    @Override
    protected boolean restoreRetainedData(Object data) {
        return false;
    }

    @Override
    protected boolean shouldRetainData() {
        return false;
    }

    @Override
    protected boolean canReload() {
        return false;
    }

    @Override
    protected void refreshViews() {
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {
    }

    @Override
    protected void saveState(Bundle outState) {
    }

    @Override
    protected void setupViews() {
        if (pageTitle != null) {
            setTitle(pageTitle);
        }
    }

    @Override
    protected void loadData() {
    }

    /** Hands the web view's page events to the screen. */
    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return TitledWebViewActivity.this.shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            loadState = LOAD_STATE_LOADING;
            TitledWebViewActivity.this.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            loadState = LOAD_STATE_LOADED;
            TitledWebViewActivity.this.onPageFinished(view, url);
        }

        @Override
        @SuppressWarnings("deprecation")
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            TitledWebViewActivity.this.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            TitledWebViewActivity.this.onReceivedHttpError(view, request, errorResponse);
        }
    }

    /** Hands the web view's load progress to the screen. */
    private class ProgressClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            TitledWebViewActivity.this.onProgressChanged(view, newProgress);
        }
    }
}
