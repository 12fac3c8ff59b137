package com.brivitra.patientengagement.core.compose.bar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.MyChartActivityTitleText
import com.brivitra.patientengagement.core.compose.image.EpicOrgBarLogo
import com.brivitra.patientengagement.core.compose.image.PersonPhoto
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

/**
 * Render a top bar to be used consistently in page headers and similar. A non-zero expandedAmount shows the expanded
 * second row of the bar, faded in by that amount.
 */
@Composable
fun CoreTopBar(modifier: Modifier = Modifier,
               title: String? = null,
               expandedAmount: Float = 1f,
               actions: @Composable RowScope.() -> Unit,
               forcePerson: IPEPerson? = null,
               theme: IPETheme? = null,
               customWindowInsets: WindowInsetsCompat? = null) {
    // expandedAmount defaults to 1f, so callers that omit it get the fully expanded bar.
    BaseCoreTopBar(modifier, title, true, expandedAmount, actions, forcePerson, theme, customWindowInsets)
}

/**
 * Render a compact [CoreTopBar] that never expands. Its single row shows the title with the user photo.
 */
@Composable
fun CompactCoreTopBar(modifier: Modifier = Modifier,
                      title: String? = null,
                      actions: @Composable RowScope.() -> Unit,
                      forcePerson: IPEPerson? = null,
                      theme: IPETheme? = null,
                      customWindowInsets: WindowInsetsCompat? = null) {
    // With canExpand false and zero expansion, row 2 is never composed and row 1 always shows the
    // title rather than the logo.
    BaseCoreTopBar(modifier, title, canExpand = false, expandedAmount = 0f, actions, forcePerson, theme, customWindowInsets)
}

/**
 * Render a top bar to be used consistently in page headers and similar
 */
@Composable
private fun BaseCoreTopBar(modifier: Modifier = Modifier,
                           title: String? = null,
                           canExpand: Boolean,
                           expandedAmount : Float = 1f,
                           actions: @Composable RowScope.() -> Unit,
                           forcePerson: IPEPerson? = null,
                           theme: IPETheme? = null,
                           customWindowInsets: WindowInsetsCompat? = null) {

    // An explicit theme takes precedence over the current provider theme for every colour in the
    // bar.
    val finalTheme = theme ?: PEThemeProvider.currentTheme

    val refApi = refApi
    // A null ref API counts as not hiding the toolbar, so expansion is blocked only when
    // shouldHideToolBar() returns true.
    val canExpandValue = canExpand && refApi?.shouldHideToolBar() != true

    val statusBarColor = finalTheme.getBrandedColor(IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR)
    // The status-bar tint is applied again on every composition of the bar.
    SystemBarsUtils.ApplyColorToSystemBars(statusBarColor)

    Column {
        // The spacer only gets height when drawing edge to edge. Custom insets win over the
        // system-bar inset, and their top value is in pixels, so it is converted to dp; 150 px at
        // density 2 gives 75 dp.
        val statusBarOffset = if (SystemBarsUtils.isEdgeToEdgeEnabled()) {
            val density = LocalDensity.current
            customWindowInsets?.getInsets(WindowInsetsCompat.Type.statusBars())?.let {
                with(density) { it.top.toDp() }
            } ?: WindowInsets.systemBars.asPaddingValues().calculateTopPadding()
        } else {
            0.dp
        }
        // This paints the status-bar colour behind the status-bar area, so the bar colour reaches
        // the top edge of the screen.
        Spacer(modifier = modifier
            .background(statusBarColor)
            .fillMaxWidth()
            .height(statusBarOffset)
        )

        Box(modifier = with(SystemBarsUtils) {
            modifier.addEdgeToEdgePadding(customWindowInsets, false, false, false, false)
        }.background(color = Color.Transparent)) {

            CoreTopBarRow1(
                title = title,
                canExpand = canExpandValue,
                expandedAmount = expandedAmount,
                actions = actions,
                forcePerson = forcePerson,
                theme = finalTheme,
                customWindowInsets = customWindowInsets
            )
            // At zero expansion the second row is not composed at all, so it takes no space and
            // never reads the person or insets.
            if (canExpandValue && expandedAmount > 0) {
                // The second row keeps its own height and is shifted down by that height scaled by expandedAmount
                Layout(content = {
                    CoreTopBarRow2(
                        title = title,
                        expandedAmount = expandedAmount,
                        forcePerson = forcePerson,
                        theme = finalTheme,
                        customWindowInsets = customWindowInsets
                    )
                }) { measurables, constraints ->
                    val placeable = measurables[0].measure(constraints)
                    val offsetY = (placeable.height * expandedAmount).toInt()
                    layout(
                        width = constraints.maxWidth,
                        height = placeable.height + offsetY
                    ) {
                        // The layout reports the row's own height plus the shift, and shifts the row down by a
                        // share of that height. For example, a 56 px row at expandedAmount 0.5 is
                        // placed 28 px down, and at 1f it sits a full row below its slot.
                        placeable.placeRelative(IntOffset(0, offsetY))
                    }
                }
            }
        }
    }
}

