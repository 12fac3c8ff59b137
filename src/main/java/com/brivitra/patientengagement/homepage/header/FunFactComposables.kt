/*
 * Builds a header made of a filled background with a curved bottom edge, with a horizontal pager
 * of fun-fact cards drawn over it. funFactCollectionView works out sizes from the available width
 * and half the screen height. It asks FunFactViewModel for the header, pager and image heights,
 * then writes the pager and card heights back into it. Each page is a funFactView, which scrolls
 * its own text and image and fades any edge that still hides content. Accessibility state comes
 * from the view model's LiveData. In that mode the page text becomes focusable and gets focus
 * after each page change.
 */
package com.brivitra.patientengagement.homepage.header

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.GenericShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.homepage.R
import com.brivitra.patientengagement.homepage.header.webservice.FunFact
import kotlinx.coroutines.delay

object FunFactComposables {
    /**
     * Upper bound in dp on the width used to measure and lay out each fact.
     */
    private const val maxCollectionWidth = 500
    /**
     * Dp taken off the pager height before it is handed to the pager view.
     */
    private const val expandedFactItemBottomPadding = 20f
    /**
     * Dp taken off the header height to give the card height stored in the view model.
     */
    private const val swoopHeight = 95f
    /**
     * Depth of the swoop in dp; it is turned into pixels both for the clip shape and for the pager
     * height calculation.
     */
    private const val swoopSlope = 90f


    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun funFactCollectionView(
        viewModel: FunFactViewModel,
        primaryColor: Int,
        secondaryColor: Int
    ) {
        val context = LocalContext.current
        // remember has no keys, so the first list loaded is kept for as long as this call stays in
        // composition.
        val funFacts = remember { viewModel.getFunFacts(context) }

        // The page count comes from viewModel.pageCount, while the pager view is also given
        // funFacts.size.
        val pagerState = rememberPagerState(0) { viewModel.pageCount }

        // Set both by swipes and by the pager view's callback; either way the LaunchedEffect below
        // then scrolls to it.
        var currentPage by remember { mutableIntStateOf(0) }
        // One FocusRequester is attached to the text of every page.
        val focusRequester = remember { FocusRequester() }
        var isAccessibility by remember { mutableStateOf(false) }

        // observeForever is not tied to a lifecycle, so ObserverDisposable removes the observer
        // when viewModel changes or this leaves composition.
        DisposableEffect(viewModel) {
            val observer = Observer<Boolean> { isAccessibility = it }
            viewModel.accessibilityEnabled.observeForever(observer)
            ObserverDisposable(viewModel, observer)
        }

        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .semantics { isTraversalGroup = true }
        ) {
            val density = LocalDensity.current
            // Example: 400 dp available at density 2 gives min(800 - 20, 1000) = 780 px wide; the
            // height is unbounded so facts are measured at their natural height.
            val factConstraints = Constraints(
                maxWidth = minOf(
                    constraints.maxWidth - density.run { 10.dp.toPx() }.toInt(),
                    with(LocalDensity.current) { maxCollectionWidth.dp.toPx() }.toInt()
                ),
                maxHeight = Int.MAX_VALUE
            )

            // Half the screen height, in dp, is passed to the view model with the fact
            // constraints.
            val headerHeight = viewModel.calculateHeaderHeight(
                factConstraints,
                (LocalConfiguration.current.screenHeightDp.dp / 2)
            )
            // Uses swoopSlope, so at density 2.0 this is 90 * 2 = 180 px, the same value
            // swoopBackground passes to swoopShape.
            val swoopHeightPx = LocalContext.current.resources.displayMetrics.density * swoopSlope

            swoopBackground(primaryColor, headerHeight, swoopHeightPx)

            val headerHeightPx = with(LocalDensity.current) { headerHeight.toPx() }
            // The view model gets the header height in pixels with and without the swoop depth,
            // e.g. 400 and 220 px for a 200 dp header at density 2; the result is converted back
            // to dp.
            val pagerHeight = with(LocalDensity.current) {
                viewModel.calculatePagerHeight(headerHeightPx - swoopHeightPx, headerHeightPx).toDp()
            }

            // Written during composition, so the view model holds the values for the latest
            // measured size each time this block runs.
            viewModel.pagerHeight = pagerHeight
            viewModel.cardHeight = headerHeight - swoopHeight.dp

            // Each fact becomes a composable lambda for the pager; all of them share the focus
            // requester and the view model's maxContentHeight.
            val factItems = funFacts.map { fact ->
                @Composable {
                    funFactView(
                        content = fact,
                        constraints = factConstraints,
                        focusRequester = focusRequester,
                        accessibilityMode = isAccessibility,
                        viewModel = viewModel,
                        primaryColor = primaryColor,
                        secondaryColor = secondaryColor,
                        maxHeight = viewModel.maxContentHeight
                    )
                }
            }

            // The second colour is the halfway blend of primary and secondary, and the height
            // given is the pager height less 20 dp.
            MyChartPagerView(
                pagerState,
                isAccessibility,
                factItems,
                funFacts.size,
                Color(secondaryColor),
                Color(ColorUtils.blendARGB(primaryColor, secondaryColor, 0.5f)),
                pagerHeight - expandedFactItemBottomPadding.dp,
                { currentPage = it },
                "Fact"
            )
        }

