/*
 * Binds a provider-details screen layout to two view models: a user-context model that supplies a
 * signed-in flag, and a provider-details model that supplies about two dozen LiveData values. Each
 * LiveData change arrives through onFieldChange and sets one bit in dirtyFlags. Replacing either
 * view model, or calling invalidateAll, sets one of bits 24 to 26. executeBindings then takes and
 * clears the flags under the object lock and recomputes only the sections whose mask contains a
 * set bit. While doing so it registers each LiveData under its local field id, then writes the
 * results to the views and runs the included error view's bindings last. dirtyFlags is the shared
 * state between callers on any thread and the binding pass, which is why every access to it
 * synchronizes on this.
 */
package com.health.mychart.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.bulletlistview.BulletListModel;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.model.common.ApiError;
import com.health.ddmfv.model.provider.Insurance;
import com.health.ddmfv.model.provider.InsuranceItem;
import com.health.ddmfv.model.provider.Provider;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.app.ui.providerdetails.ProviderDetailsBindings;
import com.health.app.ui.providerdetails.ProviderDetailsScreenViewModel;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding slots form one flat array indexed 0 to 62, so each index used here and in the
 * superclass constructor call must match the slot that mapBindings filled for that view.
 */
public class FragmentProviderDetailsBindingImpl extends FragmentProviderDetailsBinding {
    /**
     * Tells mapBindings that slot 32 hosts an included layout whose binding belongs in slot 33.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to slots 34 to 62, so mapBindings can place those views by their id.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 0 to 23 are set as 1 << localFieldId by the onChange methods, bit 24 (16777216) by
     * setMainViewModel, bit 25 (33554432) by setProviderDetailsViewModel and bit 26 (67108864) by
     * invalidateAll. Every read and write holds the lock on this. The initial -1 is replaced by
     * invalidateAll at the end of the constructor.
     */
    public long dirtyFlags = -1;
    /**
     * Cleared together with dirtyFlags by executeBindings and invalidateAll; hasPendingBindings
     * treats any nonzero value as outstanding work.
     */
    public long pendingDirtyFlags = -1;
    /**
     * Held here rather than in the superclass. executeBindings shows or hides this layout
     * according to whether the provider's insurance list has any items.
     */
    public final ConstraintLayout rootLayout;

