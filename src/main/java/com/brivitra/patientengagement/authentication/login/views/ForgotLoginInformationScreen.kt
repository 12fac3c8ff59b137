/*
 * Shows a full-screen dialog that offers ways to recover login details, with a dimmed backdrop and
 * a panel that slides up from the bottom. ForgotLoginInformationScreen manages the dialog window,
 * the insets and the entry animation. It passes every label, flag and callback unchanged to
 * ForgotLoginInformationContent. The content decides from the boolean flags which cards, headings
 * and links appear, and reports each choice back through the callbacks. Callbacks that take a
 * Context receive the one read at composition.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.DialogWindowProvider
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.compose.bar.CompactCoreTopBar
import com.brivitra.patientengagement.core.compose.bar.menu.CoreBarMenu
import com.brivitra.patientengagement.core.compose.button.CoreButton
import com.brivitra.patientengagement.core.ui.buttons.CoreButton.ButtonType
import com.brivitra.patientengagement.core.compose.button.icon.CoreCloseIconButton
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.InteractableCard
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

/**
 * Chooses sections from the flags. With isLiveOnMyChartCentral true, isMyChartCentral false and
 * both workflow flags true, it shows the ID section, the second heading and both recovery cards.
 * With isMyChartCentral true, it shows only the ID section and its card, plus the help button if
 * hasExtraSupportOptions is set. With both central flags false, only the workflow cards and the
 * help button can appear.
 */
@Composable
fun ForgotLoginInformationContent(
    usernameLabel: String,
    passwordLabel: String,
    canLaunchForgotUsernameWorkflow: Boolean,
    canLaunchForgotPasswordWorkflow: Boolean,
    hasExtraSupportOptions: Boolean,
    isLiveOnMyChartCentral: Boolean,
    isMyChartCentral: Boolean,
    onForgotEpicID: (Context) -> Unit,
    onForgotUsernameSelected: (Context) -> Unit,
    onForgotPasswordSelected: (Context) -> Unit,
    onExtraSupportSelected: () -> Unit,
    onMyChartCentralSupportSelected: () -> Unit,
    theme: IPETheme,
    modifier: Modifier = Modifier
) {
    // Read once here, so every card lambda passes the same composition Context to its callback
    // rather than looking one up at click time.
    val context = LocalContext.current

    // The caller's modifier carries the edge-to-edge and scaffold padding, so it is applied to
    // this outer Box and not to the scrolling column.
    Box(modifier = modifier.fillMaxSize()) {
        // Vertical scrolling keeps the lower cards and the help button reachable on short screens
        // and in landscape, where the 175dp image alone takes much of the height.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            // The image is decorative: a null description plus clearAndSetSemantics keeps it out
            // of the accessibility tree. The padding comes after size, so the 16dp top inset sits
            // inside the 175dp box and shrinks the drawn image.
            Image(
                painter = painterResource(id = R.drawable.lock),
                contentDescription = null,
                modifier = Modifier
                    .size(175.dp)
                    .padding(top = 16.dp)
                    .align(Alignment.CenterHorizontally)
                    .clearAndSetSemantics { }
            )

            MyChartText(
                text = stringResource(id = R.string.wp_login_forgot_login_info),
                fontRamp = FontRamp.H1,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterHorizontally)
            )

            // Always present; inside the ID section an extra 4dp spacer follows, giving 12dp in
            // total before that section.
            Spacer(modifier = Modifier.size(8.dp))

            // Either flag alone opens this section, so a central-only configuration still gets the
            // ID heading, the FAQ link and the ID card.
            if (isLiveOnMyChartCentral || isMyChartCentral) {
                Spacer(modifier = Modifier.size(4.dp))

                MyChartText(
                    segments = listOf(
                        MyChartTextSegment(
                            text = stringResource(id = R.string.wp_login_i_have_epic_id),
                            fontRamp = FontRamp.Body,
                            attributes = listOf(MyChartTextSegmentAttribute.BOLD),
                        )
                    ),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 4.dp, end = 24.dp, bottom = 4.dp)
                        .align(Alignment.Start)
                )

                // The same url value is formatted into the sentence and passed again as the
                // substring to style, so both uses must stay identical. The two empty-text
                // segments contribute only their font ramps.
                val url = stringResource(id = R.string.wp_login_mychart_central_faq_page)
                MyChartText(
                    segments = MyChartTextSegment.styleSubstringInText(
                        stringResource(R.string.wp_login_go_to_central_faq, url),
                        url,
                        MyChartTextSegment("", fontRamp = FontRamp.Subtle),
                        MyChartTextSegment("", fontRamp = FontRamp.Link)
                    ),
                    modifier = Modifier
                        .padding(start = 24.dp, end = 24.dp, bottom = 2.dp)
                        .align(Alignment.Start)
                        .clickable {
                            // The clickable modifier covers the whole text element, not just the
                            // styled url part, so a tap anywhere on the sentence fires the
                            // callback.
                            onMyChartCentralSupportSelected()
                        },
                )

                // Shown whenever the ID section is shown; the lambda forwards the captured Context
                // to onForgotEpicID.
                InteractableCard(
                    imageRes = R.drawable.heartkey_with_circle,
                    text = stringResource(R.string.wp_login_forgot_epic_id_password),
                    onSelected = { onForgotEpicID(context) },
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                        .fillMaxWidth()
                )

                // Don't show this text or the forgot username/password cards on MyChart Central
                if ((canLaunchForgotUsernameWorkflow || canLaunchForgotPasswordWorkflow) && !isMyChartCentral) {
                    // This heading appears only when at least one of the two cards below will also
                    // appear, because its condition is the OR of their two conditions. It only
                    // ever renders while the ID section is open.
                    Spacer(modifier = Modifier.size(32.dp))

                    MyChartText(
                        listOf(
                            MyChartTextSegment(
                                text = stringResource(R.string.wp_login_i_do_not_have_epic_id),
                                fontRamp = FontRamp.Body,
                                attributes = listOf(MyChartTextSegmentAttribute.BOLD),
                            )
                        ),
                        modifier = Modifier
                            .padding(horizontal = 24.dp)
                            .align(Alignment.Start)
                    )
                }
            }

            // Only show the forgot username card if this is not MyChart Central
            if (canLaunchForgotUsernameWorkflow && !isMyChartCentral) {
                // isBlank treats an empty or whitespace-only label as missing, so "" and "   "
                // both fall back to the default wording. Any other value is formatted into the
                // override string.
                val text = if (usernameLabel.isBlank()) {
                    stringResource(id = R.string.wp_login_recover_username_default)
                } else {
                    stringResource(id = R.string.wp_login_recover_username_override, usernameLabel)
                }

                InteractableCard(
                    imageRes = R.drawable.idcard,
                    text = text,
                    onSelected = { onForgotUsernameSelected(context) },
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                        .fillMaxWidth()
                )
            }

            // Only show the reset password card if this is not MyChart Central
            if (canLaunchForgotPasswordWorkflow && !isMyChartCentral) {
                // Same fallback rule as the username card: a blank passwordLabel selects the
                // default text, otherwise the label is formatted into the override string.
                val text = if (passwordLabel.isBlank()) {
                    stringResource(id = R.string.wp_login_reset_password_default)
                } else {
                    stringResource(id = R.string.wp_login_reset_password_override, passwordLabel)
                }

                InteractableCard(
                    imageRes = R.drawable.lockwithresetsymbol,
                    text = text,
                    onSelected = { onForgotPasswordSelected(context) },
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 8.dp)
                        .fillMaxWidth()
                )
            }

            // Independent of both central flags, so the help link can appear in every
            // configuration, including when no card is shown.
            if (hasExtraSupportOptions) {
                CoreButton(
                    onClick = onExtraSupportSelected,
                    modifier = Modifier
                        .padding(horizontal = 24.dp, vertical = 24.dp)
                        .align(Alignment.CenterHorizontally)
                        .fillMaxWidth(),
                    buttonType = ButtonType.LINK,
                    text = stringResource(id = R.string.wp_login_need_more_help),
                    theme = theme,
                )
            }
        }
    }
}

