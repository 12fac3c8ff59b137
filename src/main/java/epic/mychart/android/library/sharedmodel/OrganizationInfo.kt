package epic.mychart.android.library.sharedmodel

import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import java.io.Serializable

/**
 * The organization a page or a record belongs to, which may be an external (linked) one rather
 * than the organization signed in to.
 */
class OrganizationInfo @JvmOverloads constructor(
    val organizationID: String = "",
    val organizationName: String = "",
    val isExternal: Boolean = false,
    val imageURL: String? = null,
    val linkStatus: Int = 0
) : Serializable {

    /** The same organization as the core model holds it; none gives an empty, non-external one. */
    constructor(organization: PEOrganizationInfo?) : this(
        organization?.organizationID ?: "",
        organization?.organizationName ?: "",
        organization?.isExternal == true,
        organization?.imageURL,
        organization?.linkStatus ?: 0
    )
}
