/*
 * Three feature flags on bits 0 to 2 (values 1, 2 and 4), which can be combined in one Long mask.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2015 (override val value: Long) : IFeatureBit {
    MobileOptimizedWeb(1),
    CheckMessageReply(1L shl 1),
    NonPatientBilling(1L shl 2);
    companion object : FeatureBit<EpicServicesAvailable2015>(entries)
}
