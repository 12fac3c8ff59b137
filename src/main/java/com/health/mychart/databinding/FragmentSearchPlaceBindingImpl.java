/*
 * Drives a place-search screen from a view model. Seven LiveData streams set the visibility of the
 * results list, divider, empty text and two containers, feed the result list and query into the
 * RecyclerView, and pass flags into two included layouts. Each stream has its own observer slot (0
 * to 6) and dirty bit; a change sets that bit, and executeBindings reruns only the blocks whose
 * mask contains it, while bits 0x80 (new view model) and 0x100 (full refresh) rerun them all. The
 * search box is two-way: placeSuggestions sets its text, and a text watcher writes edits back to
 * the same LiveData. Invalidation, pending checks, lifecycle owner and binding passes are
 * forwarded to both included bindings.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class FragmentSearchPlaceBindingImpl extends SearchPlaceBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // Slot 5 holds two included layouts whose bindings land in slots 7 and 8 of the 17-element
    // array. Slots 9 to 16 below are plain id lookups.
    sIncludes.setIncludes(5, 
        new String[] {"error_default", "no_internet_layout"},
        new int[] {7, 8},
        new int[] {R.layout.error_default,
            R.layout.no_internet_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.btn_cancel, 9);
    sViewsWithIds.put(R.id.til_search_box, 10);
    sViewsWithIds.put(R.id.iv_locate_me, 11);
    sViewsWithIds.put(R.id.tv_locate_me, 12);
    sViewsWithIds.put(R.id.result_scroll, 13);
    sViewsWithIds.put(R.id.cl_locate_me_second, 14);
    sViewsWithIds.put(R.id.iv_locate_me_other, 15);
    sViewsWithIds.put(R.id.divider, 16);
  }
  /**
   * Holds the container at array slot 5, not the layout root. Its visibility follows
   * searchPerformedLive.
   */
  public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  /**
   * Binding of the error layout included in slot 5, taken from array slot 7.
   */
  public final com.health.mychart.databinding.ErrorDefaultBinding mboundView5;
  /**
   * Binding of the no-internet layout included in slot 5, taken from array slot 8.
   */
  public final com.health.mychart.databinding.NoInternetLayoutBinding mboundView7;

  public FragmentSearchPlaceBindingImpl(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  public FragmentSearchPlaceBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 7 reserves one observer slot for each LiveData that executeBindings registers.
    super(bindingComponent, root, 7
        , (com.google.android.material.textview.MaterialTextView) bindings[9]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
        , (android.view.View) bindings[16]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
        , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
        , (com.google.android.material.textview.MaterialTextView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.core.widget.NestedScrollView) bindings[13]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[3]
        , (com.google.android.material.textfield.TextInputLayout) bindings[10]
        , (com.google.android.material.textview.MaterialTextView) bindings[12]
        , (android.view.View) bindings[1]
        );
    this.clLocateMe.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[5];
    this.mboundView0.setTag(null);
    this.mboundView5 = (com.health.mychart.databinding.ErrorDefaultBinding) bindings[7];
    // setContainedBinding links the included binding to this one, so its rebind requests go
    // through this binding.
    setContainedBinding(this.mboundView5);
    this.mboundView7 = (com.health.mychart.databinding.NoInternetLayoutBinding) bindings[8];
    setContainedBinding(this.mboundView7);
    this.emptyText.setTag(null);
    this.placeholderLayout.setTag(null);
    this.resultsList.setTag(null);
    this.searchInput.setTag(null);
    this.searchPlaceDivider.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x100 is the only bit that enables the watcher-install block. Both included bindings
      // are invalidated too, so their views refresh along with this one.
      mDirtyFlags = 0x100L;
    }
    mboundView5.invalidateAll();
    mboundView7.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in either included layout counts as pending here, because executeBindings runs
    // their passes as well.
    if (mboundView5.hasPendingBindings()) {
      return true;
    }
    if (mboundView7.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 74 is the only one accepted. Its setter marks 0x80, which is in every block
      // mask, so all seven LiveData slots are re-read and re-registered from the new view model.
      if (74 == variableId) {
        setViewModel((com.health.ddmfv.ui.searchplace.SearchPlaceViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  public void setViewModel(com.health.ddmfv.ui.searchplace.SearchPlaceViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x80L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Dispatches by observer slot, and each handler sets bit 1 << slot. For example, slot 3 sets
    // 0x8, which reruns the keyboard-visibility block.
    switch (localFieldId) {
      case 0 :
        return onChangeLocateMeLoading((androidx.lifecycle.LiveData) object, fieldId);
      case 1 :
        return onChangeResults((androidx.lifecycle.LiveData) object, fieldId);
      case 2 :
        return onChangeIsLocating((androidx.lifecycle.LiveData) object, fieldId);
      case 3 :
        return onChangeShowCancel((androidx.lifecycle.LiveData) object, fieldId);
      case 4 :
        return onChangeShowLocateMe((androidx.lifecycle.LiveData) object, fieldId);
      case 5 :
        return onChangeShowError((androidx.lifecycle.LiveData) object, fieldId);
      case 6 :
        return onChangeSearchText((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  /**
   * Slot 0 holds loadingVisibleLive; bit 0x1 reruns the block that feeds the no-internet layout.
   */
  private boolean onChangeLocateMeLoading(androidx.lifecycle.LiveData ViewModelLoadingVisibleLive, int fieldId) {
    // Field id 0 means the LiveData value itself changed. Any other id is ignored and returns
    // false, so no rebind is requested.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 1 holds placeResultsLive; bit 0x2 reruns the results-list block.
   */
  public final boolean onChangeResults(androidx.lifecycle.LiveData ViewModelPlaceResultsLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 2 is registered with noResultsLive, so bit 0x4 reruns the block that feeds the error
   * layout's flag.
   */
  public final boolean onChangeIsLocating(androidx.lifecycle.LiveData ViewModelIsLocatingLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 3 holds keyboardVisibleLive; bit 0x8 reruns the divider block.
   */
  private boolean onChangeShowCancel(androidx.lifecycle.LiveData ViewModelShowCancelLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 4 holds searchPerformedLive; bit 0x10 reruns the block that swaps the slot-5 container
   * and clLocateMe.
   */
  public final boolean onChangeShowLocateMe(androidx.lifecycle.LiveData ViewModelShowLocateMeLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 5 sets 0x20, which reruns the empty-text block.
   */
  private boolean onChangeShowError(androidx.lifecycle.LiveData ViewModelShowErrorLive, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Slot 6 holds placeSuggestions, and it also fires for values that the text watcher writes back.
   */
  private boolean onChangeSearchText(androidx.lifecycle.MutableLiveData ViewModelPlaceSuggestions, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    // The included bindings get the same owner, so their own LiveData observation follows this
    // screen's lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    mboundView5.setLifecycleOwner(lifecycleOwner);
    mboundView7.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The view model is read once, so every block in this pass uses the same instance.
    com.health.ddmfv.ui.searchplace.SearchPlaceViewModel viewModel = mViewModel;
    java.lang.Boolean viewModelLoadingVisibleLiveGetValue = null;
    java.util.ArrayList viewModelPlaceResultsLiveGetValue = null;
    java.lang.Boolean viewModelNoResultsLiveGetValue = null;
    java.lang.String viewModelPlaceSuggestionsGetValue = null;
    int viewModelPlaceResultsVisibility = 0;
    int viewModelKeyboardVisibleVisibility = 0;
    int viewModelSearchPerformedContainerVisibility = 0;
    int viewModelSearchPerformedRootVisibility = 0;
    int viewModelShowErrorVisibility = 0;

    // 0x1ff covers bits 0 to 8. Each block below tests its own bit plus 0x180; for example 0x181
    // is loading 0x1, view model 0x80 and full refresh 0x100 combined.
    if ((dirtyFlags & 0x1ffL) != 0) {


        if ((dirtyFlags & 0x181L) != 0) {
                androidx.lifecycle.LiveData viewModelLoadingVisibleLive = null;
                if (viewModel != null) {
                    // read viewModel.loadingVisibleLive
                    viewModelLoadingVisibleLive = viewModel.getLoadingVisibleLive();
                }
            // Registering replaces whatever LiveData slot 0 observed before. A null, when there is
            // no view model, stops observing and leaves the value null.
            updateLiveDataRegistration(0, viewModelLoadingVisibleLive);


                if (viewModelLoadingVisibleLive != null) {
                    // read viewModel.loadingVisibleLive.getValue()
                    viewModelLoadingVisibleLiveGetValue = (java.lang.Boolean) viewModelLoadingVisibleLive.getValue();
                }
        }
        if ((dirtyFlags & 0x182L) != 0) {
                androidx.lifecycle.LiveData viewModelPlaceResultsLive = null;
                if (viewModel != null) {
                    // read viewModel.placeResultsLive
                    viewModelPlaceResultsLive = viewModel.getPlaceResultsLive();
                }
            updateLiveDataRegistration(1, viewModelPlaceResultsLive);


                // A null list counts as size 0. For example, 3 places give VISIBLE, and a null or
                // empty list gives GONE.
                if (viewModelPlaceResultsLive != null) {
                    // read viewModel.placeResultsLive.getValue()
                    viewModelPlaceResultsLiveGetValue = (java.util.ArrayList) viewModelPlaceResultsLive.getValue();
                }


                // read placeResults.size > 0
                boolean viewModelPlaceResultsNotEmpty = (viewModelPlaceResultsLiveGetValue != null ? viewModelPlaceResultsLiveGetValue.size() : 0) > 0;
            if((dirtyFlags & 0x182L) != 0) {
                if(viewModelPlaceResultsNotEmpty) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read placeResults.size > 0? View.VISIBLE : View.GONE
                viewModelPlaceResultsVisibility = ((viewModelPlaceResultsNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x184L) != 0) {
                androidx.lifecycle.LiveData viewModelNoResultsLive = null;
                if (viewModel != null) {
                    // read viewModel.noResultsLive
                    viewModelNoResultsLive = viewModel.getNoResultsLive();
                }
            updateLiveDataRegistration(2, viewModelNoResultsLive);


                if (viewModelNoResultsLive != null) {
                    // read viewModel.noResultsLive.getValue()
                    viewModelNoResultsLiveGetValue = (java.lang.Boolean) viewModelNoResultsLive.getValue();
                }
        }
        if ((dirtyFlags & 0x188L) != 0) {
                androidx.lifecycle.LiveData viewModelKeyboardVisibleLive = null;
                if (viewModel != null) {
                    // read viewModel.keyboardVisibleLive
                    viewModelKeyboardVisibleLive = viewModel.getKeyboardVisibleLive();
                }
            // safeUnbox turns a null Boolean into false, so an unset value makes the divider
            // INVISIBLE, which keeps its space, rather than GONE.
            updateLiveDataRegistration(3, viewModelKeyboardVisibleLive);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.keyboardVisibleLive.getValue())
                boolean viewModelKeyboardVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelKeyboardVisibleLive != null ? (java.lang.Boolean) viewModelKeyboardVisibleLive.getValue() : null);
            if((dirtyFlags & 0x188L) != 0) {
                if(viewModelKeyboardVisible) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read viewModel.keyboardVisibleLive.getValue()? View.VISIBLE : View.INVISIBLE
                viewModelKeyboardVisibleVisibility = ((viewModelKeyboardVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }
        if ((dirtyFlags & 0x190L) != 0) {
                androidx.lifecycle.LiveData viewModelSearchPerformedLive = null;
                if (viewModel != null) {
                    // read viewModel.searchPerformedLive
                    viewModelSearchPerformedLive = viewModel.getSearchPerformedLive();
                }
            // Both visibilities come from one value, so the slot-5 container and clLocateMe are
            // never shown at the same time.
            updateLiveDataRegistration(4, viewModelSearchPerformedLive);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.searchPerformedLive.getValue())
                boolean viewModelSearchPerformed = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSearchPerformedLive != null ? (java.lang.Boolean) viewModelSearchPerformedLive.getValue() : null);
            // A true value shows slot 5 and hides clLocateMe. False or null does the reverse.
            if((dirtyFlags & 0x190L) != 0) {
                if(viewModelSearchPerformed) {
                        dirtyFlags |= 0x11000L;
                }
                else {
                        dirtyFlags |= 0x8800L;
                }
            }


                // read viewModel.searchPerformedLive.getValue()? View.VISIBLE : View.GONE
                viewModelSearchPerformedRootVisibility = ((viewModelSearchPerformed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.searchPerformedLive.getValue()? View.GONE : View.VISIBLE
                viewModelSearchPerformedContainerVisibility = ((viewModelSearchPerformed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                androidx.lifecycle.LiveData viewModelShowErrorLive = null;
                if (viewModel != null) {
                    // read viewModel.showErrorLive
                    viewModelShowErrorLive = viewModel.getNoResultsLive();
                }
            // A true value hides emptyText (GONE); false, null or a missing view model shows it.
            updateLiveDataRegistration(5, viewModelShowErrorLive);


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.showErrorLive.getValue())
                boolean viewModelShowError = androidx.databinding.ViewDataBinding.safeUnbox(viewModelShowErrorLive != null ? (java.lang.Boolean) viewModelShowErrorLive.getValue() : null);
            if((dirtyFlags & 0x1a0L) != 0) {
                if(viewModelShowError) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }


                // read viewModel.showErrorLive.getValue()? View.GONE : View.VISIBLE
                viewModelShowErrorVisibility = ((viewModelShowError) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
                androidx.lifecycle.MutableLiveData viewModelPlaceSuggestions = null;
                if (viewModel != null) {
                    // read viewModel.placeSuggestions
                    viewModelPlaceSuggestions = viewModel.getPlaceSuggestions();
                }
            // This MutableLiveData is both the source of the search text and the target of
            // searchTextAttrChanged.
            updateLiveDataRegistration(6, viewModelPlaceSuggestions);


                if (viewModelPlaceSuggestions != null) {
                    // read viewModel.placeSuggestions.getValue()
                    viewModelPlaceSuggestionsGetValue = (java.lang.String) viewModelPlaceSuggestions.getValue();
                }
        }
    }

        // View updates run after all values are computed, and each uses the same mask as its
        // block, so a change in one LiveData touches only its own views.
        if ((dirtyFlags & 0x190L) != 0) {
            this.clLocateMe.setVisibility(viewModelSearchPerformedContainerVisibility);
            this.mboundView0.setVisibility(viewModelSearchPerformedRootVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            // The Boolean is passed without unboxing, so the included error layout can receive
            // null.
            this.mboundView5.setFlag(viewModelNoResultsLiveGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // The no-internet layout receives the loading value, which can also be null.
            this.mboundView7.setSelected(viewModelLoadingVisibleLiveGetValue);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            this.emptyText.setVisibility(viewModelShowErrorVisibility);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            this.resultsList.setVisibility(viewModelPlaceResultsVisibility);
            // applyPlaces receives the same list whose size set the visibility, including null.
            com.health.ddmfv.ui.searchplace.SearchPlaceBindings.applyPlaces(this.resultsList, viewModelPlaceResultsLiveGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            com.health.ddmfv.ui.searchplace.SearchPlaceBindings.applyQuery(this.resultsList, viewModelPlaceSuggestionsGetValue);
            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the watcher's write-back, which re-triggers this block, does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelPlaceSuggestionsGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // This runs only on a full refresh (0x100), so the watcher is attached once per
            // invalidate rather than on every text change. Only the after-change hook is set.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextAttrChanged);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            this.searchPlaceDivider.setVisibility(viewModelKeyboardVisibleVisibility);
        }
        // The included bindings run after the parent has pushed setFlag and setSelected, so they
        // apply those values in this same pass.
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView7);
  }
    // Writes the search input text back into viewModel.placeSuggestions
    public androidx.databinding.InverseBindingListener searchTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each text change of searchInput and reads the current text as a String.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            androidx.lifecycle.MutableLiveData viewModelSearchText = null;
            com.health.ddmfv.ui.searchplace.SearchPlaceViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            boolean viewModelSearchTextJavaLangObjectNull = false;



            // Writes only when both the view model and its placeSuggestions exist; otherwise the
            // edit does not reach the model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelSearchText = viewModel.getPlaceSuggestions();

                viewModelSearchTextJavaLangObjectNull = (viewModelSearchText) != (null);
                if (viewModelSearchTextJavaLangObjectNull) {




                    // setValue fires slot 6 and schedules a rebind, which pushes the same text
                    // back, and setText ignores it.
                    viewModelSearchText.setValue(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
  // dirty flag
  public  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loadingVisibleLive
      flag 1 (0x2L): viewModel.placeResultsLive
      flag 2 (0x4L): viewModel.noResultsLive
      flag 3 (0x8L): viewModel.keyboardVisibleLive
      flag 4 (0x10L): viewModel.searchPerformedLive
      flag 5 (0x20L): viewModel.showErrorLive
      flag 6 (0x40L): viewModel.placeSuggestions
      flag 7 (0x80L): viewModel
      flag 8 (0x100L): null
      flag 9 (0x200L) / flag 10 (0x400L): keyboardVisibleLive false / true
      flag 11 (0x800L), flag 15 (0x8000L) / flag 12 (0x1000L), flag 16 (0x10000L): searchPerformedLive false / true
      flag 13 (0x2000L) / flag 14 (0x4000L): placeResults empty / not empty
      flag 17 (0x20000L) / flag 18 (0x40000L): showErrorLive false / true
    flag mapping end*/
}
