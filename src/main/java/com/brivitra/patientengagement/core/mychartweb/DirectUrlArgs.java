/*
 * Carries what a web screen needs to open a URL straight away, across a Parcel so the values
 * survive in intents or saved state. These are the URL, the hosts the screen may navigate among,
 * an optional host, and the user context. The allowed-host list is never null, because both
 * constructors replace a missing list with an empty one.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Arguments of a web screen that opens a URL directly, without asking the server for a MyChart
 * activity URL: the URL, the hosts the screen may stay on, the MyChart host (if any) and the user
 * the screen belongs to.
 */
public class DirectUrlArgs implements Parcelable {

    @Nullable
    private final String _directUrl;
    @NonNull
    private final ArrayList<String> _allowedHosts;
    @Nullable
    private final String _myChartHost;
    @Nullable
    private final UserContext _userContext;

    public DirectUrlArgs(@Nullable String directUrl, @Nullable List<String> allowedHosts,
                         @Nullable String myChartHost, @Nullable UserContext userContext) {
        _directUrl = directUrl;
        // The caller's list is copied, so changes the caller makes to it later do not reach these
        // args.
        _allowedHosts = allowedHosts == null ? new ArrayList<>() : new ArrayList<>(allowedHosts);
        _myChartHost = myChartHost;
        _userContext = userContext;
    }

    protected DirectUrlArgs(Parcel in) {
        _directUrl = in.readString();
        // createStringArrayList gives null for a list written as null. The fallback keeps the
        // never-null rule for any parcel.
        ArrayList<String> hosts = in.createStringArrayList();
        _allowedHosts = hosts == null ? new ArrayList<>() : hosts;
        _myChartHost = in.readString();
        // UserContext's class loader is needed so readParcelable can find the class it names. A
        // null written for it is read back as null.
        _userContext = in.readParcelable(UserContext.class.getClassLoader());
    }

    @Nullable
    public String getDirectUrl() {
        return _directUrl;
    }

    @NonNull
    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    @Nullable
    public String getMyChartHost() {
        return _myChartHost;
    }

    @Nullable
    public UserContext getUserContext() {
        return _userContext;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(_directUrl);
        // This write order must match the reads in the Parcel constructor field for field.
        dest.writeStringList(_allowedHosts);
        dest.writeString(_myChartHost);
        dest.writeParcelable(_userContext, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<DirectUrlArgs> CREATOR = new Creator<DirectUrlArgs>() {
        @Override
        public DirectUrlArgs createFromParcel(Parcel in) {
            return new DirectUrlArgs(in);
        }

        @Override
        public DirectUrlArgs[] newArray(int size) {
            return new DirectUrlArgs[size];
        }
    };
}
