package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.Objects;

/**
 * Extends PatientContext with an encounter identifier. Subclasses supply the concrete type and its
 * Creator.
 */
public abstract class EncounterContext extends PatientContext implements Parcelable {

    /**
     * Package-private so BedsideContext.equals can compare it directly.
     */
    String _encounterIdentifier;
    /**
     * Empty constructor
     */
    public EncounterContext() {
        super();
    }

    /***
     * Construct with given values
     * @param organizationIdentifier the organization ID value
     * @param usersIdentifier the user ID value
     * @param patientIdentifier the patient ID value
     * @param encounterIdentifier the encounter ID value
     */
    public EncounterContext(String organizationIdentifier, String usersIdentifier,
                              String patientIdentifier, String encounterIdentifier) {
        super(organizationIdentifier, usersIdentifier, patientIdentifier);
        _encounterIdentifier = encounterIdentifier;
    }

    /**
     * Gets the encounter for this authentication context, if any.
     *
     * @return the encounter for this patient-encounter context, if any
     */
    public IPEEncounter getEncounter() {
        IPEOrganization organization = getOrganization();
        IPEUser user = getUser();
        IPEPatient patient = getPatient();
        if (organization != null && user != null && patient != null) {
            return ContextProvider.get().getEncounter(organization.getIdentifier(), user.getIdentifier(), patient.getIdentifier(), _encounterIdentifier);
        }
        return null;
    }

    /**
     * Must read in the same order writeToParcel writes: parent fields first, then the encounter
     * ID.
     */
    public EncounterContext(Parcel in) {
        super(in);
        _encounterIdentifier = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_encounterIdentifier);
    }

    @Override
    public int hashCode() {
        // If the encounter cannot be resolved through ContextProvider, the empty default is
        // hashed. The hash therefore depends on cache state and can change after clearContext.
        String uniqueEncounterIdentifier = "";

        // Each getEncounter call is a fresh lookup through ContextProvider.
        if (getEncounter() != null) {
            // Prefer the universal identifier, falling back to the identifier
            if (! StringUtils.isNullOrWhiteSpace(getEncounter().getUniversalIdentifier())) {
                uniqueEncounterIdentifier = getEncounter().getUniversalIdentifier();
            } else if (! StringUtils.isNullOrWhiteSpace(getEncounter().getIdentifier())) {
                uniqueEncounterIdentifier = getEncounter().getIdentifier();
            }
        }
        return Objects.hash(_userIdentifier, _orgIdentifier, _patientIdentifier, uniqueEncounterIdentifier);
    }

    public boolean isSameEncounter(EncounterContext otherEncounterContext) {
        if (otherEncounterContext == null) {
            return false;
        }
        // Compares raw encounter identifiers, not the universal identifier that hashCode prefers.
        return isSamePatient(otherEncounterContext) && StringUtils.isEqual(otherEncounterContext._encounterIdentifier, _encounterIdentifier);
    }
}
