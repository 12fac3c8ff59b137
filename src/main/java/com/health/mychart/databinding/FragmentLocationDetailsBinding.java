/*
 * Connects the location details layout to a Location and two view models through the data binding
 * cycle. The setters and onFieldChange only record dirty bits and request a rebind;
 * executeBindings later takes and clears those bits under the lock and writes the views in one
 * pass. Location text, wait times and section visibility are recomputed together, while section
 * types and titles are written only on a full rebind. The included error layout is a child
 * binding, so invalidation, the pending check and execution are each passed on to it after this
 * binding's own work.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.cardinfoalert.CardInfoAlertView;
import com.health.ddmfv.customview.accordion.AccordionItemView;
import com.health.ddmfv.enums.AccordionItemType;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.google.android.flexbox.FlexboxLayout;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeModel;
import com.health.ddmfv.customview.waitimelabel.WaitTimeView;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.ui.locationDetails.LocationDetailsBindingsKt;
import com.health.ddmfv.ui.locationDetails.LocationDetailsViewModel;
import com.health.ddmfv.ui.locationlist.LocationListBindings;
import com.health.ddmfv.ui.main.UserContextViewModel;

import org.welmevel.mychart.R;

/**
 * Binding of fragment_location_details. The motion layout is the root; every other view of the
 * base is tagged, and the API error view is the included layout_api_error_view. The location's
 * name, building, address, hours, visiting hours, description, appointment number and additional
 * details, with the view model's emergency and urgent care wait times, are written to their views
 * whenever a new location is set; the section rows get their types and titles on invalidateAll.
 * Dirty bits: 0x1 location (set directly, or the view model's location LiveData in slot 0),
 * 0x2 location view model, 0x4 main view model, 0x8 full rebind.
 */
