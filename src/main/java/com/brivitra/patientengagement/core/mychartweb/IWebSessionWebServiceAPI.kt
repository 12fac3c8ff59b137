/*
 * Declares the calls that fetch either a login token or a direct URL for a web screen, each in an
 * encounter, patient or user scope, with legacy variants of the URL call. Each method returns an
 * IWebService for the caller to run, and GeneratedWebSessionWebServiceAPI builds them.
 */
package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.webservice.IWebService

/**
 * The server requests that sign a web view in to a web screen.
 */
internal interface IWebSessionWebServiceAPI {
    /**
     * Login token calls take the external-organization and payer flags that the URL calls lack.
     * The encounter and patient forms accept a null context.
     */
    fun getLoginTokenForEncounter(context: EncounterContext?, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                                  isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): IWebService<GetLoginTokenResponse>

    fun getLoginTokenForPatient(context: PatientContext?, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                                isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): IWebService<GetLoginTokenResponse>

    /**
     * This form takes a non-null UserContext, unlike the nullable patient and encounter forms.
     */
    fun getLoginTokenForNPP(context: UserContext, mode: String, parameters: List<Parameter>, tokenType: String, websiteName: String,
                            isExternal: Boolean, externalOrgId: String, isPayviderPayer: Boolean): IWebService<GetLoginTokenResponse>

    /**
     * The answer is a GetMyChartUrlResponse, which has no token fields, only the redirect URL,
     * allowed hosts and launch-outside flag.
     */
    fun requestMyChartUrlForEncounter(context: EncounterContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse>

    fun requestMyChartUrlForPatient(context: PatientContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse>

    fun requestMyChartUrlForUser(context: UserContext, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse>

    /**
     * The arguments match the non-legacy call of the same scope; only the server namespace
     * differs.
     */
    fun legacyRequestMyChartUrlForEncounter(context: EncounterContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse>

    fun legacyRequestMyChartUrlForPatient(context: PatientContext?, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse>

    fun legacyRequestMyChartUrlForUser(context: UserContext, mode: String, websiteName: String, tokenType: String, parameters: List<Parameter>): IWebService<GetMyChartUrlResponse>
}
