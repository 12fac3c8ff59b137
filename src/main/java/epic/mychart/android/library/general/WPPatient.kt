package epic.mychart.android.library.general

import android.content.Context
import android.graphics.Bitmap

import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.core.alerts.IPEAlert
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI.FeatureLoadStatus
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.images.PersonPhotoDataSource
import com.brivitra.patientengagement.core.session.IPEPatient
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.guard

import epic.mychart.android.library.alerts.AlertCache
import epic.mychart.android.library.api.interfaces.IWPPatient
import epic.mychart.android.library.api.interfaces.IWPPersonPhotoListener

import kotlin.math.max

/**
 * A patient that belongs to the current user.
 */
class WPPatient: MyChartPatient(), IWPPatient {
    companion object {
        /**
         * Returns the patients of the current user, or an empty list if there is no current user.
         */
        @JvmStatic
        fun getPatients(): List<WPPatient> {
            // With no current user this returns a new empty list. Callers can then use indexOf and
            // find without a null check.
            return WPUser.getCurrentUser()?.patientList ?: listOf()
        }


        /**
         * Will find the index of the `patient` in the patient list.
         * If that patient doesn't exist in the list, it will return 0.
         *
         * @param patient The patient to search for.
         * @return The index.
         */
        @JvmStatic
        fun indexOfPatient(patient: IPEPatient): Int {
            // indexOf gives -1 for a patient not in the list, and max turns that into 0. A missing
            // patient and the first patient therefore return the same index.
            return max(0, getPatients().indexOf(patient))
        }
    }

    /**
     * Will return the current instance of [WPPatient].
     */
    override fun asPatient(): WPPatient {
        return this
    }

    /**
     * The patient instance cannot be converted to a user.
     *
     * @return null.
     */
    override fun asUser(): Nothing?  = null

    /**
     * Will return the photo for the patient instance.
     *
     * @param context Context from which an image should be fetched.
     * @param fetchLatest Determines if the latest image of the patient should be fetched or not.
     * @param listener The listener to be called when the photo is finished loading.
     * @return The current photo of the patient.
     */
    override fun getPhoto(context: Context?, fetchLatest: Boolean, listener: IWPPersonPhotoListener?): Bitmap? {
        return PersonAvatarHelper.loadPersonPhoto(context, this, fetchLatest, listener)
    }

    /**
     * @suppress
     */
    override fun getPhoto(context: Context?, fetchLatest: Boolean, listener: IImageLoaderListener?): Bitmap? {
        return PersonAvatarHelper.loadPersonPhotoWithListener(context, this, fetchLatest, listener)
    }

    /**
     * Will return the verbose status of what features this instance has access to.
     *
     * @param featuresComplete If true, the status stored on this instance is returned; otherwise it is looked up through the current user.
     * @return The status indicating which features this instance has access to.
     */
    fun resolveFeatureLoadStatus(featuresComplete: Boolean): FeatureLoadStatus? {
        return if (featuresComplete) {
            super.getFeatureLoadStatus()
        } else {
            // getFeatureStatusFor finds the matching patient and calls this method with true. That
            // stored branch ends the lookup instead of looping back here.
            WPUser.getFeatureStatusFor(accountId)
        }
    }

    val accessExpirationDateString: String
        /**
         * Gets the formatted date on which a proxy user's ability to access this patient expires.
         *
         * @return The formatted expiration date.
         */
        get() {
                return accessExpirationDate?.let { DateUtil.getDateString(
                        it,
                        DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR
                ) } ?: ""
        }

    /**
     * @return True, if this patient has allowed service areas. False, if otherwise.
     */
    fun hasServiceAreas(): Boolean {
        return allowedServiceAreas.isNotEmpty()
    }

    /**
     * Determines if this [IPEPatient] equals the specified object or not.
     *
     * @property other The other object to compare against.
     * @return `true` if the other object is an [IPEPatient] and its identifier matches this patients identifier, otherwise `false`.
     */
    override fun equals(other: Any?): Boolean {
        // Any IPEPatient with the same identifier counts as equal, not only a WPPatient. indexOf,
        // find and getPatientIndex all rely on this.
        return other is IPEPatient && identifier == other.identifier
    }

    /**
     * @suppress
     */
    override fun getAlerts(): MutableList<out IPEAlert> {
        return AlertCache.getInstance().getCachedAlertsForPatient(this)
    }

    /**
     * Will return the approximate accent color that represents this patient.
     *
     * @param context Used to retrieve the devices customized theme attributes.
     * @return The likely accent color.
     */
    override fun getColor(context: Context): Int {
        return PersonAvatarHelper.getAccentColor(context, this)
    }

    /**
     * Will return the verbose status of what features this instance has access to.
     * @return The status indicating which features this instance has access to.
     */
    override fun getFeatureLoadStatus(): FeatureLoadStatus {
        // Goes through the current user's patient list instead of the stored status. It returns
        // UNKNOWN when this patient is not in that list.
        return WPUser.getFeatureStatusFor(accountId)
    }

    /**
     * Will return the index of this patient in the current user instance.
     * If there is no current user, it will return 0.
     *
     * @return The index of this patient.
     */
    override fun getPatientIndex(): Int {
        // Unlike indexOfPatient, a patient missing from the list gives -1 here. Only the absence
        // of a current user gives 0.
        return WPUser.getCurrentUser()?.patientData?.indexOf(this) ?: 0
    }

    /**
     * Will return the approximate text color that represents this patient.
     *
     * @param context Used to retrieve the devices customized theme attributes.
     * @return The likely text color.
     */
    override fun getTextColor(context: Context): Int {
        return PersonAvatarHelper.getPrimaryColor(context, this)
    }

    /**
     * Will return the hash of this patient's account ID.
     *
     * @return The hash value.
     */
    override fun hashCode(): Int {
        // Hashed by account ID rather than identifier. Patients that compare equal must share an
        // account ID for hash-based collections to find them.
        return accountId.hashCode()
    }

    /**
     * @suppress
     */
    override fun isProxySubject(): Boolean {
        // The patient is a proxy subject whenever its account ID differs from the current user's.
        // With no current user the comparison is against null, so it is true.
        return WPUser.getCurrentUser()?.accountId != accountId
    }

    override fun updateColorIndex(colorIndex: Int) {
        // Skips the update when the index is unchanged. Neither the base class nor the user is
        // touched in that case.
        guard(colorIndex != this.colorIndex)?.let { return }
        super.updateColorIndex(colorIndex)
        // A non-proxy patient is the user's own record, so the change is mirrored onto the user
        // object to keep both in step.
        if (!isProxySubject()) {
            WPUser.getCurrentUser()?.updateColorIndex(colorIndex)
        }
    }

    override fun updateNickname(newNickname: String?) {
        // Skips the update when the nickname is unchanged, including when both are null.
        guard(newNickname != nickname)?.let { return }
        super.updateNickname(newNickname)
        // Same mirroring as updateColorIndex: only the user's own record pushes the nickname to
        // the user.
        if (!isProxySubject()) {
            WPUser.getCurrentUser()?.updateNickname(newNickname)
        }
    }

    /**
     * Will update the local photo of the this patient.
     *
     * @param photo The latest photo of this patient.
     */
    override fun updatePhoto(photo: Bitmap?) {
        super.updatePhoto(photo)
        // Drops any cached photo for this patient so later loads do not return the replaced image.
        ImageLoader.invalidateCache(PersonPhotoDataSource(this, null, null))
    }
}
