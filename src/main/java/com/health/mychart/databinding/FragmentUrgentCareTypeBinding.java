/*
 * Holds the views of an urgent care type screen, including two info banners, a web link view and a
 * close label. It also holds two view models. Only the UserContextViewModel has an abstract setter
 * and a getter; mUrgentCareTypeViewModel is a plain public field.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.cardinfobanner.CardInfoBannerView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.urgentcaretype.UrgentCareTypeViewModel;

public abstract class FragmentUrgentCareTypeBinding extends ViewDataBinding {
  public final AppCompatImageView btnBack;

  public final MaterialCardView cardView;

  public final CardInfoBannerView bannerView1;

  public final CardInfoBannerView bannerView2;

  public final ConstraintLayout constraintLayout1;

  public final ConstraintLayout constraintLayout2;

  public final AppCompatImageView imageView1;

  public final AppCompatImageView imageView2;

  public final MaterialTextView textView1;

  public final MaterialTextView textView2;

  public final MaterialTextView tvClose;

  public final MaterialTextView textView4;

  public final MaterialTextView textView5;

  public final WebLinkView webLinkView;

  /**
   * No setter is declared for this model here.
   */
  public UrgentCareTypeViewModel mUrgentCareTypeViewModel;

  public UserContextViewModel mMainViewModel;

  /**
   * Arguments are stored in this order, with tvClose between textView2 and textView4. Same-typed
   * neighbours such as bannerView1 and bannerView2 can be swapped without a compile error.
   */
  public FragmentUrgentCareTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnBack, MaterialCardView cardView, CardInfoBannerView bannerView1,
      CardInfoBannerView bannerView2, ConstraintLayout constraintLayout1,
      ConstraintLayout constraintLayout2, AppCompatImageView imageView1,
      AppCompatImageView imageView2, MaterialTextView textView1, MaterialTextView textView2,
      MaterialTextView tvClose, MaterialTextView textView4, MaterialTextView textView5,
      WebLinkView webLinkView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.cardView = cardView;
    this.bannerView1 = bannerView1;
    this.bannerView2 = bannerView2;
    this.constraintLayout1 = constraintLayout1;
    this.constraintLayout2 = constraintLayout2;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.tvClose = tvClose;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.webLinkView = webLinkView;
  }

  public abstract void setViewModel(UserContextViewModel mainViewModel);

  /**
   * Returns mMainViewModel, not mUrgentCareTypeViewModel, so it is null until that field is set.
   */
  public UserContextViewModel getViewModel() {
    return mMainViewModel;
  }
}
