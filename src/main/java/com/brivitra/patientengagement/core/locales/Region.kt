/*
 * Holds a region code string and treats two regions as equal when their codes match ignoring case,
 * with hashCode lowercasing the code to agree. The companion object offers shared predefined
 * regions built from RegionCodes values, plus an unspecified one with an empty code. The secondary
 * constructor takes a RegionCodes value and keeps only its code string.
 */
package com.brivitra.patientengagement.core.locales

/**
 * Region Object using which locality can be determined
 */
data class Region(val code:String) {
    companion object {
        @JvmStatic
        val unspecified = Region("")
        @JvmStatic
        val australia = Region(RegionCodes.AUSTRALIA)
        @JvmStatic
        val belgium = Region(RegionCodes.BELGIUM)
        @JvmStatic
        val brazil = Region(RegionCodes.BRAZIL)
        @JvmStatic
        val canada = Region(RegionCodes.CANADA)
        @JvmStatic
        val china = Region(RegionCodes.CHINA)
        @JvmStatic
        val denmark = Region(RegionCodes.DENMARK)
        @JvmStatic
        val finland = Region(RegionCodes.FINLAND)
        @JvmStatic
        val france = Region(RegionCodes.FRANCE)
        @JvmStatic
        val germany = Region(RegionCodes.GERMANY)
        @JvmStatic
        val ireland = Region(RegionCodes.IRELAND)
        @JvmStatic
        val lebanon = Region(RegionCodes.LEBANON)
        @JvmStatic
        val netherlands = Region(RegionCodes.NETHERLANDS)
        @JvmStatic
        val norway = Region(RegionCodes.NORWAY)
        @JvmStatic
        val saudiArabia = Region(RegionCodes.SAUDIARABIA)
        @JvmStatic
        val singapore = Region(RegionCodes.SINGAPORE)
        @JvmStatic
        val sweden = Region(RegionCodes.SWEDEN)
        @JvmStatic
        val switzerland = Region(RegionCodes.SWITZERLAND)
        @JvmStatic
        val unitedArabEmirates = Region(RegionCodes.UNITEDARABEMIRATES)
        @JvmStatic
        val unitedStates = Region(RegionCodes.UNITEDSTATES)
        @JvmStatic
        val unitedKingdom = Region(RegionCodes.UNITEDKINGDOM)
        @JvmStatic
        val russia = Region(RegionCodes.RUSSIA)
        @JvmStatic
        val epic = Region(RegionCodes.EPIC)
    }

    constructor(code:RegionCodes) : this(code.code)

    override fun equals(other: Any?): Boolean {
        // A null or non-Region argument fails the safe cast and returns false.
        val other = other as? Region ?: return false
        // Compares ignoring case, so Region("us") equals Region("US"), which the generated data
        // class equality would not do.
        return code.equals(other.code, true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode(): Int = code.lowercase().hashCode()
}
