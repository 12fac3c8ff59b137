package com.brivitra.patientengagement.homepage.auxiliary.webservice

import com.google.gson.annotations.SerializedName

/**
 * Whether the user still has to go through the welcome wizard. A missing value reads as false.
 */
class IsWelcomeWizardRequiredResponse {
    @SerializedName("IsRequired")
    val isRequired: Boolean = false
}
