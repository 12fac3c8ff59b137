/*
 * Holds fixed catalogs of settings screens, each a list of PreferenceGroup objects that pair a
 * title string resource with an ordered list of preference items. The base catalog has three
 * groups: general, testing and app mode. The larger extended catalog is built in the static
 * initializer with five groups, adding locale, search, authentication, web view cache and document
 * update entries. The document update entries are DatePreference items whose values are read and
 * written through the onboarding component API by private static helpers, and those helpers do
 * nothing, or return null, when that API is absent. A list of named org info XML endpoints is also
 * exposed.
 */
package epic.mychart.android.library.preferences;

import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI;
import com.brivitra.patientengagement.core.component.util.ComponentAPIGlobalsKt;

import epic.mychart.android.library.R;

import epic.mychart.android.library.preferences.date.DatePreference;

import java.time.ZonedDateTime;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

public abstract class PreferenceSettings {

    /**
     * Declared without an initializer, so the static block below must assign it exactly once, or
     * the class will not compile.
     */
    private static final List extendedPreferenceGroups;

    /**
     * Three groups, built once at class load. Each item takes a preference key, a title resource,
     * an optional summary resource (null means no summary) and three boolean flags whose meaning
     * is defined by the item classes. In the app mode group the two switches differ in those
     * flags: AppReviewMode passes true, true, false and DemoMode passes true, false, false.
     */
    private static final List basePreferenceGroups = CollectionsKt.listOf(
            new PreferenceGroup(
                R.string.wp_preferences_generaltitle,
                    CollectionsKt.listOf(
                            new SwitchPreferenceItem(
                                    MyChartPreference.EnableScreenShots,
                                    R.string.wp_preferences_screenshots_title,
                                    Integer.valueOf(R.string.wp_preferences_screenshots),
                                    true,
                                    true,
                                    true),
                            new SwitchPreferenceItem(
                                    MyChartPreference.SaveUsernameDisabled,
                                    R.string.wp_preferences_save_username_disabled_title,
                                    null,
                                    true,
                                    true,
                                    true),
                            new ActionPreference(
                                    MyChartPreference.About,
                                    R.string.wp_menu_about,
                                    null,
                                    true,
                                    true,
                                    true)
                    )
            ),
            new PreferenceGroup(
                    R.string.wp_preferences_testingheadertitle,
                    CollectionsKt.listOf(
                            new SwitchPreferenceItem(
                                    MyChartPreference.EnableCustomServer,
                                    R.string.wp_preferences_customserver_switch_title,
                                    Integer.valueOf(R.string.wp_preferences_customserver_switch_summary),
                                    true,
                                    true,
                                    true),
                            new EditTextPreferenceItem(
                                    MyChartPreference.CustomServerAddress,
                                    R.string.wp_preferences_customserver_title,
                                    Integer.valueOf(R.string.wp_preferences_testingsummary),
                                    true,
                                    true,
                                    true)
                    )
            ),
            new PreferenceGroup(
                    R.string.wp_preferences_app_mode_settings_section_title,
                    CollectionsKt.listOf(
                            new SwitchPreferenceItem(
                                    MyChartPreference.AppReviewMode,
                                    R.string.wp_preferences_app_review_mode_switch_title,
                                    null,
                                    true,
                                    true,
                                    false
                            ),
                            new SwitchPreferenceItem(
                                    MyChartPreference.DemoMode,
                                    R.string.wp_preferences_demo_mode_switch_title,
                                    null,
                                    true,
                                    false,
                                    false
                            )
                    )
            )
    );

