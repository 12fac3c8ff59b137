package com.brivitra.patientengagement.authentication.login.models;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMenuItem;
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod;
import com.brivitra.patientengagement.authentication.login.models.menuitems.UrlImageDataSource;
import com.brivitra.patientengagement.authentication.login.utilities.IOrganizationUpdateListener;
import com.brivitra.patientengagement.authentication.login.utilities.OrganizationLoginLoader;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralLoginInfo;
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralPreloginConfig;
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An organization as shown on the login screen: its phonebook entry plus the login configuration
 * (banner, features, login methods, prelogin features) and branding loaded for it.
 */
public class OrganizationLogin {

    /**
     * The kind of the last login attempted with this organization.
     */
    public enum LoginAttemptType {
        UsernamePassword,
        WithCentralPassword,
        Passkey,
        WithCentralPasskey,
        Passcode,
        Biometric,
        Token,
        OAuthToken,
        CentralAccessToken
    }

    private final IPEPhonebookEntry _phonebookEntry;
    private boolean _hasConfigData;
    private boolean _hasBrandingData;
    private LoginAttemptType _lastAttemptType;
    private AvailablePreloginFeatures _preloginFeatures;

    private String _infoBannerShortText;
    private String _infoBannerLongText;
    private boolean _isInfoBannerLongTextHtml;
    private LoginFeature _infoBannerFeature;
    private BannerType _bannerType = BannerType.UNKNOWN;

    private final List<LoginFeature> _loginFeatures = new ArrayList<>();
    private final List<LoginMethod> _loginMethods = new ArrayList<>();
    private final List<LoginFeature> _supportFeatures = new ArrayList<>();

    private LoginTheme _loginTheme;
    private IImageDataSource _backgroundImage;

    /**
     * @param phonebookEntry The organization's phonebook entry
     * @param hasConfigData Whether the login configuration is already loaded
     */
    public OrganizationLogin(@NonNull IPEPhonebookEntry phonebookEntry, boolean hasConfigData) {
        _phonebookEntry = phonebookEntry;
        _hasConfigData = hasConfigData;
    }

    @NonNull
    public IPEPhonebookEntry getPhonebookEntry() {
        return _phonebookEntry;
    }

    @NonNull
    public String getOrgId() {
        String orgId = _phonebookEntry.getOrgId();
        return orgId == null ? "" : orgId;
    }

    @Nullable
    public LoginAttemptType getLastAttemptType() {
        return _lastAttemptType;
    }

    public void setLastAttemptType(@Nullable LoginAttemptType lastAttemptType) {
        _lastAttemptType = lastAttemptType;
    }

    @Nullable
    public AvailablePreloginFeatures getPreloginFeatures() {
        return _preloginFeatures;
    }

    public void setPreloginFeatures(@Nullable AvailablePreloginFeatures preloginFeatures) {
        _preloginFeatures = preloginFeatures;
    }

    /**
     * Drops the banner, features, login methods and support features of the last configuration.
     */
    public void clearOutAllInfo() {
        _infoBannerShortText = null;
        _infoBannerLongText = null;
        _isInfoBannerLongTextHtml = false;
        _infoBannerFeature = null;
        _bannerType = BannerType.UNKNOWN;
        _loginFeatures.clear();
        _loginMethods.clear();
        _supportFeatures.clear();
    }

    @Nullable
    public String getInfoBannerShortText() {
        return _infoBannerShortText;
    }

    public void setInfoBannerShortText(@Nullable String text) {
        _infoBannerShortText = text;
    }

    @Nullable
    public String getInfoBannerLongText() {
        return _infoBannerLongText;
    }

    /**
     * @param isHtml Whether the text is HTML markup (true for text from the organization's server)
     */
    public void setInfoBannerLongText(@Nullable String text, boolean isHtml) {
        _infoBannerLongText = text;
        _isInfoBannerLongTextHtml = isHtml;
    }

    public boolean isInfoBannerLongTextHtml() {
        return _isInfoBannerLongTextHtml;
    }

    @Nullable
    public LoginFeature getInfoBannerFeature() {
        return _infoBannerFeature;
    }

    public void setInfoBannerFeature(@Nullable LoginFeature feature) {
        _infoBannerFeature = feature;
    }

    @NonNull
    public BannerType getBannerType() {
        return _bannerType;
    }

    public void setBannerType(@Nullable BannerType bannerType) {
        _bannerType = bannerType == null ? BannerType.UNKNOWN : bannerType;
    }

    /**
     * Whether the organization shows a banner: it needs at least a short text.
     */
    public boolean hasInfoBanner() {
        return !StringUtils.isNullOrWhiteSpace(_infoBannerShortText);
    }

    public void addLoginFeature(@Nullable LoginFeature feature) {
        if (feature != null) {
            _loginFeatures.add(feature);
        }
    }

