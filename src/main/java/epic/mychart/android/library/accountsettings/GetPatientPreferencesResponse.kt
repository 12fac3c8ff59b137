package epic.mychart.android.library.accountsettings

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The patient's account preferences: the contact information notifications go to, and whether
 * preview features are on.
 */
class GetPatientPreferencesResponse(
    @SerializedName("PhoneNumber")
    val phoneNumber: String? = null,

    @SerializedName("EmailAddress")
    val emailAddress: String? = null,

    /** When the password was last changed, if the organization tells. */
    @SerializedName("PasswordChangedDate")
    val passwordChangedDate: Date? = null,

    @SerializedName("PreviewFeaturesEnabled")
    private var previewFeaturesEnabled: Boolean = false,
) {
    fun arePreviewFeaturesEnabled(): Boolean = previewFeaturesEnabled

    /** Keeps the value the server accepted, so the loaded preferences stay current. */
    fun setPreviewFeaturesEnabled(enabled: Boolean) {
        previewFeaturesEnabled = enabled
    }
}
