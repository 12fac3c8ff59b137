/*
 * Keeps the home screen's views in step with a user context, an appointments view model and a
 * navigator view model, and redraws only what changed. Setters and observed-field callbacks record
 * each change as a bit in dirtyFlags under a lock and ask for a rebind. executeBindings() takes
 * and clears those bits in one step, re-reads and re-registers each affected LiveData, and works
 * out visibilities, texts and lists. It then writes those values into the views. The constructor
 * maps the inflated views, clears their binding tags and requests a full redraw, and every pass
 * ends by running the included binding.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.welmevel.mhealthfairview.model.NotificationDetails;
import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.AppRoot;
import com.health.ddmfv.customview.errorbanner.ErrorBannerView;
import com.health.ddmfv.customview.weblink.SpecialtyTextView;
import com.health.ddmfv.enums.BadgeStyle;
import com.health.ddmfv.enums.ErrorBannerType;
import com.health.ddmfv.enums.VisitReferralViewState;
import com.health.ddmfv.model.myhealthinfo.BadgeStatus;
import com.health.portal.ui.home.AppointmentsViewModel;
import com.health.portal.ui.home.HomeBindingAdapters;
import com.health.ddmfv.ui.main.UserContextViewModel;

import org.welmevel.mychart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Binding for the home screen. Each observed value owns one bit of dirtyFlags, and executeBindings() redraws
 * only the views whose mask overlaps the bits that are set.
 */
public class FragmentHomeBinding extends HomeFragmentBinding {

    /**
     * Describes the single include. The view in slot 1 holds it, and its binding is stored in slot
     * 35 of the 79-slot view array.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps view ids to slots in the array that mapBindings() fills, for views located by id. Slots
     * 33 to 78 are filled this way, except 35, which comes from the include.
     */
    public static final SparseIntArray viewIndexById;
    /**
     * Starts with every bit set, so any pass before invalidateAll() redraws everything. Bits 0 to 19 follow
     * the observed fields of the same number. Bits 21, 22 and 23 mark new user context, home view
     * model and navigator. Bit 24 forces a full redraw.
     */
    public long dirtyFlags = -1L;
    /**
     * Read only by hasPendingBindings(). invalidateAll() and executeBindings() zero it together
     * with dirtyFlags. Starting at -1 makes a new binding report pending work.
     */
    public long pendingDirtyFlags = -1L;
    /**
     * Declared in this class, so the constructor assigns it from slot 29 rather than through the
     * superclass constructor. Its visibility follows whether referrals are in the no-data or error
     * state.
     */
    public final ConstraintLayout containerLayout;
    /**
     * Assigned from slot 8. It shows the badge count text and is hidden when the badge status asks
     * for an empty bubble.
     */
    public final MaterialTextView badgeCountText;

    static {
        // 79 is the size of the view array, slots 0 to 78.
        includes = new ViewDataBinding.IncludedLayouts(79);
        includes.setIncludes(1, new String[]{"home_continue_scheduling_layout"}, new int[]{35},
                new int[]{R.layout.home_continue_scheduling_layout});
        // Slot numbers here must match the casts in the three-argument constructor. Moving a slot
        // in one place but not the other puts the wrong view into a field, or throws
        // ClassCastException.
        viewIndexById = new SparseIntArray();
        viewIndexById.put(R.id.shimmer_upcoming_visits, 33);
        viewIndexById.put(R.id.shimmer_active_referrals, 34);
        viewIndexById.put(R.id.top_space, 36);
        viewIndexById.put(R.id.bottom_space, 37);
        viewIndexById.put(R.id.background, 38);
        viewIndexById.put(R.id.img_background, 39);
        viewIndexById.put(R.id.card_selected_user_pic, 40);
        viewIndexById.put(R.id.img_profile, 41);
        viewIndexById.put(R.id.guidelineHorizontal, 42);
        viewIndexById.put(R.id.guidelineVertical, 43);
        viewIndexById.put(R.id.iv_proxy_profile, 44);
        viewIndexById.put(R.id.iv_notification, 45);
        viewIndexById.put(R.id.iv_inbox, 46);
        viewIndexById.put(R.id.guideline, 47);
        viewIndexById.put(R.id.cl_bedside_animation, 48);
        viewIndexById.put(R.id.iv_bedside_icon, 49);
        viewIndexById.put(R.id.iv_bedside_chevron, 50);
        viewIndexById.put(R.id.recyclerViewStatus, 51);
        viewIndexById.put(R.id.container, 52);
        viewIndexById.put(R.id.cl_appointment_container, 53);
        viewIndexById.put(R.id.cl_tab_layout_container, 54);
        viewIndexById.put(R.id.fl_error_referrals, 55);
        viewIndexById.put(R.id.img_info_icon, 56);
        viewIndexById.put(R.id.tv_no_referrals_info, 57);
        viewIndexById.put(R.id.cl_health_history_dashboard, 58);
        viewIndexById.put(R.id.tv_health_history_dashboard, 59);
        viewIndexById.put(R.id.cl_care_section, 60);
        viewIndexById.put(R.id.tv_manage_my_care, 61);
        viewIndexById.put(R.id.cl_explore_care_container, 62);
        viewIndexById.put(R.id.tv_explore_care_options, 63);
        viewIndexById.put(R.id.tv_view_all, 64);
        viewIndexById.put(R.id.rv_explore_care_options, 65);
        viewIndexById.put(R.id.cl_patient_education, 66);
        viewIndexById.put(R.id.tv_resources_title, 67);
        viewIndexById.put(R.id.cv_patient_education, 68);
        viewIndexById.put(R.id.img_right_arrow, 69);
        viewIndexById.put(R.id.patient_education_image, 70);
        viewIndexById.put(R.id.tv_patient_education_title, 71);
        viewIndexById.put(R.id.tv_patient_education_description, 72);
        viewIndexById.put(R.id.cl_assistance_container, 73);
        viewIndexById.put(R.id.view_divider, 74);
        viewIndexById.put(R.id.tv_assistance_title, 75);
        viewIndexById.put(R.id.cl_help_container, 76);
        viewIndexById.put(R.id.img_assistance, 77);
        viewIndexById.put(R.id.tv_help, 78);
    }

