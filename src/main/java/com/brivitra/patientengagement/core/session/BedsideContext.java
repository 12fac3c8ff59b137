/*
 * Identifies one encounter for a given patient, user and organization. It keeps the four
 * identifiers through its parent classes and carries them across Parcels. Equality compares those
 * identifiers as strings and accepts only objects whose class is exactly this one.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

public class BedsideContext extends EncounterContext {
    /**
     * Construct with default values
     */
    public BedsideContext() {
        super();
    }

    /**
     * Construct with given values
     * @param organizationIdentifier the organization id value
     * @param usersIdentifier the userId value
     * @param patientIdentifier the patientId value
     * @param encounterIdentifier the encounter id value
     */
    public BedsideContext(String organizationIdentifier, String usersIdentifier, String patientIdentifier, String encounterIdentifier) {
        super(organizationIdentifier, usersIdentifier, patientIdentifier, encounterIdentifier);
    }

    /**
     * Reads fields in the order the parent classes wrote them, so writeToParcel and this
     * constructor must stay in step.
     */
    public BedsideContext(Parcel in) {
        super(in);
    }

    /**
     * Lets Android rebuild instances from a Parcel by delegating to the Parcel constructor.
     */
    public static final Parcelable.Creator<BedsideContext> CREATOR = new Parcelable.Creator<BedsideContext>() {
        @Override
        public BedsideContext createFromParcel(Parcel in) {
            return new BedsideContext(in);
        }

        @Override
        public BedsideContext[] newArray(int size) {
            return new BedsideContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (other == null) {
            return false;
        }
        // Requires an exact class match, so a subclass instance is never equal to a BedsideContext
        // even when all identifiers match.
        if (!other.getClass().equals(BedsideContext.class)) {
            return false;
        }
        BedsideContext cast = (BedsideContext) other;
        if (!StringUtils.isEqual(cast._userIdentifier, _userIdentifier) ||
                !StringUtils.isEqual(cast._orgIdentifier, _orgIdentifier) ||
                !StringUtils.isEqual(cast._patientIdentifier, _patientIdentifier) ||
                !StringUtils.isEqual(cast._encounterIdentifier, _encounterIdentifier)) {
            return false;
        }
        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

}
