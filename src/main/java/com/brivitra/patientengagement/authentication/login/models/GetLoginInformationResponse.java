/*
 * Holds the login-card data that Gson fills from the server's JSON, matching each field by its
 * @SerializedName member name. A member missing from the JSON leaves an object field null and a
 * numeric field at 0, so most getters are nullable and callers must check. The nested Banner keeps
 * its type as a raw int and converts it on read through BannerType.fromInt. hasThemeData is the
 * one getter that interprets data rather than return a field.
 */
package com.brivitra.patientengagement.authentication.login.models;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralPreloginConfig;
import com.brivitra.patientengagement.core.session.theme.models.ThemeSettings;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the organization's getLoginInformation service: the banner, features, login methods
 * and theme its login card shows before sign-in.
 */
public class GetLoginInformationResponse {
    @SerializedName("Banner")
    private Banner _banner;

    @SerializedName("Features")
    private List<LoginFeature> _features;

    @SerializedName("LoginMethods")
    private List<LoginMethod> _methods;

    /**
     * These feature entries are kept apart from _features.
     */
    @SerializedName("SupportFeatures")
    private List<LoginFeature> _supportFeatures;

    /**
     * Read as a long bit field. An absent member leaves 0, so no bits are set.
     */
    @SerializedName("AvailablePreloginFeatures")
    private long _availablePreloginFeatures;

    @SerializedName("MyChartCentralPreloginConfig")
    private MyChartCentralPreloginConfig _myChartCentralPreloginConfig;

    /**
     * A list of theme settings. It can be null or empty when the server sends no theme.
     */
    @SerializedName("ThemeSettings")
    private List<ThemeSettings> _themeSettings;

    @Nullable
    public Banner getBanner() {
        return _banner;
    }

    @Nullable
    public List<LoginFeature> getFeatures() {
        return _features;
    }

    @Nullable
    public List<LoginMethod> getMethods() {
        return _methods;
    }

    @Nullable
    public List<LoginFeature> getSupportFeatures() {
        return _supportFeatures;
    }

    public long getAvailablePreloginFeatures() {
        return _availablePreloginFeatures;
    }

    @Nullable
    public MyChartCentralPreloginConfig getMyChartCentralPreloginConfig() {
        return _myChartCentralPreloginConfig;
    }

    @Nullable
    public List<ThemeSettings> getThemeSettings() {
        return _themeSettings;
    }

    /**
     * Counts both a missing list and an empty list as having no theme, so callers need only this
     * one check.
     */
    public boolean hasThemeData() {
        return _themeSettings != null && !_themeSettings.isEmpty();
    }

    /**
     * The banner shown at the top of the login card.
     */
    public static class Banner {
        @SerializedName("ShortText")
        private String _shortText;

        @SerializedName("LongText")
        private String _longText;

        @SerializedName("Feature")
        private LoginFeature _feature;

        /**
         * Kept as the raw number the server sends, 0 when the member is absent. It is converted
         * only in getBannerType.
         */
        @SerializedName("Type")
        private int _type;

        @Nullable
        public String getShortText() {
            return _shortText;
        }

        @Nullable
        public String getLongText() {
            return _longText;
        }

        @Nullable
        public LoginFeature getFeature() {
            return _feature;
        }

        @NonNull
        public BannerType getBannerType() {
            return BannerType.Companion.fromInt(_type);
        }
    }
}
