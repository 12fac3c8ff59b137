/*
 * Bundles the arguments for SecondaryLoginContainer and replays them as a Kotlin Function2. The
 * constructor stores each value in a public final field. invoke passes them, in the same order, to
 * SecondaryLoginContainerKt.SecondaryLoginContainer, with the composer inserted after modifier and
 * before paddingValue, and then returns Unit. Nothing is reassigned after construction, so every
 * invocation renders the same options, mode and flags.
 */
package com.brivitra.patientengagement.authentication.login.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.brivitra.patientengagement.authentication.login.models.LoginMode;
import com.brivitra.patientengagement.core.session.IPETheme;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function Wrapper that renders the Secondary Login
 */
public final class SecondaryLoginContent implements Function2 {
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean isEnabled;
    public final Function0 onBackClick;
    public final Function1 onValueChange;
    public final Function0 onSubmit;
    public final Function0 onCancel;
    public final String title;
    /**
     * A raw List, so no element type is enforced here. Whatever the caller supplies is handed to
     * the container unchanged, including an empty or null list.
     */
    public final List options;
    /**
     * Passed as a plain LoginMode with no cast, so any subtype is accepted here, unlike in
     * EpicIdContainerContent.
     */
    public final LoginMode loginMode;
    public final boolean isLoading;
    public final boolean showError;
    public final boolean showLogo;
    public final IPETheme theme;
    public final Modifier modifier;
    public final int paddingValue;
    public final int textStyleIndex;
    public final int maxLines;

    /**
     * The parameter order matches both the field list and the container call, and it starts with
     * the visibility flags rather than the title.
     */
    public SecondaryLoginContent(boolean showHeader,
                          boolean showFooter,
                          boolean isEnabled,
                          Function0 onBackClick,
                          Function1 onValueChange,
                          Function0 onSubmit,
                          Function0 onCancel,
                          String title,
                          List options,
                          LoginMode loginMode,
                          boolean isLoading,
                          boolean showError,
                          boolean showLogo,
                          IPETheme theme,
                          Modifier modifier,
                          int paddingValue,
                          int textStyleIndex,
                          int maxLines) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.isEnabled = isEnabled;
        this.onBackClick = onBackClick;
        this.onValueChange = onValueChange;
        this.onSubmit = onSubmit;
        this.onCancel = onCancel;
        this.title = title;
        this.options = options;
        this.loginMode = loginMode;
        this.isLoading = isLoading;
        this.showError = showError;
        this.showLogo = showLogo;
        this.theme = theme;
        this.modifier = modifier;
        this.paddingValue = paddingValue;
        this.textStyleIndex = textStyleIndex;
        this.maxLines = maxLines;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // changed is never read. composer is cast to Composer, which throws ClassCastException for
        // any other object.
        SecondaryLoginContainerKt.SecondaryLoginContainer(
                showHeader,
                showFooter,
                isEnabled,
                onBackClick,
                onValueChange,
                onSubmit,
                onCancel,
                title,
                options,
                loginMode,
                isLoading,
                showError,
                showLogo,
                theme,
                modifier,
                (Composer) composer,
                paddingValue,
                textStyleIndex,
                maxLines);
        // Unit.INSTANCE marks the call as yielding no value for callers of Function2.
        return Unit.INSTANCE;
    }
}
