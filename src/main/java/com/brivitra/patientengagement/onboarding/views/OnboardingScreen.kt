/*
 * Draws one onboarding step as a Compose screen by turning an OnboardingDetails into a
 * CapturedWorkflowDetails and handing it to CapturedWorkflowView. OnboardingScreen fills the
 * header, body, button and progress-dot slots, and GetButtonContent picks one of two button
 * layouts from the current step. The default layout keeps two remembered Boolean states that
 * broadcast receivers can change while it is shown, and getButtons derives the buttons' disabled
 * flags from them. The home page welcome layout instead embeds classic CoreButton views through
 * AndroidView, so it does not use those states.
 */
package com.brivitra.patientengagement.onboarding.views

import android.content.Context
import android.view.View

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowInsetsCompat

import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingDetails
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI.OnboardingStep
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicBodyView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicButtonView
import com.brivitra.patientengagement.core.compose.capturedworkflow.BasicHeaderImageView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ButtonDetail
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowDetails
import com.brivitra.patientengagement.core.compose.capturedworkflow.CapturedWorkflowView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ClipHeaderImageView
import com.brivitra.patientengagement.core.compose.capturedworkflow.ProgressDotDetails
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.broadcast.EnablePositiveButtonReceiver
import com.brivitra.patientengagement.onboarding.broadcast.LoadingIndicatorReceiver

/**
 * Only OnboardingStep.HOME_PAGE_WELCOME gets the AndroidView-based layout. Every other step gets
 * the Compose buttons, which react to the loading and enable broadcasts.
 */
@Composable
private fun GetButtonContent(details: OnboardingDetails) {
    if (details.currentStep == OnboardingStep.HOME_PAGE_WELCOME) {
        HomePageOnboardingButtonsView(details)
    } else {
        OnboardingButtonsView(details)
    }
}

/**
 * debugContent, when present, is always drawn above the body. A non-null bodyContentView replaces
 * the default caption-and-text body entirely. The optional window insets arrive under the name
 * modifier and are passed on as customWindowInsets.
 */
@Composable
fun OnboardingScreen(details: OnboardingDetails, modifier: WindowInsetsCompat? = null) {
    // Null when minimalHeader is set, so no header image slot is passed at all. The Boolean is
    // passed through unchanged to ClipHeaderImageView; headerImageView gets a plain Modifier.
    val headerImageContent: (@Composable (Boolean) -> Unit)? =
        if (details.minimalHeader) {
            null
        } else {
            {
                // headerImage wins over headerImageView when both are set. clipHeaderToBottom only
                // chooses how that image is drawn.
                if (details.headerImage != null) {
                    if (!details.clipHeaderToBottom) BasicHeaderImageView(details.headerImage!!)
                    else
                        ClipHeaderImageView(
                            details.headerImage!!,
                            it,
                        )
                } else {
                    // When neither headerImage nor headerImageView is set, the header slot is
                    // still present but draws nothing.
                    details.headerImageView?.invoke(Modifier)
                }
            }
        }
    // Holds the progress dot details, or null when the indicator is hidden.
    val padding = progressDotDetails(details)
    CapturedWorkflowView(
        details = CapturedWorkflowDetails(
            activityTitle = details.headerTitle,
            headerImageContent = headerImageContent,
            bodyContent = {
                details.debugContent?.invoke()
                if (details.bodyContentView != null) {
                    details.bodyContentView?.invoke()
                } else {
                    // Default body, built from bodyCaption and bodyContent.
                    GetBodyContent(details)
                }
            },
            buttonContent = { GetButtonContent(details) },
            progressDots = padding,
            showCancelButton = details.showCancelButton,
            onCancelButtonPressed = details.cancelButtonAction,
            showBackButton = details.showBackButton,
            onBackButtonPressed = details.backButtonAction,
            onSystemBackButtonPressed = details.systemBackButtonAction,
        ),
        customWindowInsets = modifier,
    )
}

