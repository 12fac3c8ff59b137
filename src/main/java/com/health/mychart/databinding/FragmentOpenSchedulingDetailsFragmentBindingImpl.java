/*
 * Shows a scheduling details screen from two view models: the title LiveData fills titleText, the
 * categories list is bound to categoriesList and shown only when it has more than one entry, and
 * the visit types list is bound to visitTypesList. The user-context model's authenticated LiveData
 * hides tvClose when true. Setters and LiveData callbacks only set dirtyFlags bits and request a
 * rebind. executeBindings takes and clears the bits, re-registers each LiveData it reads in
 * observer slots 0 to 3, and updates only the views whose masks match.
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
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.openscheduling.OpenSchedulingBindingAdapters;
import com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsViewModel;

import java.util.List;

import org.welmevel.mychart.R;

public class FragmentOpenSchedulingDetailsFragmentBindingImpl extends ProviderOpenSchedulingBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 is the title value, 0x2 the authenticated value, 0x4 the categories value, 0x8 the
   * visit types value, 0x10 a new main model, 0x20 a new view model and 0x40 a full refresh; 0x80
   * to 0x400 appear only in executeBindings' local copy.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout topHeader;
  
  public FragmentOpenSchedulingDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    // The array has 10 slots; slots 5 to 9 come from sViewsWithIds and slots 0 to 4 from the tags
    // on the bound views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  public FragmentOpenSchedulingDetailsFragmentBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 4 is the number of LiveData observer slots, matching localFieldIds 0 to 3 below.
    super(bindingComponent, root, 4, (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[5], (View) bindings[8], (RecyclerView) bindings[3], (RecyclerView) bindings[4], (MaterialTextView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[7], (MaterialTextView) bindings[9]);
    this.topHeader = (ConstraintLayout) bindings[0];
    this.topHeader.setTag(null);
    this.categoriesList.setTag(null);
    this.visitTypesList.setTag(null);
    this.tvClose.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top_header, 5);
    sViewsWithIds.put(R.id.btn_back, 6);
    sViewsWithIds.put(R.id.tv_title, 7);
    sViewsWithIds.put(R.id.header_bottom_view, 8);
    sViewsWithIds.put(R.id.txt_visit_type, 9);
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // Slot 0 holds the title, 1 the authenticated flag, 2 the categories and 3 the visit types;
    // the handler names do not follow this mapping, so go by the slot numbers when editing.
    switch (localFieldId) {
      case 0: {
        return onTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 1: {
        return onCountChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 2: {
        return onListChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 3: {
        return onFooterChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
      // Variable ids 72 and 74 are the only ones accepted; any other id returns false.
      boolean __s = true;
    if (72 == variableId) {
      setMainModel((UserContextViewModel) variable);
    }
    else if (74 == variableId) {
      setViewModel((ProviderSchedulingDetailsViewModel) variable);
    }
    else {
      __s = false;
    }
    return __s;
  }

  /**
   * Slot 0, the title LiveData; bit 0x1 matches only masks 0x61 and 0x6d, so only titleText is
   * rewritten.
   */
  public final boolean onTitleChanged(final androidx.lifecycle.LiveData liveDataTitle, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 1, the authenticated LiveData; bit 0x2 matches only 0x52, so only tvClose visibility is
   * recomputed.
   */
  private boolean onCountChanged(final androidx.lifecycle.LiveData liveDataCount, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2, the categories LiveData; bit 0x4 matches 0x64, which refreshes both the contents and
   * the visibility of categoriesList.
   */
  public final boolean onListChanged(final androidx.lifecycle.LiveData liveDataList, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 3, the visit types LiveData; bit 0x8 matches 0x68, so only visitTypesList is rebound.
   */
  private boolean onFooterChanged(final androidx.lifecycle.LiveData liveDataFooter, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setMainModel(@Nullable final UserContextViewModel MainModel) {
    // Bit 0x10 makes the next pass read authenticatedLiveData from the new model and move observer
    // slot 1 to it.
    this.mMainModel = MainModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  public void setViewModel(@Nullable final ProviderSchedulingDetailsViewModel ViewModel) {
    // The model is kept in openSchedulingModel; bit 0x20 is in masks 0x61, 0x64 and 0x68, so a new
    // model re-reads the title, categories and visit types.
    this.openSchedulingModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the flags under the lock keeps changes that arrive during this pass for
    // the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    UserContextViewModel mainModelObject = this.mMainModel;
    ProviderSchedulingDetailsViewModel viewModelObject = this.openSchedulingModel;
    androidx.lifecycle.LiveData mainModelAuthenticatedLiveData = null;
    androidx.lifecycle.LiveData viewModelTitle = null;
    androidx.lifecycle.LiveData viewModelCategories = null;
    androidx.lifecycle.LiveData viewModelVisitTypes = null;
    boolean mainModelAuthenticatedGetValue = false;
    boolean viewModelCategoriesCount = false;
    java.lang.String viewModelTitleGetValue = null;
    List viewModelCategoriesGetValue = null;
    List viewModelVisitTypesGetValue = null;
    int mainModelAuthenticatedViewGONEViewVISIBLE = 0;
    int viewModelCategoriesCountViewVISIBLEViewGONE = 0;

    // 0x52 is 0x40, 0x10 and 0x2: a full refresh, a new main model or a changed authenticated
    // value.
    if ((dirtyFlags & 0x52L) != 0) {


        if (mainModelObject != null) {
          // read mainModel.authenticatedLiveData
          mainModelAuthenticatedLiveData = mainModelObject.getAuthenticatedLiveData();
        }
        updateLiveDataRegistration(1, mainModelAuthenticatedLiveData);


        // read ViewDataBinding.safeUnbox(mainModel.authenticatedLiveData.getValue())
        mainModelAuthenticatedGetValue = ViewDataBinding.safeUnbox(mainModelAuthenticatedLiveData != null ? (Boolean) mainModelAuthenticatedLiveData.getValue() : null);
      // safeUnbox above turns a missing model or null value into false, so tvClose stays VISIBLE;
      // 0x400 or 0x200 records the branch only in the local copy.
      if((dirtyFlags & 0x52L) != 0) {
        if(mainModelAuthenticatedGetValue) {
            dirtyFlags |= 0x400L;
        }
        else {
            dirtyFlags |= 0x200L;
        }
      }


        // read ViewDataBinding.safeUnbox(mainModel.authenticatedLiveData.getValue()) ? View.GONE : View.VISIBLE
        mainModelAuthenticatedViewGONEViewVISIBLE = ((mainModelAuthenticatedGetValue) ? (View.GONE) : (View.VISIBLE));
    }
    // 0x6d groups the three view-model reads; the inner masks 0x61, 0x64 and 0x68 split them so
    // each LiveData is re-read only when its own bit, a new model or a full refresh is set.
    if ((dirtyFlags & 0x6dL) != 0) {

      if ((dirtyFlags & 0x61L) != 0) {

          // The title text comes from getFullName, and that LiveData is the one observed in slot
          // 0.
          if (viewModelObject != null) {
            // read viewModel.title
            viewModelTitle = viewModelObject.getFullName();
          }
          updateLiveDataRegistration(0, viewModelTitle);


          if (viewModelTitle != null) {
            // read viewModel.title.getValue()
            viewModelTitleGetValue = (String) viewModelTitle.getValue();
          }
      }
      // 0x64 is 0x40, 0x20 and 0x4: a full refresh, a new view model or a changed categories
      // value.
      if ((dirtyFlags & 0x64L) != 0) {

          if (viewModelObject != null) {
            // read viewModel.categories
            viewModelCategories = viewModelObject.getCategories();
          }
          updateLiveDataRegistration(2, viewModelCategories);


          if (viewModelCategories != null) {
            // read viewModel.categories.getValue()
            viewModelCategoriesGetValue = (List) viewModelCategories.getValue();
          }


          // more than one care category
          viewModelCategoriesCount = ((viewModelCategoriesGetValue != null) ? (viewModelCategoriesGetValue.size()) : (0)) > 1;
        // A null list counts as 0 entries. For example, 0 or 1 entries give false and GONE, while
        // 2 entries give true and VISIBLE; 0x100 or 0x80 records the branch only in the local
        // copy.
        if((dirtyFlags & 0x64L) != 0) {
          if(viewModelCategoriesCount) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
        }


          viewModelCategoriesCountViewVISIBLEViewGONE = ((viewModelCategoriesCount) ? (View.VISIBLE) : (View.GONE));
      }
      // 0x68 is 0x40, 0x20 and 0x8; a null LiveData or value passes null to bindVisitsTypes.
      if ((dirtyFlags & 0x68L) != 0) {

          if (viewModelObject != null) {
            // read viewModel.visitTypes
            viewModelVisitTypes = viewModelObject.getVisitTypes();
          }
          updateLiveDataRegistration(3, viewModelVisitTypes);


          if (viewModelVisitTypes != null) {
            // read viewModel.visitTypes.getValue()
            viewModelVisitTypesGetValue = (List) viewModelVisitTypes.getValue();
          }
      }
    }
    // Visibility and contents share the 0x64 mask, so the list is shown or hidden in the same pass
    // that rebinds its items.
    if ((dirtyFlags & 0x64L) != 0) {
      this.categoriesList.setVisibility(viewModelCategoriesCountViewVISIBLEViewGONE);
      OpenSchedulingBindingAdapters.bindCareCategories(this.categoriesList, viewModelCategoriesGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {
      OpenSchedulingBindingAdapters.bindVisitsTypes(this.visitTypesList, viewModelVisitTypesGetValue);
    }
    // Uses the same 0x52 mask as the authenticated read, so tvClose changes only when that value
    // was read again.
    if ((dirtyFlags & 0x52L) != 0) {
      this.tvClose.setVisibility(mainModelAuthenticatedViewGONEViewVISIBLE);
    }
    // A null title from a missing model or LiveData clears titleText.
    if ((dirtyFlags & 0x61L) != 0) {
      this.titleText.setText(viewModelTitleGetValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is in every mask above, so a full refresh runs every read and every view update.
      dirtyFlags = 0x40L;
    }
    requestRebind();
  }
}
