/*
 * Holds every argument for the EpicIDContainer composable in public final fields and exposes them
 * as a Kotlin Function2, so the container can be handed to code that takes a two-argument
 * function. When invoked, it forwards the stored values and the composer to
 * EpicIDContainerKt.EpicIDContainer, then returns Unit. No field is reassigned after construction,
 * so every invocation renders the same captured values, and changing anything takes a new
 * instance.
 */
package com.brivitra.patientengagement.authentication.login.views;

import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.brivitra.patientengagement.authentication.login.models.LoginMode;
import com.brivitra.patientengagement.core.session.IPETheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function Wrapper that renders the Epic Login Container
 */
public final class EpicIdContainerContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String hint;
    public final String label;
    public final Function1 onTextChange;
    public final boolean isEnabled;
    /**
     * The constructor accepts any LoginMode, but invoke casts this field to
     * LoginMode.EpicIDContainer. Any other subtype therefore throws ClassCastException when the
     * content is rendered, not when the wrapper is built.
     */
    public final LoginMode loginMode;
    public final Function1 onUsernameChange;
    public final Function1 onPasswordChange;
    public final Function0 onSubmit;
    public final IPETheme theme;
    public final Function0 onCancel;
    public final Modifier modifier;
    public final int paddingValue;
    public final String errorMessage;
    /**
     * Passed to EpicIDContainer as a plain LoginMode, without the cast that is applied to
     * loginMode.
     */
    public final LoginMode secondaryLoginMode;
    public final boolean showSecondaryLogin;
    public final boolean showError;
    public final int textStyleIndex;
    public final int maxLines;
    public final ScrollState borderStroke;
    /**
     * Forwarded unchanged as the third argument of EpicIDContainer, matching its place in the
     * constructor rather than its place in this field list.
     */
    public final Function2 content;

    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showLogo;
    public final boolean showDivider;
    public final boolean showHelpLink;

    public final Function1 onHelpClick;
    public final Function1 onRegisterClick;
    public final Function1 onForgotClick;
    public final Function0 onBackClick;
    public final Function0 onDismiss;
    public final boolean isLoading;

    /**
     * The parameters come in a different order from the field declarations. Each one is stored
     * under the field of the same name, and invoke passes them back in this constructor order.
     * Nothing is checked here, so null values reach the composable as given.
     */
    public EpicIdContainerContent(
            String title,
            String subtitle,
            Function2 content,
            String hint,
            String label,
            Function1 onTextChange,
            boolean isEnabled,
            LoginMode loginMode,
            Function1 onUsernameChange,
            Function1 onPasswordChange,
            Function0 onSubmit,
            Function0 onCancel,
            String errorMessage,
            boolean showError,
            LoginMode secondaryLoginMode,
            boolean showSecondaryLogin,
            boolean showHeader,
            boolean showFooter,
            boolean showLogo,
            boolean showDivider,
            boolean showHelpLink,
            Function1 onHelpClick,
            Function1 onRegisterClick,
            Function1 onForgotClick,
            Function0 onBackClick,
            Function0 onDismiss,
            boolean isLoading,
            ScrollState borderStroke,
            IPETheme theme,
            Modifier modifier,
            int paddingValue,
            int textStyleIndex,
            int maxLines) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.hint = hint;
        this.label = label;
        this.onTextChange = onTextChange;
        this.isEnabled = isEnabled;
        this.loginMode = loginMode;
        this.onUsernameChange = onUsernameChange;
        this.onPasswordChange = onPasswordChange;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.errorMessage = errorMessage;
        this.showError = showError;
        this.secondaryLoginMode = secondaryLoginMode;
        this.showSecondaryLogin = showSecondaryLogin;
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showLogo = showLogo;
        this.showDivider = showDivider;
        this.showHelpLink = showHelpLink;
        this.onHelpClick = onHelpClick;
        this.onRegisterClick = onRegisterClick;
        this.onForgotClick = onForgotClick;
        this.onBackClick = onBackClick;
        this.onDismiss = onDismiss;
        this.isLoading = isLoading;
        this.borderStroke = borderStroke;
        this.theme = theme;
        this.modifier = modifier;
        this.paddingValue = paddingValue;
        this.textStyleIndex = textStyleIndex;
        this.maxLines = maxLines;
    }

    /**
     * composer is cast to Composer and changed to Integer. Any other type throws ClassCastException. The
     * result is whatever renderEpicIdContainer returns.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        // Only composer is used. changed is ignored, and the final argument is the literal 0
        // rather than a value derived from changed. composer is cast to Composer, so any other
        // object throws ClassCastException.
        EpicIDContainerKt.EpicIDContainer(
                title,
                subtitle,
                content,
                hint,
                label,
                onTextChange,
                isEnabled,
                (LoginMode.EpicIDContainer) loginMode,
                onUsernameChange,
                onPasswordChange,
                onSubmit,
                onCancel,
                errorMessage,
                showError,
                secondaryLoginMode,
                showSecondaryLogin,
                showHeader,
                showFooter,
                showLogo,
                showDivider,
                showHelpLink,
                onHelpClick,
                onRegisterClick,
                onForgotClick,
                onBackClick,
                onDismiss,
                isLoading,
                borderStroke,
                theme,
                modifier,
                (Composer) composer,
                paddingValue,
                textStyleIndex,
                maxLines,
                0);
        // The composable's result is not passed back; Unit.INSTANCE meets the Kotlin Function2
        // contract for a function that yields no value.
        return Unit.INSTANCE;
    }
}
