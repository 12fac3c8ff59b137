/*
 * Wraps the encounter and onboarding message returned together from JSON and carries both through
 * Parcels, nesting the encounter with writeParcelable.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class NowInfo implements Parcelable {

    @SerializedName("Encounter")
    private NowEncounter _encounter;

    @SerializedName("OnboardingMessage")
    private String _onboardingMessage;

    public NowEncounter getEncounter() {
        return _encounter;
    }

    public NowContextID getNowContextID() {
        // With no encounter this returns NowContextID.None rather than null, though an encounter
        // whose own context ID is missing still yields null.
        return _encounter != null ? _encounter.getNowContextID() : NowContextID.None;
    }

    public String getOnboardingMessage() {
        return _onboardingMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeParcelable((_encounter), flags);
        out.writeString(_onboardingMessage);
    }

    private NowInfo(Parcel in) {
        // readParcelable needs a class loader that can find NowEncounter's CREATOR. A null
        // encounter written by writeParcelable reads back as null, and the message must follow it
        // in the same order as in writeToParcel.
        _encounter = in.readParcelable(NowEncounter.class.getClassLoader());
        _onboardingMessage = in.readString();
    }

    public static final Creator<NowInfo> CREATOR = new Creator<NowInfo>() {
        @Override
        public NowInfo createFromParcel(Parcel in) {
            return new NowInfo(in);
        }

        @Override
        public NowInfo[] newArray(int size) {
            return new NowInfo[size];
        }
    };

}
