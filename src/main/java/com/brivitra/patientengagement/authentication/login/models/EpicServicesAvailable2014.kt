/*
 * Six feature flags, each a distinct single bit from 1 up to 1L shl 5 (32), so several can share
 * one Long mask.
 */
package com.brivitra.patientengagement.authentication.login.models

enum class EpicServicesAvailable2014 (override val value: Long) : IFeatureBit {
    CustomFeatures(1),
    PatientEnteredFlowsheets(1L shl 1),
    GetMedications(1L shl 2),
    AutoWaitList(1L shl 3),
    Insurance(1L shl 4),
    GoogleFitMultiRow(1L shl 5);
    companion object : FeatureBit<EpicServicesAvailable2014>(entries)
}
