/*
 * Holds one account's person data as read from JSON and answers the person interface's questions
 * from it: names, identifiers, photo, URL, security points and licensed features. Gson fills the
 * annotated backing fields directly, so the display name and photo are derived lazily from the raw
 * serialized values on first read, and later setters keep both forms in step. Feature checks go
 * through the access information for security points, the licensed-feature list, or, for the user
 * subtype, the per-year feature sets. The companion methods wrap these checks so that null persons
 * or inputs give false instead of failing.
 */
package com.brivitra.patientengagement.authentication.login.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.utilities.ErrorUtil
import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.webservice.annotation.UrlType
import com.google.gson.annotations.SerializedName

open class MyChartPerson : IPEPerson {
    /**
     * Returned as the identifier; stays empty when the JSON has no account ID.
     */
    @JvmField
    @SerializedName("AccountID")
    var accountId: String = ""

    @JvmField
    @SerializedName("AccountIDType")
    var accountIdType: IAuthenticationComponentAPI.IDType = IAuthenticationComponentAPI.IDType.UNKNOWN

    /**
     * Answers every instance-level security point check through featureEnabled.
     */
    @SerializedName("FeatureInformation")
    var featureInformation: AccessInformation = AccessInformation()

    // Features flag indicating whether it has loaded upon this MyChartPerson or not.
    @SerializedName("FeatureLoadStatus")
    private var featureLoadStatus: IAuthenticationComponentAPI.FeatureLoadStatus = IAuthenticationComponentAPI.FeatureLoadStatus.UNKNOWN

    /**
     * Starts at 0 and is only changed through the serialized value or updateColorIndex.
     */
    @SerializedName("ColorIndex")
    var colorIndex: Int = 0

    @SerializedName("EncryptedAccountID")
    var encryptedAccountId: String? = null

    /**
     * Serialized bytes are decoded on a read only while no bitmap is held; after that the
     * cached bitmap is returned.
     */
    var photo: Bitmap? = null
        get() {
            // Decode the photo from the serialized bytes when no bitmap is held yet
            if (field == null) {
                // With no bytes, the getter returns null and tries again on later reads.
                photoData?.let { data ->
                    field = BitmapFactory.decodeByteArray(data, 0, data.size)
                }
            }
            return field
        }

    /**
     * Gson writes this field directly without calling the setter, which is why the photo getter
     * must decode lazily; the setter only runs for assignments made in Kotlin.
     */
    @SerializedName("Photo")
    private var photoData: ByteArray? = null
        set(value) {
            field = value
            if (value != null) {
                // Replaces any held bitmap at once, so the new bytes win over an earlier decode.
                photo = BitmapFactory.decodeByteArray(value, 0, value.size)
            }
        }

    @SerializedName("PhotoBlobResourceTicket")
    var photoBlobResourceTicket: String? = null

    @SerializedName("AllowedServiceAreas")
    var allowedServiceAreas: List<String> = listOf()

    @SerializedName("Name")
    var name: String? = null

    @SerializedName("LegalName")
    var legalName: String = ""

    @SerializedName("HomeURL")
    var homeUrl: String = ""

    @SerializedName("DisplayName")
    private var _displayName: String? = null

    /**
     * Reads take the cleaned serialized value once and then keep it; writes store the cleaned text
     * in both fields, so anything serialized afterwards carries the updated name.
     */
    private var displayName: String? = null
        get() {
            if (field == null) {
                _displayName?.let { field = StringUtils.removeHtml(it) }
            }
            return field
        }
        set(value) {
            val cleaned = value?.let { StringUtils.removeHtml(it) }
            _displayName = cleaned
            field = cleaned
        }

    override fun getNickname(context: Context?, preferRefusalName: Boolean): String {
        // For example, with no display name and name "Ann", the nickname is "Ann"; if unwrap also
        // gives null for the name, the legal name is used.
        val nickname: String = StringUtils.unwrap(displayName) ?: fullname
        // With areas ["A", "B"], preferRefusalName true and a context, the string resource
        // receives "Ann" and "A, B"; a null context always gives the plain nickname.
        if (allowedServiceAreas.isNotEmpty() && preferRefusalName && context != null) {
            return context.getString(R.string.wp_refusal_name, nickname, allowedServiceAreas.joinToString(", "))
        }
        return nickname
    }

    override fun getNickname(): String {
        return getNickname(null, false)
    }
    override fun hasSecurityPoint(feature: String): Boolean {
        return featureInformation.featureEnabled(feature)
    }
    override fun getFeatureLoadStatus(): IAuthenticationComponentAPI.FeatureLoadStatus {
        return this.featureLoadStatus
    }

    /**
     * Until this is called, the status stays at its deserialized value or UNKNOWN.
     */
    fun setFeatureLoadStatus(status: IAuthenticationComponentAPI.FeatureLoadStatus) {
        featureLoadStatus = status
    }

