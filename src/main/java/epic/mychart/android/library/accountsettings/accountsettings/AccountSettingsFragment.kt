/*
 * Hosts the account settings screen in Compose. A lazily built AccountSettingsModel supplies
 * sections of settings, and AccountSettingsView walks them down through AccountSettingsGroupView
 * and AccountSettingEntryView to a trailing widget chosen by each setting's type. Taps on rows and
 * section captions call back into the setting objects with this fragment, which can start
 * activities through launchForResult and receive the ActivityResult on its single stored listener.
 * Four local broadcast receivers, registered in onCreate and removed in onDestroy, pass
 * app-foreground, push registration, push status and refresh events into the model. onResume
 * reloads settings once after setPendingRefresh(true), and updates the model's loading flag on
 * every resume.
 */
package epic.mychart.android.library.accountsettings.accountsettings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.MyChartCard
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.compose.MyChartToggleSwitch
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import epic.mychart.android.library.R
import epic.mychart.android.library.accountsettings.accountsettings.settings.AccountSettingsItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.BaseToggleSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.MyChartCentralJumpSettingItem
import epic.mychart.android.library.accountsettings.accountsettings.settings.PushNotificationSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.PushNotificationsSetting
import epic.mychart.android.library.accountsettings.accountsettings.settings.SettingsSection
import epic.mychart.android.library.accountsettings.accountsettings.settings.TitledSettingsItem
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.springboard.BaseFeatureType

/**
 * Compose implementation of the Account Settings page.
 */
class AccountSettingsFragment : ComposableHostComponentFragment() {

    /**
     * The model is built once, on first read, with false as its first argument and the fragment's
     * context. A read made while the fragment has no context yields null, and lazy keeps that
     * first result. Every reader below uses a safe call, so a null model means nothing is drawn
     * and no broadcast is forwarded.
     */
    private val viewModel: AccountSettingsModel? by lazy {
        context?.let { AccountSettingsModel(false, it) }
    }

    /**
     * Each factory builds a fresh fragment, attaches its arguments Bundle, and hands the fragment
     * to ComponentActivity.makeIntent, which produces the Intent the caller starts.
     */
    companion object {
        /*
         * Creation Intents
         */

        /**
         * Returns an [Intent] which launches the Account Settings screen.
         */
        @JvmStatic
        fun makeIntent(context: Context): Intent = makeIntentWithPassword(context, null)

        /**
         * Creates an Intent to launch the account settings page, passing along a verified password when one is given.
         */
        fun makeIntentWithPassword(context: Context, verifiedPassword: String?): Intent = ComponentActivity.makeIntent(
            context,
            AccountSettingsFragment().apply {
                // When verifiedPassword is null the Bundle stays empty, so makeIntent and
                // makeIntentWithPassword(context, null) yield the same arguments.
                arguments = Bundle().apply {
                    // The password is stored as a string under the plain key
                    // EXTRA_VERIFIED_PASSWORD, and only when it is non-null.
                    verifiedPassword?.let { putString("EXTRA_VERIFIED_PASSWORD", it) }
                }
            }
        )

        /**
         * Creates an Intent which launches the account settings page and asks it to open the passcode page
         * immediately.
         */
        @JvmStatic
        fun makePasscodeIntent(context: Context): Intent = ComponentActivity.makeIntent(
            context,
            AccountSettingsFragment().apply {
                // Unlike the password factory, this one always puts an entry in the Bundle, so
                // these arguments are never empty.
                arguments = Bundle().apply {
                    // The flag goes in as a boolean under EXTRA_OPEN_PASSCODE_IMMEDIATELY and is
                    // always true when it is present.
                    putBoolean("EXTRA_OPEN_PASSCODE_IMMEDIATELY", true)
                }
            }
        )
    }

    //region Private
    /**
     * Flag indicating whether we should refresh when the fragment is resumed.
     */
    private var pendingRefresh = false

