/*
 * Binds one Faq to an expandable row. A caller passes the Faq to setFaq, or to setVariable with id
 * 40; this sets bit 0x1 of dirtyFlags and requests a rebind. executeBindings later reads the Faq's
 * body list, expanded flag and title and writes them to the icon and the two text views.
 * dirtyFlags is the shared state and is guarded by synchronizing on the instance. invalidateAll
 * sets bit 0x2, and the constructor calls it, so the first pass writes every view even if no Faq
 * is set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.virtualvisitpromotion.Faq;
import com.health.app.ui.providerdetails.ProviderDetailsBindings;
import com.health.ddmfv.ui.virtualvisits.VirtualVisitBindings;

import java.util.List;

import org.welmevel.mychart.R;

public class FaqItemBindingImpl extends RowVirtualVisitFaqsBinding {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is found by view id rather than by a binding tag. It is passed to the super
        // constructor as the last View argument.
        sViewsWithIds.put(R.id.view_about_detail_divider, 4);
    }

    /**
     * Starts at -1, so every bit is set and hasPendingBindings reports true before any pass. Bit
     * 0x1 marks a new Faq and bit 0x2 marks invalidateAll.
     */
    public long dirtyFlags = -1L;

    public FaqItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots, matching the highest index, 4, used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public FaqItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices 3 and 1 are both MaterialTextView, so swapping them still compiles but exchanges
        // the two text views.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[1], (View) bindings[4]);
        this.rootLayout.setTag(null);
        this.expandIcon.setTag(null);
        this.questionText.setTag(null);
        this.answerText.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Sets dirtyFlags to 2 and requests a rebind, so the views are filled even if setFaq is
        // never called.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, which drops any pending 0x1 bit. This is harmless because 2
            // alone passes the 0x3 mask in executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change notification never marks this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 40 is the faq variable id. Any other id returns false, telling the caller this layout
        // has no such variable. A value that is not a Faq throws ClassCastException.
        if (40 == variableId) {
            setFaq((Faq) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setFaq(@Nullable Faq faq) {
        this.faq = faq;
        synchronized (this) {
            // Example: from 0, dirtyFlags becomes 1, and 1 & 0x3 is nonzero, so the next pass
            // rebinds.
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners on the binding that property 40 changed, before scheduling the
        // rebind.
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots the flags and clears the field in one locked step, so a setFaq during the pass
        // leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int questionVisibility = 0;
        String answer = null;
        Faq faq = this.faq;
        boolean expand = false;
        List<String> answerStringList = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // A null Faq leaves the body list and title null and expand false.
            if (faq != null) {
                // read faq.accordionBody
                answerStringList = faq.getAccordionBody();
                // read faq.expanded
                expand = faq.getExpanded();
                // read faq.accordionTitle
                answer = faq.getAccordionTitle();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (expand) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }

            // read faq.expanded ? View.VISIBLE : View.GONE
            questionVisibility = ((expand) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The expand icon and questionText's visibility both follow the expanded flag.
            // questionText receives the joined body list, and answerText receives the accordion
            // title.
            ProviderDetailsBindings.setExpandIcon(this.expandIcon, expand);
            this.questionText.setVisibility(questionVisibility);
            VirtualVisitBindings.bindTextJoined(this.questionText, answerStringList);
            TextViewBindingAdapter.setText(this.answerText, answer);
        }
    }
}