public class FragmentLocationDetailsBinding extends LocationDetailsBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because there is no id table, so mapBindings fills slots only for views it finds by
     * binding tag or by include; a layout view without a tag gets no slot.
     */
    public static final SparseIntArray sViewsWithIds = null;

    static {
        // Sized to the same 112 slots given to mapBindings and indexed by the slot of the view
        // that does the including.
        sIncludes = new ViewDataBinding.IncludedLayouts(112);
        // The root, slot 0, includes layout_api_error_view, and its binding lands in slot 59, the
        // index the constructor casts to LayoutApiErrorViewBinding.
        sIncludes.setIncludes(0, new String[] {"layout_api_error_view"}, new int[] {59},
                new int[] {R.layout.layout_api_error_view});
    }

    /**
     * Starts with every bit set so the binding counts as pending from the start; the constructor's
     * invalidateAll then replaces the value with 0x8.
     */
    public long mDirtyFlags = -1L;

    public FragmentLocationDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array holds one entry per tagged view, indexed by the numbers in the
        // layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 112, sIncludes, sViewsWithIds));
    }

    public FragmentLocationDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observed-field count because executeBindings registers only slot 0, the
        // view model's location LiveData. Each cast must match the view type at that slot, and the
        // order must match LocationDetailsBinding's constructor parameters; a mismatch throws
        // ClassCastException or, for views of the same type, stores them in the wrong fields.
        super(bindingComponent, root, 1,
                (AccordionItemView) bindings[1],
                (AccordionItemView) bindings[2],
                (AccordionItemView) bindings[3],
                (AccordionItemView) bindings[4],
                (AccordionItemView) bindings[5],
                (AccordionItemView) bindings[6],
                (AccordionItemView) bindings[7],
                (BulletListView) bindings[8],
                (View) bindings[9],
                (AppCompatImageView) bindings[10],
                (MaterialButton) bindings[11],
                (MaterialButton) bindings[12],
                (MaterialTextView) bindings[13],
                (ConstraintLayout) bindings[14],
                (CardInfoAlertView) bindings[15],
                (MaterialCardView) bindings[16],
                (CardInfoAlertView) bindings[17],
                (ConstraintLayout) bindings[18],
                (ConstraintLayout) bindings[19],
                (ConstraintLayout) bindings[20],
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[22],
                (ConstraintLayout) bindings[23],
                (ConstraintLayout) bindings[24],
                (ConstraintLayout) bindings[25],
                (ConstraintLayout) bindings[26],
                (ConstraintLayout) bindings[27],
                (ConstraintLayout) bindings[28],
                (ConstraintLayout) bindings[29],
                (ConstraintLayout) bindings[30],
                (ConstraintLayout) bindings[31],
                (ConstraintLayout) bindings[32],
                (ConstraintLayout) bindings[33],
                (ConstraintLayout) bindings[34],
                (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[36],
                (ConstraintLayout) bindings[37],
                (ConstraintLayout) bindings[38],
                (ConstraintLayout) bindings[39],
                (ConstraintLayout) bindings[40],
                (ConstraintLayout) bindings[41],
                (ConstraintLayout) bindings[42],
                (ConstraintLayout) bindings[43],
                (ConstraintLayout) bindings[44],
                (ConstraintLayout) bindings[45],
                (ConstraintLayout) bindings[46],
                (ConstraintLayout) bindings[47],
                (ConstraintLayout) bindings[48],
                (FlexboxLayout) bindings[49],
                (FlexboxLayout) bindings[50],
                (View) bindings[51],
                (AppCompatImageView) bindings[52],
                (AppCompatImageView) bindings[53],
                (AppCompatImageView) bindings[54],
                (AppCompatImageView) bindings[55],
                (AppCompatImageView) bindings[56],
                (AppCompatImageView) bindings[57],
                (AppCompatImageView) bindings[58],
                (LayoutApiErrorViewBinding) bindings[59],
                (AppCompatImageView) bindings[60],
                (LottieAnimationView) bindings[61],
                (MotionLayout) bindings[0],
                (MaterialTextView) bindings[62],
                (RecyclerView) bindings[63],
                (RecyclerView) bindings[64],
                (RecyclerView) bindings[65],
                (RecyclerView) bindings[66],
                (View) bindings[67],
                (SpecialtyTextView) bindings[68],
                (NestedScrollView) bindings[69],
                (TimingsView) bindings[70],
                (View) bindings[71],
                (MaterialTextView) bindings[72],
                (MaterialTextView) bindings[73],
                (MaterialTextView) bindings[74],
                (MaterialTextView) bindings[75],
                (MaterialTextView) bindings[76],
                (MaterialTextView) bindings[77],
                (MaterialTextView) bindings[78],
                (MaterialTextView) bindings[79],
                (MaterialTextView) bindings[80],
                (MaterialTextView) bindings[81],
                (MaterialTextView) bindings[82],
                (MaterialTextView) bindings[83],
                (MaterialTextView) bindings[84],
                (MaterialTextView) bindings[85],
                (MaterialTextView) bindings[86],
                (MaterialTextView) bindings[87],
                (MaterialTextView) bindings[88],
                (MaterialTextView) bindings[89],
                (MaterialTextView) bindings[90],
                (MaterialTextView) bindings[91],
                (MaterialTextView) bindings[92],
                (MaterialTextView) bindings[93],
                (MaterialTextView) bindings[94],
                (MaterialTextView) bindings[95],
                (MaterialTextView) bindings[96],
                (MaterialTextView) bindings[97],
                (MaterialTextView) bindings[98],
                (MaterialTextView) bindings[99],
                (View) bindings[100],
                (View) bindings[101],
                (View) bindings[102],
                (View) bindings[103],
                (View) bindings[104],
                (View) bindings[105],
                (View) bindings[106],
                (WebLinkView) bindings[107],
                (WebLinkView) bindings[108],
                (WaitTimeView) bindings[109],
                (WaitTimeView) bindings[110],
                (WaitTimeView) bindings[111]);
        // Clears each binding tag now that mapBindings has read it, so the tag strings do not stay
        // on the views.
        this.motionLayout.setTag(null);
        this.accordionHours.setTag(null);
        this.accordionServices.setTag(null);
        this.accordionPhotos.setTag(null);
        this.accordionReviews.setTag(null);
        this.accordionAmenities.setTag(null);
        this.accordionAccessibility.setTag(null);
        this.accordionContact.setTag(null);
        this.bulletList.setTag(null);
        this.dividerTop.setTag(null);
        this.closeIcon.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.titleText.setTag(null);
        this.headerLayout.setTag(null);
        this.alertCard.setTag(null);
        this.infoCard.setTag(null);
        this.infoAlertCard.setTag(null);
        this.rowStatus.setTag(null);
        this.rowOpeningHours.setTag(null);
        this.rowPhone.setTag(null);
        this.rowWebsite.setTag(null);
        this.rowAddress.setTag(null);
        this.rowDistance.setTag(null);
        this.rowParking.setTag(null);
        this.rowWheelchair.setTag(null);
        this.rowPayment.setTag(null);
        this.rowLanguages.setTag(null);
        this.rowServices.setTag(null);
        this.rowCapacity.setTag(null);
        this.rowDescription.setTag(null);
        this.rowBadge.setTag(null);
        this.rowSchedule.setTag(null);
        this.rowPrice.setTag(null);
        this.rowInsurance.setTag(null);
        this.rowReferral.setTag(null);
        this.rowNotes.setTag(null);
        this.rowDirections.setTag(null);
        this.rowShare.setTag(null);
        this.rowSave.setTag(null);
        this.rowCall.setTag(null);
        this.rowMessage.setTag(null);
        this.rowEmail.setTag(null);
        this.rowFax.setTag(null);
        this.rowSocial.setTag(null);
        this.rowMap.setTag(null);
        this.rowPhotos.setTag(null);
        this.rowReviews.setTag(null);
        this.rowTags.setTag(null);
        this.tagsFlexbox.setTag(null);
        this.badgesFlexbox.setTag(null);
        this.dividerBottom.setTag(null);
        this.iconPhone.setTag(null);
        this.iconWebsite.setTag(null);
        this.iconMap.setTag(null);
        this.iconClock.setTag(null);
        this.iconAccessibility.setTag(null);
        this.iconParking.setTag(null);
        this.iconWarning.setTag(null);
        this.backButton.setTag(null);
        this.lottieLoader.setTag(null);
        this.subtitleText.setTag(null);
        this.photosList.setTag(null);
        this.reviewsList.setTag(null);
        this.servicesList.setTag(null);
        this.tagsList.setTag(null);
        this.headerDivider.setTag(null);
        this.specialtyText.setTag(null);
        this.scrollView.setTag(null);
        this.timingsView.setTag(null);
        this.footerDivider.setTag(null);
        this.labelStatus.setTag(null);
        this.labelPhone.setTag(null);
        this.labelAddress.setTag(null);
        this.labelWebsite.setTag(null);
        this.labelHours.setTag(null);
        this.valueStatus.setTag(null);
        this.valueHours.setTag(null);
        this.valuePhone.setTag(null);
        this.valueAddress.setTag(null);
        this.valueWebsite.setTag(null);
        this.valueDistance.setTag(null);
        this.valueParking.setTag(null);
        this.valueWheelchair.setTag(null);
        this.valuePayment.setTag(null);
        this.valueLanguages.setTag(null);
        this.valueServices.setTag(null);
        this.valueCapacity.setTag(null);
        this.valueDescription.setTag(null);
        this.valueBadge.setTag(null);
        this.valueSchedule.setTag(null);
        this.valuePrice.setTag(null);
        this.valueInsurance.setTag(null);
        this.captionOne.setTag(null);
        this.captionTwo.setTag(null);
        this.captionThree.setTag(null);
        this.captionFour.setTag(null);
        this.captionFive.setTag(null);
        this.captionSix.setTag(null);
        this.dividerOne.setTag(null);
        this.dividerTwo.setTag(null);
        this.dividerThree.setTag(null);
        this.dividerFour.setTag(null);
        this.dividerFive.setTag(null);
        this.dividerSix.setTag(null);
        this.dividerSeven.setTag(null);
        this.websiteLink.setTag(null);
        this.phoneLink.setTag(null);
        this.waitTimeToday.setTag(null);
        this.waitTimeTomorrow.setTag(null);
        this.waitTimeWeek.setTag(null);
        // Makes the error binding a child of this one, so its rebind requests go through this
        // binding rather than being scheduled on their own.
        setContainedBinding(this.loadingState);
        // Stores this binding as the root view's tag, which is how DataBindingUtil.getBinding
        // finds it from the view.
        setRootTag(root);
        // Leaves 0x8 pending, so the first executeBindings writes both the location views and the
        // section types and titles.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Dropping other bits loses nothing, because 0x8 alone enters
            // both branches of executeBindings.
            mDirtyFlags = 0x8L;
        }
        // The child tracks its own dirty flags, so it has to be invalidated separately.
        this.loadingState.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty child alone makes this binding report pending even when mDirtyFlags is 0.
        return this.loadingState.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids 44, 72 and 74 are the ones each setter also passes to notifyPropertyChanged. A
        // null variable is cast and stored as null, a variable of the wrong type throws
        // ClassCastException, and an unknown id returns false.
        if (44 == variableId) {
            setLocation((Location) variable);
        } else if (72 == variableId) {
            setMainViewModel((UserContextViewModel) variable);
        } else if (74 == variableId) {
            setLocationDetailsViewModel((LocationDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setLocation(@Nullable Location location) {
        // A directly set location is shown only while the view model's location LiveData is
        // missing or holds null, because a loaded value takes its place in executeBindings.
        this.mLocation = location;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(44);
        // Schedules executeBindings instead of running it now, so several setters called together
        // lead to a single pass.
        super.requestRebind();
    }

    public void setLocationDetailsViewModel(@Nullable LocationDetailsViewModel viewModel) {
        // Bit 0x2 is inside 0xB, so the next pass registers slot 0 on this model's location
        // LiveData and drops the previous model's; a null model leaves nothing observed.
        this.mLocationDetailsViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setMainViewModel(@Nullable UserContextViewModel mainViewModel) {
        this.mMainViewModel = mainViewModel;
        synchronized (this) {
            // The bit stays set until the next executeBindings clears it, and until then
            // hasPendingBindings returns true.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the view model's location LiveData; field id 0 (BR._all) is a new value, which
        // rebinds the location views.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true lets ViewDataBinding request a rebind. Any other slot or field id
            // returns false and causes none.
            return true;
        }
        return false;
    }

    private static int shown(@Nullable Boolean offered) {
        // Only Boolean.TRUE gives VISIBLE; null and false give GONE, so a LiveData with no value
        // yet hides its row. Plain boolean arguments are boxed on the way in.
        return Boolean.TRUE.equals(offered) ? View.VISIBLE : View.GONE;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock before any view is written, so a setter
        // called during this pass sets fresh bits for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Location location = this.mLocation;
        // 0xB combines 0x1, 0x2 and 0x8, so a new location, a LiveData change, a new view model or
        // a full rebind all enter this branch; for example, the constructor's 0x8 gives 0x8 & 0xB
        // = 0x8.
        if ((dirtyFlags & 0xBL) != 0) {
            // The view model's loaded location, once it holds one, is the location shown.
            LiveData<Location> loaded = mLocationDetailsViewModel != null ? mLocationDetailsViewModel.getLocation() : null;
            // Runs on every pass through this branch: registering the current source observes it
            // and unregisters any earlier one, so changes from a replaced model stop causing
            // rebinds.
            updateLiveDataRegistration(0, loaded);
            // A LiveData holding null keeps the directly set location rather than blanking the
            // views.
            if (loaded != null && loaded.getValue() != null) {
                location = loaded.getValue();
            }
            // Each read is guarded, so with no location the views get null text instead of a
            // NullPointerException.
            String name = location != null ? location.getLocationName() : null;
            String building = location != null ? location.getBuildingName() : null;
            String description = location != null ? location.getLocationDescription() : null;
            String appointmentNumber = location != null ? location.getAppointmentNumber() : null;
            TextViewBindingAdapter.setText(this.titleText, name);
            TextViewBindingAdapter.setText(this.subtitleText, building);
            // Hides the building line when the building is null or empty; for example, "" gives
            // GONE, so no blank line shows under the title.
            this.subtitleText.setVisibility(building == null || building.isEmpty() ? View.GONE : View.VISIBLE);
            // The address, hours and visiting hours are formatted by adapters in
            // LocationDetailsBindingsKt, which receive null when no location is shown.
            LocationDetailsBindingsKt.setLocationAddress(this.valueAddress, location);
            LocationDetailsBindingsKt.setLocationHours(this.valueHours, location != null ? location.getHours() : null);
            LocationDetailsBindingsKt.setEveryDayHours(this.valueSchedule,
                    location != null ? location.getPatientVisitingHours() : null);
            TextViewBindingAdapter.setText(this.valueDescription, description);
            TextViewBindingAdapter.setText(this.valuePhone, appointmentNumber);
            // The phone row follows the same rule as the building line, and its text is written
            // first, so the number is current whenever the row is visible.
            this.rowPhone.setVisibility(appointmentNumber == null || appointmentNumber.isEmpty() ? View.GONE : View.VISIBLE);
            // The location's additional details fill photosList through setListItem; with no
            // location the list receives null.
            LocationDetailsBindingsKt.setListItem(this.photosList, location != null ? location.getAdditionalDetails() : null);
            // The view model computes the wait times while it publishes the location, before this
            // rebind runs. The two wait-time rows follow the list row's order: emergency, urgent care.
            WaitTimeModel edWaitTime = mLocationDetailsViewModel != null ? mLocationDetailsViewModel.getEdWaitTime().getValue() : null;
            WaitTimeModel ucWaitTime = mLocationDetailsViewModel != null ? mLocationDetailsViewModel.getUcWaitTime().getValue() : null;
            // Each wait-time row receives the same atCapacity value as the last argument of
            // setWaitTimeVisibility.
            Boolean atCapacity = mLocationDetailsViewModel != null ? mLocationDetailsViewModel.getHasSearchResult() : null;
            this.waitTimeTomorrow.setWaitTimeData(edWaitTime);
            // The middle argument is true only when a wait time exists and its own visibility is
            // set; a null edWaitTime gives false without being dereferenced.
            LocationListBindings.setWaitTimeVisibility(this.waitTimeTomorrow, edWaitTime != null && edWaitTime.getVisibility(), atCapacity);
            this.waitTimeWeek.setWaitTimeData(ucWaitTime);
            LocationListBindings.setWaitTimeVisibility(this.waitTimeWeek, ucWaitTime != null && ucWaitTime.getVisibility(), atCapacity);
            // Each section row and schedule button shows only when the location offers it, as the view model finds it.
            LocationDetailsViewModel model = mLocationDetailsViewModel;
            // With no model, the section rows and buttons keep whatever visibility they last had,
            // because nothing here resets them.
            if (model != null) {
                this.accordionHours.setVisibility(shown(model.getHasLocationDescription().getValue()));
                // This row depends on the shown location rather than on a model LiveData: it is
                // visible only when that location has non-null insurance.
                this.accordionReviews.setVisibility(shown(location != null && location.getInsurance() != null));
                this.accordionPhotos.setVisibility(shown(model.getAnyHoursOpen().getValue()));
                // A list counts as offered only when it is non-null and non-empty; getValue is
                // called once for each test. The same rule applies to the services and awards
                // lists below.
                this.accordionContact.setVisibility(shown(model.getClinics().getValue() != null && !model.getClinics().getValue().isEmpty()));
                this.accordionAccessibility.setVisibility(shown(model.getAdditionalServices().getValue() != null && !model.getAdditionalServices().getValue().isEmpty()));
                this.accordionAmenities.setVisibility(shown(model.getHasLab().getValue()));
                this.accordionServices.setVisibility(shown(model.getAwards().getValue() != null && !model.getAwards().getValue().isEmpty()));
                // Both buttons take their visibility from the model's scheduling flags, so a flag
                // with no value hides its button through shown.
                this.primaryButton.setVisibility(shown(model.getOpenSchedulingAvailable().getValue()));
                this.secondaryButton.setVisibility(shown(model.getHasLabAppointment().getValue()));
            }
        }
        // The section rows get their types and titles on invalidateAll only, as the lab binding's do; the
        // fragment names each row (about: see more; specialities, services and awards: their links) and
        // listens to them in this order, and the view model opens a section by its row's type.
        if ((dirtyFlags & 0x8L) != 0) {
            // Each title is read from its own row's resources when the rebind runs, so it follows
            // that view's current configuration.
            this.accordionHours.setAccordionItemType(AccordionItemType.ABOUT_LOCATION);
            this.accordionHours.setAccordionTitle(this.accordionHours.getResources().getString(R.string.about_location_text));
            this.accordionReviews.setAccordionItemType(AccordionItemType.INSURANCE);
            this.accordionReviews.setAccordionTitle(this.accordionReviews.getResources().getString(R.string.location_insurance_acceptance_title));
            this.accordionPhotos.setAccordionItemType(AccordionItemType.HOURS);
            this.accordionPhotos.setAccordionTitle(this.accordionPhotos.getResources().getString(R.string.location_hours));
            this.accordionContact.setAccordionItemType(AccordionItemType.SPECIALITIES);
            this.accordionContact.setAccordionTitle(this.accordionContact.getResources().getString(R.string.care_specialites_and_treatments));
            this.accordionAccessibility.setAccordionItemType(AccordionItemType.SERVICES_PROVIDED);
            this.accordionAccessibility.setAccordionTitle(this.accordionAccessibility.getResources().getString(R.string.additional_services));
            this.accordionAmenities.setAccordionItemType(AccordionItemType.LAB_SERVICES);
            this.accordionAmenities.setAccordionTitle(this.accordionAmenities.getResources().getString(R.string.lab_services));
            this.accordionServices.setAccordionItemType(AccordionItemType.AWARDS);
            this.accordionServices.setAccordionTitle(this.accordionServices.getResources().getString(R.string.awards_recognition_title));
        }
        // Runs on every pass whatever the dirty bits, after this binding's views are written; the
        // child does nothing unless it has changes pending.
        executeBindingsOn(this.loadingState);
    }
}
