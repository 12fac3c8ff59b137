package com.brivitra.patientengagement.authentication.login.models

import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginFeature
import com.brivitra.patientengagement.authentication.login.models.menuitems.LoginMethod
import com.brivitra.patientengagement.core.mychartcentral.MyChartCentralPreloginConfig
import com.brivitra.patientengagement.core.session.theme.models.ThemeSettings
import com.google.gson.annotations.SerializedName

/**
 * Response of the organization's getLoginInformation service: the banner, features, login methods
 * and theme its login card shows before sign-in.
 */
class GetLoginInformationResponse {
    @SerializedName("Banner")
    val banner: Banner? = null

    @SerializedName("Features")
    val features: List<LoginFeature>? = null

    @SerializedName("LoginMethods")
    val methods: List<LoginMethod>? = null

    @SerializedName("SupportFeatures")
    val supportFeatures: List<LoginFeature>? = null

    @SerializedName("AvailablePreloginFeatures")
    val availablePreloginFeatures: Long = 0L

    @SerializedName("MyChartCentralPreloginConfig")
    val myChartCentralPreloginConfig: MyChartCentralPreloginConfig? = null

    @SerializedName("ThemeSettings")
    val themeSettings: List<ThemeSettings>? = null

    fun hasThemeData(): Boolean = !themeSettings.isNullOrEmpty()

    class Banner {
        @SerializedName("ShortText")
        val shortText: String? = null

        @SerializedName("LongText")
        val longText: String? = null

        @SerializedName("Feature")
        val feature: LoginFeature? = null

        @SerializedName("Type")
        private val type: Int = 0

        val bannerType: BannerType
            get() = BannerType.fromInt(type)
    }
}