@Composable
private fun OnboardingButtonsView(details: OnboardingDetails) {
    // Starts false. While true, the spinner is drawn over the buttons and both buttons are
    // disabled. LoadingIndicatorReceiver updates it from broadcasts.
    val isPositiveButtonEnabled = remember { mutableStateOf(false) }
    // The lazy values are local to each composition. The effect below runs only on the first one,
    // so it registers and later unregisters the same two receiver instances.
    val positiveFilter by lazy { positiveFilters() }
    // True means the positive button may be enabled, so it starts as the inverse of
    // details.isPositiveButtonDisabled. A step with isPositiveButtonDisabled = true starts with
    // this at false, and the button starts disabled.
    val shouldDisablePositiveButton = remember { mutableStateOf(!details.isPositiveButtonDisabled) }
    val enablePositiveReceiver by lazy { EnablePositiveButtonReceiver(shouldDisablePositiveButton) }
    val loadingReceiver by lazy { LoadingIndicatorReceiver(isPositiveButtonEnabled) }
    val loadingFilter by lazy { loadingFilters() }

    // Register the broadcast receivers that update the button states while this view is shown
    val context: Context = LocalContext.current
    // The constant key makes the effect run once each time this view enters composition, not on
    // every recomposition.
    DisposableEffect(true) {
        BroadcastManager.registerLocalReceiver(context, enablePositiveReceiver, positiveFilter)
        BroadcastManager.registerLocalReceiver(context, loadingReceiver, loadingFilter)
        // Unregisters both receivers when the view leaves composition, so broadcasts stop writing
        // into states that are no longer drawn.
        onDispose {
            BroadcastManager.unregisterReceiver(context, enablePositiveReceiver)
            BroadcastManager.unregisterReceiver(context, loadingReceiver)
        }
    }

    // The Box lets the spinner overlay the buttons. Its minimum intrinsic height keeps the box the
    // height of the button row.
    Box(modifier = Modifier.height(IntrinsicSize.Min).semantics {}) {
        BasicButtonView(
            buttons = getButtons(details, isPositiveButtonEnabled, shouldDisablePositiveButton),
        )

        // It is drawn after BasicButtonView, so it sits on top of the buttons.
        if (isPositiveButtonEnabled.value) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center).height(IntrinsicSize.Max),
                color = Color(0xFF0091EA),
                strokeWidth = 6.dp,
            )
        }
    }
}

@Suppress("Detekt.LongMethod")
@Composable
private fun HomePageOnboardingButtonsView(details: OnboardingDetails) {
    Column(
        modifier = Modifier.height(IntrinsicSize.Min)
            .padding(horizontal = 16.dp)
            .padding(vertical = 8.dp)
            .semantics {},
    ) {
        if (details.bodyLinkAction != null) {
            // With no update block, each CoreButton keeps the text and listener set when its
            // factory first ran.
            AndroidView(
                factory = { ctx -> createHowToVideoButton(details, ctx) },
                modifier = Modifier.fillMaxWidth(),
            )

            Spacer(Modifier.padding(vertical = 4.dp))
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Show the negative button only when the back button is shown
            if (details.negativeButtonAction != null && details.showBackButton) {
                // Shares the row equally with the positive button through weight 1f.
                AndroidView(
                    factory = { ctx -> createNegativeButton(details, ctx) },
                    modifier = Modifier.weight(1f),
                )

                Spacer(Modifier.padding(horizontal = 4.dp))
            }

            // The positive button is always shown. It takes the full row width when there is no
            // negative button.
            AndroidView(
                factory = { ctx -> createPositiveButton(details, ctx) },
                modifier = Modifier.weight(1f),
            )
        }
    }
}

/**
 * A null bodyContent is shown as an empty string. Only the TWO_FACTOR_ENROLLMENT step adds a
 * footer.
 */
@Composable
private fun GetBodyContent(details: OnboardingDetails) {
    BasicBodyView(
        title = details.bodyCaption,
        content = details.bodyContent ?: "",
        footer = {
            when (details.currentStep) {
                OnboardingStep.TWO_FACTOR_ENROLLMENT -> {
                    // Add the onboarding link button as the bottom content for two factor enrollment views
                    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
                        Spacer(modifier = Modifier.padding(4.dp))
                        // invokeBodyLink does nothing when bodyLinkAction is null, so the link
                        // stays visible but inert.
                        OnboardingLinkButtonView(
                            buttonText = LocalContext.current
                                .getString(R.string.wp_onboarding_two_factor_enrollment_onboarding_link),
                            action = { details.invokeBodyLink() },
                        )
                    }
                }

                else -> {}
            }
        },
    )
}

