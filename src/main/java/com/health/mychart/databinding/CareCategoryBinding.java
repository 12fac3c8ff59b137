/*
 * Binds one CareCategory onto a card: the title, the tag text, the tag and thumbnail images, and
 * the visibility of the tag header, the plain title and a web link view. setCareCategory stores
 * the object, marks bit 0x1 dirty and requests a rebind, while invalidateAll marks bit 0x2.
 * executeBindings later takes and clears the dirty bits under the lock and writes every view
 * whenever either bit is set. Bit 0x2 also applies the web link font size, so that step runs on a
 * full invalidation, such as the one the constructor starts, but not when only the category
 * changes.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.customview.weblink.WebLinkFormatter;
import com.health.ddmfv.model.care.CareCategory;
import com.health.ddmfv.ui.carevisitoverlay.CareVisitBindingAdapters;

import org.welmevel.mychart.R;

public class CareCategoryBinding extends CareCategoryCardBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.card_main, 7);
    sViewsWithIds.put(R.id.layout_tag, 8);
    sViewsWithIds.put(R.id.img_tag_footer, 9);
  }
  public final ConstraintLayout mboundView0;
  public final WebLinkView mboundView3;

  public CareCategoryBinding(DataBindingComponent bindingComponent, View root) {
    // 10 is the size of the bindings array, one past the highest index used below; slots 7 to 9
    // are filled by the view ids listed in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  public CareCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (MaterialCardView) bindings[7]
        , (ConstraintLayout) bindings[4]
        , (AppCompatImageView) bindings[5]
        , (AppCompatImageView) bindings[9]
        , (MaterialTextView) bindings[2]
        , (AppCompatImageView) bindings[1]
        , (ConstraintLayout) bindings[8]
        , (MaterialTextView) bindings[6]
        );
    this.clOptionHeader.setTag(null);
    this.imgIcon.setTag(null);
    this.textTitle.setTag(null);
    this.imgThumbnail.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView3 = (WebLinkView) bindings[3];
    this.mboundView3.setTag(null);
    this.textTag.setTag(null);
    setRootTag(root);
    // The field initializer of mDirtyFlags runs right after super returns, and this call then
    // replaces that value with 0x2, so the first pass binds everything, the font size included.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 13 is recognised, the same id that setCareCategory reports to notifyPropertyChanged;
    // any other id returns false and changes nothing.
    if (13 == variableId) {
      setCareCategory((CareCategory) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setCareCategory(CareCategory careCategory) {
    this.category = careCategory;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // Copying and clearing the flags inside the lock means a setter called while views are
        // being written sets a fresh bit for the next pass instead of being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    CareCategory careCategory = category;
    String careCategoryThumbnail = null;
    String careCategoryTagIcon = null;
    String careCategoryTitle = null;
    Boolean careCategoryExternalLink = null;
    boolean externalLink = false;
    Boolean careCategoryTagVisibility = null;
    String careCategoryTagText = null;
    boolean tagVisible = false;
    int webLinkVisibility = 0;
    int tagVisibility = 0;
    int titleVisibility = 0;

    if ((dirtyFlags & 0x3L) != 0) {
        if (careCategory != null) {
            careCategoryThumbnail = careCategory.getThumbnail();
            careCategoryTagIcon = careCategory.getTagIcon();
            careCategoryExternalLink = careCategory.getExternalLink();
            careCategoryTagVisibility = careCategory.getTagVisibility();
            careCategoryTagText = careCategory.getTagText();
            careCategoryTitle = careCategory.getTitle();
        }

        // safeUnbox turns a null Boolean into false. With a null category, both flags are
        // therefore false, so the title is VISIBLE, the web link and tag header are GONE, and all
        // texts are null.
        externalLink = ViewDataBinding.safeUnbox(careCategoryExternalLink);
        tagVisible = ViewDataBinding.safeUnbox(careCategoryTagVisibility);
        if((dirtyFlags & 0x3L) != 0) {
            if(externalLink) {
                    dirtyFlags |= 0x80L;
            }
            else {
                    dirtyFlags |= 0x40L;
            }
        }
        if((dirtyFlags & 0x3L) != 0) {
            if(tagVisible) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
        }
        // an external link shows the web link view in place of the plain title
        webLinkVisibility = externalLink ? View.VISIBLE : View.GONE;
        tagVisibility = tagVisible ? View.VISIBLE : View.GONE;
        if((dirtyFlags & 0x3L) != 0) {
            if(!externalLink) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
        }
        // Only one of textTitle and the web link view is visible at a time, because both come from
        // externalLink with opposite results.
        titleVisibility = externalLink ? View.GONE : View.VISIBLE;
    }
    if ((dirtyFlags & 0x3L) != 0) {
        this.clOptionHeader.setVisibility(tagVisibility);
        CareVisitBindingAdapters.bindIconImage(this.imgIcon, careCategoryTagIcon);
        TextViewBindingAdapter.setText(this.textTitle, careCategoryTitle);
        this.textTitle.setVisibility(titleVisibility);
        CareVisitBindingAdapters.bindImageDrawable(this.imgThumbnail, careCategoryThumbnail);
        this.mboundView3.setVisibility(webLinkVisibility);
        // The web link view gets the same title string as textTitle, and visibility alone decides
        // which one the user sees.
        this.mboundView3.setWebText(careCategoryTitle);
        TextViewBindingAdapter.setText(this.textTag, careCategoryTagText);
    }
    if ((dirtyFlags & 0x2L) != 0) {
        WebLinkFormatter.applyFontSize(this.mboundView3, this.mboundView3.getResources().getDimension(R.dimen.small_web_link_font_size));
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
