package epic.mychart.android.library.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import epic.mychart.android.library.R

/**
 * Shows the library's plain alert dialogs. A string resource of 0 means "none" for a title and
 * the default label for a button.
 */
object DialogHelper {

    /** Told when a dialog goes away, by a button or otherwise. */
    interface DialogListener {
        fun onDismiss(dialog: DialogInterface)
    }

    /** Listener of a dialog with one button. */
    interface DialogDismissListener : DialogListener {
        fun onButtonClick(dialog: DialogInterface, whichButton: Int)
    }

    /** Listener of a dialog with a positive and a negative button. */
    interface DialogButtonListener : DialogListener {
        fun onPositiveButtonClick(dialog: DialogInterface, whichButton: Int)

        fun onNegativeButtonClick(dialog: DialogInterface, whichButton: Int)
    }

    /** Shows a message with an OK button. */
    @JvmStatic
    fun showAlert(context: Context, title: CharSequence?, message: CharSequence?) {
        showAlert(context, title, message, null, null)
    }

    /**
     * Shows a message with one button, labelled [buttonText] or OK. A [DialogDismissListener]
     * also hears the button click.
     */
    @JvmStatic
    fun showAlert(context: Context, title: CharSequence?, message: CharSequence?, buttonText: CharSequence?, listener: DialogListener?) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(buttonText ?: context.getString(R.string.wp_generic_ok)) { dialog, which ->
                (listener as? DialogDismissListener)?.onButtonClick(dialog, which)
            }
            .setOnDismissListener { dialog -> listener?.onDismiss(dialog) }
            .show()
    }

    /** Shows a message with one button; 0 for the button gives OK. */
    @JvmStatic
    fun showMessageDialog(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes buttonRes: Int, listener: DialogDismissListener?) {
        showAlert(context, textOrNull(context, titleRes), textOrNull(context, messageRes), textOrNull(context, buttonRes), listener)
    }

    /** Asks a yes/no question; 0 for a button gives Yes or No. */
    @JvmStatic
    fun showConfirmationDialog(
        context: Context,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveRes: Int,
        @StringRes negativeRes: Int,
        cancelable: Boolean,
        listener: DialogButtonListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(textOrNull(context, titleRes))
            .setMessage(textOrNull(context, messageRes))
            .setCancelable(cancelable)
            .setPositiveButton(if (positiveRes != 0) positiveRes else R.string.wp_generic_yes) { dialog, which ->
                listener?.onPositiveButtonClick(dialog, which)
            }
            .setNegativeButton(if (negativeRes != 0) negativeRes else R.string.wp_generic_no) { dialog, which ->
                listener?.onNegativeButtonClick(dialog, which)
            }
            .setOnDismissListener { dialog -> listener?.onDismiss(dialog) }
            .show()
    }

    /** Asks a yes/no question with ready-made texts; an empty button text gives Yes or No. */
    @JvmStatic
    fun showConfirmationDialog(
        context: Context,
        title: CharSequence?,
        message: CharSequence?,
        positiveText: CharSequence?,
        negativeText: CharSequence?,
        cancelable: Boolean,
        listener: DialogButtonListener?
    ) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(cancelable)
            .setPositiveButton(if (positiveText.isNullOrEmpty()) context.getText(R.string.wp_generic_yes) else positiveText) { dialog, which ->
                listener?.onPositiveButtonClick(dialog, which)
            }
            .setNegativeButton(if (negativeText.isNullOrEmpty()) context.getText(R.string.wp_generic_no) else negativeText) { dialog, which ->
                listener?.onNegativeButtonClick(dialog, which)
            }
            .setOnDismissListener { dialog -> listener?.onDismiss(dialog) }
            .show()
    }

    private fun textOrNull(context: Context, @StringRes resId: Int): CharSequence? =
        if (resId != 0) context.getText(resId) else null
}
