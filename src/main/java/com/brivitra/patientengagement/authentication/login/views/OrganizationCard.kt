/*
 * Renders one organization's login card in Compose: a header, an optional central sign-up banner,
 * the sign-in controls for the current LoginMode, back and change-mode links, action buttons and
 * extra features, or a remove-organization button in edit mode. The card holds no login data of
 * its own; values come in as parameters and taps go out through callbacks, most of them handed the
 * LocalContext. Two flags derived up front, the back-button trigger and the all-buttons-disabled
 * flag, gate the BackHandler and the enabled state of most buttons. getChangeModeString builds the
 * change-mode link's label, and three previews render sample cards.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import androidx.activity.compose.BackHandler
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel.BannerInfoModel
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel.LoginFeatureModel
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel.LoginMethodModel
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.ControlType
import com.brivitra.patientengagement.core.ui.buttons.CoreButton.ButtonType
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Milliseconds used for the mode cross-fade and for the back-button column's size animation in
 * every case except the delayed EpicID reveal, which uses 1000.
 */
private const val AnimationDuration = 300

/**
 * Stateless apart from the delayed back-button flag: the caller owns username, password, mode and
 * loading flags and feeds changes back in through the setters and callbacks. In edit mode the
 * login section is dropped and only the header and the remove button remain.
 */
