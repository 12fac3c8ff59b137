package com.brivitra.patientengagement.core.compose.button

import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.viewinterop.AndroidView
import com.brivitra.patientengagement.core.images.IImageDataSource
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.ControlType
import com.brivitra.patientengagement.core.ui.buttons.CoreButton

/**
 * A core button that can display an icon, drawn from a [drawable]. This button expects all text
 * to be provided as Strings
 *
 * @param onClick The action to be taken when the button is clicked
 * @param modifier The [Modifier] to apply to this layout node
 * @param buttonType The [CoreButton.ButtonType] to use. The default value is [CoreButton.ButtonType.STANDARD].
 * @param controlType The [ControlType] to use to color this button
 * @param enabled Whether the button should be enabled
 * @param text The text to be used in the button
 * @param backgroundColor The [Color] to use to color the button background
 * @param contentColor The [Color] to be used to color a button's text
 * @param priority The [ButtonPriority] level of this button
 * @param tone The [ButtonTone] to be used when coloring this button
 * @param theme The [IPETheme] to be used when coloring this button
 * @param drawable The pre-loaded icon [Drawable] to display
 */
@Composable
fun CoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonType: CoreButton.ButtonType = CoreButton.ButtonType.STANDARD,
    controlType: ControlType? = null,
    enabled: Boolean = true,
    text: String,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    priority: ButtonPriority = ButtonPriority.PRIMARY,
    tone: ButtonTone = ButtonTone.POSITIVE,
    theme: IPETheme? = null,
    orientation: ButtonOrientation = ButtonOrientation.HORIZONTAL,
    drawable: Drawable? = null,
) {
    // Only the drawable path is set here; source and imageProcessor keep their null defaults.
    CoreButtonInternal(
        onClick,
        modifier,
        buttonType,
        controlType,
        enabled,
        text,
        backgroundColor,
        contentColor,
        priority,
        tone,
        theme,
        orientation,
        drawable
    )
}

/**
 * A core button that can display an icon with an icon dynamically loaded from an
 * [IImageDataSource]. This button expects all text to be provided as Strings
 *
 * @param onClick The action to be taken when the button is clicked
 * @param modifier The [Modifier] to apply to this layout node
 * @param buttonType The [CoreButton.ButtonType] to use. The default value is [CoreButton.ButtonType.STANDARD].
 * @param controlType The [ControlType] to use to color this button
 * @param enabled Whether the button should be enabled
 * @param text The text to be used in the button
 * @param backgroundColor The [Color] to use to color the button background
 * @param contentColor The [Color] to be used to color a button's text
 * @param priority The [ButtonPriority] level of this button
 * @param tone The [ButtonTone] to be used when coloring this button
 * @param theme The [IPETheme] to be used when coloring this button
 * @param source The [IImageDataSource] which will be used to load the icon for display
 * @param loadImmediately Passed to the button along with the [source] when setting its icon, and
 *          used to decide whether the icon is tinted
 * @param imageProcessor The [ImageLoaderImageView.IImageProcessor] to use to process the icon before
 *          displaying it on screen
 */
@Composable
fun CoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonType: CoreButton.ButtonType = CoreButton.ButtonType.STANDARD,
    controlType: ControlType? = null,
    enabled: Boolean = true,
    text: String,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    priority: ButtonPriority = ButtonPriority.PRIMARY,
    tone: ButtonTone = ButtonTone.POSITIVE,
    theme: IPETheme? = null,
    orientation: ButtonOrientation = ButtonOrientation.HORIZONTAL,
    source: IImageDataSource? = null,
    loadImmediately: Boolean = false,
    imageProcessor: ImageLoaderImageView.IImageProcessor? = null,
) {
    // Named arguments skip the drawable parameter, so it stays null and the require check cannot
    // fail on that path.
    CoreButtonInternal(
        onClick,
        modifier,
        buttonType,
        controlType,
        enabled,
        text,
        backgroundColor,
        contentColor,
        priority,
        tone,
        theme,
        orientation,
        source = source,
        loadImmediately = loadImmediately,
        imageProcessor = imageProcessor
    )
}

/**
 * A simple core button that expects all text to be provided as Strings
 *
 * @param onClick The action to be taken when the button is clicked
 * @param modifier The [Modifier] to apply to this layout node
 * @param buttonType The [CoreButton.ButtonType] to use. The default value is [CoreButton.ButtonType.STANDARD].
 * @param enabled Whether the button should be enabled
 * @param text The text to be used in the button
 * @param backgroundColor The [Color] to use to color the button background
 * @param contentColor The [Color] to be used to color a button's text
 * @param priority The [ButtonPriority] level of this button
 * @param tone The [ButtonTone] to be used when coloring this button
 * @param theme The [IPETheme] to be used when coloring this button
 */
@Composable
fun CoreButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonType: CoreButton.ButtonType = CoreButton.ButtonType.STANDARD,
    enabled: Boolean = true,
    text: String,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    priority: ButtonPriority = ButtonPriority.PRIMARY,
    tone: ButtonTone = ButtonTone.POSITIVE,
    theme: IPETheme? = null,
    orientation: ButtonOrientation = ButtonOrientation.HORIZONTAL,
) {
    // Passes a null controlType explicitly because this overload takes no controlType, and no icon
    // parameters, so the button is created with its icon cleared.
    CoreButtonInternal(
        onClick,
        modifier,
        buttonType,
        null,
        enabled,
        text,
        backgroundColor,
        contentColor,
        priority,
        tone,
        theme,
        orientation,
    )
}

