/*
 * Lays out one full-screen step of a guided workflow in one of two arrangements, chosen only by
 * whether the available area is wider than it is tall. In the wide case the header and content sit
 * side by side in a Row; otherwise they are stacked in a Column. CapturedWorkflowView sizes the
 * two halves. HeaderView draws the curved, tiled background and the title and header image, using
 * HeaderBackgroundImage and calculateNegativeSpace for the background. ContentView draws the
 * navigation row, progress dots, body and buttons. Both halves read the same
 * CapturedWorkflowDetails, so its flags decide together which links, titles and dots appear, and
 * where. The preview functions build sample details for the header and no-header cases.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import android.graphics.BitmapFactory

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.core.view.WindowInsetsCompat

import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils

import kotlin.math.max

/*
 * This view allows for a screen that can be in two modes depending on available space:
 *
 * Portrait (or when space is too small in landscape)
 * ----------------------------
 * |          Header          |
 * ----------------------------
 * |  ______________________  |
 * | |                      | |
 * | |                      | |
 * | |                      | |
 * | |   Body Content View  | |
 * | |                      | |
 * | |                      | |
 * | |                      | |
 * | |______________________| |
 * |                          |
 * |   Button Group Content   |
 * ----------------------------
 *
 * Landscape (when enough space)
 * ---------------------------------
 * |                | ___________  |
 * |    Background  ||            | |
 * |     Image      ||            | |
 * |                ||   Body    | |
 * |                ||  Content  | |
 * |                ||    View   | |
 * |     Activity   ||            | |
 * |      Title     ||            | |
 * |                ||____________| |
 * |                       _______  |
 * |                       Button   |
 * |                       Group    |
 * ---------------------------------
 * @param details The collection of details for the overall screen's current state.
 * @param customWindowInsets Optional custom window insets used for the edge-to-edge top and bottom padding.
 * @param interceptSystemBack Whether the system back action is handled even when no back button is shown.
 */
@Composable
fun CapturedWorkflowView(
    details: CapturedWorkflowDetails,
    customWindowInsets: WindowInsetsCompat? = null,
    interceptSystemBack: Boolean = true
) {
    // A back handler is registered when either the caller asks for system back to be intercepted
    // or a back button is visible. When both are false, system back goes to whatever handler sits
    // beneath this screen.
    if (interceptSystemBack || details.showBackButton) {
        BackHandler(true) {
            // The system-back callback always runs first. The back-button callback runs only while
            // the button is shown, so the system gesture never reaches a hidden button's action.
            details.onSystemBackButtonPressed?.invoke()
            if (details.showBackButton) {
                details.onBackButtonPressed?.invoke()
            }
        }
    }

    // In edge-to-edge mode the bars are made transparent so the header background can show beneath
    // them. HeaderView and ContentView then pass customWindowInsets to addEdgeToEdgePaddingTop and
    // addEdgeToEdgePaddingBottom.
    if (SystemBarsUtils.isEdgeToEdgeEnabled()) {
        SystemBarsUtils.ApplyColorToSystemBars(Color.Transparent)
    } else {
        SystemBarsUtils.ApplyThemeToSystemBars()
    }

    BoxWithConstraints(
        modifier = Modifier.background(colorResource(R.color.wp_ExtremelyLightGrey))
    ) {
        // The arrangement comes from the measured constraints, not the device orientation, and is
        // recomputed on each composition of the box. For example, 800×600 dp gives the Row, while
        // a square 600×600 dp gives the Column.
        val isWide = remember {
            mutableStateOf(false)
        }
        isWide.value = maxWidth > maxHeight
        if (isWide.value) {
            Row(
                modifier = Modifier.fillMaxSize()
            ) {
                // The header and content split the row width by weight. With a header image they
                // share it 0.5 to 0.5. Without one the header shrinks to 0.15 and the content
                // takes 0.85.
                val headerWeight: Float
                if (details.headerImageContent != null) {
                    headerWeight = 0.5f
                } else {
                    headerWeight = 0.15f
                }
                HeaderView(
                    details = details,
                    isLandscape = true,
                    modifier = Modifier.weight(headerWeight),
                    customWindowInsets = customWindowInsets
                )
                // The content weight is always the complement of the header weight, so the two
                // fill the whole row between them.
                ContentView(
                    details = details,
                    isLandscape = true,
                    modifier = Modifier.weight(1f - headerWeight),
                    customWindowInsets = customWindowInsets
                )
            }
        } else {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The header gets a fixed height derived from the full box height. With an image
                // it is maxHeight / 2.5, so 800 dp gives 320 dp. Without one it is 15 percent, so
                // 800 dp gives 120 dp.
                val headerHeight: Dp
                if (details.headerImageContent != null) {
                    headerHeight = this@BoxWithConstraints.maxHeight / 2.5f
                } else {
                    headerHeight = this@BoxWithConstraints.maxHeight * 0.15f
                }
                // The header uses zIndex 2 and the content zIndex 1, so the header is drawn above
                // the content wherever the two overlap, whatever their order in the Column.
                HeaderView(
                    details = details,
                    isLandscape = false,
                    modifier = Modifier
                        .zIndex(2f)
                        .height(headerHeight),
                    customWindowInsets = customWindowInsets
                )
                // The portrait content has no weight of its own. Its fillMaxSize takes whatever
                // height is left below the fixed-height header.
                ContentView(
                    details = details,
                    isLandscape = false,
                    modifier = Modifier.zIndex(1f),
                    customWindowInsets = customWindowInsets
                )
            }
        }
    }
}

