/*
 * Captures the arguments for renderEpicIdContainerSecondary and replays them as a Kotlin
 * Function2. The constructor stores each value in a public final field. invoke passes them in
 * constructor order to EpicIDContainerKt.renderEpicIdContainerSecondary and appends both
 * invocation arguments at the end. Unlike the other wrappers, it returns the callee's result
 * instead of Unit.
 */
package com.brivitra.patientengagement.authentication.login.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.x;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function Wrapper that renders a part of the EpicID container
 */
public final class EpicIdContainerSecondaryContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function1 onValueChange;
    public final Function1 onSubmit;
    public final boolean isEnabled;
    public final String errorMessage;
    public final boolean showError;
    public final boolean isLoading;
    /**
     * Stored and forwarded unchanged; nothing in this class reads or calls it.
     */
    public final x focusRequester;
    public final Function2 content;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final Modifier modifier;
    public final int paddingValue;
    public final int textStyleIndex;
    public final int maxLines;

    /**
     * The field order, the parameter order and the forwarded call all match. A new parameter must
     * therefore be added at the same position in all three places.
     */
    public EpicIdContainerSecondaryContent(
            String title,
            String subtitle,
            Function1 onValueChange,
            Function1 onSubmit,
            boolean isEnabled,
            String errorMessage,
            boolean showError,
            boolean isLoading,
            x focusRequester,
            Function2 content,
            Function0 onCancel,
            Function0 onDismiss,
            Modifier modifier,
            int paddingValue,
            int textStyleIndex,
            int maxLines) {
        this.title = title;
        this.subtitle = subtitle;
        this.onValueChange = onValueChange;
        this.onSubmit = onSubmit;
        this.isEnabled = isEnabled;
        this.errorMessage = errorMessage;
        this.showError = showError;
        this.isLoading = isLoading;
        this.focusRequester = focusRequester;
        this.content = content;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
        this.paddingValue = paddingValue;
        this.textStyleIndex = textStyleIndex;
        this.maxLines = maxLines;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // p1 is cast to Composer and p2 to Integer, so arguments of any other type throw
        // ClassCastException. A null p2 passes the cast and reaches the callee as null.
        return EpicIDContainerKt.renderEpicIdContainerSecondary(
                title,
                subtitle,
                onValueChange,
                onSubmit,
                isEnabled,
                errorMessage,
                showError,
                isLoading,
                focusRequester,
                content,
                onCancel,
                onDismiss,
                modifier,
                paddingValue,
                textStyleIndex,
                maxLines,
                (Composer) p1,
                (Integer) p2);
    }
}
