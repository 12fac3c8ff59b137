/*
 * Shows a detail screen header from two view models: the search term LiveData fills titleText, and
 * the detail LiveData fills accordionTitleText and, as HTML, accordionBody. The authenticated
 * LiveData of the user-context model hides tvClose when it is true. Setters and LiveData callbacks
 * only OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the object lock and refreshes only the views whose masks match. Each LiveData it
 * reads is registered again under a fixed observer slot (0 search term, 1 authenticated, 2
 * detail), so later value changes arrive through onFieldChange with that slot number.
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
import com.health.ddmfv.model.location.AdditionalDetail;
import com.health.ddmfv.ui.additionalitemdetails.AdditionalItemDetailsViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.util.htmlcontent.HtmlContentHelper;

import org.welmevel.mychart.R;

public class AdditionalDetailBinding extends ItemDetailsBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 means the search term value changed, 0x2 the authenticated value changed, 0x4 the
   * detail value changed, 0x8 the main model was replaced, 0x10 the detail model was replaced and
   * 0x20 a full refresh; 0x40 and 0x80 are set only in executeBindings' local copy. The initial -1
   * is overwritten with 0x20 when the constructor calls invalidateAll.
   */
  public long dirtyFlags = -1;

  @NonNull
  public final ConstraintLayout topHeader;
  
  public AdditionalDetailBinding(DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the view tree into an 8-slot array; slots 5 to 7 are located through the
    // ids in sViewsWithIds and the remaining slots through the binding tags on the layout's views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  public AdditionalDetailBinding(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 3 is the number of LiveData observer slots, matching localFieldIds 0 to 2 in
    // onFieldChange; each array slot is cast to the view type the parent constructor expects at
    // that position, so slot numbers and layout must stay in step.
    super(bindingComponent, root, 3, (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[5], (View) bindings[7], (MaterialTextView) bindings[1], (MaterialTextView) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);
    this.topHeader = (ConstraintLayout) bindings[0];
    // The tags were only needed to locate views during mapBindings, so they are cleared once the
    // views are held in fields.
    this.topHeader.setTag(null);
    this.tvClose.setTag(null);
    this.accordionBody.setTag(null);
    this.titleText.setTag(null);
    this.accordionTitleText.setTag(null);
    setRootTag(root);
    // Sets the full-refresh bit so the first executeBindings pass fills every bound view.
    invalidateAll();
  }

  static {
    sIncludes = null;
    // Views that have ids but no binding expressions get fixed slots after the tagged ones, here
    // 5, 6 and 7.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.cl_top_header, 5);
    sViewsWithIds.put(R.id.btn_back, 6);
    sViewsWithIds.put(R.id.header_bottom_view, 7);
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration in executeBindings; a true
    // result tells the base class a rebind is needed, and an unknown slot returns false.
    switch (localFieldId) {
      case 0: {
        return onTitleChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 1: {
        return onExpandedChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
      case 2: {
        return onVisibilityChanged((androidx.lifecycle.LiveData) object, fieldId);
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean __s = true;
    // Variable ids 72 and 74 are the only ones this layout declares; any other id returns false so
    // the caller can tell the variable was not taken.
    if (72 == variableId) {
      setMainModel((UserContextViewModel) variable);
    }
    else if (74 == variableId) {
      setDetailViewModel((AdditionalItemDetailsViewModel) variable);
    }
    else {
      __s = false;
    }
    return __s;
  }

  /**
   * Called for observer slot 0, which holds the search term LiveData; only fieldId 0 sets bit 0x1,
   * and that bit falls only in masks 0x31 and 0x35, so only titleText is rewritten.
   */
  public final boolean onTitleChanged(final androidx.lifecycle.LiveData liveDataView, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Despite its name this handles slot 1, the authenticated LiveData; bit 0x2 falls only in mask
   * 0x2a, so only tvClose visibility is recomputed.
   */
  private boolean onExpandedChanged(final androidx.lifecycle.LiveData liveDataExpanded, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Handles slot 2, the detail LiveData; bit 0x4 falls in masks 0x34 and 0x35, so only the two
   * accordion text views are rewritten.
   */
  public final boolean onVisibilityChanged(final androidx.lifecycle.LiveData liveDataAuthenticated, final int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        this.dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setMainModel(@Nullable final UserContextViewModel MainModel) {
    // The bit is set before notifyPropertyChanged and requestRebind so the rebind pass sees it and
    // reads authenticatedLiveData from the new model, moving observer slot 1 to that LiveData.
    this.mMainModel = MainModel;
    synchronized(this) {
      dirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(72);
    super.requestRebind();
  }

  public void setDetailViewModel(@Nullable final AdditionalItemDetailsViewModel DetailViewModel) {
    this.additionalItemDetails = DetailViewModel;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(74);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Copying and zeroing the flags in one locked step means a change that arrives during this
    // pass sets fresh bits and triggers another pass instead of being wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    UserContextViewModel mainModelObject = this.mMainModel;
    AdditionalItemDetailsViewModel detailViewModelObject = this.additionalItemDetails;
    androidx.lifecycle.LiveData mainModelAuthenticatedLiveData = null;
    androidx.lifecycle.LiveData detailViewModelSearchTerm = null;
    androidx.lifecycle.LiveData detailViewModelDetail = null;
    boolean mainModelAuthenticatedLiveDataGetValue = false;
    java.lang.String detailViewModelSearchTermGetValue = null;
    AdditionalDetail detailViewModelDetailGetValue = null;

    int mainModelAuthenticatedViewGONEViewVISIBLE = 0;
    java.lang.String detailViewModelDetailGetAccordionBody = null;
    java.lang.String detailViewModelDetailGetAccordionTitle = null;

    // 0x2a is 0x20, 0x8 and 0x2: a full refresh, a new main model or a changed authenticated
    // value. For example, a call to setDetailViewModel alone leaves flags at 0x10 and this block
    // is skipped.
    if ((dirtyFlags & 0x2aL) != 0) {


        if (mainModelObject != null) {
          // read mainModel.authenticatedLiveData
          mainModelAuthenticatedLiveData = mainModelObject.getAuthenticatedLiveData();
        }
        // Registering on every pass that reads the model keeps slot 1 pointed at whichever
        // LiveData the current model returns.
        updateLiveDataRegistration(1, mainModelAuthenticatedLiveData);


        // read ViewDataBinding.safeUnbox(mainModel.authenticatedLiveData.getValue())
        mainModelAuthenticatedLiveDataGetValue = ViewDataBinding.safeUnbox(mainModelAuthenticatedLiveData != null ? (Boolean) mainModelAuthenticatedLiveData.getValue() : null);
      // safeUnbox above turns a missing model, missing LiveData or null value into false, so
      // tvClose ends up VISIBLE in those cases; the 0x40 or 0x80 bit marks the branch taken only
      // in the local copy.
      if((dirtyFlags & 0x2aL) != 0) {
        if(mainModelAuthenticatedLiveDataGetValue) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }


        // read ViewDataBinding.safeUnbox(mainModel.authenticatedLiveData.getValue()) ? View.GONE : View.VISIBLE
        mainModelAuthenticatedViewGONEViewVISIBLE = ((mainModelAuthenticatedLiveDataGetValue) ? (View.GONE) : (View.VISIBLE));
    }
    // 0x35 groups both detail-model reads; the inner masks 0x31 and 0x34 split them, so a
    // search-term change (0x1) does not re-read the detail and a detail change (0x4) does not
    // re-read the search term.
    if ((dirtyFlags & 0x35L) != 0) {

      if ((dirtyFlags & 0x31L) != 0) {

          if (detailViewModelObject != null) {
            // read detailViewModel.searchTerm
            detailViewModelSearchTerm = detailViewModelObject.getSearchTerm();
          }
          updateLiveDataRegistration(0, detailViewModelSearchTerm);


          // With no model or LiveData the value stays null and titleText is set to null at the end
          // of the pass.
          if (detailViewModelSearchTerm != null) {
            // read detailViewModel.searchTerm.getValue()
            detailViewModelSearchTermGetValue = (String) detailViewModelSearchTerm.getValue();
          }
      }
      if ((dirtyFlags & 0x34L) != 0) {

          if (detailViewModelObject != null) {
            // read detailViewModel.detail
            detailViewModelDetail = detailViewModelObject.getDetail();
          }
          updateLiveDataRegistration(2, detailViewModelDetail);


          if (detailViewModelDetail != null) {
            // read detailViewModel.detail.getValue()
            detailViewModelDetailGetValue = (AdditionalDetail) detailViewModelDetail.getValue();
          }


          // A null detail value leaves both strings null, so the accordion title and body are
          // cleared rather than kept from an earlier detail.
          if (detailViewModelDetailGetValue != null) {
            // read detailViewModel.detail.getValue().getAccordionBody()
            detailViewModelDetailGetAccordionBody = detailViewModelDetailGetValue.getAccordionBody();
            // read detailViewModel.detail.getValue().getAccordionTitle()
            detailViewModelDetailGetAccordionTitle = detailViewModelDetailGetValue.getAccordionTitle();
          }
      }
    }
    // View writes come after all reads and each uses the same mask as its read, so a view is
    // touched only when one of its sources was flagged.
    if ((dirtyFlags & 0x2aL) != 0) {
      this.tvClose.setVisibility(mainModelAuthenticatedViewGONEViewVISIBLE);
    }
    if ((dirtyFlags & 0x34L) != 0) {
      // The body goes through HtmlContentHelper so it is rendered as HTML, while the accordion
      // title is set as plain text.
      HtmlContentHelper.setHtmlText(this.accordionBody, detailViewModelDetailGetAccordionBody);
      TextViewBindingAdapter.setText(this.accordionTitleText, detailViewModelDetailGetAccordionTitle);
    }
    if ((dirtyFlags & 0x31L) != 0) {
      this.titleText.setText(detailViewModelSearchTermGetValue);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit still set means a change has been recorded but not yet applied to the views.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing is enough here because 0x20 is part of every mask checked in
      // executeBindings, so every branch runs on the next pass.
      dirtyFlags = 0x20L;
    }
    requestRebind();
  }
}