/**
 * Builds the content half as two parts: a weighted column holding the navigation row, the optional
 * gap for the dots and the body, and then the button group. The inner column takes weight 1, so
 * the button group keeps its measured height at the bottom while the body absorbs any spare or
 * missing height.
 */
@Composable
private fun ContentView(
    details: CapturedWorkflowDetails,
    isLandscape: Boolean,
    modifier: Modifier,
    customWindowInsets: WindowInsetsCompat?
) {
    Column(
        modifier = with(SystemBarsUtils) {
            // Bottom edge-to-edge padding goes on the outer column, so it applies below the button
            // group, the last child. The top counterpart is applied inside HeaderView.
            modifier.fillMaxSize().addEdgeToEdgePaddingBottom(customWindowInsets)
        }
    ) {
        Column(
            modifier = Modifier.weight(1f, fill = true)
        ) {
            val applyPaddingModifier = Modifier
                .padding(horizontal = 20.dp)

            // Landscape has no header band above this row, so it gets 32 dp of top padding. In
            // portrait the header sits directly above, so 8 dp is used.
            val topPadding = if (isLandscape) 32.dp else 8.dp
            val paddedModifier = applyPaddingModifier
                .padding(top = topPadding)
                .fillMaxWidth()

            // In landscape the row holds the back link, spacers, title, dots and cancel link with
            // 8 dp gaps. In portrait only the dots box is emitted, so Center puts the dots in the
            // middle.
            val headerArrangement = if (isLandscape) {
                Arrangement.spacedBy(8.dp)
            } else {
                Arrangement.Center
            }
            Row(
                modifier = paddedModifier,
                horizontalArrangement = headerArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The back and cancel links appear in this row only in landscape. In portrait
                // PortraitActivityHeaderView puts them in the header, so each link is shown at
                // most once per arrangement.
                if (isLandscape) {
                    if (details.showBackButton) {
                        val backText = LocalContext.current.getString(R.string.wp_core_onboarding_back)
                        MyChartText(
                            backText,
                            Modifier.clickable {
                                details.onBackButtonPressed?.invoke()
                            },
                            FontRamp.Link,
                            TextAlign.Start
                        )
                    }
                    // This spacer and the one after the dots share the free width equally, which
                    // keeps the title and dots centred between the back link and the cancel link.
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                }
                // In landscape the title appears here only when there is no header image. With an
                // image, LandscapeActivityHeaderView shows it inside the header instead, so the
                // landscape title never appears twice.
                if (details.headerImageContent == null && details.activityTitle.isNotEmpty() && isLandscape) {
                    MyChartText(
                        details.activityTitle,
                        Modifier
                            .semantics {
                                heading()
                            },
                        FontRamp.Subtle,
                        TextAlign.Center
                    )
                }
                // The box is emitted even when there are no dots, so the row always keeps this 8
                // dp top and bottom padding. In landscape the dots hug the start of their slot.
                Box(
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 8.dp),
                    contentAlignment = if (isLandscape) Alignment.CenterStart else Alignment.Center
                ) {
                    if (details.progressDots != null) {
                        ProgressDotsView(details.progressDots, isLandscape)
                    }
                }
                if (isLandscape) {
                    Spacer(
                        modifier = Modifier
                            .weight(1f)
                    )
                    if (details.showCancelButton) {
                        val cancelText = LocalContext.current.getString(R.string.wp_captured_workflow_cancel)
                        MyChartText(
                            cancelText,
                            Modifier.clickable {
                                details.onCancelButtonPressed?.invoke()
                            },
                            FontRamp.Link,
                            TextAlign.End
                        )
                    }
                }
            }

            // This gap is added whenever progressDots is non-null, including the case where
            // ProgressDotsView draws nothing because there is only one step.
            if (details.progressDots != null) {
                Spacer(
                    modifier = Modifier.height(8.dp)
                )
            }

            // applyBodyPadding lets the body drop its 20 dp side insets. The navigation row above
            // keeps its own 20 dp either way.
            val contentPadding = if (details.applyBodyPadding) 20.dp else 0.dp
            Column(
                modifier = Modifier
                    .padding(horizontal = contentPadding)
            ) {
                // The body is measured inside the weighted column. A body that fills its height
                // therefore gets only what remains after the navigation row and the dots gap.
                details.bodyContent()
            }
        }

        // Modifier order matters here. The horizontal 20 dp is applied outside the background, so
        // the grey fill stops at the side margins. The top 4 dp and optional bottom 16 dp are
        // applied inside it, so they are filled with the grey.
        val buttonsPaddingBottom = if (details.applyButtonPadding) 16.dp else 0.dp
        val buttonGroupModifier = Modifier
            .padding(horizontal = 20.dp)
            .background(colorResource(R.color.wp_ExtremelyLightGrey))
            .padding(top = 4.dp)
            .padding(bottom = buttonsPaddingBottom)
        // Because it sits after the weighted column, the button group stays at the bottom of the
        // content half whatever height the body asks for.
        Box(
            modifier = buttonGroupModifier
        ) {
            details.buttonContent()
        }
    }
}

