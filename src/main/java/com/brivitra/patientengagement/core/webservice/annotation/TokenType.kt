package com.brivitra.patientengagement.core.webservice.annotation

/**
 * The kind of token a request authenticates with.
 */
enum class TokenType {
    Default,
    MyChartLegacyTicket,
    OAuth2
}
