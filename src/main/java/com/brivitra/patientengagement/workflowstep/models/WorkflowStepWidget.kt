/*
 * Describes one widget attached to a workflow step: a descriptor string plus new-data and details
 * text, parsed by Gson and parceled. The descriptor is mapped lazily to a WidgetType. Each type
 * supplies a title, an icon, an access check and the fragment to open. Both the access check and
 * the fragment lookup fetch a component API from ComponentAPIProvider at call time; when that
 * component is not available they return false and null. Callers can call hasSecurity before
 * getLaunchFragment to decide whether to offer the widget.
 */
package com.brivitra.patientengagement.workflowstep.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IMedicationsComponentAPI
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.workflowstep.R
import com.google.gson.annotations.SerializedName

class WorkflowStepWidget() : Parcelable {
    /**
     * Each constant resolves its component API again on every call instead of holding a reference
     * to it.
     */
    enum class WidgetType() {
        TestResultsWidget() {
            @StringRes override fun getWidgetTitle() = R.string.wp_workflow_step_test_results_title
            @DrawableRes override fun getWidgetIcon() = R.drawable.beaker
            override fun getLaunchFragment(
                encounterContext: EncounterContext,
                androidContext: Context,
                activityName: String
            ): Fragment? {
                // Returns null when no test-results component is registered, so callers must be
                // prepared to get no fragment.
                val testResultsComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI::class.java) ?: return null
                return testResultsComponentAPI.getInpatientTestResultsFragment(encounterContext, activityName, false)
            }

            // Grants access only when the component answers exactly ACCESS_ALLOWED. Any other
            // result, or no registered component, gives false.
            override fun hasSecurity(encounterContext: EncounterContext): Boolean {
                val testResultsComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI::class.java) ?: return false
                return testResultsComponentAPI.hasAccessForInpatientTestResults(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED
            }
        },
        MedicationsWidget() {
            @StringRes override fun getWidgetTitle() = R.string.wp_workflow_step_medications_title
            @DrawableRes override fun getWidgetIcon() = R.drawable.medications
            override fun getLaunchFragment(
                encounterContext: EncounterContext,
                androidContext: Context,
                activityName: String
            ): Fragment? {
                // As with test results, a missing medications component yields a null fragment.
                val medicationsComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Medications, IMedicationsComponentAPI::class.java) ?: return null
                return medicationsComponentAPI.getEncounterSpecificMedicationsParentFragment(encounterContext, activityName)!!
            }

            // Grants access only for ACCESS_ALLOWED; any other answer, or a missing component,
            // gives false.
            override fun hasSecurity(encounterContext: EncounterContext): Boolean {
                val medicationsComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Medications, IMedicationsComponentAPI::class.java) ?: return false
                return medicationsComponentAPI.hasAccessForEncounterSpecificMedications(encounterContext) == ComponentAccessResult.ACCESS_ALLOWED
            }
        };

        @StringRes abstract fun getWidgetTitle(): Int

        @DrawableRes abstract fun getWidgetIcon(): Int

        abstract fun hasSecurity(encounterContext: EncounterContext): Boolean

        abstract fun getLaunchFragment(
            encounterContext: EncounterContext,
            androidContext: Context,
            activityName: String
        ): Fragment?

        companion object {
            // Exact, case-sensitive match: "TEST_RESULTS_WIDGET" gives TestResultsWidget, while
            // "test_results_widget" or null gives null.
            fun fromValue(v: String?): WidgetType? {
                when (v) {
                    "TEST_RESULTS_WIDGET" -> return TestResultsWidget
                    "MEDICATIONS_WIDGET" -> return MedicationsWidget
                }

                return null
            }
        }
    }

    /**
     * The raw JSON descriptor; it is read only by the `type` getter and by parceling.
     */
    @SerializedName("WidgetDescriptor") private var widgetDescriptor: String? = ""
    @SerializedName("NewDataText") var newDataText: String? = ""
        private set
    @SerializedName("DetailsText") var detailsText: String? = ""
        private set

    /**
     * Cached only once it maps to a known type; an unknown descriptor is re-checked and stays null
     * on every read.
     */
    var type: WidgetType? = null
        get() {
            if (field == null) {
                field = WidgetType.fromValue(widgetDescriptor)
            }

            return field
        }
        private set

    /**
     * `type` is not parceled. A copy rebuilt here starts with a null cache and derives its type
     * again from widgetDescriptor on first read.
     */
    constructor(parcel: Parcel) : this() {
        widgetDescriptor = parcel.readString()
        newDataText = parcel.readString()
        detailsText = parcel.readString()
    }

    /**
     * The write order (descriptor, new-data text, details text) must match the reads in the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(widgetDescriptor)
            writeString(newDataText)
            writeString(detailsText)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WorkflowStepWidget> {
        override fun createFromParcel(parcel: Parcel): WorkflowStepWidget {
            return WorkflowStepWidget(parcel)
        }

        override fun newArray(size: Int): Array<WorkflowStepWidget?> {
            return arrayOfNulls(size)
        }
    }
}
