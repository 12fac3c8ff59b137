package com.brivitra.patientengagement.core.mychartweb.cache

/**
 * Lock boolean to ensure async resources are being called the right way
 */
data class LockBoolean(var lock: Boolean)
