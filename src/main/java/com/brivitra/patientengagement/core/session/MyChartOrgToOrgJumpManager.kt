package com.brivitra.patientengagement.core.session

import android.content.Context
import android.net.Uri

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.mychartweb.GetLoginTokenResponse
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener

/***
 * Keeps track of the uri used to jump to another organization
 * that needs to be further processed later
 */
class MyChartOrgToOrgJumpManager {
    /**
     * This is held in the companion, so one pending jump is shared by the whole process and is
     * lost when the process ends.
     */
    companion object {
        private var autoJumpDeepLinkUrl: String? = null

        /***
         * Will always set the value of the jump uri, regardless of whether an
         * existing value exists
         *
         * @param deepLinkUrl The deeplink url that corresponds to the other organization which
         * is about to be logged into upon the processing of that uri
         */
        @JvmStatic
        fun setJumpUri(deepLinkUrl: String) {
            guard(Uri.parse(deepLinkUrl).host.equals("tokenlogin",true))
            autoJumpDeepLinkUrl = deepLinkUrl
        }

        /***
         * @return true if a jump url existed, false if not
         */
        @JvmStatic
        fun hasLaunchUri(): Boolean {
            // A blank or whitespace-only value counts as no uri.
            return !StringUtils.isNullOrWhiteSpace(autoJumpDeepLinkUrl)
        }

        /***
         * Returns the stored jump uri.
         * The url is only returned once and then the value of the url deleted from memory
         * @return The autoJumpDeepLinkUrl value as a uri, null if DNE
         */
        @JvmStatic
        fun getAndClearLaunchUri(): Uri? {
            // Reading clears the value, so the uri is handed out once and a second call returns
            // null. A whitespace-only value is neither returned nor cleared.
            val result = if(!StringUtils.isNullOrWhiteSpace(autoJumpDeepLinkUrl)) {
                val uriResult = Uri.parse(autoJumpDeepLinkUrl)
                autoJumpDeepLinkUrl = null
                uriResult
            } else {
                null
            }
            return result
        }

        /***
         * Logs out, passes in the token if it exists and then stores the jump uri, implementing interface
         * is responsible for performing the jump
         */
        @JvmStatic
        fun tryToJumpToRemoteOrg(
            context: Context,
            data: GetLoginTokenResponse?,
            jumpArgs: MyChartWebArgs?,
            callback: IOrgToOrgCallback
        ) {

            //If the data is null we cannot jump anywhere
            if (data == null) {
                // This fails before any lookup, so nothing is logged out.
                callback.orgToOrgResult(false)
                return
            }

            val refComponentApi =
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)


            val appComponentApi =
                ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

            // Some Guard Statements so we don't send non-remote users to a different org
            val foundSuccessUrl = data.redirectURL
            // Example: a redirect URL ending in ?token=abc gives abc. A URL without a token
            // parameter gives null, and the jump goes ahead without a token.
            val accessToken = getJumpToken(foundSuccessUrl)

            guard(
                jumpArgs != null,
                refComponentApi != null,
                appComponentApi != null,
                appComponentApi?.isBrandedApp != true,
                data.doesSupportMobileTokenJump(),
                jumpArgs?.mode == "handleepichttp",
                jumpArgs?.parameters?.find { it.name == "epichttp" && it.value.startsWith("epichttp://home") } != null
            )?.let {
                callback.orgToOrgResult(false)
                return
            }

            // The result is reported later from the web service listener, not before this method
            // returns.
            refComponentApi?.loadAllPhonebookEntries(
                context,
                object : OnWebServiceCompleteListener<List<IPEPhonebookEntry>> {
                    override fun onWebServiceComplete(pbData: List<IPEPhonebookEntry>?) {
                        //Fetch the application api again
                        val appComApi =
                            ComponentAPIProvider.getComponentAPIProvider()
                                .get(
                                    ComponentAPIKey.Application,
                                    IApplicationComponentAPI::class.java
                                )

                        //We have been unable to find a matching org in the phonebook, therefore we cannot jump to that org, so stop the process
                        val phonebookEntry = pbData?.find { it.dxoId == data.getCELocationId() }

                        // If no entry's dxoId matches the CE location id, the jump stops while the
                        // user is still logged in. This includes a null list.
                        guard(phonebookEntry != null, appComApi != null)?.let {
                            callback.orgToOrgResult(false)
                            return
                        }

                        //Log out of the current organization
                        appComApi?.logout(context)

                        //Store the jump uri with the token and org id
                        if (accessToken != null) {
                            setJumpUri("epichttp://tokenlogin?oauthtoken=" + Uri.encode(accessToken) + "&orgid=" + phonebookEntry?.orgId)
                        } else {
                            setJumpUri("epichttp://tokenlogin?orgid=" + phonebookEntry?.orgId)
                        }

                        // True is reported only after the uri is stored, so the receiver can read
                        // it with getAndClearLaunchUri.
                        callback.orgToOrgResult(true)
                    }
                }
            )
        }

        /***
         * @return returns the oauth token if it exists as the query parameter "token" of the the new uri
         */
        private fun getJumpToken(redirectUrl: String): String? {
            val uri = Uri.parse(redirectUrl)
            // This returns the decoded value, or null when the parameter is absent. Android's Uri
            // throws for opaque URIs such as mailto:.
            return uri.getQueryParameter("token")
        }
    }

}
