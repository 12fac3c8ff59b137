package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Names a signed-in user of an organization; the user is looked up in {@link ContextProvider}.
 */
public class UserContext extends OrganizationContext {

    String _userIdentifier;

    public UserContext() {
        super();
    }

    public UserContext(String organizationIdentifier, String userIdentifier) {
        super(organizationIdentifier);
        _userIdentifier = userIdentifier;
    }

    public UserContext(Parcel in) {
        super(in);
        _userIdentifier = in.readString();
    }

    public static final Parcelable.Creator<UserContext> CREATOR = new Parcelable.Creator<UserContext>() {
        @Override
        public UserContext createFromParcel(Parcel in) {
            return new UserContext(in);
        }

        @Override
        public UserContext[] newArray(int size) {
            return new UserContext[size];
        }
    };

    @Nullable
    public IPEUser getUser() {
        return ContextProvider.get().getUser(_orgIdentifier, _userIdentifier);
    }

    @Nullable
    public List<IPEPatient> getPatients() {
        return ContextProvider.get().getPatients(getOrganization(), getUser());
    }

    /**
     * @return the persons whose records the user can see, or null when the user is unknown
     */
    @Nullable
    public List<IPEPerson> getPersonList() {
        List<IPEPatient> patients = getPatients();
        return patients == null ? null : new ArrayList<IPEPerson>(patients);
    }

    /**
     * @return whether the user can see the record of anyone other than themselves (the user's own
     * patient record, whose identifier may differ from the user's, is not a proxy subject)
     */
    public boolean hasProxySubjects() {
        List<IPEPerson> persons = getPersonList();
        IPEUser user = getUser();
        if (persons == null) {
            return false;
        }
        IPEPatient ownPatient = user == null ? null : user.getPatient();
        for (IPEPerson person : persons) {
            if (user == null || !StringUtils.isEqual(person.getIdentifier(), user.getIdentifier())
                    && (ownPatient == null || !StringUtils.isEqual(person.getIdentifier(), ownPatient.getIdentifier()))) {
                return true;
            }
        }
        return false;
    }

    public boolean isSameUser(UserContext other) {
        return other != null && isSameOrganization(other) && StringUtils.isEqual(other._userIdentifier, _userIdentifier);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(_userIdentifier);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !other.getClass().equals(getClass())) {
            return false;
        }
        return isSameUser((UserContext) other);
    }

    @Override
    public int hashCode() {
        return Objects.hash(_userIdentifier, _orgIdentifier);
    }
}
