/*
 * Binds a provider-list screen's views to two view models, one for user context and one for the
 * provider list, and to four included layouts. Setting either variable, or a change in any
 * observed LiveData, ORs a bit into mDirtyFlags and requests a rebind. executeBindings then
 * snapshots and clears those bits, re-registers observers for the LiveData it reads, derives
 * visibilities, texts and lists, and pushes only the values whose bits are set. Each LiveData has
 * a fixed local field id, which is used both by updateLiveDataRegistration and by the
 * onFieldChange switch, and each id owns one low bit. After the parent's values are applied, the
 * included bindings run their own pending bindings.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.health.ddmfv.model.common.ApiError;
import com.health.ddmfv.ui.filterselection.FilterViewBindings;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providerlist.ProviderListBindings;
import com.health.ddmfv.ui.providerlist.ProviderListViewModel;
import com.health.app.util.Resource;

import org.welmevel.mychart.R;

import java.util.List;

/**
 * Passes its view references to the superclass through its constructor and adds the two root-level
 * containers plus the dirty-bit bookkeeping. Every change to that bookkeeping goes through
 * synchronized blocks on this instance.
 */
public class ProviderListBinding extends MainScreenBinding  {

    /**
     * Describes the layouts included inside this one. The key given to setIncludes is the index of
     * the parent view that hosts the include. The int arrays give the bindings-array slot where
     * each included binding is stored and the layout it inflates.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that have no binding expression to fixed slots in the bindings array, so the
     * constructor can hand those views to the superclass.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 32 is the size of the bindings array. It matches the count passed to mapBindings and
        // must cover every slot used below, 0 through 31.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(32);
        sIncludes.setIncludes(8, 
            new String[] {"layout_no_results_list_view"},
            new int[] {17},
            new int[] {R.layout.layout_no_results_list_view});
        sIncludes.setIncludes(10, 
            new String[] {"layout_api_error_view"},
            new int[] {18},
            new int[] {R.layout.layout_api_error_view});
        // Two layouts share host index 14, so they take consecutive slots 19 and 20, in the same
        // order as their names and layout ids.
        sIncludes.setIncludes(14, 
            new String[] {"layout_no_results_map_view", "layout_api_error_map_view"},
            new int[] {19, 20},
            new int[] {R.layout.layout_no_results_map_view,
                R.layout.layout_api_error_map_view});
        // Slots 21 to 31 come after the included bindings' slots 17 to 20, so no two entries share
        // a slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ml_provider_list_container, 21);
        sViewsWithIds.put(R.id.btn_back, 22);
        sViewsWithIds.put(R.id.tv_heading2, 23);
        sViewsWithIds.put(R.id.img_location_select, 24);
        sViewsWithIds.put(R.id.vw_place_holder, 25);
        sViewsWithIds.put(R.id.ll_option_container, 26);
        sViewsWithIds.put(R.id.btn_back_to_top, 27);
        sViewsWithIds.put(R.id.map_view, 28);
        sViewsWithIds.put(R.id.tv_recenter, 29);
        sViewsWithIds.put(R.id.ml_bottom_view, 30);
        sViewsWithIds.put(R.id.cl_bottom_container, 31);
    }
    /**
     * Holds one bit per source. Bits 0x1 through 0x80000 are local fields 0 to 19, 0x100000 is the
     * user context model, 0x200000 is the provider list model and 0x400000 is a full invalidation.
     * It starts at -1, with every bit set, until the constructor's invalidateAll replaces it.
     * Every access here is inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView10;

    /**
     * Inflation entry point. mapBindings walks the view tree under root and fills a 32-slot array
     * with the tagged views, the id-mapped views and the included bindings, then this delegates to
     * the array constructor.
     */
    public ProviderListBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each array slot to the type the superclass expects, so a slot holding another type
     * throws ClassCastException here. The 20 passed to super is the number of local field ids, 0
     * through 19, that onFieldChange dispatches.
     */
    public ProviderListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 20
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[27]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (com.health.mychart.databinding.ErrorDialogBinding) bindings[20]
            , (com.health.mychart.databinding.LayoutApiErrorViewBinding) bindings[18]
            , (com.health.mychart.databinding.ToggleItemBinding) bindings[17]
            , (com.health.mychart.databinding.ToggleTextsBinding) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.airbnb.lottie.LottieAnimationView) bindings[7]
            , (androidx.fragment.app.FragmentContainerView) bindings[28]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[30]
            , (androidx.constraintlayout.motion.widget.MotionLayout) bindings[21]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.google.android.material.textview.MaterialTextView) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[29]
            , (View) bindings[6]
            , (View) bindings[25]
            );
        // Clearing the tags removes the markers used to locate bound views, leaving the tags free
        // once the views are captured.
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        this.quaternaryButton.setTag(null);
        this.infoCard.setTag(null);
        this.bodyLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.actionsLayout.setTag(null);
        this.fab.setTag(null);
        // Registers the four included bindings as children of this binding, so their rebind
        // requests are routed through it.
        setContainedBinding(this.includedOne);
        setContainedBinding(this.includedTwo);
        setContainedBinding(this.includedThree);
        setContainedBinding(this.includedFour);
        this.progressAnimation.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.listView.setTag(null);
        this.gridView.setTag(null);
        this.tvClose.setTag(null);
        this.subtitleText.setTag(null);
        this.topDivider.setTag(null);
        // Tags the root with this binding, so a later lookup on the root view returns this same
        // instance.
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so initial values reach
        // the views even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning only 0x400000 is enough to recompute every section, because each mask that
        // executeBindings tests contains that bit.
        synchronized(this) {
                mDirtyFlags = 0x400000L;
        }
        // The included bindings keep their own flags, so each is invalidated separately before
        // this binding requests its rebind.
        includedThree.invalidateAll();
        includedTwo.invalidateAll();
        includedFour.invalidateAll();
        includedOne.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedThree.hasPendingBindings()) {
            return true;
        }
        if (includedTwo.hasPendingBindings()) {
            return true;
        }
        if (includedFour.hasPendingBindings()) {
            return true;
        }
        if (includedOne.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setMainHandler((com.health.ddmfv.ui.main.UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setProviderViewModel((com.health.ddmfv.ui.providerlist.ProviderListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainHandler(@Nullable com.health.ddmfv.ui.main.UserContextViewModel MainHandler) {
        this.mMainHandler = MainHandler;
        synchronized(this) {
            mDirtyFlags |= 0x100000L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setMainHandler, using bit 0x200000 and property 74. That bit is
     * in every provider-list mask, so replacing the model recomputes every value derived from it
     * and re-registers all its LiveData.
     */
    public void setProviderViewModel(@Nullable com.health.ddmfv.ui.providerlist.ProviderListViewModel ProviderViewModel) {
        this.mProviderListHandler = ProviderViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedThree.setLifecycleOwner(lifecycleOwner);
        this.includedTwo.setLifecycleOwner(lifecycleOwner);
        this.includedFour.setLifecycleOwner(lifecycleOwner);
        this.includedOne.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeNoResultsListView((com.health.mychart.databinding.ToggleItemBinding) object, fieldId);
            case 1 :
                return onChangeHasLocation((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeShowList((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeIsLocating((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onChangeCountLabel((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onChangeNoResultsMapView((com.health.mychart.databinding.ToggleTextsBinding) object, fieldId);
            case 6 :
                return onChangeApiErrorView((com.health.mychart.databinding.LayoutApiErrorViewBinding) object, fieldId);
            case 7 :
                return onChangeListMode((androidx.lifecycle.LiveData) object, fieldId);
            case 8 :
                return onChangeMainVisibility((androidx.lifecycle.LiveData) object, fieldId);
            case 9 :
                return onChangeShowMap((androidx.lifecycle.LiveData) object, fieldId);
            case 10 :
                return onChangeSearchTerm((androidx.lifecycle.LiveData) object, fieldId);
            case 11 :
                return onChangeIsOffline((androidx.lifecycle.LiveData) object, fieldId);
            case 12 :
                return onChangeResults((androidx.lifecycle.LiveData) object, fieldId);
            case 13 :
                return onChangeApiErrorMapView((com.health.mychart.databinding.ErrorDialogBinding) object, fieldId);
            case 14 :
                return onChangeIsRefreshing((androidx.lifecycle.LiveData) object, fieldId);
            case 15 :
                return onChangeProviderList((androidx.lifecycle.LiveData) object, fieldId);
            case 16 :
                return onChangeFilterCount((androidx.lifecycle.LiveData) object, fieldId);
            case 17 :
                return onChangeDistanceText((androidx.lifecycle.LiveData) object, fieldId);
            case 18 :
                return onChangeResultCount((androidx.lifecycle.LiveData) object, fieldId);
            case 19 :
                return onChangeProviderError((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every onChange handler follows one rule: only fieldId 0, meaning the whole object changed,
     * sets the handler's bit and returns true; any other fieldId returns false. For the included
     * API error layout the bit is 0x40.
     */
    private boolean onChangeApiErrorView(com.health.mychart.databinding.LayoutApiErrorViewBinding ApiErrorView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is in the mask 0x608000, which rebuilds the grid's provider items.
     */
    public final boolean onChangeProviderList(androidx.lifecycle.LiveData ProviderListHandlerProviderList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is in the mask 0x601000, which recomputes the list's data and its visibility.
     */
    public final boolean onChangeResults(androidx.lifecycle.LiveData ProviderListHandlerResults, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 drives the footer's visibility and the showMap value handed to two included
     * bindings.
     */
    private boolean onChangeShowMap(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerShowMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 shares the mask 0x640410 with bits 0x10 and 0x40000. A change to any one of the
     * three rereads all three before the subtitle text is set.
     */
    private boolean onChangeSearchTerm(androidx.lifecycle.LiveData<java.lang.String> ProviderListHandlerSearchTerm, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 is one of the three inputs to the subtitle mask 0x640410.
     */
    private boolean onChangeCountLabel(androidx.lifecycle.LiveData<java.lang.Integer> ProviderListHandlerCountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 controls only the top divider's visibility.
     */
    private boolean onChangeIsLocating(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerIsLocating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 controls only the info card's visibility.
     */
    private boolean onChangeShowList(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerShowList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40000 is the third input to the subtitle mask 0x640410.
     */
    private boolean onChangeResultCount(androidx.lifecycle.LiveData<java.lang.Integer> ProviderListHandlerResultCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives the slot 10 container's visibility and the loading value passed to two
     * included bindings.
     */
    private boolean onChangeHasLocation(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerHasLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20000 recomputes both the radius text and the content description on the tertiary
     * button.
     */
    private boolean onChangeDistanceText(androidx.lifecycle.LiveData<java.lang.String> ProviderListHandlerRadius, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80000 rereads the error and passes it to two included bindings.
     */
    private boolean onChangeProviderError(androidx.lifecycle.LiveData<com.health.ddmfv.model.common.ApiError> ProviderListHandlerError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 is in the mask 0x500100 together with the user context model's bit, and it
     * controls tvClose's visibility.
     */
    private boolean onChangeMainVisibility(androidx.lifecycle.LiveData<java.lang.Boolean> mainHandlerMainVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included binding at slot 20 marks bit 0x2000 when it reports a whole-object change.
     */
    private boolean onChangeApiErrorMapView(com.health.mychart.databinding.ErrorDialogBinding ApiErrorMapView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 updates the filter icon on the secondary button.
     */
    private boolean onChangeFilterCount(androidx.lifecycle.LiveData<java.lang.Integer> ProviderListHandlerFilterCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the progress animation and the enabled style of three buttons.
     */
    private boolean onChangeListMode(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerListMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included binding at slot 17 marks bit 0x1.
     */
    private boolean onChangeNoResultsListView(com.health.mychart.databinding.ToggleItemBinding NoResultsListView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * The included binding at slot 19 marks bit 0x20.
     */
    private boolean onChangeNoResultsMapView(com.health.mychart.databinding.ToggleTextsBinding NoResultsMapView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 drives the map/list icon and the visibility of the details and actions containers.
     */
    private boolean onChangeIsOffline(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerIsOffline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4000 drives the floating action button's active state.
     */
    private boolean onChangeIsRefreshing(androidx.lifecycle.LiveData<java.lang.Boolean> ProviderListHandlerIsRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives during this
        // pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the fields once gives the whole pass a consistent pair of models, even if a
        // setter runs meanwhile.
        UserContextViewModel mainHandler = mMainHandler;
        ProviderListViewModel providerListHandler = mProviderListHandler;
        // 0x500100 covers a full invalidation, a new user context model and a change to its
        // LiveData at field 8.
        long mainHandlerDirtyFlags = dirtyFlags & 0x500100L;
        int titleTextVisibility;
        if (mainHandlerDirtyFlags != 0) {
            LiveData<Boolean> mainHandlerAuthenticated = null;
            if (mainHandler != null) {
                mainHandlerAuthenticated = mainHandler.getAuthenticatedLiveData();
            }
            // Registering under field 8 swaps the observer to the current LiveData, so a new
            // model's data is watched instead of the old one's. Example: authenticated true gives
            // tvClose GONE, while a null model or null value unboxes to false and gives VISIBLE.
            updateLiveDataRegistration(8, mainHandlerAuthenticated);
            boolean authenticated = ViewDataBinding.safeUnbox(mainHandlerAuthenticated != null ? mainHandlerAuthenticated.getValue() : null);
            if (mainHandlerDirtyFlags != 0) {
                dirtyFlags |= authenticated ? 1099511627776L : 549755813888L;
            }
            titleTextVisibility = authenticated ? View.GONE : View.VISIBLE;
        } else {
            // 0 equals View.VISIBLE, but this value is never applied, because tvClose is written
            // only under the same mask.
            titleTextVisibility = 0;
        }
        int footerVisibility;
        int actionsVisibility;
        Integer countLabel;
        String searchTerm;
        Integer resultCount;
        int listViewVisibility;
        int filterCount;
        List results;
        Boolean isListView;
        int detailsVisibility;
        List providerItems;
        String radiusDescription;
        String radiusText;
        int topDividerVisibility;
        int progressVisibility;
        Boolean showMap;
        boolean notLoading;
        int infoCardVisibility;
        int errorContainerVisibility;
        boolean isRefreshing;
        Boolean hasLocation;
        ApiError error;
        // 0x6fde9e joins the provider model bit, the full-invalidate bit and every provider
        // LiveData bit: fields 1 to 4, 7, 9 to 12 and 14 to 19. When none of these is set, the
        // whole block is skipped and the else branch fills in placeholders.
        if ((dirtyFlags & 0x6fde9eL) != 0) {
            long hasLocationDirtyFlags = dirtyFlags & 0x600002L;
            if (hasLocationDirtyFlags != 0) {
                LiveData<Boolean> providerListHandlerHasLocation = null;
                if (providerListHandler != null) {
                    providerListHandlerHasLocation = providerListHandler.getHasLocation();
                }
                // Registering under field 1 keeps bit 0x2 tied to the current hasLocation
                // LiveData, which is also the bit the write-back block below tests.
                updateLiveDataRegistration(1, providerListHandlerHasLocation);
                if (providerListHandlerHasLocation != null) {
                    hasLocation = providerListHandlerHasLocation.getValue();
                } else {
                    hasLocation = null;
                }
                boolean hasLocationValue = ViewDataBinding.safeUnbox(hasLocation);
                if (hasLocationDirtyFlags != 0) {
                    dirtyFlags |= hasLocationValue ? 17179869184L : 8589934592L;
                }
                // Only the unboxed copy decides visibility: true shows the slot 10 container, and
                // false or null hides it with GONE. The boxed hasLocation stays as it is for the
                // two included bindings.
                errorContainerVisibility = hasLocationValue ? View.VISIBLE : View.GONE;
            } else {
                errorContainerVisibility = 0;
                hasLocation = null;
            }

            long showListDirtyFlags = dirtyFlags & 0x600004L;
            if (showListDirtyFlags != 0) {
                LiveData<Boolean> providerListHandlerShowList = null;
                if (providerListHandler != null) {
                    providerListHandlerShowList = providerListHandler.getListViewState();
                }
                updateLiveDataRegistration(2, providerListHandlerShowList);
                boolean showList = ViewDataBinding.safeUnbox(providerListHandlerShowList != null ? providerListHandlerShowList.getValue() : null);
                if (showListDirtyFlags != 0) {
                    dirtyFlags |= showList ? 4294967296L : 2147483648L;
                }
                // The info card is visible only when getListViewState holds true. A null LiveData
                // or null value hides it with GONE.
                infoCardVisibility = showList ? View.VISIBLE : View.GONE;
            } else {
                infoCardVisibility = 0;
            }

            long isLocatingDirtyFlags = dirtyFlags & 0x600008L;
            if (isLocatingDirtyFlags != 0) {
                LiveData<Boolean> providerListHandlerIsLocating = null;
                if (providerListHandler != null) {
                    providerListHandlerIsLocating = providerListHandler.isLocating();
                }
                updateLiveDataRegistration(3, providerListHandlerIsLocating);
                boolean isLocating = ViewDataBinding.safeUnbox(providerListHandlerIsLocating != null ? providerListHandlerIsLocating.getValue() : null);
                if (isLocatingDirtyFlags != 0) {
                    dirtyFlags |= isLocating ? 16777216L : 8388608L;
                }
                // INVISIBLE rather than GONE keeps the divider's space in the layout while it is
                // hidden, so neighbouring views do not move when locating stops.
                topDividerVisibility = isLocating ? View.VISIBLE : View.INVISIBLE;
            } else {
                topDividerVisibility = 0;
            }

            // The three values are read together because setResultCountText takes all three. They
            // stay boxed, so a null value reaches that method unchanged.
            if ((dirtyFlags & 0x640410L) != 0) {
                LiveData<Integer> providerListHandlerCountLabel = null;
                LiveData<String> providerListHandlerSearchTerm = null;
                LiveData<Integer> providerListHandlerResultCount = null;
                if (providerListHandler != null) {
                    // countLabel holds getResultCount and resultCount holds getTotalResults. They
                    // are passed to setResultCountText after searchTerm, in that order.
                    providerListHandlerCountLabel = providerListHandler.getResultCount();
                    providerListHandlerSearchTerm = providerListHandler.getQuery();
                    providerListHandlerResultCount = providerListHandler.getTotalResults();
                }
                updateLiveDataRegistration(4, providerListHandlerCountLabel);
                updateLiveDataRegistration(10, providerListHandlerSearchTerm);
                updateLiveDataRegistration(18, providerListHandlerResultCount);
                countLabel = providerListHandlerCountLabel != null ? providerListHandlerCountLabel.getValue() : null;
                searchTerm = providerListHandlerSearchTerm != null ? providerListHandlerSearchTerm.getValue() : null;
                resultCount = providerListHandlerResultCount != null ? providerListHandlerResultCount.getValue() : null;
            } else {
                countLabel = null;
                searchTerm = null;
                resultCount = null;
            }

            long loadingDirtyFlags = dirtyFlags & 0x600080L;
            if (loadingDirtyFlags != 0) {
                LiveData<Boolean> providerListHandlerLoading = null;
                if (providerListHandler != null) {
                    providerListHandlerLoading = providerListHandler.getLoading();
                }
                updateLiveDataRegistration(7, providerListHandlerLoading);
                boolean loading = ViewDataBinding.safeUnbox(providerListHandlerLoading != null ? providerListHandlerLoading.getValue() : null);
                if (loadingDirtyFlags != 0) {
                    dirtyFlags |= loading ? 67108864L : 33554432L;
                }
                // Example: loading true gives notLoading false and the progress animation VISIBLE.
                // A null value unboxes to false, so the buttons get the enabled style and the
                // animation is GONE.
                notLoading = ViewDataBinding.safeUnbox(!loading);
                progressVisibility = loading ? View.VISIBLE : View.GONE;
            } else {
                progressVisibility = 0;
                notLoading = false;
            }

            long showMapDirtyFlags = dirtyFlags & 0x600200L;
            if (showMapDirtyFlags != 0) {
                LiveData<Boolean> providerListHandlerShowMap = null;
                if (providerListHandler != null) {
                    providerListHandlerShowMap = providerListHandler.getMapVisible();
                }
                updateLiveDataRegistration(9, providerListHandlerShowMap);
                if (providerListHandlerShowMap != null) {
                    showMap = providerListHandlerShowMap.getValue();
                } else {
                    showMap = null;
                }
                // showMap stays boxed, and possibly null, for the two included bindings. The
                // footer uses the unboxed value and is VISIBLE only when it is true.
                boolean showMapValue = ViewDataBinding.safeUnbox(showMap);
                if (showMapDirtyFlags != 0) {
                    dirtyFlags |= showMapValue ? 68719476736L : 34359738368L;
                }
                footerVisibility = showMapValue ? View.VISIBLE : View.GONE;
            } else {
                showMap = null;
                footerVisibility = 0;
            }

            long isListViewDirtyFlags = dirtyFlags & 0x600800L;
            if (isListViewDirtyFlags != 0) {
                LiveData<Boolean> providerListHandlerIsListView = null;
                if (providerListHandler != null) {
                    // Calls the same getListViewState getter as the info card section, but
                    // registers the result under field 11. True shows the details container and
                    // hides actions; false or null does the reverse.
                    providerListHandlerIsListView = providerListHandler.getListViewState();
                }
                updateLiveDataRegistration(11, providerListHandlerIsListView);
                if (providerListHandlerIsListView != null) {
                    isListView = providerListHandlerIsListView.getValue();
                } else {
                    isListView = null;
                }
                boolean isListViewValue = ViewDataBinding.safeUnbox(isListView);
                if (isListViewDirtyFlags != 0) {
                    dirtyFlags |= isListViewValue ? 275146342400L : 137573171200L;
                }
                actionsVisibility = isListViewValue ? View.GONE : View.VISIBLE;
                detailsVisibility = isListViewValue ? View.VISIBLE : View.GONE;
            } else {
                detailsVisibility = 0;
                actionsVisibility = 0;
                isListView = null;
            }

            long resultsDirtyFlags = dirtyFlags & 0x601000L;
            if (resultsDirtyFlags != 0) {
                LiveData providerListHandlerResults = null;
                if (providerListHandler != null) {
                    providerListHandlerResults = providerListHandler.getResultTip();
                }
                updateLiveDataRegistration(12, providerListHandlerResults);
                // Both the LiveData and its current Resource must be non-null before getData is
                // read. The data is then cast to a raw List.
                if (providerListHandlerResults != null && providerListHandlerResults.getValue() != null) {
                    // read providerListHandler.resultTip.getValue().data
                    results = (List) ((Resource) providerListHandlerResults.getValue()).getData();
                } else {
                    results = null;
                }
                // Example: a list of 3 gives hasResults true and the list VISIBLE. An empty list
                // or a null Resource gives a size of 0, so the list is GONE, and setProviders
                // still receives the empty or null list.
                boolean hasResults = (results != null ? results.size() : 0) > 0;
                if (resultsDirtyFlags != 0) {
                    dirtyFlags |= hasResults ? 1073741824L : 536870912L;
                }
                listViewVisibility = hasResults ? View.VISIBLE : View.GONE;
            } else {
                results = null;
                listViewVisibility = 0;
            }

            if ((dirtyFlags & 0x604000L) != 0) {
                LiveData<Boolean> providerListHandlerIsRefreshing = null;
                if (providerListHandler != null) {
                    // getLoading is also read at field 7. This second registration, under field
                    // 14, feeds only the FAB state.
                    providerListHandlerIsRefreshing = providerListHandler.getLoading();
                }
                updateLiveDataRegistration(14, providerListHandlerIsRefreshing);
                isRefreshing = ViewDataBinding.safeUnbox(providerListHandlerIsRefreshing != null ? providerListHandlerIsRefreshing.getValue() : null);
            } else {
                isRefreshing = false;
            }

            // The provider LiveData is cast to a raw List and handed to the grid view's adapter
            // binding, independently of the results list above.
            if ((dirtyFlags & 0x608000L) != 0) {
                LiveData providerListHandlerProviderList = null;
                if (providerListHandler != null) {
                    providerListHandlerProviderList = providerListHandler.getProviders();
                }
                updateLiveDataRegistration(15, providerListHandlerProviderList);
                if (providerListHandlerProviderList != null) {
                    // A null LiveData or value gives null items.
                    providerItems = (List) providerListHandlerProviderList.getValue();
                } else {
                    providerItems = null;
                }
            } else {
                providerItems = null;
            }

            if ((dirtyFlags & 0x610000L) != 0) {
                LiveData<Integer> providerListHandlerFilterCount = null;
                if (providerListHandler != null) {
                    providerListHandlerFilterCount = providerListHandler.getFilterCount();
                }
                updateLiveDataRegistration(16, providerListHandlerFilterCount);
                // A null LiveData or null value unboxes to 0, and that 0 is what setFilterIcon
                // receives.
                filterCount = ViewDataBinding.safeUnbox(providerListHandlerFilterCount != null ? providerListHandlerFilterCount.getValue() : null);
            } else {
                filterCount = 0;
            }

            if ((dirtyFlags & 0x620000L) != 0) {
                LiveData<String> providerListHandlerRadius = null;
                if (providerListHandler != null) {
                    providerListHandlerRadius = providerListHandler.getRadius();
                }
                updateLiveDataRegistration(17, providerListHandlerRadius);
                String radius = null;
                if (providerListHandlerRadius != null) {
                    radius = providerListHandlerRadius.getValue();
                }
                // The tertiary button's resources are used only to load the two format strings.
                // The same radius value fills both the visible text and its content description.
                radiusText = String.format(this.tertiaryButton.getResources().getString(R.string.distance_in_miles), radius);
                radiusDescription = String.format(this.tertiaryButton.getResources().getString(R.string.search_radius_description), radius);
            } else {
                radiusDescription = null;
                radiusText = null;
            }

            if ((dirtyFlags & 0x680000L) != 0) {
                LiveData<ApiError> providerListHandlerError = null;
                if (providerListHandler != null) {
                    // error stays null when the model or its value is null, and that null is still
                    // passed to both included bindings.
                    providerListHandlerError = providerListHandler.getApiErrorLiveData();
                }
                updateLiveDataRegistration(19, providerListHandlerError);
                if (providerListHandlerError != null) {
                    error = providerListHandlerError.getValue();
                } else {
                    error = null;
                }
            } else {
                error = null;
            }
        } else {
            // Nothing provider-related is dirty, so these assignments exist only for Java's
            // definite-assignment rule. Every write below is guarded by a mask that requires this
            // block to have run.
            radiusDescription = null;
            notLoading = false;
            progressVisibility = 0;
            showMap = null;
            detailsVisibility = 0;
            infoCardVisibility = 0;
            isRefreshing = false;
            hasLocation = null;
            footerVisibility = 0;
            filterCount = 0;
            radiusText = null;
            isListView = null;
            actionsVisibility = 0;
            topDividerVisibility = 0;
            listViewVisibility = 0;
            errorContainerVisibility = 0;
            error = null;
            results = null;
            providerItems = null;
            searchTerm = null;
            countLabel = null;
            resultCount = null;
        }

        // The view writes reuse the computation masks, so each value is applied in the same pass
        // that computed it, and an unchanged value is not written again.
        if ((dirtyFlags & 0x610000L) != 0) {
            FilterViewBindings.setFilterIcon(this.secondaryButton, filterCount);
        }
        // All three buttons share one notLoading value, so they are enabled or styled together
        // while a load runs.
        if ((dirtyFlags & 0x600080L) != 0) {
            ProviderListBindings.applyEnabledStyle(this.secondaryButton, notLoading);
            ProviderListBindings.applyEnabledStyle(this.tertiaryButton, notLoading);
            ProviderListBindings.applyEnabledStyle(this.quaternaryButton, notLoading);
            this.progressAnimation.setVisibility(progressVisibility);
        }
        // The content description and the text always change together, because both come from the
        // same radius value.
        if ((dirtyFlags & 0x620000L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.tertiaryButton.setContentDescription(radiusDescription);
            }
            TextViewBindingAdapter.setText(this.tertiaryButton, radiusText);
        }
        // setMapListIcon receives the boxed isListView, which may be null, while the two
        // containers switch in opposite directions.
        if ((dirtyFlags & 0x600800L) != 0) {
            ProviderListBindings.setMapListIcon(this.quaternaryButton, isListView);
            this.detailsLayout.setVisibility(detailsVisibility);
            this.actionsLayout.setVisibility(actionsVisibility);
        }
        if ((dirtyFlags & 0x600004L) != 0) {
            this.infoCard.setVisibility(infoCardVisibility);
        }
        // The boxed showMap, possibly null, goes to two included bindings alongside the footer
        // visibility.
        if ((dirtyFlags & 0x600200L) != 0) {
            this.footerLayout.setVisibility(footerVisibility);
            this.includedThree.setEnabled(showMap);
            this.includedFour.setVisible(showMap);
        }
        if ((dirtyFlags & 0x604000L) != 0) {
            ProviderListBindings.setFabActive(this.fab, isRefreshing);
        }
        // Both included bindings receive the same boxed hasLocation that set the container's
        // visibility.
        if ((dirtyFlags & 0x600002L) != 0) {
            this.includedOne.setLoading(hasLocation);
            this.includedTwo.setLoading(hasLocation);
            this.mboundView10.setVisibility(errorContainerVisibility);
        }
        if ((dirtyFlags & 0x680000L) != 0) {
            this.includedOne.setError(error);
            this.includedTwo.setError(error);
        }
        // 0x600000 is set only by a full invalidation or a new provider model, so the model object
        // itself is handed to two included bindings only then, not on LiveData changes.
        if ((dirtyFlags & 0x600000L) != 0) {
            this.includedOne.setHandler(providerListHandler);
            this.includedTwo.setViewState(providerListHandler);
        }
        // Visibility is set before the data, and both come from the same results snapshot.
        if ((dirtyFlags & 0x601000L) != 0) {
            this.listView.setVisibility(listViewVisibility);
            ProviderListBindings.setProviders(this.listView, results);
        }
        if ((dirtyFlags & 0x608000L) != 0) {
            ProviderListBindings.setProviderItems(this.gridView, providerItems);
        }
        // Applies tvClose's visibility only when the user context side was recomputed, matching
        // the mask used at its calculation.
        if ((dirtyFlags & 0x500100L) != 0) {
            this.tvClose.setVisibility(titleTextVisibility);
        }
        // Runs when any of the search term, the count or the total changes, and always passes all
        // three.
        if ((dirtyFlags & 0x640410L) != 0) {
            ProviderListBindings.setResultCountText(this.subtitleText, searchTerm, countLabel, resultCount);
        }
        if ((dirtyFlags & 0x600008L) != 0) {
            this.topDivider.setVisibility(topDividerVisibility);
        }
        // The included bindings execute last, so values just set on them are applied in this same
        // pass rather than waiting for their own scheduled rebind.
        executeBindingsOn(includedThree);
        executeBindingsOn(includedTwo);
        executeBindingsOn(includedFour);
        executeBindingsOn(includedOne);
    }

}
