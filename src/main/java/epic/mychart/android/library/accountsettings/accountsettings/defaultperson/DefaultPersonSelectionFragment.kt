/*
 * Lets the user pick which person on the account becomes the default, or choose no default,
 * through a Compose screen inside a component fragment. ComposableContent holds the loaded person
 * list, the saved default and the pending choice. Its onSelect callback copies the pending choice
 * into the fields hasChanges and selectedPerson, which back navigation and the confirm dialog read
 * outside composition. A save happens through saveDefaultPerson, from either the Save button or
 * the dialog's positive button, and the fragment then closes through the component host.
 * loadPersonList closes the fragment at once when the user context or its person list is null.
 */
package epic.mychart.android.library.accountsettings.accountsettings.defaultperson

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.RadioButton
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentManager
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.ComposableHostComponentFragment
import com.brivitra.patientengagement.core.compose.MyChartCard
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.image.PersonPhoto
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.AlertUtil
import epic.mychart.android.library.R
import epic.mychart.android.library.components.ComponentActivity
import epic.mychart.android.library.general.CustomStrings
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.accountsettings.accountsettings.settings.DefaultPersonSetting

/**
 * Fragment for selecting the default person for the patient account.
 * Displays a list of persons and allows the user to select one to be the default.
 */
class DefaultPersonSelectionFragment : ComposableHostComponentFragment() {

    private var cachedPersonList: List<IPEPerson>? = null
    /**
     * Written only by onSelect. It is true while the pending choice differs from the default that
     * was loaded when the screen opened, and it decides whether back navigation is intercepted.
     */
    private var hasChanges: Boolean = false
    /**
     * The last row the user tapped. When hasChanges is true, a null value here means the remove
     * row was chosen, and the dialog words its message for that case.
     */
    private var selectedPerson: IPEPerson? = null

    /**
     * Handles the back navigation event, prompting a save dialog if there are unsaved changes, otherwise proceeding with default functionality.
     *
     * @return `true` if the back navigation is intercepted, otherwise the result of the default navigation handling.
     */
    override fun handleBackNavigation(): Boolean {
        // Returning true consumes the back event, so the screen stays open until one of the
        // dialog's buttons closes it.
        if (hasChanges) {
            showBackConfirmDialog(requireContext(), parentFragmentManager, getComponentHost(), id)
            return true
        }
        return super.handleBackNavigation()
    }

