/*
 * Binds a place search layout made of fourteen views: text fields, icons, layouts, a scroll
 * container and a results list. It also has one nullable SearchPlaceViewModel slot. The
 * constructor hands the first three arguments to ViewDataBinding, then stores each view once in a
 * final field in declaration order.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding for the place search layout. It declares no abstract setter, so mViewModel is
 * reached only through its public field.
 */
public abstract class SearchPlaceBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Declared as MaterialTextView, so only TextView methods are reachable through this field.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView btnCancel;

  /**
   * clLocateMe, clLocateMeSecond and placeholderLayout are the three ConstraintLayout fields. The
   * first two are adjacent parameters, so their order is all that distinguishes them.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLocateMe;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout clLocateMeSecond;

  /**
   * divider and searchPlaceDivider are both plain Views. Only argument position tells them apart.
   */
  @NonNull
  public final View divider;

  /**
   * clearIcon and searchIcon are adjacent AppCompatImageView parameters, and a swap between them
   * would still compile.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView clearIcon;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView searchIcon;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView emptyText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout placeholderLayout;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView resultsList;

  /**
   * searchInput and searchInputLayout have different types, TextInputEditText and TextInputLayout,
   * so the compiler rejects passing them in the wrong order.
   */
  @NonNull
  public final com.google.android.material.textfield.TextInputEditText searchInput;

  @NonNull
  public final com.google.android.material.textfield.TextInputLayout searchInputLayout;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView tvLocateMe;

  @NonNull
  public final View searchPlaceDivider;

  /**
   * Holds null until something assigns it, so any reader must check for null first.
   */
  @Nullable
  public com.health.ddmfv.ui.searchplace.SearchPlaceViewModel mViewModel;

  /**
   * Fourteen view arguments follow the three ViewDataBinding ones. None is checked for null before
   * it is stored.
   */
  public SearchPlaceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialTextView btnCancel, ConstraintLayout clLocateMe,
      ConstraintLayout clLocateMeSecond, View divider, AppCompatImageView clearIcon,
      AppCompatImageView searchIcon, MaterialTextView emptyText,
      ConstraintLayout placeholderLayout, NestedScrollView scrollView, RecyclerView resultsList,
      TextInputEditText searchInput, TextInputLayout searchInputLayout,
      MaterialTextView tvLocateMe, View searchPlaceDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCancel = btnCancel;
    this.clLocateMe = clLocateMe;
    this.clLocateMeSecond = clLocateMeSecond;
    this.divider = divider;
    this.clearIcon = clearIcon;
    this.searchIcon = searchIcon;
    this.emptyText = emptyText;
    this.placeholderLayout = placeholderLayout;
    this.scrollView = scrollView;
    this.resultsList = resultsList;
    this.searchInput = searchInput;
    this.searchInputLayout = searchInputLayout;
    this.tvLocateMe = tvLocateMe;
    this.searchPlaceDivider = searchPlaceDivider;
  }
}
