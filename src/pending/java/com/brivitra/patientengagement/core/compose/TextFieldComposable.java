/*
 * Captures the eighteen arguments of the text field call in final fields. When invoked with two
 * more arguments, it forwards all of them to MyChartTextFieldKt.restartMyChartTextField and
 * returns whatever that call returns. The constructor is the only place the fields are set, so one
 * instance replays the same modifier, value, callbacks and ints on every invoke. Compared with the
 * secure variant, it adds singleLine, transformationMethod, maxLines and enabled, drops imeAction,
 * and puts modifier first rather than after onDone.
 */
package com.brivitra.patientengagement.core.compose;

import android.text.method.TransformationMethod;

import androidx.compose.runtime.m;
import androidx.compose.ui.i;
import androidx.compose.ui.text.input.s;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.a;

/**
 * Recomposes the text field with the captured arguments.
 */
public final class TextFieldComposable implements Function2 {

    public final i modifier;
    public final Integer maxLength;
    public final String value;
    public final String label;
    public final Function1 onValueChange;
    public final String placeholder;
    /**
     * singleLine and maxLines are boxed, so they may be null and are handed on as null without any
     * unboxing here; enabled is a primitive and cannot be null.
     */
    public final Boolean singleLine;
    public final TransformationMethod transformationMethod;
    public final Integer maxLines;
    public final boolean enabled;
    public final List supportingText;
    public final Validator validator;
    public final s keyboardOptions;
    public final boolean hasDoneAction;
    public final a onDone;
    public final int changed;
    public final int changed1;
    public final int defaults;

    public TextFieldComposable(i modifier, Integer maxLength, String value, String label, Function1 onValueChange,
                               String placeholder, Boolean singleLine, TransformationMethod transformationMethod, Integer maxLines, boolean enabled,
                               List supportingText, Validator validator, s keyboardOptions, boolean hasDoneAction,
                               a onDone, int changed, int changed1, int defaults) {
        this.modifier = modifier;
        this.maxLength = maxLength;
        this.value = value;
        this.label = label;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.transformationMethod = transformationMethod;
        this.maxLines = maxLines;
        this.enabled = enabled;
        this.supportingText = supportingText;
        this.validator = validator;
        this.keyboardOptions = keyboardOptions;
        this.hasDoneAction = hasDoneAction;
        this.onDone = onDone;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * Arguments go out in the constructor's parameter order, which has to match
     * restartMyChartTextField. The two boxed Integers maxLength and maxLines, the three Strings,
     * and the three trailing ints can each be swapped without a compile error. Casting composer to
     * m and flags to Integer throws ClassCastException on other types, while a null flags passes
     * the cast.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return MyChartTextFieldKt.restartMyChartTextField(this.modifier, this.maxLength, this.value, this.label, this.onValueChange, this.placeholder, this.singleLine, this.transformationMethod, this.maxLines, this.enabled, this.supportingText, this.validator, this.keyboardOptions, this.hasDoneAction, this.onDone, this.changed, this.changed1, this.defaults, (m) composer, (Integer) flags);
    }
}
