/*
 * Holds the arguments for ForgotLoginInformationScreen in public final fields and replays them as
 * a Kotlin Function2. Invoking it calls
 * ForgotLoginInformationScreenKt.ForgotLoginInformationScreen with the stored values in
 * constructor order, with the composer inserted before paddingValue, and then returns Unit. The
 * fields never change, so each invocation renders the same captured state.
 */
package com.brivitra.patientengagement.authentication.login.views;

import androidx.compose.runtime.Composer;

import com.brivitra.patientengagement.core.session.IPETheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 *  Function Wrapper that renders the Forgot Login Information Screen
 */
public final class ForgotLoginInformationActionContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showLogo;
    public final Function1 onEmailChange;
    public final Function1 onPasswordChange;
    /**
     * onSubmit is a one-argument function, unlike onCancel, onDismiss and onAction, which take no
     * argument. It is passed through without being called here.
     */
    public final Function1 onSubmit;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final IPETheme theme;
    public final Function0 onAction;
    public final int paddingValue;
    public final int textStyleIndex;
    public final boolean isEnabled;
    public final boolean isLoading;

    /**
     * Stores each parameter in its same-named field with no null or range checks. paddingValue and
     * textStyleIndex are kept exactly as given for the composable.
     */
    public ForgotLoginInformationActionContent(
            String title,
            String subtitle,
            boolean isEnabled,
            boolean showHeader,
            boolean showFooter,
            boolean showLogo,
            boolean isLoading,
            Function1 onEmailChange,
            Function1 onPasswordChange,
            Function1 onSubmit,
            Function0 onCancel,
            Function0 onDismiss,
            IPETheme theme,
            Function0 onAction,
            int paddingValue,
            int textStyleIndex) {
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showLogo = showLogo;
        this.isLoading = isLoading;
        this.onEmailChange = onEmailChange;
        this.onPasswordChange = onPasswordChange;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.onAction = onAction;
        this.paddingValue = paddingValue;
        this.textStyleIndex = textStyleIndex;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed is never read, and unlike the EpicID wrapper, no trailing literal is appended.
        // composer is cast to Composer, so any other object throws ClassCastException.
        ForgotLoginInformationScreenKt.ForgotLoginInformationScreen(
                title,
                subtitle,
                isEnabled,
                showHeader,
                showFooter,
                showLogo,
                isLoading,
                onEmailChange,
                onPasswordChange,
                onSubmit,
                onCancel,
                onDismiss,
                theme,
                onAction,
                (Composer) composer,
                paddingValue,
                textStyleIndex);
        // The screen's outcome is not passed back; Unit.INSTANCE is returned to satisfy Function2.
        return Unit.INSTANCE;
    }
}
