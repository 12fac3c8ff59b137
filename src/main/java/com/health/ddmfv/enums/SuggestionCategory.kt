/*
 * Suggestion categories; the first seven and LAB use capitalized labels, while the rest use
 * lowercase snake_case keys, so CONDITION and CONDITION_SYMPTOMS carry different strings.
 */
package com.health.ddmfv.enums

enum class SuggestionCategory(val value: String) {
    SPECIALTY("Specialty"),
    TAG("Tag"),
    CONDITION("Condition"),
    TYPE("Type"),
    TREATMENT("Treatment"),
    PROVIDER("Provider"),
    HOSPITAL("Hospital"),
    CONDITION_SYMPTOMS("conditions_symptoms"),
    SPECIALTIES("specialties"),
    PROVIDER_NAME("provider_name"),
    TREATMENT_PROCEDURES("treatments_procedures"),
    PRIMARY_CARE("primary_care"),
    LAB("Lab")
}
