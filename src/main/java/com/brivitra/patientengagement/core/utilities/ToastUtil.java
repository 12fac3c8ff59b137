/*
 * Builds platform toasts on the application context. Each makeText overload passes the given
 * context only when getApplicationContext returns null. makeErrorText builds its toast through the
 * resource overload, then colours the message red.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

/**
 * Builds the app's toasts.
 */
public final class ToastUtil {

    private ToastUtil() {
    }

    @NonNull
    public static Toast makeText(@NonNull Context context, @StringRes int resId, int duration) {
        // Any context subclass is accepted; the toast is built on whichever context the check
        // picks.
        return Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, resId, duration);
    }

    @NonNull
    public static Toast makeText(@NonNull Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext() != null ? context.getApplicationContext() : context, text, duration);
    }

    /**
     * A toast for a failure: its text is shown in red where the toast has its own text view.
     */
    @NonNull
    public static Toast makeErrorText(@NonNull Context context, @StringRes int resId, int duration) {
        Toast toast = makeText(context, resId, duration);
        // getView can return null for a plain text toast; then the toast is returned uncoloured.
        View view = toast.getView();
        if (view != null) {
            View message = view.findViewById(android.R.id.message);
            // The instanceof check also covers a custom view that lacks the standard message view.
            if (message instanceof TextView) {
                ((TextView) message).setTextColor(Color.RED);
            }
        }
        return toast;
    }
}
