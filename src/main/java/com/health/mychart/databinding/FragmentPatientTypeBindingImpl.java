/*
 * Binds the patient type screen to two view models: a PatientTypeViewModel, kept in
 * locationsViewModel, and a UserContextViewModel whose authenticated LiveData shows or hides the
 * info message. Setters and LiveData callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits, re-registers observers on whatever LiveData
 * the models now return, and updates only the views whose bits are set. mDirtyFlags is always read
 * or written while synchronized on the binding.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.openscheduling.Scheduler;

import java.util.List;

public class FragmentPatientTypeBindingImpl extends MainFragmentBinding {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives slots 6 to 12 of the bindings array to views found by id. Slot 0 is the root, and
     * slots 1 to 5 are the tagged bound views.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Dirty bits: 1 specialty, 2 patient types, 4 scheduler, 8 location name,
    // 0x10 info-message flag, 0x20 main view model, 0x40 view model, 0x80 invalidate all.
    public long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, which the superclass constructor does not take.
     */
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_top_header, 6);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_back, 7);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_title, 8);
        sViewsWithIds.put(org.welmevel.mychart.R.id.header_bottom_view, 9);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_specialty, 10);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_visit_type, 11);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_choose_patient_type, 12);
    }

    public FragmentPatientTypeBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 13 is the array size: the root plus twelve views, so the highest index is 12.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    public FragmentPatientTypeBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 5 is the number of LiveData observation slots, ids 0 to 4, shared by
        // updateLiveDataRegistration and onFieldChange. The casts must match the layout's view
        // types, or they throw ClassCastException.
        super(bindingComponent, view, 5, (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[6],
                (View) bindings[9], (RecyclerView) bindings[5], (MaterialTextView) bindings[12],
                (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[10],
                (MaterialTextView) bindings[3], (MaterialTextView) bindings[8], (MaterialTextView) bindings[11],
                (MaterialTextView) bindings[4]);
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the tag markers that mapBindings read to locate these views.
        rootLayout.setTag(null);
        rvPatientTypes.setTag(null);
        tvInfoMessage.setTag(null);
        tvLocationName.setTag(null);
        tvSpecialtyValue.setTag(null);
        tvVisitTypeValue.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(view);
        // Runs last, after every view field is assigned, so the first executeBindings fills all
        // views. It replaces the initial -1 with 0x80.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change of the LiveData's value, dirties the view. Other ids return false
     * and trigger no rebind.
     */
    private boolean onChangeMainViewModelInfoMessageHidden(androidx.lifecycle.LiveData infoMessageHidden, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelLocationName(androidx.lifecycle.LiveData locationName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId != 4) {
                            return false;
                        }
                        return onChangeMainViewModelInfoMessageHidden((androidx.lifecycle.LiveData) object, fieldId);
                    }
                    return onChangeViewModelLocationName((androidx.lifecycle.LiveData) object, fieldId);
                }
                return onChangeViewModelScheduler((androidx.lifecycle.LiveData) object, fieldId);
            }
            return onChangeViewModelPatientTypes((androidx.lifecycle.LiveData) object, fieldId);
        }
        return onChangeViewModelSpecialty((androidx.lifecycle.LiveData) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (72 == variableId) {
            setMainViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        } else {
            if (74 != variableId) {
                return false;
            }
            setViewModel((com.health.ddmfv.ui.locationopenscheduling.PatientTypeViewModel) variable);
        }
        return true;
    }

    @Override
    public void setMainViewModel(com.health.ddmfv.ui.main.UserContextViewModel mainViewModel) {
        // The field is assigned before the bit is set, so the rebind requested at the end reads
        // the new model.
        this.mainViewModel = mainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public final boolean onChangeViewModelScheduler(androidx.lifecycle.LiveData scheduler, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelPatientTypes(androidx.lifecycle.LiveData patientTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelSpecialty(androidx.lifecycle.LiveData specialty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Stored in locationsViewModel, the field executeBindings reads as viewModel.
     */
    public void setViewModel(com.health.ddmfv.ui.locationopenscheduling.PatientTypeViewModel viewModel) {
        locationsViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        com.health.ddmfv.ui.main.UserContextViewModel mainViewModel = this.mainViewModel;
        com.health.ddmfv.ui.locationopenscheduling.PatientTypeViewModel viewModel = locationsViewModel;
        // 0xb0 is 0x80 invalidate-all, 0x20 main view model and 0x10 info-message flag; any of
        // these recomputes the visibility.
        long mainViewModelFlags = dirtyFlags & 0xb0L;
        int infoMessageVisibility;
        if (mainViewModelFlags != 0L) {
            androidx.lifecycle.LiveData infoMessageHiddenLiveData;
            if (mainViewModel != null) {
                infoMessageHiddenLiveData = mainViewModel.getAuthenticatedLiveData();
            } else {
                infoMessageHiddenLiveData = null;
            }
            // Slot 4 now observes the current main model's LiveData. Passing null drops the old
            // observer, so a replaced model stops driving the view.
            updateLiveDataRegistration(4, infoMessageHiddenLiveData);
            int hideInfoMessage;
            // safeUnbox maps null to false. For example, a value of true gives hideInfoMessage 1
            // and visibility 8 (GONE), while false, or a missing model or value, gives 0
            // (VISIBLE).
            if (ViewDataBinding.safeUnbox(infoMessageHiddenLiveData != null ? (Boolean) infoMessageHiddenLiveData.getValue() : null)) {
                hideInfoMessage = 1;
            } else {
                hideInfoMessage = 0;
            }
            if (mainViewModelFlags != 0L) {
                dirtyFlags |= hideInfoMessage != 0 ? 512L : 256L;
            }
            if (hideInfoMessage != 0) {
                infoMessageVisibility = 8;
            } else {
                infoMessageVisibility = 0;
            }
        } else {
            // This default is never applied, because the setVisibility call below uses the same
            // mask.
            infoMessageVisibility = 0;
        }
        String specialty;
        String title;
        String locationName;
        List patientTypes;
        // 0xcf covers invalidate-all, a replaced view model and the four view-model LiveData bits.
        // Each inner mask adds 0xc0, so setViewModel or invalidateAll refreshes all four values.
        // For example, 0x40 & 0xc1 is non-zero, so the specialty is re-read.
        if ((0xcfL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0xc1L) != 0L) {
                androidx.lifecycle.LiveData specialtyLiveData;
                if (viewModel != null) {
                    // The specialty text comes from the selected patient type.
                    specialtyLiveData = viewModel.getSelectedPatientType();
                } else {
                    specialtyLiveData = null;
                }
                updateLiveDataRegistration(0, specialtyLiveData);
                if (specialtyLiveData != null) {
                    specialty = (String) specialtyLiveData.getValue();
                } else {
                    specialty = null;
                }
            } else {
                specialty = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                androidx.lifecycle.LiveData patientTypesLiveData;
                if (viewModel != null) {
                    patientTypesLiveData = viewModel.getSchedulerTypes();
                } else {
                    patientTypesLiveData = null;
                }
                updateLiveDataRegistration(1, patientTypesLiveData);
                if (patientTypesLiveData != null) {
                    patientTypes = (List) patientTypesLiveData.getValue();
                } else {
                    patientTypes = null;
                }
            } else {
                patientTypes = null;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                androidx.lifecycle.LiveData schedulerLiveData;
                if (viewModel != null) {
                    schedulerLiveData = viewModel.getScheduler();
                } else {
                    schedulerLiveData = null;
                }
                updateLiveDataRegistration(2, schedulerLiveData);
                Scheduler scheduler;
                if (schedulerLiveData != null) {
                    scheduler = (Scheduler) schedulerLiveData.getValue();
                } else {
                    scheduler = null;
                }
                if (scheduler != null) {
                    title = scheduler.getTitle();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                androidx.lifecycle.LiveData locationNameLiveData;
                if (viewModel != null) {
                    // The location name text comes from the search text.
                    locationNameLiveData = viewModel.getSearchText();
                } else {
                    locationNameLiveData = null;
                }
                updateLiveDataRegistration(3, locationNameLiveData);
                if (locationNameLiveData != null) {
                    locationName = (String) locationNameLiveData.getValue();
                } else {
                    locationName = null;
                }
            } else {
                locationName = null;
            }
        } else {
            locationName = null;
            specialty = null;
            title = null;
            patientTypes = null;
        }
        // Each view is touched only under its own mask, so one LiveData change leaves the other
        // views alone. Nulls computed for skipped branches are never written.
        if ((dirtyFlags & 0xc2L) != 0L) {
            com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters.bindVisitsTypes(rvPatientTypes, patientTypes);
        }
        if ((0xb0L & dirtyFlags) != 0L) {
            tvInfoMessage.setVisibility(infoMessageVisibility);
        }
        if ((dirtyFlags & 0xc8L) != 0L) {
            tvLocationName.setText(locationName);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            // TextViewBindingAdapter.setText skips the update when the text is unchanged, whereas
            // tvLocationName is set directly each time its mask matches.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvSpecialtyValue, specialty);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(tvVisitTypeValue, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that writers use.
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
            // Plain assignment rather than OR. Pending bits are lost, but every mask includes
            // 0x80, so everything still rebinds.
            mDirtyFlags = 128L;
        }
        requestRebind();
    }
}
