package epic.mychart.android.library.fragments

import android.content.DialogInterface

/**
 * The library's alerts shown over a screen.
 */
object AlertFragment {
    /** Implemented by a screen that wants to hear when an alert shown over it is dismissed. */
    interface DismissListener {
        fun onDismiss(dialog: DialogInterface)
    }
}
