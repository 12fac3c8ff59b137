package com.brivitra.patientengagement.core.mychartweb;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.GooglePayUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

@SuppressWarnings("WeakerAccess")
public class MyChartJavascriptInterface {
    public interface Listener {
        void disableCloseButton();
        void focusSearchBarInput();
        void launchShareSheet(String text);
        void onEpicPxMobileIntegrationReady();
        void onJavascriptRequestsClose();
        void reenableCloseButton();
        void resetIdleTimer();
        void setSearchBarInputValue(String text);
        /**
         * This has a no-op default, so implementers need not handle icon changes.
         */
        default void setWebViewIcon(String iconURL) {}
        void setWebViewStateChanged(String state);
        void setWebViewTitle(String title);
    }

    private final Activity _activity;
    private final WebView _webView;
    private final Listener _listener;

    /**
     * Each script is a function body, not a full statement. runJavascript wraps it in a function,
     * which is what makes the top-level return legal. Running one of these strings directly would
     * fail to parse.
     */
    private final String _jsGetLogoutPath = "try { return makeLink('Home/Logout'); } catch(err) { return ''; }";
    private final String _jsCheckIfMobileBackImplemented = "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onMobileBack) { return true } return false";
    private final String _jsTriggerMobileBack = "window.EpicPx.MobileIntegration.onMobileBack()";
    private final String _jsCheckIfMobileCloseImplemented = "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onMobileClose) { return true } return false";
    private final String _jsTriggerMobileClose = "window.EpicPx.MobileIntegration.onMobileClose()";
    private final String _jsCheckIfNavigateAwayImplemented = "if(window.EpicPx && window.EpicPx.MobileIntegration && window.EpicPx.MobileIntegration.onNavigateAway) { return true } return false";
    private final String _jsTriggerNavigateAway = "window.EpicPx.MobileIntegration.onNavigateAway()";
    private final String _jsCheckIfLegacyMobileBackImplemented = "if($._data(window, \"events\") && $._data(window, \"events\")['mobile_back']) {return true;}return false;";
    private final String _jsTriggerLegacyMobileBack = "$afe.jq(window).trigger(\"mobile_back\");";
    /**
     * This returns 1 or 0 rather than true or false. javascriptStringToBoolean maps the "0"
     * result, including the one from the catch, to false.
     */
    private final String _jsExistPreviousStep = "try {var n=0;$('.button.previousstep').filter(':visible').each( function() {if($(this).css('display')!=='none') {n=1;return;}});return n;} catch(err) {return 0;}";
    /**
     * Returning false from the each callback stops the loop, so at most one visible previous-step
     * button is clicked.
     */
    private final String _jsGoPreviousStep = "try {$('.button.previousstep').filter(':visible').each( function() {if($(this).css('display')==='none') {return;}$(this).click();return false;});} catch(err) {return false;}return true;";
    /**
     * This returns a count. Any non-zero count maps to true in javascriptStringToBoolean.
     */
    private final String _jsExistPopup = "return document.getElementsByClassName('Popup').length;";
    /**
     * This clicks every visible lightbox overlay, then the first 'button cancel'. If no such
     * button exists, the indexing throws and the script returns false.
     */
    private final String _jsClosePopup = "try {$('.lightbox_overlay:visible').each(function(index) {$(this).click();});document.getElementsByClassName('button cancel')[0].click();} catch(err) { return false;}return true;";
    private final String _jsExistCancelWorkflow = "try {var n=0;$('.button.cancelworkflow').filter(':visible').each( function() {if($(this).css('display')!=='none') {n=1;return;}});return n;} catch(err) {return 0;}";
    private final String _jsDoCancelWorkflow = "try {document.getElementsByClassName('button cancelworkflow')[0].click();} catch(err) {return false;}return true;";
    private final String _jsExistContinueLater = "return document.getElementsByClassName('button continuelater').length;";
    private final String _jsDoContinueLater = "try {document.getElementsByClassName('button continuelater')[0].click();} catch(err) {return false;}return true;";
    private final String _jsSetActivity = "try {$$WPUtil.setActivity();} catch(err) {return false;}return true;";
    /**
     * When the push succeeds this returns nothing. When it throws it returns the error text, which
     * is discarded because the callers pass no callback.
     */
    private final String _jsConfirmDigitalWallet = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: true});}} catch(err) { return String(err); }";
    private final String _jsDisallowDigitalWallet = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: false});}} catch(err) { return String(err); }";
    /**
     * This returns null when the page function is missing or throws.
     */
    private final String _jsCheckIfConnectedToVideoCall = "try {return window.IsConnectedToVideoCall()} catch(err) { return null }";

    public MyChartJavascriptInterface(Activity activity, WebView webView, Listener listener) {
        _activity = activity;
        _webView = webView;
        _listener = listener;
    }

    /**
     * evaluateJavascript delivers the result JSON-encoded: false, 0, and null or undefined arrive
     * as "false", "0" and "null". Those results and a null reference map to false. Any other
     * result, such as "1" or "3", maps to true.
     */
    private boolean javascriptStringToBoolean(String javascriptString) {
        return javascriptString != null &&
               !javascriptString.equals("false") &&
               !javascriptString.equals("0") &&
               !javascriptString.equals("null") &&
               !javascriptString.equals("");
    }

    /**
     * evaluateJavascript must be called on the UI thread. Posting through runOnUiThread lets
     * bridge methods and other background callers use this method. The callback, if non-null,
     * receives the JSON-encoded result on the UI thread, and a null callback discards it.
     */
    private void runJavascript(String scriptToRun, final ValueCallback<String> callback) {
        _activity.runOnUiThread(() -> {
            // The wrapper turns the script body's return value into the evaluation result.
            String webviewScript = "(function(){"+ scriptToRun + "})();";
            _webView.evaluateJavascript(webviewScript, callback);
        });
    }

    /**
     * Given cancel button is defined in script, get the button in web view and click on it.
     */
    @SuppressWarnings("unused")
    public void cancelWorkflow(){
        runJavascript(_jsDoCancelWorkflow, null);
    }

    /**
     * Script to check google pay availability.
     */
    @JavascriptInterface
    @SuppressWarnings("unused")
    public void checkDigitalWalletSupport() {
        // The support check completes asynchronously. Its answer is pushed into the page as either
        // a supported or an unsupported digital-wallet entry.
        GooglePayUtil.checkGooglePaySupport(_activity, isGooglePaySupported -> {
            if (isGooglePaySupported) {
                confirmDigitalWallet();
            } else {
                disallowDigitalWallet();
            }
        });
    }

    /**
     * Check function to see if cancel button in web view is visible.
     *
     * @param callback The ValueCallback used to send the return value back to the caller.
     */
    public void checkIfCancelExists(final ValueCallback<Boolean> callback) {
        // The callback must be non-null, because the lambda calls it unconditionally.
        runJavascript(_jsExistCancelWorkflow, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check function to see if web view is connected to a video call.
     *
     * @param callback The ValueCallback used to send the return value back to the caller.
     */
    public void checkIfConnectedToVideoCall(final ValueCallback<Boolean> callback) {
        // Unlike the other checks, only a literal false result maps to false here. The "null"
        // result from the catch therefore yields true.
        runJavascript(_jsCheckIfConnectedToVideoCall, s -> callback.onReceiveValue(!s.equals("false")));
    }

    /**
     * Check function to see if continue later button in web view is visible.
     *
     * @param callback The ValueCallback used to send the return value back to the caller.
     */
    public void checkIfContinueLaterExists(final ValueCallback<Boolean> callback) {
        runJavascript(_jsExistContinueLater, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check function to see if mobile back was implemented within web view.
     * @param callback The ValueCallback used to send the return value back to the caller.
     *
     */
    @Deprecated
    public void checkIfLegacyMobileBackImplemented(final ValueCallback<Boolean> callback) {
        runJavascript(_jsCheckIfLegacyMobileBackImplemented, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check function to see if mobile back was implemented within web view.
     * @param callback The ValueCallback used to send the return value back to the caller.
     *
     */
    public void checkIfMobileBackImplemented(final ValueCallback<Boolean> callback) {
        runJavascript(_jsCheckIfMobileBackImplemented, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check function to see if mobile close was implemented within web view.
     * @param callback The ValueCallback used to send the return value back to the caller.
     *
     */
    public void checkIfMobileCloseImplemented(final ValueCallback<Boolean> callback) {
        runJavascript(_jsCheckIfMobileCloseImplemented, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check function to see if mobile navigate away was implemented within web view.
     * @param callback The ValueCallback used to send the return value back to the caller.
     *
     */
    @SuppressWarnings("unused")
    public void checkIfNavigateAwayImplemented(final ValueCallback<Boolean> callback) {
        runJavascript(_jsCheckIfNavigateAwayImplemented, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check function to see if document has a popup.
     *
     * @param callback The ValueCallback used to send the return value back to the caller.
     */
    public void checkIfPopupExists(final ValueCallback<Boolean> callback) {
        runJavascript(_jsExistPopup, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Check if previous button in web view is visible.
     *
     * @param callback The ValueCallback used to send the return value back to the caller.
     */
    public void checkIfPreviousStepExists(final ValueCallback<Boolean> callback) {
        runJavascript(_jsExistPreviousStep, s -> callback.onReceiveValue(javascriptStringToBoolean(s)));
    }

    /**
     * Trigger the close button within the popup.
     */
    public void closePopup(){
        runJavascript(_jsClosePopup, null);
    }

    /**
     * Set google pay to be supported in javascript.
     */
    @SuppressWarnings("unused")
    public void confirmDigitalWallet() {
        runJavascript(_jsConfirmDigitalWallet, null);
    }

    /**
     * Given continue later button is defined in script, get the button in web view and click on it.
     */
    public void continueLater(){
        runJavascript(_jsDoContinueLater, null);
    }

    /**
     * Disable the close button.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void disableCloseButton() {
        _listener.disableCloseButton();
    }

    /**
     * Set google pay to not be supported in javascript.
     */
    @SuppressWarnings("unused")
    public void disallowDigitalWallet() {
        runJavascript(_jsDisallowDigitalWallet, null);
    }

    /**
     * Display a toast with the given mesage.
     *
     * @param messageText The text to display in the toast.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void displayToast(String messageText) {
        // A null or whitespace-only message shows nothing.
        if(!StringUtils.isNullOrWhiteSpace(messageText)) {
            Toast.makeText(_activity, messageText, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Tells javascript that downloads are enabled in the web view.
     *
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public boolean webViewDownloadEnabled() {
        // This always reports true, so the page treats downloads as available.
        return true;
    }

    /**
     * Reset the IdleTimer.
     */
    @SuppressWarnings({"unused"})
    @JavascriptInterface
    public void webViewIsActive() {
        _listener.resetIdleTimer();
    }

    /**
     * Same as closeWindow(String) but with no toast.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void closeWindow() {
        closeWindow(null);
    }

    @SuppressWarnings({"unused"})
    @JavascriptInterface
    public void closeWindow(String toastText) {
        // A blank or null text skips the toast, but the close request is still sent either way.
        if(!StringUtils.isNullOrWhiteSpace(toastText)) {
            Toast.makeText(_activity, toastText, Toast.LENGTH_SHORT).show();
        }
        _listener.onJavascriptRequestsClose();
    }

    /**
     * Focus the search bar's input.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void focusSearchBarInput() {
        _listener.focusSearchBarInput();
    }

    /**
     * Get the URL for logging out.
     *
     * @param callback The ValueCallback used to send the return value back to the caller.
     */
    public void getLogoutPath(final ValueCallback<String> callback) {
        // The value arrives JSON-encoded, so a path comes back wrapped in double quotes. The
        // script yields an empty string when makeLink is missing or throws.
        runJavascript(_jsGetLogoutPath, callback);
    }

    /**
     * Given back button is defined in script, get the button in web view and click on it.
     */
    public void goToPreviousStep(){
        runJavascript(_jsGoPreviousStep, null);
    }

    /**
     * Launch the Android share sheet.
     *
     * @param text The text to be shared.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void launchShareSheet(String text) {
        _listener.launchShareSheet(text);
    }

    /**
     * Fired when EpicPx.MobileIntegration is available.
     *
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void onEpicPxMobileIntegrationReady() {
        _listener.onEpicPxMobileIntegrationReady();
    }

    /**
     * Reenable the close button.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void reenableCloseButton() {
        _listener.reenableCloseButton();
    }

    /**
     * Set the $$WPUtil activity used in javascript.
     */
    public void setActivity(){
        runJavascript(_jsSetActivity, null);
    }

    /**
     * Set the search bar's input value.
     *
     * @param value The value to be set to.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setSearchBarInputValue(String value) {
        _listener.setSearchBarInputValue(value);
    }

    /**
     * Set the web view icon.
     *
     * @param iconURL The URL of the icon.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setWebViewIcon(String iconURL) {
        _listener.setWebViewIcon(iconURL);
    }

    /**
     * Set the web view current state.
     *
     * @param currentState The new state.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setWebViewStateChanged(String currentState) {
        _listener.setWebViewStateChanged(currentState);
    }

    /**
     * Set the web view title.
     *
     * @param title The title to set.
     */
    @SuppressWarnings("unused")
    @JavascriptInterface
    public void setWebViewTitle(String title) {
        _listener.setWebViewTitle(title);
    }

    /**
     * Javascript code that will simulate a mobile back press on web view through the legacy
     * mobile_back event.
     */
    @Deprecated
    public void tryCallLegacyMobileBack() {
        // This fires the jQuery mobile_back event that checkIfLegacyMobileBackImplemented looks
        // for.
        runJavascript(_jsTriggerLegacyMobileBack, null);
    }

    /**
     * Javascript code that will simulate a mobile back press on web view.
     */
    public void tryCallMobileBack() {
        // This throws inside the page if onMobileBack is absent. Callers check
        // checkIfMobileBackImplemented first.
        runJavascript(_jsTriggerMobileBack, null);
    }

    /**
     * Javascript code that will simulate a mobile close press on web view.
     */
    public void tryCallMobileClose() {
        runJavascript(_jsTriggerMobileClose, null);
    }

    /**
     * Javascript code that will simulate a mobile navigate away press on web view.
     */
    public void tryCallNavigateAway() { runJavascript(_jsTriggerNavigateAway, null);}
}
