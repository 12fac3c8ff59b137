/*
 * Abstract data binding for a language assistance screen: a header, title, subtitle and footer
 * texts, close and search icons, a language list in a scroll view with an empty-state text, two
 * call buttons and three constraint layouts. It holds final view references plus a public view
 * model field. It declares no abstract setters, so the model is assigned directly and nothing in
 * this class reacts to it.
 */
package com.health.mychart.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LanguageAssistanceBinding extends ViewDataBinding {

    /**
     * Not final and not set by the constructor, so it is null until assigned.
     */
    public com.health.app.ui.languageassistance.LanguageAssistanceViewModel viewModel;

    public final androidx.appcompat.widget.AppCompatImageView ivClose;

    public final androidx.appcompat.widget.AppCompatImageView closeIcon;

    public final com.google.android.material.textview.MaterialTextView emptyText;

    public final com.google.android.material.textview.MaterialTextView footerText;

    /**
     * The only text view typed as a plain TextView rather than MaterialTextView, so its field and
     * parameter types must change together.
     */
    public final TextView headerText;

    public final androidx.appcompat.widget.AppCompatImageView searchIcon;

    public final com.google.android.material.textview.MaterialTextView subtitleText;

    public final androidx.recyclerview.widget.RecyclerView rvLanguages;

    public final androidx.core.widget.NestedScrollView scrollView;

    public final androidx.constraintlayout.widget.ConstraintLayout firstLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout secondLayout;

    public final androidx.constraintlayout.widget.ConstraintLayout thirdLayout;

    public final com.google.android.material.button.MaterialButton btnAssistanceCall;

    public final View divider;

    public final com.google.android.material.button.MaterialButton btnHelplineCall;

    public final com.google.android.material.textview.MaterialTextView titleText;


    /**
     * The parameter order differs from the field order: buttons, three layouts, header, ivClose,
     * title, closeIcon, searchIcon, empty text, list, scroll view, subtitle, footer, divider. The
     * two buttons, the three layouts, the three image views and the MaterialTextView texts each
     * share a type, so a swap among them compiles.
     */
    public LanguageAssistanceBinding(Object bindingComponent, View root, int localFieldCount, com.google.android.material.button.MaterialButton btnAssistanceCall, com.google.android.material.button.MaterialButton btnHelplineCall, androidx.constraintlayout.widget.ConstraintLayout firstLayout, androidx.constraintlayout.widget.ConstraintLayout secondLayout, androidx.constraintlayout.widget.ConstraintLayout thirdLayout, TextView headerText, androidx.appcompat.widget.AppCompatImageView ivClose, com.google.android.material.textview.MaterialTextView titleText, androidx.appcompat.widget.AppCompatImageView closeIcon, androidx.appcompat.widget.AppCompatImageView searchIcon, com.google.android.material.textview.MaterialTextView emptyText, androidx.recyclerview.widget.RecyclerView rvLanguages, androidx.core.widget.NestedScrollView scrollView, com.google.android.material.textview.MaterialTextView subtitleText, com.google.android.material.textview.MaterialTextView footerText, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.ivClose = ivClose;
        this.closeIcon = closeIcon;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.searchIcon = searchIcon;
        this.subtitleText = subtitleText;
        this.rvLanguages = rvLanguages;
        this.scrollView = scrollView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.btnAssistanceCall = btnAssistanceCall;
        this.divider = divider;
        this.btnHelplineCall = btnHelplineCall;
        this.titleText = titleText;
    }

}
