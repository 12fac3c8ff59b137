/*
 * Binds an ActiveReferralsDetailViewModel to the active-referral detail screen. setReferral stores
 * the model in mHandler, sets bit 0x1 and schedules a rebind. executeBindings reads the model
 * once. When 0x1 or the invalidate bit 0x2 is set, it shows or hides the lab-or-imaging and
 * online-action views from the model's two flags, and it hands the model to ActiveReferralBindings
 * for the link button and the detail list. The views found only by id, such as the header, scroll
 * view, containers and separator, are held in fields but never written here.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.health.ddmfv.ui.activereferrals.ActiveReferralBindings;
import com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel;

import org.welmevel.mychart.R;

public class FragmentActiveReferralsDetailBindingImpl extends FragmentActiveReferralsDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * These ids fill slots 5 to 13. The views updated by executeBindings sit in slots 1 to 4, and
     * the root is slot 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views for binding
    public final ConstraintLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.cl_header_container, 5);
        sViewsWithIds.put(R.id.btn_back, 6);

        sViewsWithIds.put(R.id.header, 7);
        sViewsWithIds.put(R.id.header_bottom_view, 8);

        sViewsWithIds.put(R.id.nsv_scroll, 9);

        sViewsWithIds.put(R.id.cl_referral_detail_list, 10);

        sViewsWithIds.put(R.id.cl_book_appointment, 11);
        sViewsWithIds.put(R.id.vw_separator, 12);

        sViewsWithIds.put(R.id.cl_inner_container, 13);
    }

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentActiveReferralsDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public FragmentActiveReferralsDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view found at its slot in the inflated layout, or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[6], (MaterialButton) bindings[2], (MaterialButton) bindings[4], (ConstraintLayout) bindings[11], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[10], (TextView) bindings[7], (View) bindings[8], (NestedScrollView) bindings[9], (RecyclerView) bindings[1], (View) bindings[3], (View) bindings[12]);
        linkButton.setTag(null);
        labOrImagingView.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        detailList.setTag(null);
        onlineActionView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only this id is accepted. The value must be an ActiveReferralsDetailViewModel, or the cast
        // throws.
        if (74 == variableId) {
            setReferral((ActiveReferralsDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setReferral(ActiveReferralsDetailViewModel referral) {
        // The model is kept in mHandler, which executeBindings reads; no field here is named after
        // the referral.
        this.mHandler = referral;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on this binding hear about variable 74 at once, but the views only change in
        // the later rebind.
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean handlerIsLabOrImaging = false;
        int labOrImagingViewVISIBLELabOrImagingViewGONE = 0;
        int onlineActionViewVISIBLEOnlineActionViewGONE = 0;
        boolean handlerHasOnlineAction = false;
        // Copied into a local so the whole pass works on one model, even if setReferral runs again
        // meanwhile.
        ActiveReferralsDetailViewModel handler = mHandler;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model both flags stay false, so both optional views end up GONE.
            if (handler != null) {

                handlerIsLabOrImaging = handler.isLabOrImaging();
                handlerHasOnlineAction = handler.hasOnlineAction();
            }
            if ((dirtyFlags & 0x3L) != 0) {

                dirtyFlags |= (handlerIsLabOrImaging) ? 0x8L : 0x4L;
            }
            if ((dirtyFlags & 0x3L) != 0) {

                dirtyFlags |= (handlerHasOnlineAction) ? 0x20L : 0x10L;
            }


            // Example: isLabOrImaging() returning true gives VISIBLE, while false or a null model
            // gives GONE, which removes the view from layout.
            labOrImagingViewVISIBLELabOrImagingViewGONE = ((handlerIsLabOrImaging) ? View.VISIBLE : View.GONE);


            onlineActionViewVISIBLEOnlineActionViewGONE = ((handlerHasOnlineAction) ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // Both adapters receive the model as it is, which may be null.
            ActiveReferralBindings.bindExternalLinkButton(this.linkButton, handler);
            this.labOrImagingView.setVisibility(labOrImagingViewVISIBLELabOrImagingViewGONE);
            ActiveReferralBindings.bindDetailList(this.detailList, handler);
            this.onlineActionView.setVisibility(onlineActionViewVISIBLEOnlineActionViewGONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction or setReferral until the next executeBindings clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough because the only update mask, 0x3, includes it.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
