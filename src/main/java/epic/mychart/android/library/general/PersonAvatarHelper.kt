package epic.mychart.android.library.general

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import com.brivitra.patientengagement.authentication.login.models.MyChartPerson
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.images.PersonPhotoDataSource
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.utilities.UiUtil
import epic.mychart.android.library.api.interfaces.IWPPersonPhotoListener
import epic.mychart.android.library.general.theme.BrandedTheme
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.NotificationHelper

object PersonAvatarHelper {

    fun getPrimaryColor(context: Context, person: MyChartPerson): Int {
        // Branded theme colors are used only when the current server supports HOME_PAGE. Having no
        // current server counts as unsupported and gives the per-account color.
        return if (WebServer.currentServer?.isFeatureAvailable(SupportedFeature.HOME_PAGE) == true) {
            val brandedTheme = WebServer.currentServer?.getBrandedTheme()
            if (brandedTheme != null) {
                brandedTheme.getPrimaryColor(context, person.colorIndex)
            } else {
                // The primary fallback passes the account color through toPrimaryColor. The accent
                // fallback below uses the raw account color.
                BrandedTheme.toPrimaryColor(
                    NotificationHelper.getColorForAccount(
                        context,
                        person.accountId
                    )
                )
            }
        } else {
            NotificationHelper.getColorForAccount(context, person.accountId)
        }
    }

    fun getAccentColor(context: Context, person: MyChartPerson): Int {
        return if (WebServer.currentServer?.isFeatureAvailable(SupportedFeature.HOME_PAGE) == true) {
            val brandedTheme = WebServer.currentServer?.getBrandedTheme()
            brandedTheme?.getAccentColor(context, person.colorIndex)
                ?: NotificationHelper.getColorForAccount(context, person.accountId)
        } else {
            NotificationHelper.getColorForAccount(context, person.accountId)
        }
    }

    /**
     * Loads a photo for the provided person, provided that they should have a photo.
     *
     * @param context The current context
     * @param person The person to load the photo for
     * @param shouldDrawInitials A flag indicating whether the initials of Nickname should be drawn over the photo or default background.
     * @param listener The callback to load the photo.
     * @return The local person's photo, if available.
     */
    @JvmStatic
    fun loadPersonPhoto(
        context: Context?,
        person: MyChartPerson,
        shouldDrawInitials: Boolean,
        listener: IWPPersonPhotoListener?
    ): Bitmap? {
        // The adapter listener is always non-null, so the remote load runs even when listener is
        // null. In that case the results are simply dropped.
        return loadPersonPhotoWithListener(
            context, person, shouldDrawInitials, object : IImageLoaderListener {
                override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource) {
                    listener?.onBitmapLoaded(image.bitmap)
                }

                override fun onImageLoadFailed(source: IImageDataSource) {
                    listener?.onBitmapFailedToLoad()
                }
            })
    }

    /**
     * Loads a photo for the provided person using the provided listener.
     *
     * @param context The current context
     * @param person The person to load the photo for
     * @param shouldDrawInitials A flag indicating whether the initials of Nickname should be drawn over the photo or default background
     * @param listener The listener to which the image loaded/failure should be notified.
     * @return The local person's photo, if available.
     */
    @JvmStatic
    fun loadPersonPhotoWithListener(
        context: Context?,
        person: MyChartPerson,
        shouldDrawInitials: Boolean,
        listener: IImageLoaderListener?
    ): Bitmap? {
        // A null context gives null with no remote load and no callback at all.
        if (context == null) {
            return null
        }

        // Load photo remotely
        if (listener != null) {
            ImageLoader.loadImage(
                context, PersonPhotoDataSource(
                    person, person.photoBlobResourceTicket,
                    person.photo
                ), object : IImageLoaderListener {
                    override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource) {
                        listener.onImageLoaded(image, source)
                    }

                    override fun onImageLoadFailed(source: IImageDataSource) {
                        // With shouldDrawInitials, a failed load is reported as success with a
                        // 150dp initials image on the person's color. The listener then never sees
                        // a failure.
                        if (shouldDrawInitials) {
                            val size =
                                UiUtil.convertDPtoPX(context, 150f)
                                    .toInt()
                            val personNameText =
                                UiUtil.getImageWithInitials(
                                    context,
                                    null,
                                    person.getColor(context),
                                    person.nickname,
                                    size
                                )
                            listener.onImageLoaded(BitmapDrawable(context.resources, personNameText), source)
                        } else {
                            listener.onImageLoadFailed(source)
                        }
                    }
                })
        }
        // This is read synchronously from the server cache and may be null when nothing is stored
        // locally.
        return getLocalPersonPhoto(context, person, shouldDrawInitials)
    }

    /**
     * Gets the local person photo
     *
     * @param context                 The current context
     * @param person                  The person to load the photo for
     * @param shouldDrawNameOnDefault A flag indicating whether the nickname of the person should be drawn over the
     * Avatar if no picture is provided.
     * @return The loaded image.
     */
    private fun getLocalPersonPhoto(context: Context, person: MyChartPerson, shouldDrawNameOnDefault: Boolean): Bitmap? {
        val localImage = ImageLoader.getLocalImage(
            PersonPhotoDataSource(
                person, person.photoBlobResourceTicket,
                person.photo
            ), WebServer.getCurrentTheme()
        )
        return if (shouldDrawNameOnDefault) {
            // This uses the same 150dp size as the remote-failure fallback, so both images match.
            val size = UiUtil.convertDPtoPX(context, 150f).toInt()
            return UiUtil.getImageWithInitials(context, localImage, person.getColor(context), person.nickname, size)
        } else {
            return localImage
        }
    }
}
