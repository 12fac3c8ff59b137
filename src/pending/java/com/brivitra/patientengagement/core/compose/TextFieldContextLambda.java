/*
 * Builds the text field's view on demand. The constructor freezes fifteen values, including the
 * AutofillManager, and invoke passes them plus its single Context argument to
 * MyChartTextFieldKt.createTextFieldView, returning the result. Unlike the two restart wrappers,
 * it takes one argument rather than two and carries no modifier and no changed, changed1 or
 * defaults ints. The same instance can be invoked with different contexts, and each call reuses
 * the same captured values.
 */
package com.brivitra.patientengagement.core.compose;

import android.content.Context;
import android.text.method.TransformationMethod;
import android.view.autofill.AutofillManager;

import androidx.compose.ui.text.input.s;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.a;

/**
 * Creates the text field's view from a context with the captured arguments.
 */
public final class TextFieldContextLambda implements Function1 {

    public final Integer maxLength;
    public final String value;
    public final String label;
    public final String placeholder;
    public final Boolean singleLine;
    public final boolean enabled;
    public final Integer maxLines;
    public final List supportingText;
    public final boolean hasDoneAction;
    public final a onDone;
    public final TransformationMethod transformationMethod;
    public final s keyboardOptions;
    public final Validator validator;
    public final Function1 onValueChange;
    /**
     * autofillManager is captured once at construction, so every view requested through this
     * instance receives that same object whatever Context invoke is given.
     */
    public final AutofillManager autofillManager;

    public TextFieldContextLambda(Integer maxLength, String value, String label, String placeholder, Boolean singleLine, boolean enabled,
                                  Integer maxLines, List supportingText, boolean hasDoneAction, a onDone, TransformationMethod transformationMethod,
                                  s keyboardOptions, Validator validator, Function1 onValueChange, AutofillManager autofillManager) {
        this.maxLength = maxLength;
        this.value = value;
        this.label = label;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.enabled = enabled;
        this.maxLines = maxLines;
        this.supportingText = supportingText;
        this.hasDoneAction = hasDoneAction;
        this.onDone = onDone;
        this.transformationMethod = transformationMethod;
        this.keyboardOptions = keyboardOptions;
        this.validator = validator;
        this.onValueChange = onValueChange;
        this.autofillManager = autofillManager;
    }

    /**
     * The context argument is cast to android.content.Context, so any other object type throws
     * ClassCastException. The captured fields are passed in the constructor's parameter order,
     * with the Context appended last, and that order must line up with createTextFieldView's
     * parameters.
     */
    @Override
    public final Object invoke(Object context) {
        return MyChartTextFieldKt.createTextFieldView(this.maxLength, this.value, this.label, this.placeholder, this.singleLine, this.enabled, this.maxLines, this.supportingText, this.hasDoneAction, this.onDone, this.transformationMethod, this.keyboardOptions, this.validator, this.onValueChange, this.autofillManager, (Context) context);
    }
}
