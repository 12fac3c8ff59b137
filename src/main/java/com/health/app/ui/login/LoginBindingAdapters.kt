/*
 * Data binding adapters for login screen views: they show or clear field errors, set up the
 * password toggle, push patient education lists into their adapter, and choose the checked or
 * unchecked look and the icon of each education item.
 */
package com.health.app.ui.login

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.health.app.util.DrawableHelper
import com.health.ddmfv.model.patienteducation.PatientEducationData
import org.welmevel.mychart.R

@BindingAdapter("error")
fun setInputError(view: TextInputLayout, errorMessage: String?) {
    // A null message turns error display off, and any non-null message, even an empty one, turns
    // it on.
    view.isErrorEnabled = errorMessage != null
    view.error = errorMessage
}

@BindingAdapter("passwordToggle")
fun setPasswordToggle(til: TextInputLayout, disabled: Boolean) {
    // The attribute means disabled, so true hides the toggle, but the drawable is set either way.
    til.isPasswordVisibilityToggleEnabled = !disabled
    til.passwordVisibilityToggleDrawable =
        ContextCompat.getDrawable(til.context, R.drawable.password_toggle)
}

@BindingAdapter("educationItems")
fun setEducationItems(recyclerView: RecyclerView, items: List<PatientEducationData>?) {
    val adapter = recyclerView.adapter
    // A null list or a list without an adapter yet is left as it is, and an adapter of any other
    // type makes the cast throw.
    if (items != null && adapter != null) {
        (adapter as PatientEducationAdapter).setItems(items.toMutableList())
    }
}

@BindingAdapter("educationOptionChecked")
fun setIsChecked(button: AppCompatImageView, checked: Boolean) {
    val context = button.context
    if (checked) {
        button.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_checked))
        button.background =
            ContextCompat.getDrawable(context, R.drawable.option_checked_drawable)
    } else {
        // An unchecked option shows no icon, only the white background.
        button.setImageDrawable(null)
        button.background = ContextCompat.getDrawable(
            context,
            R.drawable.option_unchecked_white_drawable
        )
    }
}

@BindingAdapter("educationItemImage")
fun setImageByName(imageView: AppCompatImageView, drawableName: String?) {
    // A null name keeps whatever image the view already shows.
    drawableName?.let {
        imageView.setImageDrawable(
            DrawableHelper.getPatientEducationIcon(
                imageView.context,
                it
            )
        )
    }
}
