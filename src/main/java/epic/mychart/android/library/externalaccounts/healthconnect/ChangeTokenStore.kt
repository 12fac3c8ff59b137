package epic.mychart.android.library.externalaccounts.healthconnect

import com.brivitra.patientengagement.core.utilities.StringUtils
import epic.mychart.android.library.utilities.AppSettings

/**
 * Stores records of row types that have been updated and their changes tokens
 */
internal class ChangeTokenStore {
    companion object {
        /**
         * Clears any data that has been stored at the linkId.
         *
         * @param linkId The queried linkId
         */
        @JvmStatic
        fun clearChanges(linkId: String) {
            getRowTypeSet(linkId)?.apply {
                // Entries that are not integers are skipped, since no token key can be built from
                // them.
                mapNotNull { it.toIntOrNull() }.forEach { rowType ->
                    AppSettings.remove(changesTokenKey(linkId, rowType))
                }
                // The set is removed only after the tokens it lists, because it is the only index
                // of those token keys.
                clearRowTypeSet(linkId)
            }
        }

        /**
         * Records a token for a changed row type from a linkId
         *
         * @param linkId The linkId that performed the change
         * @param rowType The integer that represents the row type
         * @param changesToken The changesToken value to be associated with the change
         */
        @JvmStatic
        fun saveChange(linkId: String, rowType: Int, changesToken: String) {
            // Any earlier token for this row type is overwritten.
            AppSettings.putString(changesTokenKey(linkId, rowType), changesToken)
            (getRowTypeSet(linkId) ?: HashSet()).apply {
                // Row types are held as strings because the set is stored as a string set.
                if(!this.contains(rowType.toString())) {
                    this.add(rowType.toString())
                    // The set is rewritten only when a new row type is added.
                    saveRowTypeSet(linkId, this)
                }
            }
        }

        /**
         * Gets the changesTokens associated with a linkId.
         *
         * @param linkId The rows of interest associated to that linkId
         * @param enabledRowTypes An array of row types whose changesTokens will be looked up
         */
        fun getChangesTokens(linkId: String, enabledRowTypes: IntArray): Map<Int, String> {
            return hashMapOf<Int, String>().apply {
                var changesToken: String
                for (rowType in enabledRowTypes) {
                    // A missing key reads as empty, and blank tokens are left out, so the map can
                    // have fewer entries than enabledRowTypes.
                    changesToken = AppSettings.getString(changesTokenKey(linkId, rowType), "") ?: ""
                    if(!StringUtils.isNullOrWhiteSpace(changesToken)) {
                        this[rowType] = changesToken
                    }
                }
            }
        }

        /**
         * Saves the row types that were queried so that upon refresh of changes the same row type can be used to query data
         *
         * @param linkID The linkID to save the row type set to
         * @param rowTypeSet A set of row types to be saved
         */
        private fun saveRowTypeSet(linkID: String, rowTypeSet: Set<String>) {
            AppSettings.putStringSet(rowTypeSetKey(linkID), rowTypeSet)
        }


        /**
         * Generates a key used for interfacing with changesToken value
         * @param linkID The linkID of interest
         * @param rowType The row type that is associated with the changesToken
         */
        private fun changesTokenKey(linkID: String, rowType: Int): String {
            // The parts are joined without a separator: linkId "L1" and row type 3 give
            // "L1ChangesToken3".
            return linkID + "ChangesToken" + rowType
        }

        /**
         * Clears a set of rowTypes from the changesTokenStore
         *
         * @param linkID The linkID to clear all data from
         */
        private fun clearRowTypeSet(linkID: String) {
            AppSettings.remove(rowTypeSetKey(linkID))
        }

        /**
         * Generates a rowTypeSet key for a given linkID
         */
        private fun rowTypeSetKey(linkID: String) : String {
            // For example, linkId "L1" gives "L1RowTypeSet".
            return linkID + "RowTypeSet"
        }

        /**
         * Retrieves a set of rowTypes associated with the linkID
         */
        private fun getRowTypeSet(linkID: String): HashSet<String>? {
            return AppSettings.getStringSet(rowTypeSetKey(linkID))
        }
    }
}
