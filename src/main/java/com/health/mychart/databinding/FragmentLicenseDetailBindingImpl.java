/*
 * Shows one license on a detail screen: its type in the title view, its description text, a
 * formatted description line and a list of libraries. All of these are read from the view model's
 * getLicense(). Nothing is observed, so the views refresh only when setViewModel or invalidateAll
 * sets a flag and a rebind runs; changes inside the view model do not reach the screen by
 * themselves. executeBindings reads the license once, builds the formatted line and pushes the
 * four values in a single block.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.licenses.Library;
import com.health.ddmfv.model.licenses.License;

import java.util.List;

import org.welmevel.mychart.R;

public class FragmentLicenseDetailBindingImpl extends LicenseBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 view model, 2 invalidate all.
    public long mDirtyFlags = -1L;
    /**
     * The root and the license text view are kept here because they are not handed to the base
     * class constructor.
     */
    public final MotionLayout rootLayout;
    public final MaterialTextView tvLicenseText;

    static {
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.vw_sep, 6);
        sViewsWithIds.put(R.id.sv_main, 7);
        sViewsWithIds.put(R.id.cl_scroll_container, 8);
        sViewsWithIds.put(R.id.vw_separator, 9);
    }

    public FragmentLicenseDetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 10 slots cover indexes 0 to 9; indexes 5 to 9 are the views mapped above that are not
        // bound.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    public FragmentLicenseDetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 0 observed fields, so onFieldChange has nothing to handle and always returns false.
        super(bindingComponent, view, 0, (AppCompatImageView) bindings[5], (ConstraintLayout) bindings[8],
                (RecyclerView) bindings[3], (NestedScrollView) bindings[7], (MaterialTextView) bindings[2],
                (MaterialTextView) bindings[1], (View) bindings[6], (View) bindings[9]);
        rootLayout = (MotionLayout) bindings[0];
        rootLayout.setTag(null);
        tvLicenseText = (MaterialTextView) bindings[4];
        tvLicenseText.setTag(null);
        rvLibraries.setTag(null);
        tvDescription.setTag(null);
        tvTitle.setTag(null);
        setRootTag(view);
        // Bit 2 makes the first pass fill the views even without a view model, which leaves the
        // texts null and binds the library list to null.
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // Only variable id 74 is accepted, and it must be a LicenseViewModel or the cast throws.
        if (74 == variableId) {
            setViewModel((com.health.ddmfv.ui.license.LicenseViewModel) variable);
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    public void setViewModel(com.health.ddmfv.ui.license.LicenseViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.health.ddmfv.ui.license.LicenseViewModel viewModel = this.viewModel;
        // Mask 3 means a new view model or invalidate all; either one reruns every assignment
        // below.
        long viewModelFlags = dirtyFlags & 3L;
        String licenseText = null;
        List<Library> libraries;
        String descriptionText;
        String licenseType;
        if (viewModelFlags != 0L) {
            License license;
            if (viewModel != null) {
                license = viewModel.getLicense();
            } else {
                license = null;
            }
            String description;
            if (license != null) {
                description = license.getDescription();
                // licenseText briefly holds the type, not the text. It feeds the format below and
                // is then swapped for the description, so moving the format after the swap would
                // put the description into the formatted line.
                licenseText = license.getType();
                libraries = license.getLibraries();
            } else {
                description = null;
                libraries = null;
            }
            // The type is inserted into the license_description string; with no license the format
            // still runs, with null as its argument.
            descriptionText = String.format(tvDescription.getResources().getString(R.string.license_description), licenseText);
            licenseType = licenseText;
            // Example: a license with type T and description D leaves tvTitle showing T,
            // tvLicenseText showing D and tvDescription showing the template filled with T.
            licenseText = description;
        } else {
            licenseType = null;
            libraries = null;
            descriptionText = null;
        }
        if (viewModelFlags != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvLicenseText, licenseText);
            // bindLibraries receives the library list as it is, which is null when there is no
            // view model or no license.
            com.health.ddmfv.ui.license.LicenseBindingsKt.bindLibraries(rvLibraries, libraries);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvDescription, descriptionText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvTitle, licenseType);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the word with bit 2, which mask 3 picks up.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }
}
