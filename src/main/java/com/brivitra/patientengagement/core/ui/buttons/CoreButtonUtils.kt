package com.brivitra.patientengagement.core.ui.buttons

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView

class CoreButtonUtils {
    companion object {
        /**
         * Reports an invalid config statement; this does nothing.
         *
         * @param logStatementLock whether this logging statement is entitled to be logged.
         * @param message the message that results from an invalid config.
         */
        fun logInvalidConfig(logStatementLock: Boolean, message: String) {
        }

        /**
         * The style to be applied to the loading indicator.
         */
        fun initializeLoadingIndicator(loadingIndicator: ProgressBar) {
            // Indeterminate, and hidden until a caller shows it in place of a view.
            loadingIndicator.setIndeterminate(true)
            loadingIndicator.setVisibility(View.GONE)
        }

        /**
         * Sets the [ProgressBar] layout params to match the [View] that it'll  replace so it stays in the same position.
         * @param loadingIndicator the [ProgressBar] loading indicator for the LoadingButton.
         * @param replacingView the [View] that the [ProgressBar] is replacing.
         */
        fun layoutLoadingIndicator(loadingIndicator: ProgressBar, replacingView: View) {
            // Copies the current laid-out size. It is 0x0 if replacingView has not been laid out
            // yet. loadingIndicator must already have layout params.
            loadingIndicator.layoutParams.width = replacingView.width
            loadingIndicator.layoutParams.height = replacingView.height
        }

        /**
         * Moves the [ImageLoaderImageView] above or below the CoreButton and applies padding accordingly
         * @param iconView [ImageLoaderImageView] the icon to apply to the CoreButton
         * @param containingLinearLayout the [LinearLayout] parent of the CoreButton
         * @param buttonOrientation [ButtonOrientation] describes whether the buttons are vertical or horizontal
         * @param buttonTextView the [TextView] of the button, contained within the [LinearLayout]
         * @param putIconAfterText boolean as to where to place the icon in the button. Will always place the icon above or below text
         * @param innerPadding int for the padding to apply to the button
         */
        fun applyIcon(iconView: ImageLoaderImageView, containingLinearLayout: LinearLayout, buttonOrientation: ButtonOrientation, buttonTextView: TextView, putIconAfterText: Boolean, innerPadding:Int) {
            // All children are cleared, so only these two views remain, in the order chosen.
            // Neither view may still belong to another parent, or addView throws.
            containingLinearLayout.removeAllViews()

            if (putIconAfterText) {
                containingLinearLayout.addView(buttonTextView)
                containingLinearLayout.addView(iconView)
            } else {
                containingLinearLayout.addView(iconView)
                containingLinearLayout.addView(buttonTextView)
            }

            // Without a drawable, the text keeps its current padding and no gap is added toward an
            // empty icon.
            if (iconView.drawable != null) {
                applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
            }
        }

        /**
         * Calculates where to put the inner padding on the text view based on the button's state
         * @param buttonOrientation [ButtonOrientation] describes whether the buttons are vertical or horizontal
         * @param buttonTextView the [TextView] of the button, contained within the [LinearLayout]
         * @param putIconAfterText boolean as to where to place the icon in the button. Will always place the icon above or below text
         * @param innerPadding int for the padding to apply to the button
         */
        fun applyInnerPadding(buttonOrientation: ButtonOrientation, buttonTextView: TextView, putIconAfterText: Boolean, innerPadding: Int) {
            // The padding goes on the side of the text that faces the icon. setPadding uses
            // absolute sides and zeroes the other three.
            if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                if (putIconAfterText) {
                    buttonTextView.setPadding(0,0, innerPadding,0)
                } else {
                    buttonTextView.setPadding(innerPadding, 0, 0, 0)
                }
            } else {
                if (putIconAfterText) {
                    buttonTextView.setPadding(0, 0, 0, innerPadding)
                } else {
                    buttonTextView.setPadding(0, innerPadding, 0, 0)
                }
            }
        }

        /**
         * Apply styling to CoreButton based on [ButtonOrientation]
         *
         * @param containingLinearLayout the [LinearLayout] parent of the CoreButton.
         * @param buttonOrientation [ButtonOrientation] describes whether the buttons are vertical or horizontal.
         * @param buttonTextView the [TextView] of the button, contained within the [LinearLayout].
         * @param hasButtonIcon whether there is a icon attached to the button..
         * @param putIconAfterText boolean as to where to place the icon in the button. Will always place the icon above or below text.
         * @param innerPadding int for the padding to apply to the button.
         */
        fun applyOrientation(containingLinearLayout: LinearLayout, buttonOrientation: ButtonOrientation, buttonTextView: TextView, hasButtonIcon: Boolean, putIconAfterText: Boolean, innerPadding: Int) {
            if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                containingLinearLayout.orientation = LinearLayout.HORIZONTAL
            } else {
                containingLinearLayout.orientation = LinearLayout.VERTICAL
            }

            // Without an icon, the text padding is left as it is.
            if (hasButtonIcon) {
                applyInnerPadding(buttonOrientation, buttonTextView, putIconAfterText, innerPadding)
            }

            // Horizontal buttons allow at most 2 text lines, vertical ones allow 3.
            buttonTextView.maxLines = if (buttonOrientation == ButtonOrientation.HORIZONTAL) {
                2
            } else {
                3
            }
        }
    }
}
