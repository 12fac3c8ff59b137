/*
 * Holds typed references to the 112 views of a location detail screen and one nested
 * LayoutApiErrorViewBinding, which is counted among those 112. It also has three nullable variable
 * slots: a LocationDetailsViewModel, a Location and a UserContextViewModel. Every view field is
 * public, final and set exactly once by the single constructor, which passes its first three
 * arguments straight to ViewDataBinding. Of the three variables, only the UserContextViewModel has
 * a declared setter; the other two are reached only through their public fields. Many fields share
 * a type, so a caller must supply the views in exactly the parameter order.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.cardinfoalert.CardInfoAlertView;
import com.health.ddmfv.customview.accordion.AccordionItemView;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.google.android.flexbox.FlexboxLayout;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeView;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;

public abstract class LocationDetailsBinding extends androidx.databinding.ViewDataBinding {

  /**
   * The seven AccordionItemView fields, accordionHours to accordionContact, come first and share
   * one type. A caller that passes them out of order still compiles but wires each field to the
   * wrong view.
   */
  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionHours;

  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionServices;

  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionPhotos;

  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionReviews;

  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionAmenities;

  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionAccessibility;

  @NonNull
  public final com.health.ddmfv.customview.accordion.AccordionItemView accordionContact;

  @NonNull
  public final com.health.ddmfv.customview.bulletlistview.BulletListView bulletList;

  /**
   * One of eleven plain View fields, along with dividerBottom, headerDivider, footerDivider and
   * dividerOne through dividerSeven. Because the type is View, almost any view object type-checks
   * in these positions, so the compiler catches nothing if one is misplaced.
   */
  @NonNull
  public final View dividerTop;

  /**
   * One of nine AppCompatImageView fields. The others are the seven icon fields from iconPhone to
   * iconWarning and backButton. All nine are interchangeable as far as the compiler is concerned.
   */
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView closeIcon;

  /**
   * primaryButton and secondaryButton are the only MaterialButton fields and sit next to each
   * other in the parameter list, so swapping them would compile.
   */
  @NonNull
  public final com.google.android.material.button.MaterialButton primaryButton;

  @NonNull
  public final com.google.android.material.button.MaterialButton secondaryButton;

  /**
   * One of thirty MaterialTextView fields: this one, subtitleText, five label fields, seventeen
   * value fields and six caption fields. Each is told apart only by its position among the
   * constructor arguments.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView titleText;

  /**
   * One of thirty-two ConstraintLayout fields: this one plus the thirty-one row fields from
   * rowStatus to rowTags. A MotionLayout object would also be accepted in any of these positions.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout headerLayout;

  /**
   * alertCard and infoAlertCard are both CardInfoAlertView. infoCard sits between them with a
   * different type, so it cannot be confused with either.
   */
  @NonNull
  public final com.health.ddmfv.cardinfoalert.CardInfoAlertView alertCard;

  @NonNull
  public final com.google.android.material.card.MaterialCardView infoCard;

  @NonNull
  public final com.health.ddmfv.cardinfoalert.CardInfoAlertView infoAlertCard;

  /**
   * The thirty-one row fields run unbroken from rowStatus to rowTags in both the declarations and
   * the constructor. Inserting or reordering a row means changing the parameter list, the field
   * list and the assignment block in step.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowStatus;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowOpeningHours;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowPhone;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowWebsite;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowAddress;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowDistance;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowParking;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowWheelchair;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowPayment;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowLanguages;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowServices;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowCapacity;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowDescription;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowBadge;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowSchedule;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowPrice;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowInsurance;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowReferral;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowNotes;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowDirections;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowShare;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowSave;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowCall;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowMessage;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowEmail;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowFax;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowSocial;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowMap;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowPhotos;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowReviews;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rowTags;

  /**
   * tagsFlexbox and badgesFlexbox are the only FlexboxLayout fields and are adjacent, so their
   * order is the only thing that separates them.
   */
  @NonNull
  public final com.google.android.flexbox.FlexboxLayout tagsFlexbox;

  @NonNull
  public final com.google.android.flexbox.FlexboxLayout badgesFlexbox;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconPhone;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconWebsite;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconMap;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconClock;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconAccessibility;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconParking;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconWarning;

  /**
   * This is a whole nested binding, not a single view. Its retryButton, text views and its
   * setLoading, setError and setViewState methods are reached through this field, for example
   * loadingState.retryButton.
   */
  @NonNull
  public final com.health.mychart.databinding.LayoutApiErrorViewBinding loadingState;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView backButton;

  /**
   * The only Lottie view in this binding, so a type mismatch here would fail to compile instead of
   * miswiring silently.
   */
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView lottieLoader;

  /**
   * In the androidx library MotionLayout extends ConstraintLayout. It is held under its own type,
   * so MotionLayout-specific methods are available without a cast.
   */
  @NonNull
  public final androidx.constraintlayout.motion.widget.MotionLayout motionLayout;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView subtitleText;

  /**
   * photosList, reviewsList, servicesList and tagsList are four adjacent RecyclerView fields, and
   * their order alone decides which view each one names.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView photosList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView reviewsList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView servicesList;

  @NonNull
  public final androidx.recyclerview.widget.RecyclerView tagsList;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final com.health.ddmfv.customview.weblink.SpecialtyTextView specialtyText;

  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  @NonNull
  public final com.health.ddmfv.customview.timingsview.TimingsView timingsView;

  @NonNull
  public final View footerDivider;

  /**
   * The five label fields run from labelStatus to labelHours, and the seventeen value fields run
   * from valueStatus to valueInsurance. The label set does not pair one-to-one with the value set,
   * so there is no positional rule matching a label to a value.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView labelStatus;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView labelPhone;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView labelAddress;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView labelWebsite;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView labelHours;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueStatus;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueHours;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valuePhone;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueAddress;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueWebsite;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueDistance;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueParking;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueWheelchair;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valuePayment;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueLanguages;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueServices;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueCapacity;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueDescription;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueBadge;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueSchedule;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valuePrice;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView valueInsurance;

  /**
   * captionOne to captionSix follow the value fields directly. They are the last MaterialTextView
   * parameters, before the seven divider fields.
   */
  @NonNull
  public final com.google.android.material.textview.MaterialTextView captionOne;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView captionTwo;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView captionThree;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView captionFour;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView captionFive;

  @NonNull
  public final com.google.android.material.textview.MaterialTextView captionSix;

  /**
   * dividerOne to dividerSeven are consecutive plain View fields, so any ordering mistake among
   * them is invisible to the compiler.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  @NonNull
  public final View dividerFour;

  @NonNull
  public final View dividerFive;

  @NonNull
  public final View dividerSix;

  @NonNull
  public final View dividerSeven;

  /**
   * websiteLink and phoneLink are the two WebLinkView fields. They appear in that order in the
   * parameters and the assignments.
   */
  @NonNull
  public final com.health.ddmfv.customview.weblink.WebLinkView websiteLink;

  @NonNull
  public final com.health.ddmfv.customview.weblink.WebLinkView phoneLink;

  /**
   * waitTimeToday, waitTimeTomorrow and waitTimeWeek share the WaitTimeView type and are the final
   * three constructor parameters.
   */
  @NonNull
  public final com.health.ddmfv.customview.waitimelabel.WaitTimeView waitTimeToday;

  @NonNull
  public final com.health.ddmfv.customview.waitimelabel.WaitTimeView waitTimeTomorrow;

  @NonNull
  public final com.health.ddmfv.customview.waitimelabel.WaitTimeView waitTimeWeek;

  /**
   * This class declares no setter for this field, so it changes only by direct assignment. It
   * holds null until that happens.
   */
  @Nullable
  public com.health.ddmfv.ui.locationDetails.LocationDetailsViewModel mLocationDetailsViewModel;

  /**
   * This class declares no setter for this Location slot, but LocationSummaryBinding and
   * LocationTimingsBinding each declare setLocation for the same type.
   */
  @Nullable
  public com.health.ddmfv.model.location.Location mLocation;

  /**
   * The only one of the three variable fields with an abstract setter here, setMainViewModel,
   * declared at the end of the class.
   */
  @Nullable
  public com.health.ddmfv.ui.main.UserContextViewModel mMainViewModel;

  /**
   * Takes the three ViewDataBinding arguments followed by 112 view arguments, which follow the
   * same order as the field declarations. Adding a view requires a new final field, a matching
   * parameter and one assignment. Leaving out the assignment is a compile error because the field
   * is final.
   */
  public LocationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AccordionItemView accordionHours, AccordionItemView accordionServices,
      AccordionItemView accordionPhotos, AccordionItemView accordionReviews,
      AccordionItemView accordionAmenities, AccordionItemView accordionAccessibility,
      AccordionItemView accordionContact, BulletListView bulletList, View dividerTop,
      AppCompatImageView closeIcon, MaterialButton primaryButton, MaterialButton secondaryButton,
      MaterialTextView titleText, ConstraintLayout headerLayout, CardInfoAlertView alertCard,
      MaterialCardView infoCard, CardInfoAlertView infoAlertCard, ConstraintLayout rowStatus,
      ConstraintLayout rowOpeningHours, ConstraintLayout rowPhone, ConstraintLayout rowWebsite,
      ConstraintLayout rowAddress, ConstraintLayout rowDistance, ConstraintLayout rowParking,
      ConstraintLayout rowWheelchair, ConstraintLayout rowPayment, ConstraintLayout rowLanguages,
      ConstraintLayout rowServices, ConstraintLayout rowCapacity, ConstraintLayout rowDescription,
      ConstraintLayout rowBadge, ConstraintLayout rowSchedule, ConstraintLayout rowPrice,
      ConstraintLayout rowInsurance, ConstraintLayout rowReferral, ConstraintLayout rowNotes,
      ConstraintLayout rowDirections, ConstraintLayout rowShare, ConstraintLayout rowSave,
      ConstraintLayout rowCall, ConstraintLayout rowMessage, ConstraintLayout rowEmail,
      ConstraintLayout rowFax, ConstraintLayout rowSocial, ConstraintLayout rowMap,
      ConstraintLayout rowPhotos, ConstraintLayout rowReviews, ConstraintLayout rowTags,
      FlexboxLayout tagsFlexbox, FlexboxLayout badgesFlexbox, View dividerBottom,
      AppCompatImageView iconPhone, AppCompatImageView iconWebsite, AppCompatImageView iconMap,
      AppCompatImageView iconClock, AppCompatImageView iconAccessibility,
      AppCompatImageView iconParking, AppCompatImageView iconWarning,
      LayoutApiErrorViewBinding loadingState, AppCompatImageView backButton,
      LottieAnimationView lottieLoader, MotionLayout motionLayout, MaterialTextView subtitleText,
      RecyclerView photosList, RecyclerView reviewsList, RecyclerView servicesList,
      RecyclerView tagsList, View headerDivider, SpecialtyTextView specialtyText,
      NestedScrollView scrollView, TimingsView timingsView, View footerDivider,
      MaterialTextView labelStatus, MaterialTextView labelPhone, MaterialTextView labelAddress,
      MaterialTextView labelWebsite, MaterialTextView labelHours, MaterialTextView valueStatus,
      MaterialTextView valueHours, MaterialTextView valuePhone, MaterialTextView valueAddress,
      MaterialTextView valueWebsite, MaterialTextView valueDistance, MaterialTextView valueParking,
      MaterialTextView valueWheelchair, MaterialTextView valuePayment,
      MaterialTextView valueLanguages, MaterialTextView valueServices,
      MaterialTextView valueCapacity, MaterialTextView valueDescription,
      MaterialTextView valueBadge, MaterialTextView valueSchedule, MaterialTextView valuePrice,
      MaterialTextView valueInsurance, MaterialTextView captionOne, MaterialTextView captionTwo,
      MaterialTextView captionThree, MaterialTextView captionFour, MaterialTextView captionFive,
      MaterialTextView captionSix, View dividerOne, View dividerTwo, View dividerThree,
      View dividerFour, View dividerFive, View dividerSix, View dividerSeven,
      WebLinkView websiteLink, WebLinkView phoneLink, WaitTimeView waitTimeToday,
      WaitTimeView waitTimeTomorrow, WaitTimeView waitTimeWeek) {
    // The language requires this super call to come first. ViewDataBinding keeps _root as the view
    // returned by getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    // Stores each argument in its field without a null check. The @NonNull annotations give no
    // runtime guarantee, so callers must pass real views.
    this.accordionHours = accordionHours;
    this.accordionServices = accordionServices;
    this.accordionPhotos = accordionPhotos;
    this.accordionReviews = accordionReviews;
    this.accordionAmenities = accordionAmenities;
    this.accordionAccessibility = accordionAccessibility;
    this.accordionContact = accordionContact;
    this.bulletList = bulletList;
    this.dividerTop = dividerTop;
    this.closeIcon = closeIcon;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleText = titleText;
    this.headerLayout = headerLayout;
    this.alertCard = alertCard;
    this.infoCard = infoCard;
    this.infoAlertCard = infoAlertCard;
    this.rowStatus = rowStatus;
    this.rowOpeningHours = rowOpeningHours;
    this.rowPhone = rowPhone;
    this.rowWebsite = rowWebsite;
    this.rowAddress = rowAddress;
    this.rowDistance = rowDistance;
    this.rowParking = rowParking;
    this.rowWheelchair = rowWheelchair;
    this.rowPayment = rowPayment;
    this.rowLanguages = rowLanguages;
    this.rowServices = rowServices;
    this.rowCapacity = rowCapacity;
    this.rowDescription = rowDescription;
    this.rowBadge = rowBadge;
    this.rowSchedule = rowSchedule;
    this.rowPrice = rowPrice;
    this.rowInsurance = rowInsurance;
    this.rowReferral = rowReferral;
    this.rowNotes = rowNotes;
    this.rowDirections = rowDirections;
    this.rowShare = rowShare;
    this.rowSave = rowSave;
    this.rowCall = rowCall;
    this.rowMessage = rowMessage;
    this.rowEmail = rowEmail;
    this.rowFax = rowFax;
    this.rowSocial = rowSocial;
    this.rowMap = rowMap;
    this.rowPhotos = rowPhotos;
    this.rowReviews = rowReviews;
    this.rowTags = rowTags;
    this.tagsFlexbox = tagsFlexbox;
    this.badgesFlexbox = badgesFlexbox;
    this.dividerBottom = dividerBottom;
    this.iconPhone = iconPhone;
    this.iconWebsite = iconWebsite;
    this.iconMap = iconMap;
    this.iconClock = iconClock;
    this.iconAccessibility = iconAccessibility;
    this.iconParking = iconParking;
    this.iconWarning = iconWarning;
    this.loadingState = loadingState;
    this.backButton = backButton;
    this.lottieLoader = lottieLoader;
    this.motionLayout = motionLayout;
    this.subtitleText = subtitleText;
    this.photosList = photosList;
    this.reviewsList = reviewsList;
    this.servicesList = servicesList;
    this.tagsList = tagsList;
    this.headerDivider = headerDivider;
    this.specialtyText = specialtyText;
    this.scrollView = scrollView;
    this.timingsView = timingsView;
    this.footerDivider = footerDivider;
    this.labelStatus = labelStatus;
    this.labelPhone = labelPhone;
    this.labelAddress = labelAddress;
    this.labelWebsite = labelWebsite;
    this.labelHours = labelHours;
    this.valueStatus = valueStatus;
    this.valueHours = valueHours;
    this.valuePhone = valuePhone;
    this.valueAddress = valueAddress;
    this.valueWebsite = valueWebsite;
    this.valueDistance = valueDistance;
    this.valueParking = valueParking;
    this.valueWheelchair = valueWheelchair;
    this.valuePayment = valuePayment;
    this.valueLanguages = valueLanguages;
    this.valueServices = valueServices;
    this.valueCapacity = valueCapacity;
    this.valueDescription = valueDescription;
    this.valueBadge = valueBadge;
    this.valueSchedule = valueSchedule;
    this.valuePrice = valuePrice;
    this.valueInsurance = valueInsurance;
    this.captionOne = captionOne;
    this.captionTwo = captionTwo;
    this.captionThree = captionThree;
    this.captionFour = captionFour;
    this.captionFive = captionFive;
    this.captionSix = captionSix;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.dividerFour = dividerFour;
    this.dividerFive = dividerFive;
    this.dividerSix = dividerSix;
    this.dividerSeven = dividerSeven;
    this.websiteLink = websiteLink;
    this.phoneLink = phoneLink;
    this.waitTimeToday = waitTimeToday;
    this.waitTimeTomorrow = waitTimeTomorrow;
    this.waitTimeWeek = waitTimeWeek;
  }

  /**
   * Abstract with no body here. Any concrete subclass must implement it, and it is the only setter
   * this class requires.
   */
  public abstract void setMainViewModel(
      @Nullable com.health.ddmfv.ui.main.UserContextViewModel mainViewModel);
}
