package com.health.ddmfv.ui.providereducationtraining

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.health.app.ui.providerdetails.ProviderDetailsViewModel
import com.health.ddmfv.customview.bulletlistview.BulletListModel
import com.health.ddmfv.model.provider.Provider

class ProviderEducationTrainingViewModel : ProviderDetailsViewModel() {
    private val mutableMedicalSchools = MutableLiveData<BulletListModel>()
    val medicalSchools: LiveData<BulletListModel> = mutableMedicalSchools

    private val mutableResidencies = MutableLiveData<BulletListModel>()
    val residencies: LiveData<BulletListModel> = mutableResidencies

    private val mutableFellowships = MutableLiveData<BulletListModel>()
    val fellowships: LiveData<BulletListModel> = mutableFellowships

    private val mutableBoardCertifications = MutableLiveData<BulletListModel>()
    val boardCertifications: LiveData<BulletListModel> = mutableBoardCertifications

    private val mutableOtherEducation = MutableLiveData<BulletListModel>()
    val otherEducation: LiveData<BulletListModel> = mutableOtherEducation

    /**
     * Called when the provider info is available.
     *
     * @param providerData The provider we want to load.
     */
    fun loadProvider(providerData: Provider) {
        setProvider(providerData)
        // Reads provider.value, so it has to follow setProvider. If the provider or its
        // certifications are null, none of the five lists is set and any earlier values stay as
        // they were.
        provider.value?.educationTrainingCertifications?.let { certifications ->
            mutableMedicalSchools.value = BulletListModel(
                lines = certifications.medicalSchools,
                canShowMoreMaxCount = certifications.medicalSchools?.size ?: 0,
                hasInitialCaret = false,
            )

            mutableResidencies.value = BulletListModel(
                lines = certifications.residencies,
                canShowMoreMaxCount = certifications.residencies?.size ?: 0,
                hasInitialCaret = false,
            )

            mutableFellowships.value = BulletListModel(
                lines = certifications.fellowships,
                canShowMoreMaxCount = certifications.fellowships?.size ?: 0,
                hasInitialCaret = false,
            )

            mutableBoardCertifications.value = BulletListModel(
                lines = certifications.boardCertifications,
                canShowMoreMaxCount = certifications.boardCertifications?.size ?: 0,
                hasInitialCaret = false,
            )

            mutableOtherEducation.value = BulletListModel(
                lines = certifications.otherEducation,
                canShowMoreMaxCount = certifications.otherEducation?.size ?: 0,
                hasInitialCaret = false,
            )
        }
    }
}