/**
 * Paints the header background with two canvases that share the box's area. The first draws a
 * blurred dark stroke along the curved edge. The second tiles the background bitmap, clipped to
 * the shape bounded by that same curve. The tiles cover the inner side of the stroke, so only the
 * outer side of the blur remains visible along the curve.
 */
@Composable
private fun HeaderBackgroundImage(
    modifier: Modifier,
    isLandscape: Boolean
) {
    val context = LocalContext.current
    // BitmapFactory scales the decoded bitmap from the resource's density to the screen's density
    // by default. The tile size used below is that decoded pixel size.
    val backgroundBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.captured_workflow_icon_background)
    val bitmapImg = backgroundBitmap.asImageBitmap()
    // The 32 dp curve depth is converted to pixels by hand because both canvases draw in pixels.
    // At density 2.0 it is 64 px.
    val backgroundPadding = 32 * context.resources.displayMetrics.density

    // The outline stroke is twice the density in pixels but never below 4 px. At density 1.5 that
    // is 4 px; at 3.0 it is 6 px.
    Box(
        modifier = modifier
    ) {
        // Blurred outline along the curved edge of the header.
        Canvas(
            modifier = modifier
                .blur(4.dp),
            onDraw = {
                val canvasHeight = size.height
                val canvasWidth = size.width

                val outline = Path()
                if (isLandscape) {
                    // In landscape the curve bows to the right. It starts and ends
                    // backgroundPadding inside the right edge, with its control point beyond that
                    // edge. calculateNegativeSpace builds the same curve, so the stroke lines up
                    // with the clip.
                    val curveX = canvasWidth - backgroundPadding
                    outline.moveTo(curveX, 0f)
                    outline.quadraticTo(canvasWidth + backgroundPadding / 2 - 6, canvasHeight / 2, curveX, canvasHeight)
                } else {
                    // In portrait the curve runs along the bottom. With a 320 px canvas and 64 px
                    // padding, it starts and ends at y 256. Its lowest point, halfway along, is
                    // 0.5·256 + 0.5·(320 + 32 − 6) = 301 px.
                    val curveY = canvasHeight - backgroundPadding
                    outline.moveTo(0f, curveY)
                    outline.quadraticTo(canvasWidth / 2, canvasHeight + backgroundPadding / 2 - 6, canvasWidth, curveY)
                }
                drawPath(
                    path = outline,
                    color = Color.DarkGray,
                    style = Stroke(width = max(density * 2f, 4f))
                )
            }
        )

        // Tiles the background image inside the curved header area.
        Canvas(
            modifier = modifier,
            onDraw = {
                val canvasHeight = size.height
                val canvasWidth = size.width

                val negativeSpace = calculateNegativeSpace(
                    len = canvasHeight,
                    wid = canvasWidth,
                    curveAmt = backgroundPadding,
                    isLandscape = isLandscape
                )
                clipPath(negativeSpace, clipOp = ClipOp.Intersect) {
                    // Tile positions step by the bitmap's own pixel size, because drawImage with
                    // only a destination offset draws the bitmap unscaled.
                    val imageHeight = bitmapImg.height.toFloat()
                    val imageWidth = bitmapImg.width.toFloat()
                    // One extra column and row are added so partial tiles reach the far edges, and
                    // the clip trims them. For example, a 500 px width with 120 px tiles gives 500
                    // / 120 = 4, plus 1, so 5 columns covering 600 px.
                    repeat((canvasWidth / imageWidth).toInt() + 1) { outerX ->
                        repeat((canvasHeight / imageHeight).toInt() + 1) { outerY ->
                            drawImage(
                                bitmapImg,
                                dstOffset = IntOffset((outerX * imageWidth).toInt(), (outerY * imageHeight).toInt())
                            )
                        }
                    }
                }
            }
        )
    }
}

