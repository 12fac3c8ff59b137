package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.google.gson.annotations.SerializedName

/**
 * A restricted access token saved on the device for one organization and user.
 */
class RestrictedAccessToken(
    @SerializedName("Token")
    val token: String?,
    @SerializedName("Username")
    override val username: String?,
    @SerializedName("OrgId")
    override val orgId: String?,
    @SerializedName("TokenType")
    override val tokenType: IAuthenticationComponentAPI.RestrictedAccessTokenType?,
) : IAuthenticationComponentAPI.IRestrictedAccessToken {

    /**
     * A token is usable only when the token, user and organization are all known.
     */
    override fun hasValues(): Boolean = !token.isNullOrBlank() && !username.isNullOrBlank() && !orgId.isNullOrBlank()
}
