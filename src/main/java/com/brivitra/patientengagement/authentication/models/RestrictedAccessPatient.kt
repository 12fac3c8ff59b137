/*
 * Restricted-access patient whose colors come from the shared AuthSessionStore theme. A missing
 * photo is replaced by a generated initials image, which is stored in photo and reused on later
 * calls, and colors are picked by colorIndex.
 */
package com.brivitra.patientengagement.authentication.models

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.ColorInt
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import com.brivitra.patientengagement.authentication.login.models.MyChartPatient
import com.brivitra.patientengagement.authentication.utilities.AuthSessionStore
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.session.IPEPatientIndex
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * Class representing a limited patient object.
 */
internal class RestrictedAccessPatient : MyChartPatient(), IPEPatientIndex {

    /**
     * Delegates with useFallback set to true, so a missing photo is generated.
     */
    @Nullable
    override fun getPhoto(@Nullable context: Context?, @Nullable listener: IImageLoaderListener?): Bitmap? {
        return getPhoto(context, true, listener)
    }

    @Nullable
    override fun getPhoto(@Nullable context: Context?, useFallback: Boolean, @Nullable listener: IImageLoaderListener?): Bitmap? {
        // Without a context nothing is generated and the listener is not called.
        if(context == null) return null
        if (photo == null && useFallback) {
            // The initials image side is 150 dp converted to pixels and truncated to an integer.
            val imageSize = UiUtil.convertDPtoPX(context, 150f).toInt()
            photo = UiUtil.getImageWithInitials(context, photo, getColor(context), nickname, imageSize)
        }

        // The listener gets the current photo, which is still null when useFallback is false and
        // no photo was set.
        listener?.onImageLoaded(BitmapDrawable(context.resources, photo), null)

        return photo
    }

    @ColorInt
    override fun getColor(@NonNull context: Context) : Int {
        val theme = AuthSessionStore.theme ?: return Color.parseColor("#258cdb")

        // A colorIndex of 2 to 7 picks the matching person color, and any other value, such as 0,
        // 1 or 9, falls back to PERSON_COLOR_1.
        val brandedColor = when (colorIndex) {
            2 -> IPETheme.BrandedColor.PERSON_COLOR_2
            3 -> IPETheme.BrandedColor.PERSON_COLOR_3
            4 -> IPETheme.BrandedColor.PERSON_COLOR_4
            5 -> IPETheme.BrandedColor.PERSON_COLOR_5
            6 -> IPETheme.BrandedColor.PERSON_COLOR_6
            7 -> IPETheme.BrandedColor.PERSON_COLOR_7
            else -> IPETheme.BrandedColor.PERSON_COLOR_1
        }

        return theme.getBrandedColor(context, brandedColor)
    }

    override fun getPatientIndex(): Int {
        val user = AuthSessionStore.user
        // Returns 0 if the session user is a patient, and otherwise -1, including when no user
        // exists.
        return if (user == null || !user.isPatient) -1 else 0
    }

    @ColorInt
    override fun getTextColor(@NonNull context: Context) : Int {
        val theme = AuthSessionStore.theme ?: return Color.parseColor("#3a9be5")

        // Uses the same index mapping as getColor, but over the person text colors.
        val brandedColor = when (colorIndex) {
            2 -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_2
            3 -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_3
            4 -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_4
            5 -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_5
            6 -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_6
            7 -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_7
            else -> IPETheme.BrandedColor.PERSON_TEXT_COLOR_1
        }

        return theme.getBrandedColor(context, brandedColor)
    }
}