/**
 * Builds the closed outline of a header area with one curved side. In landscape the shape runs
 * from the left edge to a right side bowing outward; in portrait it runs from the top down to a
 * bottom side bowing downward. curveAmt sets how far inside the edge the curve starts and ends.
 * horizOffset pushes the straight sides outward by that many pixels: the left side in landscape,
 * and both sides in portrait. With the default 0, the curve matches the blurred outline in
 * HeaderBackgroundImage exactly; the call here passes canvas pixels.
 */
fun calculateNegativeSpace(
    horizOffset: Float = 0f,
    len: Float,
    wid: Float,
    curveAmt: Float,
    isLandscape: Boolean
): Path {
    val path = Path().apply {
        moveTo((-horizOffset), 0f)
        if (isLandscape) {
            lineTo((wid - curveAmt), 0f)
            // The landscape shape goes across the top, down the curved right side, back along the
            // bottom, and closes up the left. The curve's rightmost point, halfway down, is
            // 0.5·(wid − curveAmt) + 0.5·(wid + curveAmt/2 − 6) = wid − curveAmt/4 − 3. With
            // curveAmt 64, that is 19 px inside the right edge.
            quadraticTo(wid + curveAmt / 2 - 6, len / 2, (wid - curveAmt), len)
            lineTo((-horizOffset), len)
        } else {
            lineTo((-horizOffset), (len - curveAmt))
            // The portrait shape goes down the left side, along the curved bottom and up the right
            // side. With len 320 and curveAmt 64, the sides end at y 256 and the curve dips to y
            // 301.
            quadraticTo(wid / 2, len + curveAmt / 2 - 6, (wid + horizOffset), (len - curveAmt))
            lineTo((wid + horizOffset), 0f)
        }
        // close() draws the final straight edge back to the start: the left side in landscape, the
        // top in portrait. This makes the path a closed region that clipPath can use.
        close()
    }
    return path
}

