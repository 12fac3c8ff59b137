/*
 * Fills one referral card from an Order and an ActiveReferralsDetailViewModel. Setters and
 * LiveData callbacks set bits in mDirtyFlags and request a rebind. executeBindings then snapshots
 * those bits, reads only the inputs whose masks are hit, and pushes the values into the views
 * through ActiveReferralBindings, HomeBindingAdapters and TextViewBindingAdapter. The order's
 * getters feed most views, while the view model supplies an order title LiveData, observed as
 * local field 0, and is also passed to bindDescription. The constructor ends with invalidateAll so
 * the first pass binds every view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.ordersreferrals.Order;
import com.health.ddmfv.ui.activereferrals.ActiveReferralBindings;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

/**
 * Binding for one active referral card. Dirty bits: 0x1 orderTitleLiveData value, 0x2 order replaced,
 * 0x4 activeReferralsViewModel replaced, 0x8 full rebind.
 */
public class ActiveReferralsItemBinding extends ActiveReferralsBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for them. sViewsWithIds places the
     * views that have an id but no binding expression at indices 22 to 31 of the bindings array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_referrals_details_row_container, 22);
        sViewsWithIds.put(R.id.cl_status_badge, 23);
        sViewsWithIds.put(R.id.divider_primary, 24);
        sViewsWithIds.put(R.id.tv_ref_by, 25);
        sViewsWithIds.put(R.id.tv_ref_expiry, 26);
        sViewsWithIds.put(R.id.divider_secondary, 27);
        sViewsWithIds.put(R.id.tv_mrn_desc, 28);
        sViewsWithIds.put(R.id.cl_insurance_container, 29);
        sViewsWithIds.put(R.id.divider_insurance, 30);
        sViewsWithIds.put(R.id.tv_insurance, 31);
    }
    
    // Dirty bits of the values that need rebinding
    public long mDirtyFlags = -1L;
    
    public ActiveReferralsItemBinding(DataBindingComponent bindingComponent, View root) {
        // The bindings array has 32 slots: the tagged views at indices 0 to 21 plus the id-only
        // views at 22 to 31. mapBindings walks root once to fill the slots, and the second
        // constructor hands them to the superclass fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    
    public ActiveReferralsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the superclass's count of locally observed fields; it covers the single
        // LiveData registered under id 0 in executeBindings. Each cast must match the layout's
        // view type, or construction throws ClassCastException.
        super(bindingComponent, root,
            
            1,
            
            
            ((com.google.android.material.card.MaterialCardView) bindings[0]), 
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[29]), 
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[22]), 
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[23]), 
            
            ((android.view.View) bindings[17]), 
            
            ((android.view.View) bindings[30]), 
            
            ((android.view.View) bindings[24]), 
            
            ((android.view.View) bindings[27]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[15]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[1]), 
            
            ((androidx.recyclerview.widget.RecyclerView) bindings[19]), 
            
            ((androidx.recyclerview.widget.RecyclerView) bindings[16]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[18]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[31]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[28]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[13]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[14]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[8]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[9]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[20]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[21]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[25]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[26]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[7]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[6]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[5]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[4]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[11]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[12]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[10]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[3]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[2])
            );
        
        // Clears the layout tags that mapBindings used to find the tagged views at slots 0 to 21,
        // so those tags are not read again as binding markers.
        this.cardView.setTag(null); 
        this.diagnosesTitleCl.setTag(null); 
        this.footerText1.setTag(null); 
        this.footerText2.setTag(null); 
        this.recyclerView1.setTag(null); 
        this.recyclerView2.setTag(null); 
        this.footerText4.setTag(null); 
        this.footerText15.setTag(null); 
        this.ogTitleInsuranceTwo.setTag(null); 
        this.footerText5.setTag(null); 
        this.footerText6.setTag(null); 
        this.footerText7.setTag(null); 
        this.ogTitleIdentificationOne.setTag(null); 
        this.ogTitleSpecialityComments.setTag(null); 
        this.footerText14.setTag(null); 
        this.ogTitleSpecialityName.setTag(null); 
        this.ogValueIdentificationOne.setTag(null); 
        this.ogValueIdentificationTwo.setTag(null); 
        this.ogTitleIdentificationTwo.setTag(null); 
        this.ogValueSpecialityName.setTag(null); 
        this.ogValueInsuranceTwo.setTag(null); 
        this.ogValueSpecialityComments.setTag(null); 
        setRootTag(root);
        // Sets mDirtyFlags to 0x8 and schedules the first pass; 0x8 lies inside every mask tested
        // in executeBindings, so that pass reads all inputs and writes every bound view.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        com.health.ddmfv.model.ordersreferrals.Order order = this.mOrder;
        com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel activeReferralsViewModel = this.mActiveReferralsViewModel;
        java.lang.String activeReferralsViewModelOrderTitleLiveData = null;
        java.lang.String orderAuthProviderGet = null;
        java.util.List<com.health.ddmfv.model.ordersreferrals.AssociatedDiagnose> orderAssociatedDiagnoses = null;
        androidx.lifecycle.LiveData activeReferralsViewModelOrderTitleLiveData2 = null;
        java.lang.String orderPhoneNumberGet = null;
        java.lang.String orderRefTypeGet = null;
        java.lang.String orderProviderDetailsCommentGet = null;
        java.lang.Boolean orderTicketGenStatusItemRefId1 = null;
        boolean orderTicketGenStatus = false;
        java.lang.String orderRefIdItemGetReferralID = null;
        com.health.ddmfv.model.ordersreferrals.AssociatedReferral orderRefIdItem = null;
        int orderAuthProviderGetRefIdFooterText3GoneTicketTextGone = 0;
        java.util.List<com.health.ddmfv.model.ordersreferrals.AssociatedGuarantorCoverage> orderGuarantorCoverage = null;
        java.lang.String orderStandingExpDateGet = null;
        java.lang.String orderId1 = null;
        
        // Obtain the current dirtyFlags, which mark all the fields which are going to be updated, and reset it
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter or LiveData change that
            // arrives during this pass sets fresh bits and asks for another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0xe covers a new order (0x2), a new view model (0x4) or a full rebind (0x8). The
        // standing expiration date is read in all of these cases because bindDescription below
        // uses it together with the view model.
        if ((dirtyFlags & 0xeL) != 0) {
            
            if ((dirtyFlags & 0xeL) != 0) {
                
                if (order != null) {
                    orderStandingExpDateGet = order.getStandingExpirationDate();
                }
            }
            // 0xa is 0x2 or 0x8, so the order's fields are reread only when the order is replaced
            // or on a full rebind, not when only the title LiveData changes. With a null order,
            // every local keeps its null, false or 0 default, and the adapters below receive those
            // defaults.
            if ((dirtyFlags & 0xaL) != 0) {
                
                
                if (order != null) {
                    // read order.authorizingProvider
                    orderAuthProviderGet = order.getAuthorizingProvider();
                    orderId1 = order.getOrderDisplayName();
                    // read order.associatedDiagnoses
                    orderAssociatedDiagnoses = order.getAssociatedDiagnoses();
                    orderPhoneNumberGet = order.getPhoneNumber();
                    orderRefTypeGet = order.getReferralType();
                    // read order.ticketGenStatus
                    orderTicketGenStatusItemRefId1 = order.getTicketGenStatus();
                    orderRefIdItem = order.getAssociatedReferralID();
                    orderGuarantorCoverage = order.getAssociatedGuarantorCoverage();
                    orderProviderDetailsCommentGet = order.getOrderingComment();
                }

                // safeUnbox turns a null ticket status into false, so a missing status is handled
                // like a false one.
                orderTicketGenStatus = androidx.databinding.ViewDataBinding.safeUnbox(orderTicketGenStatusItemRefId1);
                if ((dirtyFlags & 0xaL) != 0) {
                    if(orderTicketGenStatus) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // The referral id is read only when the order has an associated referral; without
                // one, bindIdLabel receives null.
                if (orderRefIdItem != null) {
                    orderRefIdItemGetReferralID = orderRefIdItem.getReferralID();
                }
                // 0 and 8 are View.VISIBLE and View.GONE. A ticketGenStatus of true gives 0 and
                // shows ogValueSpecialityName, while false or null gives 8 and removes it from the
                // layout.
                orderAuthProviderGetRefIdFooterText3GoneTicketTextGone = ((orderTicketGenStatus)? (0): (8));
            }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            
                
            // 0xd is 0x1, 0x4 or 0x8: the title LiveData is fetched again when its value changes,
            // when the view model is replaced, or on a full rebind.
            if ((dirtyFlags & 0xdL) != 0) {
                
                if (activeReferralsViewModel != null) {
                    activeReferralsViewModelOrderTitleLiveData2 = activeReferralsViewModel.getOrderTitleLiveData();
                }
                // Registering under local id 0 moves the observer to the current LiveData and
                // drops any earlier one, so a later value change reaches onFieldChange with id 0.
                // A null view model passes null, which leaves nothing observed and the title null.
                updateLiveDataRegistration(0, activeReferralsViewModelOrderTitleLiveData2);
                

                if (activeReferralsViewModelOrderTitleLiveData2 != null) {
                    // read activeReferralsViewModel.orderTitleLiveData.getValue()
                    activeReferralsViewModelOrderTitleLiveData = (String) activeReferralsViewModelOrderTitleLiveData2.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            ActiveReferralBindings.setDiagnosesVisibility(this.diagnosesTitleCl, orderAssociatedDiagnoses);
            ActiveReferralBindings.bindInsuranceMessage(this.footerText1, orderGuarantorCoverage);
            HomeBindingAdapters.bindOrderDueDate(this.footerText2, order);
            ActiveReferralBindings.bindAssociatedDiagnoses(this.recyclerView1, orderAssociatedDiagnoses);
            ActiveReferralBindings.bindGuarantorCoverages(this.recyclerView2, orderGuarantorCoverage);
            ActiveReferralBindings.setDiagnosesVisibility(this.footerText4, orderAssociatedDiagnoses);
            ActiveReferralBindings.setVisibilityForText(this.footerText5, orderPhoneNumberGet);
            ActiveReferralBindings.bindImagingType(this.footerText6, orderPhoneNumberGet);
            ActiveReferralBindings.bindOrderingComment(this.footerText7, order);
            ActiveReferralBindings.bindOrderingComment(this.ogTitleIdentificationOne, order);
            // This setText runs after bindOrderingComment on the same view, so the text left on
            // ogTitleIdentificationOne is the order's ordering comment; keep it after the adapter
            // call.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ogTitleIdentificationOne, orderProviderDetailsCommentGet);
            ActiveReferralBindings.setHiddenIfPresent(this.ogTitleSpecialityComments, orderStandingExpDateGet);
            ActiveReferralBindings.setHiddenIfPresent(this.ogTitleSpecialityName, orderAuthProviderGet);
            ActiveReferralBindings.bindImagingType(this.ogValueIdentificationOne, orderAuthProviderGet);
            ActiveReferralBindings.bindIdLabel(this.ogValueIdentificationTwo, orderRefIdItemGetReferralID);
            ActiveReferralBindings.bindReferralId(this.ogTitleIdentificationTwo, order);
            this.ogValueSpecialityName.setVisibility(orderAuthProviderGetRefIdFooterText3GoneTicketTextGone);
            ActiveReferralBindings.bindImagingType(this.ogValueInsuranceTwo, orderRefTypeGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ogValueSpecialityComments, orderId1);
        }
        // This block runs for 0x1, 0x4 or 0x8, matching the title read above, so a bare LiveData
        // value change touches only these two views.
        if ((dirtyFlags & 0xdL) != 0) {
            ActiveReferralBindings.bindImagingType(this.footerText15, activeReferralsViewModelOrderTitleLiveData);
            ActiveReferralBindings.setHiddenIfPresent(this.ogTitleInsuranceTwo, activeReferralsViewModelOrderTitleLiveData);
        }
        // bindDescription takes both the expiration date and the view model. It runs when either
        // input is replaced (0x2 or 0x4) or on a full rebind, but not for a title value change.
        if ((dirtyFlags & 0xeL) != 0) {
            ActiveReferralBindings.bindDescription(this.footerText14, orderStandingExpDateGet, activeReferralsViewModel);
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags rather than ORing into them, which drops any pending bits;
                // 0x8 alone still makes executeBindings take every branch.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // Only local id 0, the title LiveData, is registered, so any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeActiveReferralsViewModelOrderTitleLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeActiveReferralsViewModelOrderTitleLiveData(androidx.lifecycle.LiveData ActiveReferralsViewModelOrderTitleLiveData, int fieldId) {
        // A LiveData observer reports a change with field id 0. Setting 0x1 and returning true
        // lets the base class schedule a rebind limited to the title views.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L; 
            }
            return true;
        }
            return false;
    }

    @Override
    public boolean setVariable(  int variableId,   Object variable) {
        boolean variableSet = true;
            // Maps binding variable ids to setters: 49 is the order and 74 the view model, the
            // same ids each setter passes to notifyPropertyChanged. Any other id leaves the
            // binding untouched and returns false.
            if (49 == variableId) {
                setOrder((com.health.ddmfv.model.ordersreferrals.Order) variable);
            }
            else if (74 == variableId) {
                setActiveReferralsViewModel((com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
       @Override
       public void setOrder(  Order order) {
           // The field is stored before the dirty bit is set, so the pass scheduled by
           // requestRebind reads the new order; 0x2 selects the 0xa and 0xe branches.
           this.mOrder = order;
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(49);
            super.requestRebind();
       }
           
       @Override
       public void setActiveReferralsViewModel(  com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel activeReferralsViewModel) {
           // Setting 0x4 refreshes the title LiveData registration and bindDescription, but not
           // the order-derived views, which need 0x2 or 0x8.
           this.mActiveReferralsViewModel = activeReferralsViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            notifyPropertyChanged(74);
            super.requestRebind();
       }
}
