/*
 * Fills an error card from three plain variables: the banner type chooses the icon through
 * ErrorBannerIcons, the title sets titleText and the body sets actionText. Each setter stores its
 * value, ORs a bit into dirtyFlags and requests a rebind; executeBindings clears the bits under
 * the lock and updates only the views whose bits are set. No LiveData is observed, so new values
 * arrive only through the setters or setVariable.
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

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.errorbanner.ErrorBannerIcons;
import com.health.ddmfv.enums.ErrorBannerType;

import org.welmevel.mychart.R;

public class CardErrorBannerLayoutBindingImpl extends ErrorBannerBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  /**
   * Bit 0x1 is body, 0x2 title, 0x4 type and 0x8 a full refresh. For example, calling setTitle
   * alone leaves 0x2, which matches only the 0xa mask, so only titleText is rewritten.
   */
  public long dirtyFlags = -1;

  public CardErrorBannerLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  public CardErrorBannerLayoutBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    // The 0 means no LiveData observer slots, since every bound value is a plain field; the array
    // slots must line up with the parent constructor's view parameters.
    super(bindingComponent, root, 0, (MaterialCardView) bindings[0], (ConstraintLayout) bindings[5], (AppCompatImageView) bindings[1], (MaterialTextView) bindings[3], (MaterialTextView) bindings[6], (MaterialTextView) bindings[2], (View) bindings[4]);
    this.card.setTag(null);
    this.icon.setTag(null);
    this.titleText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_separator_line, 4);
    sViewsWithIds.put(R.id.cl_message, 5);
    sViewsWithIds.put(R.id.refresh_button, 6);
  }

  @Override
  public boolean onFieldChange(final int localFieldId, final Object object,
      final int fieldId) {
    // No observable fields are ever registered, so no field change is ever reported back as
    // needing a rebind.
    return false;
  }

  @Override
  public boolean setVariable(final int variableId, @Nullable final Object variable) {
    boolean __s = true;
    // Variable ids 17, 22 and 29 map to title, type and body; any other id returns false so the
    // caller knows it was not taken.
    if (17 == variableId) {
      setTitle((String) variable);
    }
    else if (22 == variableId) {
      setType((ErrorBannerType) variable);
    }
    else if (29 == variableId) {
      setBody((String) variable);
    }
    else {
      __s = false;
    }
    return __s;
  }

  @Override
  public void setTitle(@Nullable final String Title) {
    this.title = Title;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  public void setType(@Nullable final ErrorBannerType Type) {
    this.type = Type;
    synchronized(this) {
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  public void setBody(@Nullable final String Body) {
    this.body = Body;
    synchronized(this) {
      // Body owns the lowest bit even though it is declared last; the masks in executeBindings
      // depend on this exact bit assignment.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    java.lang.String bodyValue = this.body;
    java.lang.String titleValue = this.title;
    ErrorBannerType typeObject = this.type;

    // 0xc is the type bit plus the full-refresh bit, 0xa the title bit plus refresh and 0x9 the
    // body bit plus refresh, so a full refresh runs all three updates.
    if ((dirtyFlags & 0xcL) != 0) {
      ErrorBannerIcons.Companion.setCardIcon(this.icon, typeObject);
    }
    if ((dirtyFlags & 0xaL) != 0) {
      TextViewBindingAdapter.setText(this.titleText, titleValue);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.actionText, bodyValue);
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
      // 0x8 is part of all three masks, so one full refresh rewrites the icon and both texts.
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