    static {
        // The array length (9) must match the indices filled below, 0 through 8. Any slot left
        // unassigned would stay null and be carried into the group's item list.
        PreferenceItem[] preferenceItems = new PreferenceItem[9];
        // Slots 0 to 2 repeat the base general group's screenshot, save-username and About entries
        // as new instances. The remaining slots add locale, tool tip, search and authentication
        // entries.
        preferenceItems[0] = new SwitchPreferenceItem(
                MyChartPreference.EnableScreenShots,
                R.string.wp_preferences_screenshots_title,
                R.string.wp_preferences_screenshots,
                true,
                true,
                true);
        // A null summary, as in the base catalog, means this switch has no summary resource.
        preferenceItems[1] = new SwitchPreferenceItem(
                MyChartPreference.SaveUsernameDisabled,
                R.string.wp_preferences_save_username_disabled_title,
                null,
                true,
                true,
                true);
        // About is an ActionPreference rather than a switch, matching the base catalog's entry for
        // the same key.
        preferenceItems[2] = new ActionPreference(
                MyChartPreference.About,
                R.string.wp_menu_about,
                null,
                true,
                true,
                true);
        preferenceItems[3] = new EditTextPreferenceItem(
                MyChartPreference.CustomLocale,
                R.string.wp_preferences_custom_locale_title,
                Integer.valueOf(R.string.wp_preferences_custom_locale_description),
                true,
                true,
                true);
        preferenceItems[4] = new ActionPreference(
                MyChartPreference.ToolTips,
                R.string.wp_preferences_tool_tips_title,
                Integer.valueOf(R.string.wp_preferences_tool_tips_description),
                true,
                true,
                true);
        preferenceItems[5] = new SwitchPreferenceItem(
                MyChartPreference.AllowAllLocales,
                R.string.wp_preferences_allow_all_locales_title,
                Integer.valueOf(R.string.wp_preferences_allow_all_locales_description),
                true,
                true,
                true);
        preferenceItems[6] = new SwitchPreferenceItem(
                MyChartPreference.EnableSearch,
                R.string.wp_preferences_enable_search_title,
                Integer.valueOf(R.string.wp_preferences_enable_search_description),
                true,
                true,
                true);
        preferenceItems[7] = new SwitchPreferenceItem(
                MyChartPreference.UseLegacyAuthentication,
                R.string.wp_preferences_headless_auth_switch_title,
                Integer.valueOf(R.string.wp_preferences_headless_auth_switch_summary),
                true,
                true,
                true);
        preferenceItems[8] = new SwitchPreferenceItem(
                MyChartPreference.DisableLoggingOfMismatchedResponses,
                R.string.wp_preferences_headless_auth_error_logging_title,
                Integer.valueOf(R.string.wp_preferences_headless_auth_error_logging_title),
                true,
                true,
                true);
        // The array is passed as the vararg of listOf, so the list holds the array's elements in
        // index order: EnableScreenShots first, DisableLoggingOfMismatchedResponses last.
        List generalItems = CollectionsKt.listOf(
                preferenceItems);
        PreferenceGroup generalPreferences = new PreferenceGroup(
                R.string.wp_preferences_generaltitle,
                generalItems);

        // Five testing items: the base catalog's two custom server entries, plus a phonebook list
        // and two health data switches.
        PreferenceItem[] testingPreferenceItems = new PreferenceItem[5];

        testingPreferenceItems[0] = new SwitchPreferenceItem(
                MyChartPreference.EnableCustomServer,
                R.string.wp_preferences_customserver_switch_title,
                Integer.valueOf(R.string.wp_preferences_customserver_switch_summary),
                true,
                true,
                true);

        testingPreferenceItems[1] = new EditTextPreferenceItem(
                MyChartPreference.CustomServerAddress,
                R.string.wp_preferences_customserver_title,
                Integer.valueOf(R.string.wp_preferences_testingsummary),
                true,
                true,
                true);

        // This is the only ListPreferenceItem in either catalog; its key is InternalPhonebook.
        testingPreferenceItems[2] = new ListPreferenceItem(
                MyChartPreference.InternalPhonebook,
                R.string.wp_preferences_phonebook_title,
                Integer.valueOf(R.string.wp_preferences_customphonebook_hint),
                true,
                true,
                true);

        testingPreferenceItems[3] = new SwitchPreferenceItem(
                MyChartPreference.EnableHealthDataDebugSwitch,
                R.string.wp_preferences_health_data_debug_switch_title,
                Integer.valueOf(R.string.wp_preferences_health_data_debug_switch_summary),
                true,
                true,
                true);

        testingPreferenceItems[4] = new SwitchPreferenceItem(
                MyChartPreference.EnableHealthConnectSwitch,
                R.string.wp_preferences_health_connect_switch_title,
                Integer.valueOf(R.string.wp_preferences_health_connect_switch_summary),
                true,
                true,
                true);
        List testingItems = CollectionsKt.listOf(
                testingPreferenceItems);
        PreferenceGroup testingPreferences = new PreferenceGroup(
                R.string.wp_preferences_testingheadertitle,
                testingItems);

        // The web view cache group has four items: a switch that enables the cache and three
        // action entries for clearing it.
        PreferenceItem[] webViewCachePreferenceItems = new PreferenceItem[4];

        webViewCachePreferenceItems[0] = new SwitchPreferenceItem(
                MyChartPreference.EnableWebViewCache,
                R.string.wp_preferences_enable_webview_cache_title,
                Integer.valueOf(R.string.wp_preferences_enable_webview_cache_description),
                true,
                true,
                true);

        webViewCachePreferenceItems[1] = new ActionPreference(
                MyChartPreference.ClearWebViewCache,
                R.string.wp_preferences_clear_webview_cache_title,
                Integer.valueOf(R.string.wp_preferences_clear_webview_cache_description),
                true,
                true,
                true);

        webViewCachePreferenceItems[2] = new ActionPreference(
                MyChartPreference.ClearRamWebViewCache,
                R.string.wp_preferences_clear_ram_webview_cache_title,
                Integer.valueOf(R.string.wp_preferences_clear_ram_webview_cache_description),
                true,
                true,
                true);

        webViewCachePreferenceItems[3] = new ActionPreference(
                MyChartPreference.ClearDiscWebViewCache,
                R.string.wp_preferences_clear_disc_webview_cache_title,
                Integer.valueOf(R.string.wp_preferences_clear_disc_webview_cache_description),
                true,
                true,
                true);
        List webViewCacheItems = CollectionsKt.listOf(
                webViewCachePreferenceItems);
        PreferenceGroup webViewCachePreferences = new PreferenceGroup(
                R.string.wp_preferences_webview_cache_title,
                webViewCacheItems);

        // Built with the same keys, resources and flags as the base catalog's app mode group, but
        // as separate item instances.
        List appModePreferences = CollectionsKt.listOf(
                new SwitchPreferenceItem(
                        MyChartPreference.AppReviewMode,
                        R.string.wp_preferences_app_review_mode_switch_title,
                        null,
                        true,
                        true,
                        false
                ),
                new SwitchPreferenceItem(
                        MyChartPreference.DemoMode,
                        R.string.wp_preferences_demo_mode_switch_title,
                        null,
                        true,
                        false,
                        false
                )
        );
        PreferenceGroup appModePreferencesGroup = new PreferenceGroup(
                R.string.wp_preferences_app_mode_settings_section_title,
                appModePreferences);

        // Four DatePreference items, each given a getter lambda and a setter lambda that delegate
        // to the private onboarding helpers below. These items pass false as their third boolean
        // flag.
        PreferenceItem[] docPreferences = new PreferenceItem[4];

        // The setter lambda must return Unit.INSTANCE explicitly, because from Java a Kotlin
        // function returning Unit still has to return a value.
        docPreferences[0] = new DatePreference(
                MyChartPreference.DocumentUpdateLastEulaConsentInstant,
                R.string.wp_preferences_last_eula_consent_instant_title,
                Integer.valueOf(R.string.wp_preferences_last_eula_consent_instant_description),
                true,
                true,
                false,
                () -> getLastEulaConsent(),
                time -> {
                    setLastEulaConsent(time);
                    return Unit.INSTANCE;
                });

        docPreferences[1] = new DatePreference(
                MyChartPreference.DocumentUpdateLastEulaUpdateInstantOverride,
                R.string.wp_preferences_last_eula_update_instant_override_title,
                Integer.valueOf(R.string.wp_preferences_last_eula_update_instant_override_description),
                true,
                true,
                false,
                () -> getLastEulaUpdateOverride(),
                time -> {
                    setLastEulaUpdateOverride(time);
                    return Unit.INSTANCE;
                });

        docPreferences[2] = new DatePreference(
                MyChartPreference.DocumentUpdateLastPrivacyPolicyConsentInstant,
                R.string.wp_preferences_last_privacy_policy_consent_instant_title,
                Integer.valueOf(R.string.wp_preferences_last_privacy_policy_consent_instant_description),
                true, true, false,
                () -> getLastPrivacyPolicyConsent(),
                time -> {
                    setLastPrivacyPolicyConsent(time);
                    return Unit.INSTANCE;
                });

        docPreferences[3] = new DatePreference(
                MyChartPreference.DocumentUpdateLastPrivacyPolicyUpdateInstantOverride,
                R.string.wp_preferences_last_privacy_policy_update_instant_override_title,
                Integer.valueOf(R.string.wp_preferences_last_privacy_policy_update_instant_override_description),
                true, true, false,
                () -> getLastPrivacyPolicyUpdateOverride(),
                time -> {
                    setLastPrivacyPolicyUpdateOverride(time);
                    return Unit.INSTANCE;
                });

        List docItems = CollectionsKt.listOf(
                docPreferences);
        PreferenceGroup documentUpdatePreferences = new PreferenceGroup(
                R.string.wp_preferences_document_update_group_title,
                docItems);

        // Five groups, in this order: general, testing, web view cache, app mode, document update.
        // This is the last step of the static block, after every group above has been built.
        extendedPreferenceGroups = CollectionsKt.listOf(
                generalPreferences,
                testingPreferences,
                webViewCachePreferences,
                appModePreferencesGroup,
                documentUpdatePreferences
        );
    }

