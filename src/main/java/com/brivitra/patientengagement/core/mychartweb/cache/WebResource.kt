package com.brivitra.patientengagement.core.mychartweb.cache

/**
 * Caching model for web resources
 */
data class WebResource(val config: WebResourceConfig, val bodyString: String)