/**
 * Hosts the content in a Dialog and recreates it on orientation change. onDismiss is wired to both
 * the system dismiss request and the close icon in the top bar.
 */
@Composable
fun ForgotLoginInformationScreen(
    usernameLabel: String,
    passwordLabel: String,
    canLaunchForgotUsernameWorkflow: Boolean,
    canLaunchForgotPasswordWorkflow: Boolean,
    hasExtraSupportOptions: Boolean,
    isLiveOnMyChartCentral: Boolean,
    isMyChartCentral: Boolean,
    onForgotEpicID: (Context) -> Unit,
    onForgotUsernameSelected: (Context) -> Unit,
    onForgotPasswordSelected: (Context) -> Unit,
    onExtraSupportSelected: () -> Unit,
    onMyChartCentralSupportSelected: () -> Unit,
    theme: IPETheme,
    onDismiss: () -> Unit
) {
    // Recreate the dialog when the orientation changes
    key(LocalConfiguration.current.orientation) {
        // usePlatformDefaultWidth false lets the dialog span the full screen width.
        // decorFitsSystemWindows false draws it under the system bars, which is why the insets are
        // handled by hand below.
        Dialog(
            onDismissRequest = { onDismiss() },
            properties = DialogProperties(
                usePlatformDefaultWidth = false,
                decorFitsSystemWindows = false
            )
        ) {
            val view = LocalView.current
            // Walks the ContextWrapper chain from the view's context to the first Activity, and
            // takes the dialog window from the view's parent. Either may be null, and the
            // SideEffect then does nothing. Keyed on view, so the lookup reruns only when the view
            // changes.
            val (activityWindow, dialogWindow) = remember(view) {
                val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }
                    .firstOrNull { it is Activity } as? Activity
                activity?.window to (view.parent as? DialogWindowProvider)?.window
            }
            // A nonzero left or right navigation-bar inset means the bar sits at the side, as with
            // button navigation in landscape. These two flags steer the padding split further
            // down.
            val startNavBar = WindowInsets.navigationBars.getLeft(LocalDensity.current, LocalLayoutDirection.current) > 0
            val endNavBar = WindowInsets.navigationBars.getRight(LocalDensity.current, LocalLayoutDirection.current) > 0
            // Runs after every successful recomposition, so the copied attributes are applied
            // again each time rather than only once.
            SideEffect {
                // Give the dialog window the activity window's attributes while keeping its own window type
                if (activityWindow != null && dialogWindow != null) {
                    val params = WindowManager.LayoutParams()
                    params.copyFrom(activityWindow.attributes)
                    params.type = dialogWindow.attributes.type
                    // Assigning a new LayoutParams object pushes the copied attributes to the
                    // window manager for the dialog window.
                    dialogWindow.attributes = params
                }
            }

            // A half-transparent black layer fills the whole dialog behind the panel and acts as
            // the scrim.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f))
            ) {
                // visible starts false and is set true only after the first composition.
                // AnimatedVisibility therefore sees a false-to-true change and plays the slide-in;
                // starting at true would show the panel without animation.
                var visible by remember { mutableStateOf(false) }
                LaunchedEffect(Unit) { visible = true }
                // The offset lambdas return the panel's own full height, so it enters from just
                // below the bottom edge and would leave the same way, in 300ms each.
                AnimatedVisibility(
                    visible = visible,
                    modifier = Modifier.align(Alignment.BottomCenter),
                    enter = slideInVertically(animationSpec = tween(durationMillis = 300), initialOffsetY = { it }),
                    exit = slideOutVertically(animationSpec = tween(durationMillis = 300), targetOffsetY = { it })
                ) {
                    Box(modifier = Modifier.fillMaxWidth()) {
                        // With edge-to-edge enabled, side padding goes only on the edges that have
                        // a navigation bar, and top padding is never added. Otherwise
                        // systemBarsPadding pads every system bar.
                        val scaffoldModifier = if (SystemBarsUtils.isEdgeToEdgeEnabled()) {
                            SystemBarsUtils.addEdgeToEdgePadding(
                                Modifier,
                                addEdgeToEdgePaddingAtTheStart = startNavBar,
                                addEdgeToEdgePaddingAtTheTop = false,
                                addEdgeToEdgePaddingAtTheEnd = endNavBar
                            )
                        } else {
                            Modifier.systemBarsPadding()
                        }

                        // The content receives the inverted start and end flags plus the
                        // Scaffold's paddingValues. For example, with a bar only on the right, the
                        // Scaffold is given the end flag and the content the start flag.
                        Scaffold(
                            modifier = scaffoldModifier,
                            topBar = {
                                CompactCoreTopBar(
                                    title = "",
                                    actions = {
                                        CoreCloseIconButton(onClick = { onDismiss() })
                                        CoreBarMenu { }
                                    },
                                    theme = theme
                                )
                            }
                        ) { paddingValues ->
                            ForgotLoginInformationContent(
                                usernameLabel = usernameLabel,
                                passwordLabel = passwordLabel,
                                canLaunchForgotUsernameWorkflow = canLaunchForgotUsernameWorkflow,
                                canLaunchForgotPasswordWorkflow = canLaunchForgotPasswordWorkflow,
                                hasExtraSupportOptions = hasExtraSupportOptions,
                                isLiveOnMyChartCentral = isLiveOnMyChartCentral,
                                isMyChartCentral = isMyChartCentral,
                                onExtraSupportSelected = onExtraSupportSelected,
                                onForgotPasswordSelected = onForgotPasswordSelected,
                                onForgotUsernameSelected = onForgotUsernameSelected,
                                onForgotEpicID = onForgotEpicID,
                                onMyChartCentralSupportSelected = onMyChartCentralSupportSelected,
                                theme = theme,
                                modifier = SystemBarsUtils.addEdgeToEdgePadding(
                                    Modifier.background(Color.Transparent),
                                    addEdgeToEdgePaddingAtTheStart = !startNavBar,
                                    addEdgeToEdgePaddingAtTheTop = false,
                                    addEdgeToEdgePaddingAtTheEnd = !endNavBar
                                ).padding(paddingValues)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This flag set reaches every element: the ID section, the second heading, both cards with default
 * wording (empty labels) and the help button.
 */
@Preview
@Composable
fun PreviewForgotLoginInformation() {
    // Renders the content alone, without the dialog, window attribute copying, scrim or slide
    // animation.
    ForgotLoginInformationContent(
        usernameLabel = "",
        passwordLabel = "",
        canLaunchForgotUsernameWorkflow = true,
        canLaunchForgotPasswordWorkflow = true,
        hasExtraSupportOptions = true,
        isLiveOnMyChartCentral = true,
        isMyChartCentral = false,
        onExtraSupportSelected = {},
        onForgotPasswordSelected = {},
        onForgotUsernameSelected = {},
        onForgotEpicID = {},
        theme = PreviewTheme,
        onMyChartCentralSupportSelected = { }
    )
}
