/*
 * Concrete binding for one open scheduling row. It maps the view tree onto the base class fields,
 * then fills an icon, three texts, a web link view and a divider from a Scheduler and two Boolean
 * flags. Each setter stores its value, sets one dirty bit under the lock and requests a rebind,
 * and executeBindings takes and clears the bits. flagB alone sets the divider; the scheduler sets
 * the icon, body, link and the link-or-textThree choice; the scheduler together with flagA drives
 * the title and button text helpers.
 */
package com.health.mychart.databinding;

import android.view.View;

import com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters;

import org.welmevel.mychart.R;

public class SchedulerDetailBinding extends RowOpenSchedulingBinding  {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is filled by view id, not by tag. It is the only slot handed to the base
        // constructor that never gets setTag(null), because it carries no binding tag.
        sViewsWithIds.put(R.id.cl_header, 7);
    }
    public long mDirtyFlags = -1L;
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout4;

    public SchedulerDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings returns eight slots, 0 to 7; slot 0 is the root layout, which is kept only
        // in this class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SchedulerDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in the order 7, 1, 5, 3, 4, 6, 2. That constructor's
        // parameter order decides which field each slot becomes, so keep this order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[4]
            , (android.view.View) bindings[6]
            , (com.health.ddmfv.customview.weblink.WebLinkView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.rootLayout4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout4.setTag(null);
        this.textOne.setTag(null);
        this.textTwo.setTag(null);
        this.textThree.setTag(null);
        this.divider.setTag(null);
        this.linkView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone selects every block in executeBindings, because it is inside the 0x9,
                // 0xa and 0xe masks.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Three ids are handled. The flags must be Boolean or null and the scheduler a Scheduler
        // or null, or the cast throws ClassCastException; any other id returns false.
        if (61 == variableId) {
            setFlagB((Boolean) variable);
        }
        else if (60 == variableId) {
            setScheduler((com.health.ddmfv.model.openscheduling.Scheduler) variable);
        }
        else if (37 == variableId) {
            setFlagA((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlagB(Boolean FlagB) {
        this.mFlagB = FlagB;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    @Override
    public void setScheduler(com.health.ddmfv.model.openscheduling.Scheduler Scheduler) {
        this.mScheduler = Scheduler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setFlagA(Boolean FlagA) {
        this.mFlagA = FlagA;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dirty bits: 0x1 flagB, 0x2 scheduler, 0x4 flagA, 0x8 full rebind
        java.lang.Boolean flagB = mFlagB;
        com.health.ddmfv.model.openscheduling.Scheduler scheduler = mScheduler;
        java.lang.Boolean flagA = mFlagA;
        boolean flagBGetBoolean = false;
        boolean flagAGetBoolean = false;
        java.lang.String schedulerURL = null;
        java.lang.String schedulerTitle = null;
        java.lang.String schedulerType = null;
        java.lang.String schedulerBody = null;
        boolean urlEmpty = false;
        int dividerVisibility = 0;
        int textThreeVisibility = 0;
        int linkViewVisibility = 0;

        // Runs when flagB or a full rebind is dirty. safeUnbox turns a null flag into false, so
        // null gives GONE and TRUE gives VISIBLE for the divider.
        if ((dirtyFlags & 0x9L) != 0) {
            flagBGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(flagB);
            if((dirtyFlags & 0x9L) != 0) {
                if(flagBGetBoolean) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                dividerVisibility = ((flagBGetBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe covers scheduler, flagA and full rebind. The nested 0xa test skips rereading the
        // scheduler when only flagA changed, while flagA is unboxed in either case.
        if ((dirtyFlags & 0xeL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                // A null scheduler leaves all four strings null, so the URL counts as empty.
                if(scheduler != null) {
                    schedulerURL = scheduler.getUrl();
                    schedulerTitle = scheduler.getTitle();
                    schedulerType = scheduler.getType();
                    schedulerBody = scheduler.getBody();
                }

                urlEmpty = android.text.TextUtils.isEmpty(schedulerURL);
                if((dirtyFlags & 0xaL) != 0) {
                    if(urlEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(!urlEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                // The link and textThree are exclusive: a null or empty URL gives textThree
                // VISIBLE and linkView GONE, and any non-empty URL gives the reverse.
                textThreeVisibility = ((urlEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                linkViewVisibility = ((urlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            flagAGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(flagA);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            OpenSchedulingBindingAdapters.bindIcon(this.iconImage, schedulerType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOne, schedulerBody);
            this.textThree.setVisibility(textThreeVisibility);
            this.linkView.setVisibility(linkViewVisibility);
            this.linkView.setWebText(schedulerTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Both helpers get the whole scheduler, which may be null, and the unboxed flagA, so a
            // change to either one reruns both.
            com.health.ddmfv.ui.providerlist.ProviderListBindings.setSchedulerTitle(this.textTwo, scheduler, flagAGetBoolean);
            com.health.ddmfv.ui.providerlist.ProviderListBindings.setSchedulerButtonText(this.textThree, scheduler, flagAGetBoolean);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.divider.setVisibility(dividerVisibility);
        }
    }
}