    static {
        // The 63 matches the slot count passed to mapBindings in the first constructor; a smaller
        // value would leave no room for the highest slot, 62.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(63);
        includedLayouts = includes;
        // Slot 32 is the container, slot 33 receives the included layout_api_error_view binding,
        // and the constructor later casts that slot to LayoutApiErrorViewBinding.
        includes.setIncludes(32, new String[]{"layout_api_error_view"}, new int[]{33}, new int[]{org.welmevel.mychart.R.layout.layout_api_error_view});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Each put pairs an id with a slot above 33, the range the constructor reads for views
        // that have no binding expressions of their own.
        sparseIntArray.put(org.welmevel.mychart.R.id.view_top_header, 34);
        sparseIntArray.put(org.welmevel.mychart.R.id.btn_back, 35);
        sparseIntArray.put(org.welmevel.mychart.R.id.img_toolbar_bg, 36);
        sparseIntArray.put(org.welmevel.mychart.R.id.top_space, 37);
        sparseIntArray.put(org.welmevel.mychart.R.id.bottom_space, 38);
        sparseIntArray.put(org.welmevel.mychart.R.id.header_bottom_view, 39);
        sparseIntArray.put(org.welmevel.mychart.R.id.sv_main, 40);
        sparseIntArray.put(org.welmevel.mychart.R.id.cl_description_container, 41);
        sparseIntArray.put(org.welmevel.mychart.R.id.img_locations_available, 42);
        sparseIntArray.put(org.welmevel.mychart.R.id.ll_language_container, 43);
        sparseIntArray.put(org.welmevel.mychart.R.id.img_language_support, 44);
        sparseIntArray.put(org.welmevel.mychart.R.id.cl_detail_container, 45);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_about_me_title, 46);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_about_me_description, 47);
        sparseIntArray.put(org.welmevel.mychart.R.id.btn_see_more_about_me, 48);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_accept_title, 49);
        sparseIntArray.put(org.welmevel.mychart.R.id.txt_accept_description, 50);
        sparseIntArray.put(org.welmevel.mychart.R.id.txt_link_plans, 51);
        sparseIntArray.put(org.welmevel.mychart.R.id.cl_address_root_container, 52);
        sparseIntArray.put(org.welmevel.mychart.R.id.ll_location_header_container, 53);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_location_title, 54);
        sparseIntArray.put(org.welmevel.mychart.R.id.map_view, 55);
        sparseIntArray.put(org.welmevel.mychart.R.id.ll_view_map, 56);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_view_map, 57);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_care_header, 58);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_education_training_header, 59);
        sparseIntArray.put(org.welmevel.mychart.R.id.vw_separator_bottom, 60);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_appointment_help, 61);
        sparseIntArray.put(org.welmevel.mychart.R.id.tv_appointment_call, 62);
    }

    public FragmentProviderDetailsBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the inflated tree once and returns the 63-slot array that the second
        // constructor unpacks.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 63, includedLayouts, viewsWithIds));
    }

    public FragmentProviderDetailsBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 24 is the number of observable local fields, matching onFieldChange cases 0 to 23
        // and the ids given to updateLiveDataRegistration. The casts must follow the superclass
        // parameter order exactly, because a wrong index fails at runtime with a
        // ClassCastException or binds the wrong view.
        super(bindingComponent, view, 24, (BulletListView) bindings[25], (BulletListView) bindings[22], (View) bindings[38], (AppCompatImageView) bindings[35], (ConstraintLayout) bindings[29], (MaterialTextView) bindings[48], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[17], (ConstraintLayout) bindings[52], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[31], (ConstraintLayout) bindings[21], (LinearLayout) bindings[41], (ConstraintLayout) bindings[45], (ConstraintLayout) bindings[7], (ConstraintLayout) bindings[24], (ConstraintLayout) bindings[32], (View) bindings[39], (AppCompatImageView) bindings[9], (AppCompatImageView) bindings[44], (AppCompatImageView) bindings[42], (AppCompatImageView) bindings[36], (LayoutApiErrorViewBinding) bindings[33], (LinearLayout) bindings[43], (LinearLayout) bindings[53], (ConstraintLayout) bindings[11], (LinearLayout) bindings[8], (LinearLayout) bindings[19], (LinearLayout) bindings[56], (LottieAnimationView) bindings[3], (MapView) bindings[55], (MotionLayout) bindings[0], (RecyclerView) bindings[18], (NestedScrollView) bindings[40], (View) bindings[37], (MaterialTextView) bindings[47], (MaterialTextView) bindings[46], (MaterialTextView) bindings[49], (MaterialTextView) bindings[10], (MaterialTextView) bindings[62], (MaterialTextView) bindings[61], (MaterialTextView) bindings[30], (MaterialTextView) bindings[58], (MaterialTextView) bindings[2], (MaterialTextView) bindings[28], (MaterialTextView) bindings[59], (MaterialTextView) bindings[13], (MaterialTextView) bindings[54], (MaterialTextView) bindings[12], (MaterialTextView) bindings[5], (LinearLayout) bindings[16], (MaterialTextView) bindings[4], (MaterialTextView) bindings[6], (MaterialTextView) bindings[23], (MaterialTextView) bindings[26], (MaterialTextView) bindings[20], (MaterialTextView) bindings[57], (MaterialTextView) bindings[50], (MaterialTextView) bindings[51], (View) bindings[1], (View) bindings[34], (View) bindings[60]);
        // Clears the tags that mapBindings used to locate each bound view, so those tags do not
        // stay on the views after the mapping step.
        this.medicalSchoolListView.setTag(null);
        this.specialityListView.setTag(null);
        this.btnBookAppointment.setTag(null);
        this.carePhilosophyContainer.setTag(null);
        this.locationsContainer.setTag(null);
        this.detailsContainer.setTag(null);
        this.callToScheduleContainer.setTag(null);
        this.specialityContainer.setTag(null);
        this.headerContainer.setTag(null);
        this.educationContainer.setTag(null);
        this.apiErrorContainer.setTag(null);
        this.acceptingPatientsIcon.setTag(null);
        // Registers the included error-view binding as a child of this binding, so it takes part
        // in this binding's lifecycle and rebinding.
        setContainedBinding(this.apiErrorView);
        this.infoMessageContainer.setTag(null);
        this.acceptingPatientsLayout.setTag(null);
        this.locationCountLayout.setTag(null);
        this.loadingAnimation.setTag(null);
        // Slot 15 is not among the superclass arguments, so it is cast and kept here.
        this.rootLayout = (ConstraintLayout) bindings[15];
        this.rootLayout.setTag(null);
        this.motionLayout.setTag(null);
        this.locationsRecyclerView.setTag(null);
        this.acceptingPatientsText.setTag(null);
        this.visitTypeText.setTag(null);
        this.signInHintText.setTag(null);
        this.scheduleText.setTag(null);
        this.languagesText.setTag(null);
        this.infoMessageText.setTag(null);
        this.displayNameText.setTag(null);
        this.noLocationsLayout.setTag(null);
        this.pronounsText.setTag(null);
        this.titleText.setTag(null);
        this.subSpecialityText.setTag(null);
        this.trainingText.setTag(null);
        this.locationCountText.setTag(null);
        this.headerBackgroundView.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(view);
        // Must run after every field is assigned. It sets only bit 26, so the first
        // executeBindings pass writes every view, including the header texts that depend on bit 26
        // alone.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange case 6 with the included error-view binding. It reacts only to
     * fieldId 0 and sets bit 64, which keeps hasPendingBindings true until the next pass clears
     * the flags.
     */
    private boolean onChangeApiErrorViewModel(LayoutApiErrorViewBinding sectionBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Case 13, the signed-in LiveData taken from the user-context model. Bit 8192 lies in the
     * masks that recompute signedIn and update signInHintText and scheduleText.
     */
    private boolean onChangeSelectedProviderFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Case 22, the view model's ApiError LiveData. Bit 4194304 makes the next pass reread it and
     * hand it to the included error view through setError.
     */
    private boolean onChangeErrorData(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4194304;
        }
        return true;
    }

    /**
     * Case 8, the loading LiveData. Bit 256 makes the next pass show or hide loadingAnimation.
     */
    private boolean onChangeFlagEight(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Case 21, the display-name LiveData. Bit 2097152 makes the next pass reread it into
     * displayNameText.
     */
    private boolean onChangeSecondaryVisibility(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2097152;
        }
        return true;
    }

    /**
     * Case 20, the has-locations LiveData. Bit 1048576 makes the next pass toggle
     * locationsContainer and noLocationsLayout against each other.
     */
    private boolean onChangeVisibilityTwelve(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1048576;
        }
        return true;
    }

    /**
     * Case 0, the dialog-visible LiveData. Bit 1 makes the next pass recompute apiErrorContainer's
     * visibility and the value handed to setLoading. Like every handler here, it ignores fieldIds
     * other than 0 and returns true only when it marked a bit, which requests a rebind.
     */
    private boolean onChangeIsPrimaryAvailable(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Case 15, the provider-loaded LiveData. Bit 32768 drives the shared visibility of the details
     * container, the header container and the header background view.
     */
    private boolean onChangeLocationFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Case 9, the title-visible LiveData. Bit 512 makes the next pass reapply titleText's
     * visibility, while its text still comes from the provider bit.
     */
    private boolean onChangeBulletSecondList(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeIsPrimaryAvailable((LiveData) object, fieldId);
            case 1:
                return onChangeIsSecondaryAvailable((LiveData) object, fieldId);
            case 2:
                return onChangeOpenSchedulingFlag((LiveData) object, fieldId);
            case 3:
                return onChangeMedicalSchoolList((LiveData) object, fieldId);
            case 4:
                return onChangeDirectSchedulingFlag((LiveData) object, fieldId);
            case 5:
                return onChangeAcceptingFlag((LiveData) object, fieldId);
            case 6:
                return onChangeApiErrorViewModel((LayoutApiErrorViewBinding) object, fieldId);
            case 7:
                return onChangeAffiliationFlag((LiveData) object, fieldId);
            case 8:
                return onChangeFlagEight((LiveData) object, fieldId);
            case 9:
                return onChangeBulletSecondList((LiveData) object, fieldId);
            case 10:
                return onChangeListCount((LiveData) object, fieldId);
            case 11:
                return onChangeTitleFlag((LiveData) object, fieldId);
            case 12:
                return onChangeLanguageList((LiveData) object, fieldId);
            case 13:
                return onChangeSelectedProviderFlag((LiveData) object, fieldId);
            case 14:
                return onChangeRecordsFlag((LiveData) object, fieldId);
            case 15:
                return onChangeLocationFlag((LiveData) object, fieldId);
            case 16:
                return onChangeHeaderFlag((LiveData) object, fieldId);
            case 17:
                return onChangeDateFlag((LiveData) object, fieldId);
            case 18:
                return onChangeProviderRecord((LiveData) object, fieldId);
            case 19:
                return onChangeBulletListText((LiveData) object, fieldId);
            case 20:
                return onChangeVisibilityTwelve((LiveData) object, fieldId);
            case 21:
                return onChangeSecondaryVisibility((LiveData) object, fieldId);
            case 22:
                return onChangeErrorData((LiveData) object, fieldId);
            case 23:
                return onChangeSecondaryVisibilityFlag((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.apiErrorView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 72 and 74 are the same property ids that the two setters announce through
        // notifyPropertyChanged. Passing an object of the wrong type throws from the cast, and any
        // other id returns false to tell the caller this layout has no such variable.
        if (72 == variableId) {
            setMainViewModel((UserContextViewModel) variable);
            return true;
        } else if (74 != variableId) {
            return false;
        } else {
            setProviderDetailsViewModel((ProviderDetailsScreenViewModel) variable);
            return true;
        }
    }

    @Override
    public void setMainViewModel(UserContextViewModel userContextViewModel) {
        this.mainViewModel = userContextViewModel;
        synchronized (this) {
            this.dirtyFlags |= 16777216;
        }
        notifyPropertyChanged(72);
        // Schedules executeBindings instead of running it here, so several setter calls made
        // together are applied in one pass.
        super.requestRebind();
    }

    /**
     * Case 23, the direct-scheduling LiveData. Bit 8388608 feeds both visitTypeText and
     * scheduleText.
     */
    public final boolean onChangeSecondaryVisibilityFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8388608;
        }
        return true;
    }

    /**
     * Case 16, the open-scheduling LiveData. Bit 65536 feeds both visitTypeText and scheduleText.
     */
    public final boolean onChangeHeaderFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Case 14, the any-scheduling LiveData. Bit 16384 makes the next pass swap the booking button
     * and the call-to-schedule container.
     */
    public final boolean onChangeRecordsFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Case 19, the city-text LiveData. Bit 524288 updates infoMessageText and
     * infoMessageContainer's visibility.
     */
    public final boolean onChangeBulletListText(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 524288;
        }
        return true;
    }

    /**
     * Case 3, the medical-school list. Bit 8 updates the medical-school list view and
     * trainingText's top padding.
     */
    public final boolean onChangeMedicalSchoolList(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Case 18, the Provider LiveData. Bit 262144 recomputes every value taken from the Provider
     * object, from care philosophy to pronouns.
     */
    public final boolean onChangeProviderRecord(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Case 2, the full locations list. Bit 4 only recounts it for locationCountText.
     */
    public final boolean onChangeOpenSchedulingFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Case 4, the visible-locations list. Bit 16 rebinds locationsRecyclerView.
     */
    public final boolean onChangeDirectSchedulingFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Case 10, the show-specialties LiveData. Bit 1024 toggles specialityContainer.
     */
    public final boolean onChangeListCount(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Case 12, the show-conditions LiveData. Bit 4096 toggles subSpecialityText.
     */
    public final boolean onChangeLanguageList(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Case 5, the has-certifications LiveData. Bit 32 toggles trainingText.
     */
    public final boolean onChangeAcceptingFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        // Takes and clears the flags in one locked step. A change that arrives during the pass
        // sets a fresh bit and is handled by the next pass instead of being lost.
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
            this.pendingDirtyFlags = 0;
        }
        // Each view model field is read once, so the whole pass works against the same pair of
        // objects.
        UserContextViewModel userContextViewModel = this.mainViewModel;
        ProviderDetailsScreenViewModel providerDetailsViewModel = this.detailsViewModel;
        boolean signedIn;
        int signInHintVisibility;
        // 0x7812000 covers bits 13, 16, 23, 24, 25 and 26, which are all the inputs of
        // scheduleText, so signedIn is computed whenever any of them changed.
        if ((dirty & 0x7812000L) != 0) {
            LiveData signedInData = userContextViewModel != null ? userContextViewModel.getAuthenticatedLiveData() : null;
            // A null view model registers null at id 13, so no signed-in source is observed for
            // it.
            updateLiveDataRegistration(13, signedInData);
            // safeUnbox turns a null value into false, so a missing or unset flag counts as signed
            // out.
            signedIn = ViewDataBinding.safeUnbox(signedInData != null ? (Boolean) signedInData.getValue() : null);
            // The hint is hidden (8) only when signed in and one of its own bits, 13, 24 or 26, is
            // set. With dirty equal to 0x2000000 it stays 0, but the hint block uses mask
            // 0x5002000, so the view is left untouched.
            if ((dirty & 0x5002000L) != 0 && signedIn) {
                signInHintVisibility = 8;
            } else {
                signInHintVisibility = 0;
            }
        } else {
            signedIn = false;
            signInHintVisibility = 0;
        }
        String displayName;
        int acceptingPatientsVisibility;
        int apiErrorVisibility;
        int educationVisibility;
        BulletListModel specialityList;
        float subSpecialityPadding;
        String acceptingNewPatients;
        ArrayList locationItems;
        int trainingVisibility;
        int noLocationsVisibility;
        int loadingVisibility;
        int titleVisibility;
        int specialityContainerVisibility;
        int subSpecialityVisibility;
        int onlineSchedulingVisibility;
        int locationCountLayoutVisibility;
        String title;
        int infoMessageVisibility;
        ApiError apiError;
        int locationCount;
        int medicalSchoolVisibility;
        Boolean showApiError;
        int locationsVisibility;
        List<String> languages;
        int carePhilosophyVisibility;
        String infoMessage;
        BulletListModel medicalSchoolList;
        float trainingPadding;
        int insuranceVisibility;
        int callToScheduleVisibility;
        int specialityListVisibility;
        String preferredPronouns;
        int contentVisibility;
        boolean hasInPersonVisits;
        boolean hasVideoVisits;
        // Each observed LiveData owns one low dirty bit; the high bits only record which branch was taken.
        if ((dirty & 0x7ffffbfL) != 0) {
            // Each section's mask is its own bit plus bits 25 and 26. A section reruns when its
            // LiveData fired, when the details model was replaced, or on invalidateAll.
            long showApiErrorDirty = dirty & 0x6000001L;
            if (showApiErrorDirty != 0) {
                LiveData showApiErrorData = providerDetailsViewModel != null ? providerDetailsViewModel.getDialogVisibleLiveData() : null;
                // Id 0 routes later changes of this LiveData to onFieldChange case 0.
                updateLiveDataRegistration(0, showApiErrorData);
                showApiError = showApiErrorData != null ? (Boolean) showApiErrorData.getValue() : null;
                boolean apiErrorShown = ViewDataBinding.safeUnbox(showApiError);
                if (showApiErrorDirty != 0) {
                    dirty |= apiErrorShown ? 281474976710656L : 140737488355328L;
                }
                // 0 shows the container and 8 removes it from layout; a null value counts as false
                // and hides it.
                apiErrorVisibility = apiErrorShown ? 0 : 8;
            } else {
                showApiError = null;
                apiErrorVisibility = 0;
            }
            long acceptingDirty = dirty & 0x6000002L;
            if (acceptingDirty != 0) {
                LiveData acceptingData = providerDetailsViewModel != null ? providerDetailsViewModel.getAcceptingNewPatients() : null;
                updateLiveDataRegistration(1, acceptingData);
                boolean showAccepting = ViewDataBinding.safeUnbox(acceptingData != null ? (Boolean) acceptingData.getValue() : null);
                if (acceptingDirty != 0) {
                    dirty |= showAccepting ? 70368744177664L : 35184372088832L;
                }
                acceptingPatientsVisibility = showAccepting ? 0 : 8;
            } else {
                acceptingPatientsVisibility = 0;
            }
            // A null view model, LiveData or list all give a count of 0.
            if ((dirty & 0x6000004L) != 0) {
                LiveData locationListData = providerDetailsViewModel != null ? providerDetailsViewModel.getLocations() : null;
                updateLiveDataRegistration(2, locationListData);
                ArrayList locationList = locationListData != null ? (ArrayList) locationListData.getValue() : null;
                locationCount = locationList != null ? locationList.size() : 0;
            } else {
                locationCount = 0;
            }
            long medicalSchoolDirty = dirty & 0x6000008L;
            if (medicalSchoolDirty != 0) {
                LiveData medicalSchoolData = providerDetailsViewModel != null ? providerDetailsViewModel.getMedicalSchools() : null;
                updateLiveDataRegistration(3, medicalSchoolData);
                medicalSchoolList = medicalSchoolData != null ? (BulletListModel) medicalSchoolData.getValue() : null;
                // Visibility follows the model's getShouldViewVisible flag; a null model counts as
                // not visible.
                boolean hasMedicalSchools = medicalSchoolList != null ? medicalSchoolList.getShouldViewVisible() : false;
                if (medicalSchoolDirty != 0) {
                    dirty |= hasMedicalSchools ? 4398046511104L : 2199023255552L;
                }
                medicalSchoolVisibility = hasMedicalSchools ? 0 : 8;
                if ((dirty & 0x6000008L) != 0) {
                    dirty |= hasMedicalSchools ? 17179869184L : 8589934592L;
                }
                // When the medical-school list shows, trainingText gets zero top padding;
                // otherwise it gets margin_padding_size_small. The value is applied with
                // setPaddingTop in the medical-school block below.
                Resources trainingResources = this.trainingText.getResources();
                trainingPadding = trainingResources.getDimension(hasMedicalSchools ? org.welmevel.mychart.R.dimen.zero : org.welmevel.mychart.R.dimen.margin_padding_size_small);
            } else {
                trainingPadding = 0.0f;
                medicalSchoolVisibility = 0;
                medicalSchoolList = null;
            }
            if ((dirty & 0x6000010L) != 0) {
                LiveData locationItemsData = providerDetailsViewModel != null ? providerDetailsViewModel.getVisibleLocations() : null;
                updateLiveDataRegistration(4, locationItemsData);
                // The list goes to bindLocations unchanged, null included.
                locationItems = locationItemsData != null ? (ArrayList) locationItemsData.getValue() : null;
            } else {
                locationItems = null;
            }
            long trainingDirty = dirty & 0x6000020L;
            if (trainingDirty != 0) {
                LiveData trainingData = providerDetailsViewModel != null ? providerDetailsViewModel.getHasCertifications() : null;
                updateLiveDataRegistration(5, trainingData);
                boolean showTraining = ViewDataBinding.safeUnbox(trainingData != null ? (Boolean) trainingData.getValue() : null);
                if (trainingDirty != 0) {
                    dirty |= showTraining ? 1073741824L : 536870912L;
                }
                trainingVisibility = showTraining ? 0 : 8;
            } else {
                trainingVisibility = 0;
            }
            long educationDirty = dirty & 0x6000080L;
            if (educationDirty != 0) {
                LiveData educationData = providerDetailsViewModel != null ? providerDetailsViewModel.getHasEducation() : null;
                updateLiveDataRegistration(7, educationData);
                boolean showEducation = ViewDataBinding.safeUnbox(educationData != null ? (Boolean) educationData.getValue() : null);
                if (educationDirty != 0) {
                    dirty |= showEducation ? 274877906944L : 137438953472L;
                }
                educationVisibility = showEducation ? 0 : 8;
            } else {
                educationVisibility = 0;
            }
            long loadingDirty = dirty & 0x6000100L;
            if (loadingDirty != 0) {
                LiveData loadingData = providerDetailsViewModel != null ? providerDetailsViewModel.getLoading() : null;
                updateLiveDataRegistration(8, loadingData);
                // A null loading value counts as false, which hides loadingAnimation.
                boolean loading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
                if (loadingDirty != 0) {
                    dirty |= loading ? 4294967296L : 2147483648L;
                }
                loadingVisibility = loading ? 0 : 8;
            } else {
                loadingVisibility = 0;
            }
            long titleDirty = dirty & 0x6000200L;
            if (titleDirty != 0) {
                LiveData titleData = providerDetailsViewModel != null ? providerDetailsViewModel.getTitleVisible() : null;
                updateLiveDataRegistration(9, titleData);
                boolean showTitle = ViewDataBinding.safeUnbox(titleData != null ? (Boolean) titleData.getValue() : null);
                if (titleDirty != 0) {
                    dirty |= showTitle ? 68719476736L : 34359738368L;
                }
                titleVisibility = showTitle ? 0 : 8;
            } else {
                titleVisibility = 0;
            }
            long specialitiesDirty = dirty & 0x6000400L;
            if (specialitiesDirty != 0) {
                LiveData specialitiesData = providerDetailsViewModel != null ? providerDetailsViewModel.getShowSpecialties() : null;
                updateLiveDataRegistration(10, specialitiesData);
                boolean showSpecialities = ViewDataBinding.safeUnbox(specialitiesData != null ? (Boolean) specialitiesData.getValue() : null);
                if (specialitiesDirty != 0) {
                    dirty |= showSpecialities ? 4503599627370496L : 2251799813685248L;
                }
                specialityContainerVisibility = showSpecialities ? 0 : 8;
            } else {
                specialityContainerVisibility = 0;
            }
            long specialityListDirty = dirty & 0x6000800L;
            if (specialityListDirty != 0) {
                LiveData specialityListData = providerDetailsViewModel != null ? providerDetailsViewModel.getSpecialties() : null;
                updateLiveDataRegistration(11, specialityListData);
                specialityList = specialityListData != null ? (BulletListModel) specialityListData.getValue() : null;
                // As with medical schools, the speciality list's visibility decides
                // subSpecialityText's top padding: zero beside a visible list,
                // margin_padding_size_small otherwise.
                boolean hasSpecialities = specialityList != null ? specialityList.getShouldViewVisible() : false;
                if (specialityListDirty != 0) {
                    dirty |= hasSpecialities ? 268435456L : 134217728L;
                }
                specialityListVisibility = hasSpecialities ? 0 : 8;
                Resources subSpecialityResources = this.subSpecialityText.getResources();
                subSpecialityPadding = subSpecialityResources.getDimension(hasSpecialities ? org.welmevel.mychart.R.dimen.zero : org.welmevel.mychart.R.dimen.margin_padding_size_small);
            } else {
                subSpecialityPadding = 0.0f;
                specialityList = null;
                specialityListVisibility = 0;
            }
            long subSpecialitiesDirty = dirty & 0x6001000L;
            if (subSpecialitiesDirty != 0) {
                LiveData subSpecialitiesData = providerDetailsViewModel != null ? providerDetailsViewModel.getShowConditions() : null;
                updateLiveDataRegistration(12, subSpecialitiesData);
                boolean showSubSpecialities = ViewDataBinding.safeUnbox(subSpecialitiesData != null ? (Boolean) subSpecialitiesData.getValue() : null);
                // Only the false case sets a marker, and it is the sign bit, which makes dirty
                // negative. Every later test compares a mask below bit 27 with != 0, so this does
                // not change which blocks run.
                if (subSpecialitiesDirty != 0 && !showSubSpecialities) {
                    dirty |= 0x8000000000000000L;
                }
                subSpecialityVisibility = showSubSpecialities ? 0 : 8;
            } else {
                subSpecialityVisibility = 0;
            }
            long scheduleDirty = dirty & 0x6004000L;
            if (scheduleDirty != 0) {
                LiveData scheduleData = providerDetailsViewModel != null ? providerDetailsViewModel.getAnyScheduling() : null;
                updateLiveDataRegistration(14, scheduleData);
                boolean canScheduleOnline = ViewDataBinding.safeUnbox(scheduleData != null ? (Boolean) scheduleData.getValue() : null);
                if (scheduleDirty != 0) {
                    dirty |= canScheduleOnline ? 1152921504606846976L : 576460752303423488L;
                }
                // Exactly one of the booking button and the call-to-schedule container is visible.
                // A true value gives 0 and 8, and a false or null value gives 8 and 0.
                boolean cannotScheduleOnline = !canScheduleOnline;
                onlineSchedulingVisibility = canScheduleOnline ? 0 : 8;
                if ((dirty & 0x6004000L) != 0) {
                    dirty |= cannotScheduleOnline ? 1125899906842624L : 562949953421312L;
                }
                callToScheduleVisibility = cannotScheduleOnline ? 0 : 8;
            } else {
                onlineSchedulingVisibility = 0;
                callToScheduleVisibility = 0;
            }
            if ((dirty & 0x6008000L) != 0) {
                LiveData contentData = providerDetailsViewModel != null ? providerDetailsViewModel.getProviderLoaded() : null;
                updateLiveDataRegistration(15, contentData);
                // A false value gives 4, which is View.INVISIBLE rather than GONE. The three
                // content views stay hidden but keep their layout space.
                contentVisibility = ViewDataBinding.safeUnbox(contentData != null ? (Boolean) contentData.getValue() : null) ? 0 : 4;
            } else {
                contentVisibility = 0;
            }
            // Uses the same mask as the signed-in read. Both scheduling flags are reread even when
            // only the user-context model changed, because scheduleText needs all three values
            // together.
            if ((dirty & 0x7812000L) != 0) {
                LiveData inPersonData;
                LiveData videoData;
                if (providerDetailsViewModel != null) {
                    inPersonData = providerDetailsViewModel.getOpenScheduling();
                    videoData = providerDetailsViewModel.getDirectScheduling();
                } else {
                    videoData = null;
                    inPersonData = null;
                }
                // Ids 16 and 23 route these two sources to onFieldChange cases 16 and 23.
                updateLiveDataRegistration(16, inPersonData);
                updateLiveDataRegistration(23, videoData);
                Boolean inPerson = inPersonData != null ? (Boolean) inPersonData.getValue() : null;
                Boolean video = videoData != null ? (Boolean) videoData.getValue() : null;
                hasInPersonVisits = ViewDataBinding.safeUnbox(inPerson);
                hasVideoVisits = ViewDataBinding.safeUnbox(video);
            } else {
                hasVideoVisits = false;
                hasInPersonVisits = false;
            }
            long locationCountDirty = dirty & 0x6020000L;
            if (locationCountDirty != 0) {
                LiveData locationCountData = providerDetailsViewModel != null ? providerDetailsViewModel.getMoreThanTwo() : null;
                updateLiveDataRegistration(17, locationCountData);
                // A null value counts as false and hides locationCountLayout.
                boolean showLocationCount = ViewDataBinding.safeUnbox(locationCountData != null ? (Boolean) locationCountData.getValue() : null);
                if (locationCountDirty != 0) {
                    dirty |= showLocationCount ? 72057594037927936L : 36028797018963968L;
                }
                locationCountLayoutVisibility = showLocationCount ? 0 : 8;
            } else {
                locationCountLayoutVisibility = 0;
            }
            long providerDirty = dirty & 0x6040000L;
            if (providerDirty != 0) {
                LiveData providerData = providerDetailsViewModel != null ? providerDetailsViewModel.getProvider() : null;
                updateLiveDataRegistration(18, providerData);
                Provider provider = providerData != null ? (Provider) providerData.getValue() : null;
                String carePhilosophy;
                Insurance insurance;
                // A null Provider leaves every derived value null, which hides the care-philosophy
                // container and the insurance layout and passes null to each text binder.
                if (provider != null) {
                    carePhilosophy = provider.getCarePhilosophy();
                    languages = provider.getLanguages();
                    title = provider.getTitle();
                    insurance = provider.getInsurance();
                    preferredPronouns = provider.getPreferredPronouns();
                    acceptingNewPatients = provider.isAcceptingNewPatients();
                } else {
                    acceptingNewPatients = null;
                    carePhilosophy = null;
                    languages = null;
                    title = null;
                    insurance = null;
                    preferredPronouns = null;
                }
                // Only null hides the care-philosophy container; an empty string still shows it.
                boolean hasCarePhilosophy = carePhilosophy != null;
                if (providerDirty != 0) {
                    dirty |= hasCarePhilosophy ? 1099511627776L : 549755813888L;
                }
                List<InsuranceItem> insuranceList = insurance != null ? insurance.getInsuranceList() : null;
                carePhilosophyVisibility = hasCarePhilosophy ? 0 : 8;
                // A null Insurance or a null list counts as size 0. Three plans give visibility 0,
                // and none give 8.
                boolean hasInsurance = (insuranceList != null ? insuranceList.size() : 0) > 0;
                if ((dirty & 0x6040000L) != 0) {
                    dirty |= hasInsurance ? 4611686018427387904L : 2305843009213693952L;
                }
                insuranceVisibility = hasInsurance ? 0 : 8;
            } else {
                acceptingNewPatients = null;
                carePhilosophyVisibility = 0;
                insuranceVisibility = 0;
                languages = null;
                title = null;
                preferredPronouns = null;
            }
            long infoMessageDirty = dirty & 0x6080000L;
            if (infoMessageDirty != 0) {
                LiveData infoMessageData = providerDetailsViewModel != null ? providerDetailsViewModel.getCityText() : null;
                updateLiveDataRegistration(19, infoMessageData);
                infoMessage = infoMessageData != null ? (String) infoMessageData.getValue() : null;
                // A null message is treated as not empty, so the container stays visible (0). Only
                // an empty string hides it (8).
                boolean empty = infoMessage != null ? infoMessage.isEmpty() : false;
                if (infoMessageDirty != 0) {
                    dirty |= empty ? 288230376151711744L : 144115188075855872L;
                }
                infoMessageVisibility = empty ? 8 : 0;
            } else {
                infoMessage = null;
                infoMessageVisibility = 0;
            }
            long locationsDirty = dirty & 0x6100000L;
            if (locationsDirty != 0) {
                LiveData locationsData = providerDetailsViewModel != null ? providerDetailsViewModel.getHasLocations() : null;
                updateLiveDataRegistration(20, locationsData);
                boolean hasLocations = ViewDataBinding.safeUnbox(locationsData != null ? (Boolean) locationsData.getValue() : null);
                if (locationsDirty != 0) {
                    dirty |= hasLocations ? 18031990695526400L : 9015995347763200L;
                }
                // The two layouts are exact opposites: true gives 0 and 8, and false or null gives
                // 8 and 0.
                locationsVisibility = hasLocations ? 0 : 8;
                noLocationsVisibility = hasLocations ? 8 : 0;
            } else {
                locationsVisibility = 0;
                noLocationsVisibility = 0;
            }
            if ((dirty & 0x6200000L) != 0) {
                LiveData displayNameData = providerDetailsViewModel != null ? providerDetailsViewModel.getDisplayName() : null;
                updateLiveDataRegistration(21, displayNameData);
                displayName = displayNameData != null ? (String) displayNameData.getValue() : null;
            } else {
                displayName = null;
            }
            if ((dirty & 0x6400000L) != 0) {
                LiveData apiErrorData = providerDetailsViewModel != null ? providerDetailsViewModel.getApiErrorLiveData() : null;
                updateLiveDataRegistration(22, apiErrorData);
                apiError = apiErrorData != null ? (ApiError) apiErrorData.getValue() : null;
            } else {
                apiError = null;
            }
        } else {
            // This branch runs only when nothing but bit 6 was set. Every view block below then
            // finds its mask unmatched, so these defaults are never applied.
            subSpecialityPadding = 0.0f;
            trainingPadding = 0.0f;
            medicalSchoolVisibility = 0;
            specialityList = null;
            acceptingNewPatients = null;
            carePhilosophyVisibility = 0;
            languages = null;
            preferredPronouns = null;
            insuranceVisibility = 0;
            callToScheduleVisibility = 0;
            medicalSchoolList = null;
            onlineSchedulingVisibility = 0;
            locationItems = null;
            infoMessage = null;
            apiError = null;
            showApiError = null;
            locationCount = 0;
            locationsVisibility = 0;
            title = null;
            displayName = null;
            noLocationsVisibility = 0;
            contentVisibility = 0;
            specialityContainerVisibility = 0;
            educationVisibility = 0;
            apiErrorVisibility = 0;
            infoMessageVisibility = 0;
            acceptingPatientsVisibility = 0;
            locationCountLayoutVisibility = 0;
            loadingVisibility = 0;
            hasInPersonVisits = false;
            hasVideoVisits = false;
            titleVisibility = 0;
            subSpecialityVisibility = 0;
            trainingVisibility = 0;
            specialityListVisibility = 0;
        }
        // Every block from here on repeats the mask of the section that computed its values. A
        // change to either mask must be made to both, or views would receive defaulted values.
        if ((dirty & 0x6000008L) != 0) {
            this.medicalSchoolListView.setVisibility(medicalSchoolVisibility);
            this.medicalSchoolListView.setBulletItemList(medicalSchoolList);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.trainingText, trainingPadding);
        }
        // Bit 26 alone guards this block because the header strings come from resources rather
        // than a view model. They are set only on a full refresh, such as the first pass.
        if ((dirty & 0x4000000L) != 0) {
            BulletListView medicalSchoolView = this.medicalSchoolListView;
            medicalSchoolView.setHeaderText(medicalSchoolView.getResources().getString(org.welmevel.mychart.R.string.medical_school));
            BulletListView specialityView = this.specialityListView;
            specialityView.setHeaderText(specialityView.getResources().getString(org.welmevel.mychart.R.string.speciality));
        }
        if ((dirty & 0x6000800L) != 0) {
            this.specialityListView.setVisibility(specialityListVisibility);
            this.specialityListView.setBulletItemList(specialityList);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.subSpecialityText, subSpecialityPadding);
        }
        if ((dirty & 0x6004000L) != 0) {
            this.btnBookAppointment.setVisibility(onlineSchedulingVisibility);
            this.callToScheduleContainer.setVisibility(callToScheduleVisibility);
        }
        if ((dirty & 0x6040000L) != 0) {
            this.carePhilosophyContainer.setVisibility(carePhilosophyVisibility);
            ProviderListBindings.setYesNoIcon(this.acceptingPatientsIcon, acceptingNewPatients);
            // The layout kept as rootLayout, slot 15, is shown only when the provider has at least
            // one insurance plan.
            this.rootLayout.setVisibility(insuranceVisibility);
            // The same value from isAcceptingNewPatients drives both the yes/no icon and the
            // accepting-patients text.
            ProviderListBindings.setAcceptingNewPatientsText(this.acceptingPatientsText, acceptingNewPatients);
            ProviderDetailsBindings.bindLanguages(this.languagesText, languages);
            ProviderListBindings.setPronouns(this.pronounsText, preferredPronouns);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirty & 0x6100000L) != 0) {
            this.locationsContainer.setVisibility(locationsVisibility);
            this.noLocationsLayout.setVisibility(noLocationsVisibility);
        }
        if ((dirty & 0x6008000L) != 0) {
            // All three views share one value, so they show or hide together when the
            // provider-loaded flag changes.
            this.detailsContainer.setVisibility(contentVisibility);
            this.headerContainer.setVisibility(contentVisibility);
            this.headerBackgroundView.setVisibility(contentVisibility);
        }
        if ((dirty & 0x6000400L) != 0) {
            this.specialityContainer.setVisibility(specialityContainerVisibility);
        }
        if ((dirty & 0x6000080L) != 0) {
            this.educationContainer.setVisibility(educationVisibility);
        }
        if ((dirty & 0x6000001L) != 0) {
            this.apiErrorContainer.setVisibility(apiErrorVisibility);
            // setLoading receives the raw Boolean from the dialog-visible LiveData, which can be
            // null, not the unboxed value.
            this.apiErrorView.setLoading(showApiError);
        }
        if ((dirty & 0x6400000L) != 0) {
            this.apiErrorView.setError(apiError);
        }
        if ((dirty & 0x6000000L) != 0) {
            // The included view gets the details model itself whenever that model is replaced or
            // on invalidateAll.
            this.apiErrorView.setViewState(providerDetailsViewModel);
        }
        if ((dirty & 0x6080000L) != 0) {
            this.infoMessageContainer.setVisibility(infoMessageVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoMessageText, infoMessage);
        }
        if ((dirty & 0x6000002L) != 0) {
            this.acceptingPatientsLayout.setVisibility(acceptingPatientsVisibility);
        }
        if ((dirty & 0x6020000L) != 0) {
            this.locationCountLayout.setVisibility(locationCountLayoutVisibility);
        }
        if ((dirty & 0x6000100L) != 0) {
            this.loadingAnimation.setVisibility(loadingVisibility);
        }
        if ((dirty & 0x6000010L) != 0) {
            ProviderDetailsBindings.bindLocations(this.locationsRecyclerView, locationItems);
        }
        if ((dirty & 0x6810000L) != 0) {
            // Mask 0x6810000 leaves out bits 13 and 24, so the visit-type text ignores sign-in
            // changes and depends only on the two scheduling flags.
            ProviderDetailsBindings.bindVisitType(this.visitTypeText, hasInPersonVisits, hasVideoVisits);
        }
        if ((dirty & 0x5002000L) != 0) {
            this.signInHintText.setVisibility(signInHintVisibility);
        }
        if ((dirty & 0x7812000L) != 0) {
            // Updated whenever any of the three inputs, or either view model, changes.
            ProviderDetailsBindings.setScheduleVisibility(this.scheduleText, hasVideoVisits, hasInPersonVisits, signedIn);
        }
        if ((dirty & 0x6200000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.displayNameText, displayName);
        }
        if ((dirty & 0x6000200L) != 0) {
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirty & 0x6001000L) != 0) {
            this.subSpecialityText.setVisibility(subSpecialityVisibility);
        }
        if ((dirty & 0x6000020L) != 0) {
            this.trainingText.setVisibility(trainingVisibility);
        }
        if ((dirty & 0x6000004L) != 0) {
            ProviderDetailsBindings.bindLocationCount(this.locationCountText, locationCount);
        }
        // Runs on every pass and after the setters above, so the included error view applies the
        // values it was just given.
        ViewDataBinding.executeBindingsOn(this.apiErrorView);
    }

    public final boolean onChangeAffiliationFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onChangeIsSecondaryAvailable(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeTitleFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        return true;
    }

    public final boolean onChangeDateFlag(LiveData liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Bit 25 is in every details-section mask, so the next pass rereads every LiveData from the
     * new model and registers each one under the same local field id.
     */
    public void setProviderDetailsViewModel(ProviderDetailsScreenViewModel providerDetailsViewModel) {
        this.detailsViewModel = providerDetailsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 33554432;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            if (this.pendingDirtyFlags != 0) {
                return true;
            }
        }
        if (this.apiErrorView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 67108864;
            this.pendingDirtyFlags = 0;
        }
        // Cascades the full refresh to the included error view, whose own pass runs at the end of
        // executeBindings.
        this.apiErrorView.invalidateAll();
        requestRebind();
    }
}
