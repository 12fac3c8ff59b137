package com.brivitra.patientengagement.todo.component

import android.content.Context
import android.widget.Toast
import com.brivitra.patientengagement.core.component.IToDoComponentAPI
import com.brivitra.patientengagement.core.utilities.Loggr
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.core.webservice.EmptyResponse
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.todo.R

/** Action broadcast once a To Do change is marked viewed, so badges and lists refresh. */
internal const val ACTION_TODO_CHANGE_VIEWED = IToDoComponentAPI.BROADCAST_NAMESPACE + "ACTION_TODO_CHANGE_VIEWED"

/**
 * Tells the app a change was viewed.
 */
internal class ChangeViewedCompleteListener(private val context: Context) : OnWebServiceCompleteListener<EmptyResponse> {
    override fun onWebServiceComplete(response: EmptyResponse?) {
        BroadcastManager.sendLocalBroadcast(context, ACTION_TODO_CHANGE_VIEWED)
    }
}

/**
 * Marking a change viewed fails silently for the user; the change stays unread and is logged.
 */
internal class ChangeViewedErrorListener : OnWebServiceErrorListener {
    override fun onWebServiceError(exception: WebServiceFailedException?) {
        Loggr.debug("To Do change could not be marked viewed: ${exception?.message}")
    }
}

/**
 * A saved task status needs nothing more than a log line.
 */
internal class TaskStatusCompleteListener : OnWebServiceCompleteListener<EmptyResponse> {
    override fun onWebServiceComplete(response: EmptyResponse?) {
        Loggr.debug("To Do task status updated")
    }
}

/**
 * Tells the user the task status could not be saved, when there is a context to show it in.
 */
internal class TaskStatusErrorListener(private val context: Context?) : OnWebServiceErrorListener {
    override fun onWebServiceError(exception: WebServiceFailedException?) {
        context?.let { ToastUtil.makeErrorText(it, R.string.wp_todo_task_status_update_failed, Toast.LENGTH_LONG).show() }
    }
}
