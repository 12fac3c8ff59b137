/*
 * Holds feature access flags that Gson fills from the JSON keys AllowRxRefill, EnabledFeatures and
 * DisabledFeatures, and answers case-insensitive lookups against the enabled and disabled lists.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.google.gson.annotations.SerializedName

class AccessInformation {
    @SerializedName("AllowRxRefill")
    var isAllowRxRefill: Boolean = false
        private set

    @SerializedName("EnabledFeatures")
    var enabledFeatures: List<String> = emptyList()

    @SerializedName("DisabledFeatures")
    val disabledFeatures: List<String> = emptyList()

    override fun equals(other: Any?): Boolean = when (other) {
        is AccessInformation -> {
            // Compares the lists as sets of non-blank names, so order, duplicates and blanks don't
            // matter: ["A","B",""] equals ["B","A","A"]. Names compare case-sensitively here,
            // unlike the lookups below, and isAllowRxRefill is not compared.
            enabledFeatures.filter { it.isNotBlank() }.toSortedSet() == other.enabledFeatures.filter { it.isNotBlank() }.toSortedSet() &&
                    disabledFeatures.filter { it.isNotBlank() }.toSortedSet() == other.disabledFeatures.filter { it.isNotBlank() }.toSortedSet()
        }
        else -> false
    }

    fun featureDisabled(featureString: String): Boolean {
        // True when any disabled entry matches while ignoring case, so "abc" matches "ABC".
        return disabledFeatures.firstOrNull { it.equals(featureString, ignoreCase = true) } != null
    }

    /**
     * This is the same lookup over the enabled list. A name that is in neither list counts as
     * neither enabled nor disabled.
     */
    fun featureEnabled(featureString: String): Boolean {
        return enabledFeatures.firstOrNull { it.equals(featureString, ignoreCase = true) } != null
    }

    override fun hashCode(): Int {
        // Must agree with equals, which ignores order, duplicates and blank entries.
        return enabledFeatures.filter { it.isNotBlank() }.toSortedSet().hashCode() +
                disabledFeatures.filter { it.isNotBlank() }.toSortedSet().hashCode()
    }
}
