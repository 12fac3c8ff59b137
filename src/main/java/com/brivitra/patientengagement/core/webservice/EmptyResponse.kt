package com.brivitra.patientengagement.core.webservice

/**
 * The response of a request whose body callers do not read.
 */
class EmptyResponse
