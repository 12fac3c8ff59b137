package com.brivitra.patientengagement.homepage.header

import android.app.Application
import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.core.content.ContextCompat
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.header.webservice.FunFact

/**
 * Holds the home page header's facts and the sizes the header lays them out with.
 * accessibilityEnabled follows the screen reader (touch exploration) while the model lives.
 */
class FunFactViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Opens the activity a fact's button names.
     */
    fun interface LinkListener {
        fun onLinkClicked(link: DeepLinkFeatureIdentifier)
    }

    var linkListener: LinkListener? = null

    private val accessibilityManager =
        ContextCompat.getSystemService(application, AccessibilityManager::class.java)

    private val _accessibilityEnabled =
        MutableLiveData(accessibilityManager?.isTouchExplorationEnabled == true)
    val accessibilityEnabled: LiveData<Boolean> = _accessibilityEnabled

    private val touchExplorationListener =
        AccessibilityManager.TouchExplorationStateChangeListener { _accessibilityEnabled.postValue(it) }

    private var funFacts: List<FunFact>? = null
    private val density = application.resources.displayMetrics.density

    /** The pager's height, stored by the header each time it lays out. */
    var pagerHeight: Dp = 0.dp

    /** The height of the coloured card behind the facts, above the swoop. */
    var cardHeight: Dp = 0.dp

    /**
     * A fact may be as tall as the pager less the room its page dots and bottom padding take;
     * taller content scrolls.
     */
    val maxContentHeight: Dp
        get() = (pagerHeight - PAGE_INDICATOR_HEIGHT).coerceAtLeast(0.dp)

    val pageCount: Int
        get() = funFacts?.size ?: 0

    init {
        accessibilityManager?.addTouchExplorationStateChangeListener(touchExplorationListener)
    }

    /**
     * The facts, picked once per model so they stay the same while the header recomposes.
     */
    fun getFunFacts(context: Context): List<FunFact> {
        return funFacts ?: ALL_FACTS.also { funFacts = it }
    }

    /**
     * The header is as tall as its tallest fact's picture plus room for text and the swoop, but
     * never taller than maxHeight.
     */
    fun calculateHeaderHeight(constraints: Constraints, maxHeight: Dp): Dp {
        val tallestImage = ALL_FACTS.maxOfOrNull { calculateImageHeight(it, constraints) } ?: 0.dp
        return min(tallestImage + TEXT_AND_SWOOP_HEIGHT, maxHeight)
    }

    /**
     * The swoop's sides sit at curveStart and its middle halfway down to the header's bottom, so
     * the pager reaches the middle of the curve.
     */
    fun calculatePagerHeight(curveStart: Float, headerHeight: Float): Float {
        return (curveStart + headerHeight) / 2f
    }

    /**
     * The picture is scaled to the fact's width at its own aspect ratio, up to MAX_IMAGE_HEIGHT.
     */
    fun calculateImageHeight(fact: FunFact, constraints: Constraints): Dp {
        val drawable = ContextCompat.getDrawable(getApplication(), fact.image) ?: return 0.dp
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        if (width <= 0 || height <= 0) {
            return MAX_IMAGE_HEIGHT
        }
        val widthDp = (if (constraints.hasBoundedWidth) constraints.maxWidth else width).toFloat() / density
        return min((widthDp * height / width).dp, MAX_IMAGE_HEIGHT)
    }

    override fun onCleared() {
        accessibilityManager?.removeTouchExplorationStateChangeListener(touchExplorationListener)
        super.onCleared()
    }

    private companion object {
        val MAX_IMAGE_HEIGHT = 120.dp
        val TEXT_AND_SWOOP_HEIGHT = 200.dp
        val PAGE_INDICATOR_HEIGHT = 40.dp

        val ALL_FACTS = listOf(
            FunFact(R.string.wp_homepage_fun_fact_bike, R.drawable.epicfun_bike, R.string.wp_homepage_fun_fact_bike_image),
            FunFact(R.string.wp_homepage_fun_fact_flowers, R.drawable.epicfun_flowers, R.string.wp_homepage_fun_fact_flowers_image),
            FunFact(R.string.wp_homepage_fun_fact_treehouse, R.drawable.epicfun_treehouse),
            FunFact(
                R.string.wp_homepage_fun_fact_linking_accounts, R.drawable.epicfun_linking_accounts,
                isMyChartFact = true, linkText = R.string.wp_homepage_fun_fact_linking_accounts_link,
                link = DeepLinkFeatureIdentifier.COMMUNITY_MANAGE_LINKED
            ),
            FunFact(
                R.string.wp_homepage_fun_fact_edit_shortcuts, R.drawable.epicfun_edit_shortcuts,
                isMyChartFact = true
            )
        )
    }
}
