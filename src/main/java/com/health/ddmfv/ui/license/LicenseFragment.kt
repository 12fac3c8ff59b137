/*
 * Lists licenses parsed from a bundled raw JSON resource, and navigates to the detail screen with
 * the tapped License. The parsed list is cached in the view model, so a recreated view does not
 * parse it again. After layout, the header's motion transition is enabled only when the scroll
 * view can actually scroll.
 */
package com.health.ddmfv.ui.license

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.FragmentLicenseBinding
import com.health.ddmfv.extension.isScrollable
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.licenses.License
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject

class LicenseFragment : BaseFragment<LicenseListViewModel, FragmentLicenseBinding>(), LicenseListener {

    override val viewModel: LicenseListViewModel by inject()
    override val bindingVariable: Int
        get() = 74
    override fun isActivityUpdateRequired(): Boolean
        = true
    override val analyticsScreenName: String
        get() = LicenseFragment::class.java.simpleName
    override val layoutId: Int
        get() = R.layout.fragment_license
    lateinit var binding: FragmentLicenseBinding
    lateinit var linearLayoutManager: LinearLayoutManager

    override fun onResume() {
        super.onResume()
        val name = ScreenName.LICENSES_1
        trackScreen(name.screenName, name.category)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    /**
     * Reads R.raw.licenses as text, closing the reader through use, and parses it with Moshi as a
     * JSON array of License. A JSON null yields null, and malformed JSON makes Moshi throw.
     */
    fun loadLicenses(): List<License>? {
        return Moshi.Builder().build().adapter(Array<License>::class.java)
            .fromJson(phoneUtil.context.resources.openRawResource(R.raw.licenses).bufferedReader().use { it.readText() })?.toList()
    }

    override fun onLicenseSelected(license: License) {
        findNavController().navigate(LicenseFragmentDirections.actionToLicenseDetail(license))
    }

    fun setupViews() {
        binding = viewDataBinding as FragmentLicenseBinding
        setScreenName(ScreenName.LICENSES_1)
        binding.btnBack.setOnDebouncedClick {
            resetActivityState()
        }

        // Parses only when nothing is cached yet.
        if (viewModel.licenses == null) {
            viewModel.licenses = loadLicenses()
        }

        // The adapter is created empty, and rows appear once setLicenses is called on it, as the
        // "licenses" binding adapter does.
        val adapter = LicenseRecyclerViewAdapter(this)

        linearLayoutManager = LinearLayoutManager(baseActivity, RecyclerView.VERTICAL, false)

        binding.recyclerView.also {
            it.adapter = adapter
            it.layoutManager = linearLayoutManager
        }
        // Posting defers the check until after layout, when isScrollable can see the measured
        // content height.
        binding.svMain.post {
            setHeaderTransitionEnabled(binding.svMain.isScrollable())
        }
    }

    private fun setHeaderTransitionEnabled(enable: Boolean) {
        // Disabling the transition keeps the header still when the content fits on screen.
        binding.motionLayout.getTransition(R.id.transition_header).setEnable(enable)
    }
}
