package com.brivitra.patientengagement.core.locales

/**
 * ISO 15924 codes of the scripts the app knows by name.
 */
enum class ScriptCodes(val code: String) {
    ARABIC("Arab"),
    LATIN("Latn"),
    SIMPLIFIEDCHINESE("Hans")
}
