package epic.mychart.android.library.externalaccounts.shared.models

import epic.mychart.android.library.trackmyhealth.enums.FlowsheetReadingExternalSource

/**
 * What the server knows about the patient's link to one outside source of health readings.
 */
class ExternalAccountInfo(val externalSource: FlowsheetReadingExternalSource)
