package epic.mychart.android.library.accountsettings

import com.google.gson.annotations.SerializedName

/**
 * Describes a response that tells whether setting the preview features succeeded.
 */
data class PreviewFeaturesSetResponse(
    @SerializedName("Success")
    var success: Boolean)
