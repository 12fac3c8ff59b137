package epic.mychart.android.library.prelogin

import epic.mychart.android.library.utilities.AppSettings

/**
 * The organizations the user has saved on this device, by organization id, in the order saved.
 */
object OrgIdStore {
    private const val KEY_ORG_IDS = "epic.mychart.android.library.prelogin.OrgIdStore#OrgIds"

    /** @return A copy of the saved organization ids. */
    @JvmStatic
    fun getOrgIds(): MutableList<String> =
        AppSettings.getString(KEY_ORG_IDS)?.split(',')?.filter { it.isNotEmpty() }?.toMutableList() ?: mutableListOf()

    /** Saves an organization id; one already saved is not added twice. */
    @JvmStatic
    fun save(orgId: String) {
        if (orgId.isEmpty()) return
        val orgIds = getOrgIds()
        if (orgIds.none { it.equals(orgId, ignoreCase = true) }) {
            orgIds.add(orgId)
            AppSettings.setString(KEY_ORG_IDS, orgIds.joinToString(","))
        }
    }
}
