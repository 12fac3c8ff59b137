/*
 * Declares the abstract binding base that keeps one final image view and a nullable text value,
 * and leaves it to subclasses to decide how text is applied through setText.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseTextImageBinding extends ViewDataBinding {

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mImageView;

  public BaseTextImageBinding(Object bindingComponent, View root,
      int localFieldCount,
      androidx.appcompat.widget.AppCompatImageView imageView
      ) {
    super(bindingComponent, root, localFieldCount);
    this.mImageView = imageView;
  }

  /**
   * Starts null, and nothing in this class writes it.
   */
  @Nullable
  public String mText;

  public abstract void setText(@Nullable String text);
}
