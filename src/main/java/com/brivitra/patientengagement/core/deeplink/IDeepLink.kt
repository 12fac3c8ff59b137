package com.brivitra.patientengagement.core.deeplink

import com.brivitra.patientengagement.core.model.IOrganizationInfo
import java.io.Serializable

/**
 * A deep link: its url, the metadata that is not passed to features, and its launch options.
 */
interface IDeepLink : Serializable {
    var url: String

    var params: MutableMap<DeepLinkParam, Any>

    val launchOptions: MutableSet<DeepLinkOption>

    fun copyWithNewUrl(url: String): IDeepLink

    fun setExternalOrgInfo(externalOrgInfo: IOrganizationInfo?)

    fun setOptions(options: MutableSet<DeepLinkOption>)
}
