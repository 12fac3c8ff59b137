package com.brivitra.patientengagement.authentication.login.models

/**
 * A feature flag that owns one bit of a server-sent feature bit field.
 */
interface IFeatureBit {
    val value: Long
}
