/*
 * Binds the provider specialities screen layout to two observable sources: a
 * ProviderSpecialitiesViewModel that supplies three bullet lists and a full name, and a
 * UserContextViewModel that supplies an authentication flag. Setters and LiveData change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes a snapshot of
 * those bits, clears them, re-reads only the LiveData whose bits are set, re-registers observers
 * on them, and pushes the values into the views. Each bullet list is shown only when its model
 * asks to be visible, and tvClose is hidden while the authentication flag is true.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.analytic.ScreenName;
import com.health.ddmfv.customview.bulletlistview.BulletListModel;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerspecialities.ProviderSpecialitiesViewModel;

import org.welmevel.mychart.R;

/**
 * Generated binding for the layout. The benefitsList view shows conditions, risksList shows
 * specialities and stepsList shows treatments.
 */
public class FragmentProviderSpecialitiesBindingImpl extends ProviderSpecialtiesBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expressions to their slots in the bindings array,
     * slots 6 to 9.
     */
    public static final SparseIntArray sViewsWithIds;

    // Bits 0-5: observed LiveData fields; bit 6: user context model; bit 8: view model; bit 9: full rebind.
    public long mDirtyFlags;

    /**
     * Root layout, taken from slot 0 of the bindings array.
     */
    public final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.cl_top_header, 6);
        sparseIntArray.put(R.id.btn_back, 7);
        sparseIntArray.put(R.id.tv_title, 8);
        sparseIntArray.put(R.id.header_bottom_view, 9);
    }

    public FragmentProviderSpecialitiesBindingImpl(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree into a 10-slot array, which the three-argument
        // constructor then casts slot by slot.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing it under the lock means any change made while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        UserContextViewModel userContextViewModel = this.mUserContextViewModel;
        ProviderSpecialitiesViewModel viewModel = this.mViewModel;
        // A visibility of 0 is View.VISIBLE and 8 is View.GONE, so each view is shown unless a
        // block below decides otherwise.
        int infoVisibility = 0;
        String description = null;
        String contentDescription = null;
        BulletListModel specialities = null;
        BulletListModel conditions = null;
        BulletListModel treatments = null;
        int conditionsVisibility = 0;
        int specialitiesVisibility = 0;
        int treatmentsVisibility = 0;
        // The mask 608 is 512 + 64 + 32, so this block runs on a full rebind, on a new user
        // context model, or when the authentication LiveData changes.
        if ((dirtyFlags & 608) != 0) {
            androidx.lifecycle.LiveData<Boolean> hideInfoData = userContextViewModel != null ? userContextViewModel.getAuthenticatedLiveData() : null;
            // Observing the LiveData under local field id 5 routes its later changes to
            // onChangeUserContextShouldHideInfo.
            updateLiveDataRegistration(5, hideInfoData);
            // safeUnbox turns a null value into false, so a missing model or value leaves tvClose
            // visible.
            boolean hideInfo = ViewDataBinding.safeUnbox(hideInfoData != null ? hideInfoData.getValue() : null);
            if ((dirtyFlags & 608) != 0) {
                dirtyFlags |= hideInfo ? 131072L : 65536L;
            }
            if (hideInfo) {
                infoVisibility = 8;
            }
        }
        // The mask 799 covers bits 0-4, 8 and 9. Each inner mask is 768 (new view model or full
        // rebind) plus one LiveData bit, so a new view model refreshes all five values, while a
        // single LiveData change refreshes only its own.
        if ((dirtyFlags & 799) != 0) {
            if ((dirtyFlags & 769) != 0) {
                androidx.lifecycle.LiveData<BulletListModel> specialitiesData = viewModel != null ? viewModel.getSpecialties() : null;
                updateLiveDataRegistration(0, specialitiesData);
                BulletListModel specialitiesValue = specialitiesData != null ? specialitiesData.getValue() : null;
                // A null list model counts as not visible, so its list view is set to GONE.
                boolean shouldViewVisible = specialitiesValue != null ? specialitiesValue.getShouldViewVisible() : false;
                if ((dirtyFlags & 769) != 0) {
                    dirtyFlags |= shouldViewVisible ? 8192L : 4096L;
                }
                specialities = specialitiesValue;
                specialitiesVisibility = shouldViewVisible ? 0 : 8;
            }
            if ((dirtyFlags & 770) != 0) {
                // The full name is observed twice, under ids 1 and 3. One copy feeds the content
                // description and the other feeds the text of tvDescription.
                androidx.lifecycle.LiveData<String> contentDescriptionData = viewModel != null ? viewModel.getFullName() : null;
                updateLiveDataRegistration(1, contentDescriptionData);
                String contentDescriptionValue = contentDescriptionData != null ? contentDescriptionData.getValue() : null;
                contentDescription = contentDescriptionValue;
            }
            if ((dirtyFlags & 772) != 0) {
                androidx.lifecycle.LiveData<BulletListModel> conditionsData = viewModel != null ? viewModel.getConditions() : null;
                updateLiveDataRegistration(2, conditionsData);
                conditions = conditionsData != null ? conditionsData.getValue() : null;
                boolean shouldViewVisible2 = conditions != null ? conditions.getShouldViewVisible() : false;
                if ((dirtyFlags & 772) != 0) {
                    dirtyFlags |= shouldViewVisible2 ? 32768L : 16384L;
                }
                conditionsVisibility = shouldViewVisible2 ? 0 : 8;
            }
            if ((dirtyFlags & 776) != 0) {
                androidx.lifecycle.LiveData<String> descriptionData = viewModel != null ? viewModel.getFullName() : null;
                updateLiveDataRegistration(3, descriptionData);
                description = descriptionData != null ? descriptionData.getValue() : null;
            }
            if ((dirtyFlags & 784) != 0) {
                androidx.lifecycle.LiveData<BulletListModel> treatmentsData = viewModel != null ? viewModel.getTreatments() : null;
                updateLiveDataRegistration(4, treatmentsData);
                treatments = treatmentsData != null ? treatmentsData.getValue() : null;
                boolean shouldViewVisible3 = treatments != null ? treatments.getShouldViewVisible() : false;
                if ((dirtyFlags & 784) != 0) {
                    dirtyFlags |= shouldViewVisible3 ? 2048L : 1024L;
                }
                treatmentsVisibility = shouldViewVisible3 ? 0 : 8;
            }
        }
        String descriptionContentDescription = contentDescription;
        // Example: when only conditions change, mDirtyFlags is 4, and 4 & 772 is not zero, so only
        // benefitsList is updated here.
        if ((dirtyFlags & 772) != 0) {
            this.benefitsList.setBulletItemList(conditions);
            this.benefitsList.setVisibility(conditionsVisibility);
        }
        // Header texts come from fixed string resources, so they are set only on a full rebind and
        // never on a data change.
        if ((dirtyFlags & 512) != 0) {
            this.benefitsList.setHeaderText(this.benefitsList.getResources().getString(R.string.conditions));
            this.risksList.setHeaderText(this.risksList.getResources().getString(R.string.specialities));
            this.stepsList.setHeaderText(this.stepsList.getResources().getString(R.string.treatments));
        }
        if ((dirtyFlags & 769) != 0) {
            this.risksList.setBulletItemList(specialities);
            this.risksList.setVisibility(specialitiesVisibility);
        }
        if ((dirtyFlags & 784) != 0) {
            this.stepsList.setBulletItemList(treatments);
            this.stepsList.setVisibility(treatmentsVisibility);
        }
        if ((dirtyFlags & 608) != 0) {
            this.tvClose.setVisibility(infoVisibility);
        }
        // The content description is applied only when the build SDK level is 4 or higher.
        if ((dirtyFlags & 770) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.tvDescription.setContentDescription(descriptionContentDescription);
        }
        if ((dirtyFlags & 776) != 0) {
            this.tvDescription.setText(description);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the 512 that the constructor leaves behind.
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids match the ids passed to updateLiveDataRegistration in
        // executeBindings.
        if (localFieldId == 0) {
            return onChangeViewModelSpecialities((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelContentDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId == 2) {
            return onChangeViewModelConditions((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId == 3) {
            return onChangeViewModelDescription((androidx.lifecycle.LiveData) object, fieldId);
        }
        if (localFieldId != 4) {
            // Ids other than 0-5 are not observed by this binding, so it reports no change for
            // them.
            return localFieldId != 5 ? false : onChangeUserContextShouldHideInfo((androidx.lifecycle.LiveData) object, fieldId);
        }
        return onChangeViewModelTreatments((androidx.lifecycle.LiveData) object, fieldId);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any finer bits are replaced by bit 9, which already
            // makes every block in executeBindings run.
            this.mDirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 72 sets the user context model, 16 sets the screen name and 74 sets the view
        // model. Any other id returns false so the caller knows it was not handled.
        if (72 == variableId) {
            setMainNavigator((UserContextViewModel) variable);
        } else if (16 == variableId) {
            setScreenName((ScreenName) variable);
        } else if (74 != variableId) {
            return false;
        } else {
            setViewModel((ProviderSpecialitiesViewModel) variable);
        }
        return true;
    }

    public FragmentProviderSpecialitiesBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 6 passed to super is the number of observed local fields, ids 0 to 5.
        super(bindingComponent, view, 6, (BulletListView) bindings[4], (BulletListView) bindings[3], (BulletListView) bindings[5], (AppCompatImageView) bindings[7], (ConstraintLayout) bindings[6], (View) bindings[9], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[8]);
        // The -1 is replaced at once by invalidateAll, which leaves only the full-rebind bit set.
        this.mDirtyFlags = -1L;
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.benefitsList.setTag(null);
        this.risksList.setTag(null);
        this.stepsList.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.tvClose.setTag(null);
        this.tvDescription.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public final boolean onChangeViewModelSpecialities(androidx.lifecycle.LiveData<BulletListModel> data, int fieldId) {
        // Only a field id of 0 is treated as a change to the LiveData's value. Returning true
        // tells ViewDataBinding that a rebind is needed.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 0 selects only the specialities block, through the mask 769.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeViewModelConditions(androidx.lifecycle.LiveData<BulletListModel> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 2 selects only the conditions block, through the mask 772.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelContentDescription(androidx.lifecycle.LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 1 refreshes only the content description of tvDescription, through the mask 770.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelDescription(androidx.lifecycle.LiveData<String> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 3 refreshes only the text of tvDescription, through the mask 776.
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeUserContextShouldHideInfo(androidx.lifecycle.LiveData<Boolean> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 5 re-reads the authentication flag and updates tvClose, through the mask 608.
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    public final boolean onChangeViewModelTreatments(androidx.lifecycle.LiveData<BulletListModel> data, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Bit 4 selects only the treatments block, through the mask 784.
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    public void setViewModel(ProviderSpecialitiesViewModel viewModel) {
        // Example: bit 256 gives 256 & 608 = 0, so the user context block is skipped, while every
        // view-model block runs and re-registers its observers on the new model's LiveData.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override // com.health.mychart.databinding.ProviderSpecialtiesBinding
    public void setMainNavigator(UserContextViewModel userContextViewModel) {
        // Bit 64 falls inside the mask 608, so a new model re-reads and re-observes its
        // authentication LiveData.
        this.mUserContextViewModel = userContextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    public void setScreenName(ScreenName screenName) {
        // The screen name is only stored. It sets no dirty bit and triggers no rebind, because no
        // view reads it.
        this.mScreenName = screenName;
    }
}
