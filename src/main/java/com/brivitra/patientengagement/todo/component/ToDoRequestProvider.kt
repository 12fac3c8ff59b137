package com.brivitra.patientengagement.todo.component

import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.webservice.ContextWebServiceFactory
import com.brivitra.patientengagement.core.webservice.EmptyResponse
import com.brivitra.patientengagement.core.webservice.WebService
import com.brivitra.patientengagement.core.webservice.annotation.MyChartNamespace
import com.brivitra.patientengagement.core.webservice.annotation.RequestFormat

/**
 * Builds the To Do requests for a patient; callers add their listeners and run them.
 */
internal class ToDoRequestProvider private constructor() {

    companion object {
        private val instance = ToDoRequestProvider()

        @JvmStatic
        fun getInstance(): ToDoRequestProvider = instance
    }

    /**
     * Records that the patient has seen a change to their To Do list.
     */
    fun markChangeAsViewed(
        patientContext: PatientContext,
        changeId: String?,
        changeDAT: String?,
        isEncrypted: Boolean
    ): WebService<EmptyResponse> =
        ContextWebServiceFactory.create(
            patientContext, MyChartNamespace.Namespace_2021, "todo/markChangeAsViewed",
            RequestFormat.JSON, EmptyResponse::class.java
        ).apply {
            addParameter("ChangeID", changeId)
            addParameter("ChangeDAT", changeDAT)
            addParameter("IsEncrypted", isEncrypted)
        }

    /**
     * Sets a task's status (and its education status) for one instant of the task.
     */
    fun updateTaskStatus(
        patientContext: PatientContext,
        taskId: String?,
        taskInstant: String?,
        taskStatus: Int,
        educationStatus: Int
    ): WebService<EmptyResponse> =
        ContextWebServiceFactory.create(
            patientContext, MyChartNamespace.Namespace_2021, "todo/updateTaskStatus",
            RequestFormat.JSON, EmptyResponse::class.java
        ).apply {
            addParameter("TaskID", taskId)
            addParameter("TaskInstant", taskInstant)
            addParameter("Status", taskStatus)
            addParameter("EducationStatus", educationStatus)
        }
}