    @NonNull
    public List<LoginFeature> getLoginFeatures() {
        return Collections.unmodifiableList(_loginFeatures);
    }

    public void addLoginMethod(@Nullable LoginMethod method) {
        if (method != null) {
            _loginMethods.add(method);
        }
    }

    @NonNull
    public List<LoginMethod> getLoginMethods() {
        return Collections.unmodifiableList(_loginMethods);
    }

    public void addSupportFeature(@Nullable LoginFeature feature) {
        if (feature != null) {
            _supportFeatures.add(feature);
        }
    }

    @NonNull
    public List<LoginFeature> getSupportFeatures() {
        return Collections.unmodifiableList(_supportFeatures);
    }

    @Nullable
    public LoginTheme getLoginTheme() {
        return _loginTheme;
    }

    public void setLoginTheme(@Nullable LoginTheme loginTheme) {
        _loginTheme = loginTheme;
    }

    @Nullable
    public IImageDataSource getBackgroundImage() {
        return _backgroundImage;
    }

    /**
     * A blank URL removes the background image.
     */
    public void setBackgroundImageUrl(@Nullable String url) {
        _backgroundImage = StringUtils.isNullOrWhiteSpace(url) ? null : new UrlImageDataSource(url);
    }

    public boolean getHasConfigData() {
        return _hasConfigData;
    }

    public void setHasConfigData(boolean hasConfigData) {
        _hasConfigData = hasConfigData;
    }

    public boolean getHasBrandingData() {
        return _hasBrandingData;
    }

    public void setHasBrandingData(boolean hasBrandingData) {
        _hasBrandingData = hasBrandingData;
    }

    /**
     * Starts loading the login configuration and branding from the organization's servers. The
     * listener hears about each part as it is applied. Nothing is loaded without a context.
     */
    public void loadRemoteResources(@Nullable Context context, @NonNull String language, @NonNull IOrganizationUpdateListener listener) {
        if (context == null) {
            return;
        }
        OrganizationLoginLoader.Companion.loadOrgData(context, this, language, listener);
    }

    /**
     * Whether this organization is MyChart Central itself.
     */
    public boolean isMyChartCentral() {
        return _preloginFeatures != null
                && _preloginFeatures.isPreloginFeatureAvailable(SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL);
    }

    /**
     * Whether this organization lets its patients sign in through MyChart Central.
     */
    public boolean isLiveOnMyChartCentral() {
        return !isMyChartCentral()
                && _preloginFeatures != null
                && _preloginFeatures.isPreloginFeatureAvailable(SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_CENTRAL_ON)
                && _phonebookEntry.getCentralConfig() != null;
    }

    /**
     * Whether passkey sign-in is turned on for this organization.
     */
    public boolean isPasskeyLoginEnabled() {
        return _preloginFeatures != null
                && _preloginFeatures.isPreloginFeatureAvailable(SupportedPreloginFeatures.MYCHART_EPIC_PRELOGIN_MYCHART_PASSKEY_LOGIN_ENABLED);
    }

    /**
     * The passkey state of the MyChart Central login saved for this organization.
     */
    @NonNull
    public MyChartCentralLoginInfo.PasskeyState getMyChartCentralPasskeyState() {
        String dxoId;
        if (isMyChartCentral()) {
            dxoId = _phonebookEntry.getDxoId();
        } else {
            MyChartCentralPreloginConfig centralConfig = _phonebookEntry.getCentralConfig();
            dxoId = centralConfig == null ? null : centralConfig.getMyChartCentralDxoId();
        }
        MyChartCentralLoginInfo info = _phonebookEntry.getSavedCentralLoginInfo(dxoId);
        return info == null ? MyChartCentralLoginInfo.PasskeyState.NONE : info.getPasskeyState();
    }

    /**
     * Whether a passcode or biometric login is set up on this device for the organization.
     */
    public boolean areSecondaryLoginMethodsAvailable(@NonNull Context context) {
        return _phonebookEntry.hasPasscodeSetUp() || _phonebookEntry.hasBiometricsSetUp(context);
    }

    /**
     * Whether the organization offers custom login methods (SAML, OIDC, ...).
     */
    public boolean areCustomLoginMethodsAvailable() {
        return !_loginMethods.isEmpty();
    }

    /**
     * The login method whose URI equals {@code uri}, ignoring case, or null.
     */
    @Nullable
    public LoginMenuItem getLoginMethodMatch(@Nullable String uri) {
        if (StringUtils.isNullOrWhiteSpace(uri)) {
            return null;
        }
        for (LoginMethod method : _loginMethods) {
            if (uri.equalsIgnoreCase(method.getUri())) {
                return method;
            }
        }
        return null;
    }
}
