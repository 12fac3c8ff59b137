/*
 * Binds a location scheduling screen to two view models. A user-context model's authenticated flag
 * hides or shows one text view. A scheduling model supplies five LiveData values: specialties,
 * location, care categories, visit types and an other-specialty flag. These fill three lists and
 * the location texts, and they set the visibility of the header, empty and footer layouts. Each
 * LiveData has its own observation slot n, and a change in slot n sets dirty bit 1 << n; the two
 * setters set 0x40 and 0x80, and invalidateAll sets 0x100. executeBindings takes and clears the
 * bits, recomputes only the groups whose mask matches, registers again each LiveData it reads, and
 * then applies the results.
 */
package com.health.mychart.databinding;

import android.view.View;

import org.welmevel.mychart.R;

public class LocationOpenSchedulingBinding extends LocationSchedulingBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Eleven views that are not bound take fixed slots 11 to 21; slots 0 to 10 are the root and
     * the ten bound views whose tags the constructor clears.
     */
    public static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.cl_top_header, 11);
        sViewsWithIds.put(R.id.btn_back, 12);
        sViewsWithIds.put(R.id.tv_title, 13);
        sViewsWithIds.put(R.id.header_bottom_view, 14);
        sViewsWithIds.put(R.id.sv_main, 15);
        sViewsWithIds.put(R.id.cl_horizontal_category_list, 16);
        sViewsWithIds.put(R.id.txt_visit_type, 17);
        sViewsWithIds.put(R.id.speciality_margin, 18);
        sViewsWithIds.put(R.id.vw_separator_bottom, 19);
        sViewsWithIds.put(R.id.cl_book_appointment_helpline, 20);
        sViewsWithIds.put(R.id.tv_appointment_help, 21);
    }
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootContainer;

    public LocationOpenSchedulingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 slots cover indexes 0 to 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public LocationOpenSchedulingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the number of observation slots, which must match cases 0 to 5 in onFieldChange and
        // the slot numbers passed to updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 6
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.view.View) bindings[18]
            , (androidx.core.widget.NestedScrollView) bindings[15]
            , (com.google.android.material.textview.MaterialTextView) bindings[21]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[7]
            , (com.google.android.material.textview.MaterialTextView) bindings[10]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[13]
            , (com.google.android.material.textview.MaterialTextView) bindings[17]
            , (android.view.View) bindings[19]
            );
        this.headerLayout.setTag(null);
        this.emptyLayout.setTag(null);
        this.footerLayout.setTag(null);
        // The root is not passed to the base class, so this class keeps its own reference to it.
        this.rootContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.timesList.setTag(null);
        this.dayList.setTag(null);
        this.providerList.setTag(null);
        this.subtitleText.setTag(null);
        this.dateText.setTag(null);
        this.callLine.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Instance field initializers run right after the super constructor returns, so
        // mDirtyFlags is all ones here. invalidateAll narrows it to 0x100, and every compute and
        // apply mask in executeBindings contains that bit, so the first pass still touches every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment drops any pending per-source bits; 0x100 alone already selects every
            // group.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left set, even one set only by a LiveData change, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 72 and 74 are generated binding variable ids
        if (72 == variableId) {
            // An object of the wrong type fails at the cast; ids other than 72 and 74 leave
            // variableSet false.
            setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setScheduleModel((com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.health.ddmfv.ui.main.UserContextViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x40 appears only in mask 0x160, the authenticated group, because that is the
            // only thing this model drives.
            mDirtyFlags |= 0x40L;
        }
        // Listeners hear id 72, the same id that setVariable routes to this setter.
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setScheduleModel(com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel scheduleModel) {
        this.mScheduleModel = scheduleModel;
        synchronized(this) {
            // Bit 0x80 is in all five scheduling masks, so a new scheduling model reads every one
            // of its LiveData again and moves every observer onto the new instances.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        // Property listeners hear id 74 here, while in setVariable that id selects this setter
        // rather than setViewModel.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number is the index passed to updateLiveDataRegistration, and each handler sets
        // bit 1 << slot. Renumbering a slot means changing both places and every mask that tests
        // the bit. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialtiesList((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeLocationLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeAppointmentsList((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeVisitTypes((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeIsOtherSpecialty((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeAuthenticatedLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpecialtiesList(androidx.lifecycle.LiveData SpecialtiesList, int fieldId) {
        // Field id 0 reports a change of the whole LiveData value; any other id returns false and
        // requests no rebind. Bit 0x1 is read through mask 0x181.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is tested by the location group, mask 0x182.
     */
    private boolean onChangeLocationLiveData(androidx.lifecycle.LiveData LocationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives mask 0x184, which updates both the care categories list and the visibility of
     * timesList.
     */
    public final boolean onChangeAppointmentsList(androidx.lifecycle.LiveData AppointmentsList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 selects the visit types group, mask 0x188.
     */
    public final boolean onChangeVisitTypes(androidx.lifecycle.LiveData VisitTypes, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 selects mask 0x190, which sets the visibility of three layouts.
     */
    public final boolean onChangeIsOtherSpecialty(androidx.lifecycle.LiveData IsOtherSpecialty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is the only LiveData bit in the authenticated group's mask 0x160.
     */
    private boolean onChangeAuthenticatedLiveData(androidx.lifecycle.LiveData AuthenticatedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a LiveData change that arrives during this
        // pass keeps its bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals, and the rest of the pass works on that snapshot.
        com.health.ddmfv.ui.main.UserContextViewModel viewModel = this.mViewModel;
        com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel scheduleModel = this.mScheduleModel;
        int viewModelAuthenticatedLiveDataViewGONEViewVISIBLE = 0;

        // 0x160 is invalidate all, a new user-context model or a change in its authenticated
        // LiveData.
        if ((dirtyFlags & 0x160L) != 0) {
            androidx.lifecycle.LiveData viewModelAuthenticatedLiveData = null;

                if (viewModel != null) {
                    // read viewModel.authenticatedLiveData
                    viewModelAuthenticatedLiveData = viewModel.getAuthenticatedLiveData();
                }
                // Moves slot 5's observer onto the current authenticated LiveData, or removes it
                // when the model is null, so later changes keep reaching
                // onChangeAuthenticatedLiveData.
                updateLiveDataRegistration(5, viewModelAuthenticatedLiveData);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.authenticatedLiveData.getValue())
                boolean viewModelAuthenticatedLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAuthenticatedLiveData != null ? (java.lang.Boolean) viewModelAuthenticatedLiveData.getValue() : null);
                if(viewModelAuthenticatedLiveDataGetValue) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // read viewModel.authenticatedLiveData.getValue() ? View.GONE : View.VISIBLE
                viewModelAuthenticatedLiveDataViewGONEViewVISIBLE = ((viewModelAuthenticatedLiveDataGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // These results default to null or 0 (View.VISIBLE), but each one is applied only under a
        // mask that also computes it, so the defaults never reach a view.
        java.util.List scheduleModelSpecialtiesListGetValue = null;
        com.health.ddmfv.model.location.Location scheduleModelLocationLiveDataGetValue = null;
        java.lang.String dateTextResourcesGetStringSpecialityGuestNote = null;
        int scheduleModelAppointmentsListViewVISIBLEViewGONE = 0;
        int scheduleModelIsOtherSpecialtyViewGONEViewVISIBLE = 0;
        java.util.List scheduleModelAppointmentsListGetValue = null;
        java.util.List scheduleModelVisitTypesGetValue = null;
        int scheduleModelIsOtherSpecialtyViewVISIBLEViewGONE = 0;
        java.lang.String locationLiveDataGetLocationName = null;

        // 0x19f is the union of the five scheduling masks below: invalidate all, a new scheduling
        // model, or a change in any of its five LiveData.
        if ((dirtyFlags & 0x19fL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData scheduleModelSpecialtiesList = null;

                if (scheduleModel != null) {
                    // read scheduleModel.specialtiesList
                    scheduleModelSpecialtiesList = scheduleModel.getSpecialities();
                }
                // Registering even a null LiveData removes the observer left over from an earlier
                // scheduling model.
                updateLiveDataRegistration(0, scheduleModelSpecialtiesList);

                if (scheduleModelSpecialtiesList != null) {
                    // read scheduleModel.specialtiesList.getValue()
                    scheduleModelSpecialtiesListGetValue = (java.util.List) scheduleModelSpecialtiesList.getValue();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData scheduleModelLocationLiveData = null;

                if (scheduleModel != null) {
                    // read scheduleModel.location
                    scheduleModelLocationLiveData = scheduleModel.getLocation();
                }
                // One read of the location serves three views: the formatted note, the call line
                // and the name.
                updateLiveDataRegistration(1, scheduleModelLocationLiveData);

                if (scheduleModelLocationLiveData != null) {
                    // read scheduleModel.location.getValue()
                    scheduleModelLocationLiveDataGetValue = (com.health.ddmfv.model.location.Location) scheduleModelLocationLiveData.getValue();
                }

                // A missing location leaves the name null, yet the format below still runs with
                // that null.
                if (scheduleModelLocationLiveDataGetValue != null) {
                    // read scheduleModel.location.getValue().getLocationName()
                    locationLiveDataGetLocationName = scheduleModelLocationLiveDataGetValue.getLocationName();
                }

                // read String.format(dateText.getResources().getString(R.string.speciality_guest_note), scheduleModel.location.getValue().getLocationName())
                dateTextResourcesGetStringSpecialityGuestNote = java.lang.String.format((dateText.getResources().getString(R.string.speciality_guest_note)), locationLiveDataGetLocationName);
            }
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData scheduleModelAppointmentsList = null;

                if (scheduleModel != null) {
                    // read scheduleModel.appointmentsList
                    scheduleModelAppointmentsList = scheduleModel.getCategories();
                }
                // Slot 2 observes the LiveData returned by getCategories(), whose list feeds
                // timesList.
                updateLiveDataRegistration(2, scheduleModelAppointmentsList);

                if (scheduleModelAppointmentsList != null) {
                    // read scheduleModel.appointmentsList.getValue()
                    scheduleModelAppointmentsListGetValue = (java.util.List) scheduleModelAppointmentsList.getValue();
                }

                // read scheduleModel.appointmentsList.getValue().size() > 0
                boolean scheduleModelAppointmentsListSize0 = ((scheduleModelAppointmentsListGetValue != null) ? (scheduleModelAppointmentsListGetValue.size()) : (0)) > 0;
                if(scheduleModelAppointmentsListSize0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }

                // read scheduleModel.appointmentsList.getValue().size() > 0 ? View.VISIBLE : View.GONE
                scheduleModelAppointmentsListViewVISIBLEViewGONE = ((scheduleModelAppointmentsListSize0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData scheduleModelVisitTypes = null;

                if (scheduleModel != null) {
                    // read scheduleModel.visitTypes
                    scheduleModelVisitTypes = scheduleModel.getVisitTypes();
                }
                // Slot 3 feeds providerList below; it changes no visibility.
                updateLiveDataRegistration(3, scheduleModelVisitTypes);

                if (scheduleModelVisitTypes != null) {
                    // read scheduleModel.visitTypes.getValue()
                    scheduleModelVisitTypesGetValue = (java.util.List) scheduleModelVisitTypes.getValue();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.LiveData scheduleModelIsOtherSpecialty = null;

                if (scheduleModel != null) {
                    // read scheduleModel.isOtherSpecialty
                    scheduleModelIsOtherSpecialty = scheduleModel.isOtherSpecialty();
                }
                // Slot 4 holds the other-specialty flag; a null LiveData or a null value unboxes
                // to false.
                updateLiveDataRegistration(4, scheduleModelIsOtherSpecialty);

                // read androidx.databinding.ViewDataBinding.safeUnbox(scheduleModel.isOtherSpecialty.getValue())
                boolean scheduleModelIsOtherSpecialtyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(scheduleModelIsOtherSpecialty != null ? (java.lang.Boolean) scheduleModelIsOtherSpecialty.getValue() : null);
                if(scheduleModelIsOtherSpecialtyGetValue) {
                        dirtyFlags |= 0x5000L;
                }
                else {
                        dirtyFlags |= 0x2800L;
                }

                // read scheduleModel.isOtherSpecialty.getValue() ? View.GONE : View.VISIBLE
                scheduleModelIsOtherSpecialtyViewGONEViewVISIBLE = ((scheduleModelIsOtherSpecialtyGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read scheduleModel.isOtherSpecialty.getValue() ? View.VISIBLE : View.GONE
                scheduleModelIsOtherSpecialtyViewVISIBLEViewGONE = ((scheduleModelIsOtherSpecialtyGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x190L) != 0) {

            // Example: a true flag shows the header and empty layouts and hides the footer, while
            // false or null does the reverse, so the footer is never visible together with the
            // other two.
            this.headerLayout.setVisibility(scheduleModelIsOtherSpecialtyViewVISIBLEViewGONE);
            this.emptyLayout.setVisibility(scheduleModelIsOtherSpecialtyViewVISIBLEViewGONE);
            this.footerLayout.setVisibility(scheduleModelIsOtherSpecialtyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // Example: three categories make timesList VISIBLE. An empty list, a null value or no
            // scheduling model count as size 0 and hide it with GONE, though bindCareCategories is
            // still called with that list.
            this.timesList.setVisibility(scheduleModelAppointmentsListViewVISIBLEViewGONE);
            com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters.bindCareCategories(this.timesList, scheduleModelAppointmentsListGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // dayList gets the specialties list, or null when it is absent, and only when that
            // LiveData, the scheduling model or invalidate all changed.
            com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters.bindSpecialities(this.dayList, scheduleModelSpecialtiesListGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // providerList gets the visit types list, possibly null, under mask 0x188.
            com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters.bindVisitsTypes(this.providerList, scheduleModelVisitTypesGetValue);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            // Example: authenticated true hides subtitleText (GONE); false, null or no
            // user-context model shows it.
            this.subtitleText.setVisibility(viewModelAuthenticatedLiveDataViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The three location views update together from the same read: dateText gets the
            // formatted guest note, callLine gets the whole Location (possibly null) and priceText
            // gets the bare name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, dateTextResourcesGetStringSpecialityGuestNote);
            com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters.bindCallLine(this.callLine, scheduleModelLocationLiveDataGetValue);
            this.priceText.setText(locationLiveDataGetLocationName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): scheduleModel.specialtiesList
        flag 1 (0x2L): scheduleModel.location
        flag 2 (0x4L): scheduleModel.appointmentsList
        flag 3 (0x8L): scheduleModel.visitTypes
        flag 4 (0x10L): scheduleModel.isOtherSpecialty
        flag 5 (0x20L): viewModel.authenticatedLiveData
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): scheduleModel
        flag 8 (0x100L): null
        flag 9 (0x200L): scheduleModel.appointmentsList.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 10 (0x400L): scheduleModel.appointmentsList.getValue().size() > 0 ? View.VISIBLE : View.GONE
        flag 11 (0x800L): scheduleModel.isOtherSpecialty.getValue() ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): scheduleModel.isOtherSpecialty.getValue() ? View.GONE : View.VISIBLE
        flag 13 (0x2000L): scheduleModel.isOtherSpecialty.getValue() ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): scheduleModel.isOtherSpecialty.getValue() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.authenticatedLiveData.getValue() ? View.GONE : View.VISIBLE
        flag 16 (0x10000L): viewModel.authenticatedLiveData.getValue() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
