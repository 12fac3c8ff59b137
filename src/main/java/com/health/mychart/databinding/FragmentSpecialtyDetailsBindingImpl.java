/*
 * Binds a specialty details screen to two view models: a user context model that supplies one
 * authentication LiveData, and a specialty details model that supplies eleven more LiveData values
 * plus two plain queries. Setting either view model, or a change in any observed LiveData, ORs a
 * bit into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits,
 * recomputes only the values whose bits are set, and re-registers the LiveData it reads. It then
 * pushes text, hours, phone lists, a margin and visibilities into the views, using View.VISIBLE
 * (0) and View.GONE (8). Every flag update happens under the instance lock, so a change that
 * arrives during a pass is kept for the next one.
 */
package com.health.mychart.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.weblink.WebLinkView;
import com.health.ddmfv.model.location.AdditionalWorkingHours;
import com.health.ddmfv.model.location.Hours;
import com.health.ddmfv.model.location.Location;
import com.health.ddmfv.model.location.PatientVisitingHours;
import com.health.ddmfv.model.location.Speciality;
import com.health.ddmfv.ui.featurelist.RecyclerViewBindings;
import com.health.ddmfv.ui.locationDetails.LocationDetailsBindingsKt;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.providersearch.ui.specialtydetails.SpecialtyDetailsBindings;
import com.health.providersearch.ui.specialtydetails.SpecialtyDetailsViewModel;

import org.welmevel.mychart.R;

import java.util.List;

public class FragmentSpecialtyDetailsBindingImpl extends SpecialtyDetailsBinding {

