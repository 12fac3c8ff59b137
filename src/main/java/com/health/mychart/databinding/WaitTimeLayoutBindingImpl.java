/*
 * Binds a WaitTimeModel and a visible flag to a layout with an icon and a label. Each setter
 * stores its value, sets its own bit in mDirtyFlags under a lock, notifies listeners and requests
 * a rebind. executeBindings then takes and clears the bits and, if any bit is set, passes the
 * model's wait time type and the flag to WaitTimeLabelUtils for the icon, and the whole model and
 * flag for the label style. The constructor ends with invalidateAll, so one pass runs while both
 * values are still null.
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

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeLabelUtils;
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel;
import com.health.ddmfv.enums.WaitTimeType;

public class WaitTimeLayoutBindingImpl extends WaitTimeLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    // Bit 0: visible changed, bit 1: waitTime changed, bit 2: full rebind requested
    public long mDirtyFlags = -1L;

    public WaitTimeLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View rootView) {
        // Three slots, matching indexes 0 to 2 read by the other constructor. No view is looked up
        // by id, since sViewsWithIds is null.
        this(bindingComponent, rootView, mapBindings(bindingComponent, rootView, 3, sIncludes, sViewsWithIds));
    }

    public WaitTimeLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0
            , (ConstraintLayout) objects[0]
            , (AppCompatImageView) objects[1]
            , (MaterialTextView) objects[2]
        );
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with bit 2. executeBindings tests 0x7, so this bit alone makes
            // both helpers run.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 33 and 75 must equal the ids each setter passes to notifyPropertyChanged. A value of the
        // wrong type throws ClassCastException at the cast, while an unknown id just returns
        // false.
        if (33 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (75 == variableId) {
            setWaitTime((WaitTimeModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setWaitTime(@Nullable WaitTimeModel waitTime) {
        this.mWaitTime = waitTime;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = this.mVisible;
        WaitTimeModel waitTime = this.mWaitTime;
        WaitTimeType waitTimeWaitTimeType = null;

        // Any of the three bits re-applies both the icon and the text; for example, flags 0x1 from
        // setVisible alone still refresh the label style. With waitTime null, the icon helper gets
        // a null type.
        if ((dirtyFlags & 0x7L) != 0) {
            waitTimeWaitTimeType = waitTime != null ? waitTime.getWaitTimeType() : null;
            WaitTimeLabelUtils.applyIcon(this.iconView, waitTimeWaitTimeType, visible);
            WaitTimeLabelUtils.applyTextStyle(labelText, waitTime, visible);
        }
    }
}
