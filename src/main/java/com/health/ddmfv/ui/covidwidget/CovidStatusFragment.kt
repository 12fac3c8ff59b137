/*
 * Loads a COVID status widget view through the navigation handler, places it in overlay5, and
 * restyles its view tree when the widget reports back. The flow is onViewCreated, then setupViews,
 * then loadWidget, which passes this fragment to the widget factory as its callbacks. When
 * setHeaderText is called, the header text is classified into textStatus. The tree is then walked
 * recursively: text views get sizes and margins, button containers get a replacement button, and
 * the description image's palette picks a status icon asynchronously. binding, widgetView and
 * textStatus are shared state, and every callback ends by hiding the progress bar and showing the
 * overlay.
 */
package com.health.ddmfv.ui.covidwidget

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout.LayoutParams
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.get
import androidx.core.view.iterator
import androidx.palette.graphics.Palette
import com.welmevel.mhealthfairview.covidwidget.CovidWidgetCallbacks
import com.welmevel.mhealthfairview.covidwidget.CovidWidgetFactory
import com.welmevel.mhealthfairview.covidwidget.MHFWidgetType
import com.welmevel.mhealthfairview.enums.ViewNavigationFeature
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.health.app.base.BaseFragment
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.data.DataResult
import com.health.mychart.databinding.LoadingBinding
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.extension.toDataResult
import com.health.demo.mock.navigation.MockNavigationProvider
import com.health.ddmfv.model.common.AppError
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CovidStatusFragment : BaseFragment<ErrorViewModel, LoadingBinding>(),
    CovidWidgetCallbacks {
    private val covidViewModel: CovidWidgetViewModel by viewModel()
    /**
     * Set by setHeaderText from the header text. While it is still DEFAULT, applyStatusIcon leaves
     * the widget's own icon untouched.
     */
    private var textStatus: TextStatus = TextStatus.DEFAULT
    private val covidWidgetService: CovidWidgetFactory by inject()
    private val navigationService: NavigationHandler by inject()
    private val getNavigator: NavigationHandler get() = navigationService

    /**
     * Assigned in setupViews from viewDataBinding. Any widget callback that touches overlay5 or
     * progressBar21 needs it set first, or the lateinit access throws.
     */
    private lateinit var binding: LoadingBinding
    override val bindingVariable: Int
        get() = 74
    override val layoutId: Int
        get() = R.layout.fragment_covid_status

    override fun showCard() {
        showWidgetContent()
    }

    /**
     * Same effect as showCard: the progress bar is removed and the overlay is shown.
     */
    override fun hideCard() {
        showWidgetContent()
    }

    override val analyticsScreenName: String get() {
        return CovidStatusFragment::class.java.simpleName
    }

    private fun getWidgetStyle(): CovidWidgetFactory {
        return covidWidgetService
    }

    /**
     * Root of the widget view from loadWidget. It stays null unless the result was a Success, and
     * setHeaderText casts it without a null check.
     */
    private var widgetView: View? = null

    /**
     * Appends a styled Button to the container and hides child 0, the original button, which
     * clickFirstChild still clicks. The container's resource entry name picks the style: the
     * show-details container gets the outlined show-details look, and any other gets the yellow
     * QR-codes look. Because addView appends, the original button stays at index 0.
     */
    private fun addDetailsButton(actionView: View) {
        val layout = actionView as ViewGroup

        //get the correct id for EPIC covid button
        val actionViewNavigationId =
            baseActivity.resources.getResourceEntryName(layout.id)

        //Create new button and style
        val button = Button(baseActivity)
        button.isAllCaps = false
        button.textSize = 17f
        if (baseActivity.resources.getResourceEntryName(layout.id) == "wp_prelogin_covid_show_details_button") {
            button.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.rounded_outline_rectangle,
                baseActivity.theme
            )
            button.text = baseActivity.getString(R.string.covid_show_details_cta)
            button.setTextColor(
                resources.getColor(
                    R.color.secondary_button_text_color_state, baseActivity.theme
                )
            )
        } else {
            button.background = ResourcesCompat.getDrawable(
                resources,
                R.drawable.rounded_yellow_rectangle,
                baseActivity.theme
            )
            button.text = baseActivity.getString(R.string.covid_qr_codes_cta)
        }
        //Apply listener to execute callback
        button.setOnDebouncedClick {
            clickFirstChild(actionView)
        }
        //style the button
        val layoutParams =
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Margins are in pixels, not dp.
        layoutParams.setMargins(0, 23, 20, 20)
        button.layoutParams = layoutParams
        // Copies the container's visibility, so the new button is hidden whenever its container
        // is.
        button.visibility = layout.visibility
        //Add button to view
        layout.addView(button)
        //Hide the original EPIC covid button
        layout[0].visibility = View.GONE
    }

    /**
     * Forwards a click to child 0 of the container, the hidden original button, so its own
     * navigation callback runs.
     */
    private fun clickFirstChild(button: View) {

        //get the layout Used as Content for the Covid Widget from epic
        val parent = button as ViewGroup
        //get the hidden button that holds the navigation callback
        val epicCovidButton: View = parent.getChildAt(0)

        epicCovidButton.performClick()
    }

    private fun onBackButtonClick() {
        resetActivityState()
    }

    /**
     * Matches the view's resource entry name against the names the widget factory reports. The
     * title gets black 16.5sp text with a 20px left margin, and the action label gets bold 20sp
     * text. Other text views are left unchanged.
     */
    private fun styleTextView(textView: AppCompatTextView) {
        val name = baseActivity.resources.getResourceEntryName(textView.id)
        if (name == getWidgetStyle().getTitle()) {
            textView.setTextColor(Color.parseColor("#000000"))
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.5f)

            //apply the layout params
            val layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            layoutParams.setMargins(20, 0, 0, 0)
            textView.layoutParams = layoutParams
        } else if (name == getWidgetStyle().getActionLabel()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            textView.typeface = Typeface.DEFAULT_BOLD

            //apply the layout params
            val layoutParams =
                LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            layoutParams.setMargins(28, 8, 20, 20)
            layoutParams.gravity = Gravity.START
            textView.layoutParams = layoutParams
        }
    }

    /**
     * Only the description image is restyled. Its drawable must be a BitmapDrawable, or the cast
     * throws.
     */
    private fun styleImageView(imageView: AppCompatImageView) {
        val name = baseActivity.resources.getResourceEntryName(imageView.id)
        if (name == getWidgetStyle().getDescription()) {
            val drawable = imageView.drawable as BitmapDrawable
            val bitmap = drawable.bitmap
            extractPalette(bitmap, imageView)
        }
    }

    /**
     * Dispatches on the factory's widget type. Views that are neither text nor image views are
     * left as they are.
     */
    private fun styleView(view: View, parentLayout: ViewGroup) {
        val type = getWidgetStyle().getWidgetType(view)
        when (type) {
            MHFWidgetType.TEXTVIEW -> styleTextView(view as AppCompatTextView)
            MHFWidgetType.IMAGEVIEW -> styleImageView(view as AppCompatImageView)
            else -> {}
        }
    }

    /**
     * Walks the tree depth first. A container of type BUTTON first gets its replacement button and
     * is then walked itself, so the added Button is visited too.
     */
    private fun styleChildViews(layout: ViewGroup) {
        for (view in layout) {
            if (view is ViewGroup) {
                if (getWidgetStyle().getWidgetType(view) == MHFWidgetType.BUTTON) {
                    addDetailsButton(view)
                }
                styleChildViews(view)
            } else {
                styleView(view, layout)
            }
        }
    }

    /**
     * Classifies the header text before restyling, because the palette callback started during the
     * walk reads textStatus. Detaching and reattaching widgetView makes overlay5 lay out the
     * restyled tree again.
     */
    override fun setHeaderText(textView: AppCompatTextView) {
        textStatus = parseTextStatus(textView.text.toString())
        styleChildViews(widgetView as ViewGroup)
        widgetView?.apply {
            binding.overlay5.removeView(this)
            invalidate()
            binding.overlay5.addView(this)
        }
        showWidgetContent()
    }

    private fun applyPaletteToIcon(view: AppCompatImageView, palette: Palette?) {
        palette?.darkVibrantSwatch?.let {
            applyPopulationIcon(it.population, view)
        }
    }

    /**
     * Palette generation is asynchronous, so the icon changes only when the listener runs. If
     * there is no dark vibrant swatch, nothing changes.
     */
    private fun extractPalette(bitmap: Bitmap, view: AppCompatImageView) {
        Palette.from(bitmap).generate {
            applyPaletteToIcon(view, it)
        }
    }

    // Picks the status icon from the pixel population of the extracted swatch
    private fun applyPopulationIcon(population: Int, view: AppCompatImageView) {
        // Example: a swatch covering 3000 pixels is over 1200 but not over 6000, so FLASK_RED is
        // chosen. A swatch of 50 pixels gives SYRINGE.
        applyStatusIcon(
            when {
                population > 6000 -> EpicStatusIcon.CHECK
                population > 1200 -> EpicStatusIcon.FLASK_RED
                population > 4 -> EpicStatusIcon.SYRINGE
                population < 5 -> EpicStatusIcon.FLASK_REGULAR
                else -> EpicStatusIcon.DEFAULT
            }, view
        )
    }

    /**
     * CHECK gives the complete icon, and both flasks give the half-complete icon. SYRINGE depends
     * on the header: text with a digit gives half-complete, and text without one gives
     * not-received. Any icon chosen here is sized 60 by 60 pixels.
     */
    private fun applyStatusIcon(statusIcon: EpicStatusIcon, view: AppCompatImageView) {
        if (statusIcon != EpicStatusIcon.DEFAULT && textStatus != TextStatus.DEFAULT) {
            when {
                statusIcon == EpicStatusIcon.CHECK -> view.setImageResource(R.mipmap.ic_vaccine_complete)
                statusIcon == EpicStatusIcon.FLASK_REGULAR -> view.setImageResource(R.mipmap.ic_vaccine_half_complete)
                statusIcon == EpicStatusIcon.SYRINGE && textStatus == TextStatus.CONTAINS_NUMBER -> view.setImageResource(R.mipmap.ic_vaccine_half_complete)
                statusIcon == EpicStatusIcon.SYRINGE && textStatus == TextStatus.NO_NUMBER -> view.setImageResource(R.mipmap.ic_no_vaccine_recieved)
                statusIcon == EpicStatusIcon.FLASK_RED -> view.setImageResource(R.mipmap.ic_vaccine_half_complete)
                else -> {
                }
            }
            val imageParms = LayoutParams(60, 60)
            view.setLayoutParams(imageParms)
        }
        // The parent's params, with 45px top and start margins, are applied in every case, even
        // when the icon is left unchanged.
        val margineParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        margineParams.gravity = Gravity.START
        margineParams.setMargins(45, 45, 20, 20)
       val linearVaccineStatus = view.parent as ViewGroup
        linearVaccineStatus.setLayoutParams(margineParams)
    }

    /**
     * Example: "2 doses" yields CONTAINS_NUMBER, while an empty string yields NO_NUMBER. DEFAULT
     * is never returned.
     */
    private fun parseTextStatus(textStatus: String): TextStatus {
        var containsDigit = false
        for (c in textStatus) {
            if (Character.isDigit(c)) {
                containsDigit = true
                break
            }
        }
        when (containsDigit) {
            true -> return TextStatus.CONTAINS_NUMBER
            else -> return TextStatus.NO_NUMBER
        }
    }

    /**
     * Swaps the loading state for the widget content. Every widget callback in this fragment ends
     * here.
     */
    private fun showWidgetContent() {
        binding.progressBar21.visibility = View.GONE
        binding.overlay5.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override val viewModel: CovidWidgetViewModel
        get() = covidViewModel

    private fun setupViews() {
        // binding must be set before loadWidget, because the widget callbacks touch
        // binding.overlay5.
        binding = viewDataBinding
        // Keeps the overlay hidden until a widget callback calls showWidgetContent.
        binding.overlay5.visibility = View.GONE
        loadWidget()
        binding.btnBack.setOnDebouncedClick {
            onBackButtonClick()
        }
    }

    /**
     * Requests the widget view from the navigation handler and converts the outcome to a
     * DataResult. On success, the view is stored and added to overlay5 before addToContainer
     * receives this fragment as the callbacks. On error, only an ApiError shows an alert with its
     * code, and other errors show nothing.
     */
    private fun loadWidget() {
        when (val response = getNavigator.navigateFromFragment(
            MockNavigationProvider(),
            baseActivity,
            this@CovidStatusFragment,
            ViewNavigationFeature.COVID_WIDGET
        ).toDataResult()) {
            is DataResult.Success -> {
                widgetView = response.data as View
                binding.overlay5.addView(widgetView)
                getWidgetStyle().addToContainer(widgetView as ViewGroup, this)
            }
            is DataResult.Error -> {
                (response.error as? AppError.ApiError)?.let {
                    showErrorAlert(it.code, ViewNavigationFeature.COVID_WIDGET.value)
                }
            }
        }
    }
}
