package com.brivitra.patientengagement.authentication.login.utilities

import android.content.Context
import com.brivitra.patientengagement.authentication.login.models.OrganizationLogin

/**
 * Keeps the user's favorite organizations (the cards of the login screen) in order, by org id.
 */
object OrganizationLoginHelper {
    private const val PREFS = "OrganizationLoginHelper_Prefs"
    private const val FAVORITES_KEY = "FavoriteOrgIds"

    /**
     * The favorite org ids, first card first.
     */
    @JvmStatic
    fun getFavoriteOrgIds(context: Context): List<String> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
            .getString(FAVORITES_KEY, null)
            ?.split('\n')
            ?.filter { it.isNotBlank() }
            ?: emptyList()

    @JvmStatic
    fun setFavoriteOrgIds(context: Context, orgIds: List<String>) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
            .putString(FAVORITES_KEY, orgIds.distinctBy { it.lowercase() }.joinToString("\n"))
            .apply()
    }

    /**
     * The position of [org] among the favorites, or -1 when it is not a favorite. Org ids compare
     * without regard to case.
     */
    @JvmStatic
    fun getFavoriteOrder(context: Context, org: OrganizationLogin): Int =
        getFavoriteOrgIds(context).indexOfFirst { it.equals(org.orgId, ignoreCase = true) }

    /**
     * Adds [orgId] as the last favorite. Returns false when it already was one.
     */
    @JvmStatic
    fun addFavorite(context: Context, orgId: String): Boolean {
        val favorites = getFavoriteOrgIds(context)
        if (favorites.any { it.equals(orgId, ignoreCase = true) }) return false
        setFavoriteOrgIds(context, favorites + orgId)
        return true
    }

    @JvmStatic
    fun removeFavorite(context: Context, orgId: String) {
        setFavoriteOrgIds(context, getFavoriteOrgIds(context).filterNot { it.equals(orgId, ignoreCase = true) })
    }

    /**
     * Whether the user has favorited any organization.
     */
    @JvmStatic
    fun hasFavoritedWebServers(context: Context?): Boolean = context != null && getFavoriteOrgIds(context).isNotEmpty()
}
