package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.app.base.ErrorViewModel;
import com.health.ddmfv.model.common.ApiError;

/**
 * Base for the error dialog: an action button, four texts, and the loading, error and handler
 * variables.
 */
public abstract class ErrorDialogBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout container;
    // Buttons
    @NonNull
    public final MaterialButton actionButton;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView messageText;
    @NonNull
    public final MaterialTextView positiveText;
    @NonNull
    public final MaterialTextView negativeText;
    // variables
    @Nullable
    public Boolean loading;
    @Nullable
    public ApiError error;
    @Nullable
    public ErrorViewModel handler;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public ErrorDialogBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        MaterialButton actionButton, 
                        ConstraintLayout container, 
                        MaterialTextView titleText, 
                        MaterialTextView messageText, 
                        MaterialTextView positiveText, 
                        MaterialTextView negativeText
                        ){
            // actionButton comes first in the signature though it is declared after container. The
            // four texts follow in field order.
            super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.container = container;
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
    }

    /**
     * loading is a boxed Boolean and may be null.
     */
    public abstract void setLoading(@Nullable Boolean loading);
    public abstract void setError(@Nullable ApiError error);
    public abstract void setHandler(@Nullable ErrorViewModel handler);
}
