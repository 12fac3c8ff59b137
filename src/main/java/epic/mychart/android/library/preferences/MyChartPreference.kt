/*
 * Keys for the settings. The item classes switch on them to choose what each row reads, writes or
 * runs.
 */
package epic.mychart.android.library.preferences

/**
 * The settings the library's preferences screen offers; each preference item is keyed by one.
 */
enum class MyChartPreference {
    EnableScreenShots,
    SaveUsernameDisabled,
    About,
    EnableCustomServer,
    CustomServerAddress,
    CustomLocale,
    ToolTips,
    AllowAllLocales,
    EnableSearch,
    UseLegacyAuthentication,
    DisableLoggingOfMismatchedResponses,
    InternalPhonebook,
    EnableHealthDataDebugSwitch,
    EnableHealthConnectSwitch,
    EnableWebViewCache,
    /**
     * These three keys are actions. ActionPreference runs them, and each clears part of the web
     * view cache.
     */
    ClearWebViewCache,
    ClearRamWebViewCache,
    ClearDiscWebViewCache,
    AppReviewMode,
    DemoMode,
    DocumentUpdateLastEulaConsentInstant,
    DocumentUpdateLastEulaUpdateInstantOverride,
    DocumentUpdateLastPrivacyPolicyConsentInstant,
    DocumentUpdateLastPrivacyPolicyUpdateInstantOverride,
}
