package com.brivitra.patientengagement.authentication.login.models.menuitems

import android.content.Context
import android.net.Uri
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.ImageKeyDataSource
import com.google.gson.annotations.SerializedName

/**
 * An entry an organization configures for its login card: a feature link or a login method. It
 * is read from the GetLoginInformation response or built from the XML configuration file.
 */
abstract class LoginMenuItem {
    @SerializedName("Name")
    var name: String? = null

    @SerializedName("Uri")
    private var _uri: String? = null

    @SerializedName("ImageKey")
    var imageKey: String? = null

    @SerializedName("ImageURL")
    var imageUrl: String? = null

    /**
     * An icon set explicitly, e.g. a default filled in by the login helper.
     */
    @Transient
    var icon: IImageDataSource? = null

    var uri: String
        get() = _uri ?: ""
        set(value) {
            _uri = value
        }

    /**
     * The icon the organization configured, from its image key or image URL. Null when neither is
     * set or the key names no image.
     */
    fun getIcon(context: Context): IImageDataSource? {
        imageKey?.takeIf { it.isNotBlank() }?.let { key ->
            val source = ImageKeyDataSource(context, key, null, null)
            if (source.fallbackBitmap != null) return source
        }
        return imageUrl?.takeIf { it.isNotBlank() }?.let { UrlImageDataSource(it) }
    }

    /**
     * The kind of target the item's URI opens.
     */
    val appUriType: LoginFeature.AppUriType
        get() {
            val parsed = Uri.parse(uri)
            val scheme = parsed.scheme?.lowercase() ?: return LoginFeature.AppUriType.Unknown
            return when {
                scheme == "tel" -> LoginFeature.AppUriType.Phone
                scheme == "sms" || scheme == "smsto" -> LoginFeature.AppUriType.SMS
                scheme == "mailto" -> LoginFeature.AppUriType.Mail
                scheme == "epichttp" && (parsed.host ?: "").contains("faq", ignoreCase = true) -> LoginFeature.AppUriType.FAQ
                scheme == "epichttp" -> LoginFeature.AppUriType.DeepLink
                scheme == "http" || scheme == "https" -> LoginFeature.AppUriType.Web
                else -> LoginFeature.AppUriType.Unknown
            }
        }

    /**
     * The part of the URI after the scheme, e.g. the number of "tel:555-1234" or the address of
     * "mailto:help@example.org".
     */
    val nativeAppUriTarget: String
        get() = uri.substringAfter(':', "").removePrefix("//").substringBefore('?')

}
