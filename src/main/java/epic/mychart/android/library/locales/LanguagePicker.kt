/*
 * Holds the state behind a language picker screen: the locale currently applied to the app, a
 * separate pending choice the user edits, the allowed locales and their display names. A choice is
 * committed through showLanguageChangeDialog, which applies it directly or first shows a
 * disclaimer for locales without app translations. applyLocale sets the application locales,
 * stores or clears the choice for the organization, and then copies the pending choice into the
 * applied state. hasUnsavedChanges compares the two states, and showUnsavedChangesDialog lets the
 * user save or discard before the host closes the component.
 */
package epic.mychart.android.library.locales

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentManager
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.StringUtilsKt
import epic.mychart.android.library.general.GeneralHelper
import epic.mychart.android.library.utilities.LanguagePickerFacade
import epic.mychart.android.library.utilities.LocaleUtil
import java.util.Locale

class LanguagePicker(context: Context) {
    /**
     * Supplies the organization identifier that applyLocale needs and the brand name shown in the
     * disclaimer; while it is null, confirmed choices are not applied or stored.
     */
    var userContext: UserContext? = null
        set(value) {
            field = value
        }
    lateinit var scaffoldState: ScaffoldState
    /**
     * Falls back to GeneralHelper when no organization theme is available, so theme is never null.
     */
    private val theme: IPETheme = ContextProvider.getThemeForCurrentOrganization() ?: GeneralHelper()
    /**
     * Lazy so the branded color is read from the constructor's context only when first requested.
     */
    private val tintColor: Color by lazy {
        Color(theme.getBrandedColor(context, IPETheme.BrandedColor.TINT_COLOR))
    }
    private val allowedLocales: List<PELocale> = LocaleUtil.getAllowedLocales(context)
    /**
     * Applied locale: the first entry of the app-level locale list, or unspecifiedLocale when that
     * list is empty and get(0) returns null.
     */
    private val selectedLocale: MutableState<PELocale> = mutableStateOf(
        AppCompatDelegate.getApplicationLocales().get(0)?.let { PELocale.fromLocale(it) }
            ?: LanguagePickerFragment.unspecifiedLocale
    )
    @get:JvmName("languageDuplicatesLazy")
    private val languageDuplicates: Map<PELocale, Boolean> by lazy {
        computeLanguageDuplicates()
    }
    /**
     * Pending choice: created on first access as a copy of the applied locale's current value,
     * then edited independently until applyLocale copies it back.
     */
    @get:JvmName("selectedLocaleStateLazy")
    private val selectedLocaleState: MutableState<PELocale> by lazy {
        createSelectedLocaleState()
    }

    fun getSelectedLocale(): MutableState<PELocale> = selectedLocale
    fun getAllowedLocales(): List<PELocale> = allowedLocales
    fun getTheme(): IPETheme = theme
    fun getTintColorValue(): ULong  = tintColor.value
    fun getSelectedLocaleState(): MutableState<PELocale> = selectedLocaleState
    /**
     * True once the pending choice differs from the applied one, and false again after applyLocale
     * syncs them.
     */
    fun hasUnsavedChanges(): Boolean = selectedLocaleState.value != selectedLocale.value
    private fun getLanguageDuplicates(): Map<PELocale, Boolean> = languageDuplicates

    private fun createSelectedLocaleState(): MutableState<PELocale> =
        mutableStateOf(selectedLocale.value)
    /**
     * Marks each allowed locale whose language also appears with another region or script; for
     * example [en-US, en-GB, es-US] gives en-US true, en-GB true and es-US false.
     */
    private fun computeLanguageDuplicates(): Map<PELocale, Boolean> {
        val result = mutableMapOf<PELocale, Boolean>()
        val allowed = getAllowedLocales()

        for (locale in allowed) {
            // Comparison is pairwise over the whole list, so the cost grows with the square of the
            // list size.
            val hasDuplicate = allowed.any { it.language == locale.language && it != locale }
            result[locale] = hasDuplicate
        }

        return result
    }

