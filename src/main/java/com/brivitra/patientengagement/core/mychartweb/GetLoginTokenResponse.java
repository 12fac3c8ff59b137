package com.brivitra.patientengagement.core.mychartweb;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a login token request: the URL that signs the web view in, the hosts it
 * may then visit, and what the (possibly external) organization supports.
 */
public class GetLoginTokenResponse {

    @SerializedName("RedirectURL")
    private String _redirectURL;

    @SerializedName("AllowedHosts")
    private List<String> _allowedHosts;

    @SerializedName("IsSSOPost")
    private boolean _isSSOPost;

    @SerializedName("UriEncodedSSOPostData")
    private String _uriEncodedSsoPostData;

    @SerializedName("OrganizationInfo")
    private PEOrganizationInfo _organizationInfo;

    @SerializedName("SupportsMobilePrinting")
    private boolean _supportsMobilePrinting;

    @SerializedName("LaunchOutsideApp")
    private boolean _launchOutsideApp;

    @SerializedName("SupportsMobileTokenJump")
    private boolean _supportsMobileTokenJump;

    @SerializedName("CELocationId")
    private String _ceLocationId;

    public String getRedirectURL() {
        return _redirectURL;
    }

    @NonNull
    public List<String> getAllowedHosts() {
        return _allowedHosts != null ? _allowedHosts : new ArrayList<>();
    }

    public boolean isSSOPost() {
        return _isSSOPost;
    }

    public String getUriEncodedSsoPostData() {
        return _uriEncodedSsoPostData;
    }

    @Nullable
    public PEOrganizationInfo getOrganizationInfo() {
        return _organizationInfo;
    }

    public boolean doesSupportMobilePrinting() {
        return _supportsMobilePrinting;
    }

    public boolean shouldLaunchOutsideApp() {
        return _launchOutsideApp;
    }

    public boolean doesSupportMobileTokenJump() {
        return _supportsMobileTokenJump;
    }

    /**
     * @return the dxo ID of the organization the token jumps to, matched against phonebook entries
     */
    @Nullable
    public String getCELocationId() {
        return _ceLocationId;
    }
}
