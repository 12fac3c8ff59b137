/*
 * Reads a current-workflow-step reply with Gson into GetCurrentWorkflowStepResponse and checks the
 * models built from it: the current step and its category, the widgets in order, the
 * self-registration and wait-time parts, defaults for missing parts, and a parcel round trip. The
 * tests parse text through parse, mostly the shared json; roundTrip writes a model to a pooled
 * Parcel and reads it back through that model's own CREATOR.
 */
package com.brivitra.patientengagement.workflowstep

import android.os.Parcel
import com.brivitra.patientengagement.workflowstep.models.CurrentStep
import com.brivitra.patientengagement.workflowstep.models.GetCurrentWorkflowStepResponse
import com.brivitra.patientengagement.workflowstep.models.WaitTimeData
import com.brivitra.patientengagement.workflowstep.models.WorkflowStepWidget
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The current-workflow-step response as the server sends it, read into the first commit's models.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WorkflowStepParsingTest {

    /**
     * Holds a known MEDICATIONS_WIDGET with texts, an unknown descriptor and a TEST_RESULTS_WIDGET
     * without texts; the tests check them by index, so their order matters.
     */
    private val json = """
        {"CurrentWorkflowStepDetails": {
            "CurrentStep": {"StepCategoryValue": "40", "TitleText": "Waiting for a provider", "DetailsText": "A provider will see you soon."},
            "SelfRegistration": {"URL": "epichttp://selfregistration", "Title": "Finish registering", "InProgress": true},
            "WorkflowStepWidgets": [
                {"WidgetDescriptor": "MEDICATIONS_WIDGET", "NewDataText": "1 new", "DetailsText": "Given today"},
                {"WidgetDescriptor": "SOMETHING_ELSE"},
                {"WidgetDescriptor": "TEST_RESULTS_WIDGET"}
            ],
            "WaitTimeData": {"WaitTimeRange": "20-30 min", "WaitTimeLabelText": "Estimated wait", "LastUpdateTime": "10:15 AM",
                             "DelayMessage": "We are busier than usual.", "DelayMessageSeen": false, "StepLearnMoreExplanation": "A nurse checks you first."}
        }}
    """.trimIndent()

    /**
     * Builds a fresh Gson on each call, so no parser setup is shared between tests.
     */
    private fun parse(text: String) = Gson().fromJson(text, GetCurrentWorkflowStepResponse::class.java)

    @Test
    fun currentStepAndItsCategoryAreRead() {
        val step = parse(json).currentWorkflowStepDetails!!.currentStep!!

        assertEquals("Waiting for a provider", step.titleText)
        assertEquals("A provider will see you soon.", step.detailsText)
        // StepCategoryValue "40" is expected to give WaitingForProvider, and that category the
        // stethoscope icon and its background colour.
        assertEquals(CurrentStep.StepCategory.WaitingForProvider, step.category)
        assertEquals(R.drawable.stethoscope, step.category!!.getWorkflowStepIcon())
        assertEquals(R.color.icon_stethoscope_background, step.category!!.getIconBackgroundColor())
    }

    @Test
    fun categoryCodesMatchExactly() {
        // fromValue matches the text exactly: "040" gives null even though it reads as the same
        // number as "40", and null input gives null.
        assertEquals(CurrentStep.StepCategory.InTriage, CurrentStep.StepCategory.fromValue("25"))
        assertEquals(CurrentStep.StepCategory.CareInProgress, CurrentStep.StepCategory.fromValue("100"))
        assertNull(CurrentStep.StepCategory.fromValue("040"))
        assertNull(CurrentStep.StepCategory.fromValue(null))
        // A code with no category still parses without failing; only the derived category is null.
        val unknown = parse("""{"CurrentWorkflowStepDetails": {"CurrentStep": {"StepCategoryValue": "41", "TitleText": "x"}}}""")
        assertNull(unknown.currentWorkflowStepDetails!!.currentStep!!.category)
    }

    @Test
    fun widgetsKeepTheirOrderAndUnknownDescriptorsHaveNoType() {
        val details = parse(json).currentWorkflowStepDetails!!

        val widgets = details.workflowStepWidgets
        // The unknown descriptor is kept rather than dropped, so three widgets come back and their
        // positions match the JSON.
        assertEquals(3, widgets.size)
        assertEquals(WorkflowStepWidget.WidgetType.MedicationsWidget, widgets[0].type)
        assertEquals("1 new", widgets[0].newDataText)
        assertEquals("Given today", widgets[0].detailsText)
        assertNull(widgets[1].type)
        assertEquals(WorkflowStepWidget.WidgetType.TestResultsWidget, widgets[2].type)
        // The same string resource the card test looks for on screen.
        assertEquals(R.string.wp_workflow_step_test_results_title, widgets[2].type!!.getWidgetTitle())

        assertEquals("epichttp://selfregistration", details.selfRegistration!!.url)
        assertEquals(true, details.selfRegistration!!.inProgress)
        assertEquals("20-30 min", details.waitTimeData!!.waitTimeRange)
        assertEquals(false, details.waitTimeData!!.delayMessageSeen)
    }

    @Test
    fun missingSectionsFallBackToDefaults() {
        // An empty object gives null details rather than an empty details object.
        assertNull(parse("{}").currentWorkflowStepDetails)

        val details = parse("""{"CurrentWorkflowStepDetails": {}}""").currentWorkflowStepDetails!!
        assertNull(details.currentStep)
        assertNull(details.selfRegistration)
        assertNull(details.waitTimeData)
        // Missing widgets give an empty list rather than null, so callers can loop over it without
        // a null check.
        assertTrue(details.workflowStepWidgets.isEmpty())
    }

    @Test
    fun parcelledModelsComeBackWithTheSameFields() {
        val details = parse(json).currentWorkflowStepDetails!!

        val waitTime = roundTrip(details.waitTimeData!!, WaitTimeData.CREATOR)
        assertEquals("20-30 min", waitTime.waitTimeRange)
        assertEquals("Estimated wait", waitTime.waitTimeLabelText)
        assertEquals("10:15 AM", waitTime.lastUpdateTime)
        assertEquals("We are busier than usual.", waitTime.delayMessage)
        // delayMessageSeen is a nullable Boolean, and false must come back as false rather than
        // null.
        assertFalse(waitTime.delayMessageSeen!!)
        // The JSON key StepLearnMoreExplanation lands in stepExplanation.
        assertEquals("A nurse checks you first.", waitTime.stepExplanation)

        val widget = roundTrip(details.workflowStepWidgets[0], WorkflowStepWidget.CREATOR)
        assertEquals(WorkflowStepWidget.WidgetType.MedicationsWidget, widget.type)
        assertEquals("1 new", widget.newDataText)
        assertEquals("Given today", widget.detailsText)
    }

    private fun <T : android.os.Parcelable> roundTrip(value: T, creator: android.os.Parcelable.Creator<T>): T {
        // recycle in the finally block returns the pooled parcel even when writing or reading
        // throws.
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            // Writing leaves the position at the end, so it is reset to 0 for the CREATOR to read
            // from the start.
            parcel.setDataPosition(0)
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }
}
