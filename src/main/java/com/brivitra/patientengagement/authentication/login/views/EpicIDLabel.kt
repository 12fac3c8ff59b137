/*
 * Renders a login field label whose text and image animate between three login modes: one combined
 * field, ID only, and local username. EpicIDLabel builds the full label from string resources,
 * splits it around the wp_login_epic_id text with splitStringAtEpicID, and lays out the text
 * before it, the EpicIDAnimatingWordMark image and the text after it in a bottom-aligned row. A
 * hidden one-line copy of the full label reports its laid-out height into remembered state, and
 * that height sizes both the row and the wordmark. Changing loginMode toggles each piece's
 * AnimatedVisibility and Crossfade over one shared duration.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandHorizontally
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkHorizontally
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.brivitra.patientengagement.authentication.login.models.LoginMode
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp

/**
 * Milliseconds used by every tween in this file, so entering, exiting and cross-fading pieces all
 * finish together.
 */
private const val animationDuration = 1000

/**
 * Shows the prefix text only when it is non-blank and the mode is not EpicID, the wordmark in
 * every mode except Local, and the suffix text only in OneField mode.
 */
@Composable
@Suppress("LongMethod")
fun EpicIDLabel(
    usernameLabel: String,
    loginMode: LoginMode,
    modifier: Modifier = Modifier,
) {
    // At most one of these flags is true, and each one gates a different piece of the row below.
    val isOneField = loginMode is LoginMode.OneField
    val isEpicID = loginMode is LoginMode.EpicID
    val isLocal = loginMode is LoginMode.Local

    val epicIDLabel = stringResource(id = com.brivitra.patientengagement.authentication.R.string.wp_login_epic_id)
    // A blank usernameLabel selects the default template, which takes only the ID text; a
    // non-blank one selects the override template, which takes both the custom label and the ID
    // text.
    val usernameFieldLabel: String = if (usernameLabel.isBlank()) {
        stringResource(id = com.brivitra.patientengagement.authentication.R.string.wp_login_username_or_epic_id_default, epicIDLabel)
    } else {
        stringResource(id = com.brivitra.patientengagement.authentication.R.string.wp_login_username_or_epic_id_override, usernameLabel, epicIDLabel)
    }
    val context = LocalContext.current

    // The split runs in every mode, but its left half is used only in OneField; other modes fall
    // back to usernameLabel or the plain username string, and the right half is shown only in
    // OneField.
    val splitUsernameAndEpicID = splitStringAtEpicID(context, usernameFieldLabel)
    val usernameLabelLeftPart =
        if (isOneField) splitUsernameAndEpicID.first
        else usernameLabel.ifBlank { stringResource(id = com.brivitra.patientengagement.authentication.R.string.wp_login_username) }
    val epicIDLabelRightPart = splitUsernameAndEpicID.second

    // Starts at 0.dp, so on the first frame the row's minimum height and every wordmark size are
    // zero until the hidden text reports its height and the state write triggers recomposition.
    val textHeightSet = remember { mutableStateOf(0.dp) }
    val textHeight = textHeightSet.value
    val density = LocalDensity.current

    Box {
        // Invisible copy of the full label, measured to size the visible label
        val defaultVisibility = Modifier.alpha(0f)
        // alpha(0f) hides this copy and width(0.dp) keeps it from taking row width; maxLines = 1
        // makes the measured height one line of the Subtle font.
        MyChartText(
            text = usernameFieldLabel,
            modifier = defaultVisibility
                .onGloballyPositioned { coordinates ->
                    textHeightSet.value = with(density) { coordinates.size.height.toDp() }
                }
                .then(Modifier.width(0.dp)),
            fontRamp = FontRamp.Subtle,
            maxLines = 1,
        )

        // clearAndSetSemantics replaces the semantics of every child, so accessibility services
        // read one description for the whole label instead of its separate pieces.
        val modifierWithHeight = modifier
            .heightIn(min = textHeight)
            .wrapContentWidth()
            .clearAndSetSemantics {
                // OneField reads the full combined label, EpicID reads only the ID text, and any
                // other mode reads the custom label or the default username string, matching the
                // left-part fallback; context.getString is used because this lambda is not
                // composable.
                contentDescription = when (loginMode) {
                    is LoginMode.OneField -> usernameFieldLabel
                    is LoginMode.EpicID -> epicIDLabel
                    else -> usernameLabel.ifBlank { context.getString(com.brivitra.patientengagement.authentication.R.string.wp_login_username) }
                }
            }

        Row(modifier = modifierWithHeight, verticalAlignment = Alignment.Bottom) {
            // Hidden in EpicID mode, and also in OneField mode when the split finds no ID text and
            // returns a blank left half.
            AnimatedVisibility(
                visible = usernameLabelLeftPart.isNotBlank() && !isEpicID,
                enter = fadeIn(tween(durationMillis = animationDuration)) +
                    expandHorizontally(tween(durationMillis = animationDuration)),
                exit = fadeOut(tween(durationMillis = animationDuration)) +
                    shrinkHorizontally(tween(durationMillis = animationDuration))
            ) {
                // While the text stays visible, a change in its value fades between the old and
                // new strings, for example switching from the OneField prefix to the Local
                // username.
                Crossfade(
                    targetState = usernameLabelLeftPart,
                    animationSpec = tween(durationMillis = animationDuration),
                    label = "Left username cross-fade"
                ) {
                    Text(text = it, textAlign = TextAlign.Center)
                }
            }

            AnimatedVisibility(
                visible = !isLocal,
                enter = fadeIn(tween(durationMillis = animationDuration)),
                exit = fadeOut(tween(durationMillis = animationDuration))
            ) {
                // In OneField mode isEpicID is false, so the wordmark shows in its gray form
                // without the heart key.
                EpicIDAnimatingWordMark(isEpicID = isEpicID, height = textHeight)
            }

            // The suffix clears its own semantics below because the row's contentDescription
            // already covers it.
            AnimatedVisibility(
                visible = epicIDLabelRightPart.isNotBlank() && isOneField,
                enter = fadeIn(tween(durationMillis = animationDuration)),
                exit = fadeOut(tween(durationMillis = animationDuration))
            ) {
                MyChartText(
                    text = epicIDLabelRightPart,
                    modifier = Modifier.clearAndSetSemantics {},
                    fontRamp = FontRamp.Subtle,
                )
            }
        }
    }
}