@Composable
fun OrganizationCard(
    bannerInfoModel: BannerInfoModel?,
    shouldShowBackButton: Boolean,
    canLaunchForgotUsernameWorkflow: Boolean,
    canLaunchForgotPasswordWorkflow: Boolean,
    isSignUpEnabled: Boolean,
    covidStatusModel: LiveModel?,
    editMode: Boolean,
    handleChangeMode: (Context) -> Unit,
    hasBiometricsSetUp: Boolean,
    hasPasscodeSetUp: Boolean,
    hasSupportOptions: Boolean,
    isCentralSignUpEnabled: Boolean,
    isMyChartCentral: Boolean,
    isSelectedOrganizationCard: Boolean,
    launchMyChartCentralSignUp: (Context) -> Unit,
    launchSignUp: (Context) -> Unit,
    loginFeatures: List<LoginFeatureModel>,
    loginMethods: List<LoginMethodModel>,
    loginMode: LoginMode,
    myChartBrandName: String,
    myChartCentralUsername: String,
    onBiometricLoginSelected: () -> Unit,
    onBackPressed: (Context) -> Unit,
    onContinueSelected: (Context) -> Unit,
    onEditPasskeyIdentifierSelected: (Context) -> Unit,
    onEditUsernameSelected: (Context) -> Unit,
    onCredentialLoginSelected: (Context) -> Unit,
    onForgotEpicIDPasswordSelected: (Context) -> Unit,
    onForgotUsernameSelected: (Context) -> Unit,
    onForgotPasswordSelected: (Context) -> Unit,
    onMyChartCentralSupportSelected: () -> Unit,
    onNeedHelpSelected: () -> Unit,
    onPasscodeSelected: (Context) -> Unit,
    onPasskeySelected: () -> Unit,
    onRemoveOrgSelected: (Context, String) -> Unit,
    imageDataSource: IImageDataSource?,
    orgName: String,
    password: String,
    passwordLabel: String,
    phonebookEntry: IPEPhonebookEntry?,
    scrollState: ScrollState,
    setPassword: (String) -> Unit,
    setUsername: (String, LoginMode) -> Unit,
    shouldShowCovidStatusButton: Boolean,
    usernameServiceLoading: Boolean,
    showPrimaryPasskeyButton: Boolean,
    showSecondaryPasskeyButton: Boolean,
    theme: IPETheme,
    username: String,
    usernameLabel: String,
    transitionModeForAXFocus: LoginMode?,
    triggerUsernameFocusOnAppear: Boolean,
    verifyingPasskey: Boolean,
) {
    // Captured once so the click lambdas below can pass it to callbacks that take a Context.
    val context = LocalContext.current
    // Needed because animateScrollTo is a suspend function and cannot run directly inside a click
    // handler.
    val coroutineScope = rememberCoroutineScope()
    // May be null, so every hide call below uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current

    // Used to stretch the back-button column's size animation to 1000 ms so it matches the delayed
    // fade-in.
    val isEpicIDMode = loginMode is LoginMode.EpicID
    // The back link and system back handling exist only in EpicID or Local mode, and never for
    // MyChart Central; for example, Local with isMyChartCentral true gives false.
    val showBackButtonTrigger: Boolean = (isEpicIDMode || (loginMode is LoginMode.Local)) && !isMyChartCentral
    // Starts equal to the trigger so a card first composed in a back-capable mode shows the link
    // at once; the effect below only delays later changes.
    var showBackButton by remember { mutableStateOf(showBackButtonTrigger) }

    // Recomputed only when one of the three keys changes; the blank check on
    // myChartCentralUsername reads the value at that moment.
    val shouldShowCentralSignUpBanner by remember(isCentralSignUpEnabled, isMyChartCentral, editMode) {
        mutableStateOf(isCentralSignUpEnabled && !isMyChartCentral && myChartCentralUsername.isBlank() && !editMode)
    }

    // While a username lookup or passkey check is running, this is passed as the inverted enabled
    // flag to the back, change-mode, action, extra-feature and passkey buttons.
    val disableAllButtons = usernameServiceLoading || verifyingPasskey

    // Entering edit mode removes the text fields, so the keyboard is dismissed rather than left
    // open over the card.
    LaunchedEffect(editMode) {
        if (editMode) {
            keyboardController?.hide()
        }
    }

    // Restarts whenever the trigger flips, cancelling any pending delay; turning on in EpicID mode
    // waits a second before revealing the link, while turning off hides it immediately.
    LaunchedEffect(showBackButtonTrigger) {
        // In EpicID mode the back button is revealed after a short wait
        if (showBackButtonTrigger && loginMode is LoginMode.EpicID) {
            delay(1000L)
        }
        showBackButton = showBackButtonTrigger
    }

    // Keyed to the trigger rather than the delayed state, so system back works during the
    // one-second wait before the link appears.
    BackHandler(enabled = showBackButtonTrigger) {
        onBackPressed(context)
    }

    // Scrollable Content
    Column(
        modifier = Modifier.verticalScroll(scrollState)
    ) {
        // Card with header and login options
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top)
                .padding(4.dp)
                .shadow(4.dp, RoundedCornerShape(18.dp))
                .background(Color.White, RoundedCornerShape(18.dp))
        ) {
            // Header Image and Brand Name
            OrganizationCardHeader(bannerInfoModel, imageDataSource, myChartBrandName, editMode, theme)
            // Shown only when central sign-up is enabled, this card is not MyChart Central, no
            // central username is stored and edit mode is off.
            if (shouldShowCentralSignUpBanner) {
                EpicIDLoginBanner(
                    { launchMyChartCentralSignUp(context) },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp),
                    theme
                )
            }
            // Everything down to the extra features is login UI and is skipped entirely in edit
            // mode.
            if (!editMode) {
                // Sign-in options for the current login mode
                AnimatedContent(
                    loginMode,
                    modifier = Modifier.fillMaxWidth(),
                    transitionSpec = { fadeIn(tween(AnimationDuration)) togetherWith fadeOut(tween(AnimationDuration)) },
                    label = "editMode fade",
                    contentKey = { loginMode ->
                        when (loginMode) {
                            is LoginMode.UsernamePassword -> "UsernamePassword"
                            is LoginMode.Secondary -> "Secondary"
                            is LoginMode.EpicIDContainer -> "EpicID"
                            is LoginMode.HideAll -> "HideAll"
                        }
                    }
                ) { loginMode ->
                    when (loginMode) {
                        is LoginMode.UsernamePassword ->
                            // Show the login experience based on the mode
                            UsernameAndPasswordContainer(
                                usernameLabel,
                                username,
                                setUsername,
                                passwordLabel,
                                password,
                                setPassword,
                                { onCredentialLoginSelected.invoke(context) },
                                transitionModeForAXFocus,
                                canLaunchForgotUsernameWorkflow,
                                canLaunchForgotPasswordWorkflow,
                                hasSupportOptions,
                                onForgotUsernameSelected,
                                onForgotPasswordSelected,
                                onNeedHelpSelected,
                                theme,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 24.dp)
                            )
                        is LoginMode.EpicIDContainer ->
                            EpicIDContainer(
                                usernameLabel,
                                username,
                                setUsername,
                                passwordLabel,
                                password,
                                setPassword,
                                showSecondaryPasskeyButton,
                                loginMode,
                                onContinueSelected,
                                onEditUsernameSelected,
                                { onCredentialLoginSelected.invoke(context) },
                                { onPasskeySelected.invoke() },
                                orgName,
                                usernameServiceLoading,
                                transitionModeForAXFocus,
                                triggerUsernameFocusOnAppear,
                                canLaunchForgotUsernameWorkflow,
                                canLaunchForgotPasswordWorkflow,
                                hasSupportOptions,
                                isMyChartCentral,
                                isSelectedOrganizationCard,
                                onForgotEpicIDPasswordSelected,
                                onForgotUsernameSelected,
                                onForgotPasswordSelected,
                                onNeedHelpSelected,
                                onMyChartCentralSupportSelected,
                                verifyingPasskey,
                                scrollState,
                                theme,
                                Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 12.dp)
                            )
                        is LoginMode.Secondary -> {
                            // Only display passkey option when there is a username to log in with
                            val passkeyButtonVisible = showPrimaryPasskeyButton && myChartCentralUsername.isNotBlank()
                            // Passkey should only be enabled when not loading
                            val passkeyButtonEnabled = !disableAllButtons
                            // The passkey button is visible only when the primary flag is set and
                            // a central username exists; for example, showPrimaryPasskeyButton
                            // true with a blank myChartCentralUsername hides it.
                            SecondaryLoginContainer(
                                hasBiometricsSetUp,
                                hasPasscodeSetUp,
                                passkeyButtonVisible,
                                onBiometricLoginSelected,
                                onEditPasskeyIdentifierSelected,
                                { onPasscodeSelected.invoke(context) },
                                { onPasskeySelected.invoke() },
                                myChartCentralUsername,
                                loginMethods,
                                transitionModeForAXFocus,
                                verifyingPasskey,
                                passkeyButtonEnabled,
                                isSelectedOrganizationCard,
                                theme,
                                Modifier.padding(top = 4.dp)
                            )
                        }
                        is LoginMode.HideAll -> { }
                    }
                }

                // Back button- only present in some login modes
                Column(
                    modifier = Modifier.animateContentSize(
                        tween(if (showBackButton && isEpicIDMode) 1000 else AnimationDuration)
                    )
                ) {
                    // Fades in over 1000 ms but exits with a zero-length fade, so the link
                    // vanishes at once while the surrounding column animates its height.
                    AnimatedVisibility(
                        visible = showBackButton,
                        enter = fadeIn(tween(1000)),
                        exit = fadeOut(tween(0)),
                    ) {
                        // Top padding of 16 dp is applied only in EpicID mode; other modes sit
                        // flush against the content above.
                        CoreButton(
                            {
                                // With TalkBack on, the card scrolls back to the top before
                                // leaving the mode so the reader's position matches the new
                                // content.
                                if (AccessibilityUtil.isTalkBackEnabled(context)) {
                                    coroutineScope.launch { scrollState.animateScrollTo(0) }
                                }
                                // The mode change is requested before the keyboard is hidden; the
                                // scroll launched above runs on its own and does not block this
                                // call.
                                onBackPressed.invoke(context)
                                keyboardController?.hide()
                            },
                            Modifier
                                .align(Alignment.CenterHorizontally)
                                .padding(top = if (loginMode is LoginMode.EpicID) 16.dp else 0.dp)
                                .padding(horizontal = 32.dp)
                                .fillMaxWidth(),
                            ButtonType.STANDARD,
                            ControlType.LINK,
                            disableAllButtons.not(),
                            stringResource(R.string.wp_core_mychartweb_back),
                            priority = ButtonPriority.SECONDARY,
                            tone = ButtonTone.POSITIVE,
                            theme = theme,
                        )
                    }
                }
                // Change mode button
                AnimatedVisibility(visible = shouldShowBackButton) {
                    // Visibility comes from the caller's shouldShowBackButton parameter, not the
                    // mode-derived state used by the back link above.
                    CoreButton(
                        {
                            // Same TalkBack scroll-to-top as the back link, so focus starts at the
                            // top of the replaced content.
                            if (AccessibilityUtil.isTalkBackEnabled(context)) {
                                coroutineScope.launch { scrollState.animateScrollTo(0) }
                            }
                            handleChangeMode.invoke(context)
                        },
                        Modifier
                            .align(Alignment.CenterHorizontally)
                            .padding(horizontal = 32.dp)
                            .fillMaxWidth(),
                        ButtonType.STANDARD,
                        ControlType.LINK,
                        disableAllButtons.not(),
                        getChangeModeString(context, loginMode, usernameLabel, passwordLabel, isCentralSignUpEnabled, orgName),
                        priority = ButtonPriority.SECONDARY,
                        tone = ButtonTone.POSITIVE,
                        theme = theme,
                    )
                }
                // Fixed gap between the mode links and the action buttons, present even when both
                // links are hidden.
                Spacer(Modifier.height(8.dp))
                // Action buttons and login extras
                ActionButtonsContainer(
                    hasSupportOptions,
                    isSignUpEnabled,
                    { launchSignUp.invoke(context) },
                    onNeedHelpSelected,
                    disableAllButtons.not(),
                    theme,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 16.dp)
                )
                // COVID status widget and extra login features
                if (shouldShowCovidStatusButton && (phonebookEntry != null)) {
                    // The null check on phonebookEntry lets it pass as non-null; without an entry
                    // the widget is skipped even when the flag is set.
                    PreLoginCovidStatusWidget(
                        covidStatusModel,
                        phonebookEntry,
                        theme,
                        Modifier.padding(top = 8.dp)
                    )
                }
                // Always composed outside edit mode; an empty feature list is passed through as
                // is.
                ExtraFeaturesContainer(
                    loginFeatures,
                    disableAllButtons.not(),
                    theme,
                    Modifier
                        .fillMaxWidth()
                        .wrapContentWidth()
                        .padding(top = 16.dp)
                )
            }
            // Remove Organization Button
            if (editMode) {
                // Passes orgName with the context so the caller knows which organization to
                // remove; it ignores disableAllButtons and stays enabled during loading.
                CoreButton(
                    { onRemoveOrgSelected.invoke(context, orgName) },
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 24.dp, vertical = 8.dp),
                    ButtonType.STANDARD,
                    text = stringResource(R.string.wp_login_remove_org_button),
                    priority = ButtonPriority.SECONDARY,
                    tone = ButtonTone.NEGATIVE,
                    theme = theme,
                    drawable = AppCompatResources.getDrawable(context, R.drawable.wp_icon_cancel),
                )
            }
        }
        // Add additional padding at the bottom of the scroll area to allow content to be viewed when scrolling
        Box(Modifier.fillMaxSize().imePadding())
    }
}