    /**
     * Inflation path: mapBindings() walks root and fills a 79-slot array from binding tags, the
     * include table and viewIndexById. It then hands the array to the constructor below.
     */
    public FragmentHomeBinding(DataBindingComponent component, View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 79, includes, viewIndexById));
    }

    public FragmentHomeBinding(DataBindingComponent component, View root, Object[] objects) {
        // 20 is the count of local observed field ids, 0 to 19, that onFieldChange() handles. Each
        // cast picks a view by its slot, so the arguments must follow the superclass constructor's
        // parameter order.
        super(component, root, 20, (View) objects[38], (View) objects[37], (MaterialCardView) objects[9], (RelativeLayout) objects[40], (ConstraintLayout) objects[53], (ConstraintLayout) objects[73], (MotionLayout) objects[48], (ConstraintLayout) objects[12], (ConstraintLayout) objects[60], (ConstraintLayout) objects[1], (ConstraintLayout) objects[18], (ConstraintLayout) objects[62], (ConstraintLayout) objects[58], (ConstraintLayout) objects[76], (ConstraintLayout) objects[66], (ConstraintLayout) objects[3], (ConstraintLayout) objects[24], (ConstraintLayout) objects[0], (FrameLayout) objects[54], (ConstraintLayout) objects[17], (ConstraintLayout) objects[52], (MaterialCardView) objects[68], (ErrorBannerView) objects[28], (ErrorBannerView) objects[21], (ErrorBannerView) objects[27], (ErrorBannerView) objects[20], (FrameLayout) objects[55], (View) objects[47], (Guideline) objects[42], (Guideline) objects[43], (AppCompatImageView) objects[77], (ImageFilterView) objects[39], (AppCompatImageView) objects[56], (AppCompatImageView) objects[41], (AppCompatImageView) objects[69], (ImageView) objects[50], (ImageView) objects[49], (AppCompatImageView) objects[46], (AppCompatImageView) objects[45], (AppCompatImageView) objects[44], (ActionButtonsBinding) objects[35], (LottieAnimationView) objects[11], (MaterialCardView) objects[7], (AppCompatImageView) objects[70], (NestedScrollView) objects[51], (RecyclerView) objects[25], (RecyclerView) objects[65], (RecyclerView) objects[30], (RecyclerView) objects[32], (RecyclerView) objects[31], (RecyclerView) objects[19], (View) objects[34], (ShimmerFrameLayout) objects[10], (View) objects[33], (SwipeRefreshLayout) objects[14], (TabLayout) objects[15], (TabLayout) objects[16], (View) objects[36], (MaterialTextView) objects[75], (MaterialTextView) objects[13], (MaterialTextView) objects[63], (MaterialTextView) objects[59], (MaterialTextView) objects[78], (MaterialTextView) objects[61], (MaterialTextView) objects[57], (MaterialTextView) objects[72], (MaterialTextView) objects[71], (MaterialTextView) objects[6], (MaterialTextView) objects[4], (MaterialTextView) objects[67], (MaterialTextView) objects[5], (MaterialTextView) objects[2], (MaterialTextView) objects[64], (SpecialtyTextView) objects[26], (SpecialtyTextView) objects[22], (MaterialTextView) objects[23], (View) objects[74]);
        // Clears the tag that mapBindings() used to find each bound view, leaving the tag free for
        // other code to set.
        this.summaryCard.setTag(null);
        this.clBedsideBanner.setTag(null);
        this.footerLayout.setTag(null);
        this.cardLayout.setTag(null);
        this.sectionLayout.setTag(null);
        this.visitLayout.setTag(null);
        this.chipLayout.setTag(null);
        this.searchLayout.setTag(null);
        this.errorBanner.setTag(null);
        this.warningBanner.setTag(null);
        this.infoBanner.setTag(null);
        this.offlineBanner.setTag(null);
        // Registers the included binding, so its pending changes count in hasPendingBindings() and it is run at the
        // end of executeBindings().
        setContainedBinding(this.headerBinding);
        this.animationView.setTag(null);
        this.doctorCard.setTag(null);
        // These two views are declared in this class, so they are assigned here rather than passed
        // to the superclass.
        this.containerLayout = (ConstraintLayout) objects[29];
        this.containerLayout.setTag(null);
        this.badgeCountText = (MaterialTextView) objects[8];
        this.badgeCountText.setTag(null);
        this.listView.setTag(null);
        this.carouselView.setTag(null);
        this.tabListView.setTag(null);
        this.menuListView.setTag(null);
        this.filterListView.setTag(null);
        this.shimmerLayout.setTag(null);
        this.swipeRefresh.setTag(null);
        this.primaryTabs.setTag(null);
        this.secondaryTabs.setTag(null);
        this.subtitleText.setTag(null);
        this.detailText.setTag(null);
        this.messageText.setTag(null);
        this.buttonText.setTag(null);
        this.captionText.setTag(null);
        this.specialtyPrimary.setTag(null);
        this.specialtySecondary.setTag(null);
        this.linkText.setTag(null);
        // Ties the root view to this binding, so the binding can later be looked up from the view.
        setRootTag(root);
        // Replaces the all-ones start value with bit 24 alone and schedules the first pass, which
        // then runs every block.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that guards every write to them in the setters and
        // field handlers.
        synchronized (this) {
            if (this.dirtyFlags != 0L || this.pendingDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock. The included binding keeps its own flags, and pending work
        // there also counts as pending here.
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Requests a full redraw. It replaces the flags with bit 24 alone, rather than OR-ing, and
     * clears the pending flags. Every mask in executeBindings() includes bit 24, so every block runs on the next
     * pass. The request is passed on to the included binding as well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16777216L;
            this.pendingDirtyFlags = 0L;
        }
        this.headerBinding.invalidateAll();
        // Schedules a later pass rather than running executeBindings() here.
        requestRebind();
    }

    /**
     * Routes an observed-field change to its handler. The local field id must match the id given
     * to updateLiveDataRegistration in executeBindings(), and the handler's bit must be 1 shifted left by that
     * id (field 13 gives 8192). Unknown ids return false and mark nothing.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object value, int index) {
        // Cases must stay in step with the casts. Only id 5 carries a MutableLiveData and only id
        // 11 carries the included binding, and a value of another type there throws
        // ClassCastException.
        switch (localFieldId) {
            case 0:
                return onFlag0Changed((LiveData) value, index);
            case 1:
                return onFlag1Changed((LiveData) value, index);
            case 2:
                return onFlag2Changed((LiveData) value, index);
            case 3:
                return onFlag3Changed((LiveData) value, index);
            case 4:
                return onFlag4Changed((LiveData) value, index);
            case 5:
                return onFlag5Changed((MutableLiveData) value, index);
            case 6:
                return onFlag6Changed((LiveData) value, index);
            case 7:
                return onFlag7Changed((LiveData) value, index);
            case 8:
                return onFlag8Changed((LiveData) value, index);
            case 9:
                return onFlag9Changed((LiveData) value, index);
            case 10:
                return onFlag10Changed((LiveData) value, index);
            case 11:
                return onEmbeddedFlagChanged((ActionButtonsBinding) value, index);
            case 12:
                return onFlag12Changed((LiveData) value, index);
            case 13:
                return onFlag13Changed((LiveData) value, index);
            case 14:
                return onFlag14Changed((LiveData) value, index);
            case 15:
                return onFlag15Changed((LiveData) value, index);
            case 16:
                return onFlag16Changed((LiveData) value, index);
            case 17:
                return onFlag17Changed((LiveData) value, index);
            case 18:
                return onFlag18Changed((LiveData) value, index);
            case 19:
                return onFlag19Changed((LiveData) value, index);
            default:
                return false;
        }
    }

    /**
     * Marks bit 11, since 1 << 11 is 2048. Any index other than 0 returns false without marking. A
     * true result makes the framework schedule a rebind.
     */
    public final boolean onEmbeddedFlagChanged(ActionButtonsBinding value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2048L;
        }
        return true;
    }

    /**
     * 524288 is 1 << 19. The badge-status block in executeBindings() runs when this bit, bit 22 or
     * bit 24 is set, which is the mask 21495808.
     */
    public final boolean onFlag19Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 524288L;
        }
        return true;
    }

    public final boolean onFlag18Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 262144L;
        }
        return true;
    }

    public final boolean onFlag17Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 131072L;
        }
        return true;
    }

    /**
     * 65536 is 1 << 16, the bit for the notification details that feed carouselView.
     */
    public final boolean onFlag16Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 65536L;
        }
        return true;
    }

    public final boolean onFlag15Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32768L;
        }
        return true;
    }

    public final boolean onFlag14Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16384L;
        }
        return true;
    }

    public final boolean onFlag13Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8192L;
        }
        return true;
    }

    /**
     * Bit 12 (4096) belongs to the appointments view state. Bit 11 is taken by the included
     * binding, so the LiveData bits skip from 10 to 12.
     */
    public final boolean onFlag12Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }
        return true;
    }

    public final boolean onFlag10Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1024L;
        }
        return true;
    }

    public final boolean onFlag9Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 512L;
        }
        return true;
    }

    public final boolean onFlag8Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 256L;
        }
        return true;
    }

    public final boolean onFlag7Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128L;
        }
        return true;
    }

    /**
     * Bit 6 (64) is the only observed field taken from the navigator view model. It is tested
     * together with bit 23 rather than bit 22.
     */
    public final boolean onFlag6Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64L;
        }
        return true;
    }

    /**
     * The only handler typed for MutableLiveData, matching the secondary-content value registered
     * under id 5.
     */
    public final boolean onFlag5Changed(MutableLiveData<?> value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32L;
        }
        return true;
    }

    /**
     * Same contract as the other handlers. Bit 4 (16) covers the referrals list and the referrals
     * map read beside it.
     */
    private boolean onFlag4Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        return true;
    }

    public final boolean onFlag3Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean onFlag2Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onFlag1Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    /**
     * Bit 0 (1) drives only the subtitle state.
     */
    public final boolean onFlag0Changed(LiveData value, int index) {
        if (index != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        // The included binding gets the same owner, so its LiveData values are observed against
        // the same lifecycle as this binding's.
        super.setLifecycleOwner(owner);
        this.headerBinding.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int index, Object value) {
        // 11, 3, 74 and 72 are the generated ids of this layout's four variables. Any other id
        // returns false, so the caller can tell the variable is not declared here. A value of the
        // wrong type for its id throws ClassCastException.
        if (11 == index) {
            setClickHandler((AppRoot) value);
        } else if (3 == index) {
            setUserContext((UserContext) value);
        } else if (74 == index) {
            setHomeViewModel((AppointmentsViewModel) value);
        } else {
            if (72 != index) {
                return false;
            }
            setMainNavigator((UserContextViewModel) value);
        }
        return true;
    }

    /**
     * Only stores the value. It sets no dirty bit, and executeBindings() never reads this field.
     */
    public void setClickHandler(AppRoot componentContainer) {
        this.appContainer = componentContainer;
    }

    @Override
    public void setUserContext(UserContext userContext) {
        // The field is written before the bit is set, so a pass that sees bit 21 reads the new
        // value. Bit 21 (2097152) drives only the greeting and initial block.
        // notifyPropertyChanged(3) tells listeners on this binding that variable 3 changed.
        this.userContext = userContext;
        synchronized (this) {
            this.dirtyFlags |= 2097152L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    public void setHomeViewModel(AppointmentsViewModel homeViewModel) {
        // Bit 22 (4194304) is in the mask of every view model block, so a new view model re-reads
        // and re-registers all of its LiveData. Each registration replaces the old one by id. A
        // null view model drops them all and leaves every value at its default.
        this.homeViewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4194304L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setMainNavigator(UserContextViewModel mainNavigator) {
        // Bit 23 (8388608) appears only in mask 25165888, so a new navigator affects only
        // detailText.
        this.mainNavigator = mainNavigator;
        synchronized (this) {
            this.dirtyFlags |= 8388608L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and zeroing the flags in one locked step means a change that lands during the
        // pass sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
            pendingDirtyFlags = 0L;
        }
        // The variables are copied to locals once, so every block in this pass sees the same
        // objects even if a setter runs meanwhile.
        UserContext userContext = this.userContext;
        AppointmentsViewModel homeViewModel = this.homeViewModel;
        UserContextViewModel mainNavigator = this.mainNavigator;

        int initialVisibility = 0;
        String nickName = null;
        String firstLetter = null;
        // Mask 18874368 is bit 24 plus bit 21: a full redraw or a new user context.
        if ((dirtyFlags & 18874368L) != 0L) {
            String imageUrl = null;
            if (userContext != null) {
                nickName = userContext.getNickName();
                imageUrl = userContext.getImageUrl();
            }
            // Example: the nickname ann gives ANN and the initial A. A null or empty nickname, or
            // a null user context, leaves the initial null.
            String upperNickName = nickName != null ? nickName.toUpperCase() : null;
            firstLetter = upperNickName != null && !upperNickName.isEmpty() ? upperNickName.substring(0, 1) : null;
            // the initial is only shown while there is no profile image
            initialVisibility = imageUrl != null ? View.INVISIBLE : View.VISIBLE;
        }

        // The locals default to false, 0 (View.VISIBLE) or null. Each view-writing block below
        // uses the same mask as the block that computes its values, so a default reaches a view
        // only when its block ran.
        boolean subtitleState = false;
        int animationVisibility = 0;
        List tabListItems = null;
        HashMap referralsMap = null;
        List referrals = null;
        boolean referralsNoData = false;
        boolean referralsError = false;
        int referralsNoDataVisibility = 0;
        int referralsErrorVisibility = 0;
        int referralsListVisibility = 0;
        int referralsLoadingVisibility = 0;
        int primaryVisibility = 0;
        int secondaryVisibility = 0;
        int headerVisibility = 0;
        int visitVisibility = 0;
        int searchVisibility = 0;
        ArrayList carouselItems = null;
        int summaryVisibility = 0;
        int appointmentsLoadingVisibility = 0;
        int appointmentsListVisibility = 0;
        int appointmentsNoDataVisibility = 0;
        int appointmentsErrorVisibility = 0;
        List appointments = null;
        List menuListItems = null;
        int footerVisibility = 0;
        NotificationDetails notificationDetails = null;
        Integer indicatorCount = null;
        int swipeRefreshVisibility = 0;
        int shimmerVisibility = 0;
        BadgeStyle badgeStyle = null;
        String displayBadgeCount = null;
        int badgeVisibility = 0;
        int badgeCountVisibility = 0;

        // Mask 22017983 is bits 24 and 22 plus bits 0 to 19 except 6 and 11. It opens whenever any
        // value read from the home view model may have changed. Each inner block narrows this to
        // its own field bit plus bits 22 and 24.
        if ((dirtyFlags & 22017983L) != 0L) {

            // Example: mask 20971521 is 16777216 (bit 24) plus 4194304 (bit 22) plus 1 (bit 0).
            if ((dirtyFlags & 20971521L) != 0L) {
                LiveData subtitleLive = homeViewModel != null ? homeViewModel.getSubtitleState() : null;
                // Registering under id 0 ties later changes of this LiveData to onFlag0Changed().
                // Passing null drops the earlier registration for that id, and a different
                // LiveData replaces it.
                updateLiveDataRegistration(0, subtitleLive);
                // safeUnbox turns a missing LiveData or a null value into false.
                subtitleState = ViewDataBinding.safeUnbox(subtitleLive != null ? (Boolean) subtitleLive.getValue() : null);
            }

            if ((dirtyFlags & 20971522L) != 0L) {
                LiveData animationLive = homeViewModel != null ? homeViewModel.getShowAnimation() : null;
                updateLiveDataRegistration(1, animationLive);
                boolean showAnimation = ViewDataBinding.safeUnbox(animationLive != null ? (Boolean) animationLive.getValue() : null);
                if ((dirtyFlags & 20971522L) != 0L) {
                    dirtyFlags |= showAnimation ? 67108864L : 33554432L;
                }
                // true gives VISIBLE. false or null gives GONE, so the animation gives up its
                // space.
                animationVisibility = showAnimation ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 20971524L) != 0L) {
                LiveData tabListLive = homeViewModel != null ? homeViewModel.getTabListItems() : null;
                updateLiveDataRegistration(2, tabListLive);
                // With no LiveData the list stays null and is still handed to the tab adapter
                // below.
                if (tabListLive != null) {
                    tabListItems = (List) tabListLive.getValue();
                }
            }

            if ((dirtyFlags & 20971536L) != 0L) {
                LiveData referralsLive = null;
                if (homeViewModel != null) {
                    // The map comes from a plain getter and is not observed. It is re-read only
                    // when mask 20971536 matches, so a change to the map alone redraws nothing.
                    referralsMap = homeViewModel.getReferralsMap();
                    referralsLive = homeViewModel.getReferrals();
                }
                // Id 4 is registered here although this block comes before id 3. The ids, not the
                // order of the blocks, link each LiveData to its handler.
                updateLiveDataRegistration(4, referralsLive);
                if (referralsLive != null) {
                    referrals = (List) referralsLive.getValue();
                }
            }

            if ((dirtyFlags & 20971528L) != 0L) {
                LiveData referralStateLive = homeViewModel != null ? homeViewModel.getReferralsViewState() : null;
                updateLiveDataRegistration(3, referralStateLive);
                VisitReferralViewState referralState = referralStateLive != null ? (VisitReferralViewState) referralStateLive.getValue() : null;
                // At most one of the four flags is true. A null state, from a missing LiveData or
                // a null value, makes all four false, so every referrals view below is GONE.
                referralsNoData = referralState == VisitReferralViewState.SHOW_NODATA;
                referralsError = referralState == VisitReferralViewState.SHOW_ERROR;
                boolean isListVisible = referralState == VisitReferralViewState.SHOW_LIST;
                boolean isLoading = referralState == VisitReferralViewState.LOADING;

                if ((dirtyFlags & 20971528L) != 0L) {
                    dirtyFlags |= referralsNoData ? 1196268651020288L : 598134325510144L;
                }
                if ((dirtyFlags & 20971528L) != 0L) {
                    dirtyFlags |= referralsError ? 1099511627776L : 549755813888L;
                }
                if ((dirtyFlags & 20971528L) != 0L) {
                    dirtyFlags |= isListVisible ? 68719476736L : 34359738368L;
                }
                if ((dirtyFlags & 20971528L) != 0L) {
                    dirtyFlags |= isLoading ? 4611686018427387904L : 2305843009213693952L;
                }
                // Example: SHOW_ERROR makes errorBanner VISIBLE and hides infoBanner, listView,
                // bottomSpacer and specialtyPrimary. containerLayout becomes VISIBLE through the
                // banner block further down.
                referralsNoDataVisibility = referralsNoData ? View.VISIBLE : View.GONE;
                referralsErrorVisibility = referralsError ? View.VISIBLE : View.GONE;
                referralsListVisibility = isListVisible ? View.VISIBLE : View.GONE;
                referralsLoadingVisibility = isLoading ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 20971552L) != 0L) {
                MutableLiveData secondaryContentLive = homeViewModel != null ? homeViewModel.getShowSecondaryContent() : null;
                updateLiveDataRegistration(5, secondaryContentLive);
                // safeUnbox maps null to false, which shows the primary views.
                boolean showSecondary = ViewDataBinding.safeUnbox(secondaryContentLive != null ? (Boolean) secondaryContentLive.getValue() : null);
                if ((dirtyFlags & 20971552L) != 0L) {
                    dirtyFlags |= showSecondary ? 17592454479872L : 8796227239936L;
                }
                // The two values are always opposite. true shows secondaryTabs and linkText and
                // hides primaryTabs and specialtySecondary; false or null does the reverse.
                primaryVisibility = showSecondary ? View.GONE : View.VISIBLE;
                secondaryVisibility = showSecondary ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 20971648L) != 0L) {
                LiveData headerLive = homeViewModel != null ? homeViewModel.getShowHeader() : null;
                updateLiveDataRegistration(7, headerLive);
                boolean showHeader = ViewDataBinding.safeUnbox(headerLive != null ? (Boolean) headerLive.getValue() : null);
                if ((dirtyFlags & 20971648L) != 0L) {
                    dirtyFlags |= showHeader ? 4398046511104L : 2199023255552L;
                }
                // Controls only clBedsideBanner.
                headerVisibility = showHeader ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 20971776L) != 0L) {
                LiveData selectedTabLive = homeViewModel != null ? homeViewModel.getSelectedTab() : null;
                updateLiveDataRegistration(8, selectedTabLive);
                // A null tab unboxes to 0, which selects the search view.
                int selectedTab = ViewDataBinding.safeUnbox(selectedTabLive != null ? (Integer) selectedTabLive.getValue() : null);
                // Tab 1 shows visitLayout and tab 0 shows searchLayout. Any other number, such as
                // 2, hides both.
                boolean isVisitsView = selectedTab == 1;
                boolean isSearchView = selectedTab == 0;
                if ((dirtyFlags & 20971776L) != 0L) {
                    dirtyFlags |= isVisitsView ? 4294967296L : 2147483648L;
                }
                if ((dirtyFlags & 20971776L) != 0L) {
                    dirtyFlags |= isSearchView ? 17179869184L : 8589934592L;
                }
                visitVisibility = isVisitsView ? View.VISIBLE : View.GONE;
                searchVisibility = isSearchView ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 20972032L) != 0L) {
                LiveData carouselListLive = homeViewModel != null ? homeViewModel.getCarouselItems() : null;
                updateLiveDataRegistration(9, carouselListLive);
                if (carouselListLive != null) {
                    // The value is cast to ArrayList, so a LiveData holding another List type
                    // throws ClassCastException here.
                    carouselItems = (ArrayList) carouselListLive.getValue();
                }
            }

            if ((dirtyFlags & 20972544L) != 0L) {
                LiveData summaryBadgeLive = homeViewModel != null ? homeViewModel.getSummaryBadgeStatus() : null;
                updateLiveDataRegistration(10, summaryBadgeLive);
                BadgeStatus badgeStatus = summaryBadgeLive != null ? (BadgeStatus) summaryBadgeLive.getValue() : null;
                // A null status counts as not visible.
                boolean badgeVisible = badgeStatus != null && badgeStatus.isVisible();
                if ((dirtyFlags & 20972544L) != 0L) {
                    dirtyFlags |= badgeVisible ? 288230376151711744L : 144115188075855872L;
                }
                // INVISIBLE rather than GONE, so summaryCard keeps its space while hidden.
                summaryVisibility = badgeVisible ? View.VISIBLE : View.INVISIBLE;
            }

            if ((dirtyFlags & 20975616L) != 0L) {
                LiveData appointmentsStateLive = homeViewModel != null ? homeViewModel.getAppointmentsViewState() : null;
                updateLiveDataRegistration(12, appointmentsStateLive);
                // Same four-state scheme as the referrals, and a null state hides all four
                // appointment views. Example: LOADING shows refreshDivider and hides
                // warningBanner, offlineBanner and filterListView.
                VisitReferralViewState appointmentsState = appointmentsStateLive != null ? (VisitReferralViewState) appointmentsStateLive.getValue() : null;
                boolean isAppointmentsLoading = appointmentsState == VisitReferralViewState.LOADING;
                boolean isAppointmentsListVisible = appointmentsState == VisitReferralViewState.SHOW_LIST;
                boolean isAppointmentsNoData = appointmentsState == VisitReferralViewState.SHOW_NODATA;
                boolean isAppointmentsError = appointmentsState == VisitReferralViewState.SHOW_ERROR;
                if ((dirtyFlags & 20975616L) != 0L) {
                    dirtyFlags |= isAppointmentsLoading ? 281474976710656L : 140737488355328L;
                }
                if ((dirtyFlags & 20975616L) != 0L) {
                    dirtyFlags |= isAppointmentsNoData ? 4503599627370496L : 2251799813685248L;
                }
                if ((dirtyFlags & 20975616L) != 0L) {
                    dirtyFlags |= isAppointmentsError ? 1073741824L : 536870912L;
                }
                appointmentsLoadingVisibility = isAppointmentsLoading ? View.VISIBLE : View.GONE;
                appointmentsListVisibility = isAppointmentsListVisible ? View.VISIBLE : View.GONE;
                appointmentsNoDataVisibility = isAppointmentsNoData ? View.VISIBLE : View.GONE;
                appointmentsErrorVisibility = isAppointmentsError ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 20979712L) != 0L) {
                LiveData appointmentsLive = homeViewModel != null ? homeViewModel.getAppointments() : null;
                updateLiveDataRegistration(13, appointmentsLive);
                if (appointmentsLive != null) {
                    // The list may be null, and bindAppointments() receives it as it is.
                    appointments = (List) appointmentsLive.getValue();
                }
            }

            if ((dirtyFlags & 20987904L) != 0L) {
                LiveData menuListLive = homeViewModel != null ? homeViewModel.getMenuListItems() : null;
                updateLiveDataRegistration(14, menuListLive);
                if (menuListLive != null) {
                    menuListItems = (List) menuListLive.getValue();
                }
            }

            if ((dirtyFlags & 21004288L) != 0L) {
                LiveData footerLive = homeViewModel != null ? homeViewModel.getShowFooter() : null;
                updateLiveDataRegistration(15, footerLive);
                // Null or false hides footerLayout with GONE.
                boolean showFooter = ViewDataBinding.safeUnbox(footerLive != null ? (Boolean) footerLive.getValue() : null);
                footerVisibility = showFooter ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 21037056L) != 0L) {
                LiveData notificationDetailsLive = homeViewModel != null ? homeViewModel.getNotificationDetails() : null;
                updateLiveDataRegistration(16, notificationDetailsLive);
                if (notificationDetailsLive != null) {
                    notificationDetails = (NotificationDetails) notificationDetailsLive.getValue();
                }
            }

            if ((dirtyFlags & 21102592L) != 0L) {
                LiveData indicatorCountLive = homeViewModel != null ? homeViewModel.getIndicatorCount() : null;
                updateLiveDataRegistration(17, indicatorCountLive);
                if (indicatorCountLive != null) {
                    // Kept as a nullable Integer rather than unboxed, so the two adapters below
                    // receive null when there is no count.
                    indicatorCount = (Integer) indicatorCountLive.getValue();
                }
            }

            if ((dirtyFlags & 21233664L) != 0L) {
                LiveData shimmerLive = homeViewModel != null ? homeViewModel.getShowShimmer() : null;
                updateLiveDataRegistration(18, shimmerLive);
                boolean showShimmer = ViewDataBinding.safeUnbox(shimmerLive != null ? (Boolean) shimmerLive.getValue() : null);
                if ((dirtyFlags & 21233664L) != 0L) {
                    dirtyFlags |= showShimmer ? 90071992547409920L : 45035996273704960L;
                }
                // The two values are always opposite: while the shimmer shows, swipeRefresh is
                // GONE, and the other way round.
                swipeRefreshVisibility = showShimmer ? View.GONE : View.VISIBLE;
                shimmerVisibility = showShimmer ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 21495808L) != 0L) {
                LiveData badgeStatusLive = homeViewModel != null ? homeViewModel.getBadgeStatus() : null;
                updateLiveDataRegistration(19, badgeStatusLive);
                BadgeStatus badgeStatusData = badgeStatusLive != null ? (BadgeStatus) badgeStatusLive.getValue() : null;
                // With a null status these stay false and the style and count stay null.
                // doctorCard becomes INVISIBLE, while badgeCountText stays VISIBLE with null text.
                boolean isBadgeVisible = false;
                boolean isEmpty = false;
                if (badgeStatusData != null) {
                    isBadgeVisible = badgeStatusData.isVisible();
                    displayBadgeCount = badgeStatusData.getDisplayBadgeCount();
                    isEmpty = badgeStatusData.getEmptyBubble();
                    badgeStyle = badgeStatusData.getBadgeStyle();
                }
                if ((dirtyFlags & 21495808L) != 0L) {
                    dirtyFlags |= isBadgeVisible ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 21495808L) != 0L) {
                    dirtyFlags |= isEmpty ? 274877906944L : 137438953472L;
                }
                // Example: visible true with an empty bubble shows doctorCard but makes
                // badgeCountText INVISIBLE. Visible false hides the card with INVISIBLE, not GONE.
                badgeVisibility = isBadgeVisible ? View.VISIBLE : View.INVISIBLE;
                badgeCountVisibility = isEmpty ? View.INVISIBLE : View.VISIBLE;
            }
        }

        int detailVisibility = 0;
        // Mask 25165888 is bit 24, bit 23 and bit 6. This block sits outside the home view model
        // block because it depends only on the navigator and its own LiveData, registered as id 6.
        if ((dirtyFlags & 25165888L) != 0L) {
            LiveData detailLive = mainNavigator != null ? mainNavigator.getShowDetail() : null;
            updateLiveDataRegistration(6, detailLive);
            boolean showDetail = ViewDataBinding.safeUnbox(detailLive != null ? (Boolean) detailLive.getValue() : null);
            detailVisibility = showDetail ? View.VISIBLE : View.GONE;
        }

        int referralsBannerVisibility = 0;
        // Must follow the referrals state block and keep its mask, 20971528. It reads
        // referralsNoData and referralsError, which stay false if that block did not run in this
        // pass.
        if ((dirtyFlags & 20971528L) != 0L) {
            boolean isEmptyOrError = referralsNoData || referralsError;
            if ((dirtyFlags & 20971528L) != 0L && !isEmptyOrError) {
                dirtyFlags |= 0x8000000000000000L;
            }
            // Example: SHOW_NODATA or SHOW_ERROR make containerLayout VISIBLE. LOADING, SHOW_LIST
            // or a null state make it GONE.
            referralsBannerVisibility = isEmptyOrError ? View.VISIBLE : View.GONE;
        }

        // From here on the views are written, each block gated by the mask of the block above that
        // computed its values.
        if ((dirtyFlags & 20972544L) != 0L) {
            this.summaryCard.setVisibility(summaryVisibility);
        }
        if ((dirtyFlags & 20971648L) != 0L) {
            this.clBedsideBanner.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 21004288L) != 0L) {
            this.footerLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 21102592L) != 0L) {
            // Both adapters receive the same count, null included.
            HomeBindingAdapters.applyPadding(this.sectionLayout, indicatorCount);
            HomeBindingAdapters.bindCountVisibility(this.messageText, indicatorCount);
        }
        if ((dirtyFlags & 20971776L) != 0L) {
            this.visitLayout.setVisibility(visitVisibility);
            this.searchLayout.setVisibility(searchVisibility);
        }
        if ((dirtyFlags & 20971528L) != 0L) {
            this.errorBanner.setVisibility(referralsErrorVisibility);
            this.infoBanner.setVisibility(referralsNoDataVisibility);
            // containerLayout follows the combined no-data-or-error value. listView and
            // specialtyPrimary share the list value, and bottomSpacer shows while loading.
            this.containerLayout.setVisibility(referralsBannerVisibility);
            this.listView.setVisibility(referralsListVisibility);
            this.bottomSpacer.setVisibility(referralsLoadingVisibility);
            this.specialtyPrimary.setVisibility(referralsListVisibility);
        }
        // Mask 16777216 is bit 24 alone, so these fixed card types and strings are set only on a
        // full redraw, as after invalidateAll() or on the first pass.
        if ((dirtyFlags & 16777216L) != 0L) {
            // Both error-type banners use VISIT_FAIL and the same error strings. Referrals state
            // drives errorBanner's visibility and appointments state drives warningBanner's.
            ErrorBannerType visitFailType = ErrorBannerType.VISIT_FAIL;
            this.errorBanner.setCardType(visitFailType);
            this.errorBanner.setDescriptionText(this.errorBanner.getResources().getString(R.string.ms_api_fetch_error_description));
            this.errorBanner.setHeaderText(this.errorBanner.getResources().getString(R.string.generic_error));
            this.warningBanner.setCardType(visitFailType);
            this.warningBanner.setDescriptionText(this.warningBanner.getResources().getString(R.string.ms_api_fetch_error_description));
            this.warningBanner.setHeaderText(this.warningBanner.getResources().getString(R.string.generic_error));
            // NO_VISIT cards: infoBanner gets the referral texts and offlineBanner gets the
            // appointment texts.
            ErrorBannerType noVisitType = ErrorBannerType.NO_VISIT;
            this.infoBanner.setCardType(noVisitType);
            this.infoBanner.setDescriptionText(this.infoBanner.getResources().getString(R.string.no_active_referrals_desc));
            this.infoBanner.setHeaderText(this.infoBanner.getResources().getString(R.string.no_active_referrals_title));
            this.offlineBanner.setCardType(noVisitType);
            this.offlineBanner.setDescriptionText(this.offlineBanner.getResources().getString(R.string.no_upcoming_appointments_description));
            this.offlineBanner.setHeaderText(this.offlineBanner.getResources().getString(R.string.no_upcoming_appointments_title));
            this.specialtyPrimary.setUrlText(this.specialtyPrimary.getResources().getString(R.string.view_all_orders_and_referrals));
            this.specialtySecondary.setUrlText(this.specialtySecondary.getResources().getString(R.string.view_all_appointments_text));
        }

        if ((dirtyFlags & 20975616L) != 0L) {
            // Appointment state: warningBanner shows on error, offlineBanner on no data,
            // filterListView on list and refreshDivider while loading.
            this.warningBanner.setVisibility(appointmentsErrorVisibility);
            this.offlineBanner.setVisibility(appointmentsNoDataVisibility);
            this.filterListView.setVisibility(appointmentsListVisibility);
            this.refreshDivider.setVisibility(appointmentsLoadingVisibility);
        }
        if ((dirtyFlags & 20971522L) != 0L) {
            this.animationView.setVisibility(animationVisibility);
        }
        if ((dirtyFlags & 21495808L) != 0L) {
            // The style is applied on every badge pass, even while the card is INVISIBLE, and a
            // null style is passed on as is.
            this.doctorCard.setVisibility(badgeVisibility);
            HomeBindingAdapters.applyBadgeStyle(this.doctorCard, badgeStyle);
            TextViewBindingAdapter.setText(this.badgeCountText, displayBadgeCount);
            this.badgeCountText.setVisibility(badgeCountVisibility);
        }
        if ((dirtyFlags & 20971536L) != 0L) {
            // The list and the map read beside it are handed over together, and either may be
            // null.
            HomeBindingAdapters.bindActiveReferrals(this.listView, referrals, referralsMap);
        }
        if ((dirtyFlags & 20972032L) != 0L) {
            // carouselView is fed by two blocks with different bits, items through bit 9 and
            // notification details through bit 16, so either can run without the other.
            HomeBindingAdapters.bindHealthHistory(this.carouselView, carouselItems);
        }
        if ((dirtyFlags & 21037056L) != 0L) {
            HomeBindingAdapters.bindHealthHistoryNotification(this.carouselView, notificationDetails);
        }
        if ((dirtyFlags & 20971524L) != 0L) {
            // The tab list may be null when the view model or its LiveData is missing.
            HomeBindingAdapters.bindManageMyCareTabs(this.tabListView, tabListItems);
        }
        if ((dirtyFlags & 20987904L) != 0L) {
            HomeBindingAdapters.bindManageMyCareMenu(this.menuListView, menuListItems);
        }
        if ((dirtyFlags & 20979712L) != 0L) {
            HomeBindingAdapters.bindAppointments(this.filterListView, appointments);
        }
        if ((dirtyFlags & 21233664L) != 0L) {
            this.shimmerLayout.setVisibility(shimmerVisibility);
            this.swipeRefresh.setVisibility(swipeRefreshVisibility);
        }
        if ((dirtyFlags & 20971552L) != 0L) {
            this.primaryTabs.setVisibility(primaryVisibility);
            this.secondaryTabs.setVisibility(secondaryVisibility);
            this.specialtySecondary.setVisibility(primaryVisibility);
            this.linkText.setVisibility(secondaryVisibility);
        }
        if ((dirtyFlags & 20971521L) != 0L) {
            // subtitleState is false when the LiveData or its value is missing.
            HomeBindingAdapters.bindSubtitleState(this.subtitleText, subtitleState);
        }
        if ((dirtyFlags & 25165888L) != 0L) {
            // Only visibility is bound here. It is GONE when the navigator, its LiveData or the
            // value is missing.
            this.detailText.setVisibility(detailVisibility);
        }
        if ((dirtyFlags & 18874368L) != 0L) {
            // The greeting adapter receives the raw nickname, not the upper-cased one used for the
            // initial.
            HomeBindingAdapters.bindAccountGreeting(this.buttonText, nickName);
            TextViewBindingAdapter.setText(this.captionText, firstLetter);
            this.captionText.setVisibility(initialVisibility);
        }
        // Runs the included binding's pending work on every pass, whatever bits were set here,
        // after this binding's own views are written.
        ViewDataBinding.executeBindingsOn(this.headerBinding);
    }
}
