package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Interface specifying the public API for the To Do component
 */
public interface IToDoComponentAPI extends IComponentAPI {

    /**
     * The base broadcast namespace for the To Do component API
     */
    String BROADCAST_NAMESPACE = "com.brivitra.patientengagement.todo.broadcast.";

    /**
     * Enum to maintain the Source Activity for To do task screen
     */
    enum ToDoSourceActivity {
        /**
         * Values are spaced by ten: OTHER 0, CARE_PLAN 10, BEDSIDE_MENU 20. Lookups match the
         * exact number, so 15 falls back to OTHER.
         */
        OTHER(0),
        CARE_PLAN(10),
        BEDSIDE_MENU(20);

        /**
         * The number, not the ordinal, identifies a source. Both getEnum and toString use it, so
         * keep the numbers unique and stable.
         */
        private final int _value;

        ToDoSourceActivity(int value) {
            _value = value;
        }

        /**
         * This is an instance method, but the receiver is not used, so every constant gives the
         * same answer. For example, OTHER.getEnum(20) returns BEDSIDE_MENU. Any unmatched value
         * returns OTHER.
         */
        public ToDoSourceActivity getEnum(int value) {
            for (ToDoSourceActivity fragmentType : values()) {
                if (value == fragmentType._value) {
                    return fragmentType;
                }
            }
            return OTHER;
        }

        /**
         * Returns the number as text, so CARE_PLAN becomes "10". Use name() for the constant name.
         * valueOf cannot parse this output, so to round-trip, parse the text as an int and pass it
         * to getEnum.
         */
        @NonNull
        @Override
        public String toString() {
            return String.valueOf(_value);
        }
    }

    /**
     * Indicates Whether the calling org has access to the to do feature
     *
     * @param context The patient context
     * @return ComponentAccess result
     */
    ComponentAccessResult hasAccessForToDo(PatientContext context);

    /**
     * Indicates Whether the calling org has access to the to do changes detail feature
     *
     * @param context The patient context
     * @return ComponentAccess result
     */
    ComponentAccessResult hasAccessForToDoChangesDetail(PatientContext context);

    /**
     * Indicates Whether the calling org has access to the to do link task feature
     *
     * @param context The patient context
     * @return ComponentAccess result
     */
    ComponentAccessResult hasAccessForToDoLinkTask(PatientContext context);

    /**
     * Indicates whether the calling org has access to the To Do Manage Reminders
     * @param context Patient Context
     * @return ComponentAccessResult
     */
    ComponentAccessResult hasAccessForToDoManageReminders(PatientContext context);

    /**
     * Indicates whether the calling org has access to the To Do Progress Screen
     * @param context Patient Context
     * @return ComponentAccessResult
     */
    ComponentAccessResult hasAccessForToDoProgress(PatientContext context);

    /**
     * Method to build the To Do Fragment
     *
     * @param patientContext     Patient context
     * @param applicationContext Application context
     * @param currentPatientWPR  Patient WPR ID
     * @param currentPatName     Current Patient's Name
     * @param hidingIncomplete   Boolean to say if incomplete tasks are hidden
     * @param singlePatient      Boolean to say if there is a single patient
     * @param sourceActivity     The sourceActivity for to do task launch
     */
    Fragment getToDoFragment(@NonNull PatientContext patientContext, @NonNull Context applicationContext,
                             String currentPatientWPR, String currentPatName, boolean hidingIncomplete,
                             boolean singlePatient, ToDoSourceActivity sourceActivity);

    /**
     * Method to build the To Do Manage Reminders Fragment
     */
    Fragment getToDoManageRemindersFragment(@NonNull PatientContext patientContext, @NonNull Context applicationContext);

    /**
     * Method to build the To Do Progress Fragment
     */
    Fragment getToDoProgressFragment(@NonNull PatientContext patientContext, @NonNull Context applicationContext);

    /**
     * Method to mark To Do changes as viewed
     *
     * @param patientContext  Patient context
     * @param context         Application context
     * @param patientWPRID    Patient WPR ID
     * @param changedItemId   Changed Item Id that has been viewed
     * @param isReminderPhase FLag to indicate reminder phase
     */
    void markChangeAsViewed(@NonNull PatientContext patientContext, @NonNull Context context,
                            String patientWPRID, String changedItemId, boolean isReminderPhase);

    /**
     * Method to get the To Do Changes Fragment
     *
     * @param patientContext Current patient context
     * @param context        Application context
     * @return The To Do Changes feature view
     */
    Fragment getToDoChangesFragment(@NonNull PatientContext patientContext, @NonNull Context context);

    /**
     * Method to get the To Do Overdue Fragment
     *
     * @param patientContext Current patient context
     * @return The To Do Overdue feature view
     */
    Fragment getToDoOverdueFragment(@NonNull PatientContext patientContext, @NonNull Context context);

    /**
     * Method to get the To Do Change Detail Web View Fragment
     *
     * @param patientContext  Current patient context
     * @param context         App Context
     * @param patientWPR      Current Patient ID
     * @param changedItemId   Particular To do item ID
     * @return The To Do Changes Detail feature view
     */
    MyChartWebViewFragment getToDoChangeDetailsWebViewFragment(@NonNull PatientContext patientContext, @NonNull Context context,
                                                               String patientWPR, String changedItemId);

    /**
     * Method to get the To Do Change Details Fragment Arguments
     *
     * @param patientContext  Current patient context
     * @param context         App Context
     * @param patientWPR      Patient WPR ID
     * @param currentItemId   Particular To do item ID
     * @param isReminderPhase flag to indicate whether it's in reminder phase
     * @return The To Do Changes Detail Fragment Arguments
     */
    Bundle getFragmentArgumentsForChangeDetails(@NonNull PatientContext patientContext, @NonNull Context context,
                                                String patientWPR, String currentItemId, boolean isReminderPhase);

    /***
     * Method to get the To Do Link Task Detail Web View Fragment
     *
     * @param patientContext  The patient context
     * @param context         App context
     * @param patientWPR      Patient WPR ID
     * @param careGoalID      To do careGoal ID
     * @param careTaskListID  To do itemId - CareTaskList Id
     * @return The To Do Link Task TaskDetail Page Fragment
     */
    MyChartWebViewFragment getLinkTaskDetailWebViewFragment(@NonNull PatientContext patientContext, @NonNull Context context,
                                                            String patientWPR, String careGoalID, int careTaskListID);

    /***
     * Method to call To Update Task Status service
     *
     * @param patientContext     The patient context
     * @param applicationContext App context
     * @param patientWPRId       Patient WPR ID
     * @param itemGroupWPRId     To do ItemGroupWPRId
     * @param itemWPRId          To do ItemWPRId
     * @param status             To do progress status
     */
    void updateTaskStatus(PatientContext patientContext, Context applicationContext,
                          String patientWPRId, String itemGroupWPRId, int itemWPRId, int status);
}
