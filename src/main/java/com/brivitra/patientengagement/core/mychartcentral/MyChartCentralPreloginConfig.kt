package com.brivitra.patientengagement.core.mychartcentral

import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.google.gson.annotations.SerializedName

class MyChartCentralPreloginConfig {
    // Fields deserialized from the MyChart Central prelogin config
    @SerializedName("ClientId")
    var myChartCentralClientId: String? = null
        /**
         * The setter is private, so the value comes only from Gson deserialization.
         */
        private set
    @SerializedName("MyChartCentralDxoId")
    var myChartCentralDxoId: String? = null
        private set

    /**
     * Returns the [IPEPhonebookEntry] object for MyChart Central
     * @return The [IPEPhonebookEntry] object for MyChart Central
     */
    val centralAuthorityPBEntry: IPEPhonebookEntry?
        get() {
            var phonebookEntry: IPEPhonebookEntry? = null

            // Locate the MyChart Central PhonebookEntry from cached phonebook entries
            refApi?.let { refComponent ->
                val phonebookEntries = if (applicationApi?.isEpicSubmittedApp == true && applicationApi?.isUsingCustomServer == false) {
                    refComponent.cachedMyChartCentralPhonebookEntries
                } else {
                    refComponent.cachedPhonebookEntries
                }

                phonebookEntry = phonebookEntries?.let {
                    // Takes the first entry whose dxoId matches. The result is null if refApi or
                    // the list is null, or if nothing matches.
                    it.firstOrNull { phonebookEntry ->
                        phonebookEntry.dxoId == myChartCentralDxoId
                    }?.copyForCentral()
                }
            }
            return phonebookEntry
        }
}