/**
 * Builds the change-mode link text; blank field labels fall back to the default username and
 * password strings, but the choice between default and override templates depends on whether the
 * original labels were blank.
 */
internal fun getChangeModeString(
    context: Context,
    loginMode: LoginMode,
    fieldUserNameHint: String,
    fieldPasswordHint: String,
    isLiveOnMyChartCentral: Boolean,
    organizationName: String
): String {
    // The fallbacks only appear in override strings, when the other label was supplied; for
    // example, Secondary mode without central, with username label "Member ID" and a blank
    // password label, yields the override text with "Member ID" and the default password string.
    val username = fieldUserNameHint.ifBlank { context.getString(R.string.wp_login_username) }
    val password = fieldPasswordHint.ifBlank { context.getString(R.string.wp_login_password) }
    // Modes with no branch here get an empty string, which the link then shows as blank text.
    return when (loginMode) {
        LoginMode.UsernamePassword,
        LoginMode.OneField -> context.getString(R.string.wp_login_use_other_options)
        // A custom username label switches to the override template that names both the
        // organization and that label.
        LoginMode.EpicID -> {
            if (fieldUserNameHint.isBlank()) {
                context.getString(R.string.wp_login_use_username_default, organizationName)
            } else {
                context.getString(R.string.wp_login_use_username_override, organizationName, username)
            }
        }
        // Local mode always offers a switch to Epic ID, regardless of labels.
        LoginMode.Local -> context.getString(R.string.wp_login_use_epic_id)
        LoginMode.Secondary -> {
            // The central flag comes from isCentralSignUpEnabled at the call site; when set, only
            // the username label matters and the password label is ignored.
            if (isLiveOnMyChartCentral) {
                if (fieldUserNameHint.isBlank()) {
                    context.getString(R.string.wp_login_use_username_or_epic_id_default)
                } else {
                    context.getString(R.string.wp_login_use_username_or_epic_id_override, username)
                }
            } else if (fieldUserNameHint.isBlank() && fieldPasswordHint.isBlank()) {
                context.getString(R.string.wp_login_use_username_or_password_default)
            } else {
                context.getString(R.string.wp_login_use_username_or_password_override, username, password)
            }
        }
        else -> ""
    }
}

