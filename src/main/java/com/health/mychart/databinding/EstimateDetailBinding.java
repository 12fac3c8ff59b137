/*
 * Binds one Estimate to a detail row. The constructors map the layout's views, pass them to the
 * EstimateBinding superclass and schedule a first full bind. setEstimate stores the estimate, sets
 * dirty bit 0 and requests a rebind. executeBindings takes and clears the flags under the lock,
 * loads the icon by estimate type and fills the texts. The estimate's external-link flag decides
 * whether the specialty text or the web link view is shown. The layout-only font size is applied
 * on full rebinds only.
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
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.estimates.Estimate;
import com.health.ddmfv.ui.estimates.EstimateBindingAdapters;

import org.welmevel.mychart.R;

public class EstimateDetailBinding extends EstimateBinding  {

    public static final IncludedLayouts includedLayouts = null;

    /**
     * Places the views that have no binding expression in slots 6 to 9 of the ten-slot array that
     * mapBindings fills.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.cl_outer_container, 6);
        viewIndexById.put(R.id.cl_header, 7);
        viewIndexById.put(R.id.cl_title_container, 8);
        viewIndexById.put(R.id.vw_divider, 9);
    }

    public final ConstraintLayout rootLayout;

    // Bit 0: bound estimate changed; bit 1: full rebind requested
    public long dirtyFlags = -1;

    public EstimateDetailBinding(DataBindingComponent component, View view) {

        this(component, view, ViewDataBinding.mapBindings(component, view, 10, includedLayouts, viewIndexById));
    }

    public EstimateDetailBinding(DataBindingComponent component, View view, Object[] objects) {

        // Array indexes must follow the superclass's parameter order. The tagged views at slots 0
        // to 5 then have their tags cleared below.
        super(component, view, 0, (ConstraintLayout) objects[7], (ConstraintLayout) objects[6], (ConstraintLayout) objects[8], (AppCompatImageView) objects[1], (MaterialTextView) objects[5], (SpecialtyTextView) objects[3], (MaterialTextView) objects[4], (View) objects[9], (WebLinkView) objects[2]);

        this.icon.setTag(null);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.specialtyText.setTag(null);
        this.priceText.setTag(null);
        this.wlInternalRedirectTitle.setTag(null);

        setRootTag(view);
        // Starts with the full-rebind bit, so the first pass binds every view and also sets the
        // font size.
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long flags = 0;
        // Takes and clears the flags atomically, so a concurrent setEstimate is never lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String description = null;
        int specialtyVisibility = 0;
        int webLinkVisibility = 0;
        String title = null;
        String subTitle = null;

        String type = null;

        Boolean isExternal = null;

        Estimate estimate = this.estimate;

        if ((flags & 3) != 0) {
            if (estimate != null) {
                subTitle = estimate.getSubTitle();
                isExternal = estimate.isExternalLink();
                description = estimate.getDescription();
                title = estimate.getTitle();
                type = estimate.getType();
                isExternal = estimate.isExternalLink();
            }

            // safeUnbox turns a null Boolean into false. A null estimate, or one whose link flag
            // is null, is therefore treated as internal.
            boolean isOnline = ViewDataBinding.safeUnbox(isExternal);

            if ((flags & 3) != 0) {
                flags |= isOnline ? 32 : 16;
            }

            // Example: for an external estimate, webLinkVisibility is 0 and specialtyVisibility is
            // 4. For an internal one it is the reverse. Exactly one of the two views is visible,
            // and the other keeps its space.
            webLinkVisibility = isOnline ? 0 : 4;

            if ((flags & 3) != 0) {
                flags |= isOnline ? 4 : 8;
            }

            specialtyVisibility = isOnline ? 4 : 0;
        }

        if ((flags & 3) != 0) {
            EstimateBindingAdapters.loadImage(icon, type);
            TextViewBindingAdapter.setText(titleText, description);
            // The title goes to three places: the specialty text's URL text, the web link's text
            // and the specialty text's content description.
            specialtyText.setUrlText(title);
            // The raw Boolean, possibly null, is passed to the padding adapter.
            EstimateBindingAdapters.applyPadding(specialtyText, isExternal);

            this.specialtyText.setVisibility(specialtyVisibility);
            TextViewBindingAdapter.setText(priceText, subTitle);
            wlInternalRedirectTitle.setVisibility(webLinkVisibility);
            wlInternalRedirectTitle.setWebText(title);

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.specialtyText.setContentDescription(title);
            }
        }

        // The font size depends only on a resource, so it is set when bit 1 requests a full rebind
        // and is skipped when only the estimate changed.
        if ((flags & 2) != 0) {
            wlInternalRedirectTitle.setFontSize(wlInternalRedirectTitle.getResources().getDimension(R.dimen.medium_web_link_font_size));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit alone.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {

        boolean result = true;

        // Only variable id 24 is accepted. Any other id returns false.
        if (24 == variableId) {
            setEstimate((Estimate) object);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setEstimate(Estimate estimate) {

        // Stored before the dirty bit is set, so the next pass sees this estimate.
        this.estimate = estimate;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(24);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

         // No observable fields are registered, so field changes never trigger a rebind.
         return false;
    }
}