    /**
     * Names a locale in its own language, with region detail only when its language is shared,
     * e.g. "English (United Kingdom)" for a duplicate versus "español" for a unique entry.
     */
    fun getLocaleDisplayName(context: Context, pelocale: PELocale): String {
        if (pelocale == LanguagePickerFragment.unspecifiedLocale)
            return context.getString(R.string.wp_language_picker_system_default_row_primary_text)
        val hasDuplicate = getLanguageDuplicates()[pelocale] ?: false
        val jlocale = pelocale.toLocale()
        return if (hasDuplicate) {
            jlocale.getDisplayName(jlocale)
        } else {
            jlocale.getDisplayLanguage(jlocale)
        }
    }

    /**
     * Shows the alert fragment letting the user know that they are changing the locale
     * to one that does not match any of the app's translated locales
     */
    private fun showCustomLocaleDisclaimer(context: Context, manager: FragmentManager) {
        val title = context.getString(
            R.string.wp_language_picker_custom_locale_disclaimer_dialog_title,
            userContext?.organization?.myChartBrandName,
            getLocaleNameInCurrentLocale(
                context,
                selectedLocaleState.value
            )
        )
        val text = context.getString(
            R.string.wp_language_picker_custom_locale_disclaimer_dialog_text,
            userContext?.organization?.myChartBrandName,
            getLocaleNameInCurrentLocale(
                context,
                selectedLocaleState.value
            )
        )
        val alertFragment: AlertUtil.AlertDialogFragment =
            AlertUtil.makeAlertFragment(context, theme, title, text, true)
        val positiveListener = DialogInterface.OnClickListener { dialog, which ->
            onLocaleConfirmClicked(
                context,
                dialog,
                which
            )
        }
        val negativeListener = DialogInterface.OnClickListener { dialog, which ->
            onDialogDismiss(
                dialog,
                which
            )
        }
        alertFragment.addPositiveButton(
            context.getString(
                R.string.wp_language_picker_custom_locale_disclaimer_dialog_confirm_button,
                getLocaleNameInCurrentLocale(
                    context,
                    selectedLocaleState.value
                )
            ), positiveListener
        )
        alertFragment.addNegativeButton(
            context.getString(R.string.wp_generic_cancel),
            negativeListener
        )
        alertFragment.show(manager, null)
    }

    /**
     * Returns the properly formatted locale name in the currently set locale
     */
    fun getLocaleNameInCurrentLocale(context: Context, pelocale: PELocale): String {
        // Unlike getLocaleDisplayName, the name is written in the applied locale's language, so
        // the same entry reads differently after a change is applied.
        if (pelocale == LanguagePickerFragment.unspecifiedLocale)
            return context.getString(R.string.wp_language_picker_system_default_row_secondary_text)
        val hasDuplicate = getLanguageDuplicates()[pelocale] ?: false
        val jlocale = pelocale.toLocale()

        // Names are given in the applied locale. When that is unspecified,
        // LocaleUtil.currentLocale is used instead.
        return if(selectedLocale.value == LanguagePickerFragment.unspecifiedLocale)
            if (hasDuplicate) jlocale.getDisplayName(LocaleUtil.currentLocale) else jlocale.getDisplayLanguage(
                LocaleUtil.currentLocale
            )
        else {
            val language: Locale = selectedLocale.value.toLocale()
            if (hasDuplicate) {
                jlocale.getDisplayName(language)
            } else {
                jlocale.getDisplayLanguage(language)
            }
        }
    }

    /**
     * Show relevant language change dialog based on the type of locale selected
     */
    fun showLanguageChangeDialog(context: Context, fragmentManager: FragmentManager) {
        // Returning to the system default needs no disclaimer and is applied immediately.
        if (selectedLocaleState.value == LanguagePickerFragment.unspecifiedLocale) {
            applyLocale(context)
            return
        }

        // A locale counts as translated when its language and script match one of PELocale's
        // translated locales, ignoring region; only untranslated choices reach the disclaimer.
        val localeObj = PELocale.getTranslatedLocales().firstOrNull { candidate ->
            candidate.languageAndScriptMatch(selectedLocaleState.value)
        }
        if (localeObj != null) {
            applyLocale(context)
            return
        }
        showCustomLocaleDisclaimer(context, fragmentManager)
    }