/**
 * Render the top row of the bar: the Epic org logo once the bar is expanded past 30%, otherwise the title with the
 * user photo, followed by the actions.
 */
@Composable
private fun CoreTopBarRow1(modifier: Modifier = Modifier,
                           title: String?,
                           canExpand: Boolean,
                           expandedAmount : Float,
                           actions: @Composable RowScope.() -> Unit,
                           forcePerson: IPEPerson?,
                           theme: IPETheme,
                           customWindowInsets: WindowInsetsCompat? = null) {
    // Zero content padding leaves the edge-to-edge padding on the inner row as the only horizontal
    // inset.
    TopAppBar(modifier = modifier,
        backgroundColor = theme.getBrandedColor(IPETheme.BrandedColor.BAR_TINT_COLOR),
        contentPadding = PaddingValues(start = 0.dp, end = 0.dp)
    ) {

        val logoSwitchPoint = 0.3f
        Row(
            modifier = with(SystemBarsUtils) {
                Modifier.addEdgeToEdgePadding(customWindowInsets, true, false, true, false)
            }) {

            // Spacer weight 1, centre weight 2 and actions weight 1 split the row 1:2:1. Because
            // the spacer matches the actions, the centre box stays horizontally centred whatever
            // the actions hold.
            Spacer(modifier = Modifier.weight(1f))

            if (canExpand && expandedAmount > logoSwitchPoint) {
                Box(modifier = Modifier
                    .alpha((expandedAmount - logoSwitchPoint) / (1f - logoSwitchPoint))
                    .padding(6.dp)
                    .align(Alignment.CenterVertically)
                    .weight(2f)) {

                    EpicOrgBarLogo()
                }
            } else {
                Box(modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(2f)) {

                    TitleWithUserPhoto(
                        modifier = Modifier.align(Alignment.Center),
                        title = title,
                        person = forcePerson,
                        theme = theme
                    )
                }
            }
            Row(modifier = Modifier
                .fillMaxHeight()
                .align(Alignment.CenterVertically)
                .weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically) {

                actions()
            }
        }
    }
}

/**
 * Render a top bar row for the expanding second portion of the bar. This handles building a familiar page header
 */
@Composable
private fun CoreTopBarRow2(modifier: Modifier = Modifier,
                           title: String?,
                           expandedAmount: Float,
                           forcePerson: IPEPerson?,
                           theme: IPETheme,
                           customWindowInsets: WindowInsetsCompat? = null) {
    // Row 2 fades in with expandedAmount and has zero elevation, so only row 1 keeps the
    // TopAppBar's default shadow.
    TopAppBar(
        modifier = modifier.alpha(expandedAmount),
        backgroundColor = theme.getBrandedColor(IPETheme.BrandedColor.BAR_TINT_COLOR),
        elevation = 0.dp) {

        Row(modifier = with(SystemBarsUtils) {
            Modifier.addEdgeToEdgePadding(customWindowInsets, true, false, true, false)
        }) {

            Box(modifier = modifier.fillMaxSize()) {

                TitleWithUserPhoto(
                    modifier = modifier.align(Alignment.Center),
                    title = title,
                    person = forcePerson,
                    theme = theme
                )
            }
        }
    }
}

