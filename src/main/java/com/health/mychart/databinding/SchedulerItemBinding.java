/*
 * Binds one Scheduler to a row with an icon, a body text, a title text and a web link view.
 * setScheduler stores the scheduler, sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock. When bit 0x1 or the full-rebind bit 0x2 is set, it refreshes all
 * four views at once. The isExternalLink flag decides which of the two title-bearing views is
 * shown: the web link for external links, the plain text otherwise.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.openscheduling.Scheduler;
import com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters;

import org.welmevel.mychart.R;

public class SchedulerItemBinding extends RowVisitTypeDetailsBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // cl_header is found by view id at index 5 instead of by tag, which is why the constructor
        // never clears its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header, 5);
    }
    // Bits: 0x1 scheduler, 0x2 full rebind
    public long mDirtyFlags = -1L;
    @NonNull
    public final ConstraintLayout rootLayout;


    public SchedulerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six bindings: index 0 is the root layout, 1 to 4 are tagged views passed to the
        // superclass, and 5 is the header found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    public SchedulerItemBinding(DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ConstraintLayout) bindings[5],
                (AppCompatImageView) bindings[1],
                (MaterialTextView) bindings[4],
                (MaterialTextView) bindings[3],
                (WebLinkView) bindings[2]
        );
        this.imageView.setTag(null);
        // The superclass does not take the root, so it is read from index 0 here.
        this.rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        this.textView1.setTag(null);
        this.textView2.setTag(null);
        this.webLinkView.setTag(null);
        setRootTag(root);
        // Sets only 0x2; the first executeBindings then fills all views from whatever mScheduler
        // currently holds.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 60 is accepted; a value that is not a Scheduler fails at the cast.
        if (60 == variableId) {
            setScheduler((com.health.ddmfv.model.openscheduling.Scheduler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    public void setScheduler(@Nullable Scheduler Scheduler) {
        // The value is stored before the bit is set, so the pass that sees 0x1 reads this
        // scheduler.
        this.mScheduler = Scheduler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setScheduler call during the pass marks a
            // new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String schedulerTitle = null;
        java.lang.String schedulerBody = null;
        java.lang.String schedulerType = null;
        int schedulerIsExternalLinkTextView2Visibility = 0;
        int schedulerExternalLinkWebLinkViewVisibility = 0;
        boolean schedulerIsExternalLink = false;
        com.health.ddmfv.model.openscheduling.Scheduler scheduler = this.mScheduler;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null scheduler leaves title, body and type null and isExternalLink false.
            // textView2 is then shown with null text and the web link is hidden.
            if (scheduler != null) {
                // read scheduler.title
                schedulerTitle = scheduler.getTitle();
                // read scheduler.body
                schedulerBody = scheduler.getBody();
                // read scheduler.type
                schedulerType = scheduler.getType();
                // read scheduler.isExternalLink
                schedulerIsExternalLink = scheduler.isExternalLink();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(schedulerIsExternalLink) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(schedulerIsExternalLink) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // read scheduler.isExternalLink ? View.GONE : View.VISIBLE
            schedulerIsExternalLinkTextView2Visibility = schedulerIsExternalLink ? android.view.View.GONE : android.view.View.VISIBLE;
            // read scheduler.isExternalLink ? View.VISIBLE : View.GONE
            schedulerExternalLinkWebLinkViewVisibility = schedulerIsExternalLink ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The icon is chosen from the scheduler type; a null type is handed to bindIcon as is.
            OpenSchedulingBindingAdapters.bindIcon(this.imageView, schedulerType);
            TextViewBindingAdapter.setText(this.textView1, schedulerBody);
            this.textView2.setVisibility(schedulerIsExternalLinkTextView2Visibility);
            // The title goes to both textView2 and webLinkView; only the visibilities set here
            // decide which one the user sees. GONE also frees the hidden view's space in the
            // layout.
            TextViewBindingAdapter.setText(this.textView2, schedulerTitle);
            this.webLinkView.setVisibility(schedulerExternalLinkWebLinkViewVisibility);
            this.webLinkView.setWebText(schedulerTitle);
        }
    }
}
