/*
 * Keeps the location details screen in step with two view models: a LabDetailsViewModel that
 * supplies the location, its hours, its lists and many visibility switches, and a
 * UserContextViewModel that only decides whether the proxy text shows. Setting either model, or a
 * change in any LiveData registered from them, marks a bit in mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock, reads fresh values only for the
 * dirty inputs, and re-registers each LiveData it reads. It then pushes the results into the
 * views, the custom binding helpers and the included error-view binding. invalidateAll marks every
 * input dirty, and the constructor calls it so the first pass fills the whole screen.
 */
package com.health.mychart.databinding;

import android.text.TextUtils;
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
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.cardinfoalert.CardInfoAlertView;
import com.health.ddmfv.customview.accordion.AccordionItemView;
import com.google.android.flexbox.FlexboxLayout;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.enums.AccordionItemType;
import com.health.ddmfv.model.common.Address;
import com.health.ddmfv.model.common.ApiError;
import com.health.ddmfv.model.location.AdditionalLabInfo;
import com.health.ddmfv.model.location.AdditionalWorkingHours;
import com.health.ddmfv.model.location.Hours;
import com.health.ddmfv.model.location.LinkedLocation;
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.model.location.PatientVisitingHours;
import com.health.ddmfv.model.location.RelatedLocation;
import com.health.ddmfv.ui.featurelist.RecyclerViewBindings;
import com.health.ddmfv.ui.labDetails.LabDetailsViewModel;
import com.health.ddmfv.ui.locationDetails.LocationDetailsBindingsKt;
import com.health.ddmfv.ui.locationlist.LocationListBindings;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;

import org.welmevel.mychart.R;

import java.util.List;

/**
 * Binds a LabDetailsViewModel and a UserContextViewModel to the location details layout. Each
 * observed LiveData owns one bit of mDirtyFlags, and executeBindings reads those bits so that it
 * only touches views whose inputs changed.
 */
public class LocationDetailsBindingImpl extends ServiceLayoutBinding {

	/**
	 * Tells mapBindings which slots in the views array hold an included layout rather than a plain
	 * view.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;
	/**
	 * Maps view ids to slots in the views array for views that have an id but no bound expression,
	 * so mapBindings can find them by id alone.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		// 71 is the size of the views array, slots 0 to 70, and it has to match the count passed
		// to mapBindings in the first constructor.
		sIncludes = new ViewDataBinding.IncludedLayouts(71);
		// The container at slot 40 includes layout_api_error_view, and its binding object is
		// placed in slot 41. That is why the second constructor casts views[41] to
		// LayoutApiErrorViewBinding.
		sIncludes.setIncludes(
			40, new String[]{"layout_api_error_view"},
			new int[]{41},
			new int[]{R.layout.layout_api_error_view});

		// These ids fill slots 42 to 70, right after the included binding at 41. The second
		// constructor reads those slots by the same numbers, so a change here has to be matched
		// there.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.view_top_header, 42);
		sViewsWithIds.put(R.id.btn_back, 43);
		sViewsWithIds.put(R.id.img_toolbar_bg, 44);
		sViewsWithIds.put(R.id.cl_distance, 45);
		sViewsWithIds.put(R.id.top_space, 46);
		sViewsWithIds.put(R.id.bottom_space, 47);
		sViewsWithIds.put(R.id.sv_main, 48);
		sViewsWithIds.put(R.id.cl_description_container, 49);
		sViewsWithIds.put(R.id.cl_address, 50);
		sViewsWithIds.put(R.id.img_location, 51);
		sViewsWithIds.put(R.id.iv_navigate, 52);
		sViewsWithIds.put(R.id.tv_view_on_map, 53);
		sViewsWithIds.put(R.id.img_call, 54);
		sViewsWithIds.put(R.id.fl_contact, 55);
		sViewsWithIds.put(R.id.tv_number_desc, 56);
		sViewsWithIds.put(R.id.cl_detail_container, 57);
		sViewsWithIds.put(R.id.cl_about_the_location_container, 58);
		sViewsWithIds.put(R.id.cl_about_location_text, 59);
		sViewsWithIds.put(R.id.tv_about_location_description, 60);
		sViewsWithIds.put(R.id.btn_see_more_about_location, 61);
		sViewsWithIds.put(R.id.cl_visitor_restriction, 62);
		sViewsWithIds.put(R.id.tv_location_description, 63);
		sViewsWithIds.put(R.id.cl_view_location_container, 64);
		sViewsWithIds.put(R.id.tv_view_location, 65);
		sViewsWithIds.put(R.id.cl_lab_procedure_container, 66);
		sViewsWithIds.put(R.id.rv_lab_proc_steps, 67);
		sViewsWithIds.put(R.id.vw_separator, 68);
		sViewsWithIds.put(R.id.btn_tell_you_are_on_way, 69);
		sViewsWithIds.put(R.id.tv_btn_text, 70);
	}

	// dirty flags
	public long mDirtyFlags = -1L;
	/**
	 * Both words start with every bit set, but the constructor's invalidateAll then overwrites
	 * them. mDirtyFlags2 is only cleared in this class and read by hasPendingBindings, so every
	 * tracked input lives in mDirtyFlags.
	 */
	public long mDirtyFlags2 = -1L;

