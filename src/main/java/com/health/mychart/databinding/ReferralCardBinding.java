/*
 * Binds a referral card, where six variables drive the text and visibility of the card's views:
 * order, isPreferred, isReferral, isCancellable, isExpired and isUrgent. Each setter sets its own
 * bit in mDirtyFlags (1, 2, 4, 8, 16 or 32) and requests a rebind, and invalidateAll sets bit 64.
 * executeBindings reads and clears the bits under the lock and computes values only for the groups
 * whose mask is hit. It then writes only those views, so a change to one variable leaves unrelated
 * views untouched. Visibility values are 0 (VISIBLE) or 8 (GONE).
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
import com.health.ddmfv.model.ordersreferrals.Order;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class ReferralCardBinding extends OrderDetailBinding {
   public static final ViewDataBinding.IncludedLayouts sIncludes = null;
   public static final SparseIntArray sViewsWithIds;
   public long mDirtyFlags;
   public final ConstraintLayout rootLayout;

   static {
      // Slots 12 to 15 are views found by id only. Slots 1 to 11 carry binding tags, and slot 0 is
      // the root.
      sViewsWithIds = new SparseIntArray();
      sViewsWithIds.put(R.id.card_active_referrals, 12);
      sViewsWithIds.put(R.id.cl_referral_time_badge, 13);
      sViewsWithIds.put(R.id.cl_referred_by, 14);
      sViewsWithIds.put(R.id.cl_number_desc, 15);
   }

   public ReferralCardBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
   }

   public ReferralCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // Casts each slot to its view type for the base constructor. A field count of 0 means no
      // LiveData or observable is watched.
      super(bindingComponent, root, 0, (MaterialCardView)bindings[12], (ConstraintLayout)bindings[15], (ConstraintLayout)bindings[13], (ConstraintLayout)bindings[14], (ConstraintLayout)bindings[9], (AppCompatImageView)bindings[11], (MaterialTextView)bindings[1], (MaterialTextView)bindings[6], (MaterialTextView)bindings[7], (MaterialTextView)bindings[4], (MaterialTextView)bindings[5], (MaterialTextView)bindings[10], (MaterialTextView)bindings[8], (MaterialTextView)bindings[3], (MaterialTextView)bindings[2]);
      this.mDirtyFlags = -1L;
      this.clScheduleVisit.setTag(null);
      this.statusIcon.setTag(null);
      this.rootLayout = (ConstraintLayout)bindings[0];
      this.rootLayout.setTag(null);
      this.orderNumber.setTag(null);
      this.orderDate.setTag(null);
      this.providerName.setTag(null);
      this.locationText.setTag(null);
      this.referralText.setTag(null);
      this.priceText.setTag(null);
      this.totalText.setTag(null);
      this.discountText.setTag(null);
      this.statusText.setTag(null);
      this.setRootTag(root);
      // Tags have been cleared on every bound view. invalidateAll then leaves only bit 64, which
      // every mask in executeBindings includes, so the first pass writes all views.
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
         this.mDirtyFlags = 64L;
      }

      this.requestRebind();
   }

   /**
    * Returns false for every field id, since no fields are registered.
    */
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

      // Low bits mark changed variables; higher bits record which branch each condition took.
      Boolean preferredValue = this.isPreferred;
      Boolean referralValue = this.isReferral;
      Boolean expiryValue = this.isCancellable;
      Boolean expiredValue = this.isExpired;
      Order orderValue = this.order;
      Boolean urgentValue = this.isUrgent;
      Boolean missingHasChildren = null;
      int goneVisibility = 8;
      int ticketVisibility;
      String authorizingProvider;
      String phoneNumber;
      long orderDirty;
      // Text and ticket visibility come from the order, so they are computed only when the order
      // (16) or a full rebind (64) is dirty. A change to isPreferred alone takes the else branch,
      // and its values are never written because the 0x50 block below is skipped.
      if ((dirtyFlags & 0x51L) != 0L && (orderDirty = dirtyFlags & 0x50L) != 0L) {
         Boolean ticketGenStatus;
         if (orderValue != null) {
            authorizingProvider = orderValue.getAuthorizingProvider();
            ticketGenStatus = orderValue.getTicketGenStatus();
            phoneNumber = orderValue.getPhoneNumber();
         } else {
            authorizingProvider = null;
            ticketGenStatus = null;
            phoneNumber = null;
         }

         // A null order or a null ticket status unboxes to false, which gives GONE. For example,
         // ticketGenStatus true gives 0 and sets branch bit 1024.
         boolean ticketGenerated = ViewDataBinding.safeUnbox(ticketGenStatus);
         if (orderDirty != 0L) {
            dirtyFlags |= ticketGenerated ? 1024L : 512L;
         }

         ticketVisibility = ticketGenerated ? 0 : 8;
      } else {
         authorizingProvider = null;
         phoneNumber = null;
         ticketVisibility = 0;
      }

      // Mask 0x42 is isReferral or a full rebind. A false or null value hides orderDate and
      // providerName with GONE.
      long referralDirty = dirtyFlags & 0x42L;
      int referralVisibility;
      if (referralDirty != 0L) {
         boolean showReferral = ViewDataBinding.safeUnbox(referralValue);
         if (referralDirty != 0L) {
            dirtyFlags |= showReferral ? 262144L : 131072L;
         }

         if (!showReferral) {
            referralVisibility = 8;
         } else {
            referralVisibility = 0;
         }
      } else {
         referralVisibility = 0;
      }

      // Both isCancellable (bit 4) and the order (bit 16) feed the expiry views, so mask 0x54
      // includes both. The unboxed value is kept for the details check further down.
      long expiryDirty = dirtyFlags & 0x54L;
      boolean showExpiry;
      if (expiryDirty != 0L) {
         showExpiry = ViewDataBinding.safeUnbox(expiryValue);
         if (expiryDirty != 0L) {
            if (showExpiry) {
               dirtyFlags |= 0x10000L;
            } else {
               dirtyFlags |= 0x8000L;
            }
         }
      } else {
         showExpiry = false;
      }

      // Mask 0x48 is isExpired or a full rebind, and the resulting visibility goes to
      // clScheduleVisit and priceText.
      long expiredDirty = dirtyFlags & 0x48L;
      int expiredVisibility;
      if (expiredDirty != 0L) {
         boolean showExpired = ViewDataBinding.safeUnbox(expiredValue);
         if (expiredDirty != 0L) {
            dirtyFlags |= showExpired ? 4096L : 2048L;
         }

         if (!showExpired) {
            expiredVisibility = 8;
         } else {
            expiredVisibility = 0;
         }
      } else {
         expiredVisibility = 0;
      }

      // Mask 0x60 is isUrgent or a full rebind, and the resulting visibility goes to statusIcon
      // only.
      long urgentDirty = dirtyFlags & 0x60L;
      int urgentVisibility;
      if (urgentDirty != 0L) {
         boolean showUrgent = ViewDataBinding.safeUnbox(urgentValue);
         if (urgentDirty != 0L) {
            dirtyFlags |= showUrgent ? 256L : 128L;
         }

         if (!showUrgent) {
            urgentVisibility = 8;
         } else {
            urgentVisibility = 0;
         }
      } else {
         urgentVisibility = 0;
      }

      boolean showExpiryDetails;
      // Bit 0x10000 is set only when isCancellable is true. An order with no children, or a null order,
      // unboxes hasChildren to false, so the details count as shown.
      if ((dirtyFlags & 0x10000L) != 0L) {
         showExpiryDetails = !ViewDataBinding.safeUnbox(orderValue != null ? orderValue.getHasChildren() : missingHasChildren);
      } else {
         showExpiryDetails = false;
      }

      long expiryDetailsDirty = dirtyFlags & 0x54L;
      int expiryVisibility;
      if (expiryDetailsDirty != 0L) {
         if (!showExpiry) {
            showExpiryDetails = false;
         }

         if (expiryDetailsDirty != 0L) {
            dirtyFlags |= showExpiryDetails ? 16384L : 8192L;
         }

         // Visible only when isCancellable is true and the order has no children. For example, isCancellable
         // true with hasChildren true gives 8.
         expiryVisibility = showExpiryDetails ? 0 : goneVisibility;
      } else {
         expiryVisibility = 0;
      }

      // Each write block below uses the same mask as the value it writes, so a view is set only
      // when its inputs changed.
      if ((dirtyFlags & 0x48L) != 0L) {
         this.clScheduleVisit.setVisibility(expiredVisibility);
         this.priceText.setVisibility(expiredVisibility);
      }

      if ((dirtyFlags & 0x60L) != 0L) {
         this.statusIcon.setVisibility(urgentVisibility);
      }

      if ((0x50L & dirtyFlags) != 0L) {
         HomeBindingAdapters.bindOrderNumber(this.orderNumber, orderValue);
         // providerName shows the order's phone number and referralText shows its authorizing
         // provider. Both get null text when the order is null.
         TextViewBindingAdapter.setText(this.providerName, phoneNumber);
         TextViewBindingAdapter.setText(this.referralText, authorizingProvider);
         this.totalText.setVisibility(ticketVisibility);
         HomeBindingAdapters.bindOrderStatus(this.statusText, orderValue);
      }

      if ((dirtyFlags & 0x42L) != 0L) {
         this.orderDate.setVisibility(referralVisibility);
         this.providerName.setVisibility(referralVisibility);
      }

      if ((dirtyFlags & 0x54L) != 0L) {
         this.locationText.setVisibility(expiryVisibility);
         this.referralText.setVisibility(expiryVisibility);
      }

      if ((dirtyFlags & 0x51L) != 0L) {
         // The discount depends on both isPreferred and the order, so it is rebound when either
         // one changes (mask 0x51).
         HomeBindingAdapters.bindOrderDiscount(this.discountText, preferredValue, orderValue);
      }

   }

   @Override
   public void setPreferred(Boolean value) {
      this.isPreferred = value;
      synchronized(this) {
         this.mDirtyFlags |= 1L;
      }

      this.notifyPropertyChanged(62);
      super.requestRebind();
   }

   @Override
   public void setCancellable(Boolean value) {
      this.isCancellable = value;
      synchronized(this) {
         this.mDirtyFlags |= 4L;
      }

      this.notifyPropertyChanged(65);
      super.requestRebind();
   }

   @Override
   public void setExpired(Boolean value) {
      this.isExpired = value;
      synchronized(this) {
         this.mDirtyFlags |= 8L;
      }

      this.notifyPropertyChanged(66);
      super.requestRebind();
   }

   @Override
   public void setOrder(Order value) {
      // Bit 16 is part of four masks, so a new order refreshes the texts, the ticket visibility,
      // the expiry details and the discount.
      this.order = value;
      synchronized(this) {
         this.mDirtyFlags |= 16L;
      }

      this.notifyPropertyChanged(49);
      super.requestRebind();
   }

   @Override
   public void setUrgent(Boolean value) {
      this.isUrgent = value;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }

      this.notifyPropertyChanged(35);
      super.requestRebind();
   }

   @Override
   public void setReferral(Boolean value) {
      this.isReferral = value;
      synchronized(this) {
         this.mDirtyFlags |= 2L;
      }

      this.notifyPropertyChanged(64);
      super.requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Each id maps to one setter. Unknown ids return false, so the caller can tell that this
      // layout does not declare that variable.
      if (62 == variableId) {
         this.setPreferred((Boolean)variable);
      } else if (64 == variableId) {
         this.setReferral((Boolean)variable);
      } else if (65 == variableId) {
         this.setCancellable((Boolean)variable);
      } else if (66 == variableId) {
         this.setExpired((Boolean)variable);
      } else if (49 == variableId) {
         this.setOrder((Order)variable);
      } else {
         if (35 != variableId) {
            return false;
         }

         this.setUrgent((Boolean)variable);
      }

      return true;
   }
}
