/*
 * Binds the urgent care options screen from two view models. A UserContextViewModel's enabled
 * LiveData toggles textView1. An UrgentCareTypeViewModel's showOnMyWay and isSymptomChecker
 * LiveData set the second banner's web link flag and the visibility of two layouts, tvClose and
 * textView5. The three LiveData are observed as local fields 0, 1 and 2; their value changes and
 * the two setters each set one dirty bit and request a rebind. executeBindings rereads only the
 * affected LiveData and, on a full rebind, also writes fixed card types, strings and a font size
 * into the banners and web link view.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.urgentcaretype.UrgentCareTypeViewModel;

import org.welmevel.mychart.R;

public class UrgentCareCardsBinding extends FragmentUrgentCareTypeBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The six ids here belong to views with no binding expression; they take slots 9 to 14 of
        // the bindings array, after the tagged views at 0 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 9);
        sViewsWithIds.put(R.id.tv_heading, 10);
        sViewsWithIds.put(R.id.card_wrapper, 11);
        sViewsWithIds.put(R.id.img_urgent_care, 12);
        sViewsWithIds.put(R.id.iv_more_info, 13);
        sViewsWithIds.put(R.id.tv_need_help, 14);
    }
    
    // views
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    
    // Dirty bits of the values that need rebinding
    public long mDirtyFlags = -1L;
    
    public UrgentCareCardsBinding(DataBindingComponent bindingComponent, View root) {
        // There are 15 slots: 0 to 8 for tagged views and 9 to 14 for the id-only views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    
    public UrgentCareCardsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of locally observed fields, one per LiveData registered in
        // executeBindings: showOnMyWay as 0, isSymptomChecker as 1 and the enabled LiveData as 2.
        super(bindingComponent, root,
            
            3,
            
            
            ((androidx.appcompat.widget.AppCompatImageView) bindings[9]), 
            
            ((com.google.android.material.card.MaterialCardView) bindings[11]), 
            
            ((com.health.ddmfv.customview.cardinfobanner.CardInfoBannerView) bindings[8]), 
            
            ((com.health.ddmfv.customview.cardinfobanner.CardInfoBannerView) bindings[7]), 
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[5]), 
            
            ((androidx.constraintlayout.widget.ConstraintLayout) bindings[3]), 
            
            ((androidx.appcompat.widget.AppCompatImageView) bindings[12]), 
            
            ((androidx.appcompat.widget.AppCompatImageView) bindings[13]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[1]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[10]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[6]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[14]), 
            
            ((com.google.android.material.textview.MaterialTextView) bindings[2]), 
            
            ((com.health.ddmfv.customview.weblink.WebLinkView) bindings[4])
            );
        
        this.bannerView1.setTag(null); 
        this.bannerView2.setTag(null); 
        this.constraintLayout1.setTag(null); 
        this.constraintLayout2.setTag(null); 
        // rootLayout is declared in this class rather than the superclass and is taken from slot
        // 0.
        this.rootLayout = ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]);
        this.rootLayout.setTag(null); 
        this.textView1.setTag(null); 
        this.tvClose.setTag(null); 
        this.textView5.setTag(null); 
        this.webLinkView.setTag(null); 
        setRootTag(root);
        // Marks 0x20, the full-rebind bit, so the first pass also runs the constant block, which
        // is guarded by 0x20 alone.
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        Boolean mainViewModelisEnabled = null;
        int mainViewModelisEnabledCardinfobanner = 0;
        androidx.lifecycle.LiveData urgentCareTypeViewModelshowOnMyWay = null;
        androidx.lifecycle.LiveData urgentCareTypeViewModelisSymptomChecker = null;
        int urgentCareTypeViewModelisSymptomCheckerBannerView2 = 0;
        boolean urgentCareTypeViewModelisSymptomCheckerConstraintLayout1 = false;
        UserContextViewModel mainViewModel = this.mMainViewModel;
        androidx.lifecycle.LiveData mainViewModelisEnabledLiveData = null;
        boolean mainViewModelisEnabledCardinfobannerViewIMPLIED = false;
        UrgentCareTypeViewModel urgentCareTypeViewModel = this.mUrgentCareTypeViewModel;
        java.lang.Boolean urgentCareTypeViewModelshowOnMyWayGet = null;
        java.lang.Boolean urgentCareTypeViewModelisSymptomCheckerGet = null;
        boolean urgentCareTypeViewModelisSymptomCheckerViewIMPLIED = false;
        
        // Obtain the current dirtyFlags, which mark all the fields which are going to be updated, and reset it
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean urgentCareTypeViewModelisSymptomChecker2 = false;

        // 0x2c is an enabled value change (0x4), a new main view model (0x8) or a full rebind
        // (0x20).
        if ((dirtyFlags & 0x2cL) != 0) {
            
            
            if (mainViewModel != null) {
                // read mainViewModel.isEnabled
                mainViewModelisEnabledLiveData = mainViewModel.getEnabledLiveData();
            }
            // Registering under local id 2 moves the observer to the current enabled LiveData; a
            // null view model passes null, which leaves nothing observed.
            updateLiveDataRegistration(2, mainViewModelisEnabledLiveData);
            
            if (mainViewModelisEnabledLiveData != null) {
                // read mainViewModel.isEnabled.getValue()
                mainViewModelisEnabled = (Boolean) mainViewModelisEnabledLiveData.getValue();
            }
            // safeUnbox maps a null or unset value to false, so textView1 stays VISIBLE until the
            // LiveData holds true.
            mainViewModelisEnabledCardinfobannerViewIMPLIED = androidx.databinding.ViewDataBinding.safeUnbox(mainViewModelisEnabled);
            if ((dirtyFlags & 0x2cL) != 0) {
                if (mainViewModelisEnabledCardinfobannerViewIMPLIED) {
                    dirtyFlags |= 0x800L;
                }
                else {
                    dirtyFlags |= 0x400L;
                }
            }
            // hidden while enabled, visible otherwise
            mainViewModelisEnabledCardinfobanner = ((mainViewModelisEnabledCardinfobannerViewIMPLIED) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // 0x33 joins the two urgent care type groups: 0x31 for showOnMyWay and 0x32 for
        // isSymptomChecker. Each group is also hit by a new view model (0x10) or a full rebind
        // (0x20).
        if ((dirtyFlags & 0x33L) != 0) {
            
            
            // read urgentCareTypeViewModel.showOnMyWay
            if ((dirtyFlags & 0x31L) != 0) {
                if (urgentCareTypeViewModel != null) {
                    urgentCareTypeViewModelshowOnMyWay = urgentCareTypeViewModel.getShowOnMyWay();
                }
                // Local id 0 follows the current showOnMyWay LiveData; a later value change sets
                // only 0x1, so just bannerView2's web link flag is rewritten.
                updateLiveDataRegistration(0, urgentCareTypeViewModelshowOnMyWay);

                if (urgentCareTypeViewModelshowOnMyWay != null) {
                    urgentCareTypeViewModelshowOnMyWayGet = (Boolean) urgentCareTypeViewModelshowOnMyWay.getValue();
                }
                // urgentCareTypeViewModelisSymptomChecker2 holds the unboxed showOnMyWay value,
                // with null becoming false, and feeds bannerView2.setIsWebLink.
                urgentCareTypeViewModelisSymptomChecker2 = androidx.databinding.ViewDataBinding.safeUnbox(urgentCareTypeViewModelshowOnMyWayGet);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                
                if (urgentCareTypeViewModel != null) {
                    urgentCareTypeViewModelisSymptomChecker = urgentCareTypeViewModel.isSymptomChecker();
                }
                // Local id 1 follows isSymptomChecker; its value changes set 0x2, which rewrites
                // the four visibility targets below.
                updateLiveDataRegistration(1, urgentCareTypeViewModelisSymptomChecker);
                

                if (urgentCareTypeViewModelisSymptomChecker != null) {
                    urgentCareTypeViewModelisSymptomCheckerGet = (Boolean) urgentCareTypeViewModelisSymptomChecker.getValue();
                }
                urgentCareTypeViewModelisSymptomCheckerViewIMPLIED = androidx.databinding.ViewDataBinding.safeUnbox(urgentCareTypeViewModelisSymptomCheckerGet);
                if ((dirtyFlags & 0x32L) != 0) {
                    if(urgentCareTypeViewModelisSymptomCheckerViewIMPLIED) {
                        dirtyFlags |= 0x80L;
                    }
                    else {
                        dirtyFlags |= 0x40L;
                    }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                    if(!urgentCareTypeViewModelisSymptomCheckerViewIMPLIED) {
                        dirtyFlags |= 0x200L;
                    }
                    else {
                        dirtyFlags |= 0x100L;
                    }
                }
                urgentCareTypeViewModelisSymptomCheckerConstraintLayout1 = ((urgentCareTypeViewModelisSymptomCheckerViewIMPLIED) ? (true) : (false));
                // One value drives all four views: true gives VISIBLE, and false or null gives
                // GONE, removing them from the layout. For example, a null isSymptomChecker
                // unboxes to false, so constraintLayout1, constraintLayout2, tvClose and textView5
                // all become GONE.
                urgentCareTypeViewModelisSymptomCheckerBannerView2 = ((urgentCareTypeViewModelisSymptomCheckerViewIMPLIED) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // constant values, bound only on the first pass
        if ((dirtyFlags & 0x20L) != 0) {
            this.bannerView1.setCardType(com.health.ddmfv.enums.CardInfoBannerType.URGENT_CARE_LOCATION);

            this.bannerView1.setDescriptionText(this.bannerView1.getResources().getString(R.string.urgent_care_locations_description));
            this.bannerView1.setHeaderText(this.bannerView1.getResources().getString(R.string.urgent_care_locations));
            // bannerView1 is fixed here as a non-web-link card, while bannerView2 gets its web
            // link flag from showOnMyWay in the 0x31 block instead.
            this.bannerView1.setIsWebLink(false);
            this.bannerView2.setCardType(com.health.ddmfv.enums.CardInfoBannerType.URGENT_CARE_WAIT_TIME);

            this.bannerView2.setDescriptionText(this.bannerView2.getResources().getString(R.string.urgent_care_wait_times_description));
            this.bannerView2.setHeaderText(this.bannerView2.getResources().getString(R.string.urgent_care_wait_times));
            // getDimension returns the dimension already converted to pixels as a float, and that
            // float is what setFontSize receives.
            this.webLinkView.setFontSize(this.webLinkView.getResources().getDimension(R.dimen.small_web_link_font_size));
            this.webLinkView.setWebText(this.webLinkView.getResources().getString(R.string.urgent_care_schedule));
        }


        // This runs after the constant block, so on a full rebind bannerView2 gets its card type
        // and texts first and its web link flag afterwards.
        if ((dirtyFlags & 0x31L) != 0) {
            this.bannerView2.setIsWebLink(urgentCareTypeViewModelisSymptomChecker2);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            this.constraintLayout1.setVisibility(urgentCareTypeViewModelisSymptomCheckerBannerView2);
            this.constraintLayout2.setVisibility(urgentCareTypeViewModelisSymptomCheckerBannerView2);
            // tvClose uses the boolean copy rather than the int, but both come from the same
            // unboxed value, so it matches the other three views.
            this.tvClose.setVisibility(((urgentCareTypeViewModelisSymptomCheckerConstraintLayout1) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            this.textView5.setVisibility(urgentCareTypeViewModelisSymptomCheckerBannerView2);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // Only the enabled LiveData affects textView1; the main view model is read nowhere
            // else in this pass.
            this.textView1.setVisibility(mainViewModelisEnabledCardinfobanner);


        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with 0x20; every mask in executeBindings includes 0x20, so
                // all branches run, including the constants.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean onFieldChange(
        int localFieldId,
        Object object,
        int fieldId) {
        // These local ids match the updateLiveDataRegistration calls: 0 is showOnMyWay, 1 is
        // isSymptomChecker and 2 is enabled. Each handler returns true for field id 0, so the base
        // class schedules a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeUrgentCareTypeViewModelshowOnMyWay((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeUrgentCareTypeViewModelisSymptomChecker((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeMainViewModelIsEnabled((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelIsEnabled(androidx.lifecycle.LiveData MainViewModelIsEnabled, int fieldId) {
        // A LiveData change arrives with field id 0 and sets 0x4, which selects only the 0x2c
        // branch.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L; 
            }
            return true;
        }
            return false;
    }
    public final boolean onChangeUrgentCareTypeViewModelisSymptomChecker(androidx.lifecycle.LiveData UrgentCareTypeViewModelisSymptomChecker, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L; 
            }
            return true;
        }
            return false;
    }
    public final boolean onChangeUrgentCareTypeViewModelshowOnMyWay(androidx.lifecycle.LiveData UrgentCareTypeViewModelshowOnMyWay, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L; 
            }
            return true;
        }
            return false;
    }

    @Override
    public boolean setVariable(  int variableId,   Object variable) {
        boolean variableSet = true;
            // Id 72 stores the UserContextViewModel in mMainViewModel and 74 stores the urgent
            // care type view model; other ids return false.
            if (72 == variableId) {
                setViewModel((com.health.ddmfv.ui.main.UserContextViewModel) variable);
            }
            else if (74 == variableId) {
                setUrgentCareTypeViewModel((com.health.ddmfv.ui.urgentcaretype.UrgentCareTypeViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    
       @Override
       public void setViewModel(  UserContextViewModel viewModel) {
           // Sets 0x8, which lies only in mask 0x2c, so replacing this view model re-registers the
           // enabled LiveData and rebinds textView1 alone.
           this.mMainViewModel = viewModel;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(72);
            super.requestRebind();
       }
           
       public void setUrgentCareTypeViewModel(  com.health.ddmfv.ui.urgentcaretype.UrgentCareTypeViewModel urgentCareTypeViewModel) {
           // Sets 0x10, part of 0x31 and 0x32, so both urgent care LiveData are re-registered and
           // their views rebound; the constants are not rewritten.
           this.mUrgentCareTypeViewModel = urgentCareTypeViewModel;
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            notifyPropertyChanged(74);
            super.requestRebind();
       }
}
