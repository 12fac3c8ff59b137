/*
 * Binds the wp_h2g_datasource_item layout, a LinearLayout root with two image views (a logo and an
 * error indicator) and a name text view, to typed fields. inflate creates the view tree and hands
 * it to bind, which resolves each child by id, casts it and constructs the binding. A missing
 * child stops bind at the first absent id in lookup order (error indicator, logo, name) and throws
 * a NullPointerException naming it.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpH2gDatasourceItemBinding implements ViewBinding {
  /**
   * The item's root, exposed through getRoot; the three child fields are all found beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView wpCommunityDatasourceErrorIndicator;

  @NonNull
  public final ImageView wpCommunityDatasourceLogo;

  @NonNull
  public final TextView wpCommunityDatasourceName;

  private WpH2gDatasourceItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView wpCommunityDatasourceErrorIndicator,
      @NonNull ImageView wpCommunityDatasourceLogo, @NonNull TextView wpCommunityDatasourceName) {
    this.rootView = rootView;
    this.wpCommunityDatasourceErrorIndicator = wpCommunityDatasourceErrorIndicator;
    this.wpCommunityDatasourceLogo = wpCommunityDatasourceLogo;
    this.wpCommunityDatasourceName = wpCommunityDatasourceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpH2gDatasourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for when no parent is at hand; the resulting root is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpH2gDatasourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wp_h2g_datasource_item, parent, false);
    // Runs only when asked; a true flag with a null parent fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpH2gDatasourceItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_community_datasource_error_indicator;
      ImageView wpCommunityDatasourceErrorIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpCommunityDatasourceErrorIndicator == null) {
        break missingId;
      }

      id = R.id.wp_community_datasource_logo;
      ImageView wpCommunityDatasourceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (wpCommunityDatasourceLogo == null) {
        break missingId;
      }

      id = R.id.wp_community_datasource_name;
      TextView wpCommunityDatasourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpCommunityDatasourceName == null) {
        break missingId;
      }

      // The constructor is private, so inflate and bind are the only ways to get an instance.
      // Every field it receives has already been checked as non-null.
      return new WpH2gDatasourceItemBinding((LinearLayout) rootView,
          wpCommunityDatasourceErrorIndicator, wpCommunityDatasourceLogo, wpCommunityDatasourceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
