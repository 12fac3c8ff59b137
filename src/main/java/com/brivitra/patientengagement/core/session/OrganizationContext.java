/*
 * Holds only an organization identifier. It resolves the organization, and through it the users,
 * from ContextProvider on every call, so nothing is cached and results may be null. The identifier
 * is the only field it parcels; subclasses write their own fields after super.writeToParcel and
 * read them back after super(in), in the same order. Equality requires the exact same class, so an
 * OrganizationContext never equals a UserContext for the same organization.
 */
package com.brivitra.patientengagement.core.session;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.List;
import java.util.Objects;

/**
 * Names an organization by its identifier; the organization itself is looked up in
 * {@link ContextProvider} each time it is asked for.
 */
public class OrganizationContext implements Parcelable {

    /**
     * Package-private so the subclasses can read it directly in their lookups, comparisons and
     * hashes.
     */
    String _orgIdentifier;

    public OrganizationContext() {
    }

    public OrganizationContext(String organizationIdentifier) {
        _orgIdentifier = organizationIdentifier;
    }

    public OrganizationContext(Parcel in) {
        _orgIdentifier = in.readString();
    }

    public static final Parcelable.Creator<OrganizationContext> CREATOR = new Parcelable.Creator<OrganizationContext>() {
        @Override
        public OrganizationContext createFromParcel(Parcel in) {
            return new OrganizationContext(in);
        }

        @Override
        public OrganizationContext[] newArray(int size) {
            return new OrganizationContext[size];
        }
    };

    @Nullable
    public IPEOrganization getOrganization() {
        return ContextProvider.get().getOrganization(_orgIdentifier);
    }

    @Nullable
    public List<IPEUser> getUsers() {
        return ContextProvider.get().getUsers(getOrganization());
    }

    public boolean isSameOrganization(OrganizationContext other) {
        return other != null && StringUtils.isEqual(other._orgIdentifier, _orgIdentifier);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_orgIdentifier);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !other.getClass().equals(getClass())) {
            return false;
        }
        return isSameOrganization((OrganizationContext) other);
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals compares, so equal contexts hash alike.
        return Objects.hash(_orgIdentifier);
    }
}
