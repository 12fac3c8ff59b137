/*
 * Builds a real FragmentActivity so the picker has a fragment manager for its dialog, and gives
 * the picker a user context whose organization is parsed from XML with OrgID 7. Each test sets the
 * picker's selected-locale state, calls showLanguageChangeDialog, and then reads the AppSettings
 * key "STORED_PREFERRED_LOCALE#7" and hasUnsavedChanges to see whether the choice was applied and
 * stored.
 */
package epic.mychart.android.library.locales

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.brivitra.patientengagement.core.locales.PELocale
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.UserContext
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AppSettings
import epic.mychart.android.library.utilities.ObjectXmlParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The language picker keeps a pending choice apart from the applied one; confirming a locale with
 * a translation applies it at once and stores it for the organization, and "system default"
 * clears the organization's stored locale.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LanguagePickerChoiceTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val context: Context = activity
    /**
     * Only OrgID is set in the XML. The 7 is the suffix the stored-locale key carries in the
     * assertions below.
     */
    private val org: WebServer = ObjectXmlParser.parse(
        "<WebServer><OrgID>7</OrgID></WebServer>", "WebServer", WebServer::class.java
    )

    /**
     * Each call makes a fresh picker. The anonymous UserContext subclass overrides
     * getOrganization, so the picker sees the parsed org.
     */
    private fun picker() = LanguagePicker(context).also {
        it.userContext = object : UserContext("7", "u") {
            override fun getOrganization(): IPEOrganization = org
        }
    }

    @Test
    fun translatedChoiceIsAppliedAndStoredForTheOrganizationAndDefaultClearsIt() {
        val picker = picker()
        // Changing the state alone counts as an unsaved change, because nothing is applied until
        // the dialog step.
        picker.getSelectedLocaleState().value = PELocale.fromString("es-MX")
        assertTrue(picker.hasUnsavedChanges())

        // es-MX is applied during this call: the pending change is gone and the organization's key
        // holds "es-MX".
        picker.showLanguageChangeDialog(context, activity.supportFragmentManager)
        assertFalse(picker.hasUnsavedChanges())
        assertEquals("es-MX", AppSettings.getString("STORED_PREFERRED_LOCALE#7", null))

        // Choosing the unspecified locale removes the key, so getString falls back to its null
        // default.
        picker.getSelectedLocaleState().value = LanguagePickerFragment.unspecifiedLocale
        picker.showLanguageChangeDialog(context, activity.supportFragmentManager)
        assertNull(AppSettings.getString("STORED_PREFERRED_LOCALE#7", null))
    }

    @Test
    fun untranslatedChoiceWaitsForTheDisclaimer() {
        val picker = picker()
        picker.getSelectedLocaleState().value = PELocale.fromString("mn-US")
        // Here the call stores nothing and the choice stays pending.
        picker.showLanguageChangeDialog(context, activity.supportFragmentManager)
        assertTrue(picker.hasUnsavedChanges())
        assertNull(AppSettings.getString("STORED_PREFERRED_LOCALE#7", null))
    }
}
