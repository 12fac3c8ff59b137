package epic.mychart.android.library.externalaccounts.shared.supportclasses

import android.content.Context
import epic.mychart.android.library.externalaccounts.shared.models.LinkedOrganizationMap
import epic.mychart.android.library.utilities.AppSettings

/**
 * Keeps the linked organization map (the organization and patient health devices sync to) in
 * the library's settings, as JSON, with a copy in memory.
 */
internal object LinkedOrganizationStorage {
    private const val KEY_MAP = "epic.mychart.android.library.externalaccounts#LinkedOrganizationMap"

    private var map: LinkedOrganizationMap? = null
    private var isLoaded = false

    /** @return The stored map, or null when no organization is linked. */
    fun getMap(): LinkedOrganizationMap? {
        if (!isLoaded) {
            map = AppSettings.getString(KEY_MAP)?.let { LinkedOrganizationMap.fromJson(it) }
            isLoaded = true
        }
        return map
    }

    /** @return The stored map when it is for the organization and patient in use, else null. */
    fun getMapForCurrentOrgAndPatient(): LinkedOrganizationMap? =
        getMap()?.takeIf { it.isCurrentOrg() && it.isCurrentPatient() }

    /** Replaces the stored map; null forgets the linked organization. */
    fun setMap(newMap: LinkedOrganizationMap?) {
        map = newMap
        isLoaded = true
        storeMap()
    }

    /** Writes the map in memory, with any changes made to it, to the settings. */
    fun storeMap() {
        AppSettings.setString(KEY_MAP, map?.toString())
    }

    /**
     * When the linked organization is [orgId] and its server moved to [serverUrl], the map is
     * pointed at the new server so readings sync there.
     */
    fun checkForServerUrlChanges(context: Context, orgId: String?, serverUrl: String?) {
        val current = getMap() ?: return
        if (orgId.isNullOrEmpty() || serverUrl.isNullOrEmpty() || !current.matchesOrgId(orgId)) return
        if (!current.dataSyncUrl.startsWith(serverUrl, ignoreCase = true)) {
            current.dataSyncUrl = serverUrl
            storeMap()
        }
    }
}
