/*
 * Binds one active-referral row to its views. Six setters store five Boolean flags and an Order
 * into superclass fields, set a bit in mDirtyFlags and request a rebind. executeBindings later
 * turns the inputs whose bits are set into text and VISIBLE/GONE states on the row's views.
 * mDirtyFlags is the only state the two sides share, guarded by the instance lock. The constructor
 * calls invalidateAll, which sets a bit every mask includes, so the first pass binds every view.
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
import com.health.portal.ui.home.AppointmentsViewModel;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

public class ActiveReferralBinding extends RowActiveReferralsHomepageBinding  {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Puts four view ids at fixed slots 12 to 15 of the bindings array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        includedLayouts = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put( R.id.card_homepage_active_referrals, 12 );
        sViewsWithIds.put( R.id.cl_referral_time_badge, 13 );
        sViewsWithIds.put( R.id.cl_referred_by, 14 );
        sViewsWithIds.put( R.id.cl_number_desc, 15 );
    }

    public final ConstraintLayout rootLayout;
    /**
     * Setter bits are 1 mPreferred, 2 mUrgent, 4 mCanceled, 8 mHidden, 32 mOrder and 64 mExpanded;
     * 128 comes from invalidateAll. The masks in executeBindings combine these, e.g. 164 =
     * 128|32|4, so the status/provider visibility is recomputed when the order, mCanceled or
     * everything changes.
     */
    public long mDirtyFlags;

    public ActiveReferralBinding( DataBindingComponent bindingComponent, View root ) {
        this( bindingComponent, root, ViewDataBinding.mapBindings( bindingComponent, root, 16, includedLayouts, sViewsWithIds ) );
    }

    public ActiveReferralBinding( DataBindingComponent bindingComponent, View root, Object[] bindings ) {
        // Slot 0 of the 16-slot array is the root layout and slots 12 to 15 come from the id table
        // above; each cast assumes the inflated layout holds that view type at that slot.
        super( bindingComponent, root, 0, (MaterialCardView) bindings[12], (ConstraintLayout) bindings[15], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[9], (AppCompatImageView) bindings[11], (MaterialTextView) bindings[1], (MaterialTextView) bindings[6], (MaterialTextView) bindings[7], (MaterialTextView) bindings[4], (MaterialTextView) bindings[5], (MaterialTextView) bindings[2], (MaterialTextView) bindings[10], (MaterialTextView) bindings[8], (MaterialTextView) bindings[3] );
        // -1L marks everything dirty until invalidateAll at the end of the constructor replaces it
        // with 128.
        this.mDirtyFlags = -1L;
        this.clScheduleAVisit.setTag( null );
        this.iconView.setTag( null );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag( null );
        this.titleText.setTag( null );
        this.subtitleText.setTag( null );
        this.dateText.setTag( null );
        this.statusText.setTag( null );
        this.providerText.setTag( null );
        this.locationText.setTag( null );
        this.reasonText.setTag( null );
        this.phoneText.setTag( null );
        this.noteText.setTag( null );
        this.setRootTag( root );
        this.invalidateAll();
    }

    @Override
    public boolean onFieldChange( int localFieldId, Object object, int fieldId ) {
        switch( localFieldId ) {
            default:
                return false;
        }
    }

    /**
     * Routes variable ids to the typed setters. An unknown id returns false, and a value of the
     * wrong type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable( int variableId, Object value ) {
        boolean variableSet = true;
        if ( 62 == variableId ) {
            this.setPreferred( (Boolean) value );
        } else if ( 64 == variableId ) {
            this.setUrgent( (Boolean) value );
        } else if ( 65 == variableId ) {
            this.setCanceled( (Boolean) value );
        } else if ( 66 == variableId ) {
            this.setHidden( (Boolean) value );
        } else if ( 74 == variableId ) {
            this.setPresenter( (AppointmentsViewModel) value );
        } else if ( 49 == variableId ) {
            this.setOrder( (Order) value );
        } else if ( 35 == variableId ) {
            this.setExpanded( (Boolean) value );
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    /**
     * Each Boolean or Order setter stores its field, ORs its bit under the lock, notifies
     * listeners of its property id and then schedules executeBindings; here bit 64 and id 35
     * belong to mExpanded.
     */
    @Override
    public void setExpanded( Boolean Expanded ) {
        this.mExpanded = Expanded;
        synchronized( this ) {
            this.mDirtyFlags |= 64L;
        }

        this.notifyPropertyChanged( 35 );
        super.requestRebind();
    }

    @Override
    public void setOrder( Order Order ) {
        this.mOrder = Order;
        synchronized( this ) {
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged( 49 );
        super.requestRebind();
    }

    @Override
    public void setPreferred( Boolean Preferred ) {
        this.mPreferred = Preferred;
        synchronized( this ) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged( 62 );
        super.requestRebind();
    }

    @Override
    public void setUrgent( Boolean Urgent ) {
        this.mUrgent = Urgent;
        synchronized( this ) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged( 64 );
        super.requestRebind();
    }

    @Override
    public void setCanceled( Boolean Canceled ) {
        this.mCanceled = Canceled;
        synchronized( this ) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged( 65 );
        super.requestRebind();
    }

    @Override
    public void setHidden( Boolean Hidden ) {
        this.mHidden = Hidden;
        synchronized( this ) {
            this.mDirtyFlags |= 8L;
        }

        this.notifyPropertyChanged( 66 );
        super.requestRebind();
    }

    /**
     * Stores the view model as clickHandler without a dirty bit, notifyPropertyChanged or rebind,
     * and executeBindings never reads clickHandler, so a new presenter changes no view here.
     */
    public void setPresenter( AppointmentsViewModel Presenter ) {
        this.clickHandler = Presenter;
    }

    @Override
    public void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets its
        // bit for the next pass instead of losing it.
        long dirtyFlags = 0L;
        synchronized( this ) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // The locals do not follow the field names: expanded holds mPreferred, visible holds
        // mCanceled, canceled holds mHidden and hidden holds mExpanded, and the blocks below use
        // the local names.
        Boolean expanded = this.mPreferred;
        Boolean urgent = this.mUrgent;
        Boolean visible = this.mCanceled;
        Boolean canceled = this.mHidden;
        Order order = this.mOrder;
        Boolean hidden = this.mExpanded;
        Boolean orderHasChildren = null;
        int orderInfoPhoneVisibility = 0;
        int iconViewVisibilityByCategory = 0;
        boolean visibleValue = false;
        int contentLayoutVisibility = 0;
        int reasonInfoPhoneVisibility = 0;
        boolean withoutChildren = false;
        int orderInfoTicketDateTextVisibility = 0;
        String orderAuthorizingProvider = null;
        String orderPhoneNumber = null;
        // A null order leaves provider and phone number null, and safeUnbox turns a null
        // ticket-gen status into false, so phoneText gets GONE (8); true gives VISIBLE (0).
        if ( (dirtyFlags & 161L) != 0L ) {
            if ( (dirtyFlags & 160L) != 0L ) {
                Boolean orderTicketGenStatus = null;
                if ( order != null ) {
                    orderAuthorizingProvider = order.getAuthorizingProvider();
                    orderTicketGenStatus = order.getTicketGenStatus();
                    orderPhoneNumber = order.getPhoneNumber();
                }

                boolean temp = ViewDataBinding.safeUnbox( orderTicketGenStatus );
                if ( (dirtyFlags & 160L) != 0L ) {
                    dirtyFlags |= temp ? 2048L : 1024L;
                }
                orderInfoPhoneVisibility = temp ? 0 : 8;
            }
        }

        // mUrgent true shows subtitleText and dateText; false or null hides them.
        if ( (dirtyFlags & 130L) != 0L ) {
            boolean temp = ViewDataBinding.safeUnbox( urgent );
            if ( (dirtyFlags & 130L) != 0L ) {
                dirtyFlags |= temp ? 524288L : 262144L;
            }
            iconViewVisibilityByCategory = temp ? 0 : 8;
        }

        // visibleValue is mCanceled unboxed, with null as false, and it gates both the children
        // check and the status/provider visibility.
        if ( (dirtyFlags & 164L) != 0L ) {
            visibleValue = ViewDataBinding.safeUnbox( visible );
            if ( (dirtyFlags & 164L) != 0L ) {
                dirtyFlags |= visibleValue ? 131072L : 65536L;
            }
        }

        // mHidden true shows clScheduleAVisit and reasonText; false or null hides them.
        if ( (dirtyFlags & 136L) != 0L ) {
            boolean temp = ViewDataBinding.safeUnbox( canceled );
            if ( (dirtyFlags & 136L) != 0L ) {
                dirtyFlags |= temp ? 8192L : 4096L;
            }
            contentLayoutVisibility = temp ? 0 : 8;
        }

        // mExpanded true shows iconView; false or null hides it.
        if ( (dirtyFlags & 192L) != 0L ) {
            boolean temp = ViewDataBinding.safeUnbox( hidden );
            if ( (dirtyFlags & 192L) != 0L ) {
                dirtyFlags |= temp ? 512L : 256L;
            }
            reasonInfoPhoneVisibility = temp ? 0 : 8;
        }

        // The children check only runs when the "visible" flag set bit 131072 above
        if ( (dirtyFlags & 131072L) != 0L ) {
            // With a null order the null orderHasChildren unboxes to false, so withoutChildren
            // becomes true.
            withoutChildren = !ViewDataBinding.safeUnbox( order != null ? order.getHasChildren() : orderHasChildren );
        }

        // withoutChildren is forced false unless mCanceled is true. Example: setCanceled(true)
        // with an order whose getHasChildren() is false sets bit 4, gives visibleValue true and
        // bit 131072, makes withoutChildren true, and leaves statusText and providerText VISIBLE.
        // setCanceled(false) leaves them GONE whatever the order holds.
        if ( (dirtyFlags & 164L) != 0L ) {
            if ( !visibleValue ) {
                withoutChildren = false;
            }
            if ( (dirtyFlags & 164L) != 0L ) {
                dirtyFlags |= withoutChildren ? 32768L : 16384L;
            }
            orderInfoTicketDateTextVisibility = withoutChildren ? 0 : 8;
        }

        if ( (dirtyFlags & 136L) != 0L ) {
            this.clScheduleAVisit.setVisibility( contentLayoutVisibility );
            this.reasonText.setVisibility( contentLayoutVisibility );
        }

        if ( (dirtyFlags & 192L) != 0L ) {
            this.iconView.setVisibility( reasonInfoPhoneVisibility );
        }

        // dateText receives the phone number and providerText the authorizing provider, while
        // title and location go through HomeBindingAdapters with the whole order, which may be
        // null.
        if ( (dirtyFlags & 160L) != 0L ) {
            HomeBindingAdapters.bindOrderDueDate( this.titleText, order );
            TextViewBindingAdapter.setText( this.dateText, orderPhoneNumber );
            TextViewBindingAdapter.setText( this.providerText, orderAuthorizingProvider );
            HomeBindingAdapters.bindOrderTitle( this.locationText, order );
            this.phoneText.setVisibility( orderInfoPhoneVisibility );
        }

        if ( (dirtyFlags & 130L) != 0L ) {
            this.subtitleText.setVisibility( iconViewVisibilityByCategory );
            this.dateText.setVisibility( iconViewVisibilityByCategory );
        }

        if ( (dirtyFlags & 164L) != 0L ) {
            this.statusText.setVisibility( orderInfoTicketDateTextVisibility );
            this.providerText.setVisibility( orderInfoTicketDateTextVisibility );
        }

        // The description depends on both the order and mPreferred (local expanded), so it is
        // rebound when either one changes.
        if ( (dirtyFlags & 161L) != 0L ) {
            HomeBindingAdapters.bindOrderDescription( this.noteText, expanded, order );
        }

    }

    /**
     * Stays true while any bit, including the 128 from invalidateAll, is still set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized( this ) {
            if ( this.mDirtyFlags != 0L ) {
                return true;
            }
        }

        return false;
    }

    /**
     * Assigns 128 instead of ORing it; every mask in executeBindings includes 128, so the next
     * pass refreshes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized( this ) {
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }
}
