package epic.mychart.android.library.accountsettings.accountsettings.settings

/**
 * The secondary login a [SecondaryLoginSetting] turns on or off.
 */
enum class SecondaryLoginMethod {
    PASSCODE,
    BIOMETRIC
}
