package epic.mychart.android.library.api.alerts;

import epic.mychart.android.library.api.interfaces.IWPPatient;

/**
 * An alert shown for a patient, such as new messages or a balance due.
 */
public interface IWPAlert {
    /** @return The patient the alert is for. */
    IWPPatient getPatient();

    /** @return How many items the alert counts, such as the number of new messages. */
    int getCount();
}