    /**
     * Reference to an active activity result listener that should be triggered when results are received for a
     * launched activity.
     */
    private var activityResultListener: ((result: ActivityResult) -> Unit)? = null

    /**
     * An activity launcher which can be used to start an activity for result using a handler within the fragment.
     */
    private val activityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        activityResultListener?.invoke(result)
    }
    //endregion

    //region Broadcast Receivers
    /**
     * Listener on the application-foregrounded broadcast from the application.
     */
    private val appForegroundedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Each section is searched on its own, so a push setting in every section is refreshed,
        // but only the first one found within any single section.
        override fun onReceive(context: Context, intent: Intent) {
            // Sections come from the model at the moment the broadcast arrives, so a reload that
            // has replaced them is picked up without registering the receiver again.
            viewModel?.sections?.forEach { section ->
                val pushSetting = section.settings.filterIsInstance<PushNotificationSetting>().firstOrNull()
                // refreshOnResume receives the broadcast's context rather than the fragment, so
                // this call does not need the fragment to be attached.
                pushSetting?.refreshOnResume(context)
            }
        }
    }
    /**
     * Listener on the push notification registration broadcast from MyChart.
     */
    private val pushNotificationReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Handles a finished push registration in two steps: it may show a failure toast, and then
        // it hands the same intent to every push setting.
        override fun onReceive(context: Context, intent: Intent) {
            intent.run {
                // A toast appears only when the result extra is present and false. A broadcast
                // that lacks the extra shows no toast but still reaches the settings below.
                if (hasExtra("RegistrationIntentService#EXTRA_PUSH_NOTIFICATION_REGISTRATION_RESULT") &&
                        !getBooleanExtra(
                            "RegistrationIntentService#EXTRA_PUSH_NOTIFICATION_REGISTRATION_RESULT",
                            false)) {
                    // The toast is shown before the settings handle the result, so the message
                    // appears even if no PushNotificationSetting exists in any section.
                    Toast.makeText(
                        context,
                        R.string.wp_account_settings_push_registration_failed_message,
                        Toast.LENGTH_SHORT).show()
                }
            }

            // This receiver walks every setting in every section, so each PushNotificationSetting
            // gets the result. The foreground receiver above stops at the first one per section.
            viewModel?.sections?.forEach { section ->
                for (setting in section.settings) {
                    if (setting is PushNotificationSetting) {
                        // The raw intent is passed through, so each setting reads the registration
                        // extras itself.
                        setting.handleRegistrationResult(context, intent)
                    }
                }
            }
        }
    }

    /**
     * Listener on the push notification status-changed broadcast from MyChart.
     */
    private val pushNotificationStatusChangedReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Forwards the status-change intent as if it were an activity result, reaching the first
        // PushNotificationsSetting in each section.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel?.sections?.forEach { section ->
                val statusSetting = section.settings.filterIsInstance<PushNotificationsSetting>().firstOrNull()
                // The fragment itself is passed, which lets the setting call back into it, for
                // example through launchForResult or setPendingRefresh.
                statusSetting?.onActivityResult(this@AccountSettingsFragment, intent)
            }
        }
    }

    /**
     * Listener on the refresh broadcast from MyChart.
     */
    private val refreshAccountSettingsReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Reloads straight away while the fragment exists, even when it is not resumed. This
        // differs from setPendingRefresh, which waits for the next onResume.
        override fun onReceive(context: Context, intent: Intent) {
            viewModel?.reloadSettings(context = context)
        }
    }
    //endregion

    /**
     * Sets a flag used during lifecycle cycling to perform a refresh.
     */
    fun setPendingRefresh(pendingRefresh: Boolean) {
        // A true value makes the next onResume reload the settings once and then clear the flag.
        // Setting it to false cancels a reload that has not yet run.
        this.pendingRefresh = pendingRefresh
    }

    /**
     * Launches an activity which can trigger a result callback.
     */
    fun launchForResult(intent: Intent, listener: ((result: ActivityResult) -> Unit)) {
        // There is only one listener slot, so a second launch replaces the first callback. The
        // listener is not cleared after it fires and stays until the next launch.
        activityResultListener = listener
        // The launcher was registered when the fragment was constructed, as the Activity Result
        // API requires, so launching here at any later point is allowed.
        activityLauncher.launch(intent)
    }

    /**
     * Triggers rendering of the account settings view.
     */
    @Composable
    fun AccountSettingsView(viewModel: AccountSettingsModel, topSafeAreaPadding: Float) {
        // Inside this block the bare state names (sections, isLoadingState, busyState,
        // showLoadingState, isPreview) are read from the model passed in, not from the fragment's
        // lazy field.
        with(viewModel) {
            // The box stacks the scrolling content underneath an optional full-screen overlay,
            // with the branded background colour behind both.
            Box(
                modifier = Modifier
                    .then(
                        Modifier
                            .fillMaxWidth()
                            .fillMaxHeight()
                            .background(
                                color = Color(
                                    PEThemeProvider.currentTheme
                                        .getBrandedColor(LocalContext.current, IPETheme.BrandedColor.BACKGROUND_COLOR)
                                )
                            )
                    )
            ) {
                // The scroll state comes from expandBasedOnColumn(), and the 12 dp by 8 dp padding
                // is applied outside the scroll region.
                Column(
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 8.dp)
                        .verticalScroll(expandBasedOnColumn())
                ) {
                    // The top safe-area padding arrives as a Float and is turned into dp directly,
                    // so the content starts below whatever the host reserves at the top.
                    Spacer(modifier = Modifier.height(topSafeAreaPadding.dp))

                    // Sections are drawn only while isLoadingState is true. When it is false the
                    // column holds just the two spacers, and the spinner overlay below is shown
                    // instead.
                    if (isLoadingState.value) {
                        // indexPosition counts only the sections actually drawn, so the gap goes
                        // between visible sections. For example, with A hidden and B and C shown,
                        // the only 28 dp gap sits before C.
                        var indexPosition = 0
                        sections.forEach { section ->
                            if (isPreview || section.enabledState.value) {
                                if (indexPosition > 0) {
                                    Spacer(modifier = Modifier.height(28.dp))
                                }
                                // this@with passes the same model down, so the group and its rows
                                // read the same busy and preview state as this view.
                                AccountSettingsGroupView(viewModel = this@with, groupData = section)
                                indexPosition++
                            }
                        }
                    }

                    // The trailing 16 dp keeps the last card clear of the bottom edge when the
                    // page is scrolled to the end.
                    Spacer(modifier = Modifier.height(16.dp))
                }

                // The overlay covers three cases. When busy is true and the other two flags are in
                // their normal state (showLoading false, isLoading true), its alpha is 0, so it is
                // invisible but still takes every touch.
                if (showLoadingState.value || busyState.value || !isLoadingState.value) {
                    val fillMod = Modifier.fillMaxSize()
                    // The screen dims to 30% black while showLoading is true or isLoading is
                    // false. A busy state alone leaves it fully transparent.
                    val alpha = if (showLoadingState.value || !isLoadingState.value) 0.3f else 0.0f
                    val disableClicks = Color.Black
                        .copy(alpha = alpha)
                    // Dims the page and swallows touches while busy or loading
                    val backgroundModifier = fillMod
                        .background(color = disableClicks)
                        .pointerInput(Unit) {}

                    // This Box fills the whole screen and is drawn after the column, so it sits on
                    // top and takes every tap before the rows beneath it.
                    Box(
                        modifier = backgroundModifier,
                        contentAlignment = Alignment.Center
                    ) {
                        // The spinner shows only when isLoadingState is false. With
                        // showLoadingState true and isLoadingState true the page dims without a
                        // spinner.
                        if (!isLoadingState.value) {
                            CircularProgressIndicator(
                                color = Color(
                                    PEThemeProvider.currentTheme
                                        .getBrandedColor(LocalContext.current, IPETheme.BrandedColor.TINT_COLOR)
                                )
                            )
                        }
                    }
                }
            }
        }
    }


    /**
     * Renders a group of account setting entries.
     */
    @Composable
    private fun AccountSettingsGroupView(viewModel: AccountSettingsModel, groupData: SettingsSection) {
        // Draws the optional header, then the optional tappable caption, then one card that holds
        // the section's visible rows.
        Column {
            // Sections with a null header start directly with the caption or the card. The header
            // is marked as a heading for accessibility navigation.
            if (groupData.header != null) {
                MyChartText(
                    text = groupData.header,
                    modifier = Modifier
                        .semantics { heading() },
                    fontRamp = FontRamp.H3
                )
            }

            // No caption is drawn when the section has no description.
            val caption = groupData.descriptionState.value
            // The caption is read from state, so it can appear or disappear on recomposition when
            // the section updates its description.
            if (caption != null) {
                // The caption is tappable only when the section has a listener and the model is
                // not busy. It is compared with false explicitly, so only a false busy value
                // enables it.
                val canSelect = groupData.listener != null &&
                        viewModel.busyState.value == false
                // The section listener receives both the model and this fragment, so it can change
                // model state or launch screens.
                val onTitleTapListener: () -> Unit = {
                    groupData.listener?.invoke(viewModel, this@AccountSettingsFragment)
                }
                MyChartText(
                    segments = caption,
                    modifier = Modifier.clickable(
                        enabled = canSelect,
                        onClick = onTitleTapListener
                    )
                )
            }
            // The positional false is passed straight to MyChartCard. Rows are placed with zero
            // spacing, so the 1 dp dividers are the only separation between them.
            MyChartCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 12.dp),
                false
            ) {
                // Arrangement.spacedBy(0.dp) keeps the rows flush against each other, which leaves
                // the 1 dp dividers as the only separators.
                Column(
                    verticalArrangement = Arrangement.spacedBy(0.dp)
                ) {
                    // As with sections, only rows that are drawn advance the counter, so a hidden
                    // first row does not leave a divider at the top of the card.
                    var indexPosition = 0
                    // A row is drawn when the model is in preview or the setting's statusTextState
                    // is true. Both checks are read on every recomposition.
                    groupData.settings.forEach { entry ->
                        if (viewModel.isPreview || entry.statusTextState.value) {
                            if (indexPosition > 0) {
                                Spacer(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .background(Color.LightGray)
                                        .fillMaxWidth()
                                )
                            }

                            // An in-progress row gets a 20% grey wash behind its padding. Its text
                            // is greyed and its trailing arrow hidden further down.
                            val indicatorMod = if (entry.inProgress) {
                                Modifier.background(Color.Gray.copy(alpha = 0.2f))
                            } else {
                                Modifier
                            }

                            // indicatorMod is applied before the padding, so the grey wash covers
                            // the padded area as well as the content.
                            AccountSettingEntryView(
                                modifier = Modifier
                                    .then(indicatorMod)
                                    .padding(horizontal = 12.dp, vertical = 8.dp),
                                entryData = entry)
                            // The counter is incremented only after a row is drawn, which keeps
                            // the divider check in step with the visible rows.
                            indexPosition++
                        }
                    }
                }
            }
        }
    }

    /**
     * Renders an account-setting entry.
     */
    @Composable
    private fun AccountSettingEntryView(modifier: Modifier, entryData: AccountSettingsItem) {
        // The interaction source is remembered so it survives recomposition. It is given only to
        // the indication modifier below.
        val interactionSource = remember { MutableInteractionSource() }
        // A single-line row (no description and no subtitle) is centred vertically. Any extra line
        // makes the row align to the top so the text stacks downward.
        val verticalAlignment = if (entryData.descriptionState.value == null && entryData.subtitleState.value == null) {
            Alignment.CenterVertically
        } else {
            Alignment.Top
        }
        // IntrinsicSize.Max lets the side columns use fillMaxHeight and match the text column,
        // while heightIn keeps each row at least 52 dp tall.
        Row(
            modifier = modifier
                .height(IntrinsicSize.Max)
                .heightIn(min = 52.dp)
                .padding(top = 6.dp, bottom = 6.dp)
                .clickable(
                    enabled = this.viewModel?.busyState?.value?.not() ?: false,
                    onClickLabel = if (entryData is BaseToggleSetting &&
                        !entryData.selfSubmittedState.value) {
                        // This label is announced only for toggles that do not submit themselves,
                        // since tapping such a row leads to another page instead of flipping the
                        // value.
                        stringResource(R.string.wp_account_settings_toggle_new_page_ax_android)
                    } else {
                        // Other rows get no custom click label, so accessibility services use
                        // their default wording.
                        null
                    },
                    onClick = {
                        entryData.onClick(this)
                    }
                )
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = Color(
                            PEThemeProvider.currentTheme
                                .getBrandedColor(LocalContext.current, IPETheme.BrandedColor.TINT_COLOR)
                        )
                    )
                )
                .semantics(mergeDescendants = true) {

                }
                .then(
                    if (entryData is BaseToggleSetting) {
                        // Both this toggleable and the clickable above call entryData.onClick with
                        // the fragment. The row's toggle role comes from here, and the change
                        // itself is left to the setting.
                        Modifier.toggleable(
                            value = entryData.toggleState.value,
                            enabled = viewModel?.busyState?.value?.not() ?: false,
                            onValueChange = {
                                entryData.onClick(this)
                            }
                        )
                    } else {
                        // Rows that are not toggles add nothing here, so they only keep the plain
                        // click behaviour from above.
                        Modifier
                    }
                )
                .clearAndSetSemantics {
                    // clearAndSetSemantics drops the merged child semantics and replaces them with
                    // one built description, so a screen reader reads the row as a single item.
                    contentDescription = entryData.accessibilityDescription(requireContext())
                },
            verticalAlignment = verticalAlignment) {
            // Only MyChartCentralJumpSettingItem rows get a leading 40 dp image column, with a
            // weighted spacer that pins the image to the top.
            if (entryData is MyChartCentralJumpSettingItem) {
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .padding(4.dp)
                        .widthIn(min = 48.dp),
                    horizontalAlignment = Alignment.Start
                )
                {
                    Image(
                        painter = painterResource(id = R.drawable.mychart_central_pink_circle),
                        modifier = Modifier
                            .size(width = 40.dp, height = 40.dp),
                        contentDescription = null
                    )
                    // The weighted spacer takes up the leftover height, so the image stays at the
                    // top even when the text column is taller.
                    Spacer(modifier = Modifier.weight(1.0f))
                }

            }

            // The text column takes all the width the leading and trailing columns leave, so long
            // titles wrap instead of pushing the trailing widget off the row.
            Column(modifier = Modifier.weight(1.0f)) {
                // An in-progress row greys its title. A null override keeps the colour from the
                // theme.
                MyChartText(
                    segments = listOf(
                        MyChartTextSegment(
                            entryData.titleState.value,
                            fontRamp = FontRamp.Body,
                            overrideColor = if (entryData.inProgress) {
                                Color.Gray.toArgb()
                            } else {
                                null
                            }
                        )
                    )
                )

                // The subtitle is drawn bold in the Subtle ramp, 8 dp below the title, and only
                // when it is present.
                val caption = entryData.subtitleState.value
                if (caption != null) {
                    MyChartText(
                        segments = listOf(
                            MyChartTextSegment(
                                caption,
                                fontRamp = FontRamp.Subtle,
                                attributes = listOf(MyChartTextSegmentAttribute.BOLD),
                                overrideColor = if (entryData.inProgress) {
                                    Color.Gray.toArgb()
                                } else {
                                    null
                                }
                            )
                        ),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }

                // The description follows the subtitle in the same Subtle ramp but is not bold,
                // and it is omitted when null.
                val describe = entryData.descriptionState.value
                if (describe != null) {
                    MyChartText(
                        segments = listOf(
                            MyChartTextSegment(
                                describe,
                                fontRamp = FontRamp.Subtle,
                                overrideColor = if (entryData.inProgress) {
                                    Color.Gray.toArgb()
                                } else {
                                    null
                                }
                            )
                        ),
                        modifier = Modifier.padding(top = 8.dp)
                    )
                }
            }

            // The trailing column is at least 48 dp wide and aligns its content to the end. Its
            // content depends on the setting's type.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(start = 16.dp, end = 4.dp)
                    .widthIn(min = 48.dp),
                horizontalAlignment = Alignment.End)
            {
                // The jump check must come first. ShowJumpDetailEntry takes a TitledSettingsItem,
                // so a jump item is also a TitledSettingsItem and would otherwise get the plain
                // arrow.
                if (entryData is MyChartCentralJumpSettingItem) {
                    ShowJumpDetailEntry(entryData)
                } else if (entryData is TitledSettingsItem) {
                    ShowButtonDetailEntry(entryData)
                } else if (entryData is BaseToggleSetting) {
                    // A setting of none of these three types leaves the trailing column empty.
                    ShowToggleDetailEntry(entryData)
                }
            }
        }
    }

    /**
     * Builds the accessibility description read for an account-setting entry.
     */
    private fun AccountSettingsItem.accessibilityDescription(context: Context): String {
        // The parts are joined by newlines in a fixed order: title, locked note, on/off, subtitle,
        // description, external-jump note, central-jump note. For example, a toggle that is on
        // with subtitle S reads "title\non\nS".
        val builder = StringBuilder()
        builder.append(titleState.value)
        // The locked text is added whenever the item is in progress, the same state that greys the
        // row visually.
        if (inProgress) {
            builder.append("\n")
            builder.append(context.getString(R.string.wp_account_settings_locked))
        }
        // Any BaseToggleSetting announces its current on or off state, whether or not it submits
        // itself.
        if (this is BaseToggleSetting) {
            builder.append("\n")
            builder.append(
                context.getString(
                    if (toggleState.value) {
                        R.string.wp_account_settings_toggle_on_ax
                    } else {
                        R.string.wp_account_settings_toggle_off_ax
                    }
                )
            )
        }
        val subtitle = subtitleState.value
        if (subtitle != null) {
            builder.append("\n")
            builder.append(subtitle)
        }
        val description = descriptionState.value
        if (description != null) {
            builder.append("\n")
            builder.append(description)
        }
        // Toggles in the fallback state announce that they jump out to another app, naming the
        // application display name returned by getApplicationApi().
        if (this is BaseToggleSetting && fallbackState.value) {
            builder.append("\n")
            builder.append(
                context.getString(
                    R.string.wp_account_settings_toggle_external_jump_ax,
                    getApplicationApi()?.getAppDisplayName(context)
                )
            )
        }
        // A central-jump item adds its own button description, since its leading image has no
        // content description.
        if (this is MyChartCentralJumpSettingItem) {
            builder.append("\n")
            builder.append(context.getString(R.string.wp_account_settings_mychart_central_jump_button_ax_description))
        }
        return builder.toString()
    }

    /**
     * Show detail information about a jump setting.
     */
    @Composable
    private fun ColumnScope.ShowJumpDetailEntry(entryData: TitledSettingsItem) {
        // The equal-weight spacers above and below centre the 28 dp icon vertically within the
        // full row height.
        Spacer(modifier = Modifier.weight(1.0f))
        // Alpha 0 hides the icon while the item is in progress but keeps its space, so the row
        // layout does not shift.
        Image(
            painter = painterResource(id = R.drawable.box_with_outward_arrow),
            modifier = Modifier.size(width = 28.dp, height = 28.dp),
            contentDescription = null,
            alpha = if (entryData.inProgress) 0.0f else 1.0f,
            colorFilter = ColorFilter.tint(Color.Gray)
        )

        Spacer(modifier = Modifier.weight(1.0f))
    }

    /**
     * Show detail information about a button-based setting.
     */
    @Composable
    private fun ColumnScope.ShowButtonDetailEntry(entryData: TitledSettingsItem) {
        // This uses the same centring and hiding pattern as the jump entry, with the small right
        // arrow in place of the outward-box icon.
        Spacer(modifier = Modifier.weight(1.0f))
        Image(
            painter = painterResource(id = R.drawable.arrowrightsmall),
            modifier = Modifier.size(width = 28.dp, height = 28.dp),
            contentDescription = null,
            alpha = if (entryData.inProgress) 0.0f else 1.0f,
            colorFilter = ColorFilter.tint(Color.Gray)
        )
        Spacer(modifier = Modifier.weight(1.0f))
    }

    /**
     * Show detail information about a toggle-based setting.
     */
    @Composable
    private fun ColumnScope.ShowToggleDetailEntry(entryData: BaseToggleSetting) {
        // Self-submitting toggles show a switch. The others show an on/off status with an arrow,
        // since tapping them opens another page.
        if (entryData.selfSubmittedState.value) {
            // The leading spacer is added only for single-line rows, which centres the switch.
            // With extra lines the switch sits at the top and the trailing spacer takes the
            // remaining height.
            if (entryData.descriptionState.value == null &&
                entryData.subtitleState.value == null)
            {
                Spacer(modifier = Modifier.weight(1.0f))
            }

            // The switch only displays toggleState and takes no change callback here. Taps reach
            // the setting through the row's clickable and toggleable handlers.
            MyChartToggleSwitch(
                context = LocalContext.current,
                checked = entryData.toggleState.value,
                theme = PEThemeProvider.currentTheme
            )

            Spacer(modifier = Modifier.weight(1.0f))
        } else {
            // The on state draws a white checkmark in a positive-colour circle next to bold "on"
            // text in the positive colour. Both the text colour and the arrow turn grey or hidden
            // while in progress.
            if (entryData.toggleState.value) {
                Row (
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Image(
                        painter = painterResource(id = R.drawable.wp_checkmark),
                        contentDescription = null,
                        modifier = Modifier
                            .size(width = 28.dp, height = 28.dp)
                            .padding(4.dp)
                            .background(
                                color = Color(
                                    PEThemeProvider.currentTheme
                                        .getBrandedColor(LocalContext.current, IPETheme.BrandedColor.POSITIVE_SEMANTIC_COLOR)
                                ),
                                shape = CircleShape
                            ),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                    MyChartText(
                        segments = listOf(
                            MyChartTextSegment(
                                LocalContext.current.getString(R.string.wp_account_settings_toggle_on),
                                fontRamp = FontRamp.Subtle,
                                attributes = listOf(MyChartTextSegmentAttribute.BOLD),
                                overrideColor = if (entryData.inProgress) {
                                    Color.Gray.toArgb()
                                } else {
                                    PEThemeProvider.currentTheme
                                        .getBrandedColor(
                                            LocalContext.current,
                                            IPETheme.BrandedColor.POSITIVE_SEMANTIC_COLOR
                                        )
                                }
                            )
                        )
                    )
                }

            } else {
                // The off state is plain Subtle text with no icon, padded 8 dp from the top, and
                // greyed while in progress.
                val value = LocalContext.current.getString(R.string.wp_account_settings_toggle_off)
                val color = if (entryData.inProgress) {
                    Color.Gray.toArgb()
                } else {
                    null
                }
                MyChartText(
                    segments = listOf(
                        MyChartTextSegment(
                            value,
                            fontRamp = FontRamp.Subtle,
                            overrideColor = color
                        )
                    ),
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            // The spacers around the arrow centre it within the height left below the status text.
            Spacer(modifier = Modifier.weight(1.0f))
            // Fallback toggles show the outward-box icon, the same one used by jump entries. Other
            // toggles show the small right arrow.
            Image(
                painter = painterResource(
                    id = if (entryData.fallbackState.value) {
                        R.drawable.box_with_outward_arrow
                    } else {
                        R.drawable.arrowrightsmall
                    }
                ),
                modifier = Modifier.size(width = 28.dp, height = 28.dp),
                contentDescription = null,
                alpha = if (entryData.inProgress) 0.0f else 1.0f,
                colorFilter = ColorFilter.tint(Color.Gray)
            )

            Spacer(modifier = Modifier.weight(1.0f))
        }
    }



    /**
     * The screen hides the close button and shows the user info in the navigation bar.
     */
    override fun shouldShowCloseButton() = false

    override fun shouldShowUserInfoInNavBar() = true

    @Composable
    override fun getTitle(): String {
        // The title is the ACCOUNT_SETTINGS feature name resolved from the current composition's
        // context, so it follows the app's localisation.
        return BaseFeatureType.ACCOUNT_SETTINGS.getName(LocalContext.current)
    }

    @Composable
    override fun ComposableContent(topSafeAreaPadding: Float) {
        // When the lazy model is null nothing is composed, so the page stays empty apart from what
        // the host draws.
        viewModel?.run {
            AccountSettingsView(viewModel = viewModel as AccountSettingsModel, topSafeAreaPadding = topSafeAreaPadding)
        }
    }

    /**
     * Receivers are registered in onCreate and live until onDestroy, so they keep updating the
     * model while the fragment is stopped but not destroyed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each receiver is tied to a single action string, and each one has a matching unregister
        // call in onDestroy.
        requireContext().also {
            // The foreground receiver refreshes the push settings whenever the app returns to the
            // foreground.
            BroadcastManager.registerLocalReceiver(
                it,
                appForegroundedReceiver,
                "com.brivitra.patientengagement.application.broadcast.IApplicationComponentAPI#ACTION_APP_FOREGROUNDED"
            )
            // The registration-complete receiver is the one that may show a failure toast and
            // hands results to every push setting.
            BroadcastManager.registerLocalReceiver(
                it,
                pushNotificationReceiver,
                "epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_REGISTRATION_COMPLETE"
            )
            // The refresh action calls reloadSettings straight away, with no pending flag
            // involved.
            BroadcastManager.registerLocalReceiver(
                it,
                refreshAccountSettingsReceiver,
                "epic.mychart.android.library.broadcast.IMyChartRefComponentAPI#ACTION_REFRESH_ACCOUNT_SETTINGS"
            )
            // The status-changed receiver passes the intent to the first PushNotificationsSetting
            // in each section as if it were an activity result.
            BroadcastManager.registerLocalReceiver(
                it,
                pushNotificationStatusChangedReceiver,
                "epic.mychart.android.library.broadcast.RegistrationIntentService#ACTION_PUSH_NOTIFICATION_STATUS_CHANGED"
            )
        }
    }

    /**
     * onDestroy unregisters the same four receivers registered in onCreate. A receiver added to
     * one method must also be added to the other.
     */
    override fun onDestroy() {
        super.onDestroy()

        // requireContext() is used here, so this step relies on the fragment still having a
        // context when onDestroy runs.
        requireContext().also {
            BroadcastManager.unregisterReceiver(it, pushNotificationReceiver)
            BroadcastManager.unregisterReceiver(it, pushNotificationStatusChangedReceiver)
            BroadcastManager.unregisterReceiver(it, refreshAccountSettingsReceiver)
            BroadcastManager.unregisterReceiver(it, appForegroundedReceiver)
        }
    }

    override fun onResume() {
        super.onResume()

        // The flag is cleared before the reload, so the reload runs once per
        // setPendingRefresh(true) even if the fragment resumes again.
        if (pendingRefresh) {
            pendingRefresh = false
            viewModel?.reloadSettings(context = requireContext())
        }
        // The loading flag is updated on every resume, whether or not a reload ran, and it drives
        // the overlay and spinner in AccountSettingsView.
        viewModel?.updateLoadingFlag()
    }
}
