/*
 * Builds the Compose navigation graph for the onboarding welcome flow: a start screen with consent
 * checkboxes and an optional update message, plus an EULA screen and a privacy policy screen that
 * are registered only when their document state is non-null. The view model's uiState drives the
 * start screen's background, update message and completion button. Each document state holds a
 * consent flag that both its checkbox and its document screen's action button can set. Every route
 * is a string taken from the serial name of a route type, so each destination type must be
 * serializable. On completion, the consent instant of each present document is updated before the
 * caller's callback runs.
 */
package com.brivitra.patientengagement.onboarding.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.util.getApplicationDisplayName
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.ui.checkbox.EulaCheckboxRow
import com.brivitra.patientengagement.onboarding.ui.checkbox.PrivacyPolicyCheckboxRow
import kotlinx.serialization.serializer

/**
 * The root Composable that hosts the screens on the onboarding welcome workflow.
 *
 * The [OnboardingWelcomeScreen] is the start destination, and hosts the consent checkbox for any available document.
 *
 * EULA and Privacy Policy are separate route destinations within the NavHost.
 *
 */
@Composable
fun OnboardingWelcomeNavHost(
    workflow: OnboardingWelcomeViewModel.Workflow,
    model: OnboardingWelcomeViewModel = viewModel(factory = OnboardingWelcomeViewModel.FACTORY, extras = OnboardingWelcomeViewModel.createCreationExtras(workflow)),
    eulaState: OnboardingWelcomeViewModel.DocumentState? = model.eulaState,
    privacyPolicyState: OnboardingWelcomeViewModel.DocumentState? = model.privacyPolicyState,
    onWorkflowComplete: () -> Unit,
) {
    // rememberNavController keeps one controller across recompositions, so the back stack survives
    // them.
    val navController = rememberNavController()
    // The state is read as uiState.value inside the content lambdas, so each change recomposes the
    // screens that read it.
    val uiState = model.uiState.collectAsState()

    // Each slide offset equals the full width, so a pushed screen enters from the right edge and a
    // leaving one exits to the right; on pop, fadeIn starting at alpha 1f shows the start screen
    // at once while the document slides away.
    NavHost(navController = navController,
        startDestination = route<OnboardingWelcomeScreen>(),
        exitTransition = {
            slideOutHorizontally(targetOffsetX = { it })
        },
        enterTransition = {
            slideInHorizontally(initialOffsetX = { it })
        },
        popExitTransition = {
            slideOutHorizontally(targetOffsetX = { it })
        },
        popEnterTransition = {
            fadeIn(initialAlpha = 1f)
        }
    ) {
        composable<OnboardingWelcomeScreen> {
            // The completion handler uses safe calls, so a null document state is skipped; its
            // consent instant is stamped before the outer callback, so the stamp happens before
            // that callback runs.
            OnboardingWelcomeScreen(
                backgroundDisplayMode = uiState.value.backgroundDisplayMode,
                enabled = uiState.value.isWorkflowCompleteButtonEnabled,
                onWorkflowComplete = {
                    eulaState?.updateLastConsentInstant?.invoke()
                    privacyPolicyState?.updateLastConsentInstant?.invoke()
                    onWorkflowComplete()
                }
            ) {
                if (uiState.value.isDocumentUpdate) {
                    // The combined case must be checked first: with both states present, the
                    // combined message is chosen; with only one present, its own message; with
                    // neither, the result is null and no text is shown.
                    val updateMessageId = when {
                        eulaState != null && privacyPolicyState != null -> R.string.wp_eula_privacy_policy_updated_text
                        eulaState != null -> R.string.wp_eula_updated_text
                        privacyPolicyState != null -> R.string.wp_privacy_policy_updated_text
                        else -> null
                    }

                    if (updateMessageId != null) {
                        // The message is formatted with the application display name as its
                        // argument.
                        MyChartText(
                            text = stringResource(updateMessageId, getApplicationDisplayName()),
                            modifier = Modifier
                                .padding(horizontal = 8.dp)
                                .padding(bottom = 8.dp),
                            fontRamp = FontRamp.H4,
                            textAlign = TextAlign.Center
                        )
                    }
                }

                if (eulaState != null) {
                    // The checked value is collected from the document's state flow, so accepting
                    // on the EULA screen shows up here after the pop.
                    EulaCheckboxRow(
                        checked = eulaState.state.collectAsState().value.hasUserConsent,
                        setEulaHasUserConsent = eulaState::setHasUserConsent,
                        onOpenEula = {
                            navController.navigate(EulaScreen)
                        }
                    )
                }

                if (privacyPolicyState != null) {
                    PrivacyPolicyCheckboxRow(
                        checked = privacyPolicyState.state.collectAsState().value.hasUserConsent,
                        setPrivacyPolicyHasUserConsent = privacyPolicyState::setHasUserConsent,
                        onOpenPrivacyPolicy = {
                            navController.navigate(PrivacyPolicyScreen)
                        }
                    )
                }
            }
        }

        // This destination exists only when a EULA state is present, which is also the only case
        // in which its checkbox row, and so the navigation to it, is shown.
        if (eulaState != null) {
            composable<EulaScreen> {
                // Accepting sets consent to true and then pops back to the start screen; returning
                // pops without touching consent.
                ActionableDocumentScreen(
                    uri = eulaState.uri,
                    buttonTextResId = R.string.wp_onboarding_accept_button,
                    onAction = {
                        eulaState.setHasUserConsent(true)
                        navController.popBackStack()
                    },
                    onReturn = {
                        navController.popBackStack()
                    }
                )
            }
        }

        if (privacyPolicyState != null) {
            composable<PrivacyPolicyScreen> {
                val context = LocalContext.current
                privacyPolicyState.state.collectAsState()

                // Same flow as the EULA screen, but the button reads as an acknowledgement instead
                // of an acceptance.
                ActionableDocumentScreen(
                    uri = privacyPolicyState.uri,
                    buttonTextResId = R.string.wp_onboarding_acknowledge_button_text,
                    onAction = {
                        privacyPolicyState.setHasUserConsent(true)
                        navController.popBackStack()
                    },
                    onReturn = {
                        navController.popBackStack()
                    }
                )
            }
        }
    }
}

// navigation-compose 2.7 (the newest served) routes by string: a route object's route is its serial name.
private inline fun <reified T : Any> route(): String = serializer<T>().descriptor.serialName

/**
 * Registers a destination whose route is the serial name of T, so the type alone picks the route
 * string.
 */
private inline fun <reified T : Any> NavGraphBuilder.composable(noinline content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit) =
    composable(route<T>(), content = content)

/**
 * Only the type of the destination is used to build the route, so any properties of the value
 * passed in are not carried along.
 */
private inline fun <reified T : Any> NavController.navigate(destination: T) = navigate(route<T>())
