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
 * Base for the mError dialog: an action button, four texts, and the mLoading, mError and mHandler
 * variables.
 */
public abstract class ErrorDialogBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout loadingContainer;
    // Buttons
    @NonNull
    public final MaterialButton actionButton;
    // TextViews
    @NonNull
    public final MaterialTextView callNumberText;
    @NonNull
    public final MaterialTextView secondaryActionText;
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView messageText;
    // variables
    @Nullable
    public Boolean mLoading;
    @Nullable
    public ApiError mError;
    @Nullable
    public ErrorViewModel mHandler;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public ErrorDialogBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        MaterialButton actionButton, 
                        ConstraintLayout loadingContainer, 
                        MaterialTextView callNumberText, 
                        MaterialTextView secondaryActionText, 
                        MaterialTextView titleText, 
                        MaterialTextView messageText
                        ){
            // actionButton comes first in the signature though it is declared after loadingContainer. The
            // four texts follow in field order.
            super(bindingComponent, root, localFieldCount);

        this.actionButton = actionButton;
        this.loadingContainer = loadingContainer;
        this.callNumberText = callNumberText;
        this.secondaryActionText = secondaryActionText;
        this.titleText = titleText;
        this.messageText = messageText;
    }

    /**
     * mLoading is a boxed Boolean and may be null.
     */
    public abstract void setLoading(@Nullable Boolean mLoading);
    public abstract void setError(@Nullable ApiError mError);
    public abstract void setHandler(@Nullable ErrorViewModel mHandler);
}
