package epic.mychart.android.library.preferences

/**
 * A titled section of the preferences screen.
 */
class PreferenceGroup(val titleResId: Int, val items: List<PreferenceItem>)
