package epic.mychart.android.library.accountsettings

import com.brivitra.patientengagement.homepage.itemfeed.webservice.linkedaccounts.LinkedOrganization
import com.google.gson.annotations.SerializedName

/**
 * Describes the response of the MyChart Central link status web service.
 */
data class GetMyChartCentralLinkStatusResponse(
    @SerializedName("IsLinkedToMyChartCentral")
    val isLinkedToMyChartCentral: Boolean,

    @SerializedName("MyChartCentralLinkedAuthority")
    var mychartCentralLinkedAuthority: LinkedOrganization? = null,

    @SerializedName("IsActivatedWithMyChartCentral")
    val isActivatedWithMyChartCentral: Boolean,
)
