/*
 * Chooses which login controls an organization card shows, and finds the central authority's id
 * and phonebook entry for an organization. getLoginMode checks, in order, a null login, a central
 * organization itself, a saved central login that used a passkey, secondary or custom methods, a
 * plain central go-live, and whether username and password are allowed. The central lookups return
 * the organization's own entry when it is the central one; otherwise they read its central config.
 * EmailRegex is a shared pattern for checking email addresses.
 */
package com.brivitra.patientengagement.authentication.login.models

import android.content.Context

import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry

private const val QueryFrameworkResponseCodeFromCache: Int = 10
private const val QueryFrameworkResponseCodeSuccess: Int = 200
internal val EmailRegex = ("^[A-Za-z0-9\\xC0-\\xFF\u0192\u0160\u0152\u017D\u0161\u0153\u017E\u0178._\$!#&'*/=?^`{|}~%+-]{1,64}@(?=.{3,253}\$)" +
        // local part of 1 to 64 chars, then a look ahead limiting the domain to 3 to 253 chars
        "([A-Za-z0-9\\xC0-\\xFF\u0192\u0160\u0152\u017D\u0161\u0153\u017E\u0178-]+\\.)+" +
        "[A-Za-z\\xC0-\\xFF\u0192\u0160\u0152\u017D\u0161\u0153\u017E\u0178]+$").toRegex()

/**
 * A null receiver is allowed and hides every control.
 */
internal fun OrganizationLogin?.getLoginMode(context: Context) : LoginMode {
    if (this == null) {
        return LoginMode.HideAll
    }
    if (isMyChartCentral()) {
        return LoginMode.EpicID
    }

    // True only when the organization is live on central, the saved login info's passkey state is
    // USED, and its central username is not blank.
    val doesCentralUsernameExist : Boolean = if (isLiveOnMyChartCentral()) {
        val loginInfo = getPhonebookEntry().getSavedCentralLoginInfo(getMyChartCentralDxoId())
        val centralUsername = loginInfo?.centralUsername
        loginInfo?.passkeyState == MyChartCentralLoginInfo.PasskeyState.USED && centralUsername?.isBlank() == false
    }
        else {
            false
        }

    // A saved passkey login or available secondary methods win over the one-field central mode,
    // which wins over username and password.
    return if ((isLiveOnMyChartCentral() && doesCentralUsernameExist) || shouldShowSecondaryLoginMethods(context)) {
        LoginMode.Secondary
    } else if (isLiveOnMyChartCentral()) {
        LoginMode.OneField
    } else if (getPhonebookEntry().isUsernamePasswordLoginAllowed) {
        LoginMode.UsernamePassword
    } else {
        LoginMode.HideAll
    }
}

/**
 * Null when the login is null or its phonebook entry has no central config.
 */
internal fun OrganizationLogin?.getMyChartCentralDxoId() : String? {
    return if (this != null && isMyChartCentral())
    {
        getPhonebookEntry().dxoId
    } else {
        this?.getPhonebookEntry()?.centralConfig?.myChartCentralDxoId
    }
}

internal fun OrganizationLogin?.getMyChartCentralPhonebookEntry() : IPEPhonebookEntry? {
    return if (this != null && isMyChartCentral())
        getPhonebookEntry()
    else
        this?.getPhonebookEntry()?.centralConfig?.centralAuthorityPBEntry
}

/**
 * Because of the OR in getLoginMode, this is reached only when there is no saved passkey login to
 * use.
 */
private fun OrganizationLogin.shouldShowSecondaryLoginMethods(context : Context) : Boolean {

    //If any are available we should show secondary login methods
    if (areSecondaryLoginMethodsAvailable(context)) {
        return true
    }

    //If there aren't any custom second login methods we shouldn't show secondary login methods
    if (!areCustomLoginMethodsAvailable()) {
        return false
    }

    //Hide them when SAML is a secondary method and username/password login is allowed
    return when {
        getPhonebookEntry().isSAMLLoginMethodSecondary &&
                getPhonebookEntry().isUsernamePasswordLoginAllowed -> {
            false
        }
        else -> {
            true
        }
    }
}
