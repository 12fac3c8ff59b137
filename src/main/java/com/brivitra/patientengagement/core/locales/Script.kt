/*
 * Holds a script code string with case-insensitive equality, offers shared predefined scripts in
 * the companion object, and has a secondary constructor that keeps only the code of a ScriptCodes
 * value.
 */
package com.brivitra.patientengagement.core.locales

/**
 * Script object for grouping languages into common scripts
 */
data class Script(val code:String) {
    companion object {
        @JvmStatic
        val unspecified = Script("")
        @JvmStatic
        val latin = Script(ScriptCodes.LATIN)
        @JvmStatic
        val simplifiedChinese = Script(ScriptCodes.SIMPLIFIEDCHINESE)
        @JvmStatic
        val arabic = Script(ScriptCodes.ARABIC)
    }

    constructor(code:ScriptCodes) : this(code.code)

    override fun equals(other: Any?): Boolean {
        // Null or non-Script arguments return false, and codes compare ignoring case.
        val other = other as? Script ?: return false
        return code.equals(other.code, true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode(): Int = code.lowercase().hashCode()
}
