/*
 * Holds final references to every view of a login form: username and password inputs with their
 * TextInputLayouts, a submit button, a loading animation, a banner, a row of icons, an options
 * list, two guidelines, many nested ConstraintLayouts and a run of action texts. The constructor
 * only stores each argument in its field after the ViewDataBinding base is set up; it reads
 * nothing and attaches no listeners. viewModel is the one bindable variable, a LoginViewModel with
 * no setter declared in this class, so it stays null until something assigns it.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.banner.BannerView;
import com.google.android.flexbox.FlexboxLayout;
import com.health.app.ui.login.LoginViewModel;

public abstract class LoginFormBinding extends ViewDataBinding {

    /**
     * A plain View passed as the last constructor argument.
     */
    @NonNull
    public final View divider;

    /**
     * Lottie view held as given; nothing here starts or stops the animation.
     */
    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final MaterialButton submitButton;

    /**
     * actionText1 through actionText8 form one run of MaterialTextViews, with loginErrorText in
     * the second position between actionText1 and actionText3, in both the fields and the
     * parameters.
     */
    @NonNull
    public final MaterialTextView actionText1;

    @NonNull
    public final MaterialTextView loginErrorText;

    @NonNull
    public final MaterialTextView actionText3;

    @NonNull
    public final MaterialTextView actionText4;

    @NonNull
    public final MaterialTextView actionText5;

    @NonNull
    public final MaterialTextView actionText6;

    @NonNull
    public final MaterialTextView actionText7;

    @NonNull
    public final MaterialTextView actionText8;

    /**
     * rememberMeIcon is the third view argument, well before the image views that follow
     * formLayout.
     */
    @NonNull
    public final AppCompatImageView rememberMeIcon;

    /**
     * The layout fields are declared in a different order from the constructor parameters. For
     * example, headerLayout is declared near the end but is the twelfth view argument.
     */
    @NonNull
    public final ConstraintLayout emailLayout;

    @NonNull
    public final ConstraintLayout passwordLayout;

    @NonNull
    public final ConstraintLayout loginStatusLayout;

    @NonNull
    public final ConstraintLayout forgotLayout;

    @NonNull
    public final ConstraintLayout signUpLayout;

    @NonNull
    public final ConstraintLayout socialLayout;

    /**
     * passwordInput and usernameInput share the type TextInputEditText, and so do their two
     * TextInputLayouts. In each pair the constructor takes the password one first, so swapped
     * arguments compile but cross the fields.
     */
    @NonNull
    public final TextInputEditText passwordInput;

    @NonNull
    public final TextInputLayout passwordInputLayout;

    @NonNull
    public final ConstraintLayout errorLayout;

    @NonNull
    public final ConstraintLayout footerLayout;

    /**
     * endGuideline and startGuideline are both Guideline, and the constructor takes startGuideline
     * first.
     */
    @NonNull
    public final Guideline endGuideline;

    /**
     * The only FlexboxLayout, passed between headerLayout and buttonLayout.
     */
    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final ConstraintLayout buttonLayout;

    @NonNull
    public final ConstraintLayout infoLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ConstraintLayout rememberLayout;

    @NonNull
    public final ConstraintLayout mainLayout;

    /**
     * Bindable and mutable, unlike the final view fields, and null until assigned.
     */
    @Bindable
    public LoginViewModel viewModel;

    @NonNull
    public final Guideline startGuideline;

    @NonNull
    public final BannerView banner;

    @NonNull
    public final ConstraintLayout formLayout;

    /**
     * passwordToggleIcon to iconSix come in that order, right after formLayout.
     */
    @NonNull
    public final AppCompatImageView passwordToggleIcon;

    @NonNull
    public final AppCompatImageView iconTwo;

    @NonNull
    public final AppCompatImageView iconThree;

    @NonNull
    public final AppCompatImageView iconFour;

    @NonNull
    public final AppCompatImageView iconFive;

    @NonNull
    public final AppCompatImageView iconSix;

    /**
     * A plain TextView rather than a MaterialTextView, so only TextView methods are reachable
     * through this field.
     */
    @NonNull
    public final TextView hintText;

    @NonNull
    public final MaterialTextView infoText;

    @NonNull
    public final ConstraintLayout headerLayout;

    /**
     * The only RecyclerView here; no adapter is set in this class.
     */
    @NonNull
    public final RecyclerView optionsList;

    @NonNull
    public final TextInputEditText usernameInput;

    @NonNull
    public final TextInputLayout usernameInputLayout;

    public LoginFormBinding(Object _bindingComponent, View _root, int _localFieldCount, LottieAnimationView loadingAnimation, MaterialButton submitButton, AppCompatImageView rememberMeIcon, ConstraintLayout emailLayout, ConstraintLayout passwordLayout, ConstraintLayout loginStatusLayout, ConstraintLayout forgotLayout, ConstraintLayout signUpLayout, ConstraintLayout socialLayout, ConstraintLayout errorLayout, ConstraintLayout footerLayout, ConstraintLayout headerLayout, FlexboxLayout tagsLayout, ConstraintLayout buttonLayout, ConstraintLayout contentLayout, ConstraintLayout rememberLayout, ConstraintLayout mainLayout, BannerView banner, Guideline startGuideline, Guideline endGuideline, ConstraintLayout formLayout, AppCompatImageView passwordToggleIcon, AppCompatImageView iconTwo, AppCompatImageView iconThree, AppCompatImageView iconFour, AppCompatImageView iconFive, AppCompatImageView iconSix, TextView hintText, ConstraintLayout infoLayout, MaterialTextView infoText, RecyclerView optionsList, TextInputEditText passwordInput, TextInputEditText usernameInput, TextInputLayout passwordInputLayout, TextInputLayout usernameInputLayout, MaterialTextView actionText1, MaterialTextView loginErrorText, MaterialTextView actionText3, MaterialTextView actionText4, MaterialTextView actionText5, MaterialTextView actionText6, MaterialTextView actionText7, MaterialTextView actionText8, View divider) {
        // Forty-four view arguments follow the three base ones, and each is stored unchanged with
        // no null check, so the @NonNull promise on the fields rests on the caller.
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingAnimation = loadingAnimation;
        this.submitButton = submitButton;
        this.rememberMeIcon = rememberMeIcon;
        this.emailLayout = emailLayout;
        this.passwordLayout = passwordLayout;
        this.loginStatusLayout = loginStatusLayout;
        this.forgotLayout = forgotLayout;
        this.signUpLayout = signUpLayout;
        this.socialLayout = socialLayout;
        this.errorLayout = errorLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.tagsLayout = tagsLayout;
        this.buttonLayout = buttonLayout;
        this.contentLayout = contentLayout;
        this.rememberLayout = rememberLayout;
        this.mainLayout = mainLayout;
        // banner is the BannerView, and mainLayout is a separate ConstraintLayout.
        this.banner = banner;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
        this.formLayout = formLayout;
        this.passwordToggleIcon = passwordToggleIcon;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.hintText = hintText;
        this.infoLayout = infoLayout;
        this.infoText = infoText;
        this.optionsList = optionsList;
        this.passwordInput = passwordInput;
        this.usernameInput = usernameInput;
        this.passwordInputLayout = passwordInputLayout;
        this.usernameInputLayout = usernameInputLayout;
        this.actionText1 = actionText1;
        this.loginErrorText = loginErrorText;
        this.actionText3 = actionText3;
        this.actionText4 = actionText4;
        this.actionText5 = actionText5;
        this.actionText6 = actionText6;
        this.actionText7 = actionText7;
        this.actionText8 = actionText8;
        this.divider = divider;
    }
}
