/*
 * Shows one license's libraries as a tappable list. onViewCreated stores the License passed under
 * "licenseInfo" in the view model and then wires the list, and tapping a library opens its url in
 * the browser. The adapter starts empty and shows rows only after setLibraries is called on it, as
 * the "libraries" binding adapter does.
 */
package com.health.ddmfv.ui.license

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.LicenseBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.licenses.Library
import com.health.ddmfv.model.licenses.License
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject

class LicenseDetailFragment : BaseFragment<LicenseViewModel, LicenseBinding>(), LicenseLibraryListener {

    override val viewModel: LicenseViewModel by inject()
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_license_detail
    override val analyticsScreenName: String
        get() = LicenseDetailFragment::class.java.simpleName

    lateinit var binding: LicenseBinding
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onResume() {
        super.onResume()
        val name = ScreenName.LICENSES_2
        trackScreen(name.screenName, name.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key matches the one LicenseFragmentDirections writes. If the argument is missing,
        // the view model's license is left unchanged.
        arguments?.getParcelable<License>("licenseInfo")?.also {
            viewModel.license = it
        }
        // Runs after the license is stored, so the views are set up with the view model already
        // holding it.
        setupViews()
    }

    override fun onLibrarySelected(library: Library) {
        // A library with a null url ignores the tap.
        library.url?.let { phoneUtil.openBrowser(baseActivity, it) }
    }

    fun setupViews() {
        // Narrows the base class's binding to this screen's type and keeps it for later access to
        // views.
        binding = viewDataBinding as LicenseBinding
        binding.back.setOnDebouncedClick {
            resetActivityState()
        }

        // This fragment is the listener, so row taps land in onLibrarySelected.
        val adapter = LibraryRecyclerViewAdapter(this)

        linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)

        binding.rvLibraries.also {
            it.adapter = adapter
            it.layoutManager = linearLayoutManager
        }
    }
}
