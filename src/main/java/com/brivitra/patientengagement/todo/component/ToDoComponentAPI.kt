package com.brivitra.patientengagement.todo.component

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IToDoComponentAPI
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.Parameter
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.todo.utilities.ToDoUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class ToDoComponentAPI: IToDoComponentAPI {

    companion object

    /**
     * Only one deep-link branch applies, in this order: overdue, suggested, task id plus instant,
     * then view. For example, showOverdueTasks=true with deepLinkView="progress" yields
     * view=tasks&overdue=true and drops the progress view.
     */
    private fun createToDoFragment(patientContext: PatientContext, context: Context, showOverdueTasks: Boolean = false,
                               deepLinkId: String? = null, deepLinkInst: String? = null, deepLinkView: String? = null,
                               showSuggestedTasks:Boolean = false,
                               hideCloseButton: Boolean = false,
                               sourceActivity: IToDoComponentAPI.ToDoSourceActivity = IToDoComponentAPI.ToDoSourceActivity.OTHER): MyChartWebViewFragment{
        val fm = ToDoWebViewFragmentManager(patientContext)
        val parameters = mutableListOf<Parameter>()

        if(showOverdueTasks) {
            parameters.add(Parameter("view", "tasks"))
            parameters.add(Parameter("overdue", "true"))
        }
        else if(showSuggestedTasks) {
            parameters.add(Parameter("suggestedTasks", "1"))
        }
        else if (!StringUtils.isNullOrEmpty(deepLinkId) && !StringUtils.isNullOrEmpty(deepLinkInst)) {
            parameters.add(Parameter("taskId", deepLinkId))
            parameters.add(Parameter("taskInstant", deepLinkInst))
        }
        else if(!StringUtils.isNullOrEmpty(deepLinkView)){
            parameters.add(Parameter("view", deepLinkView))
        }

        // Added regardless of the branch above; OTHER means no source parameter is sent, and any
        // other value is sent as its toString text.
        if(sourceActivity != IToDoComponentAPI.ToDoSourceActivity.OTHER) {
            parameters.add(Parameter("srcActivity", sourceActivity.toString()))
        }

        val args = MyChartWebArgs(patientContext, patientContext, "todo", parameters, PEOrganizationInfo())
        val fragment = MyChartWebViewFragment.newInstance(args, fm, ToDoUtils.getTitle(context), if (hideCloseButton) MyChartWebViewFragment.ButtonStyle.NONE else MyChartWebViewFragment.ButtonStyle.CLOSE, true)
        // Fragment arguments can be null, so an empty bundle is created to carry the patient
        // context.
        var extras = fragment.arguments
        if (extras == null) {
            extras = Bundle()
        }
        // Stored next to whatever newInstance already put in the arguments, under its own key.
        extras.putParcelable("ToDo_PatientContext", patientContext)
        fragment.arguments = extras
        return fragment
    }

    /**
     * Needs a non-null organization with both MO_TO_DO and HOME_PAGE; if either is missing, every
     * fragment getter uses its legacy fragment.
     */
    private fun isToDoEnabled(patientContext: PatientContext): Boolean{
        val organization = patientContext.organization
        return organization != null
                && organization.isFeatureAvailable(SupportedFeature.MO_TO_DO)
                && organization.isFeatureAvailable(SupportedFeature.HOME_PAGE)
    }

    /**
     * Unlike getToDoChangeDetailsWebViewFragment, this URL-encodes the change values, adds an
     * isEncrypted flag, and returns a bundle rather than a fragment. For example, changeId "a b"
     * is sent as "a+b", and isEncrypted=true is sent as "1".
     */
    override fun getFragmentArgumentsForChangeDetails(patientContext: PatientContext,
                                                       context: Context,
                                                       changeId: String?,
                                                       changeDAT: String?,
                                                       isEncrypted: Boolean): Bundle? {
        var changeIdEncoded: String
        var changeDATEncoded: String
        try {
            changeIdEncoded = URLEncoder.encode(changeId, "UTF-8")
            changeDATEncoded = URLEncoder.encode(changeDAT, "UTF-8")
        }
        catch (ex: UnsupportedEncodingException){
            // Callers get null instead of a bundle if the charset is rejected.
            return null
        }

        val params = ArrayList<Parameter>()
        params.add(Parameter("view", "changes"))
        params.add(Parameter("changeId", changeIdEncoded))
        params.add(Parameter("changeDAT", changeDATEncoded))
        params.add(Parameter("isEncrypted", if (isEncrypted) "1" else "0"))

        val args = MyChartWebArgs(patientContext, patientContext, "todochangedetails", params)
        val bundle = Bundle()
        // The bundle keys are literal strings, so they must match the keys the web view fragment
        // reads its arguments from.
        bundle.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", args)
        bundle.putString("MyChartWebViewFragment.KEY_TITLE", ToDoUtils.getTitle(context))
        // Stores the enum's int value, not the enum itself.
        bundle.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.value)
        return bundle
    }

    /**
     * The position is handed to the fragment manager, and the task id and instant go into the
     * parameters unencoded.
     */
    override fun getLinkTaskDetailWebViewFragment(patientContext: PatientContext, context: Context, ltkId: String?, instant: String?, position: Int): MyChartWebViewFragment {
        val params = ArrayList<Parameter>()
        params.add(Parameter("ltkID", ltkId))
        params.add(Parameter("ltkInstant", instant))
        val args = MyChartWebArgs(patientContext, patientContext, "linktask", params, PEOrganizationInfo())
        val fm = ToDoWebViewFragmentManager(patientContext, position)
        return MyChartWebViewFragment.newInstance(args,
                fm,
                ToDoUtils.getTitle(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE)
    }

    /**
     * Parameters are passed unencoded and carry no isEncrypted flag, unlike the bundle built in
     * getFragmentArgumentsForChangeDetails.
     */
    override fun getToDoChangeDetailsWebViewFragment(patientContext: PatientContext, context: Context, changeId: String?, changeDAT: String?): MyChartWebViewFragment {
        val params = ArrayList<Parameter>()
        params.add(Parameter("view", "changes"))
        params.add(Parameter("changeId", changeId))
        params.add(Parameter("changeDAT", changeDAT))
        val args = MyChartWebArgs(patientContext, patientContext, "todochangedetails", params, PEOrganizationInfo())
        val fm = ToDoWebViewFragmentManager(patientContext)
        return MyChartWebViewFragment.newInstance(
                args,
                fm,
                ToDoUtils.getTitle(context),
                MyChartWebViewFragment.ButtonStyle.CLOSE)
    }

    override fun getToDoChangesFragment(patientContext: PatientContext, context: Context): Fragment{
        val fragment: Fragment
        if(isToDoEnabled(patientContext)){
            fragment = createToDoFragment(patientContext, context, deepLinkView = "changes")
        }
        else {
            // The three legacy flags differ per screen: changes uses (true, false, false), manage
            // reminders (false, true, false) and progress (false, false, true). The !! throws if
            // the factory returns null.
            fragment = ToDoFragmentFactory.createLegacyFragment(patientContext, true, false, false)!!
        }
        return fragment
    }

    override fun getToDoFragment(patientContext: PatientContext, context: Context, deepLinkTaskID: String?,
                                   deepLinkTaskInst: String?, showSuggestedTasks: Boolean, hideCloseButton: Boolean, sourceActivity: IToDoComponentAPI.ToDoSourceActivity): Fragment{
        val fragment: Fragment
        if(isToDoEnabled(patientContext)){
            // No deepLinkView is passed, so when the task id or instant is empty and suggested
            // tasks are off, the page opens with no view parameter.
            fragment = createToDoFragment(patientContext, context, deepLinkId = deepLinkTaskID, deepLinkInst = deepLinkTaskInst, showSuggestedTasks = showSuggestedTasks, hideCloseButton = hideCloseButton, sourceActivity = sourceActivity)
        }
        else{
            fragment = ToDoFragmentFactory.createLegacyFragment(patientContext, deepLinkTaskID, deepLinkTaskInst)!!
        }
        return fragment
    }

    override fun getToDoManageRemindersFragment(patientContext: PatientContext, context: Context): Fragment{
        val fragment: Fragment
        if(isToDoEnabled(patientContext)){
            fragment = createToDoFragment(patientContext, context, deepLinkView = "managereminders")
        }
        else {
            fragment = ToDoFragmentFactory.createLegacyFragment(patientContext, false, true, false)!!
        }
        return fragment
    }

    override fun getToDoOverdueFragment(patientContext: PatientContext, context: Context): Fragment{
        val fragment: Fragment
        if(isToDoEnabled(patientContext)){
            fragment = createToDoFragment(patientContext, context, showOverdueTasks = true)
        }
        else {
            // The overdue screen uses the factory overload that takes only the patient context.
            fragment = ToDoFragmentFactory.createLegacyFragment(patientContext)!!
        }
        return fragment
    }

    override fun getToDoProgressFragment(patientContext: PatientContext, context: Context): Fragment{
        val fragment: Fragment
        if(isToDoEnabled(patientContext)){
            fragment = createToDoFragment(patientContext, context, deepLinkView = "progress")
        }
        else {
            fragment = ToDoFragmentFactory.createLegacyFragment(patientContext, false, false, true)!!
        }
        return fragment
    }

    /**
     * Returns NOT_AUTHENTICATED when the patient or organization is null. Security passes if to-do
     * or reminders are allowed. The progress, changes and overdue permissions only count when the
     * organization lacks HOME_PAGE. For example, with HOME_PAGE available and only progress
     * allowed, the result is MISSING_SECURITY.
     */
    override fun hasAccessForToDo(patientContext: PatientContext?): ComponentAccessResult {
        patientContext?.patient ?: return ComponentAccessResult.NOT_AUTHENTICATED
        val org = patientContext.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED

        val hasSecurity = ToDoUtils.isToDoAllowed(patientContext) || ToDoUtils.isToDoReminderAllowed(patientContext) ||
                if (org.isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                    false
                } else {
                    ToDoUtils.isToDoProgressAllowed(patientContext) || ToDoUtils.isToDoChangesAllowed(patientContext) || ToDoUtils.isToDoOverdueAllowed(patientContext)
                }

        // Security is checked before the TO_DO feature, so a patient lacking both gets
        // MISSING_SECURITY.
        return when {
            !hasSecurity -> ComponentAccessResult.MISSING_SECURITY
            !org.isFeatureAvailable(SupportedFeature.TO_DO) -> ComponentAccessResult.MISSING_SERVER_UPDATE
            else -> ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    override fun hasAccessForToDoChangesDetail(patientContext: PatientContext?): ComponentAccessResult {
        val org = patientContext?.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED

        // Any base result other than allowed, including MISSING_SECURITY, is reported here as
        // MISSING_SERVER_UPDATE.
        if (hasAccessForToDo(patientContext) == ComponentAccessResult.ACCESS_ALLOWED
            && org.isFeatureAvailable(SupportedFeature.MO_TO_DO_CHANGE_DETAILS)
        ) {
            return ComponentAccessResult.ACCESS_ALLOWED
        } else {
            return ComponentAccessResult.MISSING_SERVER_UPDATE
        }
    }

    override fun hasAccessForToDoLinkTask(patientContext: PatientContext?): ComponentAccessResult {
        val org = patientContext?.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED

        val hasAccessToDo = hasAccessForToDo(patientContext)
        // The base result is passed through unchanged, so callers still see NOT_AUTHENTICATED or
        // MISSING_SECURITY.
        if (hasAccessToDo != ComponentAccessResult.ACCESS_ALLOWED) {
            return hasAccessToDo
        } else if (!org.isFeatureAvailable(SupportedFeature.MO_TO_DO)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    override fun hasAccessForToDoManageReminders(patientContext: PatientContext?): ComponentAccessResult {
        val org = patientContext?.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED

        val hasAccessToDo = hasAccessForToDo(patientContext)
        if (hasAccessToDo != ComponentAccessResult.ACCESS_ALLOWED) {
            return hasAccessToDo
        } else if (!org.isFeatureAvailable(SupportedFeature.MO_TO_DO)
            && !org.isFeatureAvailable(SupportedFeature.MYC3_NOTIFICATION_SETTINGS)
            && !org.isFeatureAvailable(SupportedFeature.MYC3_PERSONALIZATION)
        ) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    override fun hasAccessForToDoProgress(patientContext: PatientContext?): ComponentAccessResult {
        val org = patientContext?.organization ?: return ComponentAccessResult.NOT_AUTHENTICATED

        val hasAccessToDo = hasAccessForToDo(patientContext)
        if (hasAccessToDo != ComponentAccessResult.ACCESS_ALLOWED) {
            return hasAccessToDo
        } else if (!org.isFeatureAvailable(SupportedFeature.TO_DO_PROGRESS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED
        }
    }

    override fun markChangeAsViewed(patientContext: PatientContext, context: Context, changeId: String?, changeDAT: String?, isEncrypted: Boolean) {
        val provider = ToDoRequestProvider.getInstance()
        // Both listeners are attached before run(); the caller's context goes to the complete
        // listener.
        provider.markChangeAsViewed(patientContext, changeId, changeDAT, isEncrypted)
                .setCompleteListener(ChangeViewedCompleteListener(context))
                .setErrorListener(ChangeViewedErrorListener())
                .run()
    }

    override fun updateTaskStatus(patientContext: PatientContext?,
                                    context: Context?,
                                    taskID: String?,
                                    taskInstant: String?,
                                    taskStatus: Int,
                                    educationStatus: Int) {
        // Returns silently when there is no patient. Otherwise the possibly null context goes to
        // the error listener.
        patientContext?.patient ?: return

        ToDoRequestProvider.getInstance().updateTaskStatus(patientContext, taskID, taskInstant, taskStatus, educationStatus)
            .setCompleteListener(TaskStatusCompleteListener())
            .setErrorListener(TaskStatusErrorListener(context))
            .run()
    }
}
