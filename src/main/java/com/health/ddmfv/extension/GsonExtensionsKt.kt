package com.health.ddmfv.extension

import com.google.gson.Gson

// Copies the value by serializing it to JSON and parsing it back as the given type.
fun Any?.convertViaJson(type: Class<*>): Any? = run {
    // Serializing by the given type, not the runtime class, decides which fields are written and
    // read back.
    val json = Gson().toJson(this, type)
    Gson().fromJson(json, type)
}
