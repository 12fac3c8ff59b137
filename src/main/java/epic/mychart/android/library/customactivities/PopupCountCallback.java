/*
 * Reads the page's popup count during back handling. A single popup goes to the child-org popup
 * check; any other count goes on to probe for mobile back support.
 */
package epic.mychart.android.library.customactivities;

import android.webkit.ValueCallback;

import epic.mychart.android.library.utilities.StringUtil;

class PopupCountCallback implements ValueCallback<String> {
    final JavaScriptWebViewActivity activity;

    public PopupCountCallback(JavaScriptWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String result) {
        // Only a count of exactly 1 takes the popup path; 0, 2 or null probe back support.
        if (StringUtil.isNullOrEmpty(result) || !result.equals("1")) {
            activity.webView.evaluateJavascript(activity.jsIsMobileBackSupported, new MobileBackSupportCallback(this));
        } else {
            activity.checkChildOrgPopups();
        }
    }
}
