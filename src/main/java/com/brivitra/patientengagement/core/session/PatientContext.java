/*
 * Adds a patient identifier to a user context and resolves the patient and the encounters from
 * ContextProvider on each call. Parcelling writes the organization, then the user, then the
 * patient, so a PatientContext must be read back with its own CREATOR or the patient field is
 * lost. Equality needs the same class and all three identifiers to match.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.List;
import java.util.Objects;

/**
 * Names a patient seen by a signed-in user; the patient is looked up in {@link ContextProvider}.
 */
public class PatientContext extends UserContext {

    String _patientIdentifier;

    public PatientContext() {
        super();
    }

    public PatientContext(String organizationIdentifier, String userIdentifier, String patientIdentifier) {
        super(organizationIdentifier, userIdentifier);
        _patientIdentifier = patientIdentifier;
    }

    public PatientContext(Parcel in) {
        super(in);
        _patientIdentifier = in.readString();
    }

    public static final Parcelable.Creator<PatientContext> CREATOR = new Parcelable.Creator<PatientContext>() {
        @Override
        public PatientContext createFromParcel(Parcel in) {
            return new PatientContext(in);
        }

        @Override
        public PatientContext[] newArray(int size) {
            return new PatientContext[size];
        }
    };

    @Nullable
    public IPEPatient getPatient() {
        return ContextProvider.get().getPatient(_orgIdentifier, _userIdentifier, _patientIdentifier);
    }

    @Nullable
    public List<IPEEncounter> getEncounters() {
        // Organization, user and patient are each looked up on their own, and a null from any of
        // them is passed on to ContextProvider as is.
        return ContextProvider.get().getEncounters(getOrganization(), getUser(), getPatient());
    }

    /**
     * @return whether the user sees this patient's record as a proxy, not as their own
     */
    public boolean isPatientProxy() {
        IPEUser user = getUser();
        IPEPatient userPatient = user == null ? null : user.getPatient();
        // Counts as proxy whenever the user or the user's own patient record cannot be found.
        // Otherwise it compares that record's identifier with this context's patient, so a user
        // viewing their own record gives false.
        return userPatient == null || !StringUtils.isEqual(userPatient.getIdentifier(), _patientIdentifier);
    }

    public boolean isSamePatient(PatientContext other) {
        return other != null && isSameUser(other) && StringUtils.isEqual(other._patientIdentifier, _patientIdentifier);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_patientIdentifier);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !other.getClass().equals(getClass())) {
            return false;
        }
        return isSamePatient((PatientContext) other);
    }

    @Override
    public int hashCode() {
        // Uses the same three identifiers that isSamePatient compares, so equal contexts hash
        // alike.
        return Objects.hash(_userIdentifier, _orgIdentifier, _patientIdentifier);
    }
}