    // Helper for selecting the locale
    private fun applyLocale(context: Context) {
        // Without an organization identifier the method returns before changing anything, leaving
        // the applied state and hasUnsavedChanges as they were.
        val identifier = userContext?.organization?.identifier ?: return
        val selectedPeLocale = selectedLocaleState.value
        if (selectedPeLocale == LanguagePickerFragment.unspecifiedLocale) {
            // Clearing the stored choice returns to the default; the application locale list is
            // not changed on this branch.
            LanguagePickerFacade.clearStoredLocale(context, identifier)
        } else {
            // Sets the app-wide locale list from the choice's language tag, then stores the same
            // code under the organization identifier.
            val newList = LocaleListCompat.forLanguageTags(selectedPeLocale.code)
            AppCompatDelegate.setApplicationLocales(newList)
            LanguagePickerFacade.storeLocale(identifier, selectedPeLocale.code)
        }
        // Runs only after the locale was stored or cleared, so hasUnsavedChanges becomes false.
        selectedLocale.value = selectedLocaleState.value
    }

    // Update the current locale when the custom locale disclaimer is confirmed
    private fun onLocaleConfirmClicked(context: Context, dialog: DialogInterface, which: Int) {
        // The dialog is dismissed before applying, so the locale change happens after the
        // disclaimer closes.
        dialog.dismiss()
        applyLocale(context)
    }

    /**
     * Disregard and close the custom locale disclaimer dialog
     */
    private fun onDialogDismiss(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Show that the user has unsaved locale changes
     */
    fun showUnsavedChangesDialog(
        context: Context,
        fragmentManager: FragmentManager,
        host: IComponentHost?,
        componentId: Int
    ) {
        // Uses fixed text for the unspecified choice; otherwise the pending locale's name is
        // inserted into the message between bold tags.
        val text: CharSequence = if (selectedLocaleState.value == PELocale.Unspecified) {
            context.getString(R.string.wp_language_picker_unsaved_changes_dialog_text_default)
        } else {
            StringUtilsKt.getStringWithStyledParameterHtml(
                { placeholderValue ->
                    getUnsavedChangesText(context, placeholderValue)
                },
                getLocaleNameInCurrentLocale(context, selectedLocaleState.value),
                "<b>",
                "</b>"
            )
        }

        val alertFragment = AlertUtil.makeAlertFragment(
            context, theme,
            context.getString(R.string.wp_language_picker_unsaved_changes_dialog_title), text, true
        )

        // Save applies the pending locale before closing the component; discard closes it and
        // leaves the applied locale unchanged.
        val saveListener = DialogInterface.OnClickListener { dialog, which ->
            onUnsavedSaveClicked(context, host, componentId, dialog, which)
        }
        val discardListener = DialogInterface.OnClickListener { dialog, which ->
            onUnsavedDiscardClicked(host, componentId, dialog, which)
        }

        alertFragment.addPositiveButton(context.getString(R.string.wp_generic_save), saveListener)
        alertFragment.addNegativeButton(
            context.getString(R.string.wp_language_picker_unsaved_changes_dialog_negative_button),
            discardListener
        )
        alertFragment.show(fragmentManager, null)
    }

    private fun getUnsavedChangesText(context: Context, placeholderValue: String) =
        context.getString(R.string.wp_language_picker_unsaved_changes_dialog_text, placeholderValue)

    private fun onUnsavedSaveClicked(
        context: Context,
        host: IComponentHost?,
        componentId: Int,
        dialog: DialogInterface,
        which: Int
    ) {
        // If applyLocale returns early for lack of an identifier, the component still closes and
        // the choice is lost.
        applyLocale(context)
        host?.closeComponentFragment(componentId)
        dialog.dismiss()
    }

    private fun onUnsavedDiscardClicked(
        host: IComponentHost?,
        componentId: Int,
        dialog: DialogInterface,
        which: Int
    ) {
        host?.closeComponentFragment(componentId)
        dialog.dismiss()
    }
}
