/*
 * Holds one set of arguments for the secure text field call and replays it. The constructor stores
 * all fifteen values in final fields. invoke forwards them in a fixed order, followed by its own
 * two arguments, to MyChartSecureTextFieldKt.restartMyChartSecureTextField and returns that call's
 * result. Because the fields are final and the constructor only assigns them, every invoke on one
 * instance hands over the same references. Any state inside the list or the callbacks is therefore
 * shared between calls, not copied.
 */
package com.brivitra.patientengagement.core.compose;

import androidx.compose.runtime.m;
import androidx.compose.ui.i;
import androidx.compose.ui.text.input.s;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.a;

/**
 * Recomposes the secure text field with the captured arguments.
 */
public final class SecureTextFieldLambda implements Function2 {

    public final Integer maxLength;
    public final String value;
    public final String label;
    public final Function1 onValueChange;
    public final String placeholder;
    public final int imeAction;
    public final List supportingText;
    public final Validator validator;
    public final s keyboardOptions;
    public final boolean hasDoneAction;
    public final a onDone;
    public final i modifier;
    /**
     * changed, changed1 and defaults are plain ints stored as given and passed back unchanged at
     * the end of the forwarded arguments; nothing here reads or alters them.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public SecureTextFieldLambda(Integer maxLength, String value, String label, Function1 onValueChange, String placeholder, int imeAction,
                                 List supportingText, Validator validator, s keyboardOptions, boolean hasDoneAction, a onDone,
                                 i modifier, int changed, int changed1, int defaults) {
        this.maxLength = maxLength;
        this.value = value;
        this.label = label;
        this.onValueChange = onValueChange;
        this.placeholder = placeholder;
        this.imeAction = imeAction;
        this.supportingText = supportingText;
        this.validator = validator;
        this.keyboardOptions = keyboardOptions;
        this.hasDoneAction = hasDoneAction;
        this.onDone = onDone;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    /**
     * The argument order must match restartMyChartSecureTextField's parameter order. value, label
     * and placeholder are all Strings, and the three trailing ints share a type, so swapping two
     * of them still compiles but sends the wrong value. composer is cast to m and flags to
     * Integer; a flags object of another boxed type such as Long throws ClassCastException before
     * the call runs.
     */
    @Override
    public final Object invoke(Object composer, Object flags) {
        return MyChartSecureTextFieldKt.restartMyChartSecureTextField(this.maxLength, this.value, this.label, this.onValueChange, this.placeholder, this.imeAction, this.supportingText, this.validator, this.keyboardOptions, this.hasDoneAction, this.onDone, this.modifier, this.changed, this.changed1, this.defaults, (m) composer, (Integer) flags);
    }
}
