/*
 * One feature flag with bit value 1, given to FeatureBit through entries.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2011 (override val value: Long) : IFeatureBit {
    TestResultDetailsWithAddenda(1);
    companion object : FeatureBit<EpicServicesAvailable2011>(entries)
}
