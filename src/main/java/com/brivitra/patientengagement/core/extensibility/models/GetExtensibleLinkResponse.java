package com.brivitra.patientengagement.core.extensibility.models;

import android.net.Uri;

import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Filled in by Gson from the link service response. Any field can be null when the service omits
 * it.
 */
public class GetExtensibleLinkResponse {

    //region This section is for internal model variables
    private static final String PACKAGE_PREFIX = "package=";
    private static final String HTTPS_PREFIX = "https://";
    private static final String HTTP_PREFIX = "http://";

    /**
     * Allowed Hosts list used in deciding to open in internal web or external browser
     */
    @SerializedName("allowedHosts")
    private ArrayList<String> _allowedHosts;

    /**
     * Serialized value from the webservice for determining external app store if no url was passed.
     */
    @SerializedName("appStoreUrl")
    private String _appStoreUrl;

    /**
     * Is WebRTC Supported on the use case
     */
    @SerializedName("isWebRTC")
    private boolean _isWebRTC;

    /**
     * Serialized value from the webservice for determining how to process the link.
     */
    @SerializedName("launchMode")
    private LaunchMode _launchMode;

    /**
     * Serialized value from the webservice for url for the extensibility action.
     */
    @SerializedName("Url")
    private String _url;
    //endregion This section is for internal model variables

    //region These are public getters for all the service responses
        public ArrayList<String> getAllowedHosts() {
        return _allowedHosts;
    }

    public String getAppStoreUrl() {
        return _appStoreUrl;
    }

    public boolean getIsWebRTC() {
        return _isWebRTC;
    }

    public LaunchMode getLaunchMode() {
        return _launchMode;
    }

    public String getUrl() {
        return _url;
    }
    //endregion These are public getters for all the service responses

    //region Functions for easier logic
    public boolean isHostInAllowedList(){
        // Returns false for a blank Url, a Url without a host, or a missing or empty host list.
        // Otherwise it returns the WebUtil check.
        if (StringUtils.isNullOrWhiteSpace(_url)){ return false; }
        else if (Uri.parse(_url).getHost() == null){ return false; }
        else if (_allowedHosts == null || _allowedHosts.isEmpty()){ return false; }
        else{ return WebUtil.applicationShouldHandleUrlWithAllowedHosts(_url, _allowedHosts); }
    }

    public ExtensibilityLaunchTypeEnum launchType(){
        if (StringUtils.usLowerCase(_url).startsWith(PACKAGE_PREFIX) || !StringUtils.isNullOrWhiteSpace(_appStoreUrl)){ return ExtensibilityLaunchTypeEnum.APP_EXTERNAL; }
        else if (StringUtils.usLowerCase(_url).startsWith(HTTP_PREFIX) || StringUtils.usLowerCase(_url).startsWith(HTTPS_PREFIX)) {
            // In case of an empty allowed_hosts_list we will anyway jump to external browser
            if (_launchMode == LaunchMode.LAUNCH_INTERNAL && isHostInAllowedList()) {
                return ExtensibilityLaunchTypeEnum.WEB_INTERNAL;
            }
            else {
                return ExtensibilityLaunchTypeEnum.WEB_EXTERNAL;
            }
        }
        else { return ExtensibilityLaunchTypeEnum.UNKNOWN; }
    }
    //endregion Functions for easier logic

    public enum LaunchMode {
        /**
         * Gson maps the service values "1", "2" and "3" onto these constants.
         */
        @SerializedName("1") LAUNCH_INTERNAL(1),
        @SerializedName("2") LAUNCH_EXTERNAL(2),
        @SerializedName("3") LAUNCH_EXTERNAL_TAB(3);

        private int mValue;

        LaunchMode(int value)
        {
            mValue = value;
        }

        /**
         * Any unmatched number falls back to LAUNCH_EXTERNAL, so getEnum(7) returns
         * LAUNCH_EXTERNAL.
         */
        public static LaunchMode getEnum(int mode)
        {
            for (LaunchMode launchMode : LaunchMode.values()) {
                if (launchMode.getValue() == mode) {
                    return launchMode;
                }
            }

            return LaunchMode.LAUNCH_EXTERNAL;
        }

        public int getValue()
        {
            return mValue;
        }
    }
}
