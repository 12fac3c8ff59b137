/*
 * Tracks single sign-on session state in process-wide statics and a replaceable singleton so the
 * app can later sign the user out of the identity provider. Login code either caches cookies per
 * domain, persisting a per-organization subset to shared preferences, or records a jump logout
 * URL. logoutOfSaml then picks one path: open a browser for an external jump URL, load an OpenID
 * or SAML logout page in a hidden WebView, or complete at once. The WebView tests each navigation
 * with a URL predicate. Its completion listener fires on a matching URL or after a ten-second
 * timeout, and that same step destroys the WebView and clears the in-progress flag.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webview.CoreWebViewClient;

import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SamlSessionManager {

    /**
     * Predicate the logout WebView applies to every URL it is about to load; true ends the logout
     * and drops the current singleton.
     */
    public interface ISSOJumpListener {
        boolean isFullyLoggedOut(Uri currentURLToCheck);
    }

    /**
     * Called when a logout attempt ends, whether it succeeded, timed out, or there was nothing to
     * log out.
     */
    public interface ISamlLogoutListener {
        void onComplete();
    }

    /**
     * Suffix added to an organization identifier to form the shared-preferences key for its
     * persisted cookies, e.g. organization ABC uses ABCPERSISTEDCOOKIESKEY.
     */
    public static final String SAML_LOGIN_PERSISTED_COOKIES_KEY = "PERSISTEDCOOKIESKEY";
    private static final String SAML_SHARED_PREFS = "SAMLSession";
    private static final String DEFAULT_PAGE = "default.asp";
    private static final String ACTION_LOGOUT_VALUE = "logout";
    private static final String OPEN_ID_PAGE = "openid/postlogout";
    private static final String HOME_LOGOUT_PATH = "/Home/Logout";
    private static final String HOME_LOGIN_PAGE = "authentication/login";
    private static final Set<String> domainTriedLogin = new HashSet<>();

    /**
     * Replaced on each cookie cache or skip-cache setup and set to null once a WebView logout
     * reaches its end URL, which is why the static accessors check for null.
     */
    private static SamlSessionManager _instance = new SamlSessionManager();
    /**
     * The jump logout URL and its external flag are static, so they outlive setInstance(null) and
     * every new instance.
     */
    private static String _jumpLogoutUrl = null;
    private static boolean _isJumpLogoutExternal = false;
    /**
     * Static copy of the IdP name, read by getIdpNameForSAMLSession when no instance exists.
     */
    private static String cachedIdpName = null;

    private String _idpName;
    private String _logoutDomain;
    /**
     * Full Cookie header strings keyed by domain, written back into CookieManager before a SAML
     * logout so the logout request carries the session cookies.
     */
    private final Map<String, String> _domainCookies = new HashMap<>();
    private WebView _webViewReference;
    /**
     * Held weakly, so a pending logout does not keep the caller reachable; if the caller has been
     * collected, completion is skipped.
     */
    private WeakReference<ISamlLogoutListener> _listener;
    /**
     * Main-looper handler that runs the logout timeout and the deferred WebView destroy.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());

    private final long TIMEOUT_DELAY = 10000;
    /**
     * Stored once, so removeCallbacks can cancel exactly the Runnable that postDelayed scheduled.
     */
    private final Runnable onTimeoutCallback = this::onSamlLogoutTimeout;
    /**
     * Blocks a second WebView logout while one is running; only fireListener resets it.
     */
    private boolean _isCurrentlyLoggingOut = false;
    private String cachedSamlToken;
    /**
     * When true, logout needs only a logout domain and skips replaying cookies.
     */
    private boolean canSkipCache = false;

    private SamlSessionManager() {
    }

    /**
     * Returns only the cookies whose names the organization lists, and only when the url host
     * equals its SAML login domain, ignoring case. It returns null when no domain or no names are
     * configured, and also when the host differs. Example: "a=1; b=2; c=3" with names [a, c]
     * yields ["a=1", "c=3"].
     */
    public static ArrayList<String> getCookiesToPersist(IPEOrganization forOrganization, String url, String cookies) {
        String samlLoginDomain = forOrganization.getSamlLoginDomainToUseForCookiesToPersist();
        ArrayList<String> list = null;
        if (StringUtils.isNullOrWhiteSpace(samlLoginDomain)) {
            return null;
        }

        // URI.create throws IllegalArgumentException for a malformed url.
        String currentHost = URI.create(url).getHost();

        if (StringUtils.isEqualIgnoreCase(currentHost, samlLoginDomain)) {
            ArrayList<String> cookieNamesToPersist = forOrganization.getSamlLoginCookiesToPersist();

            if (cookieNamesToPersist == null || cookieNamesToPersist.isEmpty()) {
                return null;
            }
            list = new ArrayList<>();

            String[] currentCookies = cookies.split(";");
            for (String currentCookie : currentCookies) {
                // The name is the text before the first '=', trimmed of the space that follows
                // each ';'.
                String cookieName = (currentCookie.split("="))[0].trim();
                if (cookieNamesToPersist.contains(cookieName)) {
                    list.add(currentCookie.trim());
                }
            }
        }

        return list;
    }

    public static void addDomainTriedLogin(String domain) {
        domainTriedLogin.add(domain);
    }

    public static void cacheExternalLogoutUrl(String urlToCache) {
        // We need to cache the logout url so when we logout we can tell
        // the jump to also logout.

        urlToCache = urlToCache.toLowerCase();
        _jumpLogoutUrl = urlToCache.substring(0, urlToCache.indexOf("/authentication/saml/login")) + "/Authentication/Saml/Logout";
        markJumpLogoutExternal(true);
    }

    /**
     * Starts a fresh instance, which drops any token, instance IdP name and skip-cache flag. It
     * then caches cookies for each listed domain and for currentDomain, and stores the logout
     * domain that a later SAML logout replays against.
     */
    public static void cacheSamlCookies(Context activityContext, List<String> domainsToCache, String currentDomain, String logoutDomain, IPEOrganization org) {
        //Create a new instance
        SamlSessionManager.setInstance(new SamlSessionManager());

        CookieManager cookieManager = CookieManager.getInstance();
        // clean up from previous runs
        _instance._domainCookies.clear();

        SamlSessionManager.storeCookiesForDomainsToPersistentStorage(activityContext, domainsToCache, org);

        // get ALL the cookies
        String cookies = cookieManager.getCookie(currentDomain);
        // Overwrites any entry the persistence step wrote for currentDomain; the value is null
        // when CookieManager has no cookies for it, and replay skips null entries.
        _instance._domainCookies.put(currentDomain, cookies);

        _instance._logoutDomain = logoutDomain;
    }

    private void cleanupSamlTimeout() {
        _handler.removeCallbacks(onTimeoutCallback);
    }

    public static void clearJumpLogoutUrl() {
        _jumpLogoutUrl = null;
        markJumpLogoutExternal(false);
    }

    public static void notifyLogoutListener(SamlSessionManager samlSessionManager) {
        samlSessionManager.fireListener();
    }

    public static void setInstance(SamlSessionManager samlSessionManager) {
        _instance = samlSessionManager;
    }

    private void fireListener() {
        // Cancels the pending timeout first, so the timeout cannot call this method again after a
        // detected finish.
        cleanupSamlTimeout();
        if (_listener != null) {
            ISamlLogoutListener listener = _listener.get();
            if (listener != null) {
                listener.onComplete();
            }
            // Cleared so that a later call cannot notify the listener a second time.
            _listener = null;
        }
        if (_webViewReference != null) {
            final WebView webView = _webViewReference;
            _webViewReference = null;
            // Destroy is posted to the main looper, so it runs after the current call returns,
            // even when that call is the WebView's own shouldOverrideUrlLoading.
            _handler.post(webView::destroy);
        }
        _isCurrentlyLoggingOut = false;
    }

    private String getIdpName() {
        return _idpName;
    }


    /**
     * Uses the static copy only when there is no instance. Otherwise the instance field wins, and
     * it is null on an instance created after the name was set.
     */
    public static String getIdpNameForSAMLSession() {
        if(_instance == null) {
            return cachedIdpName;
        }
        return _instance.getIdpName();
    }

    public static String getJumpLogoutUrl() {
        return _jumpLogoutUrl;
    }

    public static String getSamlToken() {
        if (_instance == null) {
            return null;
        }
        return _instance.cachedSamlToken;
    }

    /**
     * Returns a new copy of the organization's persisted cookie strings, so callers never touch
     * the set SharedPreferences returned; a missing key or a non-HashSet value yields an empty
     * set.
     */
    public static Set<String> getStoredCookiesForSAML(Context context, String orgID) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SAML_SHARED_PREFS, Context.MODE_PRIVATE);
        String key = orgID + SAML_LOGIN_PERSISTED_COOKIES_KEY;
        Set<String> persistedCookies = sharedPreferences.getStringSet(key, new HashSet<String>());
        if (persistedCookies instanceof HashSet) {
            return new HashSet<>(persistedCookies);
        } else {
            return new HashSet<>();
        }
    }

    /**
     * True only when an instance has a non-blank logout domain and either skip-cache is set or at
     * least one domain entry was cached.
     */
    public static boolean hasSessionToClear() {
        return (_instance != null
                && !StringUtils.isNullOrWhiteSpace(_instance._logoutDomain)
                && (_instance.canSkipCache || _instance._domainCookies.size() > 0));
    }

    private static boolean isAuthenticationLogin(Uri url) {
        if (url.getPath() == null) {
            return false;
        }
        // Matches any path ending in authentication/login regardless of case, e.g.
        // /portal/Authentication/Login.
        return url.getPath().toLowerCase().endsWith(HOME_LOGIN_PAGE);
    }

    /**
     * Matches default.asp?action=logout, comparing both the last path segment and the action value
     * without case; a missing action parameter gives null, which fails the comparison.
     */
    private static boolean isDefaultLogout(Uri url) {
        String lastPathSegment = url.getLastPathSegment();

        // Grab the query string portion of the URL
        if (StringUtils.isNullOrWhiteSpace(lastPathSegment)) {
            return false;
        }
        String actionString = url.getQueryParameter("action");

        // check to see if we are on the default.asp page
        return lastPathSegment.equalsIgnoreCase(DEFAULT_PAGE) && ACTION_LOGOUT_VALUE.equalsIgnoreCase(actionString);
    }

    /**
     * End condition for the SAML logout WebView.
     */
    private static boolean isFullyLoggedOut(Uri url) {
        return (isDefaultLogout(url) || isAuthenticationLogin(url));
    }

    public static boolean isJumpLogoutExternal() {
        return _isJumpLogoutExternal;
    }

    private static boolean isOpenIdLogout(Uri url) {
        String path = url.getPath();
        if (path == null)
            return false;
        return path.toLowerCase().endsWith(OPEN_ID_PAGE);
    }

    /**
     * Completes at once when there is no instance or a logout is already running, so a second
     * caller never waits; otherwise it marks the instance busy before loading.
     */
    private static void logoutOfOpenIdSession(Context activityContext, String url, ISamlLogoutListener listener) {
        if(_instance == null || _instance._isCurrentlyLoggingOut) {
            if(listener != null) {
                listener.onComplete();
            }
            return;
        }

        _instance._isCurrentlyLoggingOut = true;

        _instance.logoutOfOpenIdSessionInstance(activityContext, url, listener);
    }

    private void logoutOfOpenIdSessionInstance(Context activityContext, String url, ISamlLogoutListener listener) {
        logoutOfSSOInstance(activityContext, url, SamlSessionManager::isOpenIdLogout, listener);
    }

    private static final int LOGOUT_TIMEOUT_TIME = 10000;

    /**
     * Registers the listener and arms the ten-second timeout only when a completion listener is
     * given; a blank url finishes at once. Otherwise it loads url in a new WebView with JavaScript
     * on and tests each navigation with listener, firing completion on a match.
     */
    private void logoutOfSSOInstance(Context activityContext, String url, ISSOJumpListener listener, ISamlLogoutListener samlLogoutListener) {
        if(samlLogoutListener != null) {
            _listener = new WeakReference<>(samlLogoutListener);
            _handler.postDelayed(onTimeoutCallback, LOGOUT_TIMEOUT_TIME);
        }

        if (StringUtils.isNullOrWhiteSpace(url)) {
            fireListener();
            return;
        }

        _webViewReference = new WebView(activityContext);
        WebSettings settings = _webViewReference.getSettings();
        settings.setJavaScriptEnabled(true);

        settings.setBuiltInZoomControls(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // LOAD_NO_CACHE makes each logout page come from the network instead of the cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        _webViewReference.setWebChromeClient(new WebChromeClient());

        _webViewReference.setWebViewClient(new CoreWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                final Uri url = request.getUrl();
                if (listener.isFullyLoggedOut(url)) {
                    // Notifies through this instance, not _instance, then clears the singleton, so
                    // hasSessionToClear reports nothing left to log out.
                    SamlSessionManager.notifyLogoutListener(SamlSessionManager.this);
                    SamlSessionManager.setInstance(null);
                }
                // Returns the base client's decision whether or not the end URL matched.
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        _webViewReference.loadUrl(url);
    }

    /**
     * With a jump URL recorded, this completes at once when navigatingToLogout is set, opens the
     * system browser when the URL is external, or otherwise runs an OpenID WebView logout. Without
     * one, it runs a SAML logout if hasSessionToClear, else completes. listener must be non-null
     * on the paths that complete at once.
     */
    public static void logoutOfSaml(Context activityContext, boolean navigatingToLogout, ISamlLogoutListener listener) {
        //First check if jump logout is null

        String logoutUrl = getJumpLogoutUrl();

        boolean jumpLogoutIsNull = StringUtils.isNullOrWhiteSpace(logoutUrl);

        // If it is external then we need to reset the external flag.
        boolean openLoginExternal = isJumpLogoutExternal();
        // Cleared after its value and external flag are read, so a jump URL drives at most one
        // logout.
        clearJumpLogoutUrl();

        if (!jumpLogoutIsNull) {
            if (navigatingToLogout) {
                // If we are navigating then we can't do the stuff below so just
                // jump to the logoutListener.
                listener.onComplete();
            } else if (openLoginExternal) {
                // Just open a browser to the external jump logout url and jump to the
                // logout complete listener - I -think- this  is just a get request to the server so we can't really
                // determine the next url it is going to jump to.  So just kick off the external browser and jump out.
                WebUtil.launchBrowser((Activity) activityContext, logoutUrl);
                listener.onComplete();
            } else {
                // This is the openId logout
                logoutOfOpenIdSession(activityContext, logoutUrl, listener);
            }
        } else {
            // Fallback - this is a Saml Login
            if(hasSessionToClear()) {
                logoutOfSamlSession(activityContext, listener);
            } else {
                // This is neither.  Just let them go.
                listener.onComplete();
            }
        }
    }

    /**
     * Same guard as the OpenID path: with no instance or a logout in progress, the caller
     * completes at once.
     */
    private static void logoutOfSamlSession(Context activityContext, ISamlLogoutListener listener) {
        if(_instance == null || _instance._isCurrentlyLoggingOut) {
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }

        _instance._isCurrentlyLoggingOut = true;
        _instance.logoutOfSamlSessionInstance(activityContext, listener);
    }

    private void logoutOfSamlSessionInstance(Context activityContext, ISamlLogoutListener listener) {
        if (StringUtils.isNullOrWhiteSpace(_logoutDomain)) {
            listener.onComplete();
            return;
        }


        // Replays each cached header one pair at a time, because setCookie takes one cookie per
        // call; e.g. "a=1; b=2" becomes setCookie(d, "a=1") then setCookie(d, " b=2").
        if (!canSkipCache) {
            CookieManager cookieManager = CookieManager.getInstance();
            for (String cacheDomain : _domainCookies.keySet()) {
                String combinedCookies = _domainCookies.get(cacheDomain);
                if (combinedCookies == null) {
                    continue;
                }

                // In order for cookies to be set we need to send all the cookies back individually
                for (String cookie : combinedCookies.split(";")) {
                    cookieManager.setCookie(cacheDomain, cookie);
                }
            }
        }

        logoutOfSSOInstance(activityContext, _logoutDomain + HOME_LOGOUT_PATH, SamlSessionManager::isFullyLoggedOut, listener);
    }

    public static void markJumpLogoutExternal(boolean shouldMakeExternal) {
        _isJumpLogoutExternal = shouldMakeExternal;
    }

    /**
     * Finishes like a detected logout, but leaves _instance in place.
     */
    private void onSamlLogoutTimeout() {
        fireListener();
    }

    public static void removeDomainTriedLogin(String domain) {
        domainTriedLogin.remove(domain);
    }

    private void setIdpName(String name) {
        _idpName = name;
    }

    /**
     * The static copy is written even with no instance, so the name survives instance resets.
     */
    public static void setIdpNameForSAMLSession(String name) {
        cachedIdpName = name;
        if(_instance == null)
            return;
        _instance.setIdpName(name);
    }

    public static void setJumpLogoutUrl(String jumpLogoutUrl) {
        _jumpLogoutUrl = jumpLogoutUrl;
    }

    /**
     * Replaces the instance with one that needs no cached cookies: hasSessionToClear is true
     * whenever logoutDomain is non-blank, and later cookie caching skips the in-memory map.
     */
    public static void setLogoutDomainAndSkipCache(String logoutDomain) {
        _instance = new SamlSessionManager();
        _instance._logoutDomain = logoutDomain;
        _instance.canSkipCache = true;
    }

    /**
     * Ignored when there is no instance, and lost whenever the instance is replaced.
     */
    public static void setSamlToken(String cachedSamlToken) {
        if(_instance == null)
            return;
        _instance.cachedSamlToken = cachedSamlToken;
    }

    /**
     * Removes the organization's persisted set, then, for each domain with cookies, keeps the full
     * header on the instance unless skip-cache is set and persists the configured subset. If no
     * domain matches, the key stays removed. Needs a non-null _instance.
     */
    public static void storeCookiesForDomainsToPersistentStorage(Context context, List<String> cookieDomains, IPEOrganization forOrganization) {
        CookieManager cookieManager = CookieManager.getInstance();

        SharedPreferences sharedPreferences = context.getSharedPreferences(SAML_SHARED_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        // grab the cookies to persist and store them to persistent storage
        editor.remove(forOrganization.getIdentifier() + SAML_LOGIN_PERSISTED_COOKIES_KEY);
        // commit writes synchronously, so the removal is on disk before the per-domain writes
        // below.
        editor.commit();

        for(String cookieDomain : cookieDomains) {
            String currentCookies = cookieManager.getCookie(cookieDomain);

            if(currentCookies == null){
                continue;
            }

            // Store each combined cookie where available
            if(!_instance.canSkipCache) {
                _instance._domainCookies.put(cookieDomain, currentCookies);
            }

            IAuthenticationComponentHostingApplication.getInstance();
            SamlSessionManager.storeCookiesForDomainToPersistentStorage(context, forOrganization, cookieDomain, currentCookies);
        }
    }

    /**
     * Writes only a non-empty subset. Every matching domain writes the same per-organization key,
     * so the last matching domain wins.
     */
    private static void storeCookiesForDomainToPersistentStorage(Context activityContext, IPEOrganization forOrganization, String url, String cookies) {
        ArrayList<String> cookiesToStore = SamlSessionManager.getCookiesToPersist(forOrganization, url, cookies);

        if (cookiesToStore != null && cookiesToStore.size() > 0) {

            SharedPreferences sharedPreferences = activityContext.getSharedPreferences(SAML_SHARED_PREFS, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putStringSet(forOrganization.getIdentifier() + SAML_LOGIN_PERSISTED_COOKIES_KEY, new HashSet<>(cookiesToStore));
            editor.commit();
        }
    }
}
