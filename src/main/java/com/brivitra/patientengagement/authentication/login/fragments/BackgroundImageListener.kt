package com.brivitra.patientengagement.authentication.login.fragments

import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.images.IImageLoaderListener
import com.brivitra.patientengagement.core.utilities.UiUtil

/**
 * Applies a loaded background image to the window of the Login screen.
 */
internal class BackgroundImageListener(private val loginFragment: LoginFragment, private val backgroundColor: Int) :
        IImageLoaderListener {

    /**
     * Failures leave the current window background unchanged.
     */
    override fun onImageLoadFailed(source: IImageDataSource) {}

    override fun onImageLoaded(image: BitmapDrawable, source: IImageDataSource?) {
        // The image loads asynchronously, so the user could have scrolled away from the org in the meantime.
        // Only apply the image if it still matches the background image of the org currently shown.
        val currentOrg = loginFragment.orgPager?.let { pager ->
            loginFragment.orgAdapter?.getOrgAtPosition(pager.currentItem)
        }
        if (currentOrg?.backgroundImage == null) return
        // URLs are compared without regard to case, and two null URLs count as a match.
        if (!currentOrg.backgroundImage?.imageURL.equals(source?.imageURL, ignoreCase = true)) return
        if (image.bitmap == null || loginFragment.activity == null || loginFragment.activity?.window == null) return
        val background = UiUtil.getWindowDrawableForImage(
                loginFragment.activity, image.bitmap, backgroundColor
        )
        if (background != null) {
            // The org background view is hidden only once a window drawable exists, so a failed
            // conversion leaves it visible.
            if (loginFragment.orgBackground != null) {
                loginFragment.orgBackground?.visibility = View.GONE
            }
            loginFragment.activity?.window?.setBackgroundDrawable(background)
        }
    }
}
