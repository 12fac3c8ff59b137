/*
 * Shows a header image that crossfades once, one second after it enters composition, from the
 * first resource in the lists to the second. The index state is the AnimatedContent target, so
 * changing it starts a 1.5 s fade, with the new image delayed 90 ms. Each frame uses the same
 * index to pick a landscape or portrait resource and a clipped or plain view.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import kotlinx.coroutines.delay

@Composable
fun TransitioningHeaderImageView(
    portraitResList: List<Int>,
    landscapeResList: List<Int>,
    landscape: Boolean,
    clipped: Boolean
) {
    // Because the index is remembered, the advanced value survives recompositions, and the image
    // does not jump back to the first frame.
    var resourceIndex by remember {
        mutableIntStateOf(0)
    }
    // After one second, advance once to the next image unless already at the last one
    LaunchedEffect(Unit) {
        delay(1_000)
        // The bound comes from the portrait list only. With a single portrait image, lastIndex is
        // 0, so the index stays at 0 and no fade happens.
        if (resourceIndex != portraitResList.lastIndex) {
            resourceIndex++
        }
    }

    // The lambda's value is a list index, not a resource id. When a non-empty landscape list is
    // used, it is read at that same index, so it needs an entry at index 1 whenever the index can
    // advance.
    AnimatedContent(
        targetState = resourceIndex,
        transitionSpec = {
            fadeIn(tween(1500, delayMillis = 90)) togetherWith fadeOut(tween(1500))
        },
        label = "HeaderImageAnim"
    ) { targetResId ->
        val currentResId = if (landscape && landscapeResList.isNotEmpty()) landscapeResList[targetResId] else portraitResList[targetResId]
        // Clipping applies only in portrait. In landscape, the plain view is used even when
        // clipped is true.
        if (clipped && !landscape) {
            ClipHeaderImageView(currentResId, landscape)
        } else {
            BasicHeaderImageView(currentResId)
        }
    }
}