/**
 * OneField mode with a banner, so the change-mode link reads the "use other options" string. The
 * central sign-up banner shows because central sign-up is on, this card is not central, no central
 * username is stored and edit mode is off.
 */
@Composable
@Preview
fun PreviewOrganizationCardWithUsernamePasswordLogin() {
    val bannerInfoModel = BannerInfoModel("The potion shop will be closed on Wednesday in honor of Odin", hasNotificationIndicator = true)
    val context = LocalContext.current
    val loginFeatures = listOf(LoginFeatureModel(
        imageSource = LocalImageDataSource(
            AppCompatResources.getDrawable(context, R.drawable.read_indicator_beaker) as BitmapDrawable
        ),
        name = "Buy magic potions",
        onSelected = { }
    ))
    val loginMethods: List<LoginMethodModel> = emptyList()
    // OneField falls in the first branch of getChangeModeString, so the labels passed below do not
    // affect the link text.
    val loginMode = LoginMode.OneField
    val imageDataSource = LocalImageDataSource(AppCompatResources.getDrawable(context, R.drawable.mychart_header) as BitmapDrawable)
    val scrollState = ScrollState(0)
    val theme = PreviewTheme

    OrganizationCard(
        bannerInfoModel = bannerInfoModel,
        shouldShowBackButton = true,
        canLaunchForgotUsernameWorkflow = true,
        canLaunchForgotPasswordWorkflow = true,
        isSignUpEnabled = true,
        covidStatusModel = null,
        editMode = false,
        handleChangeMode = { },
        hasBiometricsSetUp = true,
        hasPasscodeSetUp = true,
        hasSupportOptions = true,
        isCentralSignUpEnabled = true,
        isMyChartCentral = false,
        isSelectedOrganizationCard = true,
        launchMyChartCentralSignUp = { },
        launchSignUp = { },
        loginFeatures = loginFeatures,
        loginMethods = loginMethods,
        loginMode = loginMode,
        myChartBrandName = "MyChart",
        myChartCentralUsername = "",
        onBiometricLoginSelected = { },
        onBackPressed = { },
        onContinueSelected = { },
        onEditPasskeyIdentifierSelected = { },
        onEditUsernameSelected = { },
        onCredentialLoginSelected = { },
        onForgotEpicIDPasswordSelected = { },
        onForgotUsernameSelected = { },
        onForgotPasswordSelected = { },
        onMyChartCentralSupportSelected = { },
        onNeedHelpSelected = { },
        onPasscodeSelected = { _ -> },
        onPasskeySelected = { },
        onRemoveOrgSelected = { _, _ -> },
        imageDataSource = imageDataSource,
        orgName = "Conservancy Park Clinics",
        password = "",
        passwordLabel = "",
        phonebookEntry = null,
        scrollState = scrollState,
        setPassword = { },
        setUsername = { _, _ -> },
        shouldShowCovidStatusButton = false,
        usernameServiceLoading = false,
        showPrimaryPasskeyButton = true,
        showSecondaryPasskeyButton = true,
        theme = theme,
        username = "",
        usernameLabel = "",
        transitionModeForAXFocus = null,
        triggerUsernameFocusOnAppear = false,
        verifyingPasskey = false,
    )
}

