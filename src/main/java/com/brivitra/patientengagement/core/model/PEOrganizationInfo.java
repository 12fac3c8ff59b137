/*
 * Holds one organization's ID, name, logo URL, link status, and external and payer flags. It is
 * filled by Gson from the server's JSON names, by the constructors, or from a Parcel. The logo URL
 * backs both getLogoUrl and getImageURL, so as an ICacheableImageDataSource the organization names
 * its logo, and matchesDataSource compares two organizations through it. writeToParcel and the
 * Parcel constructor must keep the same field order for the object to survive being passed between
 * screens.
 */
package com.brivitra.patientengagement.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.google.gson.annotations.SerializedName;

/**
 * Organization info passed with web screens and returned by the server with a login token. Its
 * logo is a cacheable image source.
 */
public class PEOrganizationInfo implements IOrganizationInfo, ICacheableImageDataSource, Parcelable {

    @SerializedName("OrganizationID")
    private String _organizationID;

    @SerializedName("OrganizationName")
    private String _organizationName;

    @SerializedName("LogoUrl")
    private String _logoUrl;

    @SerializedName("LinkStatus")
    private int _linkStatus;

    @SerializedName("IsExternal")
    private boolean _isExternal;

    @SerializedName("IsPayviderPayer")
    private boolean _isPayviderPayer;

    /**
     * Set only by Gson or from a Parcel. No constructor sets it, so it stays null on objects built
     * directly.
     */
    @SerializedName("PayerName")
    private String _payerName;

    public PEOrganizationInfo() {
        // Gives the strings non-null defaults, link status 0, and both flags false.
        this("", "", "", 0, false);
    }

    public PEOrganizationInfo(String organizationID, String organizationName, String logoUrl, int linkStatus, boolean isExternal) {
        // Defaults isPayviderPayer to false.
        this(organizationID, organizationName, logoUrl, linkStatus, isExternal, false);
    }

    public PEOrganizationInfo(String organizationID, String organizationName, String logoUrl, int linkStatus, boolean isExternal, boolean isPayviderPayer) {
        _organizationID = organizationID;
        _organizationName = organizationName;
        _logoUrl = logoUrl;
        _linkStatus = linkStatus;
        _isExternal = isExternal;
        _isPayviderPayer = isPayviderPayer;
    }

    /**
     * Reads in exactly the order writeToParcel writes: three strings, the int, two bytes (any
     * nonzero counts as true), then the payer name. Changing one side alone shifts every later
     * field.
     */
    protected PEOrganizationInfo(Parcel in) {
        _organizationID = in.readString();
        _organizationName = in.readString();
        _logoUrl = in.readString();
        _linkStatus = in.readInt();
        _isExternal = in.readByte() != 0;
        _isPayviderPayer = in.readByte() != 0;
        _payerName = in.readString();
    }

    public static final Creator<PEOrganizationInfo> CREATOR = new Creator<PEOrganizationInfo>() {
        @Override
        public PEOrganizationInfo createFromParcel(Parcel in) {
            return new PEOrganizationInfo(in);
        }

        @Override
        public PEOrganizationInfo[] newArray(int size) {
            return new PEOrganizationInfo[size];
        }
    };

    @Override
    public String getOrganizationID() {
        return _organizationID;
    }

    @Override
    public String getOrganizationName() {
        return _organizationName;
    }

    @Override
    public String getLogoUrl() {
        return _logoUrl;
    }

    /** The organization's logo is its image. */
    @Override
    public String getImageURL() {
        return _logoUrl;
    }

    public int getLinkStatus() {
        return _linkStatus;
    }

    @Override
    public boolean isExternal() {
        return _isExternal;
    }

    public boolean getIsPayviderPayer() {
        return _isPayviderPayer;
    }

    /**
     * @return the name of the insurer (payer) whose plan the information belongs to, or null
     */
    public String getPayerName() {
        return _payerName;
    }

    public void setIsPayviderPayer(boolean isPayviderPayer) {
        _isPayviderPayer = isPayviderPayer;
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written to the parcel is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_organizationID);
        dest.writeString(_organizationName);
        dest.writeString(_logoUrl);
        dest.writeInt(_linkStatus);
        // Each boolean goes as one byte, 1 for true and 0 for false, which the readByte() != 0
        // tests turn back into booleans.
        dest.writeByte((byte) (_isExternal ? 1 : 0));
        dest.writeByte((byte) (_isPayviderPayer ? 1 : 0));
        // The payer name is written last, so a new field must be added at the same position in
        // both this method and the Parcel constructor.
        dest.writeString(_payerName);
    }
}
