package epic.mychart.android.library.fragments

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/** Shows the dialog its builder makes, so a screen's host can show it like any other fragment. */
class DialogBuilderFragment : DialogFragment() {
    private var builder: AlertDialog.Builder? = null

    fun setBuilder(builder: AlertDialog.Builder) {
        this.builder = builder
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        builder?.create() ?: super.onCreateDialog(savedInstanceState)

    companion object {
        @JvmStatic
        fun newInstance(): DialogBuilderFragment = DialogBuilderFragment()
    }
}
