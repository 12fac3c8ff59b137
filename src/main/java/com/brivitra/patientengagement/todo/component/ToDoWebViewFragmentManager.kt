package com.brivitra.patientengagement.todo.component

import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import com.brivitra.patientengagement.core.session.PatientContext

/**
 * Manages the To Do web pages. The patient and, for a linked task, its position in the task list
 * travel in the manager's arguments, so they survive the fragment being recreated.
 */
internal class ToDoWebViewFragmentManager(
    private var patientContext: PatientContext? = null,
    private var position: Int = NO_POSITION
) : MyChartWebViewFragmentManager() {

    companion object {
        const val NO_POSITION = -1
        private const val PATIENT_CONTEXT_KEY = "ToDo_PatientContext"
        private const val POSITION_KEY = "ToDo_TaskPosition"
    }

    init {
        args.putParcelable(PATIENT_CONTEXT_KEY, patientContext)
        args.putInt(POSITION_KEY, position)
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        args?.getParcelableCompat(PATIENT_CONTEXT_KEY, PatientContext::class.java)?.let { patientContext = it }
        args?.let { position = it.getInt(POSITION_KEY, NO_POSITION) }
    }
}
