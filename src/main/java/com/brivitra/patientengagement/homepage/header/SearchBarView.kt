package com.brivitra.patientengagement.homepage.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.GradientDrawable
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.IPEPerson
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.homepage.HomepageUtils
import com.brivitra.patientengagement.homepage.R

/**
 * Pairs a menu button, an editable field and a search button over a rounded background tinted to
 * the current person's color. All state changes pass through setPerson, which also runs after
 * every text edit.
 */
internal class SearchBarView: FrameLayout {

    var menuButton: CoreButton? = null
        private set
    var searchField: EditText? = null
        private set
    private var searchFieldBackground: ConstraintLayout? = null
    var searchButton: CoreButton? = null
        private set

    private var currentPerson: IPEPerson? = null

    var searchBarListener: SearchBarListener? = null

    class SearchBarAnimationListener(
        private val person: IPEPerson?,
        private val button: CoreButton,
        private val searchBarView: SearchBarView
    ) : AnimatorListenerAdapter() {
        /**
         * Runs once the fade overlay is fully opaque. It gives the real search button its final
         * colors for the new text state, then removes the overlay so the real button shows again.
         */
        override fun onAnimationEnd(animation: Animator) {
            person?.let {
                searchBarView.updateSearchButton(it)
            }
            (button.parent as ViewGroup).removeView(button)
        }
    }

    constructor(context: Context) : super(context) {
        setupViews(context)
    }

    fun setupViews(context: Context) {
        // A null root means the layout's own root LayoutParams are not applied; addView then gives
        // the view default params.
        val view = LayoutInflater.from(context).inflate(
                R.layout.wp_hmp_search_bar_view, null
        )
        addView(view)

        menuButton = view.findViewById(R.id.wp_search_menu_button)
        searchField = view.findViewById(R.id.wp_search_field)
        searchFieldBackground = view.findViewById(R.id.wp_search_field_background)
        val clearButton: CoreButton = view.findViewById(R.id.wp_clear_button)!!
        searchButton = view.findViewById(R.id.wp_search_button)

        //Rounded background, tinted later to the person's color
        val shapeDrawable = GradientDrawable()
        // The container uses 9dp corners and the buttons use 8dp. setPerson casts this background
        // back to GradientDrawable, so it must stay one.
        shapeDrawable.cornerRadius = UiUtil.convertDPtoPX(getContext(), 9f).toFloat()
        background = shapeDrawable

        searchButton?.contentDescription = resources.getString(R.string.wp_home_search_placeholder)

        val cornerRadius = UiUtil.convertDPtoPX(getContext(), 8f).toFloat()
        // Each array is four x/y radius pairs. The menu and search buttons round opposite pairs,
        // and RTL swaps them so each keeps rounded corners on the same side of the bar when the
        // layout mirrors.
        if (resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            menuButton?.setCornerRadiiOverride(
                floatArrayOf(
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f
                )
            )
            searchButton?.setCornerRadiiOverride(
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius
                )
            )
        } else {    // LTR, or the default
            menuButton?.setCornerRadiiOverride(
                floatArrayOf(
                    cornerRadius, cornerRadius,
                    0f, 0f,
                    0f, 0f,
                    cornerRadius, cornerRadius
                )
            )
            searchButton?.setCornerRadiiOverride(
                floatArrayOf(
                    0f, 0f,
                    cornerRadius, cornerRadius,
                    cornerRadius, cornerRadius,
                    0f, 0f
                )
            )
        }

        clearButton.apply {
            setIcon(LocalImageDataSource(context, R.drawable.action_x), true, null)
            contentDescription = resources.getString(R.string.wp_homepage_accessibility_clear_search)
            setOnClickListener { onClearClicked(it) }
        }

        searchField?.apply {
            //get text changes and show the list
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    /* Nothing to implement here */
                }

