/*
 * Describes the patient's current workflow step as parsed by Gson: a raw category code plus title
 * and details text. The code is turned into a StepCategory the first time `category` is read, and
 * the result is cached. Each StepCategory constant supplies its own icon drawable and background
 * color, so UI code can style a step from `category` alone. A code that no constant matches leaves
 * `category` null.
 */
package com.brivitra.patientengagement.workflowstep.models

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.brivitra.patientengagement.workflowstep.R
import com.google.gson.annotations.SerializedName

class CurrentStep() {

    /**
     * Each constant overrides both abstract resource getters. Several constants share resources:
     * PrepareForTransfer and GoingToAnotherUnit both use hospital_with_arrows on the hospital
     * building background, and NextSteps and CareInProgress both use heart_in_hands. So an icon
     * does not identify a single category.
     */
    enum class StepCategory() {
        Expected() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.location_pin

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_pin_background
        },
        WaitingForTriage() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.clipboard_with_question_mark

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_clipboard_background
        },
        InTriage() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.clipboard_with_magnifying_glass

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_clipboard_background
        },
        WaitingForRoom() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.pin_with_medical_cross

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_pin_with_cross_background
        },
        WaitingForProvider() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.stethoscope

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_stethoscope_background
        },
        EvaluationAndTreatment() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.medical_bag

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_medical_bag_background
        },
        NextSteps() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.heart_in_hands

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_heart_in_hands_background
        },
        PrepareForDischarge() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.door

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_door_background
        },
        PrepareForAdmission() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.hospital_building

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_hospital_building_background
        },
        PrepareForTransfer() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.hospital_with_arrows

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_hospital_building_background
        },
        InObservation() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.hospital_bed

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_hospital_bed_background
        },
        GoingToAnotherUnit() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.hospital_with_arrows

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_hospital_building_background
        },
        CareInProgress() {
            @DrawableRes
            override fun getWorkflowStepIcon() = R.drawable.heart_in_hands

            @ColorRes
            override fun getIconBackgroundColor() = R.color.icon_heart_in_hands_background
        };

        @DrawableRes abstract fun getWorkflowStepIcon(): Int

        @ColorRes abstract fun getIconBackgroundColor(): Int

        companion object {
            /**
             * Matches the server code by exact string equality. "25" gives InTriage, but "025", "
             * 25" or null give null. The codes are not evenly spaced (25, 85 and 95 sit between
             * the tens), so no arithmetic on them maps to a constant.
             */
            fun fromValue(v: String?): StepCategory? {
                when (v) {
                    "10" ->  return Expected
                    "20" -> return WaitingForTriage
                    "25" -> return InTriage
                    "30" -> return WaitingForRoom
                    "40" -> return WaitingForProvider
                    "50" -> return EvaluationAndTreatment
                    "60" -> return NextSteps
                    "70" -> return PrepareForDischarge
                    "80" -> return PrepareForAdmission
                    "85" -> return PrepareForTransfer
                    "90" -> return InObservation
                    "95" -> return GoingToAnotherUnit
                    "100" -> return CareInProgress
                }

                // Reached for null and for any string not listed above.
                return null
            }
        }
    }

    /**
     * Filled by Gson from "StepCategoryValue". It is private and read only through `category`,
     * which holds the parsed form.
     */
    @SerializedName("StepCategoryValue") private var stepCategoryValue = ""
    /**
     * Read-only from Kotlin; Gson fills this and detailsText from their JSON keys.
     */
    @SerializedName("TitleText") val titleText = ""
    @SerializedName("DetailsText") val detailsText = ""

    /**
     * Lazily derived from stepCategoryValue on first read.
     */
    var category: StepCategory? = null
        get() {
            // Only a non-null result stays cached. An unrecognized code is therefore mapped again
            // on every read, and keeps returning null.
            if (field == null) {
                field = StepCategory.fromValue(stepCategoryValue)
            }

            return field
        }
        /**
         * With a private setter, only the getter above ever assigns the cached value.
         */
        private set
}
