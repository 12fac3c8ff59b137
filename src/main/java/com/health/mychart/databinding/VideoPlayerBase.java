/*
 * Holds a single PlayerView in a final field set by the constructor and a public
 * VirtualVisitViewModel field; it declares no abstract methods of its own and no setter for that
 * view model.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.health.ddmfv.ui.virtualvisits.VirtualVisitViewModel;

public abstract class VideoPlayerBase extends ViewDataBinding {
  @NonNull
  public final PlayerView player;
  public VirtualVisitViewModel viewModel;

  public VideoPlayerBase(Object _bindingComponent, View _root, int _localFieldCount
      , PlayerView player
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.player = player;
  }
}
