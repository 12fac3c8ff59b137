/*
 * Holds login state: a mutable username, a passkey state that defaults to NONE and a phonebook
 * entry, plus a fixed isMyChartCentral flag, with Java overloads for the defaults.
 */
package com.brivitra.patientengagement.core.mychartcentral

import com.brivitra.patientengagement.core.session.IPEPhonebookEntry

class MyChartCentralLoginInfo @JvmOverloads constructor(
    var centralUsername: String? = null,
    var passkeyState: PasskeyState = PasskeyState.NONE,
    var memberPhonebookEntry: IPEPhonebookEntry? = null,
    val isMyChartCentral: Boolean = false
) {
    enum class PasskeyState {
        NONE,
        EXISTS,
        USED
    }
}
