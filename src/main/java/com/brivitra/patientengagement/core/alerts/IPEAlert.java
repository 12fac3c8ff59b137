package com.brivitra.patientengagement.core.alerts;

import java.util.Collection;
import java.util.List;

/**
 * An alert (badge) the server reports for a patient.
 */
public interface IPEAlert {

    /**
     * The kinds of alert a feature can show a badge for.
     */
    enum PEAlertType {
        AFTER_VISIT_SUMMARY,
        EDUCATION,
        MEDICATIONS,
        MESSAGES,
        TEST_RESULTS,
        TO_DO,
        VISIT_NOTES;

        /**
         * @return how many of the alerts are of one of the given types
         */
        public static int getEncounterBadgeCountForAlertTypes(List<? extends IPEEncounterAlert> alerts, Collection<PEAlertType> alertTypes) {
            if (alerts == null || alertTypes == null) {
                return 0;
            }
            int count = 0;
            for (IPEEncounterAlert alert : alerts) {
                if (alert != null && alertTypes.contains(alert.getAlertType())) {
                    count++;
                }
            }
            return count;
        }
    }

    PEAlertType getAlertType();
}
