package epic.mychart.android.library.accountsettings.accountsettings

/**
 * The loads the account settings screen waits for; the screen is busy while any is pending.
 */
enum class AccountSettingsLoadingEnum {
    PatientPreferences,
    TwoFactorInformation,
    MyChartCentralSync,
    DeviceInformation,
    Other
}
