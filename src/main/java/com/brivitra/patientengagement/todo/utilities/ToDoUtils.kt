/*
 * Gives the To Do activity title and answers whether the patient may use the activity and each of
 * its views. Every check passes a fixed security point name to hasSecurity, which returns true
 * only when a patient is present and holds that point.
 */
package com.brivitra.patientengagement.todo.utilities

import android.content.Context
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.todo.R

/**
 * The To Do activity's title and the patient's security for each of its views. A missing patient
 * context or patient has no security.
 */
object ToDoUtils {

    @JvmStatic
    fun getTitle(context: Context): String = context.getString(R.string.wp_todo_title)

    @JvmStatic
    fun isToDoAllowed(patientContext: PatientContext?): Boolean = hasSecurity(patientContext, "TODO")

    @JvmStatic
    fun isToDoReminderAllowed(patientContext: PatientContext?): Boolean = hasSecurity(patientContext, "TODOREMINDERS")

    @JvmStatic
    fun isToDoProgressAllowed(patientContext: PatientContext?): Boolean = hasSecurity(patientContext, "TODOPROGRESS")

    @JvmStatic
    fun isToDoChangesAllowed(patientContext: PatientContext?): Boolean = hasSecurity(patientContext, "TODOCHANGES")

    @JvmStatic
    fun isToDoOverdueAllowed(patientContext: PatientContext?): Boolean = hasSecurity(patientContext, "TODOOVERDUE")

    /**
     * The == true comparison turns the nullable result of the safe-call chain into a plain
     * Boolean.
     */
    private fun hasSecurity(patientContext: PatientContext?, securityPoint: String): Boolean =
        patientContext?.patient?.hasSecurityPoint(securityPoint) == true
}