        // Keeps currentPage in step when the user swipes.
        LaunchedEffect(pagerState.currentPage) {
            currentPage = pagerState.currentPage
        }

        // Runs on every currentPage change; after a swipe the pager is already on that page, so
        // the scroll changes nothing. Focus is requested 10 ms later, and only in accessibility
        // mode, where the text is focusable.
        LaunchedEffect(currentPage) {
            pagerState.scrollToPage(currentPage)
            if (isAccessibility) {
                delay(10)
                focusRequester.requestFocus()
            }
        }
    }

  @Composable
  fun funFactView(
    content: FunFact,
    constraints: Constraints,
    focusRequester: FocusRequester,
    accessibilityMode: Boolean,
    viewModel: FunFactViewModel,
    primaryColor: Int,
    secondaryColor: Int,
    maxHeight: Dp,
  ) {
    // Caps the card at maxHeight; anything taller scrolls inside the inner Column.
    Column(
      modifier = Modifier.heightIn(max = maxHeight),
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      val painter = painterResource(content.image)
      val imageHeight = viewModel.calculateImageHeight(content, constraints)
      val scrollState = rememberScrollState()
      // Example: a 360 dp screen gives min(350, 500) = 350 dp of text width, and a 600 dp screen
      // is capped at 500 dp.
      val maxTextWidth = LocalConfiguration.current.screenWidthDp.dp - 10.dp
      // MyChart facts get a bold hint and a space before the fact text; every segment is drawn in
      // secondaryColor.
      val textSegments = if (content.isMyChartFact) {
        listOf(
          MyChartTextSegment(
            stringResource(R.string.wp_epicfun_mychart_hint),
            FontRamp.Body,
            listOf(MyChartTextSegmentAttribute.BOLD),
            secondaryColor
          ),
          MyChartTextSegment(" ", FontRamp.Body, overrideColor = secondaryColor),
          MyChartTextSegment(stringResource(content.text), FontRamp.Body, overrideColor = secondaryColor)
        )
      } else {
        listOf(MyChartTextSegment(stringResource(content.text), FontRamp.Body, overrideColor = secondaryColor))
      }

      Box {
        // Inside this traversal group the text has index 0 and the image index 1, so a screen
        // reader reaches the text before the image even though the image is drawn first.
        Column(
          modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .semantics { isTraversalGroup = true },
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          Image(
            painter = painter,
            contentDescription = content.imageDescription?.let { stringResource(it) },
            modifier = Modifier
              .height(imageHeight)
              .semantics { traversalIndex = 1f }
          )
          // The text is only focusable in accessibility mode, which is the only mode in which
          // focus is requested for it.
          MyChartText(
            textSegments,
            Modifier
              .width(min(maxTextWidth, maxCollectionWidth.dp))
              .padding(start = 5.dp, top = 5.dp, end = 5.dp)
              .semantics { traversalIndex = 0f }
              .focusRequester(focusRequester)
              .then(if (accessibilityMode) Modifier.focusable() else Modifier)
          )
          // The button appears only for MyChart facts that have link text; the click does nothing
          // if the fact has no link or the view model has no listener.
          if (content.isMyChartFact && content.linkText != null) {
            Spacer(Modifier.padding(5.dp))
            linkToActivityButton(
              onClick = {
                content.link?.let { link -> viewModel.linkListener?.onLinkClicked(link) }
              },
              text = stringResource(content.linkText!!),
              color = secondaryColor
            )
          }
        }

        // Fades the edges that can still be scrolled
        if (scrollState.canScrollForward || scrollState.canScrollBackward) {
          Box(
            modifier = Modifier
              .matchParentSize()
              .graphicsLayer { alpha = 1f }
              .drawWithContent {
                drawContent()

                // Bottom fade over the lowest 20%: for a 300 px box it runs from 240 to 300 px,
                // ending in the primary colour at 0.8 alpha.
                if (scrollState.canScrollForward) {
                  drawRect(
                    brush = Brush.verticalGradient(
                      colors = listOf(Color.Transparent, Color(primaryColor).copy(alpha = 0.8f)),
                      startY = 0.8f * size.height,
                      endY = size.height
                    )
                  )
                }

                // Top fade is the mirror image, from 0.8 alpha at the top to clear at 20% of the
                // height, e.g. 0 to 60 px.
                if (scrollState.canScrollBackward) {
                  drawRect(
                    brush = Brush.verticalGradient(
                      colors = listOf(Color(primaryColor).copy(alpha = 0.8f), Color.Transparent),
                      startY = 0f,
                      endY = size.height * 0.2f
                    )
                  )
                }
              }
          )
        }
      }
    }
  }

  @Composable
  fun swoopBackground (
    colorPrimary: Int,
    height: Dp,
    swoopHeight: Float
  ) {
    // Full width at the given height, but only the swoop-shaped area is painted. swoopHeight is
    // already in pixels and goes straight to swoopShape. Keying pointerInput on Unit keeps one
    // gesture detector across recompositions.
    Box(
      modifier = Modifier
        .fillMaxWidth()
        .height(height)
        .clip(
          swoopShape(swoopHeight)
        )
        .background(Color(colorPrimary))
        // Consumes taps on the background
        .pointerInput(Unit) { detectTapGestures(onTap = { }) }
    )
  }

  @Composable
  fun linkToActivityButton(
    onClick: () -> Unit,
    text: String,
    color: Int
  ) {
    // The border is 1 dp with 5 dp corners in the given colour, over a transparent fill. The whole
    // box is the click target and has the Button role.
    Box(
      modifier = Modifier
        .border(
          width = 1.dp,
          color = Color(color),
          shape = RoundedCornerShape(5.dp)
        )
        .background(Color.Transparent, shape = RoundedCornerShape(5.dp))
        .clickable(onClick = onClick)
        .wrapContentSize()
        .semantics { role = Role.Button }
    )
    {
      Row(
        modifier = Modifier.padding(5.dp),
        verticalAlignment = Alignment.CenterVertically
      ) {
        MyChartText(text,
          textColor = Color(color))

        // The arrow is 25 dp and tinted with the same colour as the text.
        Image(
          painter = painterResource(id = R.drawable.arrowrightsmall),
          contentDescription = "",
          modifier = Modifier
            .size(25.dp),
          colorFilter = ColorFilter.tint(Color(color))
        )
      }
    }
  }

  /**
   * Keeps the full top edge and cuts the bottom as a quadratic curve from (0, h - slope) to (w, h
   * - slope) with its control point at (w/2, h). The lowest point is h - slope/2 at mid-width, so
   * the curve never reaches the bottom of the bounds. Example: h = 400 and slope = 180 give sides
   * 220 px tall and a centre 310 px deep.
   */
  fun swoopShape(
    slope: Float
  ): Shape = GenericShape { size, _ ->
    val h = size.height
    val w = size.width
    val curveStart = h - slope
    moveTo(0f, curveStart)
    quadraticBezierTo(w / 2, h, w, curveStart)
    lineTo(w, 0f)
    lineTo(0f, 0f)
    close()
  }
}
