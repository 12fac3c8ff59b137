package epic.mychart.android.library.externalaccounts.shared.enums

import epic.mychart.android.library.utilities.StringUtil

/**
 * Enum to represent units of measurement used in flowsheet readings.
 *
 * @param unitString The unit of measurement
 * @param synonyms Optional alternative ways to write the unit of measurement
 */
enum class FlowsheetReadingUnit(private val unitString: String, vararg val synonyms: String) {
    Inch("in", "inch", "inches"),
    Foot("ft", "foot", "feet"),
    Mile("mi", "mile", "miles"),
    Meter("m", "meter", "meters"),
    Centimeter("cm", "centimeter", "centimeters"),
    Kilometer("km", "kilometer", "kilometers"),
    Ounce("oz", "ounce", "ounces"),
    Pound("lb", "pound", "pounds"),
    Microgram("mcg", "\u03BCg", "microgram", "micrograms"),
    Milligram("mg", "milligram", "milligrams"),
    Gram("g", "gram", "grams"),
    Kilogram("kg", "kilogram", "kilograms"),
    DegreesFahrenheit("degF", "\u00B0f", "fahrenheit"),
    DegreesCelsius("degC", "\u00B0c", "celsius"),
    MillimolesPerLiter("mmol/L", "mmol", "mmoll"),
    MilligramsPerDeciliter("mg/dL", "mgdl"),
    Calories("cal", "calorie", "calories"),
    Joules("J", "joule", "joules"),
    Kilocalories("kcal", "kilocalorie", "kilocalories"),
    Kilojoules("kJ", "kilojoule", "kilojoules"),
    FluidOunce("fl_oz_us", "fl oz", "fluid ounce", "fluid ounces"),
    Milliliter("mL", "milliliter", "milliliters"),
    Liter("L", "liter", "liters"),
    Count("count"),
    Percentage("%", "percent", "percentage"),
    CountPerMinute("1/min", "count/min"),
    BeatsPerMinute("beats/min", "bpm"),
    BreathsPerMinute("breaths/min"),
    LitersPerMinute("L/min", "liters/min"),
    MillilitersPerKilogramPerMinute("mL/kg/min", "ml/min/kg","ml/(kg*min)", "ml/(min*kg)"),
    MillimetersOfMercury("mmHg"),
    Minute("min", "minute", "minutes"),
    Second("s", "sec", "second", "seconds"),
    Millisecond("ms", "millisecond", "milliseconds"),
    KilogramsPerSquareMeter("kg/m^2", "kg/m2", "kg/(m*m)"),

    ;

    /**
     * Returns the unit string, such as "mmHg", not the enum name, such as MillimetersOfMercury.
     */
    override fun toString(): String {
        return unitString
    }


    /**
     * helper class for looking up FlowsheetReadingUnit enum values from string representations of the unit of measurement.
     */
    companion object {
        /**
         * helper function for matching a string representation and handling non-existing values
         * @param value the string representation of the unit of measurement. ex: "mmHg"
         *
         * @return FlowsheetReadingUnit if matching unit is found otherwise null
         */
        fun fromString(value: String?): FlowsheetReadingUnit? {
            // Null or blank input returns null before any lowercasing.
            if(value.isNullOrBlank()) return null
            val valueLowercase = StringUtil.toLowerCase(value)
            return FlowsheetReadingUnit.entries.find {
                // The unit string is matched ignoring case, but synonyms are matched exactly
                // against the lowercased value, so synonyms only match if written in lowercase.
                // "MG/DL" matches through "mg/dL" and "BPM" through "bpm". The first match in
                // declaration order wins.
                it.unitString.equals(value, true) || it.synonyms.contains(valueLowercase)
            }
        }
    }
}
