/*
 * Holds one reason for an encounter, filled by Gson from the "Name" and "IsPrincipal" JSON keys
 * and passed between Android components as a Parcelable. The private Parcel constructor reads the
 * two fields in exactly the order writeToParcel writes them, so both must change together.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class EncounterReason implements Parcelable {

    @SerializedName("Name")
    private String _name;

    @SerializedName("IsPrincipal")
    private boolean _principal;

    public EncounterReason() {
    }

    public String getName() {
        return _name;
    }

    public boolean isPrincipal() {
        return _principal;
    }

    private EncounterReason(Parcel in) {
        _name = in.readString();
        // The boolean travels as one byte: writeToParcel writes 1 or 0, and any nonzero byte reads
        // back as true.
        _principal = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return _name;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(_name);
        out.writeByte((byte)(_principal ? 1 : 0));
    }

    public static final Creator<EncounterReason> CREATOR = new Creator<EncounterReason>() {
        @Override
        public EncounterReason createFromParcel(Parcel in) {
            return new EncounterReason(in);
        }

        @Override
        public EncounterReason[] newArray(int size) {
            return new EncounterReason[size];
        }
    };
}