/**
 * All sizes scale from height: for 20.dp the ID image is 17.dp, the heart key 18.36.dp, the row
 * 19.55.dp and the gap 1.955.dp.
 */
@Composable
fun EpicIDAnimatingWordMark(
    isEpicID: Boolean,
    height: Dp,
    modifier: Modifier = Modifier,
) {
    val epicIDHeight = height.times(0.85f)
    val heartKeyHeight = epicIDHeight.times(1.08f)
    val wordMarkHeight = epicIDHeight.times(1.15f)
    val spaceBetweenHeartKeyAndText = wordMarkHeight.times(0.1f)

    val alignment = Alignment.CenterHorizontally
    // The same gap is applied as padding on both sides of the wordmark and between the heart key
    // and the text image.
    Row(modifier = modifier.height(wordMarkHeight).padding(horizontal = spaceBetweenHeartKeyAndText)) {
        // The heart key is top-aligned and taller than the bottom-aligned text image; it scales,
        // fades and grows from its horizontal center only when isEpicID changes.
        AnimatedVisibility(
            visible = isEpicID,
            modifier = Modifier.align(Alignment.Top),
            enter = fadeIn(tween(durationMillis = animationDuration)) +
                scaleIn(tween(durationMillis = animationDuration)) +
                expandHorizontally(tween(durationMillis = animationDuration), expandFrom = alignment),
            exit = fadeOut(tween(durationMillis = animationDuration)) +
                scaleOut(tween(durationMillis = animationDuration)) +
                shrinkHorizontally(tween(durationMillis = animationDuration), shrinkTowards = alignment)
        ) {
            Row {
                Image(
                    painter = painterResource(id = R.drawable.heart_key),
                    modifier = Modifier.height(heartKeyHeight).clearAndSetSemantics {},
                    contentDescription = null,
                )
                // The spacer sits inside the animated Row, so the gap collapses together with the
                // icon when it leaves.
                Spacer(modifier = Modifier.width(spaceBetweenHeartKeyAndText))
            }
        }
        Crossfade(
            targetState = isEpicID,
            modifier = Modifier.align(Alignment.Bottom),
            animationSpec = tween(durationMillis = animationDuration),
            label = ""
        ) {
            // Cross-fades between the colored and gray image; both have cleared semantics and rely
            // on the parent label's description.
            val drawableID = if (it) R.drawable.epicid else R.drawable.epicid_gray
            Image(
                painter = painterResource(id = drawableID),
                modifier = Modifier.height(epicIDHeight).clearAndSetSemantics {},
                contentDescription = null,
            )
        }
    }
}

/**
 * Returns the text before and after the first occurrence of the wp_login_epic_id string, for
 * example "A X B" with "X" gives ("A ", " B"); when it is absent, both halves are empty.
 */
fun splitStringAtEpicID(context: Context, inputStr: String): Pair<String, String> {
    val epicIDStr = context.getString(com.brivitra.patientengagement.authentication.R.string.wp_login_epic_id)
    val epicIDStartIndex = inputStr.indexOf(epicIDStr)
    val epicIDEndIndex: Int
    return if(epicIDStartIndex == -1) {
        Pair("", "")
    } else {
        epicIDEndIndex = epicIDStartIndex + epicIDStr.length
        val beginStringSlice = inputStr.substring(0, epicIDStartIndex)
        val endStringSlice = inputStr.substring(epicIDEndIndex)
        Pair(beginStringSlice, endStringSlice)
    }
}

/**
 * Each preview passes a blank usernameLabel, so it shows the default resource strings for its
 * mode.
 */
@Preview
@Composable
fun EpicIDLabelOneFieldPreview() {
    EpicIDLabel(usernameLabel = "", loginMode = LoginMode.OneField)
}

@Preview
@Composable
fun EpicIDLabelEpicIDPreview() {
    EpicIDLabel(usernameLabel = "", loginMode = LoginMode.EpicID)
}

@Preview
@Composable
fun EpicIDLabelLocalUsernamePreview() {
    EpicIDLabel(usernameLabel = "", loginMode = LoginMode.Local)
}
