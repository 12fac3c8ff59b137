/*
 * Holds the four views of the splash screen layout and inflates that layout through the data
 * binding runtime. inflate delegates to inflateWithComponent with a null binding component, which
 * casts the result of inflateInternal to this type.
 */
package com.health.mychart.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

import org.welmevel.mychart.R;

public abstract class ActivitySplashBinding extends ViewDataBinding {
   public final LottieAnimationView lottieView;
   public final View overlayView;
   public final ConstraintLayout rootLayout;
   public final AppCompatImageView logoView;

   /**
    * The base constructor takes the root and the count of observed fields. The four views arrive
    * already found, so this constructor only stores them.
    */
   public ActivitySplashBinding(Object bindingComponent, View root, int localFieldCount, LottieAnimationView lottieView, View overlayView, ConstraintLayout rootLayout, AppCompatImageView logoView) {
      super(bindingComponent, root, localFieldCount);
      this.lottieView = lottieView;
      this.overlayView = overlayView;
      this.rootLayout = rootLayout;
      this.logoView = logoView;
   }

   public static ActivitySplashBinding inflate(LayoutInflater inflater) {
      DataBindingUtil.getDefaultComponent();
      return inflateWithComponent(inflater, null);
   }

   /**
    * Inflates with no parent and attachToParent false, so the root of the returned binding is
    * detached and the caller must attach it.
    */
   public static ActivitySplashBinding inflateWithComponent(LayoutInflater inflater, Object component) {
      return (ActivitySplashBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_splash, null, false, component);
   }
}
