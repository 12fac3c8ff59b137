/*
 * Supplies a draggable debug panel that lists the app's current, command, formatter and
 * currency-formatter locales next to the device's preferred locales. getToolView builds one view
 * on first use and returns that same view for later calls, whatever context they pass. The view
 * inflates its layout in the constructor. After ToolTipManager attaches it, onSetUpLayout fills
 * the text and starts a Handler loop that redraws it. onDestroy stops the loop when the owning
 * lifecycle ends.
 */
package com.brivitra.patientengagement.core.utilities.tooltips;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.widget.TextView;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.locales.AndroidDeviceLocaleSettings;

/**
 * Tool tip that shows debug information about the currently set locales and allows you
 * to see current status.
 */

public class LocaleToolTip implements ToolTipManager.ToolTip {

    private ToolTipManager.ToolTipView toolTipView = null;

    @Override
    public ToolTipManager.ToolTipView getToolView(Context context) {
        // The view is built only once, so the context of any later call is ignored.
        if (toolTipView == null) {
            toolTipView = new LocaleToolTipView(context);
        }

        return toolTipView;
    }

    /**
     * View showing the locale debug information, refreshed periodically
     */

    public static class LocaleToolTipView extends ToolTipManager.ToolTipView {

        private Handler _handler;
        private TextView _debugText;

        /**
         * Passed to postDelayed, which takes milliseconds, so the text is redrawn about every 15
         * ms.
         */
        private static int PING_RATE = 15;

        /**
         * Reposts itself after each refresh, so the loop runs until removeCallbacks is called. It
         * reads _handler at run time, which works because it is first posted only after
         * onSetUpLayout has set the handler.
         */
        private Runnable _runnable = new Runnable() {
            @Override
            public void run() {
                refreshStatus(LocaleToolTipView.this);

                getHandler(LocaleToolTipView.this).postDelayed(getRunnable(LocaleToolTipView.this), getPingRate());
            }
        };

        public LocaleToolTipView(Context context) {
            super(context);

            setLayout(R.layout.wp_tool_tip_locales);
        }

        static public Handler getHandler(LocaleToolTipView localeToolTipView) {
            return localeToolTipView._handler;
        }

        static public Runnable getRunnable(LocaleToolTipView localeToolTipView) {
            return localeToolTipView._runnable;
        }

        static public void refreshStatus(LocaleToolTipView localeToolTipView) {
            localeToolTipView.updateStatus();
        }

        static public int getPingRate() {
            return PING_RATE;
        }

        @SuppressLint("SetTextI18n")
        private void updateStatus() {

            IApplicationComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

            // A missing component API or a non-internal build shows a placeholder and skips the
            // locale reads; the loop keeps running either way.
            if (componentAPI == null || !componentAPI.isInternalBuild()) {
                _debugText.setText("Not available");
                return;
            }

            String currentLocale = componentAPI.getCurrentLocale().getCode();
            String commandLocale = componentAPI.getCommandLocale().getCommandCode();
            String formatterLocale = componentAPI.getFormatterLocale().getCode();
            String currencyFormatterLocale = componentAPI.getCurrencyFormatterLocale().getCode();
            // String.valueOf turns a null result into the text "null" instead of throwing.
            String deviceLocale = String.valueOf(new AndroidDeviceLocaleSettings().readLocales());
            String localeSettingsDebugDescription = componentAPI.getLocaleSettingsDebugDescription(getContext(), false);
            String result = "Current Locale: " + currentLocale + "\nCommand Locale: " + commandLocale
                    + "\nFormatter Locale: " + formatterLocale + "\nCurrency Formatter Locale: "
                    + currencyFormatterLocale + "\n\nDevice Preferred Locales: \n" + deviceLocale + "\n\n"
                    + localeSettingsDebugDescription;

            _debugText.setText(result);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            // _handler is still null if the view was never attached, because onSetUpLayout never
            // ran.
            if (_handler != null) {
                _handler.removeCallbacks(_runnable);
            }
        }

        @Override
        public void onSetUpLayout() {

            // Must come before updateStatus, which writes to _debugText.
            _debugText = this.findViewById(R.id.wp_debug_string);

            updateStatus();

            // The Handler binds to the calling thread's Looper; each setup call replaces the
            // stored reference with a new one.
            _handler = new Handler();
            _handler.postDelayed(_runnable, PING_RATE);

        }
    }

}
