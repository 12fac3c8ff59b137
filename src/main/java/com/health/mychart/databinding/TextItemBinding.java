/*
 * Binds a single text item, writing a nullable String into its MaterialTextView through
 * TextViewBindingAdapter.setText. The String arrives through setText or through setVariable with
 * id 26. setText stores the value, raises bit 0x1 and requests a rebind. executeBindings takes and
 * clears the flags, then writes the current text if the text bit or the initial bit is set.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class TextItemBinding extends SingleTextBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id; the constructor reads the container from slot 0 and the text view
     * from slot 1.
     */
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    // views
    @NonNull
    public final ConstraintLayout container;

    public TextItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 slots, indices 0 and 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public TextItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.google.android.material.textview.MaterialTextView) bindings[1]
        );
        this.textView.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 26 sets the text; other ids return false.
        if (26 == variableId) {
            setText((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized (this) {
            // Bit 0x1 marks a text change. executeBindings() writes the text when this bit or the initial bit
            // 0x2 is set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are taken and cleared under the lock, so a setText() from another thread during
        // this pass leaves its own bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // Example: after setText("Hi") the snapshot is 0x1, and 0x1 & 0x3 is 1, so the text view
        // gets "Hi"; a later pass with no new setText sees 0 and writes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            // A null text is handed to the adapter as it is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero means a setText() or the initial bit is still waiting for a pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 forces the first executeBindings() call to write the current text.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