/**
 * Stacks the tiled background beneath a column holding the title row, the caller's header image
 * and trailing space. Only the content column is given addEdgeToEdgePaddingTop. Any top inset
 * therefore moves the title and image, while the background still fills the whole header.
 */
@Composable
private fun HeaderView(
    details: CapturedWorkflowDetails,
    isLandscape: Boolean,
    modifier: Modifier,
    customWindowInsets: WindowInsetsCompat?
) {
    Box(
        modifier = modifier
    ) {
        Box(
            modifier = modifier
        ) {
            HeaderBackgroundImage(
                modifier = Modifier.fillMaxSize(),
                isLandscape = isLandscape
            )

            Box(
                modifier = with(SystemBarsUtils) { modifier.fillMaxSize().addEdgeToEdgePaddingTop(
                    customWindowInsets
                ) }
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // In portrait, 4 dp is added here before the 16 dp spacer below, 20 dp in
                    // total. In landscape the single spacer is 32 dp tall.
                    if (!isLandscape) {
                        Spacer(
                            Modifier.height(4.dp)
                        )
                    }

                    Spacer(
                        modifier = Modifier.padding(vertical = if (isLandscape) 16.dp else 8.dp)
                    )

                    // In landscape the title row appears only when a header image exists. Without
                    // one, ContentView's navigation row shows the title instead.
                    if (isLandscape) {
                        LandscapeActivityHeaderView(details, true)
                    } else {
                        PortraitActivityHeaderView(details = details, isLandscape = false)
                    }

                    Box(
                        modifier = Modifier
                            .padding(end = if (isLandscape) 20.dp else 0.dp)
                    ) {
                        // The header image receives the current arrangement so the caller can lay
                        // it out differently for each. A null header image leaves this box empty.
                        details.headerImageContent?.invoke(isLandscape)
                    }

                    // In landscape this spacer is the column's only weighted child, so it takes
                    // all the height left after the other children whatever its weight value. In
                    // portrait it is a fixed 64 dp (32 dp above and below).
                    Spacer(
                        modifier = if (isLandscape) {
                            Modifier
                                .weight(0.08f)
                        } else {
                            Modifier.padding(vertical = 32.dp)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Reuses PortraitActivityHeaderView with isLandscape true. That suppresses the back and cancel
 * slots, so only the title is drawn, indented 20 dp from the right, and only when a header image
 * exists.
 */
@Composable
private fun LandscapeActivityHeaderView(
    details: CapturedWorkflowDetails,
    isLandscape: Boolean,
) {
    // Only shown when there is a header image.
    if (details.headerImageContent != null) {
        PortraitActivityHeaderView(
            Modifier.padding(end = 20.dp),
            details,
            isLandscape
        )
    }
}

/**
 * Lays out three slots: a leading back link, a centred title and a trailing cancel link, weighted
 * 1:2:1. When exactly one side link is shown, the opposite slot gets a weight-1 spacer so the
 * title stays centred. For example, back only gives back(1), title(2), spacer(1). With neither
 * link, or in landscape, the title is the only child and takes the full width.
 */
@Composable
private fun PortraitActivityHeaderView(
    modifier: Modifier = Modifier,
    details: CapturedWorkflowDetails,
    isLandscape: Boolean
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
    ) {
        // Leading Item
        if (details.showBackButton && !isLandscape) {
            val backText = LocalContext.current.getString(R.string.wp_core_onboarding_back)
            MyChartText(
                backText,
                Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .clickable {
                        details.onBackButtonPressed?.invoke()
                    },
                FontRamp.Link,
                TextAlign.Start
            )
        } else if (details.showCancelButton && !isLandscape) {
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // An empty title is replaced by a weight-1 spacer so the side links keep their positions.
        // With both links present, each then gets a third of the width instead of a quarter.
        if (details.activityTitle.isNotEmpty()) {
            MyChartText(
                details.activityTitle,
                Modifier
                    .padding(bottom = 8.dp)
                    .semantics {
                        heading()
                    }
                    .weight(2f),
                FontRamp.Subtle,
                TextAlign.Center
            )
        } else {
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }

        // Trailing Item
        if (details.showCancelButton && !isLandscape) {
            val cancelText = LocalContext.current.getString(R.string.wp_captured_workflow_cancel)
            MyChartText(
                cancelText,
                Modifier
                    .weight(1f)
                    .padding(end = 16.dp)
                    .clickable {
                        details.onCancelButtonPressed?.invoke()
                    },
                FontRamp.Link,
                TextAlign.End
            )
        } else if (details.showBackButton && !isLandscape) {
            Spacer(
                modifier = Modifier
                    .weight(1f)
            )
        }
    }
}

/**
 * Sample with a translucent header image, dots on the first of four steps, both side links, and a
 * body split 3:5 between a placeholder and long text. Both buttons share one disabled flag.
 */
@Composable
private fun PreviewCapturedWorkflowView() {
    val isDisabled = remember { mutableStateOf(false) }

    CapturedWorkflowView(
        CapturedWorkflowDetails(
            activityTitle = "Activity Title",
            headerImageContent = {
                Canvas(modifier = Modifier.fillMaxWidth().fillMaxHeight(), onDraw = {
                    drawRect(color = Color.Green.copy(alpha = 0.75f))
                    drawCircle(color = Color.Red, radius = 100f)
                })
            },
            bodyContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.fillMaxWidth().weight(3f), contentAlignment = Alignment.Center) {
                        BasicText("HEADER WRAPPER")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    MyChartText(
                        "This text can get pretty long depending on what you need to render in here." +
                                "You could be copying some statement from ToS (which by the way has changed " +
                                "a lot if you have not looked at the page for a while...)",
                        Modifier.weight(5f),
                        FontRamp.Body
                    )
                }
            },
            buttonContent = {
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = "Positive Action",
                            action = {

                            },
                            buttonDisabled = isDisabled
                        ),
                        ButtonDetail(
                            text = "Neutral Action",
                            action = {

                            },
                            buttonPriority = ButtonPriority.TERTIARY,
                            buttonTone = ButtonTone.NEUTRAL,
                            buttonDisabled = isDisabled
                        )
                    ),
                )
            },
            progressDots = ProgressDotDetails(0, 4),
            showBackButton = true,
            showCancelButton = true
        )
    )
}

/**
 * Same as the first sample, except the header image is opaque and the body split is 5:2. The
 * placeholder gets most of the height, leaving the long text little room.
 */
@Composable
private fun PreviewCapturedWorkflowViewClipped() {
    val isDisabled = remember { mutableStateOf(false) }

    CapturedWorkflowView(
        CapturedWorkflowDetails(
            activityTitle = "Activity Title",
            headerImageContent = {
                Canvas(modifier = Modifier.fillMaxWidth().fillMaxHeight(), onDraw = {
                    drawRect(color = Color.Green)
                    drawCircle(color = Color.Red, radius = 100f)
                })
            },
            bodyContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.fillMaxWidth().weight(5f), contentAlignment = Alignment.Center) {
                        BasicText("HEADER WRAPPER")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    MyChartText(
                        "This text can get pretty long depending on what you need to render in here." +
                                "You could be copying some statement from ToS (which by the way has changed " +
                                "a lot if you have not looked at the page for a while...)",
                        Modifier.weight(2f),
                        FontRamp.Body
                    )
                }
            },
            buttonContent = {
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = "Positive Action",
                            action = {

                            },
                            buttonDisabled = isDisabled
                        ),
                        ButtonDetail(
                            text = "Neutral Action",
                            action = {

                            },
                            buttonPriority = ButtonPriority.TERTIARY,
                            buttonTone = ButtonTone.NEUTRAL,
                            buttonDisabled = isDisabled
                        )
                    ),
                )
            },
            progressDots = ProgressDotDetails(0, 4),
            showBackButton = true,
            showCancelButton = true
        )
    )
}

