/*
 * Combines both image forms in one button call. The constructor captures nineteen values,
 * including a Drawable image and an IImageDataSource with its tintImage flag and IImageProcessor.
 * invoke forwards them with its composer and flags arguments to
 * ComposableCoreButtonKt.restartDrawableImageSourceCoreButton and returns that result. The field
 * list is the image-source variant's with image inserted between orientation and imageDataSource,
 * so the Drawable precedes the data source in the call. Both image references are held as given
 * and may each be null; this class does not choose between them.
 */
package com.brivitra.patientengagement.core.compose.button;

import android.graphics.drawable.Drawable;

import androidx.compose.runtime.m;
import androidx.compose.ui.graphics.t1;
import androidx.compose.ui.i;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.ControlType;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import kotlin.jvm.functions.Function2;

/**
 * Recomposes the core button with a drawable and an image data source using the captured arguments.
 */
public final class ImageDataCoreButtonComposable implements Function2 {

    public final kotlin.jvm.functions.a onClick;
    public final i modifier;
    public final CoreButton.ButtonType buttonType;
    public final ControlType controlType;
    public final boolean enabled;
    public final String text;
    public final t1 backgroundColor;
    public final t1 borderColor;
    public final ButtonPriority priority;
    public final ButtonTone tone;
    public final IPETheme theme;
    public final ButtonOrientation orientation;
    /**
     * image and imageDataSource have different types, so the compiler catches a swap between them,
     * unlike a swap between backgroundColor and borderColor or among the three trailing ints.
     */
    public final Drawable image;
    public final IImageDataSource imageDataSource;
    public final boolean tintImage;
    public final ImageLoaderImageView.IImageProcessor imageProcessor;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public ImageDataCoreButtonComposable(kotlin.jvm.functions.a onClick, i modifier, CoreButton.ButtonType buttonType, ControlType controlType, boolean enabled,
                                         String text, t1 backgroundColor, t1 borderColor, ButtonPriority priority, ButtonTone tone,
                                         IPETheme theme, ButtonOrientation orientation, Drawable image, IImageDataSource imageDataSource,
                                         boolean tintImage, ImageLoaderImageView.IImageProcessor imageProcessor, int changed, int changed1, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.buttonType = buttonType;
        this.controlType = controlType;
        this.enabled = enabled;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.priority = priority;
        this.tone = tone;
        this.theme = theme;
        this.orientation = orientation;
        this.image = image;
        this.imageDataSource = imageDataSource;
        this.tintImage = tintImage;
        this.imageProcessor = imageProcessor;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The casts of composer to m and flags to Integer happen while the argument list is built. A
     * wrong-typed flags object therefore throws ClassCastException, and
     * restartDrawableImageSourceCoreButton is not called at all. The call's return value is passed
     * straight back to the caller of invoke.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return ComposableCoreButtonKt.restartDrawableImageSourceCoreButton(this.onClick, this.modifier, this.buttonType, this.controlType, this.enabled, this.text, this.backgroundColor, this.borderColor, this.priority, this.tone, this.theme, this.orientation, this.image, this.imageDataSource, this.tintImage, this.imageProcessor, this.changed, this.changed1, this.defaults, (m) composer,
                (Integer) flags);
    }
}
