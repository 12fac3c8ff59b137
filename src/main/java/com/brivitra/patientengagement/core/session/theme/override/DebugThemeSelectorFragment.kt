/*
 * Shows a screen where the user picks one theme name from a list and saves it as the current theme
 * name of PEThemeProvider's current PE theme. getAllOptions supplies the names, either from
 * previewThemeList or from the provider. The screen keeps both the starting theme name and the
 * chosen one in remembered Compose state. Each ThemeNameOptionRow reports clicks through a
 * callback that updates the chosen name. When the chosen name differs from the starting one, a
 * save button appears; pressing it writes the name through onUpdateThemeName and then asks the
 * component host to close this fragment.
 */
package com.brivitra.patientengagement.core.session.theme.override

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.MyChartCard
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import androidx.compose.ui.tooling.preview.Preview

internal class DebugThemeSelectorFragment : ComposableHostComponentFragment() {

    /**
     * When non-null, this list replaces the provider's theme names. It must be set before the
     * first composition, because availableThemes remembers the result of getAllOptions only once.
     */
    var previewThemeList: List<String>? = null

    companion object {
        @JvmStatic
        fun makeInstance(): Fragment {
            return DebugThemeSelectorFragment()
        }
    }

    @Composable
    override fun ComposableContent(bottomPadding: Float) {
        // This is computed once per composition, so later changes to previewThemeList or to the
        // provider's theme list do not refresh the rows.
        val availableThemes: MutableState<List<String>> = remember { mutableStateOf(getAllOptions()) }
        // Captures the theme name at first composition, or an empty string when there is no
        // current PE theme. It is compared against selectedTheme to decide whether the save button
        // is shown.
        val originalThemeName: MutableState<String> = remember {
            mutableStateOf(PEThemeProvider.currentPETheme?.currentThemeName() ?: "")
        }
        // Starts equal to originalThemeName, so the save button is hidden until the user picks a
        // different row.
        val selectedTheme: MutableState<String> = remember {
            mutableStateOf(PEThemeProvider.currentPETheme?.currentThemeName() ?: "")
        }
        // A null name is stored as an empty string. That empty string would match
        // originalThemeName when no PE theme exists.
        val onUpdateSelectedTheme: (String?) -> Unit = { selectedName: String? ->
            selectedTheme.value = selectedName ?: ""
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(8.dp),
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top
            ) {
                // bottomPadding is used as a dp height at the top of the column, ahead of the
                // heading.
                Spacer(modifier = Modifier.height(bottomPadding.dp))
                MyChartText(
                    LocalContext.current.getString(R.string.wp_select_theme_title),
                    modifier = Modifier.semantics { heading() },
                    fontRamp = FontRamp.H2
                )
                MyChartText(LocalContext.current.getString(R.string.wp_select_theme_description), fontRamp = FontRamp.Body)
                // weight(1f, fill = false) lets this scrollable list shrink to leave room for the
                // save button below it, without stretching when the list is short.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .verticalScroll(rememberScrollState())
                        .weight(1f, fill = false)
                ) {
                    MyChartCard(
                        modifier = Modifier
                            .padding(top = 16.dp)
                    ) {
                        // Groups the radio rows as one selectable set for accessibility services.
                        Column(modifier = Modifier.selectableGroup()) {
                            availableThemes.value.forEach { themeName ->
                                val isSelected = themeName == selectedTheme.value
                                val onThemeUpdated = { name: String ->
                                    onUpdateSelectedTheme(name)
                                }
                                ThemeNameOptionRow(
                                    themeName,
                                    isSelected,
                                    onThemeUpdated
                                )
                                // A 1dp divider is drawn after every row, including the last one.
                                Spacer(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .background(Color.LightGray)
                                        .fillMaxWidth()
                                )
                            }
                        }
                    }
                }
                // The save button only appears once a different theme has been picked
                if (selectedTheme.value != originalThemeName.value) {
                    // Hosts the view-based CoreButton. The click listener reads
                    // selectedTheme.value when the button is pressed, so it saves the latest
                    // choice rather than the value present when the view was created.
                    AndroidView(
                        factory = { context: Context ->
                            val button = CoreButton(context)
                            button.setType(CoreButton.ButtonType.STANDARD)
                            button.setText(context.getString(R.string.wp_generic_save))
                            button.setPriority(ButtonPriority.PRIMARY)
                            button.setTone(ButtonTone.POSITIVE)
                            button.setDisabled(false)
                            button.setOnClickListener {
                                // Applies the name to the provider before closing. If
                                // getComponentHost() returns null, the theme is still updated but
                                // the fragment stays open.
                                onUpdateThemeName(selectedTheme.value)
                                getComponentHost()?.closeComponentFragment(id)
                            }
                            button
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(8.dp)
                    )
                }
            }
        }
    }

    /**
     * The whole row is clickable, and its semantics are merged with the selected state. Screen
     * readers therefore announce one selectable item, while the RadioButton itself is hidden from
     * them to avoid a duplicate announcement.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun ThemeNameOptionRow(
        themeName: String,
        isSelected: Boolean,
        onSelected: (String) -> Unit
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .clickable {
                    onSelected(themeName)
                }
                .semantics(mergeDescendants = true) {
                    selected = isSelected
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the row and the button call onSelected, so tapping either one selects the same
            // theme name.
            RadioButton(
                selected = isSelected,
                onClick = { onSelected(themeName) },
                modifier = Modifier.semantics {
                    invisibleToUser()
                },
                colors = RadioButtonDefaults.colors(
                    Color(
                        PEThemeProvider.currentTheme
                            .getBrandedColor(
                                LocalContext.current,
                                IPETheme.BrandedColor.TINT_COLOR
                            )
                    ),
                    Color.Gray,
                    Color.Gray
                )
            )
            MyChartText(
                themeName,
                fontRamp = FontRamp.Body
            )
        }
    }

    private fun getAllOptions(): List<String> {
        // If previewThemeList is set, it is returned.
        if (previewThemeList != null) {
            // previewThemeList is a mutable property, so it cannot be smart-cast after the null
            // check and needs the explicit assertion.
            return previewThemeList!!
        }
        // Else return the theme list from the PEThemeProvider.
        val currentPETheme = PEThemeProvider.currentPETheme ?: return emptyList()
        return currentPETheme.getAvailableThemeNames()
    }

    private fun onUpdateThemeName(themeName: String?) {
        // Does nothing when there is no current PE theme. A null name is passed on as an empty
        // string.
        val currentPETheme = PEThemeProvider.currentPETheme
        currentPETheme?.updateCurrentThemeName(themeName?: "")
    }

    /**
     * Tells the host to show user info in the navigation bar for this screen.
     */
    override fun shouldShowUserInfoInNavBar(): Boolean {
        return true
    }

    /**
     * Hides the host's close button, so leaving through save relies on closeComponentFragment.
     */
    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    @Composable
    override fun getTitle(): String {
        // Uses the same string resource as the on-screen heading.
        return LocalContext.current.getString(R.string.wp_select_theme_title)
    }
}

@Preview
@Composable
private fun DebugThemeSelectionViewPreview() {
    // Builds the fragment directly and sets previewThemeList before FragmentContent runs, so the
    // preview does not depend on PEThemeProvider for its rows.
    DebugThemeSelectorFragment().apply {
        previewThemeList = mutableListOf<String>().apply {
            // Produces 20 names, "Theme 0" through "Theme 19", which is enough to exercise the
            // scrolling list.
            repeat(20) { index ->
                this.add("Theme $index")
            }
        }
    }.FragmentContent()
}
