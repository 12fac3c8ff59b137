/*
 * Shows a Compose screen where the user picks an app language and saves it. The screen has a
 * header naming the user's organization, a radio list of locales (the unspecified locale first,
 * then the view model's allowed locales) and a save button pinned to the bottom. Every composable
 * here works through one lazily created LanguagePicker, which holds the UserContext, the scaffold
 * state and the selected-locale state. Row clicks write that state and rows read it back to draw
 * their radio buttons. Create the fragment with newInstance so the UserContext argument is present
 * when onCreateView reads it.
 */
package epic.mychart.android.library.locales

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.Divider
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.IComponentFragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.guard

import epic.mychart.android.library.utilities.LocaleUtil

/**
 * Fragment that presents a language picker for the user.
 */
class LanguagePickerFragment : Fragment(), IComponentFragment {

    /**
     * Backing field for _viewModel; it stays null until the first access and then holds the one
     * LanguagePicker shared by every method of this fragment instance.
     */
    private var viewModel: LanguagePicker? = null

    /**
     * Creates the view model on first read. requireContext throws when the fragment is not
     * attached, so the first read must happen while it is attached, as onCreateView does.
     */
    private val _viewModel: LanguagePicker
        get() {
            val currentViewModel = viewModel
            if (currentViewModel != null) {
                return currentViewModel
            }

            val newViewModel = LanguagePicker(requireContext())
            viewModel = newViewModel
            return newViewModel
        }

    /**
     * Required by IComponentFragment; this fragment does nothing here.
     */
    override fun onRetainedConfigurationChange() {
        // No-op
    }

