/*
 * Wires a prebuilt status card's view tree to a CovidWidgetCallbacks listener that shows, hides or
 * retitles the card. addToContainer must run first: it stores the listener, starts a ten-second
 * once-a-second poll, and uses fixed child positions to watch two text views and to find the
 * container the poll checks.
 */
package com.welmevel.myfairviewchart.covidwidget

import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.get
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.welmevel.mhealthfairview.covidwidget.CovidWidgetCallbacks
import com.welmevel.mhealthfairview.covidwidget.CovidWidgetFactory
import com.welmevel.mhealthfairview.covidwidget.MHFWidgetType
import com.google.android.material.textview.MaterialTextView

class CovidWidgetView(
    private val barCodeButtonID: String = "wp_prelogin_covid_show_barcodes_button",
    private val showDetailsButtonID: String = "wp_prelogin_covid_show_details_button",
    private val statusTextID: String = "wp_prelogin_covid_status_text",
    private val nameTextID: String = "wp_prelogin_covid_name_text",
    private val errorTextID: String = "wp_prelogin_covid_status_errortext",
    private val iconID: String = "wp_prelogin_covid_status_icon"
) : CovidWidgetFactory {

    /**
     * Null until addToContainer finds the root's third child, and it stays null if the widget was
     * empty. The timer keeps hiding the card while it is null.
     */
    var container: ViewGroup? = null
        private set
    /**
     * Set on each addToContainer call before the timer starts or any watcher is added, so their
     * callbacks always see a listener.
     */
    lateinit var mCovidWidgetChangeListener: CovidWidgetCallbacks

    // Checks the widget state once a second for ten seconds.
    private val timer = object : CountDownTimer(10000, 1000) {
        // Each tick reads container again: null calls hideCard, a GONE container calls showCard,
        // and a visible one gets no call.
        override fun onTick(millisUntilFinished: Long) {
            val view = container
            if (view == null) {
                mCovidWidgetChangeListener.hideCard()
            } else {
                if (view.visibility == View.GONE) mCovidWidgetChangeListener.showCard()
            }
        }

        override fun onFinish() {}
    }


    override fun getTitle(): String = statusTextID

    override fun getDescription(): String = iconID

    override fun getActionLabel(): String = nameTextID

    override fun addToContainer(
        covidWidget: ViewGroup,
        covidWidgetChangeListener: CovidWidgetCallbacks
    ) {
        mCovidWidgetChangeListener = covidWidgetChangeListener
        timer.start()
        if (covidWidget.childCount > 0) {
            // The layout must use these fixed positions: the root is child 0, the middle is the
            // root's child 0, the bottom is the middle's child 1, and the status text is the
            // bottom's child 1. Any other layout fails with ClassCastException or
            // IndexOutOfBoundsException.
            val rootLayer = covidWidget[0] as ViewGroup
            val middleLayer = rootLayer[0] as ViewGroup
            val bottomLayer =  middleLayer[1] as ViewGroup
            val text =  bottomLayer[1] as AppCompatTextView
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                    
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Every edit passes the status text view itself to the listener as the header.
                    mCovidWidgetChangeListener.setHeaderText(text)

                }
            })

            var nameView = rootLayer[1] as AppCompatTextView
            nameView.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {
                    // Any edit of the name text hides the card.
                    mCovidWidgetChangeListener.hideCard()

                }
            })


            container = rootLayer[2] as ViewGroup

        } else {
            // An empty widget has nothing to hook, so the card is hidden at once. Because
            // container stays null, each tick keeps hiding it.
            covidWidgetChangeListener.hideCard()
        }

    }

    override fun getWidgetType(view: View): MHFWidgetType {
        // The checks run in order and the first match wins, so any view that matches none of them
        // is VIEW.
        return if (view is CoreButton) MHFWidgetType.BUTTON
        else if (view is MaterialTextView) MHFWidgetType.TEXTVIEW
        else if (view is AppCompatImageView) MHFWidgetType.IMAGEVIEW
        else MHFWidgetType.VIEW
    }
}