	/**
	 * Inflated-layout entry point: mapBindings walks the view tree under root and fills a 71-slot
	 * array using sIncludes and sViewsWithIds. It then hands that array to the constructor below.
	 */
	public LocationDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 71, sIncludes, sViewsWithIds));
	}

	/**
	 * 25 is the number of local field slots that updateLiveDataRegistration may use, which matches
	 * onFieldChange cases 0 to 24. Each views[n] cast must agree with the slot the layout put
	 * there, or the cast fails at construction.
	 */
	public LocationDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] views) {
		super(bindingComponent, root, 25
			, (AccordionItemView) views[17]
			, (AccordionItemView) views[25]
			, (AccordionItemView) views[35]
			, (View) views[47]
			, (AppCompatImageView) views[43]
			, (MaterialButton) views[38]
			, (MaterialTextView) views[61]
			, (ConstraintLayout) views[69]
			, (CardInfoAlertView) views[27]
			, (CardInfoAlertView) views[16]
			, (ConstraintLayout) views[59]
			, (ConstraintLayout) views[18]
			, (ConstraintLayout) views[58]
			, (ConstraintLayout) views[33]
			, (ConstraintLayout) views[50]
			, (ConstraintLayout) views[11]
			, (ConstraintLayout) views[37]
			, (ConstraintLayout) views[13]
			, (ConstraintLayout) views[49]
			, (ConstraintLayout) views[57]
			, (ConstraintLayout) views[8]
			, (ConstraintLayout) views[45]
			, (ConstraintLayout) views[40]
			, (ConstraintLayout) views[26]
			, (ConstraintLayout) views[24]
			, (ConstraintLayout) views[36]
			, (ConstraintLayout) views[66]
			, (ConstraintLayout) views[22]
			, (ConstraintLayout) views[64]
			, (ConstraintLayout) views[62]
			, (FlexboxLayout) views[55]
			, (View) views[7]
			, (AppCompatImageView) views[54]
			, (AppCompatImageView) views[51]
			, (AppCompatImageView) views[39]
			, (AppCompatImageView) views[44]
			, (LayoutApiErrorViewBinding) views[41]
			, (AppCompatImageView) views[52]
			, (LottieAnimationView) views[3]
			, (MotionLayout) views[0]
			, (MaterialTextView) views[4]
			, (RecyclerView) views[20]
			, (RecyclerView) views[67]
			, (RecyclerView) views[15]
			, (androidx.core.widget.NestedScrollView) views[48]
			, (TimingsView) views[10]
			, (View) views[46]
			, (MaterialTextView) views[60]
			, (MaterialTextView) views[34]
			, (MaterialTextView) views[12]
			, (MaterialTextView) views[70]
			, (MaterialTextView) views[2]
			, (MaterialTextView) views[29]
			, (MaterialTextView) views[28]
			, (MaterialTextView) views[9]
			, (MaterialTextView) views[63]
			, (MaterialTextView) views[23]
			, (MaterialTextView) views[5]
			, (MaterialTextView) views[56]
			, (MaterialTextView) views[14]
			, (MaterialTextView) views[31]
			, (MaterialTextView) views[30]
			, (MaterialTextView) views[6]
			, (MaterialTextView) views[65]
			, (MaterialTextView) views[53]
			, (View) views[19]
			, (View) views[32]
			, (View) views[1]
			, (View) views[42]
			, (View) views[68]
			, (WebLinkView) views[21]
		);

		// Clears the tag that each bound view carried for lookup, so no lookup tag is left on the
		// views. This runs for every view the bindings write to.
		accordionFirst.setTag(null);
		accordionSecond.setTag(null);
		accordionThird.setTag(null);
		btnBookSchedule.setTag(null);
		emergencyAlert.setTag(null);
		alertInfo.setTag(null);
		addressLayout.setTag(null);
		clAdditionalWorkingHours.setTag(null);
		linkedHospitalLayout.setTag(null);
		viewLocationContainer.setTag(null);
		sectionLayout.setTag(null);
		actionLayout.setTag(null);
		loadingLayout.setTag(null);
		hoursLayout.setTag(null);
		labLayout.setTag(null);
		additionalHoursLayout.setTag(null);
		scheduleLabLayout.setTag(null);
		loadingOverlay.setTag(null);
		navigateButton.setTag(null);
		// Links the included error-view binding to this binding, so the two bindings' rebinds and
		// pending checks stay tied together.
		setContainedBinding(apiErrorBinding);
		lottieAnimation.setTag(null);
		motionLayout.setTag(null);
		distanceText.setTag(null);
		additionalDetailsList.setTag(null);
		serviceBadgesList.setTag(null);
		timingsView.setTag(null);
		additionalHoursText.setTag(null);
		addressText.setTag(null);
		proxyText.setTag(null);
		hoursText.setTag(null);
		marginView.setTag(null);
		appointmentText.setTag(null);
		locationLabel.setTag(null);
		locationNameText.setTag(null);
		appointmentNumberText.setTag(null);
		additionalHoursDivider.setTag(null);
		everyDayHoursText.setTag(null);
		descriptionLabel.setTag(null);
		loadingDivider.setTag(null);
		contentLayout.setTag(null);
		headerOverlay.setTag(null);
		webLinkView.setTag(null);
		// Stores this binding on the root view, so the binding can be fetched from the root later.
		setRootTag(root);
		// Marks everything dirty and requests a rebind, so the first executeBindings fills every
		// view, including the fixed accordion setup that runs under bit 27 alone.
		invalidateAll();
	}

	/**
	 * Local field 4 is the mainModel's proxy-text LiveData. A fieldId of 0 means the LiveData's
	 * value changed, and only that case marks bit 0x10 (bit 4) and reports that a rebind is
	 * needed. Any other field id returns false and leaves the flags alone.
	 */
	private boolean onChangeMainModelIsProxyTextHidden(LiveData<Boolean> isProxyTextHidden, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each observed object reports back with the local field id it was registered under, and
		// each handler sets bit 1 << localFieldId. For example, field 15 sets 0x8000 and field 24
		// sets 0x1000000. executeBindings tests those same bits, so the numbers passed to
		// updateLiveDataRegistration must stay in step with these cases.
		switch (localFieldId) {
			case 0: {
				return onChangeVmIsLoading((LiveData<Boolean>) object, fieldId);
			}
			case 1: {
				return onChangeVmTitleLoaded((LiveData<Boolean>) object, fieldId);
			}
			case 2: {
				return onChangeVmIsExpanded((LiveData<Boolean>) object, fieldId);
			}
			case 3: {
				return onChangeApiErrorBinding((LayoutApiErrorViewBinding) object, fieldId);
			}
			case 4: {
				return onChangeMainModelIsProxyTextHidden((LiveData<Boolean>) object, fieldId);
			}
			case 5: {
				return onChangeVmAddressVisible((LiveData<Boolean>) object, fieldId);
			}
			case 6: {
				return onChangeVmDescriptionVisible((LiveData<Boolean>) object, fieldId);
			}
			case 7: {
				return onChangeVmRestrictionVisible((LiveData<Boolean>) object, fieldId);
			}
			case 8: {
				return onChangeVmServiceBadges((LiveData) object, fieldId);
			}
			case 9: {
				return onChangeVmBookingVisible((LiveData<Boolean>) object, fieldId);
			}
			case 10: {
				return onChangeVmContactVisible((LiveData<Boolean>) object, fieldId);
			}
			case 11: {
				return onChangeVmAboutVisible((LiveData<Boolean>) object, fieldId);
			}
			case 12: {
				return onChangeVmLabHours((LiveData<Boolean>) object, fieldId);
			}
			case 13: {
				return onChangeVmMapVisible((LiveData<Boolean>) object, fieldId);
			}
			case 14: {
				return onChangeVmRefreshing((LiveData<Boolean>) object, fieldId);
			}
			case 15: {
				return onChangeVmLocationDetails((LiveData<Location>) object, fieldId);
			}
			case 16: {
				return onChangeVmLocationName((LiveData<Boolean>) object, fieldId);
			}
			case 17: {
				return onChangeVmDistanceVisible((LiveData<Boolean>) object, fieldId);
			}
			case 18: {
				return onChangeVmLinkedHospital((LiveData<Boolean>) object, fieldId);
			}
			case 19: {
				return onChangeVmHoursExpanded((LiveData<Boolean>) object, fieldId);
			}
			case 20: {
				return onChangeVmProviderList((LiveData<Boolean>) object, fieldId);
			}
			case 21: {
				return onChangeVmLabsExpanded((LiveData) object, fieldId);
			}
			case 22: {
				return onChangeVmCovidVisible((LiveData<Boolean>) object, fieldId);
			}
			case 23: {
				return onChangeVmLabProcedure((LiveData<Boolean>) object, fieldId);
			}
			case 24: {
				return onChangeVmSeparatorVisible((LiveData<ApiError>) object, fieldId);
			}
			// Ids outside 0 to 24 are never registered here, so they report no change.
			default:
				return false;
		}

	}

	/**
	 * Local field 8 is the services list. A value change sets bit 0x100, which drives the badge
	 * visibility and list update in the next pass.
	 */
	private boolean onChangeVmServiceBadges(LiveData serviceBadges, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x100L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void executeBindings() {
		long dirtyFlags;
		// Copies and clears the flags in one locked step. A LiveData change that arrives while the
		// views are being updated then sets fresh bits and schedules another pass instead of being
		// wiped out.
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0L;
			mDirtyFlags2 = 0L;
		}
		// Reads each model once, so the whole pass works on the same model objects even if a
		// setter swaps one in meanwhile.
		LabDetailsViewModel viewModel = this.viewModel;
		UserContextViewModel mainModel = this.mainModel;
		// Needs a starting value because the visiting-hours block assigns it only when that block
		// is dirty, and its else branch leaves it untouched.
		float visitingHoursMargin = 0.0F;
		int labLayoutVisibility;
		int dividerVisibility;
		int appointmentTextVisibility;
		Boolean isLoading;
		int serviceBadgesVisibility;
		List serviceBadges;
		int loadingLayoutVisibility;
		int contentVisibility;
		int appointmentLayoutVisibility;
		int emergencyAlertVisibility;
		float emergencyAlertMargin;
		String additionWorkingHoursTitle;
		List<String> locationCategoryTags;
		String labAppointmentText;
		int appointmentNumberVisibility;
		PatientVisitingHours patientVisitingHours;
		String locationName;
		String linkedHospitalName;
		String addressLine;
		int animationVisibility;
		boolean isAboutLocationExpanded;
		int categoryTagsVisibility;
		List additionalDetails;
		int aboutLocationVisibility;
		int labProcedureVisibility;
		int viewLocationVisibility;
		boolean showRedirectIcon;
		ApiError apiError;
		boolean isLabProcedureExpanded;
		int loadingOverlayVisibility;
		int scheduleLabVisibility;
		String twentyFourHourEmergencyText;
		int linkedHospitalVisibility;
		int hoursLayoutVisibility;
		boolean isHoursExpanded;
		String alertMsg;
		int alertVisibility;
		Location location;
		String distance;
		Hours hours;
		int headerVisibility;
		int hoursTextVisibility;
		int visitingHoursVisibility;

		// 0xbffffe7 covers bits 0 to 2, 5 to 24, 25 (viewModel replaced) and 27 (invalidateAll).
		// It leaves out bit 3 (included binding), bit 4 (proxy text) and bit 26 (mainModel). So a
		// change that affects only the mainModel skips all the view-model reads below.
		if ((dirtyFlags & 0xbffffe7L) != 0L) {

			// 0xa000001 is bit 0 (loading LiveData) plus bit 25 and bit 27. Every per-input mask
			// in this method carries bits 25 and 27, so replacing the view model or invalidating
			// re-reads every input.
			long isLoadingDirty = dirtyFlags & 0xa000001L;
			if (isLoadingDirty != 0L) {
				LiveData<Boolean> isLoadingLiveData = null;
				if (viewModel != null) {
					isLoadingLiveData = viewModel.getLoading();
				}
				// Re-points local field 0 at the current LiveData. If the view model was replaced,
				// the old LiveData stops being observed, and a null LiveData removes the observer.
				updateLiveDataRegistration(0, isLoadingLiveData);
				if (isLoadingLiveData != null) {
					isLoading = isLoadingLiveData.getValue();
				} else {
					isLoading = null;
				}
				// safeUnbox turns a null Boolean into false. A missing view model or an unset
				// value therefore hides the loading layout.
				boolean loading = safeUnbox(isLoading);
				if (isLoadingDirty != 0L) {
					dirtyFlags |= loading ? 137438953472L : 68719476736L;
				}
				loadingLayoutVisibility = loading ? View.VISIBLE : View.GONE;
			} else {
				// This 0 is never applied, because loadingLayout is only updated under the same
				// mask that would have computed the real value.
				loadingLayoutVisibility = 0;
				isLoading = null;
			}

			long appointmentTextDirty = dirtyFlags & 0xa000002L;
			if (appointmentTextDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getAppointmentVisible();
				}
				updateLiveDataRegistration(1, liveData);
				// A null LiveData or a null value both count as false, which sets the appointment
				// text to GONE.
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (appointmentTextDirty != 0L) {
					dirtyFlags |= visible ? 35184372088832L : 17592186044416L;
				}
				appointmentTextVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				appointmentTextVisibility = 0;
			}

			long dividerDirty = dirtyFlags & 0xa000004L;
			if (dividerDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getIsDividerVisible();
				}
				updateLiveDataRegistration(2, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (dividerDirty != 0L) {
					dirtyFlags |= visible ? 2199023255552L : 1099511627776L;
				}
				dividerVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				dividerVisibility = 0;
			}

			long hoursExpandedDirty = dirtyFlags & 0xa000020L;
			if (hoursExpandedDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHoursExpanded();
				}
				updateLiveDataRegistration(5, liveData);
				// Kept as a boolean and not just a visibility, because the second accordion's
				// expanded state is set from it as well.
				isHoursExpanded = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (hoursExpandedDirty != 0L) {
					dirtyFlags |= isHoursExpanded ? 549755813888L : 274877906944L;
				}
				hoursLayoutVisibility = isHoursExpanded ? View.VISIBLE : View.GONE;
			} else {
				hoursLayoutVisibility = 0;
				isHoursExpanded = false;
			}

			long viewLocationDirty = dirtyFlags & 0xa000040L;
			if (viewLocationDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHasAddress();
				}
				updateLiveDataRegistration(6, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (viewLocationDirty != 0L) {
					dirtyFlags |= visible ? 562949953421312L : 281474976710656L;
				}
				viewLocationVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				viewLocationVisibility = 0;
			}

			long headerDirty = dirtyFlags & 0xa000080L;
			if (headerDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHasImage();
				}
				updateLiveDataRegistration(7, liveData);
				// Used twice below: loadingOverlay gets GONE when this is false, while
				// actionLayout and headerOverlay use headerVisibility instead.
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (headerDirty != 0L) {
					dirtyFlags |= visible ? 576469548396445696L : 288234774198222848L;
				}
				loadingOverlayVisibility = visible ? View.VISIBLE : View.GONE;
				// the header views keep their space while hidden
				headerVisibility = visible ? View.VISIBLE : View.INVISIBLE;
			} else {
				headerVisibility = 0;
				loadingOverlayVisibility = 0;
			}

			long serviceBadgesDirty = dirtyFlags & 0xa000100L;
			if (serviceBadgesDirty != 0L) {
				LiveData liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getServices();
				}
				updateLiveDataRegistration(8, liveData);
				if (liveData != null) {
					serviceBadges = (List) liveData.getValue();
				} else {
					serviceBadges = null;
				}
				// A null list counts as size 0. For example, an empty or null list gives GONE and
				// a list of 3 gives VISIBLE, and that same list is passed on to the badge adapter.
				boolean hasBadges = (serviceBadges != null ? serviceBadges.size() : 0) > 0;
				if (serviceBadgesDirty != 0L) {
					dirtyFlags |= hasBadges ? 2305843009213693952L : 1152921504606846976L;
				}
				serviceBadgesVisibility = hasBadges ? View.VISIBLE : View.GONE;
			} else {
				serviceBadgesVisibility = 0;
				serviceBadges = null;
			}

			if ((dirtyFlags & 0xa000200L) != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getIsLabLayoutVisible();
				}
				updateLiveDataRegistration(9, liveData);
				// A null or false value hides labLayout, and only an explicit true shows it.
				if (!safeUnbox(liveData != null ? liveData.getValue() : null)) {
					labLayoutVisibility = View.GONE;
				} else {
					labLayoutVisibility = View.VISIBLE;
				}
			} else {
				labLayoutVisibility = 0;
			}

			if ((dirtyFlags & 0xa000400L) != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getSearchEnabled();
				}
				updateLiveDataRegistration(10, liveData);
				// Not turned into a visibility: the raw flag goes to redirectIcon on the booking
				// button.
				showRedirectIcon = safeUnbox(liveData != null ? liveData.getValue() : null);
			} else {
				showRedirectIcon = false;
			}

			long contentDirty = dirtyFlags & 0xa000800L;
			if (contentDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getIsContentVisible();
				}
				updateLiveDataRegistration(11, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (contentDirty != 0L) {
					dirtyFlags |= visible ? 144115188075855872L : 72057594037927936L;
				}
				contentVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				contentVisibility = 0;
			}

			long scheduleLabDirty = dirtyFlags & 0xa001000L;
			if (scheduleLabDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getScheduleLabVisit();
				}
				updateLiveDataRegistration(12, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (scheduleLabDirty != 0L) {
					dirtyFlags |= visible ? 9007199254740992L : 4503599627370496L;
				}
				scheduleLabVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				scheduleLabVisibility = 0;
			}

			long appointmentLayoutDirty = dirtyFlags & 0xa002000L;
			if (appointmentLayoutDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHasAdditionalHours();
				}
				updateLiveDataRegistration(13, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (appointmentLayoutDirty != 0L) {
					dirtyFlags |= visible ? 140737488355328L : 70368744177664L;
				}
				appointmentLayoutVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				appointmentLayoutVisibility = 0;
			}

			long emergencyAlertDirty = dirtyFlags & 0xa004000L;
			if (emergencyAlertDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHasEmergencyText();
				}
				updateLiveDataRegistration(14, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (emergencyAlertDirty != 0L) {
					dirtyFlags |= visible ? 9126805504L : 4563402752L;
				}
				// The top margin of marginView follows the emergency alert. It is the medium
				// margin dimension when the alert shows, and the zero dimension when it does not.
				emergencyAlertMargin = marginView.getResources()
					.getDimension(visible ? R.dimen.margin_padding_size_medium : R.dimen.zero);
				emergencyAlertVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				emergencyAlertMargin = 0.0F;
				emergencyAlertVisibility = 0;
			}

			// Field 15 carries the whole Location. Every text field, the hours, the tags and the
			// linked hospital name are pulled from it in one go, so any change to it refreshes all
			// the location-driven views together.
			long locationDirty = dirtyFlags & 0xa008000L;
			if (locationDirty != 0L) {
				LiveData<Location> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getLocation();
				}
				updateLiveDataRegistration(15, liveData);
				if (liveData != null) {
					location = liveData.getValue();
				} else {
					location = null;
				}
				Address address;
				AdditionalWorkingHours additionalWorkingHours;
				RelatedLocation relatedLocation;
				String appointmentNumber;
				AdditionalLabInfo labAdditionalInfo;
				// A null location makes every derived value null, so the text setters below get
				// null, and the alert and appointment section turn GONE.
				if (location != null) {
					address = location.getAddress();
					twentyFourHourEmergencyText = location.getTwentyFourHourEmergencyText();
					additionalWorkingHours = location.getAdditionalWorkingHours();
					locationCategoryTags = location.getLocationCategoryTags();
					alertMsg = location.getAlertMsg();
					hours = location.getHours();
					relatedLocation = location.getRelatedLocation();
					appointmentNumber = location.getAppointmentNumber();
					patientVisitingHours = location.getPatientVisitingHours();
					locationName = location.getLocationName();
					labAdditionalInfo = location.getLabAdditionalInfo();
					distance = location.getDistance();
				} else {
					address = null;
					twentyFourHourEmergencyText = null;
					additionalWorkingHours = null;
					locationCategoryTags = null;
					alertMsg = null;
					hours = null;
					relatedLocation = null;
					appointmentNumber = null;
					patientVisitingHours = null;
					locationName = null;
					labAdditionalInfo = null;
					distance = null;
				}
				// Only the Address's first component is used, and only as the content description
				// of the address text. The visible address text is set from the whole location.
				if (address != null) {
					addressLine = address.component1();
				} else {
					addressLine = null;
				}
				if (additionalWorkingHours != null) {
					additionWorkingHoursTitle = additionalWorkingHours.getAdditionWorkingHoursTitle();
				} else {
					additionWorkingHoursTitle = null;
				}
				// TextUtils.isEmpty treats both null and "" as empty. For example, an alert of ""
				// hides alertInfo just as null does.
				boolean alertEmpty = TextUtils.isEmpty(alertMsg);
				// Only null hides the appointment section, so an empty appointment number still
				// leaves sectionLayout VISIBLE.
				boolean noAppointmentNumber = appointmentNumber == null;
				if (locationDirty != 0L) {
					dirtyFlags |= alertEmpty ? 36028797018963968L : 18014398509481984L;
				}
				if ((dirtyFlags & 0xa008000L) != 0L) {
					dirtyFlags |= noAppointmentNumber ? 34359738368L : 17179869184L;
				}
				LinkedLocation linkedHospital;
				if (relatedLocation != null) {
					linkedHospital = relatedLocation.getLinkedHospital();
				} else {
					linkedHospital = null;
				}
				if (labAdditionalInfo != null) {
					labAppointmentText = labAdditionalInfo.getAppointmentText();
				} else {
					labAppointmentText = null;
				}
				// Both visibilities are applied together with the location texts, under the
				// location mask.
				alertVisibility = alertEmpty ? View.GONE : View.VISIBLE;
				appointmentNumberVisibility = noAppointmentNumber ? View.GONE : View.VISIBLE;
				if (linkedHospital != null) {
					linkedHospitalName = linkedHospital.getName();
				} else {
					linkedHospitalName = null;
				}
			} else {
				location = null;
				addressLine = null;
				linkedHospitalName = null;
				twentyFourHourEmergencyText = null;
				additionWorkingHoursTitle = null;
				locationCategoryTags = null;
				alertMsg = null;
				hours = null;
				labAppointmentText = null;
				appointmentNumberVisibility = 0;
				patientVisitingHours = null;
				locationName = null;
				alertVisibility = 0;
				distance = null;
			}

			long hoursTextDirty = dirtyFlags & 0xa010000L;
			if (hoursTextDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					// The same flag sets both the visibility and the top margin of
					// everyDayHoursText. True gives VISIBLE with the xlarge margin, and false
					// gives GONE with the medium margin.
					liveData = viewModel.isPatientVisitingOpen();
				}
				updateLiveDataRegistration(16, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (hoursTextDirty != 0L) {
					dirtyFlags |= visible ? 2147483648L : 1073741824L;
				}
				if (visible) {
					visitingHoursMargin = everyDayHoursText.getResources().getDimension(R.dimen.margin_padding_size_xlarge);
				} else {
					visitingHoursMargin = everyDayHoursText.getResources().getDimension(R.dimen.margin_padding_size_medium);
				}
				hoursTextVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				hoursTextVisibility = 0;
			}

			long animationDirty = dirtyFlags & 0xa020000L;
			if (animationDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					// Same getter as local field 7, but registered again under field 17. A change
					// therefore sets both bits 7 and 17, updating the header views and the Lottie
					// animation in the same pass.
					liveData = viewModel.getHasImage();
				}
				updateLiveDataRegistration(17, liveData);
				boolean visible = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (animationDirty != 0L) {
					dirtyFlags |= visible ? Long.MIN_VALUE : 4611686018427387904L;
				}
				animationVisibility = visible ? View.VISIBLE : View.GONE;
			} else {
				animationVisibility = 0;
			}

			if ((dirtyFlags & 0xa040000L) != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHasLocationTypes();
				}
				updateLiveDataRegistration(18, liveData);
				if (!safeUnbox(liveData != null ? liveData.getValue() : null)) {
					categoryTagsVisibility = View.GONE;
				} else {
					categoryTagsVisibility = View.VISIBLE;
				}
			} else {
				categoryTagsVisibility = 0;
			}

			if ((dirtyFlags & 0xa080000L) != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getAboutExpanded();
				}
				updateLiveDataRegistration(19, liveData);
				// Drives both the first accordion's expanded state and the addressLayout
				// visibility applied further down.
				isAboutLocationExpanded = safeUnbox(liveData != null ? liveData.getValue() : null);
				aboutLocationVisibility = isAboutLocationExpanded ? View.VISIBLE : View.GONE;
			} else {
				isAboutLocationExpanded = false;
				aboutLocationVisibility = 0;
			}

			if ((dirtyFlags & 0xa100000L) != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.isAdditionalHoursOpen();
				}
				updateLiveDataRegistration(20, liveData);
				if (!safeUnbox(liveData != null ? liveData.getValue() : null)) {
					visitingHoursVisibility = View.GONE;
				} else {
					visitingHoursVisibility = View.VISIBLE;
				}
			} else {
				visitingHoursVisibility = 0;
			}

			// Passed on as is, with null allowed, to setListItem for the additional details list.
			if ((dirtyFlags & 0xa200000L) != 0L) {
				LiveData liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getAccordionDetails();
				}
				updateLiveDataRegistration(21, liveData);
				if (liveData != null) {
					additionalDetails = (List) liveData.getValue();
				} else {
					additionalDetails = null;
				}
			} else {
				additionalDetails = null;
			}

			if ((dirtyFlags & 0xa400000L) != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getHasLinkedHospital();
				}
				updateLiveDataRegistration(22, liveData);
				if (!safeUnbox(liveData != null ? liveData.getValue() : null)) {
					linkedHospitalVisibility = View.GONE;
				} else {
					linkedHospitalVisibility = View.VISIBLE;
				}
			} else {
				linkedHospitalVisibility = 0;
			}

			// The third accordion's expanded state also decides whether additionalHoursLayout
			// shows.
			long labProcedureDirty = dirtyFlags & 0xa800000L;
			if (labProcedureDirty != 0L) {
				LiveData<Boolean> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getLabExpanded();
				}
				updateLiveDataRegistration(23, liveData);
				isLabProcedureExpanded = safeUnbox(liveData != null ? liveData.getValue() : null);
				if (labProcedureDirty != 0L) {
					dirtyFlags |= isLabProcedureExpanded ? 2251799813685248L : 1125899906842624L;
				}
				labProcedureVisibility = isLabProcedureExpanded ? View.VISIBLE : View.GONE;
			} else {
				isLabProcedureExpanded = false;
				labProcedureVisibility = 0;
			}

			// 0xb000000 is bit 24 (error LiveData) plus bits 25 and 27, so the error is re-read
			// when it changes, when the view model is replaced, or on invalidateAll.
			if ((dirtyFlags & 0xb000000L) != 0L) {
				LiveData<ApiError> liveData = null;
				if (viewModel != null) {
					liveData = viewModel.getApiErrorLiveData();
				}
				updateLiveDataRegistration(24, liveData);
				if (liveData != null) {
					apiError = liveData.getValue();
				} else {
					apiError = null;
				}
			} else {
				apiError = null;
			}
		} else {
			// None of these defaults reaches a view, because every setter below is guarded by a
			// mask that is also zero when this branch is taken.
			emergencyAlertMargin = 0.0F;
			visitingHoursMargin = 0.0F;
			twentyFourHourEmergencyText = null;
			isLabProcedureExpanded = false;
			alertVisibility = 0;
			showRedirectIcon = false;
			emergencyAlertVisibility = 0;
			isAboutLocationExpanded = false;
			isHoursExpanded = false;
			hoursLayoutVisibility = 0;
			alertMsg = null;
			aboutLocationVisibility = 0;
			apiError = null;
			scheduleLabVisibility = 0;
			labLayoutVisibility = 0;
			loadingOverlayVisibility = 0;
			headerVisibility = 0;
			viewLocationVisibility = 0;
			linkedHospitalVisibility = 0;
			appointmentLayoutVisibility = 0;
			addressLine = null;
			linkedHospitalName = null;
			additionWorkingHoursTitle = null;
			location = null;
			appointmentNumberVisibility = 0;
			animationVisibility = 0;
			additionalDetails = null;
			hoursTextVisibility = 0;
			visitingHoursVisibility = 0;
			contentVisibility = 0;
			categoryTagsVisibility = 0;
			loadingLayoutVisibility = 0;
			dividerVisibility = 0;
			appointmentTextVisibility = 0;
			isLoading = null;
			serviceBadgesVisibility = 0;
			serviceBadges = null;
			locationCategoryTags = null;
			hours = null;
			labAppointmentText = null;
			patientVisitingHours = null;
			locationName = null;
			distance = null;
			labProcedureVisibility = 0;
		}

		// 0xc000010 is bit 4 (proxy LiveData), bit 26 (mainModel replaced) and bit 27
		// (invalidateAll). This is kept outside the view-model block, so it runs even when only
		// the mainModel changed.
		long mainModelDirty = dirtyFlags & 0xc000010L;
		int proxyTextVisibility;
		if (mainModelDirty != 0L) {
			LiveData<Boolean> liveData = null;
			if (mainModel != null) {
				liveData = mainModel.isProxyTextHidden();
			}
			updateLiveDataRegistration(4, liveData);
			// The flag is inverted: a true "hidden" value gives GONE. A null value unboxes to
			// false, so the proxy text shows.
			proxyTextVisibility = safeUnbox(liveData != null ? liveData.getValue() : null)
				? View.GONE
				: View.VISIBLE;
		} else {
			proxyTextVisibility = 0;
		}

		// Bit 27 is set only by invalidateAll, so the accordion types and titles and the web link
		// text are set once per full refresh. They are not set on ordinary LiveData changes.
		if ((dirtyFlags & 0x8000000L) != 0L) {
			accordionFirst.setAccordionItemType(AccordionItemType.ABOUT_LOCATION);
			accordionFirst.setAccordionTitle(accordionFirst.getResources().getString(R.string.about_location_text));
			accordionFirst.setDividerVisibility(false);
			accordionSecond.setAccordionItemType(AccordionItemType.HOURS);
			accordionSecond.setAccordionTitle(accordionSecond.getResources().getString(R.string.lab_hours));
			accordionThird.setAccordionItemType(AccordionItemType.LAB_PROCEDURE);
			accordionThird.setAccordionTitle(accordionThird.getResources().getString(R.string.lab_test_procedures));
			webLinkView.setWebText(webLinkView.getResources().getString(R.string.covid_19_restriction_link));
		}

		// The first accordion's arrow state and the addressLayout container switch together from
		// the same about-expanded value.
		if ((dirtyFlags & 0xa080000L) != 0L) {
			accordionFirst.setIsExpanded(isAboutLocationExpanded);
			this.addressLayout.setVisibility(aboutLocationVisibility);
		}

		if ((dirtyFlags & 0xa000020L) != 0L) {
			accordionSecond.setIsExpanded(isHoursExpanded);
			this.hoursLayout.setVisibility(hoursLayoutVisibility);
		}

		if ((dirtyFlags & 0xa800000L) != 0L) {
			accordionThird.setIsExpanded(isLabProcedureExpanded);
			this.additionalHoursLayout.setVisibility(labProcedureVisibility);
		}

		if ((dirtyFlags & 0xa000400L) != 0L) {
			LocationDetailsBindingsKt.redirectIcon(this.btnBookSchedule, showRedirectIcon);
		}

		// The alert's visibility and the spacer's top margin are updated as a pair, so the spacing
		// only appears when the alert is shown.
		if ((dirtyFlags & 0xa004000L) != 0L) {
			this.emergencyAlert.setVisibility(emergencyAlertVisibility);
			RecyclerViewBindings.setTopMargin(this.marginView, emergencyAlertMargin);
		}

		// Several helpers take the whole Location, which may be null, and decide for themselves
		// what to show. These include navigate visibility, address text and item details.
		if ((dirtyFlags & 0xa008000L) != 0L) {
			this.emergencyAlert.setDescriptionText(twentyFourHourEmergencyText);
			this.alertInfo.setVisibility(alertVisibility);
			this.alertInfo.setDescriptionText(alertMsg);
			this.sectionLayout.setVisibility(appointmentNumberVisibility);
			LocationListBindings.setNavigateVisibility(this.navigateButton, location);
			ProviderListBindings.setDistanceText(this.distanceText, distance);
			this.timingsView.setHours(hours);
			TextViewBindingAdapter.setText(this.additionalHoursText, additionWorkingHoursTitle);
			LocationDetailsBindingsKt.setLocationAddress(this.addressText, location);
			LocationDetailsBindingsKt.setLocationHours(this.hoursText, hours);
			TextViewBindingAdapter.setText(this.appointmentText, labAppointmentText);
			LocationDetailsBindingsKt.locationLabel(this.locationLabel, linkedHospitalName);
			TextViewBindingAdapter.setText(this.locationNameText, locationName);
			LocationDetailsBindingsKt.setItemDetails(this.appointmentNumberText, location);
			LocationDetailsBindingsKt.setEveryDayHours(this.additionalHoursDivider, patientVisitingHours);
			LocationListBindings.bindServiceList(this.descriptionLabel, locationCategoryTags);

			// setContentDescription is only available from API level 4, so the check guards that
			// call on older builds.
			if (getBuildSdkInt() >= 4) {
				this.distanceText.setContentDescription(distance);
				this.addressText.setContentDescription(addressLine);
			}
		}

		if ((dirtyFlags & 0xa002000L) != 0L) {
			this.clAdditionalWorkingHours.setVisibility(appointmentLayoutVisibility);
		}

		if ((dirtyFlags & 0xa400000L) != 0L) {
			this.linkedHospitalLayout.setVisibility(linkedHospitalVisibility);
		}

		if ((dirtyFlags & 0xa000040L) != 0L) {
			this.viewLocationContainer.setVisibility(viewLocationVisibility);
		}

		// actionLayout and headerOverlay share headerVisibility, while loadingOverlay has its own
		// GONE-based value.
		if ((dirtyFlags & 0xa000080L) != 0L) {
			this.actionLayout.setVisibility(headerVisibility);
			this.loadingOverlay.setVisibility(loadingOverlayVisibility);
			this.headerOverlay.setVisibility(headerVisibility);
		}

		// The loading flag also goes to the included error view, so it can react to loading as
		// well.
		if ((dirtyFlags & 0xa000001L) != 0L) {
			this.loadingLayout.setVisibility(loadingLayoutVisibility);
			this.apiErrorBinding.setLoading(isLoading);
		}

		if ((dirtyFlags & 0xa000200L) != 0L) {
			this.labLayout.setVisibility(labLayoutVisibility);
		}

		if ((dirtyFlags & 0xa001000L) != 0L) {
			this.scheduleLabLayout.setVisibility(scheduleLabVisibility);
		}

		if ((dirtyFlags & 0xb000000L) != 0L) {
			this.apiErrorBinding.setError(apiError);
		}

		// Only bits 25 and 27 reach here, so the error view gets the view model only when it is
		// replaced or on a full refresh, not on each LiveData change.
		if ((dirtyFlags & 0xa000000L) != 0L) {
			this.apiErrorBinding.setViewState(viewModel);
		}

		if ((dirtyFlags & 0xa020000L) != 0L) {
			this.lottieAnimation.setVisibility(animationVisibility);
		}

		if ((dirtyFlags & 0xa200000L) != 0L) {
			LocationDetailsBindingsKt.setListItem(this.additionalDetailsList, additionalDetails);
		}

		// Visibility and adapter contents come from the same list snapshot read above.
		if ((dirtyFlags & 0xa000100L) != 0L) {
			this.serviceBadgesList.setVisibility(serviceBadgesVisibility);
			LocationDetailsBindingsKt.setListServiceBadges(this.serviceBadgesList, serviceBadges);
		}

		if (mainModelDirty != 0L) {
			this.proxyText.setVisibility(proxyTextVisibility);
		}

		// hoursText and marginView share one visibility, and the top margin of everyDayHoursText
		// is updated in the same step.
		if ((dirtyFlags & 0xa010000L) != 0L) {
			this.hoursText.setVisibility(hoursTextVisibility);
			this.marginView.setVisibility(hoursTextVisibility);
			RecyclerViewBindings.setTopMargin(this.everyDayHoursText, visitingHoursMargin);
		}

		if ((dirtyFlags & 0xa000002L) != 0L) {
			this.appointmentText.setVisibility(appointmentTextVisibility);
		}

		if ((dirtyFlags & 0xa100000L) != 0L) {
			this.additionalHoursDivider.setVisibility(visitingHoursVisibility);
			this.everyDayHoursText.setVisibility(visitingHoursVisibility);
		}

		if ((dirtyFlags & 0xa040000L) != 0L) {
			this.descriptionLabel.setVisibility(categoryTagsVisibility);
		}

		if ((dirtyFlags & 0xa000004L) != 0L) {
			this.loadingDivider.setVisibility(dividerVisibility);
		}

		if ((dirtyFlags & 0xa000800L) != 0L) {
			this.contentLayout.setVisibility(contentVisibility);
		}

		// Runs the included error-view binding right away, so the loading, error and view-state
		// values set above reach its views in this same pass.
		executeBindingsOn(this.apiErrorBinding);
	}

	/**
	 * Local field 19 is the about-expanded LiveData. A change sets bit 0x80000, which refreshes
	 * the first accordion and addressLayout.
	 */
	public final boolean onChangeVmHoursExpanded(LiveData<Boolean> VmlabHoursExpanded, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x80000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 12 is the schedule-lab-visit flag. A change sets bit 0x1000, which only updates
	 * scheduleLabLayout.
	 */
	public final boolean onChangeVmLabHours(LiveData<Boolean> VmWorkingHours, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 11 is the content-visible flag. A change sets bit 0x800, which only updates
	 * contentLayout.
	 */
	public final boolean onChangeVmAboutVisible(LiveData<Boolean> VmIsAboutVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x800L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 16 is the patient-visiting-open flag. A change sets bit 0x10000, which refreshes
	 * hoursText and marginView visibility and the everyDayHoursText margin.
	 */
	public final boolean onChangeVmLocationName(LiveData<Boolean> VmLocationName, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x10000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 20 is the additional-hours-open flag. A change sets bit 0x100000, which shows or
	 * hides the divider and everyDayHoursText together.
	 */
	public final boolean onChangeVmProviderList(LiveData<Boolean> VmerList, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x100000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 7 is the has-image flag seen through its first registration. A change sets bit
	 * 0x80, which refreshes the header, action and loading overlays.
	 */
	public final boolean onChangeVmRestrictionVisible(LiveData<Boolean> VmIsRestrictionVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x80L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 6 is the has-address flag. A change sets bit 0x40, which only toggles
	 * viewLocationContainer.
	 */
	public final boolean onChangeVmDescriptionVisible(LiveData<Boolean> VmIsDescriptionVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x40L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 18 is the location-types flag. A change sets bit 0x40000, which only toggles
	 * descriptionLabel.
	 */
	public final boolean onChangeVmLinkedHospital(LiveData<Boolean> VmIsLinkedHospitalVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x40000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 14 is the emergency-text flag. A change sets bit 0x4000, which updates the
	 * emergency alert visibility and the spacer margin.
	 */
	public final boolean onChangeVmRefreshing(LiveData<Boolean> VmHeaderVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4000L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Variable id 74 sets the view model and 72 sets the main model. Any other id returns
		// false so the caller knows this layout has no such variable. Each cast fails if the wrong
		// type is passed for its id.
		if (74 == variableId) {
			setViewModel(
				(LabDetailsViewModel) variable);
		} else {
			if (72 != variableId) {
				return false;
			}
			setMainModel(
				(UserContextViewModel) variable);
		}
		return true;
	}

	@Override
	public void setMainModel(
		@Nullable UserContextViewModel model) {
		// Sets bit 26 (0x4000000) rather than a LiveData bit. This triggers only the proxy-text
		// block, which then re-registers field 4 against the new model's LiveData.
		this.mainModel = model;
		synchronized(this) {
			mDirtyFlags |= 0x4000000L;
		}
		notifyPropertyChanged(72);
		super.requestRebind();
	}

	/**
	 * Local field 3 is the included error-view binding itself. A whole-object change marks bit 0x8
	 * and reports that this binding needs to run again.
	 */
	public final boolean onChangeApiErrorBinding(LayoutApiErrorViewBinding ApiErrorBinding, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		// Passes the owner to the included binding as well, so its LiveData observers follow the
		// same lifecycle as this binding's.
		super.setLifecycleOwner(lifecycleOwner);
		apiErrorBinding.setLifecycleOwner(lifecycleOwner);
	}

	public final boolean onChangeVmAddressVisible(LiveData<Boolean> VmAddressVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeVmDistanceVisible(LiveData<Boolean> VmDistanceVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x20000L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeVmContactVisible(LiveData<Boolean> VmContactVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x400L;
			}
			return true;
		}
		return false;
	}

	public final boolean onChangeVmLabProcedure(LiveData<Boolean> VmLabProcedureVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x800000L;
			}
			return true;
		}
		return false;
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0L || mDirtyFlags2 != 0L) {
				return true;
			}
		}
		if (apiErrorBinding.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	/**
	 * Local field 1 is the appointment-visible flag. A change sets bit 0x2, which only toggles
	 * appointmentText.
	 */
	public final boolean onChangeVmTitleLoaded(LiveData<Boolean> VmTitleLoaded, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 22 is the linked-hospital flag. A change sets bit 0x400000, which only toggles
	 * linkedHospitalLayout.
	 */
	public final boolean onChangeVmCovidVisible(LiveData<Boolean> VmCovidVisibility, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x400000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 21 is the accordion-details list. A change sets bit 0x200000, which resubmits
	 * the list to additionalDetailsList.
	 */
	public final boolean onChangeVmLabsExpanded(LiveData VmLabHoursExpanded, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x200000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 2 is the divider-visible flag. A change sets bit 0x4, which only toggles
	 * loadingDivider.
	 */
	public final boolean onChangeVmIsExpanded(LiveData<Boolean> VmIsLoading, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 15 is the Location LiveData. A change sets bit 0x8000, which refreshes every
	 * text and helper that reads the location.
	 */
	public final boolean onChangeVmLocationDetails(LiveData<Location> VmLocationDetails, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x8000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 0 is the loading LiveData. A change sets bit 0x1, which updates loadingLayout
	 * and the included binding's loading value.
	 */
	public final boolean onChangeVmIsLoading(LiveData<Boolean> VmIsLoading, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 9 is the lab-layout flag. A change sets bit 0x200, which only toggles labLayout.
	 */
	public final boolean onChangeVmBookingVisible(LiveData<Boolean> VmBookingVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x200L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x8000000L;
			mDirtyFlags2 = 0L;
		}
		apiErrorBinding.invalidateAll();
		requestRebind();
	}

	/**
	 * Bit 25 (0x2000000) is in every view-model mask. Replacing the model therefore re-reads and
	 * re-registers all of its LiveData, and passes the new model to the error view.
	 */
	public void setViewModel(@Nullable LabDetailsViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			mDirtyFlags |= 0x2000000L;
		}
		notifyPropertyChanged(74);
		super.requestRebind();
	}

	/**
	 * Local field 13 is the additional-hours flag. A change sets bit 0x2000, which only toggles
	 * clAdditionalWorkingHours.
	 */
	public final boolean onChangeVmMapVisible(LiveData<Boolean> VmDirectionsVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x2000L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 24 carries an ApiError, not a Boolean. A change sets bit 0x1000000, which
	 * resends the error to the included binding.
	 */
	public final boolean onChangeVmSeparatorVisible(LiveData<ApiError> VmIsSeparatorVisible, int fieldId) {
		if (fieldId == 0) {
			synchronized(this) {
				mDirtyFlags |= 0x1000000L;
			}
			return true;
		}
		return false;
	}
}
