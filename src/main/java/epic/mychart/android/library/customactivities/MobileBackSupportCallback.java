/*
 * Asks whether the page has a mobile back hook. If it does, call it; if not, check whether a
 * mobile_back event handler is registered.
 */
package epic.mychart.android.library.customactivities;

import android.webkit.ValueCallback;

import epic.mychart.android.library.utilities.StringUtil;

class MobileBackSupportCallback implements ValueCallback<String> {
    final PopupCountCallback popupCallback;

    public MobileBackSupportCallback(PopupCountCallback popupCallback) {
        this.popupCallback = popupCallback;
    }

    @Override
    public void onReceiveValue(String result) {
        // evaluateJavascript returns a string result as quoted JSON, so a true answer arrives as
        // "true" with its quotes.
        if (!StringUtil.isNullOrEmpty(result) && result.equals("\"true\"")) {
            popupCallback.activity.runJavaScript("javascript:(function(){" + popupCallback.activity.jsInvokeMobileBack + "})()");
        } else {
            popupCallback.activity.webView.evaluateJavascript(popupCallback.activity.jsHasMobileBackHandler, new MobileBackHandlerCallback(this));
        }
    }
}
