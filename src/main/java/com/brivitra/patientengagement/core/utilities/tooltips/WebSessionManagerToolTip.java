/*
 * Supplies a draggable debug panel that shows WebSessionManager's status text and offers buttons
 * for debug actions. These clear cookies, clear the session, shorten the keep-alive, turn off URL
 * caching and clear the logout request. getToolView builds a new view whenever the context
 * changes, so each activity gets its own panel. Once ToolTipManager attaches the view,
 * onSetUpLayout wires the buttons, fills the status and starts a Handler loop that redraws it.
 * onDestroy stops the loop when the owning lifecycle ends.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;

public class WebSessionManagerToolTip implements ToolTipManager.ToolTip {

    /**
     * Built once and reused for later calls with the same context; rebuilt when the context changes.
     */
    private ToolTipManager.ToolTipView toolTipView = null;

    @Override
    public ToolTipManager.ToolTipView getToolView(Context context) {
        // Contexts are compared by identity; the new view still opens at the last dragged
        // position, which setLayout reads from ToolTipManager's map keyed by class.
        if (toolTipView == null || toolTipView.getContext() != context) {
            toolTipView = new WebSessionManagerToolTipView(context);
        }

        return toolTipView;
    }

    /**
     * View showing the web session debug status with debug actions, refreshed periodically
     */

    public static class WebSessionManagerToolTipView extends ToolTipManager.ToolTipView {

        private Handler _handler;
        private TextView _clearCookiesButton;
        private TextView _clearManagerButton;
        private TextView _debugText;
        private TextView _fastKeepAliveButton;
        private TextView _noCacheURLsButton;
        private TextView _clearLogoutRequest;

        /**
         * Passed to postDelayed, which takes milliseconds, so the status is redrawn about every 15
         * ms.
         */
        private static int PING_RATE = 15;

        /**
         * Reposts itself after each refresh, so it repeats until removeCallbacks is called on the
         * handler that holds it.
         */
        private Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                refreshStatus(WebSessionManagerToolTipView.this);

                getHandler(WebSessionManagerToolTipView.this).postDelayed(getRunnable(WebSessionManagerToolTipView.this), getPingRate());
            }
        };

        public WebSessionManagerToolTipView(Context context) {
            super(context);

            setLayout(R.layout.wp_tool_tip_web_session);
        }

        static public Handler getHandler(WebSessionManagerToolTipView webSessionManagerToolTipView) {
            return webSessionManagerToolTipView._handler;
        }

        static public Runnable getRunnable(WebSessionManagerToolTipView webSessionManagerToolTipView) {
            return webSessionManagerToolTipView._runnable;
        }

        static public void refreshStatus(WebSessionManagerToolTipView webSessionManagerToolTipView) {
            webSessionManagerToolTipView.updateStatus();
        }

        static public int getPingRate() {
            return PING_RATE;
        }

        private void updateStatus() {
            _debugText.setText(WebSessionManager.getDebugStatusForManager());
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            if (_handler != null) {
                _handler.removeCallbacks(_runnable);
            }
        }

        @Override
        public void onSetUpLayout() {

            _clearCookiesButton = this.findViewById(R.id.wp_debug_cookies);
            // Cookie removal is asynchronous; the toast appears in the callback and shows the
            // Boolean that the callback receives.
            _clearCookiesButton.setOnClickListener(view -> CookieManager.getInstance().removeAllCookies(aBoolean -> {
                Context context = WebSessionManagerToolTipView.this.getContext();
                Toast.makeText(context, "Cleared Cookies! (" + aBoolean + ")", Toast.LENGTH_SHORT).show();
            }));

            _clearManagerButton = this.findViewById(R.id.wp_debug_manager);
            _clearManagerButton.setOnClickListener(view -> {
                try {

                    WebSessionManager.debugToolTipClearSession();
                    Toast.makeText(this.getContext(), "Set Manager set up for to null", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            });

            _fastKeepAliveButton = this.findViewById(R.id.wp_debug_fastkeepalive);
            _fastKeepAliveButton.setOnClickListener(view -> {
                WebSessionManager.doNotUseDebugSetKeepAlive(1L);
                Toast.makeText(getContext(), "Set Keep Alive to 1 second", Toast.LENGTH_SHORT).show();
            });

            _noCacheURLsButton = this.findViewById(R.id.wp_debug_nocacheurls);
            _noCacheURLsButton.setOnClickListener(view -> {
                WebSessionManager.doNotUseDebugSetNoCache();
                Toast.makeText(this.getContext(), "Caching of direct URLs has been turned off", Toast.LENGTH_SHORT).show();
            });

            _clearLogoutRequest = this.findViewById(R.id.wp_debug_logout_request);
            _clearLogoutRequest.setOnClickListener(view -> {
                WebSessionManager.doNotUseDebugClearLogoutRequest();
                Toast.makeText(this.getContext(), "The logout request has been cleared", Toast.LENGTH_SHORT).show();
            });

            // Looked up after the buttons but before updateStatus, which writes to it.
            _debugText = this.findViewById(R.id.wp_debug_string);

            updateStatus();

            // setUp can run again when the view moves to a new frame; dropping the pending run on
            // the old handler leaves only one refresh loop.
            if (_handler != null) {
                _handler.removeCallbacks(_runnable);
            }
            // The new Handler binds to the calling thread's Looper and replaces the old reference.
            _handler = new Handler();
            _handler.postDelayed(_runnable, PING_RATE);

        }
    }

}