/**
 * Same details as the first sample. The arrangement still depends only on the space available, so
 * the Row appears only when the preview area is wider than it is tall.
 */
@Composable
private fun PreviewLandscapeCapturedWorkflowView() {
    val isDisabled = remember { mutableStateOf(false) }

    CapturedWorkflowView(
        CapturedWorkflowDetails(
            activityTitle = "Activity Title",
            headerImageContent = {
                Canvas(modifier = Modifier.fillMaxWidth().fillMaxHeight(), onDraw = {
                    drawRect(color = Color.Green.copy(alpha = 0.75f))
                    drawCircle(color = Color.Red, radius = 100f)
                })
            },
            bodyContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.fillMaxWidth().weight(3f), contentAlignment = Alignment.Center) {
                        BasicText("HEADER WRAPPER")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    MyChartText(
                        "This text can get pretty long depending on what you need to render in here." +
                                "You could be copying some statement from ToS (which by the way has changed " +
                                "a lot if you have not looked at the page for a while...)",
                        Modifier.weight(5f),
                        FontRamp.Body
                    )
                }
            },
            buttonContent = {
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = "Positive Action",
                            action = {

                            },
                            buttonDisabled = isDisabled
                        ),
                        ButtonDetail(
                            text = "Neutral Action",
                            action = {

                            },
                            buttonPriority = ButtonPriority.TERTIARY,
                            buttonTone = ButtonTone.NEUTRAL,
                            buttonDisabled = isDisabled
                        )
                    ),
                )
            },
            progressDots = ProgressDotDetails(0, 4),
            showBackButton = true,
            showCancelButton = true
        )
    )
}

