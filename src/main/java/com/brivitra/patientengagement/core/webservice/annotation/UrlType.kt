package com.brivitra.patientengagement.core.webservice.annotation

/**
 * The server a request goes to.
 */
enum class UrlType {
    Interconnect
}