/**
 * Secondary mode with central sign-up enabled and a blank username label, so the change-mode link
 * uses the default username-or-Epic ID string. The passkey button stays hidden despite
 * showPrimaryPasskeyButton because myChartCentralUsername is blank.
 */
@Composable
@Preview
fun PreviewOrganizationCardWithSecondaryLogin() {
    val bannerInfoModel = BannerInfoModel("Potions are on sale this week!", hasNotificationIndicator = false)
    val context = LocalContext.current
    val loginFeatures = listOf(LoginFeatureModel(
        imageSource = LocalImageDataSource(
            AppCompatResources.getDrawable(context, R.drawable.read_indicator_beaker) as BitmapDrawable
        ),
        name = "Buy magic potions",
        onSelected = { }
    ))
    val loginMethods: List<LoginMethodModel> = emptyList()
    // Secondary is the branch that builds SecondaryLoginContainer and computes the passkey
    // visibility.
    val loginMode = LoginMode.Secondary
    val imageDataSource = LocalImageDataSource(AppCompatResources.getDrawable(context, R.drawable.mychart_header) as BitmapDrawable)
    val scrollState = ScrollState(0)
    val theme = PreviewTheme

    OrganizationCard(
        bannerInfoModel = bannerInfoModel,
        shouldShowBackButton = true,
        canLaunchForgotUsernameWorkflow = true,
        canLaunchForgotPasswordWorkflow = true,
        isSignUpEnabled = true,
        covidStatusModel = null,
        editMode = false,
        handleChangeMode = { },
        hasBiometricsSetUp = true,
        hasPasscodeSetUp = true,
        hasSupportOptions = true,
        isCentralSignUpEnabled = true,
        isMyChartCentral = false,
        isSelectedOrganizationCard = true,
        launchMyChartCentralSignUp = { },
        launchSignUp = { },
        loginFeatures = loginFeatures,
        loginMethods = loginMethods,
        loginMode = loginMode,
        myChartBrandName = "MyChart",
        myChartCentralUsername = "",
        onBiometricLoginSelected = { },
        onBackPressed = { },
        onContinueSelected = { },
        onEditPasskeyIdentifierSelected = { },
        onEditUsernameSelected = { },
        onCredentialLoginSelected = { },
        onForgotEpicIDPasswordSelected = { },
        onForgotUsernameSelected = { },
        onForgotPasswordSelected = { },
        onMyChartCentralSupportSelected = { },
        onNeedHelpSelected = { },
        onPasscodeSelected = { _ -> },
        onPasskeySelected = { },
        onRemoveOrgSelected = { _, _ -> },
        imageDataSource = imageDataSource,
        orgName = "Conservancy Park Clinics",
        password = "",
        passwordLabel = "",
        phonebookEntry = null,
        scrollState = scrollState,
        setPassword = { },
        setUsername = { _, _ -> },
        shouldShowCovidStatusButton = false,
        usernameServiceLoading = false,
        showPrimaryPasskeyButton = true,
        showSecondaryPasskeyButton = true,
        theme = theme,
        username = "",
        usernameLabel = "",
        transitionModeForAXFocus = null,
        triggerUsernameFocusOnAppear = false,
        verifyingPasskey = false,
    )
}