/**
 * An internal composable core button that can display an icon, with the icon dynamically loaded from an
 * [source]. This button expects all text to be provided as Strings
 *
 * @param onClick The action to be taken when the button is clicked
 * @param modifier The [Modifier] to apply to this layout node
 * @param buttonType The [CoreButton.ButtonType] to use. The default value is [CoreButton.ButtonType.STANDARD].
 * @param controlType The [ControlType] to use to color this button
 * @param enabled Whether the button should be enabled
 * @param text The text to be used in the button
 * @param backgroundColor The [Color] to use to color the button background
 * @param contentColor The [Color] to be used to color a button's text
 * @param priority The [ButtonPriority] level of this button
 * @param tone The [ButtonTone] to be used when coloring this button
 * @param theme The [IPETheme] to be used when coloring this button
 * @param drawable The pre-loaded icon [Drawable] to display
 * @param source The [IImageDataSource] which will be used to load the icon for display
 * @param loadImmediately Passed to the button along with the [source] when setting its icon, and
 *          used to decide whether the icon is tinted
 * @param imageProcessor The [ImageLoaderImageView.IImageProcessor] to use to process the icon before displaying it on screen
 */
@Composable
private fun CoreButtonInternal(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    buttonType: CoreButton.ButtonType = CoreButton.ButtonType.STANDARD,
    controlType: ControlType? = null,
    enabled: Boolean = true,
    text: String,
    backgroundColor: Color? = null,
    contentColor: Color? = null,
    priority: ButtonPriority = ButtonPriority.PRIMARY,
    tone: ButtonTone = ButtonTone.POSITIVE,
    theme: IPETheme? = null,
    orientation: ButtonOrientation = ButtonOrientation.HORIZONTAL,
    drawable: Drawable? = null,
    source: IImageDataSource? = null,
    loadImmediately: Boolean = false,
    imageProcessor: ImageLoaderImageView.IImageProcessor? = null,
) {
    // Throws IllegalArgumentException during composition if a drawable is given together with a
    // source or an imageProcessor. An imageProcessor is only used on the source path, so it also
    // counts as a conflict.
    require(
        !(drawable != null && (source != null || imageProcessor != null))
    ) { "Only one of drawable or imageSource should be provided" }

    // Expose the button role to accessibility services
    val containerModifier = modifier.semantics { role = Role.Button }

    // The factory runs once per view instance; update runs again on recomposition. Every setting
    // that can change between compositions must be reapplied in update, or the existing view keeps
    // its first values.
    AndroidView(
        modifier = containerModifier,
        factory = { context ->
            CoreButton(context).apply {
                // Focus and accessibility flags are only set when the view is created; update does
                // not touch them.
                isFocusable = true
                isFocusableInTouchMode = true
                // Works together with the Role.Button semantics on the container modifier above.
                importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
                setType(buttonType)

                setText(text)
                // A null Color stays null instead of being converted with toArgb().
                setTextColorOverride(contentColor?.toArgb())
                setToneColorOverride(backgroundColor?.toArgb())
                setPriority(priority)
                setTone(tone)
                setThemeOverride(theme)
                setOrientation(orientation)
                setControlTypeOverride(controlType)

                // A drawable takes precedence over a source; the require above keeps both from
                // being supplied together.
                if (drawable != null) {
                    setIcon(drawable)
                } else if (source != null) {
                    setIcon(source, loadImmediately, imageProcessor)
                } else {
                    // Passing null keeps the no-icon case explicit rather than relying on the
                    // view's initial state.
                    setIcon(null)
                }

                // Tinting follows loadImmediately on every path. A drawable icon gets the default
                // false, so it is only tinted if a caller sets loadImmediately to true.
                setShouldTintIcon(loadImmediately)
                // The view takes a disabled flag, so enabled is inverted here.
                setDisabled(!enabled)

                // The listener wraps the onClick captured here. Update replaces it so that a new
                // lambda from a later composition is the one invoked.
                setOnClickListener { onClick() }
            }
        },
        update = {
            it.setType(buttonType)

            it.setText(text)
            it.setTextColorOverride(contentColor?.toArgb())
            it.setToneColorOverride(backgroundColor?.toArgb())
            it.setPriority(priority)
            it.setTone(tone)
            it.setThemeOverride(theme)
            it.setOrientation(orientation)
            it.setControlTypeOverride(controlType)

            if (drawable != null) {
                it.setIcon(drawable)
            } else if (source != null) {
                // Runs on every recomposition, so the icon load is requested again each time, even
                // if source is unchanged.
                it.setIcon(source, loadImmediately, imageProcessor)
            } else {
                // Clears an icon left over from an earlier composition when both drawable and
                // source are now null.
                it.setIcon(null)
            }

            it.setShouldTintIcon(loadImmediately)
            it.setDisabled(!enabled)

            it.setOnClickListener { onClick() }
        },
    )
}
