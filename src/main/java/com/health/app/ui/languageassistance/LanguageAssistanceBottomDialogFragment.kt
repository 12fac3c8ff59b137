/*
 * Shows a bottom sheet listing the languages offered for assistance, with two buttons that dial
 * phone lines. On view creation, the fragment records which screen opened it and wires the
 * buttons. It then attaches an empty list adapter and parses a raw JSON resource with Moshi into
 * the view model's language LiveData, which setLanguageList can pass to that adapter. When the
 * dialog shows, it forces the sheet open, and onResume reports a screen load keyed on the recorded
 * origin.
 */
package com.health.app.ui.languageassistance

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.ScreenName
import com.health.app.base.BaseBottomSheetFragment
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.health.mychart.databinding.LanguageAssistanceBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.languageassistance.LanguageAssistance
import com.squareup.moshi.Moshi
import org.welmevel.mychart.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageAssistanceBottomDialogFragment : BaseBottomSheetFragment<LanguageAssistanceViewModel, LanguageAssistanceBinding>() {
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private val languageAssistanceViewModel: LanguageAssistanceViewModel by viewModel()

    // data binding variable id
    override fun getBindingVariable(): Int
        = 74

    override fun getLayoutId(): Int
        = R.layout.fragment_language_assistance

    override val viewModel get() = languageAssistanceViewModel

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            // The Material bottom sheet dialog hosts its content in this container; if it is not
            // found, nothing below runs.
            val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.run {
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
                // The callback is added before the state changes, so the move to STATE_EXPANDED on
                // the else branch is seen and still leads to setupBottomSheet.
                setupBottomSheetCallback()
                if (bottomSheetBehavior?.state == BottomSheetBehavior.STATE_EXPANDED) {
                    setupBottomSheet(bottomSheet)
                } else {
                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onResume() {
        super.onResume()
        // This is null when no arguments were given, so no screen load is reported. A value equal
        // to HOME_HELP_OVERLAY.value reports the home overlay, and any other value reports the
        // login overlay.
        viewModel.fromScreen.value?.let {
            when (it) {
                ScreenName.HOME_HELP_OVERLAY.value -> {
                    screenLoad(ScreenName.HOME_HELP_OVERLAY.screenName, ScreenName.HOME_HELP_OVERLAY.category)
                }
                else -> {
                    screenLoad(ScreenName.LOGIN_HELP_OVERLAY.screenName, ScreenName.LOGIN_HELP_OVERLAY.category)
                }
            }
        }

    }

    override fun getScreenName(): String
        = LanguageAssistanceBottomDialogFragment::class.java.simpleName

    lateinit var binding: LanguageAssistanceBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            // A missing key gives the text "null" here, which onResume sends to the login overlay
            // branch.
            viewModel.setFromScreen(it.getString("fromScreen").toString())
        }
        loadLanguages()
    }

    private fun setupBottomSheetCallback() {
        bottomSheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dragging also reruns setupBottomSheet, so it can run many times in one
                    // showing; other states are ignored.
                    BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.STATE_DRAGGING -> {
                        setupBottomSheet(bottomSheet)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {

            }
        })
    }

    fun loadLanguages() {
        binding = viewDataBinding as LanguageAssistanceBinding
        binding.ivClose.setOnDebouncedClick {
            dismiss()
        }
        binding.btnHelplineCall.setOnDebouncedClick(false) {

            util.dialNumber(requireContext(), "1-855-555-0100")
            // Logs the button label and the subtitle text joined by a colon, e.g. "Call:Help line"
            // for those two texts.
            AnalyticsTracker.logMessage(tag = ContentType.Button.value, detail = "${binding.btnHelplineCall.text}:${binding.subtitleText.text}")
        }
        binding.btnAssistanceCall.setOnDebouncedClick(false) {

            util.dialNumber(requireContext(), "555-555-0199")
            AnalyticsTracker.logMessage(tag = ContentType.Button.value, detail = "${binding.btnAssistanceCall.text}:${binding.footerText.text}")
        }
        val languageListRecyclerViewAdapter = LanguageListRecyclerViewAdapter()
        val manager = FlexboxLayoutManager(requireContext())
        // Rows that wrap lay the language items out left to right, starting a new line when one
        // fills.
        manager.flexDirection = FlexDirection.ROW
        manager.justifyContent = JustifyContent.FLEX_START
        manager.flexWrap = FlexWrap.WRAP
        // The adapter is attached before any list is set, because setLanguageList does nothing
        // while the RecyclerView has no adapter.
        binding.rvLanguages.adapter = languageListRecyclerViewAdapter
        binding.rvLanguages.layoutManager = manager

        val jsonFile = requireContext().resources.openRawResource(R.raw.assistance_languages)
        val adapter = Moshi.Builder().build().adapter(LanguageAssistance::class.java)
        val jsonString = jsonFile.bufferedReader().use { it.readText() }
        // Malformed JSON makes fromJson throw, while a literal JSON null returns null.
        val result = adapter.fromJson(jsonString)
        // If the parse result or its languages field is null, the view model's list stays unset
        // and the adapter stays empty.
        result?.languages?.let {
            viewModel.setLanguages(it)
        }

    }
}
