/*
 * Shows a horizontal pager of caller-supplied composables with a row of dot indicators drawn over
 * it in the same Box. MyChartPagerView passes the pager's current page to PageIndicator, which
 * colors the matching dot. Indicator taps never scroll the pager; they only report a target page
 * index through onClick, so the caller must move pagerState. When TalkBack is on, swiping is
 * turned off and each dot becomes a focusable, clickable element with its own description.
 */
package com.brivitra.patientengagement.homepage.header

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times

@ExperimentalFoundationApi
@Composable
fun MyChartPagerView(
    pagerState: PagerState,
    isTalkbackEnabled: Boolean,
    views: List<@Composable () -> Unit>,
    numPages: Int,
    selectedColor: Color,
    unSelectedColor: Color,
    indicatorHeight: Dp,
    onClick: (Int) -> Unit,
    labelForAccessibility: String
) {
    Box(modifier = Modifier.fillMaxWidth()) {
        // The page count comes from pagerState, not numPages, and each page indexes views
        // directly, so views must hold at least as many entries as the state has pages or the
        // lookup throws.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            userScrollEnabled = !isTalkbackEnabled
        ) { page ->
            views[page]()
        }

        // Placed after the pager in the same Box, so it is drawn on top of the pager content.
        PageIndicator(
            numPages,
            pagerState.currentPage,
            selectedColor,
            unSelectedColor,
            indicatorHeight,
            onClick,
            isTalkbackEnabled,
            labelForAccessibility
        )
    }
}

@ExperimentalFoundationApi
@Composable
fun PageIndicator(
    numPages: Int, selectedIndex: Int,
    selectedColor: Color,
    unselectedColor: Color,
    indicatorHeight: Dp,
    onClick: (Int) -> Unit,
    isTalkbackEnabled: Boolean,
    labelForAccessibility: String
) {
    val dotWidth = 7.dp
    val spacerWidth = 8.dp
    // Matches the row below: each item has a half spacer on both sides of its Spacer (8dp) plus a
    // 7dp dot, and the last item adds one more spacer; for 3 pages this is 21 + 32 = 53dp.
    val totalDotWidth = (dotWidth * numPages) + ((numPages + 1) * spacerWidth)
    // Converts dp to pixels because tap offsets arrive in pixels; at density 2.0, 53dp becomes
    // 106px, putting the midpoint at 53px.
    val totalDotAreaWidth = LocalDensity.current.density * totalDotWidth.value

    // pointerInput restarts its tap handler only when the page count or dot-area width changes, so
    // these updated states let it read the current page and TalkBack flag instead of the first ones it saw.
    val selectedPage by rememberUpdatedState(selectedIndex)
    // The indicator reads both values directly, so only the tap handler below depends on these
    // copies.
    val isTalkBackEnabled by rememberUpdatedState(isTalkbackEnabled)
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(indicatorHeight)
            .wrapContentHeight(align = Alignment.Bottom)
    ) {
        // With wrapContentWidth, this box is only as wide as the dot row, so tap x runs from 0 to
        // roughly totalDotAreaWidth.
        Box(
            modifier = Modifier
                .height(28.dp)
                .wrapContentWidth()
                .align(Alignment.Center)
                .pointerInput(numPages, totalDotAreaWidth) {
                    // A tap on the right half moves one page forward, on the left half one page back.
                    detectTapGestures(onTap = {
                        if (it.x >= totalDotAreaWidth / 2 && selectedPage < numPages - 1) {
                            // The bounds checks keep targets inside 0..numPages-1; with 3 pages
                            // and page 2 selected, a right-half tap does nothing.
                            onClick(selectedPage + 1)
                        } else if (it.x < totalDotAreaWidth / 2 && selectedPage > 0) {
                            onClick(selectedPage - 1)
                        }
                    })
                }
        ) {
            LazyRow(
                modifier = Modifier.align(Alignment.Center)
            ) {
                items(numPages) { iteration ->
                    Spacer(modifier = Modifier.padding(horizontal = spacerWidth / 2))

                    // The value named size holds the dot's fill color, not a dimension.
                    val size = if (iteration == selectedIndex) {
                        selectedColor
                    } else {
                        unselectedColor
                    }
                    var modifier = Modifier
                        .size(dotWidth)
                        .clip(CircleShape)
                        .background(size)

                    // Per-dot clicks and descriptions exist only under TalkBack; otherwise the
                    // dots are plain shapes and the half-screen tap handler is the only input.
                    if (isTalkBackEnabled) {
                        modifier = modifier
                            .clickable { onClick(iteration) }
                            .focusable()
                            .semantics {
                                // Pages are announced one-based, so iteration 0 is read as page 1.
                                contentDescription =
                                    if (iteration == selectedIndex) {
                                        "Current $labelForAccessibility ${iteration + 1} selected."
                                    } else {
                                        "$labelForAccessibility ${iteration + 1}."
                                    }
                                // A higher traversal index moves the dots later in screen reader
                                // order than siblings using the default index.
                                traversalIndex = 2f
                            }
                    }
                    Box(modifier = modifier)
                    // Adds the closing half spacer only after the last dot, keeping the row's
                    // width equal to totalDotWidth.
                    if (iteration == numPages - 1) {
                        Spacer(modifier = Modifier.padding(horizontal = spacerWidth / 2))
                    }
                }
            }
        }
    }
}
