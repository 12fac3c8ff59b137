/*
 * Binds a specialty list screen to a UserContextViewModel and a SpecialtyListViewModel, and to
 * three LiveData values read from them: the specialties list, the selected location and an
 * authenticated flag. Each setter and each LiveData callback ORs one bit into mDirtyFlags, and the
 * setters also request a rebind. executeBindings swaps the flags out and re-registers observers
 * for the LiveData it reads. It then updates the list, the close view's visibility and the
 * subtitle, each only when its mask is hit. The bits are 0x1 specialties, 0x2 location, 0x4
 * authenticated, 0x8 navigator, 0x10 view model and 0x20 full invalidation.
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
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.providerdetails.ProviderDetailsBindings;
import com.health.providersearch.ui.specialties.SpecialtyListViewModel;

import java.util.List;

import org.welmevel.mychart.R;

public class FragmentSpecialtyListBindingImpl extends SpecialtiesListBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these IDs occupy slots 4 to 7; slots 0 to 3 hold the root and the three views
        // whose tags the constructor clears.
        sViewsWithIds.put(R.id.cl_top_header, 4);
        sViewsWithIds.put(R.id.btn_back, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.header_bottom_view, 7);
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x20. Every read
     * and write happens inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public FragmentSpecialtyListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public FragmentSpecialtyListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed LiveData fields, matching local field IDs 0 to 2 handled by
        // onFieldChange.
        super(bindingComponent, root, 3
                , (AppCompatImageView) bindings[5]
                , (ConstraintLayout) bindings[4]
                , (View) bindings[7]
                , (RecyclerView) bindings[3]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[6]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.specialtiesList.setTag(null);
        this.tvClose.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask executeBindings tests (0x2c, 0x33, 0x31 and 0x32), so
            // this one bit forces every view update.
            mDirtyFlags = 0x20L;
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
        // 72 selects the navigator and 74 the specialties view model; any other ID returns false
        // and changes nothing, and a value of the wrong type fails the cast.
        if (72 == variableId) {
            setNavigator((UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setSpecialtiesViewModel((SpecialtyListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigator(UserContextViewModel Navigator) {
        this.navigator = Navigator;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setSpecialtiesViewModel(SpecialtyListViewModel SpecialtiesViewModel) {
        // The view model is stored in the specialtiesAdapter field, which executeBindings reads.
        this.specialtiesAdapter = SpecialtiesViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field IDs match the updateLiveDataRegistration calls in executeBindings: 0 is the
        // specialties, 1 the location and 2 the authenticated LiveData. An ID outside 0 to 2
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onSpecialtiesChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onLocationChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // The dirty bit is set and true returned only for field ID 0, the change of the LiveData
        // value itself; any other ID returns false. The location and specialties handlers below
        // follow the same rule.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onLocationChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSpecialtiesChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserContextViewModel navigator = this.navigator;
        SpecialtyListViewModel specialtiesAdapter = this.specialtiesAdapter;
        // 0x2c is the full bit 0x20, plus the navigator bit 0x8 and the authenticated-change bit
        // 0x4.
        long authenticatedFlags = dirtyFlags & 0x2cL;
        String SpecialtiesAdapterLocationGetValueLocationName = null;
        List SpecialtiesAdapterSpecialtiesGetValue = null;
        int BooleanGetValue;

        if (authenticatedFlags != 0L) {
            androidx.lifecycle.LiveData AuthenticatedNavigatorGetAuthenticatedLiveData;
            if (navigator != null) {
                AuthenticatedNavigatorGetAuthenticatedLiveData = navigator.getAuthenticatedLiveData();
            } else {
                AuthenticatedNavigatorGetAuthenticatedLiveData = null;
            }
            // Registering under local ID 2 routes later changes of this LiveData to
            // onLoadingChanged, which sets 0x4. With no navigator a null source is passed.
            updateLiveDataRegistration(2, AuthenticatedNavigatorGetAuthenticatedLiveData);
            boolean authenticated = ViewDataBinding.safeUnbox(AuthenticatedNavigatorGetAuthenticatedLiveData != null
                    ? (Boolean) AuthenticatedNavigatorGetAuthenticatedLiveData.getValue() : null);
            if (authenticatedFlags != 0L) {
                dirtyFlags |= authenticated ? 0x80L : 0x40L;
            }
            // A missing navigator, a null LiveData or a null value all unbox to false and leave
            // the close view VISIBLE; only true hides it with GONE.
            BooleanGetValue = authenticated ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            BooleanGetValue = 0;
        }

        // 0x33 is the union of the specialties mask 0x31 and the location mask 0x32. Each LiveData
        // is read and re-registered only when its own bit, the view model bit or the full bit is
        // set.
        if ((dirtyFlags & 0x33L) != 0L) {
            if ((dirtyFlags & 0x31L) != 0L) {
                androidx.lifecycle.LiveData SpecialtiesAdapterSpecialtiesGet;
                if (specialtiesAdapter != null) {
                    // read specialtiesAdapter.specialties
                    SpecialtiesAdapterSpecialtiesGet = specialtiesAdapter.getSpecialties();
                } else {
                    SpecialtiesAdapterSpecialtiesGet = null;
                }
                // Registered as local field 0, so a new specialties value sets 0x1 and rebinds
                // only the list.
                updateLiveDataRegistration(0, SpecialtiesAdapterSpecialtiesGet);
                if (SpecialtiesAdapterSpecialtiesGet != null) {
                    SpecialtiesAdapterSpecialtiesGetValue = (List) SpecialtiesAdapterSpecialtiesGet.getValue();
                } else {
                    SpecialtiesAdapterSpecialtiesGetValue = null;
                }
            } else {
                SpecialtiesAdapterSpecialtiesGetValue = null;
            }

            if ((dirtyFlags & 0x32L) != 0L) {
                androidx.lifecycle.LiveData SpecialtiesAdapterLocationGet;
                if (specialtiesAdapter != null) {
                    // read specialtiesAdapter.location
                    SpecialtiesAdapterLocationGet = specialtiesAdapter.getLocation();
                } else {
                    SpecialtiesAdapterLocationGet = null;
                }
                // Registered as local field 1, so a location change sets 0x2 and rebinds only the
                // subtitle.
                updateLiveDataRegistration(1, SpecialtiesAdapterLocationGet);
                Location SpecialtiesAdapterLocationGetValue;
                if (SpecialtiesAdapterLocationGet != null) {
                    SpecialtiesAdapterLocationGetValue = (Location) SpecialtiesAdapterLocationGet.getValue();
                } else {
                    SpecialtiesAdapterLocationGetValue = null;
                }
                // A null location, or one reached through a missing view model, leaves the
                // subtitle text null.
                if (SpecialtiesAdapterLocationGetValue != null) {
                    SpecialtiesAdapterLocationGetValueLocationName = SpecialtiesAdapterLocationGetValue.getLocationName();
                }
            }
        } else {
            SpecialtiesAdapterLocationGetValueLocationName = null;
        }

        // bindSpecialties receives null when the view model, its LiveData or its value is missing.
        if ((dirtyFlags & 0x31L) != 0L) {
                ProviderDetailsBindings.bindSpecialties(specialtiesList, SpecialtiesAdapterSpecialtiesGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0L) {
                tvClose.setVisibility(BooleanGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0L) {
                TextViewBindingAdapter.setText(subtitleText, SpecialtiesAdapterLocationGetValueLocationName);
        }
    }
}
