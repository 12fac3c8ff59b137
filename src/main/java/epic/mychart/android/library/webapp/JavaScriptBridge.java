package epic.mychart.android.library.webapp;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.brivitra.patientengagement.core.mychartweb.IGooglePayListener;
import com.brivitra.patientengagement.core.utilities.GooglePayUtil;

/**
 * The object a web page reaches as "Android": the page reports what it found, asks to close, hands
 * back its logout path, names itself and asks about downloads and Google Pay. Calls come from
 * JavaScript on a background thread; each goes to the listener set for it.
 */
public class JavaScriptBridge {

    /** Told whether the element the page was asked to count exists. */
    public interface FindElementListener {
        void onElementFound();

        void onElementNotFound();
    }

    /** Told when the page asks to close, or hands back its logout path. */
    public interface CloseWindowListener {
        void onCloseWindow();

        void onUriPath(String uri);
    }

    /** Told the page's title. */
    public interface PageListener {
        void setPageTitle(String pageTitle);
    }

    /** The screen showing the page; asked to close when no close listener is set. */
    public interface ActivityListener {
        void onCloseSelected();
    }

    private final Activity activity;
    private FindElementListener findElementListener;
    private CloseWindowListener closeWindowListener;
    private PageListener pageListener;
    private ActivityListener activityListener;
    private IGooglePayListener googlePayListener;
    private boolean downloadsEnabled = false;

    public JavaScriptBridge(Activity activity) {
        this.activity = activity;
    }

    public void setFindElementListener(FindElementListener findElementListener) {
        this.findElementListener = findElementListener;
    }

    public void setCloseWindowListener(CloseWindowListener closeWindowListener) {
        this.closeWindowListener = closeWindowListener;
    }

    public void setPageListener(PageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void setActivityListener(ActivityListener activityListener) {
        this.activityListener = activityListener;
    }

    public void setGooglePayListener(IGooglePayListener googlePayListener) {
        this.googlePayListener = googlePayListener;
    }

    public void setDownloadsEnabled(boolean downloadsEnabled) {
        this.downloadsEnabled = downloadsEnabled;
    }

    /**
     * The page's answer to a count script: any count above zero means the element was found.
     */
    @JavascriptInterface
    public void findElement(int count) {
        if (findElementListener == null) {
            return;
        }
        if (count > 0) {
            findElementListener.onElementFound();
        } else {
            findElementListener.onElementNotFound();
        }
    }

    @JavascriptInterface
    public void closeWindow() {
        if (closeWindowListener != null) {
            closeWindowListener.onCloseWindow();
        } else if (activityListener != null) {
            activity.runOnUiThread(activityListener::onCloseSelected);
        }
    }

    @JavascriptInterface
    public void getUriPath(String uri) {
        if (closeWindowListener != null) {
            closeWindowListener.onUriPath(uri);
        }
    }

    @JavascriptInterface
    public void setWebViewTitle(String title) {
        if (pageListener != null) {
            pageListener.setPageTitle(title);
        }
    }

    @JavascriptInterface
    public boolean webViewDownloadEnabled() {
        return downloadsEnabled;
    }

    /**
     * Finds out whether Google Pay can be offered and tells the page through the listener.
     */
    @JavascriptInterface
    public void checkDigitalWalletSupport() {
        if (googlePayListener != null) {
            GooglePayUtil.checkGooglePaySupport(activity, googlePayListener::onGooglePayEnabledChanged);
        }
    }
}
