package com.brivitra.patientengagement.core.locales

/**
 * Region Object using which locality can be determined
 */
data class Region(val code:String) {
    companion object {
        @JvmStatic
        val Unspecified = Region("")
        @JvmStatic
        val Australia = Region(RegionCodes.AUSTRALIA)
        @JvmStatic
        val Belgium = Region(RegionCodes.BELGIUM)
        @JvmStatic
        val Brazil = Region(RegionCodes.BRAZIL)
        @JvmStatic
        val Canada = Region(RegionCodes.CANADA)
        @JvmStatic
        val China = Region(RegionCodes.CHINA)
        @JvmStatic
        val Denmark = Region(RegionCodes.DENMARK)
        @JvmStatic
        val Finland = Region(RegionCodes.FINLAND)
        @JvmStatic
        val France = Region(RegionCodes.FRANCE)
        @JvmStatic
        val Germany = Region(RegionCodes.GERMANY)
        @JvmStatic
        val Ireland = Region(RegionCodes.IRELAND)
        @JvmStatic
        val Lebanon = Region(RegionCodes.LEBANON)
        @JvmStatic
        val Netherlands = Region(RegionCodes.NETHERLANDS)
        @JvmStatic
        val Norway = Region(RegionCodes.NORWAY)
        @JvmStatic
        val SaudiArabia = Region(RegionCodes.SAUDIARABIA)
        @JvmStatic
        val Singapore = Region(RegionCodes.SINGAPORE)
        @JvmStatic
        val Sweden = Region(RegionCodes.SWEDEN)
        @JvmStatic
        val Switzerland = Region(RegionCodes.SWITZERLAND)
        @JvmStatic
        val UnitedArabEmirates = Region(RegionCodes.UNITEDARABEMIRATES)
        @JvmStatic
        val UnitedStates = Region(RegionCodes.UNITEDSTATES)
        @JvmStatic
        val UnitedKingdom = Region(RegionCodes.UNITEDKINGDOM)
        @JvmStatic
        val Russia = Region(RegionCodes.RUSSIA)
        @JvmStatic
        val Epic = Region(RegionCodes.EPIC)
    }

    /**
     * Stores the string code of the given RegionCodes entry, so it compares equal to a Region
     * built from that same string.
     */
    constructor(code:RegionCodes) : this(code.code)

    /**
     * Codes compare ignoring case, so Region("ab") equals Region("AB"). hashCode lowercases for
     * the same reason, so both hash alike in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        // Null or any non-Region is never equal.
        val other = other as? Region ?: return false
        return code.equals(other.code, true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode(): Int = code.lowercase().hashCode()
}
