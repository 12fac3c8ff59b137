/*
 * Freezes the fourteen arguments of the core button call and replays them. invoke forwards every
 * field, followed by its own two arguments, to ComposableCoreButtonKt.restartCoreButton and
 * returns that result. It is the plainest of the four button wrappers in this package, with no
 * image, drawable or controlType. Fields are final and set only in the constructor, so repeated
 * invokes pass identical references.
 */
package com.brivitra.patientengagement.core.compose.button;

import androidx.compose.runtime.m;
import androidx.compose.ui.graphics.t1;
import androidx.compose.ui.i;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.ButtonOrientation;
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import kotlin.jvm.functions.Function2;

/**
 * Recomposes the core button with the captured arguments.
 */
public final class CoreButtonComposable implements Function2 {

    public final kotlin.jvm.functions.a onClick;
    public final i modifier;
    public final CoreButton.ButtonType buttonType;
    public final boolean enabled;
    public final String text;
    /**
     * backgroundColor and borderColor share one type, so swapping them in the constructor call or
     * in invoke compiles but hands each value to the other's parameter.
     */
    public final t1 backgroundColor;
    public final t1 borderColor;
    public final ButtonPriority priority;
    public final ButtonTone tone;
    public final IPETheme theme;
    public final ButtonOrientation orientation;
    /**
     * changed, changed1 and defaults are stored as received and appended, in that order, right
     * after orientation in the forwarded call.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public CoreButtonComposable(kotlin.jvm.functions.a onClick, i modifier, CoreButton.ButtonType buttonType, boolean enabled, String text,
                                t1 backgroundColor, t1 borderColor, ButtonPriority priority, ButtonTone tone, IPETheme theme,
                                ButtonOrientation orientation, int changed, int changed1, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.buttonType = buttonType;
        this.enabled = enabled;
        this.text = text;
        this.backgroundColor = backgroundColor;
        this.borderColor = borderColor;
        this.priority = priority;
        this.tone = tone;
        this.theme = theme;
        this.orientation = orientation;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * composer is cast to m and flags to Integer before restartCoreButton runs. A non-Integer
     * flags object raises ClassCastException, and the restart method's result is returned
     * untouched.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return ComposableCoreButtonKt.restartCoreButton(this.onClick, this.modifier, this.buttonType, this.enabled, this.text, this.backgroundColor, this.borderColor, this.priority, this.tone, this.theme, this.orientation, this.changed, this.changed1, this.defaults, (m) composer, (Integer) flags);
    }
}
