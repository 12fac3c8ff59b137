package epic.mychart.android.library.api.enums

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier

/**
 * The library activities a host can open by deep link. Each names the feature it opens;
 * [Undefined] stands for a deep link to no known activity.
 */
sealed class WPAPIActivityIdentifier(val feature: DeepLinkFeatureIdentifier?) {
    /** @return The deep link that opens the activity, or "" for [Undefined]. */
    open fun deepLinkUrl(): String = feature?.let { SCHEME + it.featureString } ?: ""

    class Undefined : WPAPIActivityIdentifier(null)
    class ChangeShortcuts : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.SHORTCUT_PERSONALIZATION)
    class VideoVisitParticipants : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.VIDEO_VISIT_PARTICIPANTS)
    class LearnMore : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.LEARN_MORE)
    class BedsideSelfServiceTabletCode : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.BEDSIDE_SELF_SERVICE_TABLET_CODE)
    class Goals : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.GOALS)
    class OrganDonor : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.ORGAN_DONOR)
    class PharmacySearch : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PHARMACY_SEARCH)
    class RefillPreferences : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.REFILL_PREFERENCES)
    class PatientFacingInterops : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.PATIENT_FACING_INTEROPS)

    /** The report viewer, opened on one report. */
    class ReportViewer(val reportId: String) : WPAPIActivityIdentifier(DeepLinkFeatureIdentifier.REPORT_VIEWER) {
        override fun deepLinkUrl(): String =
            if (reportId.isEmpty()) super.deepLinkUrl() else super.deepLinkUrl() + "?reportId=" + reportId
    }

    companion object {
        const val SCHEME = "epichttp://"
    }
}
