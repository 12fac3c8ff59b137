/*
 * Binds the wp_h2g_datasource_fragment layout, a LinearLayout root holding a scroll view, a title
 * text view and a LinearLayout list root, to typed fields. Both inflate overloads route through
 * bind, which finds each child by id and builds the instance, or throws naming the first id it
 * could not find. The lookups run in the order list root, scroll, title, so when several children
 * are absent only the list root's id is reported.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpH2gDatasourceFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the passed view to LinearLayout only after the lookups, so a
   * root of another class fails there with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout wpCommunityDatasourceListroot;

  @NonNull
  public final ScrollView wpCommunityDatasourceScroll;

  @NonNull
  public final TextView wpCommunityDatasourceTitle;

  private WpH2gDatasourceFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout wpCommunityDatasourceListroot,
      @NonNull ScrollView wpCommunityDatasourceScroll,
      @NonNull TextView wpCommunityDatasourceTitle) {
    this.rootView = rootView;
    this.wpCommunityDatasourceListroot = wpCommunityDatasourceListroot;
    this.wpCommunityDatasourceScroll = wpCommunityDatasourceScroll;
    this.wpCommunityDatasourceTitle = wpCommunityDatasourceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WpH2gDatasourceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WpH2gDatasourceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards keeps the parent's layout
    // params while letting the caller choose whether to attach.
    View root = inflater.inflate(R.layout.wp_h2g_datasource_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WpH2gDatasourceFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.wp_community_datasource_listroot;
      LinearLayout wpCommunityDatasourceListroot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wpCommunityDatasourceListroot == null) {
        break missingId;
      }

      id = R.id.wp_community_datasource_scroll;
      ScrollView wpCommunityDatasourceScroll = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (wpCommunityDatasourceScroll == null) {
        break missingId;
      }

      id = R.id.wp_community_datasource_title;
      TextView wpCommunityDatasourceTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (wpCommunityDatasourceTitle == null) {
        break missingId;
      }

      return new WpH2gDatasourceFragmentBinding((LinearLayout) rootView,
          wpCommunityDatasourceListroot, wpCommunityDatasourceScroll, wpCommunityDatasourceTitle);
    }
    // Reached only by a break from the block above; the message carries the resource name of the
    // id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
