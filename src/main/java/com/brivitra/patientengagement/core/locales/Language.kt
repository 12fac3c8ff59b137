/*
 * Represents a language as a code paired with the text direction used to lay it out, with shared
 * instances for the supported languages. When no alignment is given, the constructors derive it
 * from getTextAlignment. Equality and hashing look only at the code and ignore its case.
 */
package com.brivitra.patientengagement.core.locales

data class Language(val code: String, val textAlignment: TextAlignment) {
    constructor(code: LanguageCodes, textAlignment: TextAlignment): this(code.getCode(), textAlignment)
    companion object {
        @JvmStatic
        val arabic = Language(LanguageCodes.ARABIC, TextAlignment.RIGHTTOLEFT)
        @JvmStatic
        val chinese = Language(LanguageCodes.CHINESE)
        @JvmStatic
        val danish = Language(LanguageCodes.DANISH)
        @JvmStatic
        val dutch = Language(LanguageCodes.DUTCH)
        @JvmStatic
        val english = Language(LanguageCodes.ENGLISH)
        @JvmStatic
        val finnish = Language(LanguageCodes.FINNISH)
        @JvmStatic
        val french = Language(LanguageCodes.FRENCH)
        @JvmStatic
        val german = Language(LanguageCodes.GERMAN)
        @JvmStatic
        val norwegian = Language(LanguageCodes.NORWEGIAN)
        @JvmStatic
        val spanish = Language(LanguageCodes.SPANISH)
        @JvmStatic
        val swedish = Language(LanguageCodes.SWEDISH)
        @JvmStatic
        val portuguese = Language(LanguageCodes.PORTUGUESE)
        @JvmStatic
        val russian = Language(LanguageCodes.RUSSIAN)
        @JvmStatic
        val mongolian = Language(LanguageCodes.MONGOLIAN)
        @JvmStatic
        val gibberish = Language(LanguageCodes.GIBBERISH)

        @JvmStatic
        fun getTextAlignment(code: String): TextAlignment {
            // This comparison is case-sensitive, unlike equals, so a code that matches the Arabic
            // code only when case is ignored still gets left-to-right.
            return if (code == LanguageCodes.ARABIC.getCode()) {
                TextAlignment.RIGHTTOLEFT
            } else {
                TextAlignment.LEFTTORIGHT
            }
        }
    }

    constructor(code: LanguageCodes): this(code.getCode(), getTextAlignment(code.getCode()))

    constructor(code: String): this(code, getTextAlignment(code))

    override fun equals(other: Any?): Boolean {
        val otherAsLanguage = other as? Language ?: return false
        // Alignment is ignored, so a copy made with a different alignment still equals the
        // original.
        return this.code.equals(otherAsLanguage.code, true)
    }

    // Case-insensitive to stay consistent with equals
    override fun hashCode(): Int {
        return this.code.lowercase().hashCode()
    }
}
