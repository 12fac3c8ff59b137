/*
 * Keeps the views of the virtual visit screen in step with a VirtualVisitViewModel: setViewModel
 * stores the model, and executeBindings reads its LiveData values and applies text, lists, an
 * image and visibility to the views. Each of ten LiveData sources is watched in its own slot, 0 to
 * 9. When one emits, onFieldChange routes the slot id to a handler that sets bit 1 << slot in
 * mDirtyFlags; bit 0x400 marks a new view model and 0x800 a full invalidation. executeBindings
 * takes and clears those flags under the object lock, then recomputes and applies only the blocks
 * whose mask shares a set bit. Until a model is set, every block still runs with a null model:
 * Boolean values read as false and texts are set to null.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.health.ddmfv.model.virtualvisitpromotion.Faq;
import com.health.ddmfv.model.virtualvisitpromotion.VirtualVisit;
import com.health.ddmfv.ui.virtualvisits.VirtualVisitBindings;
import com.health.ddmfv.ui.virtualvisits.VirtualVisitViewModel;

import org.welmevel.mychart.R;

import java.util.List;

/**
 * Fills the view fields declared in VirtualVisitBinding from the inflated layout and runs the
 * dirty-flag cycle for its single variable, the view model, which is held in the inherited
 * mViewModel.
 */
public class FragmentVirtualVisitBinding extends VirtualVisitBinding  {