                // This fires for user typing and also for setText calls from clear and focus loss.
                // Each time it re-runs setPerson, which refreshes the clear button, recolors the
                // search button and may drop focus.
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    searchBarListener?.onSearchTextChanged(searchField?.text.toString(), null)
                    //We'll just set the person to trigger a recoloring of the search button
                    setPerson(currentPerson)
                }

                override fun afterTextChanged(p0: Editable?) {
                    /* Nothing to implement here */
                }
            })

            //focus changes
            onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> onFocusChanged(v, hasFocus) }
        }

        // target entire container to set focus
        searchFieldBackground?.setOnClickListener { onContainerClick(it) }

        // capture enter or search key and submit search
        searchField?.setOnKeyListener { v, keyCode, event -> onSearchKey(v, keyCode, event) }
    }

    /**
     * updates the menu button according to the person passed in.
     */
    fun setPerson(person: IPEPerson?) {
        // A null person still updates constraints and focus. The menu button and background then
        // keep their previous person's look.
        currentPerson = person

        if (person != null) {
            //update the menu button
            updateMenuButton(person)
        }
        updateConstraints()

        //update or animate the search button colors
        animateSearchButton(currentPerson)

        //clear focus
        if (searchBarListener == null || !searchBarListener!!.isSearchOpen()) {
            setSearchFieldFocus(false)
        }

        //Tint our background to the persons color
        if (person != null) {
            val curDrawable = background as GradientDrawable
            curDrawable.setColor(HomepageUtils.getPersonColor(context, person))
        }
    }

    /**
     * Empty or whitespace-only text shows the icon in the person color on a white tone; any other
     * text inverts the two.
     */
    private fun updateSearchButton(person: IPEPerson) {
        searchButton ?: return

        //get search icon
        val ds = LocalImageDataSource(context, R.drawable.wp_magnifying_glass)
        searchButton?.setIcon(ds, true, null)

        //get the persons color a white
        val context = context
        val personColor = HomepageUtils.getPersonColor(context, person)
        val whiteText = ContextCompat.getColor(context, R.color.wp_White)
        // Whitespace-only counts as empty here, but not for the clear button in updateConstraints.
        if (StringUtils.isNullOrWhiteSpace(searchField?.text.toString())) {
            searchButton?.setIconColorOverride(personColor)
            searchButton?.setToneColorOverride(whiteText)
        } else {
            searchButton?.setIconColorOverride(whiteText)
            searchButton?.setToneColorOverride(personColor)
        }

        //set the click listener
        searchButton?.setOnClickListener { v -> onSearchButtonClicked(v) }
    }

    private fun updateMenuButton(person: IPEPerson) {
        menuButton ?: return

        //get icons
        if (searchBarListener != null && searchBarListener!!.isSearchOpen()) {
            // if search results are open, show arrow

            // Flip the arrow bitmap horizontally with a matrix and set the density on the new bitmap.
            val bitmap = BitmapFactory.decodeResource(resources, R.drawable.arrowrightsmall)
            // preScale(-1, 1) flips the right-pointing arrow horizontally, so it points the other
            // way as a back arrow.
            val matrix = Matrix()
            matrix.preScale(-1.0f, 1.0f)
            val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
            // This marks the pixels as 160 dpi, which changes the drawable's reported intrinsic
            // size relative to the already-scaled decoded bitmap.
            resizedBitmap.density = DisplayMetrics.DENSITY_DEFAULT
            val arrowDrawable = BitmapDrawable(resources, resizedBitmap)
            val ds = LocalImageDataSource(arrowDrawable)

            menuButton?.setIcon(ds, true, null)
            menuButton?.contentDescription = resources.getString(R.string.wp_homepage_accessibility_close_search_activity)
        } else {
            // if search results are not open, show icon
            val ds = LocalImageDataSource(context, R.drawable.action_menu)

            menuButton?.setIcon(ds, true, null)
            menuButton?.contentDescription = resources.getString(R.string.wp_homepage_accessibility_open_search_activity)
        }

        //tint to the person
        menuButton?.setToneColorOverride(HomepageUtils.getPersonColor(context, person))
        menuButton?.setOnClickListener { v -> onMenuButtonClicked(v) }
    }

    private fun onSearchButtonClicked(v: View) {
        // A filled field or an open search submits; only an empty field with search closed opens
        // search instead.
        if (searchBarListener == null || searchBarListener!!.isSearchOpen() || !StringUtils.isNullOrWhiteSpace(searchField?.text.toString())) {
            searchBarListener?.onSearchSubmitted(searchField?.text.toString(), null)
        } else {
            //We wanna focus to show keyboard and output
            setSearchFieldFocus(true)

            //Show the list if there is no text in the box. But only do this if search is NOT expanded.
            searchBarListener?.openSearch()
        }
    }

    private fun onMenuButtonClicked(v: View) {
        if (searchBarListener != null && searchBarListener!!.isSearchOpen()) {
            // if search results are open, tapping the arrow will close
            searchBarListener?.closeSearch(true)
            return
        }

        // if search results are not open, tapping the arrow in the header will open menu
        searchBarListener?.openSearch()
    }

    private fun onClearClicked(v: View) {
        searchField?.setText("")

        //So the keyboard doesn't go away
        setSearchFieldFocus(true)

        //Show the list
        searchBarListener?.openSearch()

        //This will also clear the appearance of search button clear
        setPerson(currentPerson)
    }

    private fun onContainerClick(v: View) {
        setSearchFieldFocus(true)
        searchBarListener?.openSearch()
    }

    private fun onFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            searchBarListener?.openSearch()
            // if search is not open, drop the focus again on the next pass
            if (searchBarListener != null && !searchBarListener!!.isSearchOpen()) {
                post({ setSearchFieldFocus(false) })
            }
            return
        }

        //Soft Keyboard go bye bye
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(searchField?.applicationWindowToken, 0)

        //Clear whitespace-only text
        if (StringUtils.isNullOrWhiteSpace(searchField?.text.toString())) {
            // This setText fires onTextChanged, which runs setPerson again.
            searchField?.setText("")
        }
    }

    private fun onSearchKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // Enter and the search key are consumed here, so neither reaches the field as input.
        if (event.keyCode == KeyEvent.KEYCODE_SEARCH || event.keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                searchBarListener?.onSearchSubmitted(searchField?.text.toString(), null)
            }
            return true
        }

        return false
    }

    fun setSearchFieldFocus(hasFocus: Boolean) {
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (hasFocus) {
            // The keyboard is shown only when the field actually takes focus.
            if (searchField?.requestFocus() == true) {
                imm.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT)
            }
        } else {
            searchField?.clearFocus()
            imm.hideSoftInputFromWindow(searchField?.applicationWindowToken, 0)
        }
    }

    private fun animateSearchButton(person: IPEPerson?) {

        //If there is no color override on the search button, we can just upate color and be done
        if (searchButton?.getToneColorOverride() == null) {
            person?.let {
                updateSearchButton(it)
            }

            return
        }

        //Show the needed animation
        val shouldFadeOut: Boolean
        // Comparing the current tone with white tells which state the button was last drawn in. A
        // white tone means the empty-text coloring is on screen.
        var fromColor = ContextCompat.getColor(context, R.color.wp_White)
        // With no person the target color is 0, and the final recolor in the listener is skipped.
        var toColor = person?.getColor(context) ?: 0
        if (StringUtils.isNullOrWhiteSpace(searchField?.text.toString())) {
            if (searchButton?.getToneColorOverride() == fromColor) {
                //Nothing for empty text -> empty text
                shouldFadeOut = false
                fromColor = 0
                toColor = 0
            } else {
                //Empty text, fading white to user's color
                shouldFadeOut = true
            }
        } else {
            if (searchButton?.getToneColorOverride() == fromColor) {
                //Text filling in, fading user color to white
                shouldFadeOut = true
                // Swapped so the fade runs from the person color to white as text appears.
                val temp = fromColor
                fromColor = toColor
                toColor = temp
            } else {
                //Nothing for text -> text
                shouldFadeOut = false
                fromColor = 0
                toColor = 0
            }
        }

        //Ensure animations are needed
        if (!shouldFadeOut) {
            person?.let {
                updateSearchButton(it)
            }
            return
        }
        //Make a holder button
        val animationButton = HomepageUtils.createFadeButton(context, searchButton, fromColor, toColor)

        //Animate that fader
        val searchFade = ObjectAnimator.ofFloat(animationButton, "alpha", 0.0f, 1.0f)
        searchFade.duration = 200
        searchFade.addListener(SearchBarAnimationListener(person, animationButton, this))
        searchFade.start()
    }

    private fun updateConstraints() {
        val constraints = ConstraintSet()
        constraints.clone(searchFieldBackground)
        constraints.clear(R.id.wp_search_field, ConstraintSet.END)
        // The clear button shows whenever at least one character is present, whitespace included.
        if (searchField?.text?.isNotEmpty() == true) {
            //Need to show the Clear Button
            constraints.setVisibility(R.id.wp_clear_button, ConstraintSet.VISIBLE)
            constraints.connect(R.id.wp_search_field, ConstraintSet.END, R.id.wp_clear_button, ConstraintSet.START)
        } else {
            //Need to hide clear button
            constraints.setVisibility(R.id.wp_clear_button, ConstraintSet.INVISIBLE)
            constraints.connect(R.id.wp_search_field, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        }
        constraints.applyTo(searchFieldBackground)
    }
}