/**
 * No header image. The header shrinks to 15 percent of the height in the Column, or to weight 0.15
 * in the Row. The title stays in the header in the Column but moves to the navigation row in the
 * Row.
 */
@Composable
private fun PreviewCapturedWorkflowNoHeaderView() {
    val isDisabled = remember { mutableStateOf(false) }

    CapturedWorkflowView(
        CapturedWorkflowDetails(
            activityTitle = "Activity Title",
            headerImageContent = null,
            bodyContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.fillMaxWidth().weight(3f), contentAlignment = Alignment.Center) {
                        BasicText("HEADER WRAPPER")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    MyChartText(
                        "This text can get pretty long depending on what you need to render in here." +
                                "You could be copying some statement from ToS (which by the way has changed " +
                                "a lot if you have not looked at the page for a while...)",
                        Modifier.weight(5f),
                        FontRamp.Body
                    )
                }
            },
            buttonContent = {
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = "Positive Action",
                            action = {

                            },
                            buttonDisabled = isDisabled
                        ),
                        ButtonDetail(
                            text = "Neutral Action",
                            action = {

                            },
                            buttonPriority = ButtonPriority.TERTIARY,
                            buttonTone = ButtonTone.NEUTRAL,
                            buttonDisabled = isDisabled
                        )
                    ),
                )
            },
            progressDots = ProgressDotDetails(0, 4),
            showBackButton = true,
            showCancelButton = true
        )
    )
}