    /**
     * The layout has no included layouts, so mapBindings receives null here and looks for none.
     */
    @Nullable
    public static final IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to fixed indices 17 to 29 of the bindings array; these views carry no binding
     * expressions and are found by id alone, so each index must be unique and below 30, the array
     * size passed to mapBindings.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Filled once when the class loads, before any constructor can pass it to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cl_header_container, 17);
        sViewsWithIds.put(R.id.btn_back, 18);
        sViewsWithIds.put(R.id.scroll_view, 19);
        sViewsWithIds.put(R.id.cl_video_container, 20);
        sViewsWithIds.put(R.id.video_error_view, 21);
        sViewsWithIds.put(R.id.cl_video_error_text_container, 22);
        sViewsWithIds.put(R.id.tv_video_error_title, 23);
        sViewsWithIds.put(R.id.tv_video_error_message, 24);
        sViewsWithIds.put(R.id.tv_no_results, 25);
        sViewsWithIds.put(R.id.tv_no_results_desc, 26);
        sViewsWithIds.put(R.id.bottom_step_line, 27);
        sViewsWithIds.put(R.id.cl_book_appointment, 28);
        sViewsWithIds.put(R.id.vw_separator, 29);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Container whose visibility follows the view model's has-FAQs LiveData; unlike the other
     * bound views it has no field in the base class, so it is held here.
     */
    @Nullable
    public final androidx.constraintlayout.widget.ConstraintLayout mboundView12;

    /**
     * Constructor for an already inflated root: it locates every bound view and then hands the
     * resulting array to the constructor below.
     */
    public FragmentVirtualVisitBinding(@NonNull DataBindingComponent bindingComponent,
                                       @NonNull View root) {
        // The 30 is the total number of slots: 0 to 16 for views found by their binding tags and
        // 17 to 29 for those listed in sViewsWithIds, so adding a view to the layout means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each array slot to the type the base class expects; if an index and a view type
     * disagree, a ClassCastException is thrown here at construction.
     */
    public FragmentVirtualVisitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 sizes the table of watched LiveData slots, so it has to cover ids 0 to 9 used by
        // updateLiveDataRegistration in executeBindings.
        super(bindingComponent, root, 10 // argument 0 => number of variables
                , (android.view.View) bindings[27] // argument 1
                , (androidx.appcompat.widget.AppCompatImageView) bindings[18] // argument 2
                , (com.google.android.material.button.MaterialButton) bindings[16] // argument 3
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28] // argument 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7] // argument 5
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6] // argument 6
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17] // argument 7
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9] // argument 8
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20] // argument 9
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4] // argument 10
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22] // argument 11
                , (android.widget.TextView) bindings[1] // argument 12
                , (androidx.appcompat.widget.AppCompatImageView) bindings[5] // argument 13
                , (com.airbnb.lottie.LottieAnimationView) bindings[15] // argument 14
                , (androidx.recyclerview.widget.RecyclerView) bindings[14] // argument 15
                , (androidx.recyclerview.widget.RecyclerView) bindings[11] // argument 16
                , (androidx.core.widget.NestedScrollView) bindings[19] // argument 17
                , (com.google.android.material.textview.MaterialTextView) bindings[8] // argument 18
                , (com.google.android.material.textview.MaterialTextView) bindings[13] // argument 19
                , (com.google.android.material.textview.MaterialTextView) bindings[25] // argument 20
                , (com.google.android.material.textview.MaterialTextView) bindings[26] // argument 21
                , (com.google.android.material.textview.MaterialTextView) bindings[10] // argument 22
                , (com.google.android.material.textview.MaterialTextView) bindings[24] // argument 23
                , (com.google.android.material.textview.MaterialTextView) bindings[23] // argument 24
                , (android.view.View) bindings[21] // argument 25
                , (androidx.appcompat.widget.AppCompatImageView) bindings[3] // argument 26
                , (com.google.android.exoplayer2.ui.PlayerView) bindings[2] // argument 27
                , (android.view.View) bindings[29]); // argument 28
        // Clears the binding tags mapBindings used to find these views; the tags play no further
        // part once the views are stored in fields.
        this.btnBookAppointment.setTag(null);
        this.infoLayout.setTag(null);
        this.detailsLayout.setTag(null);
        this.statusLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.titleText.setTag(null);
        this.ivCustomPlayButton.setTag(null);
        this.animationView.setTag(null);
        // The root and the FAQ container are assigned here, after the super call, because the base
        // class has no parameter for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.listView.setTag(null);
        this.secondaryListView.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.captionText.setTag(null);
        this.avatarView.setTag(null);
        this.videoView.setTag(null);
        // Tags the root with this binding so the data binding library can look the binding up
        // again from the view.
        setRootTag(root);
        // Schedules the first pass with only bit 0x800 set; this replaces the all-ones start value
        // of mDirtyFlags, and since every block mask includes 0x800 the first pass still runs
        // every block.
        invalidateAll();
    }

    /**
     * Forces a full rebind by setting the single invalidate-all bit and asking for a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment rather than OR: every mask tested in executeBindings contains
            // 0x800, so this bit alone selects all blocks and any other pending bits add nothing.
            mDirtyFlags = 0x800L;
        }
        // Only schedules the pass; the views change later, when executeBindings runs.
        requestRebind();
    }

    /**
     * Reports whether a pass is still owed.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero means a slot, the model or an invalidation was marked since the last pass;
            // executeBindings resets the flags to zero as its first step.
            if (mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts only the view model variable; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 74 is the binding id of the viewModel variable
        if (74 == variableId) {
            // A non-null object of another type throws ClassCastException here; null is accepted
            // and clears the model.
            setViewModel((VirtualVisitViewModel) variable);
        }
        else { variableSet = false; }
            return variableSet;
    }


    /**
     * Called when a watched LiveData emits; localFieldId is the slot number given to
     * updateLiveDataRegistration. Slot 0 is the visit data, 1 the image URL, 2 the footer flag, 3
     * has-FAQs, 4 no-video, 5 has-work-steps, 6 page-description-visible, 7 video state, 8
     * has-error and 9 show-video-button.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The handler names differ from the LiveData they serve; what each slot watches is fixed
        // only by the registration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePageDescription(((androidx.lifecycle.LiveData) object), fieldId);
            case 1 :
                return onChangeHeaderText(((androidx.lifecycle.LiveData) object), fieldId);
            case 2 :
                return onChangeCallButton(((androidx.lifecycle.LiveData) object), fieldId);
            case 3 :
                return onChangeUrgentVisible(((androidx.lifecycle.LiveData) object), fieldId);
            case 4 :
                return onChangeSecondaryVisible(((androidx.lifecycle.LiveData) object), fieldId);
            case 5 :
                return onChangeFaqVisible(((LiveData) object), fieldId);
            case 6 :
                return onChangeFaqs(((androidx.lifecycle.LiveData) object), fieldId);
            case 7 :
                return onChangeVideoState(((androidx.lifecycle.LiveData) object), fieldId);
            case 8 :
                return onChangeErrorVisible(((LiveData) object), fieldId);
            case 9 :
                return onChangeTimeSlots(((androidx.lifecycle.LiveData) object), fieldId);
        }
        // An unknown slot returns false, so no bit is set and no pass is requested.
        return false;
    }
    /**
     * Every handler below follows this pattern. fieldId 0 means the LiveData value itself changed,
     * so the slot's bit is set under the lock and true is returned, which makes the base class
     * request a rebind.
     */
    public final boolean onChangePageDescription(androidx.lifecycle.LiveData PageDescription, int fieldId) {
        // Any other fieldId is ignored and returns false, so nothing is marked for that call.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeHeaderText(androidx.lifecycle.LiveData HeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCallButton(androidx.lifecycle.LiveData CallButton, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeUrgentVisible(androidx.lifecycle.LiveData UrgentVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSecondaryVisible(androidx.lifecycle.LiveData SecondaryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, the has-work-steps LiveData; it marks bit 0x20, which only the detailsLayout block
     * tests.
     */
    private boolean onChangeFaqVisible(LiveData FaqVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeFaqs(androidx.lifecycle.LiveData Faqs, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeVideoState(androidx.lifecycle.LiveData VideoState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, the has-error LiveData; it marks bit 0x100, which the 0xd00 block reads to show or
     * hide animationView.
     */
    private boolean onChangeErrorVisible(LiveData ErrorVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTimeSlots(androidx.lifecycle.LiveData TimeSlots, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the model before marking bit 0x400 so the pass that follows reads the new instance.
     * Every block mask includes 0x400, so a new model reruns all blocks and moves every slot's
     * observer to the new model's LiveData.
     */
    public void setViewModel(@Nullable VirtualVisitViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells listeners of this binding, as an Observable, that variable 74 changed.
        notifyPropertyChanged(74);
        // Only schedules the pass; the views keep their old values until it runs.
        super.requestRebind();
    }


    /**
     * Recomputes the values selected by the dirty bits and writes them to the views; the compute
     * and apply phases use the same masks, so a view is touched only when its value was recomputed
     * in this pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags together under the lock, so a LiveData change arriving during
        // this pass sets bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so every block of this pass uses the same model, even if setViewModel runs
        // meanwhile.
        VirtualVisitViewModel viewModel = this.mViewModel;
        java.lang.String viewModelPageDescription = null;
        java.lang.String faqTitle = null;
        java.lang.String howVirtualVisitWorkTitle = null;
        List<String> howVirtualVisitWorkSteps = null;
        List<Faq> faqs = null;
        java.lang.String infoImageUrl = null;
        int footerVisibleViewModelFooterVisibleViewVISIBLEViewGONE = 0;
        int secondaryVisibleViewModelSecondaryVisibleViewVISIBLEViewGONE = 0;
        int statusVisibleViewModelStatusVisibleViewVISIBLEViewGONE = 0;
        int detailsVisibleViewModelDetailsVisibleViewVISIBLEViewGONE = 0;
        int infoVisibleViewModelInfoVisibleViewVISIBLEViewGONE = 0;
        boolean urgentVisitHeaderVisible = false;
        java.lang.String headerTextViewModelHeaderText = null;
        int videoStateViewModelVideoStateViewGONEViewVISIBLE = 0;
        int videoStateViewModelVideoStateViewVISIBLEViewGONE = 0;
        int errorVisibleViewModelErrorVisibleViewVISIBLEViewGONE = 0;
        int timeSlotsViewModelTimeSlotsViewVISIBLEViewGONE = 0;

        // 0xfff spans the ten slot bits plus 0x400 and 0x800; when none is set, all reads are
        // skipped, and the apply phase below tests the same bits and skips as well.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Runs when the visit data emits (0x1), a new model is set (0x400) or everything is
            // invalidated (0x800). Example: dirtyFlags 0x1 gives 0x1 & 0xc01 = 0x1, so only this
            // block and its apply step run.
            if ((dirtyFlags & 0xc01L) != 0) {
                        LiveData<VirtualVisit> viewModelVirtualVisit = null;

                        if(viewModel != null) {
                            // read viewModel.getVisitDataLiveData()
                            viewModelVirtualVisit = viewModel.getVisitDataLiveData();
                        }
                        // Moves the slot 0 observer onto the current LiveData, dropping any
                        // earlier one; a null LiveData leaves the slot unobserved. LiveData slots
                        // are only observed once a lifecycle owner is set on the binding.
                        updateLiveDataRegistration(0, viewModelVirtualVisit);


                        // read viewModel.getVisitDataLiveData().getValue()
                        VirtualVisit virtualVisit = viewModelVirtualVisit != null ? viewModelVirtualVisit.getValue() : null;


                    // A null visit leaves all five values null, so the three texts are set to null
                    // and both list adapters receive null.
                    if(virtualVisit != null) {
                        viewModelPageDescription = virtualVisit.getPageDescription();
                        faqTitle = virtualVisit.getFaqTitle();
                        howVirtualVisitWorkTitle = virtualVisit.getHowVirtualVisitWorkTitle();
                        howVirtualVisitWorkSteps = virtualVisit.getHowVirtualVisitWorkSteps();
                        faqs = virtualVisit.getFaqs();
                    }
            }


            // Slot 1 watches the image URL; its value only feeds bindImage on avatarView further
            // down.
            if ((dirtyFlags & 0xc02L) != 0) {
                        LiveData<java.lang.String> viewModelImageUrl = null;

                        if(viewModel != null) {
                            // read viewModel.getImageUrl()
                            viewModelImageUrl = viewModel.getImageUrl();
                        }
                        // As with slot 0, this re-points the observer each time the block runs,
                        // which matters after setViewModel swaps the model.
                        updateLiveDataRegistration(1, viewModelImageUrl);

                        // read viewModel.getImageUrl().getValue()
                        infoImageUrl = viewModelImageUrl != null ? viewModelImageUrl.getValue() : null;


            }
            // Slot 2, the footer flag, drives footerLayout visibility through bit 0x4.
            if ((dirtyFlags & 0xc04L) != 0) {
                        LiveData<java.lang.Boolean> footerVisible = null;

                        if(viewModel != null) {
                            // read viewModel.getFooterVisible()
                            footerVisible = viewModel.getFooterVisible();
                        }
                        updateLiveDataRegistration(2, footerVisible);


                        // read viewModel.getFooterVisible().getValue()
                        Boolean viewModelFooterVisibleGetValue = footerVisible != null ? footerVisible.getValue() : null;
                        // safeUnbox turns a null Boolean into false, so a missing LiveData, an
                        // unset value or null all give View.GONE.
                        boolean viewModelFooterVisibleGetValueViewModelFooterVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelFooterVisibleGetValue);
                        // The bits added here go into the local copy only, above the 0xfff range,
                        // and record which branch was taken; mDirtyFlags is not changed by them.
                        // The same holds for each similar check below.
                        if((dirtyFlags & 0xc04L) != 0) {
                            if(viewModelFooterVisibleGetValueViewModelFooterVisibleViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x20000000L;
                            } else {
                                    dirtyFlags |= 0x10000000L;
                            }
                        }


                        // read viewModel.getFooterVisible().getValue() ? View.VISIBLE : View.GONE
                        footerVisibleViewModelFooterVisibleViewVISIBLEViewGONE = ((viewModelFooterVisibleGetValueViewModelFooterVisibleViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 3 reads getHasFaqsLiveData and sets the visibility of mboundView12; example:
            // value true gives View.VISIBLE, null gives View.GONE.
            if ((dirtyFlags & 0xc08L) != 0) {
                        LiveData<java.lang.Boolean> secondaryVisibleViewModelSecondaryVisible = null;

                        if(viewModel != null) {
                            // read viewModel.getHasFaqsLiveData()
                            secondaryVisibleViewModelSecondaryVisible = viewModel.getHasFaqsLiveData();
                        }
                        updateLiveDataRegistration(3, secondaryVisibleViewModelSecondaryVisible);


                        // read viewModel.getHasFaqsLiveData().getValue()
                        Boolean viewModelSecondaryVisibleGetValue = secondaryVisibleViewModelSecondaryVisible != null ? secondaryVisibleViewModelSecondaryVisible.getValue() : null;
                        boolean viewModelSecondaryVisibleGetValueViewModelSecondaryVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryVisibleGetValue);
                        if((dirtyFlags & 0xc08L) != 0) {
                            if(viewModelSecondaryVisibleGetValueViewModelSecondaryVisibleViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x8000L;
                            } else {
                                    dirtyFlags |= 0x4000L;
                            }
                        }


                        // read viewModel.getHasFaqsLiveData().getValue() ? View.VISIBLE : View.GONE
                        secondaryVisibleViewModelSecondaryVisibleViewVISIBLEViewGONE = ((viewModelSecondaryVisibleGetValueViewModelSecondaryVisibleViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 4 reads getNoVideoLiveData and sets statusLayout visibility, bit 0x10.
            if ((dirtyFlags & 0xc10L) != 0) {
                        LiveData<java.lang.Boolean> statusVisible = null;

                        if(viewModel != null) {
                            // read viewModel.getNoVideoLiveData()
                            statusVisible = viewModel.getNoVideoLiveData();
                        }
                        updateLiveDataRegistration(4, statusVisible);


                        // read viewModel.getNoVideoLiveData().getValue()
                        Boolean viewModelStatusVisibleGetValue = statusVisible != null ? statusVisible.getValue() : null;
                        boolean viewModelStatusVisibleGetValueViewModelStatusVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelStatusVisibleGetValue);
                        if((dirtyFlags & 0xc10L) != 0) {
                            if(viewModelStatusVisibleGetValueViewModelStatusVisibleViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x8000000L;
                            } else {
                                    dirtyFlags |= 0x4000000L;
                            }
                        }


                        // read viewModel.getNoVideoLiveData().getValue() ? View.VISIBLE : View.GONE
                        statusVisibleViewModelStatusVisibleViewVISIBLEViewGONE = ((viewModelStatusVisibleGetValueViewModelStatusVisibleViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 5 reads getHasWorkStepsLiveData and sets detailsLayout visibility, bit 0x20.
            if ((dirtyFlags & 0xc20L) != 0) {
                        LiveData<java.lang.Boolean> detailsVisible = null;

                        if(viewModel != null) {
                            // read viewModel.getHasWorkStepsLiveData()
                            detailsVisible = viewModel.getHasWorkStepsLiveData();
                        }
                        updateLiveDataRegistration(5, detailsVisible);


                        // read viewModel.getHasWorkStepsLiveData().getValue()
                        Boolean viewModelDetailsVisibleGetValue = detailsVisible != null ? detailsVisible.getValue() : null;
                        boolean viewModelDetailsVisibleGetValueViewModelDetailsVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDetailsVisibleGetValue);
                        if((dirtyFlags & 0xc20L) != 0) {
                            if(viewModelDetailsVisibleGetValueViewModelDetailsVisibleViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x2000000L;
                            } else {
                                    dirtyFlags |= 0x1000000L;
                            }
                        }


                        // read viewModel.getHasWorkStepsLiveData().getValue() ? View.VISIBLE : View.GONE
                        detailsVisibleViewModelDetailsVisibleViewVISIBLEViewGONE = ((viewModelDetailsVisibleGetValueViewModelDetailsVisibleViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Slot 6 reads getPageDescriptionVisibleLiveData and sets infoLayout visibility, bit
            // 0x40.
            if ((dirtyFlags & 0xc40L) != 0) {
                        LiveData<java.lang.Boolean> infoVisibleViewModelInfoVisible = null;

                        if(viewModel != null) {
                            // read viewModel.getPageDescriptionVisibleLiveData()
                            infoVisibleViewModelInfoVisible = viewModel.getPageDescriptionVisibleLiveData();
                        }
                        updateLiveDataRegistration(6, infoVisibleViewModelInfoVisible);


                        // read viewModel.getPageDescriptionVisibleLiveData().getValue()
                        Boolean viewModelInfoVisibleGetValue = infoVisibleViewModelInfoVisible != null ? infoVisibleViewModelInfoVisible.getValue() : null;
                        boolean viewModelInfoVisibleGetValueViewModelInfoVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelInfoVisibleGetValue);
                        if((dirtyFlags & 0xc40L) != 0) {
                            if(viewModelInfoVisibleGetValueViewModelInfoVisibleViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x800000L;
                            } else {
                                    dirtyFlags |= 0x400000L;
                            }
                        }


                        // read viewModel.getPageDescriptionVisibleLiveData().getValue() ? View.VISIBLE : View.GONE
                        infoVisibleViewModelInfoVisibleViewVISIBLEViewGONE = ((viewModelInfoVisibleGetValueViewModelInfoVisibleViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // isUrgentCareVisit is a plain getter, not LiveData, so it has no slot; it is read
            // again only when a new model is set or everything is invalidated, and a change inside
            // the model alone does not update the title or the schedule button.
            if ((dirtyFlags & 0xc00L) != 0) {

                        if(viewModel != null) {
                            // read viewModel.isUrgentCareVisit()
                            urgentVisitHeaderVisible = viewModel.isUrgentCareVisit();
                        }
                        // With a null model the value stays false, so the title falls back to
                        // R.string.virtual_visit and false is passed to bindScheduleButton.
                        if((dirtyFlags & 0xc00L) != 0) {
                            if(urgentVisitHeaderVisible) {
                                    dirtyFlags |= 0x80000L;
                            } else {
                                    dirtyFlags |= 0x40000L;
                            }
                        }


                        // read viewModel.isUrgentCareVisit() ? @string/virtual_urgent_care_visit : @string/virtual_visit
                        headerTextViewModelHeaderText = this.titleText.getResources().getString(((urgentVisitHeaderVisible) ? (R.string.virtual_urgent_care_visit) : (R.string.virtual_visit)));
            }
            // Slot 7, the video state; one Boolean drives two views in opposite directions.
            // Example: true shows videoView and hides avatarView; false or null hides videoView
            // and shows avatarView.
            if ((dirtyFlags & 0xc80L) != 0) {
                        LiveData<java.lang.Boolean> videoState = null;

                        if(viewModel != null) {
                            // read viewModel.getVideoState()
                            videoState = viewModel.getVideoState();
                        }
                        updateLiveDataRegistration(7, videoState);


                        // read viewModel.getVideoState().getValue()
                        Boolean viewModelVideoStateGetValue = videoState != null ? videoState.getValue() : null;
                        // Unboxed once and used by both ternaries below, so the two views never
                        // end up visible or hidden together.
                        boolean videoStatePlayerValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelVideoStateGetValue);

                            // Records the branch for the VISIBLE/GONE choice of videoView in the
                            // local copy.
                            if((dirtyFlags & 0xc80L) != 0) {
                                if(videoStatePlayerValue) {
                                        dirtyFlags |= 0x20000L;
                                } else {
                                        dirtyFlags |= 0x10000L;
                                }
                            }

                            // Records the branch for the inverted choice used by avatarView.
                            if((dirtyFlags & 0xc80L) != 0) {
                                if(!videoStatePlayerValue) {
                                        dirtyFlags |= 0x200000L;
                                } else {
                                        dirtyFlags |= 0x100000L;
                                }
                            }


                        // read viewModel.getVideoState().getValue() ? View.VISIBLE : View.GONE
                        videoStateViewModelVideoStateViewVISIBLEViewGONE = ((videoStatePlayerValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read !viewModel.getVideoState().getValue() ? View.VISIBLE : View.GONE
                        videoStateViewModelVideoStateViewGONEViewVISIBLE = ((!videoStatePlayerValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xd00 is 0x100 | 0x400 | 0x800: slot 8, the has-error LiveData, drives animationView
            // visibility.
            if ((dirtyFlags & 0xd00L) != 0) {
                        LiveData<java.lang.Boolean> errorVisibleViewModelErrorVisible = null;

                        if(viewModel != null) {
                            // read viewModel.getHasErrorLiveData()
                            errorVisibleViewModelErrorVisible = viewModel.getHasErrorLiveData();
                        }
                        updateLiveDataRegistration(8, errorVisibleViewModelErrorVisible);


                        // read viewModel.getHasErrorLiveData().getValue()
                        Boolean viewModelErrorVisibleGetValue = errorVisibleViewModelErrorVisible != null ? errorVisibleViewModelErrorVisible.getValue() : null;
                        boolean viewModelErrorVisibleGetValueViewModelErrorVisibleViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelErrorVisibleGetValue);
                        if((dirtyFlags & 0xd00L) != 0) {
                            if(viewModelErrorVisibleGetValueViewModelErrorVisibleViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x2000L;
                            } else {
                                    dirtyFlags |= 0x1000L;
                            }
                        }


                        // read viewModel.getHasErrorLiveData().getValue() ? View.VISIBLE : View.GONE
                        errorVisibleViewModelErrorVisibleViewVISIBLEViewGONE = ((viewModelErrorVisibleGetValueViewModelErrorVisibleViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe00 is 0x200 | 0x400 | 0x800: slot 9, getShowVideoButtonLiveData, drives the
            // visibility of ivCustomPlayButton.
            if ((dirtyFlags & 0xe00L) != 0) {
                        LiveData<java.lang.Boolean> timeSlots = null;

                        if(viewModel != null) {
                            // read viewModel.getShowVideoButtonLiveData()
                            timeSlots = viewModel.getShowVideoButtonLiveData();
                        }
                        updateLiveDataRegistration(9, timeSlots);


                        // read viewModel.getShowVideoButtonLiveData().getValue()
                        Boolean viewModelTimeSlotsGetValue = timeSlots != null ? timeSlots.getValue() : null;
                        // timeSlots sets the visibility of ivCustomPlayButton. A null value hides it.
                        boolean viewModelTimeSlotsGetValueViewModelTimeSlotsViewVISIBLEViewGONE = androidx.databinding.ViewDataBinding.safeUnbox(viewModelTimeSlotsGetValue);
                        // Records the branch in the local copy, as in the blocks above.
                        if((dirtyFlags & 0xe00L) != 0) {
                            if(viewModelTimeSlotsGetValueViewModelTimeSlotsViewVISIBLEViewGONE) {
                                    dirtyFlags |= 0x80000000L;
                            } else {
                                    dirtyFlags |= 0x40000000L;
                            }
                        }


                        // read viewModel.getShowVideoButtonLiveData().getValue() ? View.VISIBLE : View.GONE
                        timeSlotsViewModelTimeSlotsViewVISIBLEViewGONE = ((viewModelTimeSlotsGetValueViewModelTimeSlotsViewVISIBLEViewGONE) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Apply phase: each condition repeats the mask of its compute block, so only values
        // computed in this pass are written.
        if ((dirtyFlags & 0xc00L) != 0) {
            // Gets false when the model is null, the same value used to pick the title string.
            VirtualVisitBindings.bindScheduleButton(this.btnBookAppointment, urgentVisitHeaderVisible);
            TextViewBindingAdapter.setText(this.titleText, headerTextViewModelHeaderText);
        }
        // Visibility values stay 0 (View.VISIBLE) unless their block ran, but each setter here
        // runs only under the same mask, so that default is never applied.
        if ((dirtyFlags & 0xc40L) != 0) {
            this.infoLayout.setVisibility(infoVisibleViewModelInfoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.detailsLayout.setVisibility(detailsVisibleViewModelDetailsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.statusLayout.setVisibility(statusVisibleViewModelStatusVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc04L) != 0) {
            this.footerLayout.setVisibility(footerVisibleViewModelFooterVisibleViewVISIBLEViewGONE);
        }
        // Bound only from slot 9, so emissions of the other slots leave this button's visibility
        // alone.
        if ((dirtyFlags & 0xe00L) != 0) {
            this.ivCustomPlayButton.setVisibility(timeSlotsViewModelTimeSlotsViewVISIBLEViewGONE);
        }
        // The has-error value is applied to animationView only.
        if ((dirtyFlags & 0xd00L) != 0) {
            this.animationView.setVisibility(errorVisibleViewModelErrorVisibleViewVISIBLEViewGONE);
        }
        // The FAQ container follows getHasFaqsLiveData, independent of whether the FAQ list itself
        // holds items.
        if ((dirtyFlags & 0xc08L) != 0) {
            this.mboundView12.setVisibility(secondaryVisibleViewModelSecondaryVisibleViewVISIBLEViewGONE);
        }
        // One emission of the visit LiveData rebinds both lists and all three texts together,
        // since they all come from the same VirtualVisit object.
        if ((dirtyFlags & 0xc01L) != 0) {
            // FAQs go to listView and the work steps to secondaryListView; both receive null when
            // the visit is null.
            VirtualVisitBindings.bindFaqs(this.listView, faqs);
            VirtualVisitBindings.bindSteps(this.secondaryListView, howVirtualVisitWorkSteps);
            TextViewBindingAdapter.setText(this.primaryText, viewModelPageDescription);
            TextViewBindingAdapter.setText(this.secondaryText, faqTitle);
            TextViewBindingAdapter.setText(this.captionText, howVirtualVisitWorkTitle);
        }
        // avatarView and videoView take opposite values from the same video state, as computed in
        // the 0xc80 block.
        if ((dirtyFlags & 0xc80L) != 0) {
            this.avatarView.setVisibility(videoStateViewModelVideoStateViewGONEViewVISIBLE);
            this.videoView.setVisibility(videoStateViewModelVideoStateViewVISIBLEViewGONE);
        }
        // The image is bound under its own mask, 0xc02, so a new URL reaches avatarView even while
        // the video state keeps that view GONE.
        if ((dirtyFlags & 0xc02L) != 0) {
            // infoImageUrl is null when the model or its LiveData value is missing, and is passed
            // on to bindImage as is.
            VirtualVisitBindings.bindImage(this.avatarView, infoImageUrl);
        }
    }
}