    @Composable
    override fun ComposableContent(padding: Float) {
        // remember keeps these holders across recompositions, so the person list is loaded only on
        // first composition.
        val personList = remember { mutableStateOf(loadPersonList()) }
        // The default person is read twice so that the saved value and the pending value start out
        // equal. Nothing here changes savedDefaultPerson after that.
        val savedDefaultPerson = remember { mutableStateOf(DefaultPersonSetting.getDefaultPerson()) }
        val defaultPerson = remember { mutableStateOf(DefaultPersonSetting.getDefaultPerson()) }

        // For example, with saved default A, tapping B sets hasChanges to true and shows Save.
        // Tapping A again sets it back to false, and Save disappears.
        val onSelect: (IPEPerson?) -> Unit = { person ->
            defaultPerson.value = person
            hasChanges = savedDefaultPerson.value != defaultPerson.value
            selectedPerson = person
        }

        Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
            Column(modifier = Modifier.fillMaxSize().padding(8.dp)) {
                Spacer(modifier = Modifier.height(padding.dp))
                // Sub Header
                MyChartText(
                    text = getTitleStr(),
                    modifier = Modifier.semantics {
                        heading()
                    },
                    fontRamp = FontRamp.H2
                )
                MyChartText(
                    text = LocalContext.current.getString(R.string.wp_account_settings_choose_default_person_description),
                    fontRamp = FontRamp.Body
                )

                // weight(1f, false) lets the scrolling list use the remaining height without
                // forcing it to fill, so a long list scrolls while the Save button below stays on
                // screen.
                Column(
                    modifier = Modifier
                        .wrapContentHeight()
                        .verticalScroll(rememberScrollState())
                        .weight(1f, false)
                ) {
                    MyChartCard(modifier = Modifier.padding(top = 16.dp)) {
                        Column(modifier = Modifier.selectableGroup()) {
                            // Each person row is followed by a 1dp gray divider, so the last
                            // person row is also separated from the remove row.
                            for (person in personList.value) {
                                val isSelected = person == defaultPerson.value
                                PersonOptionRow(
                                    person = person,
                                    isSelected = isSelected,
                                    onSelected = onSelect
                                )
                                Spacer(
                                    modifier = Modifier
                                        .height(1.dp)
                                        .background(Color.LightGray)
                                        .fillMaxWidth()
                                )
                            }
                            // The trailing row stands for having no default person. It is shown as
                            // selected while the pending choice is null.
                            PersonOptionRow(
                                person = null,
                                isSelected = defaultPerson.value == null,
                                onSelected = onSelect
                            )
                        }
                    }
                }

                // The button is composed only while the pending choice differs from the saved one.
                // The click lambda reads defaultPerson.value at click time, so it saves the latest
                // choice even though the factory runs only once.
                if (defaultPerson.value != savedDefaultPerson.value) {
                    AndroidView(
                        factory = { context ->
                            CoreButton(context).apply {
                                setType(CoreButton.ButtonType.STANDARD)
                                setText(context.getString(com.brivitra.patientengagement.core.R.string.wp_generic_save))
                                setPriority(ButtonPriority.PRIMARY)
                                setTone(ButtonTone.POSITIVE)
                                setDisabled(false)
                                setOnClickListener {
                                    saveDefaultPerson(defaultPerson.value)
                                    // The fragment closes right after the save call. The screen
                                    // never updates savedDefaultPerson or hasChanges itself.
                                    getComponentHost()?.closeComponentFragment(id)
                                }
                            }
                        },
                        modifier = Modifier.fillMaxWidth().padding(8.dp)
                    )
                }
            }
        }
    }

    override fun shouldShowCloseButton(): Boolean {
        return false
    }

    override fun shouldShowUserInfoInNavBar(): Boolean {
        return true
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    fun PersonOptionRow(person: IPEPerson?, isSelected: Boolean, onSelected: (IPEPerson?) -> Unit) {
        // The whole row is clickable, and its descendants are merged into one accessibility node
        // that carries the selected state.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp)
                .clickable { onSelected.invoke(person) }.semantics(mergeDescendants = true) {
                    // Need to set the semantics so the users voice over know what button they are clicking
                    selected = isSelected
                },
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button calls the same callback as the row, so a tap on either target
            // selects the same person. Its tint comes from the current theme's branded tint color.
            RadioButton(
                selected = isSelected,
                onClick = { onSelected.invoke(person) },
                // The row already exposes the selection state to accessibility services
                modifier = Modifier.semantics { invisibleToUser() },
                colors = DefaultRadioButtonColors(
                    Color(
                        PEThemeProvider.currentTheme.getBrandedColor(
                            LocalContext.current,
                            IPETheme.BrandedColor.TINT_COLOR
                        )
                    ),
                    Color.Gray,
                    Color.Gray
                )
            )

            if (person != null) {
                PersonPhoto(
                    modifier = Modifier.size(30.dp),
                    person = person
                )

                // Uses the nickname when getNickname returns one, otherwise the full name. The
                // confirm dialog uses the same fallback.
                MyChartText(
                    text = person.getNickname(LocalContext.current, true)
                        ?: person.fullname,
                    modifier = Modifier.padding(start = 8.dp),
                    fontRamp = FontRamp.Body
                )
            }

            // The null row has no photo and shows only the remove label.
            if (person == null) {
                MyChartText(
                    text = LocalContext.current.getString(R.string.wp_account_settings_default_person_remove_button),
                    fontRamp = FontRamp.Body
                )
            }
        }
    }

    /**
     * Loads the list of persons for the current user context.
     *
     * @return List of persons, or empty list if not available
     */
    private fun loadPersonList(): List<IPEPerson> {
        // cachedPersonList, when set, is returned without querying the user context.
        if (cachedPersonList != null) {
            return cachedPersonList!!
        }

        val userContext = WPUser.getUserContext()
        if (userContext == null) {
            // Returns an empty list after asking the host to close, so the current composition can
            // still render without a person list.
            getComponentHost()?.closeComponentFragment(id)
            return listOf()
        }

        // Returns an empty list in the same way when the user context has no person list.
        val personList = userContext.personList
        if (personList == null) {
            getComponentHost()?.closeComponentFragment(id)
            return listOf()
        }

        return personList
    }

    private fun saveDefaultPerson(person: IPEPerson?) {
        // The save call is made only when the current user has an identifier. It passes the chosen
        // person's identifier, or null for the no-default row.
        WPUser.getUserContext()?.user?.identifier?.let { identifier ->
            refApi?.setDefaultPersonWprId(identifier, person?.identifier)
        }
    }

    /**
     * Shows a confirmation dialog when the user tries to leave without saving.
     */
    private fun showBackConfirmDialog(
        context: Context,
        fragmentManager: FragmentManager,
        componentHost: IComponentHost?,
        componentHostFragmentId: Int
    ) {
        // Selects the dialog message. A chosen person produces a message that includes that
        // person's name, and null produces the back-to-default message.
        val currentSelection = selectedPerson
        val dialogMessage = if (currentSelection != null) {
            val personName = currentSelection.getNickname(context, true)
                ?: currentSelection.fullname
            context.getString(
                R.string.wp_account_settings_choose_default_patient_dialog_to_person,
                personName
            )
        } else {
            context.getString(R.string.wp_account_settings_choose_default_patient_dialog_back_to_default)
        }

        val dialogFragment = AlertUtil.makeAlertFragment(
            context,
            ContextProvider.getThemeForCurrentOrganization(),
            context.getString(R.string.wp_account_settings_choose_default_patient_dialog_title),
            dialogMessage,
            true
        )

        // The positive button reads selectedPerson when it is clicked, saves it, closes the screen
        // and dismisses the dialog.
        val positiveListener = DialogInterface.OnClickListener { dialog, _ ->
            saveDefaultPerson(selectedPerson)
            componentHost?.closeComponentFragment(componentHostFragmentId)
            dialog.dismiss()
        }

        // The negative button discards the pending choice, closing the screen without saving.
        val negativeListener = DialogInterface.OnClickListener { dialog, _ ->
            componentHost?.closeComponentFragment(componentHostFragmentId)
            dialog.dismiss()
        }

        dialogFragment.addPositiveButton(
            context.getString(com.brivitra.patientengagement.core.R.string.wp_generic_save),
            positiveListener
        )
        dialogFragment.addNegativeButton(
            context.getString(R.string.wp_account_settings_choose_default_patient_dialog_negative_button),
            negativeListener
        )

        // The dialog is shown on the fragment manager passed in by handleBackNavigation, which
        // supplies the parent fragment manager.
        dialogFragment.show(fragmentManager, null)
    }

    @Composable
    private fun getTitleStr(): String {
        // When the current user context has a patient, the heading comes from the custom string
        // for changing the default patient. Otherwise it comes from the generic default-person
        // title resource.
        val userContext = ContextProvider.get().getContext(
            WebServer.currentServer,
            WPUser.getCurrentUser()
        )
        var patient = userContext?.user?.patient

        if (patient != null) {
            return CustomStrings.getString(
                LocalContext.current,
                CustomStrings.StringType.CHANGE_DEFAULT_PATIENT
            )!!
        }

        return LocalContext.current.getString(R.string.wp_account_settings_default_person_title)
    }

    @Composable
    override fun getTitle(): String {
        // Uses the same patient check as getTitleStr to choose between the default-patient and
        // default-person title strings.
        val userContext = ContextProvider.get().getContext(
            WebServer.currentServer,
            WPUser.getCurrentUser()
        )
        var patient = userContext?.user?.patient
        return if (patient != null) {
            LocalContext.current.getString(R.string.wp_account_settings_default_patient)
        } else {
            LocalContext.current.getString(R.string.wp_account_settings_default_person)
        }
    }

    companion object {
        /**
         * Creates a new intent for the [DefaultPersonSelectionFragment].
         *
         * @param context The context used to create the intent.
         * @return An intent for the [DefaultPersonSelectionFragment].
         */
        fun makeIntent(context: Context): Intent {
            // Each call wraps a new fragment instance, so every launch starts with no cached list
            // and no pending changes.
            return ComponentActivity.makeIntent(context, DefaultPersonSelectionFragment())
        }
    }
}
