/*
 * Binds one nullable string to a text view, setting both its text and its visibility, in a layout
 * whose list and see-more view carry no expressions. setText stores the string, sets bit 0x1 and
 * requests a rebind; executeBindings later takes and clears the mask under the lock and, when bit
 * 0x1 or the invalidate-all bit 0x2 is set, writes the text and shows or hides the view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class OptionsBinding extends TextListBindingBase {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 and 3 are plain views located by id; slot 1, the bound text view, and slot 0,
        // the root, come from their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rv_options, 2);
        sViewsWithIds.put(R.id.tv_see_more_less, 3);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // Governs whether any field data will not be re-bound.
    public long dirtyFlags = -1L;

    public OptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public OptionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clear the tags used to locate the root and text view now that fields hold both.
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assign rather than OR so the initial -1 is replaced by invalidate-all alone,
                // which the 0x3 mask still covers.
                dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Other ids return false; a non-String object for id 29 throws ClassCastException at the
        // cast.
        if (29 == variableId) {

            setText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(String Text) {
        // executeBindings reads the field, not this argument, so several calls before one pass
        // bind only the last string.
        this.text = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String text = this.text;
        boolean textJavaLangObjectNull = false;

        int textJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // Example: setText(null) leaves mask 0x1, so the view gets null text and GONE; setText("")
        // counts as non-null and shows an empty, VISIBLE view.
        if ((dirtyFlags & 0x3L) != 0) {

                textJavaLangObjectNull = (text == null);
            if((dirtyFlags & 0x3L) != 0) {
                if(textJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

                // the text view is hidden while there is no text
            textJavaLangObjectNullViewGONEViewVISIBLE = ((textJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // Text and visibility are written together under the same mask, so they cannot drift
        // apart.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
            this.textView.setVisibility(textJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): text != null
        flag 3 (0x8L): text == null
        flag mapping end*/
}
