/*
 * Reads the patients the user can access into a list, which is this class itself. modifyBuilder
 * registers a custom deserializer for this type. The deserializer accepts either a bare JSON array
 * or an object whose "PatientAccesses" member is an array, and reads each element separately.
 */
package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.core.utilities.GsonUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * Response of the GetPatientAccesses service: the patients the signed-in user can access. The
 * server sends them in the "PatientAccesses" member; a bare array is read as well.
 */
class GetPatientAccessesResponse : ArrayList<MyChartPatient>(), GsonUtil.IGsonTypeAdapter {

    override fun modifyBuilder(builder: GsonBuilder) {
        // Registering this adapter makes Gson use Deserializer for this type instead of its
        // default list handling.
        builder.registerTypeAdapter(GetPatientAccessesResponse::class.java, Deserializer())
    }

    private class Deserializer : JsonDeserializer<GetPatientAccessesResponse> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): GetPatientAccessesResponse {
            val result = GetPatientAccessesResponse()
            // A null input, a JSON null, a primitive, or an object without an array
            // "PatientAccesses" member all give an empty list, not an error.
            val array = when {
                json == null || json.isJsonNull -> null
                json.isJsonArray -> json.asJsonArray
                json.isJsonObject -> json.asJsonObject.get("PatientAccesses")?.takeIf { it.isJsonArray }?.asJsonArray
                else -> null
            } ?: return result
            // Elements go through the Gson set up for the element type. An element that reads as
            // null, such as a JSON null, is left out.
            val gson = GsonUtil.getGson(MyChartPatient::class.java)
            array.forEach { element ->
                gson.fromJson(element, MyChartPatient::class.java)?.let { result.add(it) }
            }
            return result
        }
    }
}
