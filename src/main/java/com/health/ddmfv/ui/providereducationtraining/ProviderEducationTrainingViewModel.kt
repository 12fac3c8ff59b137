/*
 * Turns the provider's education, training and certification data into five bullet-list models,
 * one per category, and publishes them as LiveData for the view. loadProvider stores the provider
 * through the inherited setProvider and then reads it back from provider.value to build the lists,
 * so the store must happen first. The five lists are built the same way and differ only in which
 * field of the certifications they take.
 */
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
        // When the provider or its educationTrainingCertifications is null, none of the five lists
        // below is set, so each one keeps its earlier value or stays unset.
        setProvider(providerData)
        (provider.value as Provider?)?.educationTrainingCertifications?.let { certifications ->
            mutableMedicalSchools.value = BulletListModel(
                items = certifications.medicalSchools,
                defaultVisibleItem = certifications.medicalSchools?.size ?: 0,
                wantSeeMoreFeature = false,
            )

            // As with every list here, all items show at once with see-more turned off. Three
            // residencies give a defaultVisibleItem of 3, while a null residencies list gives null
            // items and 0.
            mutableResidencies.value = BulletListModel(
                items = certifications.residencies,
                defaultVisibleItem = certifications.residencies?.size ?: 0,
                wantSeeMoreFeature = false,
            )

            mutableFellowships.value = BulletListModel(
                items = certifications.fellowships,
                defaultVisibleItem = certifications.fellowships?.size ?: 0,
                wantSeeMoreFeature = false,
            )

            mutableBoardCertifications.value = BulletListModel(
                items = certifications.boardCertifications,
                defaultVisibleItem = certifications.boardCertifications?.size ?: 0,
                wantSeeMoreFeature = false,
            )

            mutableOtherEducation.value = BulletListModel(
                items = certifications.otherEducation,
                defaultVisibleItem = certifications.otherEducation?.size ?: 0,
                wantSeeMoreFeature = false,
            )
        }
    }
}
