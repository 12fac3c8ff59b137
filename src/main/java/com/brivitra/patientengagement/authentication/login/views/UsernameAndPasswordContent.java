/*
 * Bundles the arguments for UsernameAndPasswordContainer and replays them as a Kotlin Function2.
 * The constructor stores every value in a public final field. invoke forwards them in constructor
 * order to UsernameAndPasswordContainerKt.UsernameAndPasswordContainer, inserting the composer
 * after modifier and a literal 0 at the end, and returns Unit. The captured values stay fixed for
 * the life of the instance.
 */
package com.brivitra.patientengagement.authentication.login.views;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.brivitra.patientengagement.authentication.login.models.LoginMode;
import com.brivitra.patientengagement.core.session.IPETheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Function Wrapper that renders the Username and Password Container
 */
public final class UsernameAndPasswordContent implements Function2 {
    public final String title;
    public final String subtitle;
    public final String usernameHint;
    public final String passwordHint;
    public final Function1 onUsernameChange;
    /**
     * A zero-argument function, while onUsernameChange takes one argument. Both are forwarded
     * without being called here.
     */
    public final Function0 onPasswordChange;
    public final LoginMode loginMode;
    public final boolean isEnabled;
    public final boolean showError;
    public final Function1 onSubmit;
    public final Function1 onForgotClick;
    public final Function0 onCancel;
    public final IPETheme theme;
    public final Modifier modifier;
    public final int paddingValue;
    public final int textStyleIndex;
    public final boolean isLoading;
    /**
     * Declared last, but taken as the third constructor parameter and passed third to the
     * container.
     */
    public final Function2 content;

    /**
     * Assigns each parameter to its same-named field. Here isLoading comes before showError,
     * although the field list declares it later. No values are checked.
     */
    public UsernameAndPasswordContent(
            String title,
            String subtitle,
            Function2 content,
            String usernameHint,
            String passwordHint,
            Function1 onUsernameChange,
            Function0 onPasswordChange,
            LoginMode loginMode,
            boolean isEnabled,
            boolean isLoading,
            boolean showError,
            Function1 onSubmit,
            Function1 onForgotClick,
            Function0 onCancel,
            IPETheme theme,
            Modifier modifier,
            int paddingValue,
            int textStyleIndex) {
        this.title = title;
        this.subtitle = subtitle;
        this.content = content;
        this.usernameHint = usernameHint;
        this.passwordHint = passwordHint;
        this.onUsernameChange = onUsernameChange;
        this.onPasswordChange = onPasswordChange;
        this.loginMode = loginMode;
        this.isEnabled = isEnabled;
        this.isLoading = isLoading;
        this.showError = showError;
        this.onSubmit = onSubmit;
        this.onForgotClick = onForgotClick;
        this.onCancel = onCancel;
        this.theme = theme;
        this.modifier = modifier;
        this.paddingValue = paddingValue;
        this.textStyleIndex = textStyleIndex;
    }

    /**
     * composer must be a Composer and changed an Integer, or the casts throw ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        // Uses composer but not changed: the final argument is the literal 0 whatever changed
        // holds. The composer cast is the only cast in this call.
        UsernameAndPasswordContainerKt.UsernameAndPasswordContainer(
                title,
                subtitle,
                content,
                usernameHint,
                passwordHint,
                onUsernameChange,
                onPasswordChange,
                loginMode,
                isEnabled,
                isLoading,
                showError,
                onSubmit,
                onForgotClick,
                onCancel,
                theme,
                modifier,
                (Composer) composer,
                paddingValue,
                textStyleIndex,
                0);
        // The container's result is discarded and Unit is returned.
        return Unit.INSTANCE;
    }
}
