package epic.mychart.android.library.general

import android.content.Context
import com.brivitra.patientengagement.core.session.IPEOrganization.OrganizationCustomString
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer

/**
 * Texts an organization may word its own way, with the library's wording as the default, and the
 * organization of the session they belong to.
 */
object CustomStrings {
    /**
     * The texts that can be customized, each with the library's default wording and, where the
     * organization words it, the organization's key for it.
     */
    enum class StringType(val defaultResId: Int, val organizationKey: OrganizationCustomString? = null) {
        CHANGE_DEFAULT_PATIENT(R.string.wp_custom_string_change_default_patient),
        ECHECKIN(R.string.wp_custom_string_echeckin),
        ECHECKIN_FOR_INPATIENT(R.string.wp_custom_string_echeckin_for_inpatient),
        EVISIT_TITLE(R.string.wp_custom_string_evisit_title, OrganizationCustomString.EVISIT_NAME),
        LIST_SEPARATOR_PRIMARY(R.string.wp_custom_string_list_separator_primary, OrganizationCustomString.LIST_SEPARATOR_PRIMARY),
        PASSWORD_RESET_TITLE(R.string.wp_custom_string_password_reset_title),
        PERSONALIZE_PHOTO_DISCLAIMER(R.string.wp_custom_string_personalize_photo_disclaimer)
    }

    private var orgId: String? = null

    /** @return The organization the custom texts belong to, or "" before a session starts. */
    @JvmStatic
    fun getOrgId(): String = orgId ?: ""

    @JvmStatic
    fun setOrgId(orgId: String?) {
        this.orgId = orgId
    }

    /** @return The organization's wording of the text, or the library's default. */
    @JvmStatic
    fun getString(context: Context, type: StringType): String {
        val organizationText = type.organizationKey?.let { WebServer.currentServer?.getCustomString(context, it) }
        return if (organizationText.isNullOrBlank()) context.getString(type.defaultResId) else organizationText
    }
}