    /**
     * Returns the result of hasUnsavedChanges. When there are pending changes it shows the
     * confirmation dialog first and returns true; otherwise it returns false and shows no dialog.
     */
    override fun handleBackNavigation(): Boolean {
        if (_viewModel.hasUnsavedChanges()) {
            _viewModel.showUnsavedChangesDialog(
                requireContext(),
                parentFragmentManager,
                getComponentHost(),
                id
            )
        }

        return _viewModel.hasUnsavedChanges()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = _viewModel
        // Reads the key that newInstance writes. If the fragment was built without newInstance,
        // this is null and the header gets no organization name.
        viewModel.userContext = arguments?.getParcelableCompat(
            "KEY_USER_CONTEXT",
            UserContext::class.java
        )

        // The safe call skips setting the title when neither the parent fragment nor the activity
        // is an IComponentHost.
        getComponentHost()?.setComponentTitle(getString(R.string.wp_language_picker_title))

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, so it is torn down
            // with the fragment's view rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                MainView(_viewModel)
            }
        }
    }

    /**
     * Returns the component host for this fragment if it exists. Checks the parent fragment first,
     * if not found, then the host activity.
     */
    private fun getComponentHost(): IComponentHost? {
        // The parent fragment wins over the activity. For example, if both implement
        // IComponentHost, the parent fragment is returned.
        val host = if (parentFragment is IComponentHost) {
            parentFragment
        } else if (activity is IComponentHost) {
            activity
        } else {
            null
        }

        // parentFragment and activity are getters that Kotlin cannot smart-cast, so the result is
        // cast again here; it can only be an IComponentHost or null.
        return (host as? IComponentHost)
    }

    /**
     * Main composable view for the fragment.
     */
    @Composable
    private fun MainView(viewModel: LanguagePicker) {
        // remember keeps the same ScaffoldState across recompositions. Storing it on the view
        // model lets code outside this composable reach that same instance.
        viewModel.scaffoldState = rememberScaffoldState()
        Scaffold(
            scaffoldState = viewModel.scaffoldState
        ) { innerPadding ->
            Box(
                modifier = Modifier
                    .padding(innerPadding)
                    .fillMaxSize()
                    .background(colorResource(R.color.wp_ExtremelyLightGrey))
            ) {
                // The trailing spacer exists because the save button overlays the bottom of this
                // list.
                LazyColumn {
                    item { LanguagePickerHeaderView(viewModel) }
                    item { LanguagePickerContentView(viewModel) }
                    // Leaves room so the last rows can scroll out from under the save button
                    item { Spacer(modifier = Modifier.height(80.dp)) }
                }
                // It is drawn after the LazyColumn inside the Box, so it sits on top of the list
                // and is aligned to the bottom edge.
                BottomSaveButton(viewModel, Modifier.align(Alignment.BottomCenter))
            }
        }
    }

    /**
     * The selectable list of languages, starting with the unspecified locale.
     */
    @Composable
    private fun LanguagePickerContentView(viewModel: LanguagePicker) {
        // Every row in the list gets a ripple tinted with the theme's branded tint color.
        CompositionLocalProvider(
            LocalIndication provides ripple(
                color = Color(
                    PEThemeProvider.currentTheme.getBrandedColor(
                        LocalContext.current,
                        IPETheme.BrandedColor.TINT_COLOR
                    )
                )
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .padding(16.dp)
            ) {
                // The unspecified-locale row always comes first and keeps the default trailing
                // divider, which separates it from the allowed locales.
                LanguageRadioRowView(
                    viewModel,
                    locale = unspecifiedLocale
                )

                val allowedLocales = viewModel.getAllowedLocales()
                // Every allowed row except the last gets a divider. With three locales, indices 0
                // and 1 get one and index 2 does not. With an empty list, only the unspecified row
                // is shown.
                allowedLocales.forEachIndexed { i, locale ->
                    LanguageRadioRowView(
                        viewModel,
                        locale = locale,
                        trailingDivider = i < allowedLocales.size - 1
                    )
                }
            }
        }
    }

    /**
     * Row view for a single language
     *
     * Contains the radio button, the language name and, when the locale doesn't match the current
     * locale, a second name shown under it.
     *
     * @param locale The locale for this row
     * @param trailingDivider True if a divider should be drawn under the row, false otherwise
     */
    @Composable
    private fun LanguageRadioRowView(
        viewModel: LanguagePicker,
        locale: PELocale,
        trailingDivider: Boolean = true
    ) {
        val context = LocalContext.current

        val layoutMarginPadding = 16.dp

        // Row with radio button
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .selectable(
                    selected = isLocaleSelected(viewModel, locale),
                    role = Role.RadioButton,
                    onClick = { selectLocale(locale) }
                )
                .padding(4.dp)
        ) {
            // onClick is null, so only the row's selectable modifier handles taps. The radio
            // button is just a visual that reads the same selection check as the row.
            RadioButton(
                selected = isLocaleSelected(viewModel, locale),
                onClick = null,
                colors = RadioButtonDefaults.colors(
                    selectedColor = Color(viewModel.getTintColorValue()),
                    disabledColor = Color.Gray
                )
            )

            Column(
                modifier = Modifier.weight(1.0f)
            ) {
                MyChartText(
                    text = viewModel.getLocaleDisplayName(context, locale),
                    modifier = Modifier
                        .wrapContentHeight(Alignment.CenterVertically)
                        .padding(start = 8.dp),
                    fontRamp = FontRamp.Body
                )

                // A second, subtle line appears only when this locale's language and script differ
                // from the app's current locale. The row that matches the current locale shows
                // just one name.
                if (!locale.languageAndScriptMatch(LocaleUtil.currentPELocale)) {
                    MyChartText(
                        text = viewModel.getLocaleNameInCurrentLocale(context, locale),
                        modifier = Modifier
                            .wrapContentHeight(Alignment.CenterVertically)
                            .padding(start = 8.dp),
                        fontRamp = FontRamp.Subtle
                    )
                }
            }
        }
        // Optional bottom divider
        if (trailingDivider) {
            // startIndent shifts the divider's start past the radio button column.
            Divider(
                modifier = Modifier
                    .padding(top = 4.dp, end = layoutMarginPadding, bottom = 4.dp),
                startIndent = 32.dp
            )
        }
    }

    // region Header
    // ------------------------------------------

    /**
     * Header for the fragment. Consists of a description under the toolbar and above the list
     * of languages.
     */
    @Composable
    private fun LanguagePickerHeaderView(viewModel: LanguagePicker) {
        val context = LocalContext.current

        val layoutMarginPadding = 16.dp
        val layoutMarginSmall = 8.dp

        Column(
            modifier = Modifier
                .padding(
                    start = layoutMarginPadding,
                    top = layoutMarginSmall,
                    end = layoutMarginPadding,
                    bottom = layoutMarginSmall
                )
        ) {
            // The organization name is null if the user context or its organization is missing.
            // Android's string formatting then substitutes the text "null" into the description.
            MyChartText(
                text = context.getString(
                    R.string.wp_language_picker_description, viewModel.userContext?.organization
                        ?.organizationName
                ),
                modifier = Modifier
                    .fillMaxWidth(),
                fontRamp = FontRamp.Subtle
            )
        }
    }

    // ------------------------------------------
    // endregion

    // region Save button
    // ------------------------------------------

    /**
     * The bottom save button for the fragment.
     */
    @Composable
    private fun BottomSaveButton(viewModel: LanguagePicker, modifier: Modifier) {
        // When guard returns non-null for hasUnsavedChanges(), this composable returns early and
        // composes nothing, so no surface or button is shown.
        guard(viewModel.hasUnsavedChanges())?.let { return }

        Surface(
            modifier = modifier
                .shadow(32.dp)
                .fillMaxWidth(),
            color = Color.White
        ) {
            SaveButton()
        }
    }

    /**
     * The actual save button for the fragment.
     */
    @Composable
    private fun SaveButton() {
        // CoreButton is an Android View, so it is embedded through AndroidView. The factory runs
        // when the view is created, and the listener reaches the view model through the fragment
        // on each click.
        AndroidView(
            factory = { context ->
                CoreButton(context).apply {
                    setType(CoreButton.ButtonType.STANDARD)
                    setText(context.getString(R.string.wp_generic_save))
                    setPriority(ButtonPriority.PRIMARY)
                    setTone(ButtonTone.POSITIVE)
                    setDisabled(false)
                    setOnClickListener {
                        // parentFragmentManager is read at click time, so it reflects the
                        // fragment's current attachment.
                        _viewModel.showLanguageChangeDialog(context, parentFragmentManager)
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp)
        )
    }

    // ------------------------------------------
    // endregion

    // region Helpers
    // ------------------------------------------

    /**
     * Returns a boolean value representative of a given locale and the current selected locale.
     *
     * @param viewModel The view model holding the selected locale state
     * @param locale    The current locale
     * @return          If the current locale matches the selected locale state - true else false
     */
    private fun isLocaleSelected(viewModel: LanguagePicker, locale: PELocale): Boolean =
        locale == viewModel.getSelectedLocaleState().value

    /**
     * Updates the selected locale state to the given locale.
     *
     * @param locale The new locale
     */
    private fun selectLocale(locale: PELocale) {
        // Rows read this same state object through isLocaleSelected, so the new value drives which
        // radio button is selected. It also drives the value that the save and unsaved-changes
        // logic read from the view model.
        _viewModel.getSelectedLocaleState().value = locale
    }

    // ------------------------------------------
    // endregion

    companion object {
        @JvmStatic
        fun newInstance(userContext: UserContext): LanguagePickerFragment {
            // The argument key must match the one onCreateView reads, or userContext stays null.
            return LanguagePickerFragment().apply {
                arguments =
                    Bundle().apply { putParcelable("KEY_USER_CONTEXT", userContext) }
            }
        }

        /**
         * The row that compares equal to this value is the one selected when the state holds
         * PELocale.Unspecified.
         */
        val unspecifiedLocale: PELocale = PELocale.Unspecified
    }
}
