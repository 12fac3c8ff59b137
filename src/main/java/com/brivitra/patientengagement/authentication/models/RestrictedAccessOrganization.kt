/*
 * Adapts a signed-in user and a phonebook entry to the organization interface. The identifier and
 * names come from the phonebook entry, while allowed hosts, licensed features and feature
 * availability are read from the user. The theme is not stored here. It is read on each call from
 * the shared AuthSessionStore, so it follows whatever that store holds at call time.
 */
package com.brivitra.patientengagement.authentication.models

import android.content.Context
import androidx.annotation.NonNull
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2017
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2020
import com.brivitra.patientengagement.authentication.login.models.EpicServicesAvailable2021
import com.brivitra.patientengagement.authentication.login.models.MyChartUser
import com.brivitra.patientengagement.authentication.utilities.AuthSessionStore
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.ErrorUtil

/**
 * Class representing a limited organization object.
 * @property user The MyChart user associated with this organization.
 * @property phonebookEntry The phonebook entry object representing this organization.
 * @constructor Constructor to instantiate a restricted access organization object.
 */
internal class RestrictedAccessOrganization(@NonNull var user: MyChartUser,
                                            @NonNull var phonebookEntry: IPEPhonebookEntry) : IPEOrganization {

    override fun getCustomString(@NonNull context: Context, @NonNull customString: IPEOrganization.OrganizationCustomString): String {
        ErrorUtil.throwInternalAppNotImplementedError()
        return ""
    }

    override fun getCustomString(@NonNull context: Context,
                                 @NonNull customString: IPEOrganization.OrganizationCustomString,
                                 @NonNull parameters: Map<String, String>): String {
        ErrorUtil.throwInternalAppNotImplementedError()
        return ""
    }

    override fun getBaseImageUrlPath(): String? {
        ErrorUtil.throwInternalAppNotImplementedError()
        return null
    }

    override fun getBrandHeader(@NonNull context: Context, @NonNull listener: IImageLoaderListener) = ErrorUtil.throwInternalAppNotImplementedError()

    override fun getBrandLogo(@NonNull context: Context, @NonNull listener: IImageLoaderListener, useDarkLogo: Boolean) = ErrorUtil.throwInternalAppNotImplementedError()

    override fun getHasAcordexLicense(): Boolean {
        ErrorUtil.throwInternalAppNotImplementedError()
        return false
    }

    /**
     * The identifier is the phonebook entry's organization ID.
     */
    override fun getIdentifier() : String {
        return phonebookEntry.orgId
    }

    @NonNull
    override fun getMyChartBrandName(): String = phonebookEntry.myChartBrandName

    /**
     * Builds a fresh ArrayList from the user's allowed hosts on every call, so a caller that adds
     * or removes hosts changes only its own copy, not the user's list.
     */
    override fun getOrganizationAllowedHosts(): ArrayList<String>? {
        return ArrayList(user.allowedHosts)
    }

    /**
     * A null organization name on the phonebook entry becomes an empty string, which keeps the
     * return value non-null.
     */
    @NonNull
    override fun getOrganizationName(): String = phonebookEntry.organizationName ?: ""

    /**
     * Returns the shared session theme rather than one held per organization, and it can be null
     * whenever the store has none.
     */
    override fun getTheme() : IPETheme? {
        return AuthSessionStore.theme
    }

    override fun getWebsiteName(): String? = phonebookEntry.websiteName

    /**
     * Each supported feature is checked against one of the user's per-year service sets. For
     * example, HAPPY_TOGETHER is true only if the 2017 set contains HAPPY_TOGETHER, and every
     * feature not listed returns false.
     */
    override fun isFeatureAvailable(@NonNull supportedFeature: SupportedFeature): Boolean {
        return when(supportedFeature) {
            SupportedFeature.HAPPY_TOGETHER -> user.available2017Features.contains(EpicServicesAvailable2017.HAPPY_TOGETHER)
            SupportedFeature.COVID_STATUS -> user.available2020Features.contains(EpicServicesAvailable2020.COVID_STATUS)
            // These four features all answer from the same 2021 flag, PRELOGIN_COVID_STATUS, so
            // they are on or off together.
            SupportedFeature.PRELOGIN_COVID_STATUS, SupportedFeature.COVID_VACCINE_RECONCILIATION, SupportedFeature.COVID_STATUS_ALWAYS_ON, SupportedFeature.COVID_TEST_RESULTS -> user.available2021Features.contains(EpicServicesAvailable2021.PRELOGIN_COVID_STATUS)
            else -> return false
        }
    }

    /**
     * Licensed features are decided entirely by the user object.
     */
    override fun isLicensedFeatureEnabled(licensedFeature: String): Boolean {
        return user.isLicensedFeatureEnabled(licensedFeature)
    }

    override fun shouldSuppressHomepageOnboarding(@NonNull context: Context): Boolean {
        ErrorUtil.throwInternalAppNotImplementedError()
        return false
    }
}
