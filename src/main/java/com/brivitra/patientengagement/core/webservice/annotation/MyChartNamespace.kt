package com.brivitra.patientengagement.core.webservice.annotation

/**
 * The version namespace of a server API; [nameSpaceSuffix] follows the server's base URL.
 */
enum class MyChartNamespace(val nameSpaceSuffix: String) {
    Namespace_2021("_2021"),
    Namespace_2025("_2025")
}