/**
 * Edit mode is on, so the card shows only the header and the remove-organization button; the
 * banner is suppressed because its condition requires edit mode off.
 */
@Composable
@Preview
fun PreviewOrganizationCardWithRemoveOrg() {
    // Built with the banner model's defaults, showing the header without custom banner text.
    val bannerInfoModel = BannerInfoModel()
    val loginFeatures: List<LoginFeatureModel> = emptyList()
    val loginMethods: List<LoginMethodModel> = emptyList()
    val loginMode = LoginMode.UsernamePassword
    val context = LocalContext.current
    val imageDataSource = LocalImageDataSource(AppCompatResources.getDrawable(context, R.drawable.mychart_header) as BitmapDrawable)
    val scrollState = ScrollState(0)
    val theme = PreviewTheme

    OrganizationCard(
        bannerInfoModel = bannerInfoModel,
        shouldShowBackButton = true,
        canLaunchForgotUsernameWorkflow = true,
        canLaunchForgotPasswordWorkflow = true,
        isSignUpEnabled = true,
        covidStatusModel = null,
        editMode = true,
        handleChangeMode = { },
        hasBiometricsSetUp = true,
        hasPasscodeSetUp = true,
        hasSupportOptions = true,
        isCentralSignUpEnabled = true,
        isMyChartCentral = false,
        isSelectedOrganizationCard = true,
        launchMyChartCentralSignUp = { },
        launchSignUp = { },
        loginFeatures = loginFeatures,
        loginMethods = loginMethods,
        loginMode = loginMode,
        myChartBrandName = "MyChart",
        myChartCentralUsername = "",
        onBiometricLoginSelected = { },
        onBackPressed = { },
        onContinueSelected = { },
        onEditPasskeyIdentifierSelected = { },
        onEditUsernameSelected = { },
        onCredentialLoginSelected = { },
        onForgotEpicIDPasswordSelected = { },
        onForgotUsernameSelected = { },
        onForgotPasswordSelected = { },
        onMyChartCentralSupportSelected = { },
        onNeedHelpSelected = { },
        onPasscodeSelected = { _ -> },
        onPasskeySelected = { },
        onRemoveOrgSelected = { _, _ -> },
        imageDataSource = imageDataSource,
        orgName = "Conservancy Park Clinics",
        password = "",
        passwordLabel = "",
        phonebookEntry = null,
        scrollState = scrollState,
        setPassword = { },
        setUsername = { _, _ -> },
        shouldShowCovidStatusButton = false,
        usernameServiceLoading = false,
        showPrimaryPasskeyButton = true,
        showSecondaryPasskeyButton = true,
        theme = theme,
        username = "",
        usernameLabel = "",
        transitionModeForAXFocus = null,
        triggerUsernameFocusOnAppear = false,
        verifyingPasskey = false,
    )
}