    /**
     * Returns the same list instance on every call; it is built once when the class loads.
     */
    public static final List getBasePreferenceGroups() {
        return basePreferenceGroups;
    }

    /**
     * Also one shared instance, assigned in the static block.
     */
    public static final List getExtendedPreferenceGroups() {
        return extendedPreferenceGroups;
    }

    /**
     * orgInfoEndpoints is declared after the static block, so its initializer runs after the
     * block. Nothing in the block reads it, but code moved into the block that did would see null.
     */
    public static final List<NamedUrl> getOrgInfoEndpoints() {
        return orgInfoEndpoints;
    }

    /**
     * Returns null when no onboarding component is available. Any DatePreference using this getter
     * must therefore accept a null date.
     */
    private static final ZonedDateTime getLastEulaConsent() {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            return onboardingApi.getLastEulaConsentInstant();
        }
        return null;
    }

    /**
     * Same pattern as above: null without an onboarding API, otherwise the API's EULA update
     * override.
     */
    private static final ZonedDateTime getLastEulaUpdateOverride() {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            return onboardingApi.getLastEulaUpdateInstantOverride();
        }
        return null;
    }

    /**
     * Null without an onboarding API, otherwise the API's last privacy policy consent instant.
     */
    private static final ZonedDateTime getLastPrivacyPolicyConsent() {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            return onboardingApi.getLastPrivacyPolicyConsentInstant();
        }
        return null;
    }

    /**
     * Null without an onboarding API, otherwise the API's privacy policy update override.
     */
    private static final ZonedDateTime getLastPrivacyPolicyUpdateOverride() {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            return onboardingApi.getLastPrivacyPolicyUpdateInstantOverride();
        }
        return null;
    }

    /**
     * Without an onboarding API the date is silently discarded. The Unit return type lets the
     * method stand as the body of a Kotlin setter function.
     */
    private static final Unit setLastEulaConsent(ZonedDateTime date) {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            onboardingApi.setLastEulaConsentInstant(date);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same behavior: the write is dropped when the onboarding API is missing.
     */
    private static final Unit setLastEulaUpdateOverride(ZonedDateTime date) {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            onboardingApi.setLastEulaUpdateInstantOverride(date);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same behavior for the privacy policy consent instant.
     */
    private static final Unit setLastPrivacyPolicyConsent(ZonedDateTime date) {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            onboardingApi.setLastPrivacyPolicyConsentInstant(date);
        }
        return Unit.INSTANCE;
    }

    /**
     * Same behavior for the privacy policy update override.
     */
    private static final Unit setLastPrivacyPolicyUpdateOverride(ZonedDateTime date) {
        IOnboardingComponentAPI onboardingApi = ComponentAPIGlobalsKt.getOnboardingApi();
        if (onboardingApi != null) {
            onboardingApi.setLastPrivacyPolicyUpdateInstantOverride(date);
        }
        return Unit.INSTANCE;
    }

    // Named org info XML endpoints
    private static final List<NamedUrl> orgInfoEndpoints = CollectionsKt.listOf(
            new NamedUrl("QA", "https://test.example/orginfo-qa.xml"),
            new NamedUrl("Dev", "https://test.example/orginfo-dev.xml"),
            new NamedUrl("Staging", "https://test.example/orginfo-staging.xml"),
            new NamedUrl("Prod", "https://primary.example/app/orginfo.xml"),
            new NamedUrl("ProdBackup", "https://backup.example/app/orginfo.xml"),
            new NamedUrl("Floaters", "https://test.example/pb.xml")
    );
}
