package com.brivitra.patientengagement.onboarding.ui

import android.graphics.drawable.BitmapDrawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.onboarding.R
import kotlin.math.ceil

/**
 * Displays the background of the onboarding welcome screen based on the [backgroundDisplayMode]
 */
@Composable
internal fun OnboardingWelcomeBackground(backgroundDisplayMode: OnboardingWelcomeViewModel.BackgroundDisplayMode) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize().clipToBounds()
    ) {
        when (backgroundDisplayMode) {
            OnboardingWelcomeViewModel.BackgroundDisplayMode.Animated -> {
                // Animated background with a toggle animation button.
                // The animation starts paused when accessibility settings indicate reduced motion is preferred.
                val context = LocalContext.current
                // Saved across recreation, so a user's pause survives rotation; the reduced-motion
                // setting only decides the starting value.
                var isAnimationRunning by rememberSaveable { mutableStateOf(!AccessibilityUtil.isReduceAnimationsEnabled(context)) }
                // Offset in dp, converted to pixels when drawn. It only grows and is wrapped to
                // the image width at draw time.
                var xOffset by rememberSaveable { mutableDoubleStateOf(0.0) }

                // Keyed on the running flag: toggling cancels this loop, and a restart with false
                // exits at once.
                LaunchedEffect(isAnimationRunning) {
                    // Advances the horizontal offset once per frame while the animation runs
                    while (isAnimationRunning) {
                        // Suspends until the next frame, so the speed follows the frame rate, e.g.
                        // 60 dp per second at 60 Hz.
                        withFrameNanos { }
                        xOffset += 1.0
                    }
                }

                val onboardingWelcomeBackgroundImage = ImageBitmap.imageResource(R.drawable.onboarding_welcome_background)
                SystemBarsUtils.ApplyImageBackgroundToStatusBar(onboardingWelcomeBackgroundImage)

                val imageSize = IntSize(onboardingWelcomeBackgroundImage.width, onboardingWelcomeBackgroundImage.height)

                Canvas(modifier = Modifier.fillMaxSize().clipToBounds()) {
                    // Horizontal scroll position in pixels, wrapped to the image width
                    val xOffsetPx = (xOffset * density).toInt() % imageSize.width
                    // Extra rows drawn above and below to prevent gaps at the edges
                    val verticalOverlap = (density * 2).toInt()

                    // Scale to fit the height, or to fit the width when the image would be too narrow
                    var scale = size.height.toDouble() / imageSize.height
                    // Example: a 2560x1600 canvas and a 1000x1000 image give a 1.6 scale and a
                    // 1600 width, too narrow. The scale then becomes 2.56, and the 2560 px height
                    // is shifted up by 960.
                    val isScaledToWidth = imageSize.width * scale < size.width
                    if (isScaledToWidth) {
                        scale = size.width.toDouble() / imageSize.width
                    }

                    // The first copy shows the part of the image right of the offset
                    val firstSrcOffset = IntOffset(xOffsetPx, 0)
                    // xOffsetPx stays within 0 until the image width, so this width is at least 1.
                    val firstSrcSize = IntSize(imageSize.width - xOffsetPx, imageSize.height)
                    // The second copy fills the remaining space with the start of the image
                    val secondSrcSize = IntSize(xOffsetPx, imageSize.height)

                    // Rounded up so scaling never leaves an empty row at the bottom.
                    val scaledHeight = ceil(imageSize.height * scale).toInt()
                    // When scaled to the width, the image is shifted up by the part that exceeds the canvas
                    val yOffsetPx = if (isScaledToWidth) ceil(scaledHeight.toDouble() - size.height).toInt() else 0

                    val firstDstOffset = IntOffset(0, -yOffsetPx - verticalOverlap)
                    val firstDstSize = IntSize(ceil(firstSrcSize.width * scale).toInt(), scaledHeight + verticalOverlap * 2)
                    // Starts one pixel inside the first copy so rounding cannot open a seam
                    // between the copies.
                    val secondDstOffset = IntOffset(firstDstSize.width - 1, firstDstOffset.y)
                    // At offset 0 this width is 0 and the first copy covers everything.
                    val secondDstSize = IntSize(ceil(secondSrcSize.width * scale).toInt(), firstDstSize.height)

                    // Draw first copy
                    drawImage(
                        image = onboardingWelcomeBackgroundImage,
                        srcOffset = firstSrcOffset,
                        srcSize = firstSrcSize,
                        dstOffset = firstDstOffset,
                        dstSize = firstDstSize
                    )

                    // Draw second copy for seamless scroll
                    if (xOffsetPx >= 0) {
                        drawImage(
                            image = onboardingWelcomeBackgroundImage,
                            srcOffset = IntOffset.Zero,
                            srcSize = secondSrcSize,
                            dstOffset = secondDstOffset,
                            dstSize = secondDstSize
                        )
                    }
                }

                OnboardingWelcomeBackgroundAnimationToggleButton(
                    animationToggleRunning = isAnimationRunning,
                    onToggle = { isAnimationRunning = !isAnimationRunning },
                    modifier = with(SystemBarsUtils) {
                        // with() brings SystemBarsUtils' modifier extension into scope.
                        Modifier
                            .align(Alignment.BottomEnd)
                            .addEdgeToEdgePadding()
                    }.padding(8.dp)
                )
            }

            OnboardingWelcomeViewModel.BackgroundDisplayMode.Static -> {
                // Static background showing the branding splash image
                val imageBitmap = (refApi?.brandingSplashImage as BitmapDrawable).bitmap.asImageBitmap()
                // Unlike the animated mode, the status bar is only tinted when edge-to-edge is on.
                if(SystemBarsUtils.isEdgeToEdgeEnabled()) {
                    SystemBarsUtils.ApplyImageBackgroundToStatusBar(imageBitmap)
                }

                // Crop fills the screen while keeping the aspect ratio, trimming overflow.
                Image(
                    bitmap = imageBitmap,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }
    }
}

/**
 * Composable function that displays a play/pause toggle button for animation control.
 *
 * @param animationToggleRunning Whether the animation is currently running
 * @param onToggle Callback for when the toggle is triggered
 * @param modifier Modifier to be applied to the toggle button
 */
@Composable
private fun OnboardingWelcomeBackgroundAnimationToggleButton(
    animationToggleRunning : Boolean,
    onToggle : () -> Unit,
    modifier: Modifier = Modifier
) {
    // The icon shows the action a tap performs: pause while running, play while stopped.
    val icon = remember(animationToggleRunning) { if(animationToggleRunning) R.drawable.pause_in_circle else R.drawable.play_in_circle }
    // Kept in step with the icon so screen readers announce the same action.
    val contentDescription = remember(animationToggleRunning) { if(animationToggleRunning) R.string.wp_onboarding_pause_button else R.string.wp_onboarding_play_button }
    // 48 dp matches the common minimum touch target size.
    Image(
        painter = painterResource(icon),
        contentDescription = stringResource(contentDescription),
        modifier = modifier.size(48.dp).clickable(onClick = onToggle)
    )
}
