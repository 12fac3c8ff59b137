/*
 * Binds the wp_core_button_sandbox layout, a RelativeLayout holding nine CoreButton views, four
 * SwitchCompat toggles, a LinearLayout container and a ScrollView, to typed public fields. inflate
 * builds the tree and hands it to bind, which resolves fifteen children by id in a fixed order and
 * only then builds the holder. A caller therefore receives either a holder with every field set or
 * an exception. The first id that cannot be found aborts bind with a NullPointerException naming
 * that id. The public root field and getRoot return the same RelativeLayout.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

public final class WpCoreButtonSandboxBinding implements ViewBinding {
  /**
   * The same object as the public root field; bind fills both from casts of one rootView.
   */
  private final RelativeLayout rootView;

  public final CoreButton actionStripButton;

  public final LinearLayout btnContainer;

  public final SwitchCompat disabledSwitch;

  public final CoreButton floatingButton;

  public final SwitchCompat iconSwitch;

  public final CoreButton linkButton;

  public final SwitchCompat loadingSwitch;

  public final CoreButton matchButtonOne;

  public final CoreButton matchButtonTwo;

  public final SwitchCompat orientationSwitch;

  public final RelativeLayout root;

  public final ScrollView scrollView;

  public final CoreButton shortcutButton;

  public final CoreButton standardButton;

  public final CoreButton wrapButtonOne;

  public final CoreButton wrapButtonTwo;

  /**
   * The argument order must match what bind passes. Several parameters share a type, so swapping
   * two CoreButtons or two switches would still compile but would bind the wrong views.
   */
  private WpCoreButtonSandboxBinding(RelativeLayout rootView, CoreButton actionStripButton,
      LinearLayout btnContainer, SwitchCompat disabledSwitch, CoreButton floatingButton,
      SwitchCompat iconSwitch, CoreButton linkButton, SwitchCompat loadingSwitch,
      CoreButton matchButtonOne, CoreButton matchButtonTwo, SwitchCompat orientationSwitch,
      RelativeLayout root, ScrollView scrollView, CoreButton shortcutButton,
      CoreButton standardButton, CoreButton wrapButtonOne, CoreButton wrapButtonTwo) {
    this.rootView = rootView;
    this.actionStripButton = actionStripButton;
    this.btnContainer = btnContainer;
    this.disabledSwitch = disabledSwitch;
    this.floatingButton = floatingButton;
    this.iconSwitch = iconSwitch;
    this.linkButton = linkButton;
    this.loadingSwitch = loadingSwitch;
    this.matchButtonOne = matchButtonOne;
    this.matchButtonTwo = matchButtonTwo;
    this.orientationSwitch = orientationSwitch;
    this.root = root;
    this.scrollView = scrollView;
    this.shortcutButton = shortcutButton;
    this.standardButton = standardButton;
    this.wrapButtonOne = wrapButtonOne;
    this.wrapButtonTwo = wrapButtonTwo;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static WpCoreButtonSandboxBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static WpCoreButtonSandboxBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against parent without attaching lets the parent's type shape the root's layout
    // params. The root is added only when attachToParent is true, and in that case parent must not
    // be null.
    View root = inflater.inflate(R.layout.wp_core_button_sandbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static WpCoreButtonSandboxBinding bind(View rootView) {
    // Each lookup sets id before it runs, so on failure id names the view that was not found
    // rather than the last one that was.
    int id;
    missingId: {
      id = R.id.action_strip_button;
      CoreButton actionStripButton = ViewBindings.findChildViewById(rootView, id);
      if (actionStripButton == null) {
        break missingId;
      }

      id = R.id.btn_container;
      LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, id);
      if (btnContainer == null) {
        break missingId;
      }

      id = R.id.disabled_switch;
      SwitchCompat disabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (disabledSwitch == null) {
        break missingId;
      }

      id = R.id.floating_button;
      CoreButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      id = R.id.icon_switch;
      SwitchCompat iconSwitch = ViewBindings.findChildViewById(rootView, id);
      if (iconSwitch == null) {
        break missingId;
      }

      id = R.id.link_button;
      CoreButton linkButton = ViewBindings.findChildViewById(rootView, id);
      if (linkButton == null) {
        break missingId;
      }

      id = R.id.loading_switch;
      SwitchCompat loadingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (loadingSwitch == null) {
        break missingId;
      }

      id = R.id.match_button_one;
      CoreButton matchButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonOne == null) {
        break missingId;
      }

      id = R.id.match_button_two;
      CoreButton matchButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (matchButtonTwo == null) {
        break missingId;
      }

      id = R.id.orientation_switch;
      SwitchCompat orientationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (orientationSwitch == null) {
        break missingId;
      }

      // The root field is the root view cast to RelativeLayout. It is the only entry not looked up
      // by id, so it cannot trigger the missing-id path, but a root of another type throws
      // ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      // This id is written in camel case in the layout, so its constant is R.id.scrollView;
      // renaming it in the XML requires the same change here.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.shortcut_button;
      CoreButton shortcutButton = ViewBindings.findChildViewById(rootView, id);
      if (shortcutButton == null) {
        break missingId;
      }

      id = R.id.standard_button;
      CoreButton standardButton = ViewBindings.findChildViewById(rootView, id);
      if (standardButton == null) {
        break missingId;
      }

      id = R.id.wrap_button_one;
      CoreButton wrapButtonOne = ViewBindings.findChildViewById(rootView, id);
      if (wrapButtonOne == null) {
        break missingId;
      }

      id = R.id.wrap_button_two;
      CoreButton wrapButtonTwo = ViewBindings.findChildViewById(rootView, id);
      if (wrapButtonTwo == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned a view.
      return new WpCoreButtonSandboxBinding((RelativeLayout) rootView, actionStripButton,
          btnContainer, disabledSwitch, floatingButton, iconSwitch, linkButton, loadingSwitch,
          matchButtonOne, matchButtonTwo, orientationSwitch, root, scrollView, shortcutButton,
          standardButton, wrapButtonOne, wrapButtonTwo);
    }
    // Example: if the first nine lookups succeed and orientation_switch is absent, id holds
    // R.id.orientation_switch. getResourceName turns that id into its package:type/entry name,
    // which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