/**
 * Same details as the previous no-header sample. Which arrangement appears again depends only on
 * the width and height given.
 */
@Composable
private fun PreviewLandscapeCapturedWorkflowNoHeaderView() {
    val isDisabled = remember { mutableStateOf(false) }

    CapturedWorkflowView(
        CapturedWorkflowDetails(
            activityTitle = "Activity Title",
            headerImageContent = null,
            bodyContent = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Box(modifier = Modifier.fillMaxWidth().weight(3f), contentAlignment = Alignment.Center) {
                        BasicText("HEADER WRAPPER")
                    }
                    Spacer(modifier = Modifier.size(8.dp))
                    MyChartText(
                        "This text can get pretty long depending on what you need to render in here." +
                                "You could be copying some statement from ToS (which by the way has changed " +
                                "a lot if you have not looked at the page for a while...)",
                        Modifier.weight(5f),
                        FontRamp.Body
                    )
                }
            },
            buttonContent = {
                BasicButtonView(
                    listOf(
                        ButtonDetail(
                            text = "Positive Action",
                            action = {

                            },
                            buttonDisabled = isDisabled
                        ),
                        ButtonDetail(
                            text = "Neutral Action",
                            action = {

                            },
                            buttonPriority = ButtonPriority.TERTIARY,
                            buttonTone = ButtonTone.NEUTRAL,
                            buttonDisabled = isDisabled
                        )
                    ),
                )
            },
            progressDots = ProgressDotDetails(0, 4),
            showBackButton = true,
            showCancelButton = true
        )
    )
}

/**
 * Draws one dot per step, with the current one wide and tinted. Accessibility services see the
 * whole row as a single image described by a formatted string.
 */
@Composable
private fun ProgressDotsView(
    details: ProgressDotDetails,
    isLandscape: Boolean
) {
    // Content description for TalkBack; the current step is shown 1-indexed.
    val dotContentDescription = LocalContext.current.getString(
        R.string.wp_captured_workflow_progress_dots,
        (details.currentStep + 1).toString(),
        details.totalSteps.toString()
    )

    // A workflow with one step or fewer shows no dots at all. For example, ProgressDotDetails(0,
    // 4) draws four dots with the first selected, and passes "1" and "4" to the description
    // string.
    if (details.totalSteps > 1) {
        LazyRow(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(start = if (isLandscape) 8.dp else 0.dp)
                .semantics(mergeDescendants = true) {
                    // mergeDescendants folds the dots into one accessibility node, so a screen
                    // reader announces the position once rather than once per dot.
                    contentDescription = dotContentDescription
                    role = Role.Image
                },
        ) {
            items(details.totalSteps) {
                // A currentStep outside 0 until totalSteps selects no dot, though the description
                // still uses currentStep + 1.
                ProgressDot(it == details.currentStep)
            }
        }
    }
}

/**
 * The selected dot is four times as wide (32×8 dp) as the others (8×8 dp). RoundedCornerShape(50)
 * rounds by half the smaller side, so the square dots become circles and the wide one becomes a
 * pill.
 */
@Composable
fun ProgressDot(isSelected: Boolean) {
    val dotSize: Dp = 8.dp
    // The tint comes from the application's default theme when applicationApi, its theme and the
    // branded colour are all available. If any of them is null, a fixed hex colour is parsed
    // instead. Either way the result is an Android ARGB int, which is wrapped in Color(...) below.
    val tintColor = applicationApi?.defaultTheme?.getBrandedColor(LocalContext.current, IPETheme.BrandedColor.TINT_COLOR)
        ?: android.graphics.Color.parseColor("#246fb5")

    Box(
        modifier = Modifier
            .size(if (isSelected) dotSize * 4 else dotSize, dotSize)
            .clip(RoundedCornerShape(50))
            .background(if (isSelected) {
                Color(tintColor)
            } else {
                Color.DarkGray
            })
    )
}
