package com.brivitra.patientengagement.core.locales

/**
 * ISO 3166 codes of the regions the app knows by name; EPIC is the test region paired with the
 * gibberish language.
 */
enum class RegionCodes(val code: String) {
    AUSTRALIA("AU"),
    BELGIUM("BE"),
    BRAZIL("BR"),
    CANADA("CA"),
    CHINA("CN"),
    DENMARK("DK"),
    EPIC("ZZ"),
    FINLAND("FI"),
    FRANCE("FR"),
    GERMANY("DE"),
    IRELAND("IE"),
    LEBANON("LB"),
    NETHERLANDS("NL"),
    NORWAY("NO"),
    RUSSIA("RU"),
    SAUDIARABIA("SA"),
    SINGAPORE("SG"),
    SWEDEN("SE"),
    SWITZERLAND("CH"),
    UNITEDARABEMIRATES("AE"),
    UNITEDKINGDOM("GB"),
    UNITEDSTATES("US")
}
