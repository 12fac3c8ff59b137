package com.brivitra.patientengagement.core.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.databinding.WpLoadingDialogBinding

/**
 * A modal spinner shown over a fragment while it waits for work to finish.
 */
class LoadingDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = WpLoadingDialogBinding.inflate(layoutInflater)
        isCancelable = false
        return AlertDialog.Builder(requireContext()).setView(binding.root).create()
    }

    companion object {
        private const val TAG = "LoadingDialog"

        /**
         * Shows the spinner over the fragment, once however often it is asked for.
         */
        @JvmStatic
        fun showLoadingIndicator(fragment: Fragment) {
            if (!fragment.isAdded) return
            val fragmentManager = fragment.childFragmentManager
            if (fragmentManager.isStateSaved || fragmentManager.findFragmentByTag(TAG) != null) return
            LoadingDialog().showNow(fragmentManager, TAG)
        }

        @JvmStatic
        fun dismissLoadingIndicator(fragment: Fragment) {
            if (!fragment.isAdded) return
            (fragment.childFragmentManager.findFragmentByTag(TAG) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }
}
