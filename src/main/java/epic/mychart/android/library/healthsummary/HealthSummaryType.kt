package epic.mychart.android.library.healthsummary

/**
 * The sections (tabs) of the health summary.
 */
enum class HealthSummaryType(private val urlQueryParameter: String) {
    HealthIssues("healthissues"),
    Allergies("allergies"),
    Immunizations("immunizations");

    /** @return The value of the health summary's "tab" parameter that opens this section. */
    fun getURLQueryParameter(): String = urlQueryParameter
}
