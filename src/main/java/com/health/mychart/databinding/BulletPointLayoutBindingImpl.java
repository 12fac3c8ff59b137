/*
 * Binds one String title to the label text view of a bullet-point layout through a dirty-bit
 * scheme. setVariable or setTitle stores the title, sets bit 1 and asks for a rebind.
 * executeBindings then reads and clears the bits under the object lock and pushes the title to the
 * label. invalidateAll sets bit 2, so the first pass binds even if no title was ever given.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class BulletPointLayoutBindingImpl extends BulletPointLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    public static final SparseIntArray includedViewIds;
    public final ConstraintLayout bulletContainer;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        includedViewIds = sparseIntArray;
        // The bullet image takes slot 2 of the mapped array; slot 0 (the root) and slot 1 (the
        // label) have no id entry here.
        sparseIntArray.put( R.id.iv_bullet, 2 );
    }

    public BulletPointLayoutBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot) {
        // 3 is the number of mapped views, matching objects[0] to objects[2] in the next
        // constructor.
        this( dataBindingComponent, viewRoot, ViewDataBinding.mapBindings( dataBindingComponent, viewRoot, 3, includedLayouts, includedViewIds ) );
    }

    public BulletPointLayoutBindingImpl(DataBindingComponent dataBindingComponent, View viewRoot, Object[] objects) {
        // The 0 is the observed-field count: nothing is observed, which is why onFieldChange
        // always returns false.
        super( dataBindingComponent, viewRoot, 0, (AppCompatImageView) objects[2], (MaterialTextView) objects[1] );
        // Starts with every bit set, but invalidateAll below replaces this with 2.
        this.dirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) objects[0];
        this.bulletContainer = constraintLayout;
        constraintLayout.setTag( null );
        this.label.setTag( null );
        setRootTag( viewRoot );
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 48 returns false, so the caller knows this layout has no such
        // variable.
        if (48 != variableId) {
            return false;
        }
        // A non-String value fails this cast with a ClassCastException.
        setTitle( (String) variable );
        return true;
    }

    @Override // com.health.mychart.databinding.BulletPointLayoutBinding
    public void setTitle(String text) {
        this.title = text;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged( 48 );
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Read and clear under the lock so a setTitle arriving mid-bind sets a fresh bit and
            // schedules another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = this.title;
        // Mask 3 covers bit 1 (title set) and bit 2 (invalidateAll); for example, after setTitle
        // alone the flags are 1, 1 & 3 is nonzero, and the label gets the text, even when it is
        // null.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText( this.label, str );
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, but bit 2 alone still makes executeBindings write the
            // current title.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
