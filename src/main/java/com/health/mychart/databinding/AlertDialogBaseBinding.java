/*
 * Abstract data binding for an alert dialog with a title, a message, a positive action text and a
 * check box. It keeps the view references and the bound alert model, and leaves setAlert to a
 * subclass such as AlertDialogBinding, which rebinds the views from the model.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AlertDialogBaseBinding extends ViewDataBinding {

    public final com.google.android.material.textview.MaterialTextView btnPositive;

    public final androidx.appcompat.widget.AppCompatCheckBox checkBox;

    public final com.google.android.material.textview.MaterialTextView messageText;

    public final com.google.android.material.textview.MaterialTextView titleText;
    // variables
    public com.health.ddmfv.customview.alert.AlertModel mAlert;


    /**
     * Three of the four views share MaterialTextView, so a swap still compiles; callers must keep
     * the order positive button, check box, message, title.
     */
    public AlertDialogBaseBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.textview.MaterialTextView btnPositive, androidx.appcompat.widget.AppCompatCheckBox checkBox, com.google.android.material.textview.MaterialTextView messageText, com.google.android.material.textview.MaterialTextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.btnPositive = btnPositive;
        this.checkBox = checkBox;
        this.messageText = messageText;
        this.titleText = titleText;
    }

    /**
     * The shown implementation accepts null, then hides the title view and binds null texts.
     */
    public abstract void setAlert(com.health.ddmfv.customview.alert.AlertModel Alert);

}