/**
 * Render a title and a person photo next to it. By default the person is the current patient, or else the current
 * user; a person passed as a parameter is rendered instead.
 */
@Composable
private fun TitleWithUserPhoto(modifier: Modifier = Modifier,
                               title: String?,
                               person: IPEPerson?,
                               theme: IPETheme) {

    var forcePerson = person

    // The patient context is tried first and the user context only when no patient is found. If
    // neither yields a person, the value stays null.
    if (forcePerson == null) {
        applicationApi?.getCurrentPatientContext()?.getPatient()?.also {
            forcePerson = it
        } ?: applicationApi?.getCurrentUserContext()?.getUser()?.also {
            forcePerson = it
        }
    }

    Row(modifier = modifier.fillMaxHeight(),
        verticalAlignment = Alignment.CenterVertically) {
        PersonPhoto(modifier = Modifier.size(30.dp), person = forcePerson)
        // The title falls back to the person's nickname, then to an empty string, so the text is
        // never null.
        MyChartActivityTitleText(text = title ?: forcePerson?.nickname ?: "", myChartTheme = theme)
    }
}

/**
 * Preview of the collapsed bar.
 */
@Composable
@Preview(name = "CoreTopBar (collapsed)", showBackground = true)
private fun CoreTopBarCollapsedPreview() {
    CoreTopBar(
        title = "Title",
        expandedAmount = 0f,
        actions = {}
    )
}

/**
 * Preview of the fully expanded bar with custom window insets.
 */
@Composable
@Preview(name = "CoreTopBar (expanded)", showBackground = true)
private fun CoreTopBarExpandedPreview() {
    // The custom status-bar inset has a top of 150 px, which sizes the spacer above the bar.
    CoreTopBar(
        title = "Title",
        expandedAmount = 1f,
        actions = {},
        customWindowInsets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(150, 150, 150, 150))
            .build()
    )
}

/**
 * Preview of the bar expanded to 75%.
 */
@Composable
@Preview(name = "CoreTopBar (75%)", showBackground = true)
private fun CoreTopBarPartial75Preview() {
    // At 0.75 the logo alpha is (0.75 - 0.3) / 0.7 ≈ 0.64.
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.75f,
        actions = {}
    )
}

/**
 * Preview of the bar expanded to 50%.
 */
@Composable
@Preview(name = "CoreTopBar (50%)", showBackground = true)
private fun CoreTopBar50Preview() {
    // At 0.5 the logo alpha is (0.5 - 0.3) / 0.7 ≈ 0.29.
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.5f,
        actions = {}
    )
}

/**
 * Preview of the bar expanded to 25%, below the point where the top row switches from the title to the logo.
 */
@Composable
@Preview(name = "CoreTopBar (switched 25%)", showBackground = true)
private fun CoreTopBarSwitched25Preview() {
    // At 0.25, below the 0.3 switch point, row 1 still shows the title while row 2 is already
    // visible at alpha 0.25.
    CoreTopBar(
        title = "Title",
        expandedAmount = 0.25f,
        actions = {},
    )
}

/**
 * Preview with a long title to examine text truncation behavior
 */
@Composable
@Preview(name = "CoreTopBar Long Title (expanded)", showBackground = true)
private fun CoreTopBarLongTitleExpandedPreview() {
    CoreTopBar(
        title = "Title, Long Title, Very Long Title, Very Very Long Title",
        actions = {}
    )
}

/**
 * Preview with a long title to examine text truncation behavior
 */
@Composable
@Preview(name = "CoreTopBar Long Title (collapsed)", showBackground = true)
private fun CoreTopBarLongTitleCollapsedPreview() {
    CoreTopBar(
        title = "Title, Long Title, Very Long Title, Very Very Long Title",
        actions = {}
    )
}
