/*
 * Draws a person's photo, defaulting to the current patient or, failing that, the current user.
 * Remembered state starts as the placeholder bitmap. A LaunchedEffect keyed on the person loads
 * the photo through the suspend extension below, which converts the loaded image with the
 * requested pixel size. A successful load replaces the state and recomposes the Image, while a
 * failed load keeps whatever bitmap is already shown.
 */
package com.brivitra.patientengagement.core.compose.image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.getPlaceholderBitmap
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.session.IPEPerson
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@Composable
fun PersonPhoto(
    modifier: Modifier = Modifier,
    size: Dp = 30.dp,
    person: IPEPerson? = applicationApi?.currentPatientContext?.patient ?: applicationApi?.currentUserContext?.user,
) {
    val context = LocalContext.current

    val placeholderBitmap = getPlaceholderBitmap()
    // The placeholder is read into state on first composition only.
    val userPhotoBitmap = remember { mutableStateOf(placeholderBitmap) }
    // Converts the Dp size to whole pixels for the conversion; for example, 30.dp at density 2.625
    // gives 78.75, which is truncated to 78.
    val sizePixels = with(LocalDensity.current) { size.toPx().toInt() }

    // A different person restarts the effect, while a null person leaves the current bitmap in
    // place.
    LaunchedEffect(person) {
        if (person == null) {
            return@LaunchedEffect
        }
        val photo = person.getPhoto(context, sizePixels)
        if(photo != null) {
            userPhotoBitmap.value = photo
        }
    }

    userPhotoBitmap.value?.asImageBitmap()?.let { bitmap ->
        Image(
            bitmap = bitmap,
            contentDescription = null,
            modifier = modifier.size(size)
        )
    }
}

@Preview(showBackground = true, name = "Default Height and Background Color Test")
@Composable
private fun PersonPhotoPreview() {
    PersonPhoto()
}

/**
 * Resumes once per load with the converted bitmap, or with null on failure; a second listener
 * callback would throw IllegalStateException.
 */
suspend fun IPEPerson.getPhoto(context: Context, size: Int): Bitmap? {
    return suspendCoroutine { continuation ->
        getPhoto(context, true, object : IImageLoaderListener {
            override fun onImageLoaded(
                image: BitmapDrawable,
                source: IImageDataSource?
            ) {
                val primaryColor = getColor(context)
                // The same primaryColor is passed for both colour arguments and size for both
                // dimension arguments.
                val result = refApi?.convertToPortraitBitMap(context, image.bitmap, primaryColor, primaryColor, size, size)
                // When refApi is null or the conversion returns null, the unconverted bitmap
                // is used.
                continuation.resume(result ?: image.bitmap)
            }

            override fun onImageLoadFailed(source: IImageDataSource) {
                continuation.resume(null)
            }

        })
    }
}
