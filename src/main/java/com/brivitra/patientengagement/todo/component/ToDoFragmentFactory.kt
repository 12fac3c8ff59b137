package com.brivitra.patientengagement.todo.component

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.StringUtils

/**
 * Builds the classic To Do page, used where the organization lacks the mobile To Do or the home
 * page. It opens the classic "todolegacy" web activity on one view, or on one task.
 * Returns null when the context has no patient.
 */
internal object ToDoFragmentFactory {

    fun createLegacyFragment(
        patientContext: PatientContext,
        showChanges: Boolean = false,
        showReminders: Boolean = false,
        showProgress: Boolean = false
    ): Fragment? {
        val parameters = mutableListOf<Parameter>()
        when {
            showChanges -> parameters.add(Parameter("view", "changes"))
            showReminders -> parameters.add(Parameter("view", "reminders"))
            showProgress -> parameters.add(Parameter("view", "progress"))
        }
        return create(patientContext, parameters)
    }

    fun createLegacyFragment(patientContext: PatientContext, taskId: String?, taskInstant: String?): Fragment? {
        val parameters = mutableListOf<Parameter>()
        // A task opens only with both its id and instant; otherwise the list opens.
        if (!StringUtils.isNullOrEmpty(taskId) && !StringUtils.isNullOrEmpty(taskInstant)) {
            parameters.add(Parameter("taskId", taskId))
            parameters.add(Parameter("taskInstant", taskInstant))
        }
        return create(patientContext, parameters)
    }

    private fun create(patientContext: PatientContext, parameters: List<Parameter>): Fragment? {
        patientContext.patient ?: return null
        val fragment = MyChartWebViewFragment.newInstance(
            MyChartWebArgs(patientContext, patientContext, "todolegacy", parameters),
            ToDoWebViewFragmentManager(patientContext),
            null,
            MyChartWebViewFragment.ButtonStyle.CLOSE
        )
        val extras = fragment.arguments ?: Bundle()
        extras.putParcelable("ToDo_PatientContext", patientContext)
        fragment.arguments = extras
        return fragment
    }
}
