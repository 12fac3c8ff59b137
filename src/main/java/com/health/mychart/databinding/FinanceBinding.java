/*
 * Holds the view references of a finance row: top, middle and bottom layouts, an icon, a title, a
 * specialty text, a divider and a web link view. It also holds a public Finance field. A subclass
 * supplies the views and does the actual binding.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.finance.Finance;

public abstract class FinanceBinding extends ViewDataBinding {

    public final ConstraintLayout topLayout;

    public final ConstraintLayout middleLayout;

    public final ConstraintLayout bottomLayout;

    public final AppCompatImageView iconView;

    public final MaterialTextView titleText;

    public final SpecialtyTextView specialtyText;

    public final View divider;

    public final WebLinkView webLinkView;

    public Finance finance;

    /**
     * The three ConstraintLayout parameters share a type, so only their argument order decides
     * which field gets which layout.
     */
    public FinanceBinding(Object bindingComponent, View view, int id, ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout, AppCompatImageView iconView, MaterialTextView titleText, SpecialtyTextView specialtyText, View divider, WebLinkView webLinkView) {

        super(bindingComponent, view, id);

        this.topLayout = topLayout;
        this.middleLayout = middleLayout;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.titleText = titleText;
        this.specialtyText = specialtyText;
        this.divider = divider;
        this.webLinkView = webLinkView;
    }
}
