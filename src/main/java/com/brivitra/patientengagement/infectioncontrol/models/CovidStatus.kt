package com.brivitra.patientengagement.infectioncontrol.models

import com.google.gson.annotations.SerializedName

/**
 * The patient's COVID-19 status as the server returns it: who it is for, their vaccinations and,
 * where the organization shares them, their test results.
 */
class CovidStatus {
    @SerializedName("PatientName")
    var patientName: String? = null

    @SerializedName("DateOfBirth")
    var dateOfBirth: String? = null

    @SerializedName("Vaccinations")
    var vaccinations: List<CovidStatusEntry> = emptyList()

    @SerializedName("TestResults")
    var testResults: List<CovidStatusEntry> = emptyList()

    /**
     * One vaccination or test result: what it was and when.
     */
    class CovidStatusEntry {
        @SerializedName("Name")
        var name: String? = null

        @SerializedName("Date")
        var date: String? = null

        @SerializedName("Result")
        var result: String? = null
    }
}
