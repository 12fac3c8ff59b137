/*
 * Holds the string keys under which deep-link launch values are stored and looked up, as
 * compile-time constants in a companion object so callers use them as DeepLinkLaunchParameters.URL
 * without an instance. Each key is a plain literal whose spelling and case must match exactly
 * whatever writes or reads it.
 */
package com.brivitra.patientengagement.core.deeplink

class DeepLinkLaunchParameters {

    /**
     * Each value is a const val, so it is inlined into callers at compile time, and a changed
     * literal takes effect only in code recompiled against it.
     */
    companion object {
        const val MESSAGE_INFO = "messageinfo"
        const val PROVIDER = "provider"
        const val LATITUDE = "latitude"
        const val LONGITUDE = "longitude"
        const val URL = "url"
        const val WORKFLOW = "workflow"
        const val EPP_URL = "eppurl"
        const val ORG_ID = "orgId"
        const val TERM_ID = "termId"
        const val SUBJECT = "subject"
        const val LTK_ID ="ltkID"
        const val DAT ="dat"
        const val LTK_INSTANT =  "ltkInstant"
        const val AUTH_TOKEN = "authtoken"
        const val SEL_RFV_ID = "selRfvId"
        const val REPORT_MNEMONIC = "reportMnemonic"
        const val TREE_CID = "treeCID"
        const val TREE_ID = "treeid"
        const val TREE_UNIVERSAL_KEY = "treeUniversalKey"
        const val SUB_MODE = "submode"
        const val ACCOUNT = "account"
        const val MODE = "mode"
        const val FEATURE = "feature"
        const val ORG = "org"
        const val OAUTH_TOKEN = "oauthtoken"
        const val EMID = "emid"
        const val CONTEXT_TYPE = "contextType"
        /**
         * PES_ID's literal starts with an uppercase letter, unlike its neighbours, and must be
         * copied exactly when building or parsing keys.
         */
        const val PES_ID = "PesId"
        const val PATIENT_INDEX = "patientIndex"
        const val NOW_ENCOUNTER_CSN ="nowEncounterCSN"
        const val ENCRYPTED_TREE_ID = "eTreeId"
        const val IS_EVISIT ="isEVisit"
        const val CONTEXT ="context"
        const val IS_INPATIENT = "isInpatient"
        const val OVERDUE = "overdue"
        /**
         * CSN, ECSN and IS_CSN_ENCRYPTED are distinct keys, so a value and its flag are carried as
         * two separate entries.
         */
        const val CSN = "csn"
        const val ECSN = "ecsn"
        const val IS_CSN_ENCRYPTED = "isCsnEncrypted"
        const val TAB = "tab"
        const val MID = "mid"
        const val USERNAME = "username"
        const val DCS_EXT = "dcsExt"
        const val DCS_ID = "dcsId"
        const val EPISODE_ID = "episodeId"
        const val SEARCH_STRING = "searchString"
        const val ADDRESS = "address"
        const val TASK_TITLE = "taskTitle"
        const val TITLE = "title"
        const val EAR_ID = "earId"
        const val FROM_ACTIVITY = "fromActivity"
        const val IED_KEY = "iedKey"
        const val IED_ID = "iedID"
        const val DEVICE_ID = "deviceId"
        const val ENCRYPTED_DEVICE_ID = "encryptedDeviceId"
        const val ORDER_ID = "orderId"
        const val IS_ORDER_ID_ENCRYPTED = "isOrderIdEncrypted"
        const val ID = "id"
        const val IS_ID_ENCRYPTED = "isIdEncrypted"
        const val SCHED_TICKET_ID = "tktId"
        const val CHANGE_DAT = "changeDAT"
        const val CHANGE_ID = "changeId"
        const val START_VIDEO_VISIT = "startVideoVisit"
        const val BILLING_SYSTEM = "billSys"
        /**
         * BILLING_ID is "ID" while ID below is "id", so these two keys differ only in case and any
         * lookup that ignored case would merge them.
         */
        const val BILLING_ID = "ID"
        const val BILLING_DOC_TYPE = "type"
        const val BILLING_BLOBKEY = "fileKey"
        const val USE_SOURCE_ENCRYPTION = "useSourceEncryption"
        const val IS_PAYVIDER_PAYER = "isPayviderPayer"
        const val FEDERATED_LOGOUT = "federatedlogout"
        const val RFV_ID = "rfvId"
        const val MEDICATION = "medication"
        const val ACCOUNT_ID = "accountId"
        const val FILE_NAME = "fileName"
        const val TITLE_ID = "titleId"
        const val CVG_ID = "cvgId"
    }

}
