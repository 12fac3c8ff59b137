package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.session.UserContext

/**
 * An event that is handled by the web session. The event can contain context
 * information that should be passed along when the event is handled.
 */
class WebSessionEvent private constructor(
    val eventType: SessionEventType,
    val userContext: UserContext,
    val patientContext: PatientContext?,
    val encounterContext: EncounterContext? = null
) {

    /**
     * The constructor is private, so these factories are the only way to create an event. Each one
     * fixes the event type, and a caller supplies only the context.
     */
    companion object {
        /**
         * Starts the given session's context.
         */
        fun getInitEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            // The encounter context is passed explicitly, so the constructor default of null
            // applies only when a caller passes null.
            return WebSessionEvent(SessionEventType.INIT_SESSION, userContext, patientContext, encounterContext)
        }

        /**
         * Switches the current context if applicable.
         */
        fun getSwitchContextEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            return WebSessionEvent(SessionEventType.SWITCH_CONTEXT, userContext, patientContext, encounterContext)
        }

        /**
         * Attempts to clean up any session context.
         */
        fun getCleanUpEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            return WebSessionEvent(SessionEventType.CLEANUP_SESSION, userContext, patientContext, encounterContext)
        }

        /**
         * Logs out the user from the current session and cleans up any session context as well.
         */
        fun getLogoutCleanUpEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            return WebSessionEvent(SessionEventType.LOGOUT_CLEANUP_SESSION, userContext, patientContext, encounterContext)
        }

        /**
         * An event to keep the web session alive.
         */
        fun getKeepAliveEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            return WebSessionEvent(SessionEventType.KEEP_ALIVE, userContext, patientContext, encounterContext)
        }

        /**
         * An update on the session context.
         */
        fun getSyncContextEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            return WebSessionEvent(SessionEventType.SYNCHRONIZE_SESSION_CONTEXT, userContext, patientContext, encounterContext)
        }

        /**
         * An update on the encounter context.
         */
        fun getSyncEncounterEvent(userContext: UserContext, patientContext: PatientContext?, encounterContext: EncounterContext?): WebSessionEvent {
            return WebSessionEvent(SessionEventType.SYNCHRONIZE_ENCOUNTER_CONTEXT, userContext, patientContext, encounterContext)
        }

        /**
         * Clears the current user, patient, and encounter context information.
         */
        fun getClearContextEvent(): WebSessionEvent {
            // Carries a default-constructed UserContext and no patient or encounter. No caller
            // context is needed to build it.
            return WebSessionEvent(SessionEventType.CLEAR_SESSION_CONTEXT, UserContext(), null, null)
        }
    }

    /**
     * SET_UP_LOGOUT has no factory above, so this class never produces an event of that type. The
     * other values each map to exactly one factory.
     */
    enum class SessionEventType { INIT_SESSION, SWITCH_CONTEXT, CLEANUP_SESSION, LOGOUT_CLEANUP_SESSION, KEEP_ALIVE,
        SET_UP_LOGOUT, CLEAR_SESSION_CONTEXT, SYNCHRONIZE_SESSION_CONTEXT, SYNCHRONIZE_ENCOUNTER_CONTEXT }
}
