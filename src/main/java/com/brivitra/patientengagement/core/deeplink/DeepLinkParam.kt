package com.brivitra.patientengagement.core.deeplink

/**
 * Keys of the metadata a deep link carries beside its url; they are not passed to features.
 */
enum class DeepLinkParam {
    AlertProvider,
    Context,
    DataLoader,
    EncryptedAccountId,
    OrgId,
    RemoteOrgId,
    RemoteOrgImageUrl,
    RemoteOrgName,
    WprId
}
