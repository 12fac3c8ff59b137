/*
 * Binds one search suggestion row. The item's name is shown with the typed text highlighted, and
 * its suggestion type fills a label that is hidden when the type is empty. setSuggestItem sets bit
 * 1 and setText sets bit 2, each requesting a rebind, and invalidateAll sets bit 4.
 * executeBindings clears the bits under the lock, then uses mask 7 for the name highlight, which
 * depends on both variables, and mask 5 for the label, which depends on the item only.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.suggestion.SuggestItem;
import com.health.ddmfv.ui.searchplace.SearchPlaceBindings;

public class RowSearchSuggestionBindingImpl extends RowSearchSuggestionBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * No view ids are mapped because each of the three slots is a tagged view: slot 0 is the root,
    * slot 1 the name and slot 2 the label.
    */
   public static final SparseIntArray sViewsWithIds = null;
   public long mDirtyFlags;
   public final MaterialTextView nameView;

   public RowSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   public RowSearchSuggestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[0], (MaterialTextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.root.setTag(null);
      this.nameView = (MaterialTextView)bindings[1];
      this.nameView.setTag(null);
      this.label.setTag(null);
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
         this.mDirtyFlags = 4L;
      }

      this.requestRebind();
   }

   @Override
   public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No fields are observed, so no change notice ever triggers a rebind here.
      return false;
   }

   @Override
   public void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      SuggestItem item = this.suggestItem;
      String searchTerm = this.text;
      String name = null;
      String suggestionType = null;
      int labelVisibility = 0;
      if ((dirtyFlags & 7L) != 0L) {
         name = item != null ? item.getName() : null;
         // Example: after only setText, dirty is 2. Then 2 & 7 reapplies the highlight with the
         // new term, while 2 & 5 is 0 and the label is left as it was.
         long itemDirty = dirtyFlags & 5L;
         if (itemDirty != 0L) {
            if (item != null) {
               suggestionType = item.getSuggestionType();
            }

            boolean typeMissing = android.text.TextUtils.isEmpty(suggestionType);
            if (itemDirty != 0L) {
               dirtyFlags |= typeMissing ? 16L : 8L;
            }

            if (typeMissing) {
               // A null or empty suggestion type (a name row, or a null item) hides the label with
               // GONE.
               labelVisibility = 8;
            }
         }
      }

      if ((7L & dirtyFlags) != 0L) {
         // Called even when name is null, so for a null item the adapter receives a null name.
         SearchPlaceBindings.highlightMatch(this.nameView, name, searchTerm);
      }

      if ((dirtyFlags & 5L) != 0L) {
         TextViewBindingAdapter.setText(this.label, suggestionType);
         this.label.setVisibility(labelVisibility);
      }

   }

   @Override
   public void setText(String value) {
      this.text = value;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(57);
      super.requestRebind();
   }

   @Override
   public void setSuggestItem(SuggestItem value) {
      this.suggestItem = value;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(68);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // 68 is the suggestItem id and 57 is the text id. Any other id returns false.
      if (68 == variableId) {
         this.setSuggestItem((SuggestItem)variable);
      } else {
         if (57 != variableId) {
            return false;
         }

         this.setText((String)variable);
      }

      return true;
   }
}
