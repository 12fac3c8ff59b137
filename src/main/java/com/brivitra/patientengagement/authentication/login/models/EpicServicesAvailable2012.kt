/*
 * One feature flag with bit value 1, given to FeatureBit through entries.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2012 (override val value: Long) : IFeatureBit {
    BillingServices(1);
    companion object : FeatureBit<EpicServicesAvailable2012>(entries)
}
