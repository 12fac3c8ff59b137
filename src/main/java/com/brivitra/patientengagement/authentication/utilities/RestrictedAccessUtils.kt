/*
 * Stores one restricted access token per token type as Gson JSON in persistentStorage, under a key
 * built from the type's value. Saving a type again overwrites its earlier token. Reading returns
 * null when nothing is stored or the JSON fails to parse, and the has-check builds on that read.
 */
package com.brivitra.patientengagement.authentication.utilities

import android.content.Context
import com.brivitra.patientengagement.authentication.models.RestrictedAccessToken
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.RestrictedAccessTokenType
import com.brivitra.patientengagement.core.component.util.persistentStorage
import com.brivitra.patientengagement.core.utilities.GsonUtil

/**
 * Keeps restricted access tokens in the app's persistent storage, one per token type.
 */
object RestrictedAccessUtils {

    /**
     * Types with different values never share a key, so each type keeps its own token.
     */
    private fun keyFor(tokenType: RestrictedAccessTokenType) = "RestrictedAccessToken_${tokenType.value}"

    /**
     * True when a usable token of [tokenType] is stored. A non-null [userId] must also match the
     * token's user.
     */
    @JvmStatic
    fun hasRestrictedAccessToken(tokenType: RestrictedAccessTokenType, userId: String?): Boolean {
        // A missing or unreadable token, or one whose hasValues is false, counts as absent; the
        // user match ignores case.
        val token = getRestrictedAccessToken(tokenType) ?: return false
        if (!token.hasValues()) return false
        return userId == null || userId.equals(token.username, ignoreCase = true)
    }

    @JvmStatic
    fun getRestrictedAccessToken(tokenType: RestrictedAccessTokenType): RestrictedAccessToken? {
        val json = persistentStorage.getString(keyFor(tokenType)) ?: return null
        // Malformed stored JSON yields null rather than an exception.
        return runCatching { GsonUtil.getGson().fromJson(json, RestrictedAccessToken::class.java) }.getOrNull()
    }

    @JvmStatic
    fun saveRestrictedAccessToken(context: Context, tokenType: RestrictedAccessTokenType, token: String, userId: String?, orgId: String?) {
        val restrictedAccessToken = RestrictedAccessToken(token, userId, orgId, tokenType)
        persistentStorage.setString(keyFor(tokenType), GsonUtil.getGson().toJson(restrictedAccessToken))
    }

    @JvmStatic
    fun removeRestrictedAccessToken(tokenType: RestrictedAccessTokenType) {
        persistentStorage.remove(keyFor(tokenType))
    }
}
