package com.brivitra.patientengagement.core.webservice.annotation

/**
 * How a request's parameters are sent: in the query of a GET, or as a JSON body.
 */
enum class RequestFormat {
    Get,
    JSON
}
