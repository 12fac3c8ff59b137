package com.brivitra.patientengagement.core.webservice.annotation

/**
 * How a response body is read.
 */
enum class ResponseFormat {
    JSON
}
