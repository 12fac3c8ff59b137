/*
 * Answers UserSession queries from the library's state: the login status is mapped from the
 * library's authentication status, and isInED checks the current person's context id. getUserId
 * returns the constructor string and does not look anything up.
 */
package com.welmevel.myfairviewchart.user

import com.welmevel.mhealthfairview.enums.MHFLoginStatus
import com.welmevel.mhealthfairview.user.UserSession
import epic.mychart.android.library.api.classes.WPAPIPersonManager
import epic.mychart.android.library.api.classes.WPAPIUserManager
import epic.mychart.android.library.api.enums.WPAPIAuthenticationStatus
import epic.mychart.android.library.api.interfaces.IWPPerson

class UserSessionImpl(private val switchProxyContext: String = "SWITCH_PERSON_CONTEXT") : UserSession {
	override fun getUserId(): String? {
		// Returns the constructor argument, the default string unless the caller supplies another.
		return switchProxyContext
	}

	override fun getLoginStatus(): MHFLoginStatus {
		val status: WPAPIAuthenticationStatus? = WPAPIUserManager.getAuthenticationStatus()
		// A null status or any status not listed here becomes NOT_AVAILABLE.
		return when (status) {
			WPAPIAuthenticationStatus.FULLY_AUTHENTICATED -> MHFLoginStatus.AUTHENTICATED
			WPAPIAuthenticationStatus.LIMITED_AUTHENTICATION -> MHFLoginStatus.PARTIALLY_AUTHENTICATED
			WPAPIAuthenticationStatus.NOT_AUTHENTICATED -> MHFLoginStatus.NOT_AUTHENTICATED
			else -> MHFLoginStatus.NOT_AVAILABLE
		}
	}

	override fun isInED(): Boolean {
		val currentPerson: IWPPerson? = WPAPIPersonManager.getCurrentPerson()
		// A missing person, a null patient view or a null context id all make the chain null, so
		// the result is false; it is true only for exactly "2".
		return currentPerson?.asPatient()?.getNowContextId() == "2"
	}
}
