/*
 * Binds one step row of a stepper, sending a title string and a subtitle string to two text views.
 * setTitle sets bit 1, setSubtitle sets bit 2 and invalidateAll sets bit 4. executeBindings
 * snapshots and clears the bits under the lock. It then writes the title when mask 5 is hit and
 * the subtitle when mask 6 is hit, so each text is set only when its own value changed or a full
 * rebind is pending.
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

public class StepperItemBinding extends RowVirtualVisitStepsBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;
   public final MaterialTextView labelView;

   static {
      // Slots 3 to 6 are views found by id and passed to the base. Slot 0 is the root, and slots 1
      // and 2 are the tagged title and subtitle views.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.cl_stepper_container, 3);
      sViewsWithIds.put(R.id.img_icon, 4);
      sViewsWithIds.put(R.id.topView, 5);
      sViewsWithIds.put(R.id.bottomView, 6);
   }

   public StepperItemBinding(DataBindingComponent bindingComponent, View root) {
      // 7 is the slot count, one past the highest index mapped above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
   }

   public StepperItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (View)bindings[6], (ConstraintLayout)bindings[3], (AppCompatImageView)bindings[4], (View)bindings[5], (MaterialTextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.labelView = (MaterialTextView)bindings[1];
      this.labelView.setTag(null);
      this.label.setTag(null);
      this.setRootTag(root);
      // Leaves only bit 4, which both masks in executeBindings include, so the first pass writes
      // both texts.
      this.invalidateAll();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }

      return true;
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so field changes never mark anything dirty.
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      String titleValue = this.mTitle;
      String subtitleValue = this.mSubtitle;
      long subtitleDirty = dirtyFlags & 6L;
      if ((dirtyFlags & 5L) != 0L) {
         // Example: only setSubtitle gives dirty 2. Then 2 & 5 is 0, so labelView keeps its title,
         // while 2 & 6 is 2, so label gets the new subtitle.
         TextViewBindingAdapter.setText(this.labelView, titleValue);
      }

      if (subtitleDirty != 0L) {
         TextViewBindingAdapter.setText(this.label, subtitleValue);
      }

   }

   @Override
   public void setSubtitle(String value) {
      this.mSubtitle = value;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(70);
      super.requestRebind();
   }

   @Override
   public void setTitle(String value) {
      this.mTitle = value;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(15);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 15 is the title id and 70 is the subtitle id. Any other id returns false.
      if (15 == variableId) {
         this.setTitle((String)variable);
      } else {
         if (70 != variableId) {
            return false;
         }

         this.setSubtitle((String)variable);
      }

      return true;
   }
}
