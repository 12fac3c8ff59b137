package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a direct URL request for a web session that is already signed in.
 */
public class GetMyChartUrlResponse {

    @SerializedName("RedirectURL")
    private String _redirectURL;

    @SerializedName("AllowedHosts")
    private List<String> _allowedHosts;

    @SerializedName("LaunchOutsideApp")
    private boolean _launchOutsideApp;

    public String getRedirectURL() {
        return _redirectURL;
    }

    @NonNull
    public List<String> getAllowedHosts() {
        return _allowedHosts != null ? _allowedHosts : new ArrayList<>();
    }

    public boolean shouldLaunchOutsideApp() {
        return _launchOutsideApp;
    }
}
