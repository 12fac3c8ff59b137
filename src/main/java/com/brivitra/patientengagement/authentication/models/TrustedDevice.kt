/*
 * Describes the current device for JSON under the Gson names ID, Name, Model and App. Every field
 * is filled once, at construction, from DeviceUtil and the application component API.
 */
package com.brivitra.patientengagement.authentication.models

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.session.IPEUser
import com.brivitra.patientengagement.core.utilities.DeviceUtil
import com.google.gson.annotations.SerializedName

internal class TrustedDevice(user: IPEUser) {
    @SerializedName("ID")
    val id: String = DeviceUtil.getID(user)

    @SerializedName("Name")
    val name: String = DeviceUtil.getName()

    @SerializedName("Model")
    val model: String = DeviceUtil.getModel()

    /**
     * If no application component API is registered, or it gives no id, App is sent as an empty
     * string.
     */
    @SerializedName("App")
    val appID: String =  ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)?.applicationId ?: ""
}
