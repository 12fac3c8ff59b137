/*
 * Holds the views of one FAQ row (a root layout, an icon, a question text, an answer text and a
 * divider) and a nullable Faq. getFaq returns whatever the protected faq field holds, and setFaq
 * is abstract, so the subclass must write that field for getFaq to see the value.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.virtualvisitpromotion.Faq;

/**
 * Base binding of row_virtual_visit_faqs: one expandable question of the virtual visit FAQ.
 */
public abstract class RowVirtualVisitFaqsBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AppCompatImageView expandIcon;
    @NonNull
    public final MaterialTextView questionText;
    @NonNull
    public final MaterialTextView answerText;
    @NonNull
    public final View viewAboutDetailDivider;
    @Nullable
    protected Faq faq;

    /**
     * Views are assigned by position, and questionText and answerText share a type, so swapping
     * those two arguments still compiles but binds each field to the other view.
     */
    protected RowVirtualVisitFaqsBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, AppCompatImageView expandIcon, MaterialTextView questionText,
            MaterialTextView answerText, View viewAboutDetailDivider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.expandIcon = expandIcon;
        this.questionText = questionText;
        this.answerText = answerText;
        this.viewAboutDetailDivider = viewAboutDetailDivider;
    }

    public abstract void setFaq(@Nullable Faq faq);

    @Nullable
    public Faq getFaq() {
        return faq;
    }
}
