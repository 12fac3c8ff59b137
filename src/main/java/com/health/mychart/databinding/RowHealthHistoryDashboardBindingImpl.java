/*
 * Binds a HealthHistoryData and a nullable expanded flag onto a dashboard card row. Each setter
 * sets its dirty bit under the lock (1 for expanded, 2 for data), notifies its property id and
 * requests a rebind. executeBindings takes a snapshot of the flags and clears them. It refreshes
 * the leading icon and title when the data or invalidate bits are set, and the trailing icon's
 * visibility when the expanded or invalidate bits are set. The constructor maps five view slots
 * and calls invalidateAll, which schedules the first full pass.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.health.HealthHistoryData;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class RowHealthHistoryDashboardBindingImpl extends RowHealthHistoryDashboardBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   /**
    * The constructor sets this to -1 and invalidateAll then replaces it with 4. Zero means no
    * bindings are pending.
    */
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      sViewsWithIds = new SparseIntArray();
      // The card has no binding expression, so it is found by its id and placed in slot 4 of the
      // five-slot array.
      sViewsWithIds.put(R.id.card_health_history_dashboard, 4);
   }

   public RowHealthHistoryDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
   }

   public RowHealthHistoryDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Index 4 is the card from the id table; indices 1 to 3 are the tagged icon, trailing icon
      // and title.
      super(bindingComponent, root, 0, (MaterialCardView)bindings[4], (AppCompatImageView)bindings[1], (AppCompatImageView)bindings[3], (MaterialTextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.cardHealthHistoryDashboard.setTag(null);
      this.trailingIcon.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.titleView.setTag(null);
      this.setRootTag(root);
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
         // Bit 4 is the full-rebind bit; it is included in both masks below, 5 and 6.
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      // Snapshot and clear under the lock. A setter that runs during binding sets its bit again
      // and requests another pass, so no change is lost.
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Boolean expandedValue = this.mExpanded;
      HealthHistoryData data = this.historyData;
      // Mask 5 = expanded (1) | invalidate (4).
      long expandedDirty = dirtyFlags & 5L;
      int trailingIconVisibility = 0;
      if (expandedDirty != 0L) {
         boolean isExpanded = ViewDataBinding.safeUnbox(expandedValue);
         if (expandedDirty != 0L) {
            // Bits 8 and 16 only record which branch was taken. They lie outside masks 5 and 6, so
            // neither later check reacts to them.
            dirtyFlags |= isExpanded ? 16L : 8L;
         }

         if (!isExpanded) {
            // 4 is View.INVISIBLE, so the icon keeps its space. A null expanded value unboxes to
            // false and also hides it.
            trailingIconVisibility = 4;
         }
      }

      // Mask 6 = data (2) | invalidate (4). For example, setExpanded alone leaves the flags at 1,
      // and 1 & 6 is 0, so the leading icon and title keep their values. Calling both setters
      // gives 3, which passes both masks.
      long dataDirty = 6L & dirtyFlags;
      String type;
      String title;
      // With no data, type and title are null and are still passed on: the title clears, the icon
      // stays.
      if (dataDirty != 0L && data != null) {
         type = data.getType();
         title = data.getTitle();
      } else {
         type = null;
         title = null;
      }

      if (dataDirty != 0L) {
         // The type picks the leading icon.
         HomeBindingAdapters.setStatusIcon(this.leadingIcon, type);
         TextViewBindingAdapter.setText(this.titleView, title);
      }

      if ((dirtyFlags & 5L) != 0L) {
         this.trailingIcon.setVisibility(trailingIconVisibility);
      }

   }

   @Override
   public void setExpanded(Boolean value) {
      this.mExpanded = value;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      // 63 is the id that setVariable routes to this setter, and the two must stay in step.
      this.notifyPropertyChanged(63);
      super.requestRebind();
   }

   @Override
   public void setHistoryData(HealthHistoryData data) {
      this.historyData = data;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      // 30 matches the id that setVariable checks before calling setHistoryData.
      this.notifyPropertyChanged(30);
      super.requestRebind();
   }

   /**
    * Any id other than 63 or 30 returns false and leaves both variables unchanged.
    */
   @Override
   public boolean setVariable(int variableId, Object variable) {
      if (63 == variableId) {
         this.setExpanded((Boolean)variable);
      } else {
         if (30 != variableId) {
            return false;
         }

         this.setHistoryData((HealthHistoryData)variable);
      }

      return true;
   }
}
