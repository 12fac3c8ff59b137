/*
 * Binds one Finance value to a finance list item: an icon chosen by type name, a text showing the
 * description, and the title shown either as plain specialty text or as a web link. setFinance
 * stores the value and marks bit 0x1, invalidateAll marks bit 0x2, and both request a rebind.
 * executeBindings later takes and clears the flags under the object's lock and pushes only the
 * view updates whose bits were set. No LiveData is observed, so those two calls are the only
 * triggers for a rebind.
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
import com.health.ddmfv.model.finance.Finance;
import com.health.app.ui.finances.FinancesImages;

import org.welmevel.mychart.R;

public class FinanceItemBinding extends FinanceBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these IDs land in slots 5 to 8 of the array mapBindings fills; the
        // constructor reads slots 6, 5 and 7 for the three containers and slot 8 for the divider.
        sViewsWithIds.put(R.id.cl_outer_container, 5);
        sViewsWithIds.put(R.id.cl_header, 6);
        sViewsWithIds.put(R.id.cl_title_container, 7);
        sViewsWithIds.put(R.id.vw_divider, 8);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll overwrites it with 0x2. Every
     * method that reads or writes it does so inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FinanceItemBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots: slot 0 is the root layout, slots 1 to 4 hold the four bound views, and slots
        // 5 to 8 hold the ID-only views listed above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public FinanceItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (MaterialTextView) bindings[4]
                , (SpecialtyTextView) bindings[3]
                , (View) bindings[8]
                , (WebLinkView) bindings[2]
        );
        // Tags are cleared on the root and the four bound views once the array is filled; the
        // ID-only views keep theirs.
        this.iconView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.specialtyText.setTag(null);
        this.webLinkView.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the font size and all texts are applied at least once
        // before the item is shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone drives a full bind, because executeBindings refreshes every data view when
            // either bit of mask 0x3 is set, and only 0x2 applies the web link font size.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 27 is the ID this layout accepts for the finance value; any other ID changes nothing and
        // returns false. A value of the wrong type fails the cast with ClassCastException.
        if (27 == variableId) {
            setFinance((Finance) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setFinance(Finance Finance) {
        this.finance = Finance;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners of property 27 hear of the change at once, but the views change only when
        // executeBindings runs.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every input, since zero observed fields were passed to the superclass.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a setFinance that runs during
            // the bind marks new bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        Finance finance = this.finance;
        long financeFlags = dirtyFlags & 0x3L;
        Boolean FinanceIsExternalLink = null;
        String FinanceType = null;
        int specialtyTextViewINVISIBLEViewVISIBLEViewGONE = 0;
        String FinanceTitle;
        String FinanceDescription;
        int webLinkViewVisibleViewGONEViewINVISIBLE;

        // With a null finance all texts and the type name become null, and FinanceIsExternalLink
        // stays null, which safeUnbox turns into false.
        if (financeFlags != 0L) {
                if (finance != null) {
                    // read finance.description
                    FinanceDescription = finance.getDescription();
                    // read finance.type
                    FinanceType = finance.getType();
                    // read finance.title
                    FinanceTitle = finance.getTitle();
                    // read finance.isExternalLink()
                    FinanceIsExternalLink = finance.isExternalLink();
                } else {
                    FinanceDescription = null;
                    FinanceType = null;
                    FinanceTitle = null;
                }
                boolean externalLink = ViewDataBinding.safeUnbox(FinanceIsExternalLink);
                if (financeFlags != 0L) {
                    dirtyFlags |= externalLink ? 0x20L : 0x10L;
                }
                // external links show the web link view, others the plain specialty text
                webLinkViewVisibleViewGONEViewINVISIBLE = externalLink ? android.view.View.VISIBLE : android.view.View.INVISIBLE;
                if ((dirtyFlags & 0x3L) != 0L) {
                    dirtyFlags |= !externalLink ? 0x8L : 0x4L;
                }
                // The default of 0 equals View.VISIBLE. For example, isExternalLink true gives
                // specialty INVISIBLE and web link VISIBLE, while false or null gives specialty
                // VISIBLE and web link INVISIBLE.
                if (externalLink) {
                    specialtyTextViewINVISIBLEViewVISIBLEViewGONE = android.view.View.INVISIBLE;
                }
        } else {
            FinanceDescription = null;
            FinanceTitle = null;
            webLinkViewVisibleViewGONEViewINVISIBLE = 0;
        }

        if ((dirtyFlags & 0x3L) != 0L) {
            FinancesImages.setImageFromName(iconView, FinanceType);
            TextViewBindingAdapter.setText(titleText, FinanceDescription);
                // Both views receive the same title, so only their visibility decides which one
                // the user sees.
                specialtyText.setUrlText(FinanceTitle);
                specialtyText.setVisibility(specialtyTextViewINVISIBLEViewVISIBLEViewGONE);
                webLinkView.setVisibility(webLinkViewVisibleViewGONEViewINVISIBLE);
                webLinkView.setWebText(FinanceTitle);

                // The content description is set only when the build SDK level is 4 or higher.
                if (getBuildSdkInt() >= 4) {
                        specialtyText.setContentDescription(FinanceTitle);
                }
        }
        // Runs only when 0x2 is set, so the dimension lookup happens on invalidateAll and not on
        // every setFinance.
        if ((dirtyFlags & 0x2L) != 0L) {
            WebLinkView view = webLinkView;
            view.setFontSize(view.getResources().getDimension(R.dimen.medium_web_link_font_size));
        }
    }
}
