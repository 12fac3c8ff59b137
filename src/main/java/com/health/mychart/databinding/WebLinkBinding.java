/*
 * Binds a menu row that shows a feature's title in a WebLinkView. setFeature sets bit 1 and
 * invalidateAll sets bit 2, each requesting a rebind. executeBindings clears the bits under the
 * lock and, when either bit is set, passes the title to setWebText.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.menu.Feature;

import org.welmevel.mychart.R;

public class WebLinkBinding extends RowMenuWebLinkBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      // Only the container is mapped by id, at slot 2. Slot 0 is the root and slot 1 is the tagged
      // link view.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.cl_root_container, 2);
   }

   public WebLinkBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   public WebLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0, (ConstraintLayout)bindings[2], (WebLinkView)bindings[1]);
      this.mDirtyFlags = -1L;
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.linkView.setTag(null);
      this.setRootTag(root);
      // invalidateAll leaves only bit 2, which mask 3 includes, so the first pass sets the link
      // text.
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
         this.mDirtyFlags = 2L;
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
      synchronized(this) {
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }

      Feature featureValue = this.feature;
      long featureDirty = dirtyFlags & 3L;
      // A null feature yields a null title, and that null is still passed to setWebText.
      String title = featureDirty != 0L && featureValue != null ? featureValue.getTitle() : null;
      if (featureDirty != 0L) {
         this.linkView.setWebText(title);
      }

   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // 25 is the feature id. Other ids return false, so the caller knows this layout lacks the
      // variable.
      if (25 == variableId) {
         this.setFeature((Feature)variable);
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }

   @Override
   public void setFeature(Feature value) {
      this.feature = value;
      // Setting bit 1 under the lock means a rebind already underway keeps the change for the next
      // pass instead of losing it.
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(25);
      super.requestRebind();
   }
}
