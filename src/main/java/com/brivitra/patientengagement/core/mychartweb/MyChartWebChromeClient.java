/*
 * Extends the web view fragment's chrome client with fullscreen video and error reporting.
 * onShowCustomView lays the player view over the activity's content and hides the system bars.
 * onHideCustomView reverses that and reports back to the web view. _fullscreenView and _callback
 * carry the state between the two calls. Window closes and page titles that look like HTTP errors
 * go to the fragment's _manager.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

class MyChartWebChromeClient extends MyChartChromeClient {
    /**
     * Non-null only while a custom view is shown; onHideCustomView returns early when it is null.
     */
    private View _fullscreenView;
    private WebChromeClient.CustomViewCallback _callback;
    private MyChartWebViewFragment _myChartWebViewFragment;

    public MyChartWebChromeClient(MyChartWebViewFragment myChartWebViewFragment) {
        super(myChartWebViewFragment);
        _myChartWebViewFragment = myChartWebViewFragment;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // Blank 50x50 poster for videos
        return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onCloseWindow(WebView window){
        super.onCloseWindow(window);
        _myChartWebViewFragment._manager.onCloseWindow(_myChartWebViewFragment);
    }

    @Override
    public void onHideCustomView(){
        if (_fullscreenView == null || _myChartWebViewFragment.getActivity() == null) {
            return;
        }

        Window window = _myChartWebViewFragment.getActivity().getWindow();

        if (window == null) {
            return;
        }

        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, _fullscreenView);
        wic.setSystemBarsBehavior(1);
        wic.show(WindowInsetsCompat.Type.systemBars());

        // The view was added with addContentView, so its parent is the window's content container.
        ViewGroup parent = (ViewGroup) _fullscreenView.getParent();
        parent.removeView(_fullscreenView);
        _fullscreenView = null;

        // Telling the web view the custom view is gone lets it return to inline display; nulling
        // it keeps this a one-time call.
        if (_callback != null) {
            _callback.onCustomViewHidden();
            _callback = null;
        }
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
        super.onReceivedTitle(webView, title);
        // Matches a 4xx or 5xx code not touching other digits: "404 Not Found" and "Error 503"
        // match, but "Page 5031" does not.
        if(title.matches("(^|.*\\D)[45]\\d\\d(\\D.*|$)") || title.equalsIgnoreCase("Service Unavailable")){
            _myChartWebViewFragment._manager.onHttpError(_myChartWebViewFragment);
        }
    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // Takes down any view still shown before replacing it, so two players never stack.
        if (_fullscreenView != null) {
            ViewGroup parent = (ViewGroup) _fullscreenView.getParent();
            parent.removeView(_fullscreenView);
        }

        if (_myChartWebViewFragment.getActivity() == null) {
            return;
        }

        // Saved before the window check, so a later hide can still clean up.
        _callback = callback;
        _fullscreenView = view;

        Window window = _myChartWebViewFragment.getActivity().getWindow();

        if (window == null) {
            return;
        }

        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addContentView(_fullscreenView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

        WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, _fullscreenView);
        wic.setSystemBarsBehavior(2);
        wic.hide(WindowInsetsCompat.Type.systemBars());
    }
}
