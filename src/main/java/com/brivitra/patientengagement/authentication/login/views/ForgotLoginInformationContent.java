/*
 * Captures the arguments for the ForgotLoginInformationContent composable and replays them as a
 * Kotlin Function2. It targets ForgotLoginInformationScreenKt.ForgotLoginInformationContent, not
 * the ForgotLoginInformationScreen function that ForgotLoginInformationActionContent calls.
 * Compared with that wrapper, it adds a Modifier and maxLines and drops the password callback and
 * onAction. invoke forwards the stored values in constructor order, with the composer placed
 * before paddingValue, and returns Unit.
 */
package com.brivitra.patientengagement.authentication.login.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.brivitra.patientengagement.core.session.IPETheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 *  Function Wrapper that renders the Forgot Login Information Screen
 */
public final class ForgotLoginInformationContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showLogo;
    public final Function1 onEmailChange;
    public final Function1 onSubmit;
    /**
     * A one-argument function here, whereas the back-click fields in the Epic ID and secondary
     * login wrappers are Function0. It is forwarded as is.
     */
    public final Function1 onBackClick;
    public final Function0 onCancel;
    public final Function0 onDismiss;
    public final IPETheme theme;
    public final Modifier modifier;
    public final int paddingValue;
    public final int textStyleIndex;
    public final int maxLines;
    public final boolean isEnabled;
    public final boolean isLoading;

    /**
     * Each parameter is assigned to the field of the same name without validation, so null
     * callbacks or a null theme reach the composable unchanged.
     */
    public ForgotLoginInformationContent(
            String title,
            String subtitle,
            boolean isEnabled,
            boolean showHeader,
            boolean showFooter,
            boolean showLogo,
            boolean isLoading,
            Function1 onEmailChange,
            Function1 onSubmit,
            Function1 onBackClick,
            Function0 onCancel,
            Function0 onDismiss,
            IPETheme theme,
            Modifier modifier,
            int paddingValue,
            int textStyleIndex,
            int maxLines) {
        this.title = title;
        this.subtitle = subtitle;
        this.isEnabled = isEnabled;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showLogo = showLogo;
        this.isLoading = isLoading;
        this.onEmailChange = onEmailChange;
        this.onSubmit = onSubmit;
        this.onBackClick = onBackClick;
        this.onCancel = onCancel;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.modifier = modifier;
        this.paddingValue = paddingValue;
        this.textStyleIndex = textStyleIndex;
        this.maxLines = maxLines;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Arguments follow constructor order and changed is ignored. If composer is not a
        // Composer, the cast fails with ClassCastException at render time.
        ForgotLoginInformationScreenKt.ForgotLoginInformationContent(
                title,
                subtitle,
                isEnabled,
                showHeader,
                showFooter,
                showLogo,
                isLoading,
                onEmailChange,
                onSubmit,
                onBackClick,
                onCancel,
                onDismiss,
                theme,
                modifier,
                (Composer) composer,
                paddingValue,
                textStyleIndex,
                maxLines);
        // Returns Unit whatever the composable does.
        return Unit.INSTANCE;
    }
}
