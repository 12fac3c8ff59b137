/*
 * Binds the wp_community_datasource_refresh layout to typed fields, so callers reach its loading
 * banner, refresh banner and main banner views without repeated lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind can also wrap a tree inflated elsewhere: it
 * resolves every required child by resource id and builds an immutable holder. A missing child
 * stops bind with a NullPointerException naming the absent id, so a layout change that drops or
 * renames an id fails at binding time rather than at first use. The root must be a LinearLayout,
 * because bind casts it and getRoot returns it with that type.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

public final class WpCommunityDatasourceRefreshBinding implements ViewBinding {
  /**
   * Root of the bound tree. The same object is also exposed as wpH2gRefreshBanner, because bind
   * fills both from the one rootView.
   */
  private final LinearLayout rootView;

  public final CoreButton wpH2gLoadingActionButton;

  public final LinearLayout wpH2gLoadingBanner;

  public final TextView wpH2gLoadingBannerTitle;

  public final ImageView wpH2gLoadingIcon;

  public final LinearLayout wpH2gMainBanner;

  public final CoreButton wpH2gRefreshActionButton;

  public final LinearLayout wpH2gRefreshBanner;

  public final TextView wpH2gRefreshBannerText;

  public final TextView wpH2gRefreshBannerTitle;

  public final ImageView wpH2gRefreshIcon;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no field is ever null.
   */
  private WpCommunityDatasourceRefreshBinding(LinearLayout rootView,
      CoreButton wpH2gLoadingActionButton, LinearLayout wpH2gLoadingBanner,
      TextView wpH2gLoadingBannerTitle, ImageView wpH2gLoadingIcon, LinearLayout wpH2gMainBanner,
      CoreButton wpH2gRefreshActionButton, LinearLayout wpH2gRefreshBanner,
      TextView wpH2gRefreshBannerText, TextView wpH2gRefreshBannerTitle,
      ImageView wpH2gRefreshIcon) {
    this.rootView = rootView;
    this.wpH2gLoadingActionButton = wpH2gLoadingActionButton;
    this.wpH2gLoadingBanner = wpH2gLoadingBanner;
    this.wpH2gLoadingBannerTitle = wpH2gLoadingBannerTitle;
    this.wpH2gLoadingIcon = wpH2gLoadingIcon;
    this.wpH2gMainBanner = wpH2gMainBanner;
    this.wpH2gRefreshActionButton = wpH2gRefreshActionButton;
    this.wpH2gRefreshBanner = wpH2gRefreshBanner;
    this.wpH2gRefreshBannerText = wpH2gRefreshBannerText;
    this.wpH2gRefreshBannerTitle = wpH2gRefreshBannerTitle;
    this.wpH2gRefreshIcon = wpH2gRefreshIcon;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; a caller that
   * attaches it later must supply them.
   */
  public static WpCommunityDatasourceRefreshBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCommunityDatasourceRefreshBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params that suit the
    // parent's type while leaving the root detached. addView then attaches it only on request, and
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.wp_community_datasource_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCommunityDatasourceRefreshBinding bind(View rootView) {
    // Each lookup first stores its id here. A break out of the labeled block therefore leaves id
    // naming the first view that was not found.
    int id;
    missingId: {
      id = R.id.wp_h2g_loading_action_button;
      CoreButton wpH2gLoadingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingActionButton == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_banner;
      LinearLayout wpH2gLoadingBanner = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingBanner == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_banner_title;
      TextView wpH2gLoadingBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingBannerTitle == null) {
        break missingId;
      }

      id = R.id.wp_h2g_loading_icon;
      ImageView wpH2gLoadingIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gLoadingIcon == null) {
        break missingId;
      }

      id = R.id.wp_h2g_main_banner;
      LinearLayout wpH2gMainBanner = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gMainBanner == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_action_button;
      CoreButton wpH2gRefreshActionButton = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshActionButton == null) {
        break missingId;
      }

      // The refresh banner is the root itself, taken by cast rather than by lookup, so it is never
      // reported missing; a root of another type throws ClassCastException here.
      LinearLayout wpH2gRefreshBanner = (LinearLayout) rootView;

      id = R.id.wp_h2g_refresh_banner_text;
      TextView wpH2gRefreshBannerText = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshBannerText == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_banner_title;
      TextView wpH2gRefreshBannerTitle = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshBannerTitle == null) {
        break missingId;
      }

      id = R.id.wp_h2g_refresh_icon;
      ImageView wpH2gRefreshIcon = ViewBindings.findChildViewById(rootView, id);
      if (wpH2gRefreshIcon == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new WpCommunityDatasourceRefreshBinding((LinearLayout) rootView,
          wpH2gLoadingActionButton, wpH2gLoadingBanner, wpH2gLoadingBannerTitle, wpH2gLoadingIcon,
          wpH2gMainBanner, wpH2gRefreshActionButton, wpH2gRefreshBanner, wpH2gRefreshBannerText,
          wpH2gRefreshBannerTitle, wpH2gRefreshIcon);
    }
    // Reached only by a break. Example: if the loading action button and loading banner are found
    // but wp_h2g_loading_banner_title is not, id still holds the title's id, and the message ends
    // with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
