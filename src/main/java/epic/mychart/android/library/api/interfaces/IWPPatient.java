package epic.mychart.android.library.api.interfaces;

import androidx.annotation.Nullable;

import java.util.List;

/**
 * A patient the signed-in user has access to.
 */
public interface IWPPatient extends IWPPerson {
    /** @return The alerts cached for this patient. */
    List<?> getAlerts();

    /** @return The index of this patient among the user's patients. */
    int getPatientIndex();

    /** @return The context id of the patient's current encounter, or null. */
    @Nullable
    String getNowContextId();
}
