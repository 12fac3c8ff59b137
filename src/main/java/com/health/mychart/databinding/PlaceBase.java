/*
 * Declares no views, only a name string and an ApiPlace held in the public fields mName and
 * mPlace, each with an abstract setter that accepts null and that a subclass implements.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.places.ApiPlace;

public abstract class PlaceBase extends ViewDataBinding {
  public String mName;

  public ApiPlace mPlace;

  public PlaceBase(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String name);

  public abstract void setPlace(@Nullable ApiPlace place);
}