@Composable
private fun getButtons(
    details: OnboardingDetails,
    isPositiveButtonEnabled: MutableState<Boolean>,
    shouldDisablePositiveButton: MutableState<Boolean>,
): List<ButtonDetail> {
    val buttonList = mutableListOf<ButtonDetail>()

    // The positive button is disabled while loading or when the enable state is false. For
    // example, loading false with the state true gives enabled, and loading true gives disabled
    // whatever the state is. The remember has no key because the two MutableState objects are
    // remembered by the caller and stay the same.
    val shouldDisablePositive =
        remember { derivedStateOf { isPositiveButtonEnabled.value || !shouldDisablePositiveButton.value } }

    buttonList.add(
        element = ButtonDetail(
            text = details.positiveButtonText,
            action = details.positiveButtonAction,
            buttonType = CoreButton.ButtonType.STANDARD,
            buttonPriority = ButtonPriority.PRIMARY,
            buttonIcon = details.positiveButtonIcon,
            buttonIconAfterText = details.isPositiveButtonIconAfterText,
            buttonControlTypeOverride = details.positiveButtonControlTypeOverride,
            buttonTone = ButtonTone.POSITIVE,
            buttonDisabled = shouldDisablePositive,
        ),
    )

    // Only show the secondary button if the title is not null or blank
    if (details.negativeButtonText?.isNotBlank() == true) {
        // The negative button is disabled exactly while the loading state is true. A missing
        // negativeButtonAction becomes a no-op.
        buttonList.add(
            element = ButtonDetail(
                text = details.negativeButtonText.orEmpty(),
                action = details.negativeButtonAction ?: { },
                buttonType = CoreButton.ButtonType.STANDARD,
                buttonPriority = details.negativeButtonPriority,
                buttonTone = details.negativeButtonTone,
                buttonDisabled = isPositiveButtonEnabled,
            ),
        )
    }

    return buttonList
}

/**
 * The how-to video button always uses the neutral secondary style and the same string resource.
 */
private fun createHowToVideoButton(details: OnboardingDetails, context: Context) = CoreButton(context).apply {
    setType(CoreButton.ButtonType.STANDARD)
    text = context.getString(R.string.wp_core_onboarding_how_to_video)
    setPriority(ButtonPriority.SECONDARY)
    tone = ButtonTone.NEUTRAL
    setOnClickListener { onHowToVideoClick(details, it) }
}

/**
 * Reads bodyLinkAction at click time from the details captured when the button was made.
 */
private fun onHowToVideoClick(details: OnboardingDetails, v: View) {
    details.bodyLinkAction?.invoke()
}

private fun createNegativeButton(details: OnboardingDetails, context: Context) =
    CoreButton(context).apply {
        setType(CoreButton.ButtonType.STANDARD)
        setText(details.negativeButtonText)
        setPriority(ButtonPriority.SECONDARY)
        tone = ButtonTone.NEUTRAL
        setOnClickListener { onNegativeClick(details, it) }
    }

private fun onNegativeClick(details: OnboardingDetails, v: View) {
    details.negativeButtonAction?.invoke()
}

private fun createPositiveButton(details: OnboardingDetails, context: Context) =
    CoreButton(context).apply {
        setType(CoreButton.ButtonType.STANDARD)
        text = details.positiveButtonText
        setPriority(ButtonPriority.PRIMARY)
        tone = ButtonTone.POSITIVE
        setOnClickListener { onPositiveClick(details, it) }
    }

/**
 * positiveButtonAction is called without a null check, unlike the negative and body link actions.
 */
private fun onPositiveClick(details: OnboardingDetails, v: View) {
    details.positiveButtonAction.invoke()
}

/**
 * Returns null when the indicator is hidden, so no dots are drawn. For example, four
 * onboardingSteps give totalSteps = 4, and currentStep comes from getCurrentStepNumber.
 */
private fun progressDotDetails(details: OnboardingDetails): ProgressDotDetails? =
    if (!details.showProgressIndicator) {
        null
    } else {
        ProgressDotDetails(
            currentStep = details.getCurrentStepNumber(),
            totalSteps = details.onboardingSteps.size,
        )
    }

private fun OnboardingDetails.invokeBodyLink() {
    bodyLinkAction?.invoke()
}

/**
 * Gives the receiver's own filter, so registration matches what EnablePositiveButtonReceiver
 * listens for.
 */
private fun positiveFilters() = EnablePositiveButtonReceiver.createFilter()

/**
 * Same for LoadingIndicatorReceiver.
 */
private fun loadingFilters() = LoadingIndicatorReceiver.createFilter()