    override fun getColor(context: Context): Int {
        ErrorUtil.throwInternalAppNotImplementedError()
        return Color.BLACK
    }

    override fun getTextColor(context: Context): Int {
        ErrorUtil.throwInternalAppNotImplementedError()
        return Color.WHITE
    }

    override fun getEncryptedIdentifier(): String {
        return encryptedAccountId ?: ""
    }

    /**
     * Falls back to the legal name, which defaults to empty, when unwrap gives null.
     */
    override fun getFullname(): String {
        return StringUtils.unwrap(name) ?: legalName
    }

    override fun getIdentifier(): String {
        return accountId
    }

    override fun getPhoto(context: Context?, listener: IImageLoaderListener?): Bitmap? {
        return getPhoto(context, true, listener)
    }

    /**
     * Context, fallback flag and listener are ignored; the result comes straight from the photo
     * property, so it may be decoded on this call.
     */
    override fun getPhoto(context: Context?, useFallback: Boolean, listener: IImageLoaderListener?): Bitmap? {
        return photo
    }

    override fun getAccountIdType(): IAuthenticationComponentAPI.IDType {
        return accountIdType
    }

    /**
     * The resource ticket is cleared together with the new bitmap so the ticket does not stay
     * attached to a replaced photo.
     */
    override fun updatePhoto(photo: Bitmap?) {
        this.photo = photo
        this.photoBlobResourceTicket = null
    }

    override fun updateNickname(nickname: String?) {
        displayName = nickname
    }

    override fun updateColorIndex(colorIndex: Int) {
        this.colorIndex = colorIndex
    }

    override fun getWebServiceUrl(urlType: UrlType?): String {
        // Any other type, including null, gives an empty string.
        return if (urlType == UrlType.Interconnect) {
            homeUrl
        }
        else {
            ""
        }
    }

    /**
     * A list of licensed feature identifiers that are enabled for this user.
     */
    @SerializedName("EnabledLicensedFeatures")
    var enabledLicensedFeatures: List<String> = listOf()

    override fun isLicensedFeatureEnabled(licensedFeature: String): Boolean {
        // Matching ignores case, so "abc" matches "ABC"; an empty list always gives false.
        return enabledLicensedFeatures.any { it.equals(licensedFeature, true) }
    }

    /**
     * Converts by serializing this object and parsing the JSON as T, so T receives only the fields
     * whose serialized names it shares, and any others take T's defaults.
     */
    inline fun <reified T : Any> toPersonType(type: Class<T> = T::class.java): T {
        val gson = GsonUtil.getGson(T::class.java)
        return gson.fromJson(gson.toJson(this), type)
    }

    companion object {
        @JvmStatic
        fun hasSecurityPoint(securityPoint: String?, person: IPEPerson?): Boolean {
            // A null security point is checked as an empty string, and a null person gives false.
            return person?.hasSecurityPoint(securityPoint ?: "") ?: false
        }

        @JvmStatic
        fun hasAtLeastOneOf(securityPoints: Collection<String>, person: MyChartPerson?): Boolean {
            for (securityPoint in securityPoints) {
                if (person != null && person.hasSecurityPoint(securityPoint)) {
                    return true
                }
            }

            return false
        }

        @JvmStatic
        fun featureAvailable(featureBit: IFeatureBit, person: IPEUser?): Boolean {
            if (person is MyChartUser) {
                // Each bit type is looked up only in the set for its own year, and a bit of any
                // unlisted type throws.
                return when (featureBit) {
                    is EpicServicesAvailablePrelogin -> false
                    is EpicServicesAvailable2011 -> person.available2011Features.contains(featureBit)
                    is EpicServicesAvailable2012 -> person.available2012Features.contains(featureBit)
                    is EpicServicesAvailable2013 -> person.available2013Features.contains(featureBit)
                    is EpicServicesAvailable2014 -> person.available2014Features.contains(featureBit)
                    is EpicServicesAvailable2015 -> person.available2015Features.contains(featureBit)
                    is EpicServicesAvailable2016 -> person.available2016Features.contains(featureBit)
                    is EpicServicesAvailable2017 -> person.available2017Features.contains(featureBit)
                    is EpicServicesAvailable2018 -> person.available2018Features.contains(featureBit)
                    is EpicServicesAvailable2019 -> person.available2019Features.contains(featureBit)
                    is EpicServicesAvailable2020 -> person.available2020Features.contains(featureBit)
                    is EpicServicesAvailable2021 -> person.available2021Features.contains(featureBit)
                    is EpicServicesAvailable2022 -> person.available2022Features.contains(featureBit)
                    is EpicServicesAvailable2023 -> person.available2023Features.contains(featureBit)
                    is EpicServicesAvailable2024 -> person.available2024Features.contains(featureBit)
                    is EpicServicesAvailable2025 -> person.available2025Features.contains(featureBit)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            return false
        }
    }
}
