package epic.mychart.android.library.trackmyhealth.fragments

import androidx.fragment.app.Fragment

/** A track-my-health screen the user can take away once they confirm it ([ConfirmDialogListener]). */
open class TrackMyHealthFragment : Fragment() {
    /** Removes this screen from the fragment manager that holds it. */
    fun confirmRemoval() {
        parentFragmentManager.beginTransaction().remove(this).commit()
    }
}
