/*
 * Binds the urgent care learn-more screen, where the items LiveData of a view model feeds the
 * steps RecyclerView through CareVisitBindingAdapters.bindOptionsList. Setting the view model, or
 * a change in the observed LiveData, sets a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then reads and clears the bits under the object lock, re-registers the observer
 * on the current LiveData and pushes its value to the list. Bit 1 is the LiveData, bit 2 the view
 * model and bit 4 a full invalidation.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.carevisitoverlay.CareVisitBindingAdapters;
import com.health.ddmfv.ui.urgentcarelearnmore.UrgentCareLearnMoreViewModel;

import org.welmevel.mychart.R;

import java.util.ArrayList;

public class FragmentUrgentCareLearnMoreBindingImpl extends FragmentUrgentCareLearnMoreBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      // Maps each view id to its slot in the bindings array. Slot 0 is the root and slot 1 is the
      // steps list; both carry binding tags instead of ids here.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.cl_header_container, 2);
      sViewsWithIds.put(R.id.btn_back, 3);
      sViewsWithIds.put(R.id.header, 4);
      sViewsWithIds.put(R.id.view_urgent_care_divider, 5);
      sViewsWithIds.put(R.id.cl_comparison_table_container, 6);
      sViewsWithIds.put(R.id.cl_comparison_table_header, 7);
      sViewsWithIds.put(R.id.cl_table_container, 8);
      sViewsWithIds.put(R.id.iv_comparison_table, 9);
      sViewsWithIds.put(R.id.cl_helpline, 10);
      sViewsWithIds.put(R.id.tv_help, 11);
      sViewsWithIds.put(R.id.tv_call, 12);
   }

   public FragmentUrgentCareLearnMoreBindingImpl(DataBindingComponent bindingComponent, View root) {
      // 13 is the slot count, one past the highest index mapped above.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
   }

   public FragmentUrgentCareLearnMoreBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (AppCompatImageView)bindings[3], (ConstraintLayout)bindings[6], (ConstraintLayout)bindings[7], (ConstraintLayout)bindings[2], (ConstraintLayout)bindings[10], (ConstraintLayout)bindings[8], (TextView)bindings[4], (AppCompatImageView)bindings[9], (RecyclerView)bindings[1], (MaterialTextView)bindings[12], (MaterialTextView)bindings[11], (View)bindings[5]);
      // Starts with every bit set, and invalidateAll below then replaces this with the full-rebind
      // bit 4.
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.stepsList.setTag(null);
      this.setRootTag(root);
      this.invalidateAll();
   }

   /**
    * Only fieldId 0, a change of the whole LiveData value, marks the items dirty. Any other id
    * returns false, so no rebind follows.
    */
   private boolean onChangeViewModelLiveData(LiveData liveData, int fieldId) {
      if (fieldId != 0) {
         return false;
      } else {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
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
      switch(localFieldId) {
      case 0:
         return this.onChangeViewModelLiveData((LiveData)object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      UrgentCareLearnMoreViewModel viewModel = this.learnMoreHandler;
      // Mask 7 covers all three bits, so a new view model, a new LiveData value or a full
      // invalidation each refresh the list.
      long itemsDirty = 7L & dirtyFlags;
      ArrayList items = null;
      if (itemsDirty != 0L) {
         LiveData itemsLiveData;
         if (viewModel != null) {
            itemsLiveData = viewModel.getItems();
         } else {
            itemsLiveData = null;
         }

         // Moves the slot-0 observer to the current LiveData and drops the old one. With no view
         // model this passes null, and nothing is observed.
         this.updateLiveDataRegistration(0, itemsLiveData);
         if (itemsLiveData != null) {
            items = (ArrayList)itemsLiveData.getValue();
         }
      }

      if (itemsDirty != 0L) {
         // items stays null when there is no view model or no LiveData, and that null is still
         // passed to the adapter.
         CareVisitBindingAdapters.bindOptionsList(this.stepsList, items);
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // 74 is the variable id of the view model. Any other id returns false, so the caller knows
      // this layout lacks that variable.
      if (74 == variableId) {
         this.setViewModel((UrgentCareLearnMoreViewModel)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   public void setViewModel(UrgentCareLearnMoreViewModel viewModel) {
      this.learnMoreHandler = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(74);
      super.requestRebind();
   }
}
