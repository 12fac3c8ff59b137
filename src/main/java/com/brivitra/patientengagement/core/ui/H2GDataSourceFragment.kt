/*
 * Builds a dialog listing the organizations passed to newInstance, which packs the list, a title
 * and two flags into the arguments Bundle. onCreateView inflates one row per organization into the
 * list root, each with its name, a logo and an error marker. Both flags are read back from the
 * arguments when needed, so they are still there after the fragment is recreated.
 */
package com.brivitra.patientengagement.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import androidx.fragment.app.DialogFragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.databinding.WpH2gDatasourceFragmentBinding
import com.brivitra.patientengagement.core.databinding.WpH2gDatasourceItemBinding
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.model.PEOrganizationInfo

/**
 * Lists the organizations the information on a screen comes from, each with its logo and name.
 */
class H2GDataSourceFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val binding = WpH2gDatasourceFragmentBinding.inflate(inflater, container, false)
        // BundleCompat reads the list on every API level. A missing list gives no rows, so only
        // the title shows.
        val organizations = BundleCompat.getParcelableArrayList(args, ARG_ORGANIZATIONS, PEOrganizationInfo::class.java).orEmpty()
        val title = args.getString(ARG_TITLE).orEmpty()
        binding.wpCommunityDatasourceTitle.text = title
        organizations.forEach { organization ->
            val item = WpH2gDatasourceItemBinding.inflate(inflater, binding.wpCommunityDatasourceListroot, true)
            item.wpCommunityDatasourceName.text = organization.organizationName
            val logoUrl = organization.logoUrl
            // A null or blank URL shows the bundled default logo instead of starting a load.
            if (logoUrl.isNullOrBlank()) {
                item.wpCommunityDatasourceLogo.setImageResource(R.drawable.wp_external_data_default_logo)
            } else {
                // Wraps the URL as the image source that ImageLoader loads into the row's logo
                // view.
                ImageLoader.displayOrganizationLogo(requireContext(), ICacheableImageDataSource { logoUrl }, item.wpCommunityDatasourceLogo)
            }
            // An organization whose link is not active is marked when errors are to be shown.
            item.wpCommunityDatasourceErrorIndicator.visibility =
                if (args.getBoolean(ARG_SHOW_LINK_ERRORS) && organization.linkStatus != LINK_STATUS_ACTIVE) View.VISIBLE else View.GONE
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Without this flag, the dialog keeps its window's default width.
        if (requireArguments().getBoolean(ARG_FULL_WIDTH)) {
            dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private const val ARG_ORGANIZATIONS = "H2GDataSourceFragment#ORGANIZATIONS"
        private const val ARG_TITLE = "H2GDataSourceFragment#TITLE"
        private const val ARG_FULL_WIDTH = "H2GDataSourceFragment#FULL_WIDTH"
        private const val ARG_SHOW_LINK_ERRORS = "H2GDataSourceFragment#SHOW_LINK_ERRORS"
        /**
         * The linkStatus value treated as an active link.
         */
        private const val LINK_STATUS_ACTIVE = 0

        /**
         * @param fullWidth whether the dialog spans the screen's width
         * @param showLinkErrors whether organizations whose link is not active are marked
         */
        @JvmStatic
        fun newInstance(organizations: ArrayList<PEOrganizationInfo>, title: String, fullWidth: Boolean, showLinkErrors: Boolean): H2GDataSourceFragment =
            H2GDataSourceFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList(ARG_ORGANIZATIONS, organizations)
                    putString(ARG_TITLE, title)
                    putBoolean(ARG_FULL_WIDTH, fullWidth)
                    putBoolean(ARG_SHOW_LINK_ERRORS, showLinkErrors)
                }
            }
    }
}
