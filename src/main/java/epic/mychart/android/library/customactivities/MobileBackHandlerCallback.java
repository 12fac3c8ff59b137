/*
 * Final back step: if the page has a mobile_back event handler, fire that event; otherwise fall
 * back to web view history or the previous workflow step.
 */
package epic.mychart.android.library.customactivities;

import android.webkit.ValueCallback;

import epic.mychart.android.library.utilities.StringUtil;

class MobileBackHandlerCallback implements ValueCallback<String> {
    final MobileBackSupportCallback supportCallback;

    public MobileBackHandlerCallback(MobileBackSupportCallback supportCallback) {
        this.supportCallback = supportCallback;
    }

    @Override
    public void onReceiveValue(String result) {
        // With no handler the script returns undefined, which arrives as null text and takes the
        // native path.
        if (!StringUtil.isNullOrEmpty(result) && result.equals("\"true\"")) {
            supportCallback.popupCallback.activity.runJavaScript("javascript:(function(){" + supportCallback.popupCallback.activity.jsTriggerMobileBack + "})()");
        } else {
            supportCallback.popupCallback.activity.handleBackNavigation();
        }
    }
}
