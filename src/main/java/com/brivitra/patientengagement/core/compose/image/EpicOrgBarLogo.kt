/*
 * Shows a logo image built by combining an organization's brand logo with another logo through
 * BitmapUtil.combineEpicLogoWithBrandLogo, using the current theme. A LaunchedEffect reads the
 * organization from ContextProvider and fetches its brand logo through the suspend extension
 * below. It then stores the combined bitmap in remembered state, which recomposes and draws the
 * Image. In inspection mode, a missing organization or brand logo makes it combine the placeholder
 * bitmap instead; outside inspection mode nothing is drawn in those cases.
 */
package com.brivitra.patientengagement.core.compose.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.tooling.preview.Preview
import com.brivitra.patientengagement.core.compose.getPlaceholderBitmap
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.utilities.BitmapUtil
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Composable
fun EpicOrgBarLogo(modifier: Modifier = Modifier) {
    val context = LocalContext.current


    val currentTheme = PEThemeProvider.currentTheme

    val isPreview = LocalInspectionMode.current
    val placeholderBitmap = getPlaceholderBitmap()


    // Starts as null, so nothing is drawn until the effect stores a combined bitmap.
    val combinedEpicBrandLogo = remember { mutableStateOf<Bitmap?>(null) }

    // PREVIEW: show the placeholder combined with the Epic logo when no brand logo is available
    fun applyPreview() {
        if(isPreview){
            if(placeholderBitmap != null){
                combinedEpicBrandLogo.value = BitmapUtil.combineEpicLogoWithBrandLogo(placeholderBitmap, currentTheme, context);
            }
        }
    }

    // Keyed on Unit, so it runs once when the composable enters composition; later changes to
    // currentTheme or the organization do not re-run it.
    LaunchedEffect(Unit) {
        val organization = ContextProvider.get().context?.organization
        if(organization == null){
            applyPreview()

            return@LaunchedEffect
        }

        val brandBitmap = organization.getBrandLogo(context)
        if(brandBitmap == null){
            applyPreview()

            return@LaunchedEffect
        }

        // BUILD RELEASE
        combinedEpicBrandLogo.value = BitmapUtil.combineEpicLogoWithBrandLogo(brandBitmap, currentTheme, context);
    }


    // A null state emits no Image at all, so the logo takes no layout space until it is ready.
    combinedEpicBrandLogo.value?.asImageBitmap()?.let { bitmap ->
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier
        )
    }
}

@Preview(showBackground = true, name = "Default Height and Background Color Test")
@Composable
fun EpicOrgBarLogoPreview() {
    EpicOrgBarLogo()
}

/**
 * Wraps the callback-based member getBrandLogo as a suspend call: a loaded image resumes with its
 * bitmap, and a failure resumes with null. The listener must call back exactly once, because a
 * second resume throws IllegalStateException and no callback leaves the caller suspended.
 */
suspend fun IPEOrganization.getBrandLogo(context: Context, useDarkLogo: Boolean = false): Bitmap? {
    return suspendCoroutine { continuation ->
        getBrandLogo(context, object : IImageLoaderListener {
           override fun onImageLoaded(
                image: BitmapDrawable,
                source: IImageDataSource?
            ) {
                continuation.resume(image.bitmap)
          }

            override fun onImageLoadFailed(source: IImageDataSource) {
                continuation.resume(null)
            }

        }, useDarkLogo)
    }

}
