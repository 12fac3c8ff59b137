package com.brivitra.patientengagement.core.utilities;

import android.app.Activity;

import androidx.annotation.Nullable;

/**
 * Stand-in for the Google Pay readiness check: this build carries no Google Pay (wallet)
 * library, so digital wallets are always reported as unsupported and pages fall back to their
 * other payment methods.
 */
public final class GooglePayUtil {

    /**
     * Told whether Google Pay can be offered.
     */
    public interface GooglePaySupportListener {
        void onResult(boolean isGooglePaySupported);
    }

    private GooglePayUtil() {
    }

    public static void checkGooglePaySupport(@Nullable Activity activity, @Nullable GooglePaySupportListener listener) {
        if (listener != null) {
            listener.onResult(false);
        }
    }
}
