/*
 * Holds fixed composable lambdas in nested objects for use as content slots. Header lambdas take a
 * Boolean and draw a drawable resource as a header image; body lambdas take no arguments and draw
 * a BasicBodyView with fixed header and content text.
 */
package com.brivitra.patientengagement.core.compose.capturedworkflow

import androidx.compose.runtime.Composable
import com.brivitra.patientengagement.core.R

object ComposableSingletons {
    object BasicBodyViewKt {
        /**
         * Emits nothing, so it works as an empty composable slot.
         */
        internal val `lambda-1`: @Composable () -> Unit = {
        }
    }

    object CapturedWorkflowViewKt {
        /**
         * Ignores its Boolean, so the image looks the same either way.
         */
        internal val `lambda-1`: @Composable (Boolean) -> Unit = {
            BasicHeaderImageView(R.drawable.wp_globe_hospitalbuilding)
        }

        internal val `lambda-2`: @Composable () -> Unit = {
            BasicBodyView("Header text", "Content text")
        }

        // The boolean argument is passed on to the clipped header image.
        internal val `lambda-3`: @Composable (Boolean) -> Unit = { enableImproveVisibility ->
            ClipHeaderImageView(R.drawable.wp_globe_hospitalbuilding, enableImproveVisibility)
        }

        internal val `lambda-4`: @Composable () -> Unit = {
            BasicBodyView("Header text", "Content text")
        }

        /**
         * Also ignores its Boolean; only the drawable differs from lambda-1.
         */
        internal val `lambda-5`: @Composable (Boolean) -> Unit = {
            BasicHeaderImageView(R.drawable.beaker)
        }

        internal val `lambda-6`: @Composable () -> Unit = {
            BasicBodyView("Header text", "Content text")
        }

        internal val `lambda-7`: @Composable () -> Unit = {
            BasicBodyView("Header text", "Content text")
        }

        internal val `lambda-8`: @Composable () -> Unit = {
            BasicBodyView("Header text", "Content text")
        }
    }
}
