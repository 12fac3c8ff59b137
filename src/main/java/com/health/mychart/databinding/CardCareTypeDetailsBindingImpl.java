/*
 * Binds a CareCategoryDetails object and a Boolean show flag to a care-type card. Each setter
 * stores its value, ORs its own dirty bit (0x1 for the details, 0x2 for the flag) and schedules a
 * rebind, while invalidateAll sets 0x4. executeBindings splits the work by mask. With 0x1 or 0x4
 * set, it applies the texts, the thumbnail and the toggle icon, and sets the visibility of the
 * options layout, preferred badge, expand indicator and learn-more text. With 0x2 or 0x4 set, it
 * only sets the visibility of the single view. A change to one variable therefore leaves the views
 * driven by the other untouched.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.care.CareCategoryDetails;
import com.health.ddmfv.ui.carevisitoverlay.CareVisitBindingAdapters;
import com.health.ddmfv.ui.filterselection.FilterViewBindings;

import org.welmevel.mychart.R;

public class CardCareTypeDetailsBindingImpl extends CardCareTypeDetailsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * cl_header and cl_label_container are found by id only, at slots 12 and 13. Slots 1 to 11
     * hold the other views and slot 0 the root, so the array holds 14 entries.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final ConstraintLayout mboundView0;

    /**
     * All bits are set at first; the constructor's invalidateAll narrows this to 0x4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.cl_header, 12);
        sViewsWithIds.put(R.id.cl_label_container, 13);
    }

    public CardCareTypeDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public CardCareTypeDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at its slot; if a layout change moves or retypes a
        // view, this throws ClassCastException at inflation.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[12], (ConstraintLayout) bindings[13], (ConstraintLayout) bindings[7], (MaterialTextView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[8], (MaterialTextView) bindings[1], (RecyclerView) bindings[10], (MaterialTextView) bindings[6], (MaterialTextView) bindings[5], (MaterialTextView) bindings[4], (MaterialTextView) bindings[9], (View) bindings[11]);
        optionsLayout.setTag(null);
        titleText.setTag(null);
        thumbnailView.setTag(null);
        toggleIcon.setTag(null);
        mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);
        preferredBadge.setTag(null);
        expandIndicator.setTag(null);
        bodyText.setTag(null);
        subtitleText.setTag(null);
        learnMoreText.setTag(null);
        optionsText.setTag(null);
        view.setTag(null);
        setRootTag(root);
        // Leaves 0x4 pending so the first pass applies both variables, even while they are still
        // null.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 13 and 61 are the only ones accepted; a value of the wrong type makes the cast
        // throw.
        if (13 == variableId) {
            setCategoryDetails((CareCategoryDetails) variable);
        } else if (61 == variableId) {
            setShowFlag((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCategoryDetails(CareCategoryDetails categoryDetails) {
        this.mCategoryDetails = categoryDetails;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setShowFlag(Boolean showFlag) {
        this.mShowFlag = showFlag;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CareCategoryDetails categoryDetails = mCategoryDetails;
        java.lang.Boolean showFlag = mShowFlag;
        // These defaults are what the views receive when categoryDetails is null: no texts, not
        // preferred, not expanded, and zero lengths.
        boolean categoryDetailsPreferred = false;
        boolean categoryDetailsExpanded = false;
        java.lang.String categoryDetailsThumbnail = null;
        java.lang.String categoryDetailsTitle = null;
        java.lang.String categoryDetailsSubTitle = null;
        java.lang.String categoryDetailsBody = null;
        java.lang.String categoryDetailsOptionsTitle = null;
        java.lang.String categoryDetailsLearnMore = null;
        int optionsTitleLength = 0;
        int learnMoreLength = 0;
        int optionsLayoutVisibility = 0;
        int preferredBadgeVisibility = 0;
        int expandIndicatorVisibility = 0;
        int learnMoreTextVisibility = 0;
        boolean showFlagValue = false;
        int viewVisibility = 0;

        // 0x5 means the details changed (0x1) or a full invalidate happened (0x4).
        if ((dirtyFlags & 0x5L) != 0) {

            // A null details object skips every getter and keeps the defaults, so the card shows
            // blank texts with the optional parts hidden.
            if (categoryDetails != null) {

                categoryDetailsThumbnail = categoryDetails.getThumbnail();
                categoryDetailsPreferred = categoryDetails.getPreferred();
                categoryDetailsBody = categoryDetails.getBody();
                categoryDetailsExpanded = categoryDetails.getExpanded();
                categoryDetailsTitle = categoryDetails.getTitle();
                categoryDetailsSubTitle = categoryDetails.getSubTitle();
                categoryDetailsOptionsTitle = categoryDetails.getOptionsTitle();
                categoryDetailsLearnMore = categoryDetails.getLearnMore();
            }

            dirtyFlags |= (categoryDetailsPreferred) ? 0x40L : 0x20L;

            dirtyFlags |= (categoryDetailsExpanded) ? 0x10L : 0x8L;

            // A null string counts as length 0, so null and empty strings are handled alike.
            optionsTitleLength = ((categoryDetailsOptionsTitle != null) ? categoryDetailsOptionsTitle.length() : 0);

            learnMoreLength = ((categoryDetailsLearnMore != null) ? categoryDetailsLearnMore.length() : 0);

            // INVISIBLE, unlike GONE, keeps the badge's space in the layout, so neighbouring views
            // do not shift when preferred changes.
            preferredBadgeVisibility = categoryDetailsPreferred ? View.VISIBLE : View.INVISIBLE;

            expandIndicatorVisibility = categoryDetailsExpanded ? View.VISIBLE : View.GONE;

            dirtyFlags |= (optionsTitleLength == 0) ? 0x400L : 0x200L;

            dirtyFlags |= (learnMoreLength == 0) ? 0x100L : 0x80L;

            // Example: an optionsTitle of "Options" has length 7, so optionsLayout becomes
            // VISIBLE, while null or "" gives length 0 and GONE; learnMore follows the same rule.
            optionsLayoutVisibility = (optionsTitleLength == 0) ? View.GONE : View.VISIBLE;
            learnMoreTextVisibility = (learnMoreLength == 0) ? View.GONE : View.VISIBLE;
        }

        // 0x6 means the show flag changed (0x2) or a full invalidate happened (0x4).
        if ((dirtyFlags & 0x6L) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset flag hides the view.
            showFlagValue = ViewDataBinding.safeUnbox(showFlag);

            dirtyFlags |= (showFlagValue) ? 0x1000L : 0x800L;

            viewVisibility = showFlagValue ? View.VISIBLE : View.GONE;
        }
        // Views are touched only when their source changed, so setting showFlag alone neither
        // reassigns the texts nor rebinds the thumbnail.
        if ((dirtyFlags & 0x5L) != 0) {
            this.optionsLayout.setVisibility(optionsLayoutVisibility);
            TextViewBindingAdapter.setText(this.titleText, categoryDetailsTitle);
            CareVisitBindingAdapters.bindImageDrawable(this.thumbnailView, categoryDetailsThumbnail);
            // The expanded state drives both the toggle icon and the expand indicator's
            // visibility, so the two stay in step.
            FilterViewBindings.setToggleIcon(this.toggleIcon, categoryDetailsExpanded);
            this.preferredBadge.setVisibility(preferredBadgeVisibility);
            this.expandIndicator.setVisibility(expandIndicatorVisibility);
            TextViewBindingAdapter.setText(this.bodyText, categoryDetailsBody);
            TextViewBindingAdapter.setText(this.subtitleText, categoryDetailsSubTitle);
            this.learnMoreText.setVisibility(learnMoreTextVisibility);
            // learnMoreText takes both its visibility and its text from the same string; when
            // hidden, its text is still set, possibly to null.
            TextViewBindingAdapter.setText(this.learnMoreText, categoryDetailsLearnMore);
            TextViewBindingAdapter.setText(this.optionsText, categoryDetailsOptionsTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.view.setVisibility(viewVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the pending bits with 0x4, which both update masks include, so no update
            // is skipped.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
