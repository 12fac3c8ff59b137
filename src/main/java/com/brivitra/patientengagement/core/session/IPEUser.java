/*
 * Declares a signed-in account's identity and patient record, plus session state that is read and
 * set per user. That state is a token for each TokenType, a session affinity cookie and a central
 * sign-in flag. The patient, locale, token and cookie getters may return null.
 */
package com.brivitra.patientengagement.core.session;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.webservice.annotation.TokenType;

/**
 * A signed-in user account of an organization.
 */
public interface IPEUser extends IPEPerson {

    String getUsername();

    @Nullable
    IPEPatient getPatient();

    String getDeviceID();

    @Nullable
    String getCommandLocaleString();

    @Nullable
    String getToken(TokenType tokenType);

    void setToken(@Nullable String token, TokenType tokenType);

    @Nullable
    String getSessionAffinityCookie();

    void setSessionAffinityCookie(@Nullable String cookie);

    void setIsLoginWithCentral(boolean isLoginWithCentral);

    boolean isRestrictedToProxySubjectAccess();

    boolean isTimeout();
}
