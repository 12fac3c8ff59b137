package com.health.app.util

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.health.ddmfv.enums.CardInfoBannerType
import com.health.ddmfv.enums.CareTypeIcon
import com.health.ddmfv.enums.CareTypeTagIcon
import com.health.ddmfv.enums.CareTypes
import com.health.ddmfv.enums.ErrorBannerType
import com.health.ddmfv.enums.EstimateType
import com.health.ddmfv.enums.FinanceType
import com.health.ddmfv.enums.FindCareIntermediateType
import com.health.ddmfv.enums.HealthHistoryType
import com.health.ddmfv.enums.HealthInfoIcon
import com.health.ddmfv.enums.ManageMyCareItems
import com.health.ddmfv.enums.PatientEducationType
import com.health.ddmfv.enums.QuickMenuIconType
import com.health.ddmfv.enums.VisitType
import com.health.ddmfv.enums.WaitTimeType
import org.welmevel.mychart.R

/**
 * Creates an instance of an [Drawable] based on the type passed in
 */
class DrawableHelper {

    /**
     * Holds no state, so every function can be called with any Context. Each lookup goes through
     * ContextCompat.getDrawable and then !!, so a resource id that cannot be resolved throws
     * NullPointerException instead of returning null. Functions declared to return Drawable?
     * therefore never return null from this code, and callers' null checks on the result never
     * take their null path. Drawables loaded from the same resource can share constant state, so
     * changing the tint or alpha of one returned here without mutate() can change other drawables
     * of that resource.
     */
    companion object {

        /**
         * Creates an instance of an [Drawable] for Card Info Banner Icons based on [CardInfoBannerType]
         * @param context is a [Context]
         * @param cardInfoBanner is a [CardInfoBannerType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getCardInfoBannerIcon(context: Context, cardInfoBanner: CardInfoBannerType): Drawable? {
            val drawable: Drawable
            // This when has an else even though it switches on an enum. A CardInfoBannerType
            // constant added later still compiles and gets the location badge, the same icon as
            // URGENT_CARE_LOCATION, instead of forcing a new branch.
            when (cardInfoBanner) {
                CardInfoBannerType.URGENT_CARE_WAIT_TIME -> {
                    drawable =
                        ContextCompat.getDrawable(context, R.drawable.ic_urgent_care_wait_time)!!
                }
                CardInfoBannerType.URGENT_CARE_LOCATION -> {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_location_badge)!!
                }
                CardInfoBannerType.MY_HEALTH_DIARY -> {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_my_health_diary)!!
                }
                else -> {
                    drawable = ContextCompat.getDrawable(context, R.drawable.ic_location_badge)!!
                }
            }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Care Type Icons based on [CareTypeTagIcon]
         * @param context is a [Context]
         * @param careType is a [CareTypeTagIcon]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getCareTypeTagIcon(context: Context, careType: String): Drawable? {
            val drawable: Drawable =
                when (careType) {
                    CareTypeTagIcon.QUICK_DIAGNOSIS.value -> {
                        // QUICK_DIAGNOSIS and every unmatched key both give ic_care_quick.
                        ContextCompat.getDrawable(context, R.drawable.ic_care_quick)!!
                    }
                    CareTypeTagIcon.SAME_DAY_CARE.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_care_clock)!!
                    }
                    CareTypeTagIcon.CONVENIENT.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_care_convenient)!!
                    }
                    else -> {
                        // This fallback is reached for any key not equal to one of the three
                        // CareTypeTagIcon values above.
                        ContextCompat.getDrawable(context, R.drawable.ic_care_quick)!!
                    }
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Care Type Icons based on [CareTypeIcon]
         * @param context is a [Context]
         * @param careType is a [CareTypeIcon]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getCareTypeIcon(context: Context, careType: String): Drawable? {
            val drawable: Drawable =
                when (careType) {
                    // Size is carried only by the key: each visit kind has separate *_LARGE and
                    // *_SMALL values mapped to separate resources. Make sure a new size-specific
                    // entry has both.
                    CareTypeIcon.E_VISIT_LARGE.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_care_type_e_visit_large)!!
                    }
                    CareTypeIcon.VIDEO_VISIT_LARGE.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_video_visit_large
                        )!!
                    }
                    CareTypeIcon.OFFICE_VISIT_LARGE.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_office_visit_large
                        )!!
                    }
                    CareTypeIcon.VIRTUAL_URGENT_VISIT_LARGE.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_virtual_urgent_large
                        )!!
                    }
                    CareTypeIcon.E_VISIT_SMALL.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_care_type_e_visit_small)!!
                    }
                    CareTypeIcon.VIDEO_VISIT_SMALL.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_video_visit_small
                        )!!
                    }
                    CareTypeIcon.OFFICE_VISIT_SMALL.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_office_visit_small
                        )!!
                    }
                    CareTypeIcon.VIRTUAL_URGENT_VISIT_SMALL.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_virtual_urgent_visit_small
                        )!!
                    }
                    CareTypeIcon.URGENT_CARE_LARGE.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_urgent_care_large
                        )!!
                    }
                    CareTypeIcon.URGENT_CARE_SMALL.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_urgent_care_small
                        )!!
                    }
                    CareTypeIcon.EMERGENCY_SERVICES_LARGE.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_emergency_services_large
                        )!!
                    }
                    CareTypeIcon.EMERGENCY_SERVICES_SMALL.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_care_type_emergency_services_small
                        )!!
                    }
                    else -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_care_type_e_visit_large)!!
                    }
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Error Banner Icons based on [ErrorBannerType]
         * @param context is a [Context]
         * @param errorBannerType is a [ErrorBannerType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getErrorBannerIcon(
            context: Context,
            errorBannerType: ErrorBannerType
        ): Drawable {

            val drawable: Drawable =
                when (errorBannerType) {
                    ErrorBannerType.NO_VISIT -> {
                        // Both banner icons live under referral-named resources even though the
                        // keys name visits. Search by these resource names when changing the
                        // artwork.
                        ContextCompat.getDrawable(context, R.drawable.ic_no_referrals)!!
                    }
                    ErrorBannerType.VISIT_FAIL -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_error_referrals)!!
                    }
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Estimate Type Icons based on [String]
         * @param context is a [Context]
         * @param estimateType is a [EstimateType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getEstimateTypeIcon(context: Context, estimateType: String): Drawable? {
            val drawable: Drawable =
                if (estimateType == EstimateType.ESTIMATE_PRICING_CARE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_estimate_common_cost)!!
                } else if (estimateType == EstimateType.PRICING_ENQUIRY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_request_an_estimate)!!
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_request_an_estimate)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Virtual Visit Icons based on [String]
         * @param context is a [Context]
         * @param type is a [FindCareIntermediateType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getVirtualVisitIcon(context: Context, type: String): Drawable? {
            val drawable: Drawable =
                if (type == FindCareIntermediateType.VIRTUAL_URGENT_CARE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_virtual_urgent_care_updated)!!
                } else if (type == FindCareIntermediateType.VIRTUAL_OR_OFFICE_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_virtual_or_office_visit)!!
                } else if (type == FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_evisit_online_assessment)!!
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_virtual_or_office_visit)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] based on the [financeType] passed in for Finance Types
         * @param context is a [Context]
         * @param financeType is a [FinanceType] type to determine which drawable to return
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getFinanceTypeIcon(context: Context, financeType: String): Drawable {
            val drawable: Drawable =
                if (financeType == FinanceType.ESTIMATES.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_estimate)!!
                } else if (financeType == FinanceType.BILL_PAY_AND_FINANCIAL_RESOURCES.value) {
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_bill_pay_and_financial_resource
                    )!!
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_pricing_info)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Find Care Icons based on [FindCareIntermediateType]
         * @param context is a [Context]
         * @param iconType is a [FindCareIntermediateType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getFindCareIcon(context: Context, iconType: String): Drawable? {
            val drawable: Drawable =
                if (iconType == FindCareIntermediateType.VIRTUAL_URGENT_CARE.value || iconType == FindCareIntermediateType.ON_DEMAND_VIDEO_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_virtual_urgent_care)!!
                } else if (iconType == FindCareIntermediateType.VIRTUAL_OR_OFFICE_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_virtual_or_office_visit)!!
                } else if (iconType == FindCareIntermediateType.URGENT_CARE.value) {
                    // URGENT_CARE here uses ic_urgent_care_filled, while getQuickMenuIcon uses
                    // ic_urgent_care for its URGENT_CARE key. These are separate resources.
                    ContextCompat.getDrawable(context, R.drawable.ic_urgent_care_filled)!!
                } else if (iconType == FindCareIntermediateType.EMERGENCY_CARE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_emergency_care)!!
                } else if (iconType == FindCareIntermediateType.EVISIT_ONLINE_ASSESSMENT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_evisit_online_assessment)!!
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_evisit_online_assessment)!!
                }

            return drawable
        }

        /**
         * Creates an instance of an [Drawable] based on the [gender] passed in for visits
         * @param context is a [Context]
         * @param gender is a [String]
         * @param small selects the small thumbnail instead of the large one
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getPatientThumbnail(
            context: Context,
            gender: String?,
            small: Boolean = true
        ): Drawable? {
            val drawable: Drawable =
                if (gender != null) {
                    when (gender) {
                        "Male" -> {
                            if (small) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_male_small_thumbnail
                            )!!
                            else ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_male_large_thumbnail
                            )!!
                        }
                        "Female" -> {
                            if (small) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_female_small_thumbnail
                            )!!
                            else ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_female_large_thumbnail
                            )!!
                        }
                        else -> {
                            if (small) ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_neutral_small_thumbnail
                            )!!
                            else ContextCompat.getDrawable(
                                context,
                                R.drawable.ic_neutral_large_thumbnail
                            )!!
                        }
                    }
                } else {
                    if (small) ContextCompat.getDrawable(context, R.drawable.ic_neutral_small_thumbnail)!!
                    else ContextCompat.getDrawable(context, R.drawable.ic_neutral_large_thumbnail)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Health History Icons based on [HealthHistoryType]
         * @param context is a [Context]
         * @param iconType is a [HealthHistoryType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getHealthHistoryIcon(context: Context, iconType: String): Drawable {
            val drawable: Drawable =
                if (iconType == HealthHistoryType.PREVIOUS_VISITS.value) {
                    // Keys are compared with ==, which on Strings is value equality in Kotlin, so
                    // equal text from any source matches.
                    ContextCompat.getDrawable(context, R.drawable.ic_previous_visit)!!
                } else if (iconType == HealthHistoryType.TEST_RESULTS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_test_results)!!
                } else if (iconType == HealthHistoryType.MEDICATION_REVIEW.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_medication_review)!!
                } else if (iconType == HealthHistoryType.HEALTH_SUMMARY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_health_summary)!!
                } else if (iconType == HealthHistoryType.COVID_19_STATUS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_covid_19)!!
                } else if (iconType == HealthHistoryType.MY_HEALTH_DIARY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_my_health_diary)!!
                } else if (iconType == HealthHistoryType.EYEGLASS_PRESCRIPTION.value || iconType == HealthHistoryType.CONTACT_LENS_PRESCRIPTION.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_eye_care)!!
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_my_health_diary)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Health Info Icons based on [HealthInfoIcon]
         * @param context is a [Context]
         * @param healthInfoType is a [HealthInfoIcon]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getHealthInfoIcon(context: Context, healthInfoType: String): Drawable? {
            val drawable: Drawable =
                when (healthInfoType) {
                    HealthInfoIcon.VISITS.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_visits)!!
                    }
                    HealthInfoIcon.TEST_RESULTS.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_test_results)!!
                    }
                    HealthInfoIcon.MEDICATIONS.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_medication)!!
                    }
                    HealthInfoIcon.HEALTH_SUMMARY.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_health_summary)!!
                    }
                    else -> {
                        // Unmatched keys get the same icon as VISITS.
                        ContextCompat.getDrawable(context, R.drawable.ic_visits)!!
                    }
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] based on the [type] passed in for My Care items
         * @param context is a [Context]
         * @param type is a [ManageMyCareItems] type to determine which drawable to return
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getManageCareItemIcon(context: Context, type: String): Drawable? {
            val drawable: Drawable =
                if (type == ManageMyCareItems.BILL_PAY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_bill_pay_my_care)!!
                } else if (type == ManageMyCareItems.ESTIMATE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_estimate)!!
                } else if (type == ManageMyCareItems.INSURANCE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_insurance)!!
                } else if (type == ManageMyCareItems.SCHEDULING_TICKET.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_scheduling_tickets)!!
                } else if (type == ManageMyCareItems.TO_DO_CHECKLIST.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_to_do_checklist)!!
                } else

                    ContextCompat.getDrawable(context, R.drawable.ic_bill_pay_my_care)!!
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Patient Education Icons based on [PatientEducationType]
         * @param context is a [Context]
         * @param iconType is a [PatientEducationType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getPatientEducationIcon(context: Context, iconType: String): Drawable? {
            val drawable: Drawable =
                if (iconType == PatientEducationType.VIRTUAL_URGENT_CARE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_patient_ed_virtual_uc)!!
                } else if (iconType == PatientEducationType.ESTIMATE_COSTS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_patient_ed_estimate_costs)!!
                } else if (iconType == PatientEducationType.PATIENT_EDUCATION.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_patient_education)!!
                } else if (iconType == PatientEducationType.COVID_19_STATUS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_covid_19)!!
                } else {
                    // Unmatched keys get the same icon as VIRTUAL_URGENT_CARE.
                    ContextCompat.getDrawable(context, R.drawable.ic_patient_ed_virtual_uc)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for a specific [quickMenuIconType]
         * @param context is a [Context]
         * @param quickMenuIconType is a [QuickMenuIconType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getQuickMenuIcon(context: Context, quickMenuIconType: String): Drawable? {
            val drawable: Drawable =
                if (quickMenuIconType == QuickMenuIconType.FAMILY_MEDICINE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_family_medicine)!!
                } else if (quickMenuIconType == QuickMenuIconType.MENTAL_HEALTH.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_counseling)!!
                } else if (quickMenuIconType == QuickMenuIconType.ORTHOPEDICS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_orthopedics)!!
                } else if (quickMenuIconType == QuickMenuIconType.PAIN_MANAGEMENT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_pain_management)!!
                } else if (quickMenuIconType == QuickMenuIconType.WEIGHT_MANAGEMENT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_weight_management)!!
                } else if (quickMenuIconType == QuickMenuIconType.GERIATRICS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_geriatrics)!!
                } else if (quickMenuIconType == QuickMenuIconType.PROSTHETICS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_prosthetics)!!
                } else if (quickMenuIconType == QuickMenuIconType.DERMATOLOGY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_dermatology)!!
                } else if (quickMenuIconType == QuickMenuIconType.OBSTETRICS_AND_GYNECOLOGY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_obsetrics_and_gynecology)!!
                } else if (quickMenuIconType == QuickMenuIconType.EAR_NOSE_THROAT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_ear_nose_throat)!!
                } else if (quickMenuIconType == QuickMenuIconType.URGENT_CARE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_urgent_care)!!
                } else if (quickMenuIconType == QuickMenuIconType.PRIMARY_CARE.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_primary_care)!!
                } else if (quickMenuIconType == QuickMenuIconType.EMERGENCY_SERVICES.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_emergency_services)!!
                } else if (quickMenuIconType == QuickMenuIconType.PHARMACY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_pharmacy)!!
                } else if (quickMenuIconType == QuickMenuIconType.IMAGING.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_imaging)!!
                } else if (quickMenuIconType == QuickMenuIconType.CLINIC.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_clinic)!!
                } else if (quickMenuIconType == QuickMenuIconType.HOSPITAL.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_hospital)!!
                } else if (quickMenuIconType == QuickMenuIconType.LAB.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_lab)!!
                } else if (quickMenuIconType == QuickMenuIconType.NEUROLOGY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_neuro)!!
                } else if (quickMenuIconType == QuickMenuIconType.PEDIATRICS.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_pediatrics)!!
                } else if (quickMenuIconType == QuickMenuIconType.PODIATRY.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_podiatry)!!
                } else {
                    ContextCompat.getDrawable(context, R.drawable.ic_family_medicine)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Placeholder for images of Video visit based on [CareTypes]
         * @param context is a [Context]
         * @param careType is a [CareTypes]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getVideoVisitPlaceholder(context: Context, careType: String): Drawable? {
            val drawable: Drawable =
                when (careType) {
                    CareTypes.URGENT_VIDEO_VISIT.value -> {
                        ContextCompat.getDrawable(
                            context,
                            R.drawable.ic_urgent_virtual_video_placeholder
                        )!!
                    }
                    CareTypeTagIcon.SAME_DAY_CARE.value -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_virtual_video_placeholder)!!
                    }
                    else -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_virtual_video_placeholder)!!
                    }
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Visit Type Icons based on [VisitType]
         * @param context is a [Context]
         * @param visitType is a [VisitType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getVisitTypeIcon(context: Context, visitType: String): Drawable? {
            val drawable: Drawable =
                if (visitType == VisitType.ADULT_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_adult_care)!!
                } else if (visitType == VisitType.PEDIATRIC_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_child_care)!!
                } else if (visitType == VisitType.PREVENTIVE_CARE_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_preventive_care)!!
                } else if (visitType == VisitType.ESTABLISH_CARE_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_establish_care)!!
                } else if (visitType == VisitType.GYNO_CARE_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_gyno_care)!!
                } else if (visitType == VisitType.WELL_CHILD_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_well_child_checkup_care)!!
                } else if (visitType == VisitType.VIRTUAL_VISIT.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_online_visit)!!
                } else if (visitType == VisitType.DIRECT_SCHEDULING.value) {
                    ContextCompat.getDrawable(context, R.drawable.ic_direct_visit)!!
                } else if (visitType == VisitType.OFFICE_VISIT.value) {
                    // OFFICE_VISIT reuses ic_care_type_office_visit_small from getCareTypeIcon.
                    // Changing that resource changes both places.
                    ContextCompat.getDrawable(context, R.drawable.ic_care_type_office_visit_small)!!
                } else {
                    // Unmatched keys get the same icon as ADULT_VISIT.
                    ContextCompat.getDrawable(context, R.drawable.ic_adult_care)!!
                }
            return drawable
        }

        /**
         * Creates an instance of an [Drawable] for Wait Time Icons based on [WaitTimeType]
         * @param context is a [Context]
         * @param waitTimeType is a [WaitTimeType]
         * @return Returns an instance of an [Drawable] for the passed in key
         */
        fun getWaitTimeIcon(context: Context, waitTimeType: WaitTimeType): Drawable? {
            val drawable: Drawable =
                when (waitTimeType) {
                    WaitTimeType.ED -> {
                        // ED reuses ic_emergency_services, which getQuickMenuIcon also uses for
                        // EMERGENCY_SERVICES. Changing that resource changes both places.
                        ContextCompat.getDrawable(context, R.drawable.ic_emergency_services)!!
                    }
                    WaitTimeType.UC -> {
                        ContextCompat.getDrawable(context, R.drawable.ic_uc_wait_time_black)!!
                    }
                }
            return drawable
        }


    }
}
