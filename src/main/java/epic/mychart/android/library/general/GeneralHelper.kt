package epic.mychart.android.library.general

import android.content.Context
import com.brivitra.patientengagement.core.component.util.getApplicationApi
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * The library's theme for screens shown before an organization (and so its theme) is chosen: it
 * brands with the application's default theme, or plain branding when no application is
 * registered.
 */
class GeneralHelper : IPETheme {

    private val defaultTheme: IPETheme
        get() = getApplicationApi()?.getDefaultTheme() ?: PreviewTheme

    override fun getBrandedColor(context: Context?, color: IPETheme.BrandedColor): Int =
        defaultTheme.getBrandedColor(context, color)

    override fun getBackgroundImageUrl(): String? = defaultTheme.getBackgroundImageUrl()

    override fun shouldTurnOffToDoTheme(context: Context): Boolean =
        defaultTheme.shouldTurnOffToDoTheme(context)
}
