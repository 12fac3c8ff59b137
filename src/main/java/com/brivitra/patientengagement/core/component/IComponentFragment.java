package com.brivitra.patientengagement.core.component;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.WindowInsetsCompat;

/**
 * An interface defining fragments returned by component APIs, which are to be embedded within
 * other activities.
 */

public interface IComponentFragment {
    /**
     * Handles back navigation.
     *
     * @return A boolean indicating whether back navigation was handled (true) or not (false).
     */
    boolean handleBackNavigation();

    /**
     * Called when a retained configuration change occurs, so that the view can be correctly
     * configured.
     */
    void onRetainedConfigurationChange();

    /**
     * A callback that lets a ComponentFragment decide whether to warn before its content is left.
     */
    interface OnBeforeUnloadCallback {
        /**
         * Triggered when a component wants to warn before the user leaves the current content
         */
        void showWarning();
        /**
         * Triggered when a component wants to navigate without showing a warning
         */
        void continueWithoutWarning();
    }

    /**
     * Prevent unsaved changes from being lost by warning the user before the page is unloaded.
     * The caller MUST either call showWarning or continueWithoutWarning.
     * @param callback
     */
    default void shouldWarnBeforeUnload(@NonNull OnBeforeUnloadCallback callback) {
        // Meets the contract that exactly one callback method is called, by continuing without a
        // warning.
        callback.continueWithoutWarning();
    }

    /**
     * Describes whether this fragment can be closed.
     *
     * @return Whether this fragment can be closed.
     */
    default boolean canClose() {
        // A fragment is not closable unless it overrides this.
        return false;
    }

    /**
     * Pairs with handleWindowInsets. By default a fragment opts out of inset handling, and the
     * default handler does nothing.
     */
    default boolean shouldHandleWindowInsets() {
        return false;
    }

    default void handleWindowInsets(WindowInsetsCompat windowInsetsCompat, View rootView) {}
}
