package com.brivitra.patientengagement.core.deeplink

/**
 * Options that decide how a deep link is launched.
 */
enum class DeepLinkOption {
    AwaitSecurity,
    ExternalDeepLink,
    FromFeatureAndCodeModule,
    RetrieveExtraDataFromServer,
    ShowAlertForMismatchedOrg,
    SuppressH2GUnsupportedAlert,
    SwitchPersonContext
}