    /**
     * There are no included layouts, so mapBindings receives null here and fills slots only from
     * tagged views and the id table below.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the array that mapBindings returns; the static block fills
     * it once, before any instance exists.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bits 0-11: observed LiveData fields, 12-13: binding variables, 14: full rebind.
    public long mDirtyFlags;

    static {
        // Views that have an id but take no bound value go to slots 23-37. Slots 0-22 hold the
        // views whose tags the constructor clears, which are the ones executeBindings writes. Each
        // slot number must match its cast position in the second constructor, so adding a view
        // means changing both places.
        sViewsWithIds.put(R.id.view_top_header, 23);
        sViewsWithIds.put(R.id.view_provider_name, 24);
        sViewsWithIds.put(R.id.btn_back, 25);
        sViewsWithIds.put(R.id.top_space, 26);
        sViewsWithIds.put(R.id.bottom_space, 27);
        sViewsWithIds.put(R.id.header_bottom_view, 28);
        sViewsWithIds.put(R.id.sv_main, 29);
        sViewsWithIds.put(R.id.cl_details, 30);
        sViewsWithIds.put(R.id.img_location, 31);
        sViewsWithIds.put(R.id.cl_section_container, 32);
        sViewsWithIds.put(R.id.cl_hours, 33);
        sViewsWithIds.put(R.id.tv_about_me_description, 34);
        sViewsWithIds.put(R.id.btn_see_more_about_me, 35);
        sViewsWithIds.put(R.id.vw_placeholder, 36);
        sViewsWithIds.put(R.id.cl_book_appointment, 37);
    }

    /**
     * mapBindings walks the root view and returns an array of 38 views, one for each slot 0-37,
     * which the second constructor casts into named fields.
     */
    public FragmentSpecialtyDetailsBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 38, sIncludes, sViewsWithIds));
    }

    public FragmentSpecialtyDetailsBindingImpl(DataBindingComponent component,
                                   View root, Object[] obj) {
        // 12 is the number of LiveData fields this binding can observe, matching local field ids
        // 0-11 in onFieldChange. The view arguments must stay in the order the parent constructor
        // declares them.
        super(component, root, 12, (View) obj[27], (AppCompatImageView) obj[25], (MaterialButton) obj[22],
                (MaterialTextView) obj[35], (ConstraintLayout) obj[18], (ConstraintLayout) obj[15],
                (ConstraintLayout) obj[6], (ConstraintLayout) obj[37], (ConstraintLayout) obj[30],
                (ConstraintLayout) obj[4], (ConstraintLayout) obj[33], (ConstraintLayout) obj[32], (View) obj[28],
                (AppCompatImageView) obj[31], (MotionLayout) obj[0], (RecyclerView) obj[8], (NestedScrollView) obj[29],
                (TimingsView) obj[5], (View) obj[26], (MaterialTextView) obj[34], (MaterialTextView) obj[17],
                (MaterialTextView) obj[16], (MaterialTextView) obj[7], (MaterialTextView) obj[1],
                (MaterialTextView) obj[11], (MaterialTextView) obj[10], (MaterialTextView) obj[9],
                (MaterialTextView) obj[2], (MaterialTextView) obj[13], (MaterialTextView) obj[12],
                (MaterialTextView) obj[3], (View) obj[19], (View) obj[14], (View) obj[24], (View) obj[23], (View) obj[36],
                (View) obj[21], (WebLinkView) obj[20]);
        // Setting every bit first keeps the binding from looking clean while fields are still
        // being set up; invalidateAll below then replaces this with the full rebind bit alone.
        this.mDirtyFlags = -1;
        ((MaterialButton) obj[22]).setTag(null);
        ((ConstraintLayout) obj[18]).setTag(null);
        ((ConstraintLayout) obj[15]).setTag(null);
        ((ConstraintLayout) obj[6]).setTag(null);
        ((ConstraintLayout) obj[4]).setTag(null);
        ((MotionLayout) obj[0]).setTag(null);
        ((RecyclerView) obj[8]).setTag(null);
        ((TimingsView) obj[5]).setTag(null);
        ((MaterialTextView) obj[17]).setTag(null);
        ((MaterialTextView) obj[16]).setTag(null);
        ((MaterialTextView) obj[7]).setTag(null);
        ((MaterialTextView) obj[1]).setTag(null);
        ((MaterialTextView) obj[11]).setTag(null);
        ((MaterialTextView) obj[10]).setTag(null);
        ((MaterialTextView) obj[9]).setTag(null);
        ((MaterialTextView) obj[2]).setTag(null);
        ((MaterialTextView) obj[13]).setTag(null);
        ((MaterialTextView) obj[12]).setTag(null);
        ((MaterialTextView) obj[3]).setTag(null);
        ((View) obj[19]).setTag(null);
        ((View) obj[14]).setTag(null);
        ((View) obj[21]).setTag(null);
        ((WebLinkView) obj[20]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first full pass, so the views get values even if no variable is ever set.
        invalidateAll();
    }

    /**
     * Sets bit 0 when the hasAdditionalHours LiveData changes. Only field id 0, which stands for
     * the whole observed object, counts; any other id returns false and no rebind is requested.
     * The onChange methods below follow the same pattern for bits 1 through 11 (values 2 through
     * 2048).
     */
    private boolean onChangeHasAdditionalHours(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 1 is read back through mask 0x6002, which drives the hours row visibility and the
     * visiting hours title margin.
     */
    private boolean onChangeOpen24Hours(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Bit 2 is read through mask 0x6004 and affects only viewDivider1.
     */
    private boolean onChangeShowSpecialtyInfo(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 3 is the only LiveData bit tied to the user context model; mask 0x5008 reads it for the
     * login message.
     */
    private boolean onChangeAuthenticated(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 4 is read through mask 0x6010, which updates the booking button and its placeholder view
     * together.
     */
    private boolean onChangeShowInfoLink(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Bit 5 is read through mask 0x6020, which controls the opening hours title.
     */
    private boolean onChangeAnyHoursAvailable(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 6 is read through mask 0x6040, which controls the visiting hours text and its title.
     */
    private boolean onChangeEveryDayHoursEmpty(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Bit 7 is read through mask 0x6080, which rebinds the phone list.
     */
    public final boolean onChangePhones(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Bit 8 is read through mask 0x6100, which rewrites the location name.
     */
    private boolean onChangeLocation(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Bit 9 is read through mask 0x6200, which controls viewDivider2.
     */
    private boolean onChangeCanSchedule(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 10 is read through mask 0x6400, which rewrites every field taken from the Speciality
     * value.
     */
    public final boolean onChangeSpecialty(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 11 is read through mask 0x6800, which controls the visibility of tvMoreAbout.
     */
    public final boolean onChangeShowMoreAbout(LiveData<?> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Routes a LiveData change by the local id it was registered under through
     * updateLiveDataRegistration in executeBindings. The cast holds because each id here is only
     * ever registered with a LiveData. Unknown ids return false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasAdditionalHours((LiveData<?>) object, fieldId);
            case 1:
                return onChangeOpen24Hours((LiveData<?>) object, fieldId);
            case 2:
                return onChangeShowSpecialtyInfo((LiveData<?>) object, fieldId);
            case 3:
                return onChangeAuthenticated((LiveData<?>) object, fieldId);
            case 4:
                return onChangeShowInfoLink((LiveData<?>) object, fieldId);
            case 5:
                return onChangeAnyHoursAvailable((LiveData<?>) object, fieldId);
            case 6:
                return onChangeEveryDayHoursEmpty((LiveData<?>) object, fieldId);
            case 7:
                return onChangePhones((LiveData<?>) object, fieldId);
            case 8:
                return onChangeLocation((LiveData<?>) object, fieldId);
            case 9:
                return onChangeCanSchedule((LiveData<?>) object, fieldId);
            case 10:
                return onChangeSpecialty((LiveData<?>) object, fieldId);
            case 11:
                return onChangeShowMoreAbout((LiveData<?>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Generic setter keyed by variable id: 72 goes to setViewModel, 74 goes to
     * setSpecialtyViewModel, and any other id returns false so the caller knows this binding does
     * not handle it. A value of the wrong type fails the cast with ClassCastException; null passes
     * through.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (72 == variableId) {
            setViewModel((UserContextViewModel) variable);
        } else if (74 != variableId) {
            return false;
        } else {
            setSpecialtyViewModel((SpecialtyDetailsViewModel) variable);
        }
        return true;
    }

    /**
     * Stores the user context model and sets bit 12, which only mask 0x5008 reads, so replacing
     * this model re-reads just the authentication LiveData. notifyPropertyChanged(72) informs
     * property listeners, and requestRebind schedules executeBindings.
     */
    @Override
    public void setViewModel(UserContextViewModel userContextViewModel) {
        this.viewModel = userContextViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * Sets bit 13, which every mask containing 0x6000 includes, so replacing the specialty model
     * recomputes and re-registers every value that comes from it.
     */
    public void setSpecialtyViewModel(SpecialtyDetailsViewModel specialtyDetailsViewModel) {
        this.specialtyViewModel = specialtyDetailsViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes and clears the bits under the lock, so a change that lands mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Reads both models once, so the whole pass works from the same instances even if a setter
        // runs meanwhile.
        UserContextViewModel userContextViewModel = this.viewModel;
        SpecialtyDetailsViewModel specialtyDetailsViewModel = this.specialtyViewModel;
        // Bits 14, 12 and 3: a full rebind, a new user context model or an authentication change.
        long authenticatedDirty = dirtyFlags & 0x5008L;
        int loginMessageVisibility;
        if (authenticatedDirty != 0) {
            // Registering under id 3 moves the observer to the current LiveData, or drops it when
            // null, so later changes reach onChangeAuthenticated.
            LiveData<?> authenticated = userContextViewModel != null ? userContextViewModel.getAuthenticatedLiveData() : null;
            updateLiveDataRegistration(3, authenticated);
            // safeUnbox turns a missing model, LiveData or value into false. Example: false gives
            // loginMessageVisibility 0 and the login message shows; true gives 8 and hides it.
            boolean isAuthenticated = ViewDataBinding.safeUnbox(authenticated != null ? (Boolean) authenticated.getValue() : null);
            if (authenticatedDirty != 0) {
                dirtyFlags |= isAuthenticated ? 17592186044416L : 8796093022208L;
            }
            loginMessageVisibility = isAuthenticated ? 8 : 0;
        } else {
            // This default is never applied, because the login message setter checks the same
            // mask.
            loginMessageVisibility = 0;
        }
        // Stays 0 unless the open24Hours block runs. It is applied only under mask 0x6002, and
        // that block always sets it first.
        float visitingHoursTitleMargin = 0.0f;
        int additionalHoursVisibility;
        int aboutVisibility;
        int webLinkVisibility;
        int addressVisibility;
        int moreAboutVisibility;
        List phones;
        int infoSectionVisibility;
        String locationName;
        int scheduleVisibility;
        String specialtyName;
        String moreAboutText;
        String subLocationAddress;
        Hours hours;
        int specialtyInfoVisibility;
        int hoursAvailableVisibility;
        int infoLinkVisibility;
        String additionalHoursTitle;
        PatientVisitingHours patientVisitingHours;
        int timingsVisibility;
        int open24HoursVisibility;
        int visitingHoursVisibility;
        // 0x6ff7 covers every bit except 3 and 12, the two tied to the user context model. When
        // none of them is set, all the values below keep their defaults. Every view setter after
        // this block except the login message checks a mask inside this one, so those defaults are
        // never written.
        if ((dirtyFlags & 0x6ff7L) != 0) {
            // Bits 14, 13 and 0. hasAdditionalHours is registered under id 0; true gives
            // visibility 0 for the additional hours container, while false or null gives 8.
            long additionalHoursDirty = dirtyFlags & 0x6001L;
            if (additionalHoursDirty != 0) {
                LiveData<?> hasAdditionalHours = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getHasAdditionalHours() : null;
                updateLiveDataRegistration(0, hasAdditionalHours);
                boolean safeUnbox = ViewDataBinding.safeUnbox(hasAdditionalHours != null ? (Boolean) hasAdditionalHours.getValue() : null);
                if (additionalHoursDirty != 0) {
                    dirtyFlags |= safeUnbox ? 67108864L : 33554432L;
                }
                additionalHoursVisibility = safeUnbox ? 0 : 8;
            } else {
                additionalHoursVisibility = 0;
            }
            // hasHoursInfo and hasDisplayableInfo are plain calls, not LiveData, so nothing
            // observes them; they are re-read only on a full rebind or a new specialty model. With
            // no model both are false, which hides the timings view and the info section.
            long specialtyViewModelDirty = dirtyFlags & 0x6000L;
            if (specialtyViewModelDirty != 0) {
                boolean hasHours;
                boolean hasInfoSection;
                if (specialtyDetailsViewModel != null) {
                    hasHours = specialtyDetailsViewModel.hasHoursInfo();
                    hasInfoSection = specialtyDetailsViewModel.hasDisplayableInfo();
                } else {
                    hasHours = false;
                    hasInfoSection = false;
                }
                if (specialtyViewModelDirty != 0) {
                    dirtyFlags |= hasHours ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x6000L) != 0) {
                    dirtyFlags |= hasInfoSection ? 4294967296L : 2147483648L;
                }
                timingsVisibility = hasHours ? 0 : 8;
                infoSectionVisibility = hasInfoSection ? 0 : 8;
            } else {
                timingsVisibility = 0;
                infoSectionVisibility = 0;
            }
            long open24HoursDirty = dirtyFlags & 0x6002L;
            // Example: open24Hours true picks the xlarge margin dimension, in pixels, and shows
            // the hours row and title (0). False or null picks the medium margin and hides them
            // (8).
            if (open24HoursDirty != 0) {
                LiveData<?> open24Hours = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getOpen24Hours() : null;
                updateLiveDataRegistration(1, open24Hours);
                boolean safeUnbox = ViewDataBinding.safeUnbox(open24Hours != null ? (Boolean) open24Hours.getValue() : null);
                if (open24HoursDirty != 0) {
                    dirtyFlags |= safeUnbox ? 4259840L : 2129920L;
                }
                visitingHoursTitleMargin = this.tvPatientVisitingHoursTitle.getResources()
                        .getDimension(safeUnbox ? R.dimen.margin_padding_size_xlarge : R.dimen.margin_padding_size_medium);
                open24HoursVisibility = safeUnbox ? 0 : 8;
            } else {
                open24HoursVisibility = 0;
            }
            long specialtyInfoDirty = dirtyFlags & 0x6004L;
            // viewDivider1 shows only when showSpecialtyInfo is true; false or null hides it.
            if (specialtyInfoDirty != 0) {
                LiveData<?> showSpecialtyInfo = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getShowSpecialtyInfo() : null;
                updateLiveDataRegistration(2, showSpecialtyInfo);
                boolean safeUnbox = ViewDataBinding.safeUnbox(showSpecialtyInfo != null ? (Boolean) showSpecialtyInfo.getValue() : null);
                if (specialtyInfoDirty != 0) {
                    dirtyFlags |= safeUnbox ? 16777216L : 8388608L;
                }
                specialtyInfoVisibility = safeUnbox ? 0 : 8;
            } else {
                specialtyInfoVisibility = 0;
            }
            long infoLinkDirty = dirtyFlags & 0x6010L;
            // showInfoLink drives both the booking button and the placeholder view, which are
            // applied together under 0x6010.
            if (infoLinkDirty != 0) {
                LiveData<?> showInfoLink = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getShowInfoLink() : null;
                updateLiveDataRegistration(4, showInfoLink);
                boolean safeUnbox = ViewDataBinding.safeUnbox(showInfoLink != null ? (Boolean) showInfoLink.getValue() : null);
                if (infoLinkDirty != 0) {
                    dirtyFlags |= safeUnbox ? 1073741824L : 536870912L;
                }
                infoLinkVisibility = safeUnbox ? 0 : 8;
            } else {
                infoLinkVisibility = 0;
            }
            long hoursAvailableDirty = dirtyFlags & 0x6020L;
            // anyHoursAvailable controls only the opening hours title; the hours text itself
            // follows open24Hours.
            if (hoursAvailableDirty != 0) {
                LiveData<?> anyHoursAvailable = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getAnyHoursAvailable() : null;
                updateLiveDataRegistration(5, anyHoursAvailable);
                boolean safeUnbox = ViewDataBinding.safeUnbox(anyHoursAvailable != null ? (Boolean) anyHoursAvailable.getValue() : null);
                if (hoursAvailableDirty != 0) {
                    dirtyFlags |= safeUnbox ? 1048576L : 524288L;
                }
                hoursAvailableVisibility = safeUnbox ? 0 : 8;
            } else {
                hoursAvailableVisibility = 0;
            }
            long visitingHoursDirty = dirtyFlags & 0x6040L;
            // When everyDayHoursEmpty is true, the visiting hours text and title get 0 and show;
            // false or null hides both.
            if (visitingHoursDirty != 0) {
                LiveData<?> everyDayHoursEmpty = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getEveryDayHoursEmpty() : null;
                updateLiveDataRegistration(6, everyDayHoursEmpty);
                boolean safeUnbox = ViewDataBinding.safeUnbox(everyDayHoursEmpty != null ? (Boolean) everyDayHoursEmpty.getValue() : null);
                if (visitingHoursDirty != 0) {
                    dirtyFlags |= safeUnbox ? 17179869184L : 8589934592L;
                }
                visitingHoursVisibility = safeUnbox ? 0 : 8;
            } else {
                visitingHoursVisibility = 0;
            }
            // The phones list is passed on as is. It is null when there is no view model, LiveData
            // or value, and bindPhones then receives that null.
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData<?> phonesLiveData = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getPhones() : null;
                updateLiveDataRegistration(7, phonesLiveData);
                if (phonesLiveData != null) {
                    phones = (List) phonesLiveData.getValue();
                } else {
                    phones = null;
                }
            } else {
                phones = null;
            }
            // Only the name is taken from the Location. A null model, LiveData or value yields a
            // null name, which clears the text.
            if ((dirtyFlags & 0x6100L) != 0) {
                LiveData<?> locationLiveData = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getLocation() : null;
                updateLiveDataRegistration(8, locationLiveData);
                Location location = locationLiveData != null ? (Location) locationLiveData.getValue() : null;
                if (location != null) {
                    locationName = location.getLocationName();
                } else {
                    locationName = null;
                }
            } else {
                locationName = null;
            }
            long canScheduleDirty = dirtyFlags & 0x6200L;
            // canSchedule sets only the visibility of viewDivider2.
            if (canScheduleDirty != 0) {
                LiveData<?> canSchedule = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getCanSchedule() : null;
                updateLiveDataRegistration(9, canSchedule);
                boolean safeUnbox = ViewDataBinding.safeUnbox(canSchedule != null ? (Boolean) canSchedule.getValue() : null);
                if (canScheduleDirty != 0) {
                    dirtyFlags |= safeUnbox ? 1099511627776L : 549755813888L;
                }
                scheduleVisibility = safeUnbox ? 0 : 8;
            } else {
                scheduleVisibility = 0;
            }
            long specialtyDirty = dirtyFlags & 0x6400L;
            // One Speciality value feeds every field under mask 0x6400, so any change to it
            // rewrites all of them together. A null value makes every piece null, which hides the
            // about, address and web link sections because TextUtils.isEmpty treats null as empty.
            if (specialtyDirty != 0) {
                LiveData<?> specialtyLiveData = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getSpecialty() : null;
                updateLiveDataRegistration(10, specialtyLiveData);
                Speciality speciality = specialtyLiveData != null ? (Speciality) specialtyLiveData.getValue() : null;
                String description;
                AdditionalWorkingHours additionalWorkingHours;
                String specialtyUrl;
                if (speciality != null) {
                    description = speciality.getDescription();
                    specialtyName = speciality.getName();
                    additionalWorkingHours = speciality.getAdditionalWorkingHours();
                    specialtyUrl = speciality.getSpecialtyUrl();
                    patientVisitingHours = speciality.getPatientVisitingHours();
                    subLocationAddress = speciality.getSubLocationAddress();
                    hours = speciality.getHours();
                } else {
                    hours = null;
                    description = null;
                    specialtyName = null;
                    additionalWorkingHours = null;
                    specialtyUrl = null;
                    patientVisitingHours = null;
                    subLocationAddress = null;
                }
                // Example: a null description gives aboutVisibility 8 and hides clAboutMe, while a
                // non-empty specialty URL gives webLinkVisibility 0 and shows the learn more link.
                boolean isEmpty = TextUtils.isEmpty(description);
                // The label is built from the string resource with the specialty name as its
                // format argument, and it is computed even when the name is null.
                moreAboutText = this.tvMoreAbout.getResources().getString(R.string.more_about, specialtyName);
                boolean isEmpty2 = TextUtils.isEmpty(specialtyUrl);
                boolean isEmpty3 = TextUtils.isEmpty(subLocationAddress);
                if (specialtyDirty != 0) {
                    dirtyFlags |= isEmpty ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    dirtyFlags |= isEmpty2 ? 4398046511104L : 2199023255552L;
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    dirtyFlags |= isEmpty3 ? 268435456L : 134217728L;
                }
                // The title is null when there is no AdditionalWorkingHours, which clears the
                // title text.
                additionalHoursTitle = additionalWorkingHours != null ? additionalWorkingHours.getAdditionWorkingHoursTitle() : null;
                aboutVisibility = isEmpty ? 8 : 0;
                webLinkVisibility = isEmpty2 ? 8 : 0;
                addressVisibility = isEmpty3 ? 8 : 0;
            } else {
                moreAboutText = null;
                additionalHoursTitle = null;
                webLinkVisibility = 0;
                addressVisibility = 0;
                aboutVisibility = 0;
                specialtyName = null;
                patientVisitingHours = null;
                subLocationAddress = null;
                hours = null;
            }
            long moreAboutDirty = dirtyFlags & 0x6800L;
            // Read through getHasDescription and registered under id 11, so its changes arrive at
            // onChangeShowMoreAbout and update only the visibility of tvMoreAbout.
            if (moreAboutDirty != 0) {
                LiveData<?> showMoreAbout = specialtyDetailsViewModel != null ? specialtyDetailsViewModel.getHasDescription() : null;
                updateLiveDataRegistration(11, showMoreAbout);
                boolean safeUnbox = ViewDataBinding.safeUnbox(showMoreAbout != null ? (Boolean) showMoreAbout.getValue() : null);
                if (moreAboutDirty != 0) {
                    dirtyFlags |= safeUnbox ? 68719476736L : 34359738368L;
                }
                moreAboutVisibility = safeUnbox ? 0 : 8;
            } else {
                moreAboutVisibility = 0;
            }
        } else {
            // These are the defaults for a pass with no specialty-related bit set; as noted above,
            // none of them reach a view.
            visitingHoursTitleMargin = 0.0f;
            specialtyName = null;
            infoSectionVisibility = 0;
            patientVisitingHours = null;
            subLocationAddress = null;
            webLinkVisibility = 0;
            addressVisibility = 0;
            additionalHoursVisibility = 0;
            additionalHoursTitle = null;
            moreAboutText = null;
            infoLinkVisibility = 0;
            timingsVisibility = 0;
            hours = null;
            aboutVisibility = 0;
            specialtyInfoVisibility = 0;
            visitingHoursVisibility = 0;
            hoursAvailableVisibility = 0;
            open24HoursVisibility = 0;
            moreAboutVisibility = 0;
            scheduleVisibility = 0;
            phones = null;
            locationName = null;
        }
        // From here on, each setter runs only when a bit it depends on is dirty, so a single
        // LiveData change touches only its own views.
        if ((dirtyFlags & 0x6010L) != 0) {
            this.btnBookSchedule.setVisibility(infoLinkVisibility);
            this.vwPlaceholder2.setVisibility(infoLinkVisibility);
        }
        // hours goes both to the timings view and to tvHours through setLocationHours.
        if ((dirtyFlags & 0x6400L) != 0) {
            this.clAboutMe.setVisibility(aboutVisibility);
            this.clAddress.setVisibility(addressVisibility);
            this.timingsView.setHours(hours);
            TextViewBindingAdapter.setText(this.tvMoreAbout, moreAboutText);
            TextViewBindingAdapter.setText(this.tvAdditionalHoursTitle, additionalHoursTitle);
            TextViewBindingAdapter.setText(this.tvAddress, subLocationAddress);
            LocationDetailsBindingsKt.setLocationHours(this.tvHours, hours);
            TextViewBindingAdapter.setText(this.tvSpecialtyName, specialtyName);
            LocationDetailsBindingsKt.setEveryDayHours(this.tvPatientVisitingHours, patientVisitingHours);
            this.wlLearnMore.setVisibility(webLinkVisibility);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            this.clAdditionalHours.setVisibility(additionalHoursVisibility);
        }
        // These run only on a full rebind or a new specialty model, matching the plain calls that
        // produced the values.
        if ((dirtyFlags & 0x6000L) != 0) {
            this.clInfoSection.setVisibility(infoSectionVisibility);
            this.timingsView.setVisibility(timingsVisibility);
        }
        // bindPhones receives the list, including null, on each phones change, full rebind or new
        // specialty model.
        if ((dirtyFlags & 0x6080L) != 0) {
            SpecialtyDetailsBindings.bindPhones(this.rvPhone, phones);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.tvMoreAbout.setVisibility(moreAboutVisibility);
        }
        if ((dirtyFlags & 0x5008L) != 0) {
            this.tvLoginMessage.setVisibility(loginMessageVisibility);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            this.tvHours.setVisibility(open24HoursVisibility);
            this.tvHoursTitle.setVisibility(open24HoursVisibility);
            // The margin follows open24Hours, so the visiting hours title moves whenever that
            // value changes.
            RecyclerViewBindings.setTopMargin(this.tvPatientVisitingHoursTitle, visitingHoursTitleMargin);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            this.tvOpeningHoursTitle.setVisibility(hoursAvailableVisibility);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            this.tvPatientVisitingHours.setVisibility(visitingHoursVisibility);
            this.tvPatientVisitingHoursTitle.setVisibility(visitingHoursVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.tvLocationName, locationName);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.viewDivider1.setVisibility(specialtyInfoVisibility);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            this.viewDivider2.setVisibility(scheduleVisibility);
        }
        // Guarded by bit 14 alone: the learn more label depends on no variable, so it is written
        // once per full rebind and not on ordinary changes.
        if ((dirtyFlags & 0x4000L) != 0) {
            WebLinkView webLink = this.wlLearnMore;
            webLink.setWebText(webLink.getResources().getString(R.string.learn_more));
        }
    }

    /**
     * True while any bit is set, including bits from setters or LiveData changes whose pass has
     * not run yet.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces the bits with bit 14 alone instead of OR-ing. Every mask in executeBindings
     * contains bit 14, so the next pass recomputes everything and re-registers all twelve LiveData
     * fields.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16384;
        }
        requestRebind();
    }
}
