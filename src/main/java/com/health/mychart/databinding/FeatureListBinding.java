/*
 * Binds a settings list into rvMenu and a user nickname into titleText from two view models.
 * Setters and LiveData callbacks only OR bits into mDirtyFlags under a lock and then request a
 * rebind. executeBindings later snapshots and clears those bits, reads the view models, and
 * updates only the views whose mask matches: 0xb for the nickname path and 0xc for the settings
 * path. The view model's user-context LiveData is observed in local slot 0, so its changes come
 * back through onFieldChange.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.health.ddmfv.ui.featurelist.RecyclerViewBindings;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.more.MoreNicknameBinder;
import com.health.app.ui.setting.SettingsViewModel;

import org.welmevel.mychart.R;

/**
 * Binds a title and a settings rvMenu. Bits: 1 userContextLiveData, 2 viewModel, 4 settingViewModel,
 * 8 invalidateAll.
 */
public class FeatureListBinding extends MainBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the layout ids of views that carry no bindings to slots 3 to 7 of the 8-slot array from
   * mapBindings. Slots 0 to 2 hold the root and the two bound views, which are the ones whose tags
   * the constructor clears.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.cl_name_container, 3);
    sViewsWithIds.put(R.id.ml_root_container, 4);
    sViewsWithIds.put(R.id.btn_back, 5);
    sViewsWithIds.put(R.id.tv_terms, 6);
    sViewsWithIds.put(R.id.vw_sep, 7);
  }

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mRoot;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor's
   * invalidateAll narrows the flags to 0x8.
   */
  public long mDirtyFlags = -1L;

  public FeatureListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public FeatureListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of local observer slots, matching the single LiveData registered at slot
    // 0 in executeBindings.
    super(bindingComponent, root, 1
    , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
    , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
    , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[4]
    , (androidx.recyclerview.widget.RecyclerView) bindings[2]
    , (com.google.android.material.textview.MaterialTextView) bindings[1]
    , (com.google.android.material.textview.MaterialTextView) bindings[6]
    , (android.view.View) bindings[7]
    );
    this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the binding tags that mapBindings read to locate these views.
    this.mRoot.setTag(null);
    this.rvMenu.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    // Sets bit 8, which is inside both masks, so the first executeBindings runs the nickname path
    // and the settings path.
    invalidateAll();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local slot 0 is the only observed field; any other slot is ignored and returns false, which
    // requests no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeUserContextLiveData((LiveData) object, fieldId);
    }
    return false;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // An id that matches neither setter returns false. A matching id is cast, so a value of the
    // wrong type throws ClassCastException.
    if (72 == variableId) {
      setViewModel((UserContextViewModel) variable);
    } else if (74 == variableId) {
      setSettingViewModel((SettingsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  private boolean onChangeUserContextLiveData(LiveData object, int fieldId) {
    // Only fieldId 0 sets bit 1; any other id returns false and leaves the flags untouched.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable UserContextViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    // Bit 2 is inside the 0xb mask, so the next executeBindings also moves the LiveData
    // observation to the new view model.
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  public void setSettingViewModel(@Nullable SettingsViewModel SettingViewModel) {
    this.settingsViewModel = SettingViewModel;
    synchronized(this) {
      mDirtyFlags |= 4L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Snapshot and clear happen in one locked step. A setter that runs during binding therefore
      // sets fresh bits and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.util.List viewModelSettings = null;
    com.health.ddmfv.ui.main.UserContextViewModel viewModel = this.viewModel;
    com.health.app.ui.setting.SettingsViewModel settingViewModel = this.settingsViewModel;
    com.welmevel.mhealthfairview.model.UserContext liveDataGetValue = null;
    androidx.lifecycle.LiveData userContextLiveData = null;

    // 0xb is bits 1, 2 and 8. For example, a setSettingViewModel call alone leaves only bit 4,
    // which fails this mask and skips the nickname work.
    if ((dirtyFlags & 0xbL) != 0) {



        if ((dirtyFlags & 0xbL) != 0) {
          // read viewModel.userContextLiveData
            userContextLiveData = null;
            if (viewModel != null) {
              // read viewModel.userContextLiveData
                userContextLiveData = viewModel.getActiveUserContext();
            }
            // Runs even when the view model is null. It then passes null, which drops any observer
            // left over from an earlier view model.
            updateLiveDataRegistration(0, userContextLiveData);


            if (userContextLiveData != null) {
              // read viewModel.userContextLiveData.getValue()
                liveDataGetValue = (com.welmevel.mhealthfairview.model.UserContext) userContextLiveData.getValue();
            }
        }
    }
    // 0xc is bits 4 and 8. With no settings view model the list stays null, and that null is
    // handed to setItems.
    if ((dirtyFlags & 0xcL) != 0) {



        if (settingViewModel != null) {
          // read settingViewModel.settings
          viewModelSettings = settingViewModel.getSettings();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {

        RecyclerViewBindings.setItems(this.rvMenu, viewModelSettings);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        // liveDataGetValue stays null when the view model, its LiveData or the LiveData's value is
        // missing, and that null is passed on to bindNickname.
        MoreNicknameBinder.bindNickname(this.titleText, liveDataGetValue);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
