/*
 * Binds a provider education screen to a UserContextViewModel and a
 * ProviderEducationTrainingViewModel, and observes eight LiveData values read from them. Five
 * BulletListView sections show board certifications, fellowships, medical schools, other education
 * and residencies. Each section gets its model and is GONE unless the model reports
 * getShouldViewVisible. The title's visibility follows the authenticated LiveData, and the
 * subtitle's text and content description both come from getFullName. executeBindings swaps out
 * the dirty bits, re-registers the LiveData it reads, and applies only the updates whose masks are
 * hit; the full bit 0x400 also sets the five header strings.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.bulletlistview.BulletListModel;
import com.health.ddmfv.customview.bulletlistview.BulletListView;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ddmfv.ui.providereducationtraining.ProviderEducationTrainingViewModel;

public class ProviderEducationBinding extends EducationBulletBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with these IDs go into slots 8 to 11. Slots 0 to 7 hold the root, the five bullet
        // lists and the two texts, whose tags the constructor clears.
        sViewsWithIds.put(org.welmevel.mychart.R.id.cl_top_header, 8);
        sViewsWithIds.put(org.welmevel.mychart.R.id.btn_back, 9);
        sViewsWithIds.put(org.welmevel.mychart.R.id.tv_title, 10);
        sViewsWithIds.put(org.welmevel.mychart.R.id.header_bottom_view, 11);
    }

    /**
     * Bits: 0x1 fellowships, 0x2 content description name, 0x4 other education, 0x8 medical
     * schools, 0x10 board certifications, 0x20 residencies, 0x40 subtitle name, 0x80
     * authenticated, 0x100 navigator, 0x200 view model, 0x400 full bind. The initial -1 is
     * overwritten by the constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    public ProviderEducationBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public ProviderEducationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the number of observed LiveData fields, one for each local field ID 0 to 7 handled
        // by onFieldChange.
        super(bindingComponent, root, 8
                , (BulletListView) bindings[6]
                , (BulletListView) bindings[5]
                , (BulletListView) bindings[3]
                , (BulletListView) bindings[7]
                , (BulletListView) bindings[4]
                , (AppCompatImageView) bindings[9]
                , (ConstraintLayout) bindings[8]
                , (View) bindings[11]
                , (MaterialTextView) bindings[1]
                , (MaterialTextView) bindings[2]
                , (MaterialTextView) bindings[10]
        );
        this.firstBulletList.setTag(null);
        this.secondBulletList.setTag(null);
        this.thirdBulletList.setTag(null);
        this.fourthBulletList.setTag(null);
        this.fifthBulletList.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the header strings and every section are applied
        // before the screen is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is 0x400, and every view-update mask in executeBindings includes it. So this
            // refreshes all five sections, the title, the subtitle and the header texts.
            mDirtyFlags = 1024L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 72 selects the navigator and 74 the education view model; any other ID returns false,
        // and a value of the wrong type fails the cast.
        if (72 == variableId) {
            setNavigator((UserContextViewModel) variable);
        }
        else if (74 == variableId) {
            setProviderEducationViewModel((ProviderEducationTrainingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigator(UserContextViewModel Navigator) {
        this.navigator = Navigator;
        synchronized(this) {
            // 0x100 feeds only the authenticated mask 0x580, so a new navigator re-reads the
            // authenticated LiveData and the title visibility and nothing else.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    public void setProviderEducationViewModel(ProviderEducationTrainingViewModel ProviderEducationViewModel) {
        // Stored in the educationState field that executeBindings reads. Bit 0x200 is in every
        // education mask (0x601 to 0x640), so a new view model refreshes all sections and both
        // subtitle properties.
        this.educationState = ProviderEducationViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field IDs match the updateLiveDataRegistration slots in executeBindings: 0 fellowships,
        // 1 full name for the content description, 2 other education, 3 medical schools, 4 board
        // certifications, 5 residencies, 6 full name for the subtitle, 7 authenticated.
        switch (localFieldId) {
            case 0 :
                return onFellowshipChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onContentDescriptionChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onOtherEducationChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onMedicalSchoolChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 4 :
                return onBoardEducationChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 5 :
                return onResidencyChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 6 :
                return onTextChanged((androidx.lifecycle.LiveData) object, fieldId);
            case 7 :
                return onLoadingChanged((androidx.lifecycle.LiveData) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onLoadingChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        // Like every handler below, this one sets its bit and returns true only for field ID 0,
        // the LiveData value change; any other ID is ignored and returns false. Here local field
        // 7, the authenticated LiveData, sets 0x80.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 6 is the getFullName LiveData registered for the subtitle text; its change sets
     * 0x40 and refreshes only the subtitle text.
     */
    private boolean onTextChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onMedicalSchoolChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onBoardEducationChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onResidencyChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onOtherEducationChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Local field 1 is the getFullName LiveData registered for the content description; its change
     * sets 0x2 and refreshes only the content description.
     */
    public final boolean onContentDescriptionChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onFellowshipChanged(androidx.lifecycle.LiveData liveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are read and reset in one locked step, so a LiveData change during the
            // bind marks bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        UserContextViewModel navigator = this.navigator;
        ProviderEducationTrainingViewModel educationState = this.educationState;
        // 0x580 joins the full bit 0x400, the navigator bit 0x100 and the authenticated-change bit
        // 0x80.
        long authenticatedFlags = dirtyFlags & 0x580L;
        int BooleanGetValue;
        if (authenticatedFlags != 0L) {
            androidx.lifecycle.LiveData AuthenticatedNavigatorGetAuthenticatedLiveData;
            if (navigator != null) {
                AuthenticatedNavigatorGetAuthenticatedLiveData = navigator.getAuthenticatedLiveData();
            } else {
                AuthenticatedNavigatorGetAuthenticatedLiveData = null;
            }
            // Registered as local field 7, so later changes of this LiveData reach
            // onLoadingChanged and set 0x80.
            updateLiveDataRegistration(7, AuthenticatedNavigatorGetAuthenticatedLiveData);
            boolean authenticated = ViewDataBinding.safeUnbox(AuthenticatedNavigatorGetAuthenticatedLiveData != null
                    ? (Boolean) AuthenticatedNavigatorGetAuthenticatedLiveData.getValue() : null);
            if (authenticatedFlags != 0L) {
                dirtyFlags |= authenticated ? 0x400000L : 0x200000L;
            }
            // A null navigator, a null LiveData or a null value unbox to false, leaving the title
            // VISIBLE; only true hides it with GONE.
            BooleanGetValue = authenticated ? android.view.View.GONE : android.view.View.VISIBLE;
        } else {
            BooleanGetValue = 0;
        }

        String EducationStateContentDescriptionGetValue;
        String EducationStateSubtitleGetValue;
        BulletListModel EducationStateFellowshipsGetValue;
        BulletListModel EducationStateOtherEducationGetValue;
        BulletListModel EducationStateMedicalSchoolsGetValue;
        BulletListModel EducationStateBoardEducationGetValue;
        BulletListModel EducationStateResidenciesGetValue;
        int fellowshipsVisibility;
        int otherEducationVisibility;
        int medicalSchoolsVisibility;
        int boardEducationVisibility;
        int residenciesVisibility;
        // 0x67f is the full bit and the view-model bit plus the seven education LiveData bits 0x1
        // to 0x40, so the view model is queried only when one of these is set.
        if ((dirtyFlags & 0x67fL) != 0L) {
            // Every section follows this pattern: its mask is its own LiveData bit plus 0x600. A
            // new view model or a full bind refreshes all sections, while one LiveData change
            // refreshes only its own section.
            long fellowshipsFlags = dirtyFlags & 0x601L;
            if (fellowshipsFlags != 0L) {
                androidx.lifecycle.LiveData EducationStateFellowshipsGet;
                if (educationState != null) {
                    // read educationState.fellowships
                    EducationStateFellowshipsGet = educationState.getFellowships();
                } else {
                    EducationStateFellowshipsGet = null;
                }
                // Registered as local field 0, so later changes to the fellowships LiveData set
                // 0x1 through onFellowshipChanged.
                updateLiveDataRegistration(0, EducationStateFellowshipsGet);
                if (EducationStateFellowshipsGet != null) {
                    EducationStateFellowshipsGetValue = (BulletListModel) EducationStateFellowshipsGet.getValue();
                } else {
                    EducationStateFellowshipsGetValue = null;
                }
                boolean EducationStateFellowshipShouldViewVisible;
                if (EducationStateFellowshipsGetValue != null) {
                    EducationStateFellowshipShouldViewVisible = EducationStateFellowshipsGetValue.getShouldViewVisible();
                } else {
                    // A missing model counts as not visible. For example, a null value gives GONE
                    // and a null list, while a model whose getShouldViewVisible is true gives
                    // VISIBLE, which is 0.
                    EducationStateFellowshipShouldViewVisible = false;
                }
                if (fellowshipsFlags != 0L) {
                    dirtyFlags |= EducationStateFellowshipShouldViewVisible ? 0x40000L : 0x20000L;
                }
                fellowshipsVisibility = EducationStateFellowshipShouldViewVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                // When this section's bits are clear, these values are placeholders. The update
                // below is guarded by the same mask 0x601, so they are never applied.
                fellowshipsVisibility = 0;
                EducationStateFellowshipsGetValue = null;
            }

            if ((dirtyFlags & 0x602L) != 0L) {
                androidx.lifecycle.LiveData EducationStateContentDescriptionGet;
                if (educationState != null) {
                    // read educationState.contentDescription
                    EducationStateContentDescriptionGet = educationState.getFullName();
                } else {
                    EducationStateContentDescriptionGet = null;
                }
                updateLiveDataRegistration(1, EducationStateContentDescriptionGet);
                if (EducationStateContentDescriptionGet != null) {
                    EducationStateContentDescriptionGetValue = (String) EducationStateContentDescriptionGet.getValue();
                } else {
                    EducationStateContentDescriptionGetValue = null;
                }
            } else {
                EducationStateContentDescriptionGetValue = null;
            }

            long otherEducationFlags = dirtyFlags & 0x604L;
            if (otherEducationFlags != 0L) {
                androidx.lifecycle.LiveData EducationStateOtherEducationGet;
                if (educationState != null) {
                    // read educationState.otherEducation
                    EducationStateOtherEducationGet = educationState.getOtherEducation();
                } else {
                    EducationStateOtherEducationGet = null;
                }
                // Registered as local field 2; this model and its visibility feed
                // fourthBulletList, under the other_education header.
                updateLiveDataRegistration(2, EducationStateOtherEducationGet);
                if (EducationStateOtherEducationGet != null) {
                    EducationStateOtherEducationGetValue = (BulletListModel) EducationStateOtherEducationGet.getValue();
                } else {
                    EducationStateOtherEducationGetValue = null;
                }
                boolean EducationStateOtherEducationShouldViewVisible;
                if (EducationStateOtherEducationGetValue != null) {
                    EducationStateOtherEducationShouldViewVisible = EducationStateOtherEducationGetValue.getShouldViewVisible();
                } else {
                    EducationStateOtherEducationShouldViewVisible = false;
                }
                if (otherEducationFlags != 0L) {
                    dirtyFlags |= EducationStateOtherEducationShouldViewVisible ? 0x10000L : 0x8000L;
                }
                if (!EducationStateOtherEducationShouldViewVisible) {
                    otherEducationVisibility = android.view.View.GONE;
                } else {
                    otherEducationVisibility = android.view.View.VISIBLE;
                }
            } else {
                EducationStateOtherEducationGetValue = null;
                otherEducationVisibility = 0;
            }

            long medicalSchoolsFlags = dirtyFlags & 0x608L;
            if (medicalSchoolsFlags != 0L) {
                androidx.lifecycle.LiveData EducationStateMedicalSchoolsGet;
                if (educationState != null) {
                    // read educationState.medicalSchools
                    EducationStateMedicalSchoolsGet = educationState.getMedicalSchools();
                } else {
                    EducationStateMedicalSchoolsGet = null;
                }
                // Registered as local field 3; this model and its visibility feed thirdBulletList,
                // under the medical_school header.
                updateLiveDataRegistration(3, EducationStateMedicalSchoolsGet);
                if (EducationStateMedicalSchoolsGet != null) {
                    EducationStateMedicalSchoolsGetValue = (BulletListModel) EducationStateMedicalSchoolsGet.getValue();
                } else {
                    EducationStateMedicalSchoolsGetValue = null;
                }
                boolean EducationStateMedicalSchoolsShouldViewVisible;
                if (EducationStateMedicalSchoolsGetValue != null) {
                    EducationStateMedicalSchoolsShouldViewVisible = EducationStateMedicalSchoolsGetValue.getShouldViewVisible();
                } else {
                    EducationStateMedicalSchoolsShouldViewVisible = false;
                }
                if (medicalSchoolsFlags != 0L) {
                    dirtyFlags |= EducationStateMedicalSchoolsShouldViewVisible ? 0x100000L : 0x80000L;
                }
                medicalSchoolsVisibility = EducationStateMedicalSchoolsShouldViewVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                medicalSchoolsVisibility = 0;
                EducationStateMedicalSchoolsGetValue = null;
            }

            long boardEducationFlags = dirtyFlags & 0x610L;
            if (boardEducationFlags != 0L) {
                androidx.lifecycle.LiveData EducationStateBoardEducationGet;
                if (educationState != null) {
                    // read educationState.boardCertifications
                    EducationStateBoardEducationGet = educationState.getBoardCertifications();
                } else {
                    EducationStateBoardEducationGet = null;
                }
                updateLiveDataRegistration(4, EducationStateBoardEducationGet);
                if (EducationStateBoardEducationGet != null) {
                    EducationStateBoardEducationGetValue = (BulletListModel) EducationStateBoardEducationGet.getValue();
                } else {
                    EducationStateBoardEducationGetValue = null;
                }
                boolean EducationStateBoardEducationShouldViewVisible;
                if (EducationStateBoardEducationGetValue != null) {
                    EducationStateBoardEducationShouldViewVisible = EducationStateBoardEducationGetValue.getShouldViewVisible();
                } else {
                    EducationStateBoardEducationShouldViewVisible = false;
                }
                if (boardEducationFlags != 0L) {
                    dirtyFlags |= EducationStateBoardEducationShouldViewVisible ? 0x1000L : 0x800L;
                }
                if (!EducationStateBoardEducationShouldViewVisible) {
                    boardEducationVisibility = android.view.View.GONE;
                } else {
                    boardEducationVisibility = android.view.View.VISIBLE;
                }
            } else {
                EducationStateBoardEducationGetValue = null;
                boardEducationVisibility = 0;
            }

            long residenciesFlags = dirtyFlags & 0x620L;
            if (residenciesFlags != 0L) {
                androidx.lifecycle.LiveData EducationStateResidenciesGet;
                if (educationState != null) {
                    // read educationState.residencies
                    EducationStateResidenciesGet = educationState.getResidencies();
                } else {
                    EducationStateResidenciesGet = null;
                }
                // Registered as local field 5; this model and its visibility feed fifthBulletList,
                // under the residency header.
                updateLiveDataRegistration(5, EducationStateResidenciesGet);
                if (EducationStateResidenciesGet != null) {
                    EducationStateResidenciesGetValue = (BulletListModel) EducationStateResidenciesGet.getValue();
                } else {
                    EducationStateResidenciesGetValue = null;
                }
                boolean EducationStateResidenciesShouldViewVisible;
                if (EducationStateResidenciesGetValue != null) {
                    EducationStateResidenciesShouldViewVisible = EducationStateResidenciesGetValue.getShouldViewVisible();
                } else {
                    EducationStateResidenciesShouldViewVisible = false;
                }
                if (residenciesFlags != 0L) {
                    dirtyFlags |= EducationStateResidenciesShouldViewVisible ? 0x4000L : 0x2000L;
                }
                if (!EducationStateResidenciesShouldViewVisible) {
                    residenciesVisibility = android.view.View.GONE;
                } else {
                    residenciesVisibility = android.view.View.VISIBLE;
                }
            } else {
                EducationStateResidenciesGetValue = null;
                residenciesVisibility = 0;
            }

            if ((dirtyFlags & 0x640L) != 0L) {
                androidx.lifecycle.LiveData EducationStateSubtitleGet;
                if (educationState != null) {
                    // read educationState.subtitle
                    EducationStateSubtitleGet = educationState.getFullName();
                } else {
                    EducationStateSubtitleGet = null;
                }
                updateLiveDataRegistration(6, EducationStateSubtitleGet);
                if (EducationStateSubtitleGet != null) {
                    EducationStateSubtitleGetValue = (String) EducationStateSubtitleGet.getValue();
                } else {
                    EducationStateSubtitleGetValue = null;
                }
            } else {
                EducationStateSubtitleGetValue = null;
            }
        } else {
            // None of the education, view-model or full bits is set, so these placeholders are
            // unused. Every section and subtitle update below is skipped, and only the title may
            // change.
            EducationStateFellowshipsGetValue = null;
            EducationStateResidenciesGetValue = null;
            EducationStateSubtitleGetValue = null;
            EducationStateOtherEducationGetValue = null;
            medicalSchoolsVisibility = 0;
            fellowshipsVisibility = 0;
            EducationStateContentDescriptionGetValue = null;
            otherEducationVisibility = 0;
            EducationStateBoardEducationGetValue = null;
            boardEducationVisibility = 0;
            EducationStateMedicalSchoolsGetValue = null;
            residenciesVisibility = 0;
        }

        // Visibility is applied before the model. Each section's guard uses the same mask that
        // decided whether its values were computed above.
        if ((dirtyFlags & 0x610L) != 0L) {
                firstBulletList.setVisibility(boardEducationVisibility);
                firstBulletList.setBulletItemList(EducationStateBoardEducationGetValue);
        }
        // 0x400 is only set by invalidateAll, so the header texts are applied on a full rebind
        if ((dirtyFlags & 0x400L) != 0L) {
                // The header strings depend on no variable, so they are loaded from resources only
                // on a full bind and not on each LiveData change.
                BulletListView firstView = firstBulletList;
                firstView.setHeaderText(firstView.getResources().getString(org.welmevel.mychart.R.string.board_education));
                BulletListView secondView = secondBulletList;
                secondView.setHeaderText(secondView.getResources().getString(org.welmevel.mychart.R.string.fellowship));
                BulletListView thirdView = thirdBulletList;
                thirdView.setHeaderText(thirdView.getResources().getString(org.welmevel.mychart.R.string.medical_school));
                BulletListView fourthView = fourthBulletList;
                fourthView.setHeaderText(fourthView.getResources().getString(org.welmevel.mychart.R.string.other_education));
                BulletListView fifthView = fifthBulletList;
                fifthView.setHeaderText(fifthView.getResources().getString(org.welmevel.mychart.R.string.residency));
        }
        if ((dirtyFlags & 0x601L) != 0L) {
                secondBulletList.setVisibility(fellowshipsVisibility);
                secondBulletList.setBulletItemList(EducationStateFellowshipsGetValue);
        }
        if ((dirtyFlags & 0x608L) != 0L) {
                thirdBulletList.setVisibility(medicalSchoolsVisibility);
                thirdBulletList.setBulletItemList(EducationStateMedicalSchoolsGetValue);
        }
        if ((dirtyFlags & 0x604L) != 0L) {
                fourthBulletList.setVisibility(otherEducationVisibility);
                fourthBulletList.setBulletItemList(EducationStateOtherEducationGetValue);
        }
        if ((dirtyFlags & 0x620L) != 0L) {
                fifthBulletList.setVisibility(residenciesVisibility);
                fifthBulletList.setBulletItemList(EducationStateResidenciesGetValue);
        }
        // 0x580 fires for a full bind, a new navigator or an authenticated change, and
        // BooleanGetValue was computed under the same mask.
        if ((dirtyFlags & 0x580L) != 0L) {
                titleText.setVisibility(BooleanGetValue);
        }
        // The content description is set only when the build SDK level is 4 or higher; the
        // subtitle text below has no such check.
        if ((dirtyFlags & 0x602L) != 0L && getBuildSdkInt() >= 4) {
                subtitleText.setContentDescription(EducationStateContentDescriptionGetValue);
        }
        if ((dirtyFlags & 0x640L) != 0L) {
                // With no view model, a null LiveData or a null name, the subtitle text is set to
                // null.
                subtitleText.setText(EducationStateSubtitleGetValue);
        }
    }
}
