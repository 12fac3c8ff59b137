/*
 * Binds a LoginViewModel's twelve LiveData values to the views of the login screen, and writes the
 * username and password fields back into the view model. Each LiveData change reaches
 * onFieldChange, which sets one bit in dirtyFlags and asks for a rebind. executeBindings then
 * snapshots and clears the flags, re-reads only the LiveData whose own bit (or the view-model or
 * full-invalidate bit) is set, and pushes the results into the views. setViewModel and
 * invalidateAll mark every field dirty, so a new model is fully re-read and its LiveData
 * re-registered. Two InverseBindingListeners finish the two-way path for the text inputs.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.health.ddmfv.customview.banner.BannerModel;
import com.health.app.ui.login.LoginBindingAdaptersKt;
import com.health.app.ui.login.LoginViewModel;
import com.health.app.util.Resource;

import java.util.List;

import org.welmevel.mychart.R;

public class LoginBinding extends LoginFormBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final SparseIntArray sViewsWithIds;

    static {
        // Gives each listed view id its slot in the bindings array that mapBindings fills. These
        // slots start at 13, leaving slots 0 to 12 for views found by tag. A view added here needs
        // a free slot below the array length passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hjh, 13);
        sViewsWithIds.put(R.id.cl_main_banner, 14);
        sViewsWithIds.put(R.id.img_branding, 15);
        sViewsWithIds.put(R.id.cl_error, 16);
        sViewsWithIds.put(R.id.img_caution, 17);
        sViewsWithIds.put(R.id.cl_login_container, 18);
        sViewsWithIds.put(R.id.tv_remember_me, 19);
        sViewsWithIds.put(R.id.btn_login, 20);
        sViewsWithIds.put(R.id.cl_other_options, 21);
        sViewsWithIds.put(R.id.tv_forgot, 22);
        sViewsWithIds.put(R.id.tv_register, 23);
        sViewsWithIds.put(R.id.cl_preview_shortcut, 24);
        sViewsWithIds.put(R.id.view_divider, 25);
        sViewsWithIds.put(R.id.tv_shortcut_title, 26);
        sViewsWithIds.put(R.id.privacy_policy, 27);
        sViewsWithIds.put(R.id.cl_footer_container, 28);
        sViewsWithIds.put(R.id.cl_footer_inner_container, 29);
        sViewsWithIds.put(R.id.cl_find_care_container, 30);
        sViewsWithIds.put(R.id.img_search, 31);
        sViewsWithIds.put(R.id.tv_find_care, 32);
        sViewsWithIds.put(R.id.gl_divider, 33);
        sViewsWithIds.put(R.id.cl_payment_container, 34);
        sViewsWithIds.put(R.id.img_payment, 35);
        sViewsWithIds.put(R.id.tv_payment, 36);
        sViewsWithIds.put(R.id.gl_divide_second, 37);
        sViewsWithIds.put(R.id.cl_contact_us_container, 38);
        sViewsWithIds.put(R.id.img_contact_us, 39);
        sViewsWithIds.put(R.id.tv_contact_us, 40);
        sViewsWithIds.put(R.id.loader_view, 41);
        sViewsWithIds.put(R.id.loader_title, 42);
        sViewsWithIds.put(R.id.animationView, 43);
    }

    public LoginBinding(DataBindingComponent bindingComponent, View root) {
        // 44 is the array length, the highest slot (43) plus one. Giving a view slot 44 would need
        // this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    public LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of observable local fields, matching cases 0 to 11 in onFieldChange and
        // the indices passed to updateLiveDataRegistration. The casts must follow the superclass
        // constructor's parameter order. A wrong slot gives a ClassCastException at inflation or
        // binds the wrong view.
        super(bindingComponent, root, 12
            , (com.airbnb.lottie.LottieAnimationView) bindings[43]
            , (com.google.android.material.button.MaterialButton) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.google.android.flexbox.FlexboxLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.health.ddmfv.customview.banner.BannerView) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[37]
            , (androidx.constraintlayout.widget.Guideline) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[39]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[35]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[31]
            , (android.widget.TextView) bindings[42]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (com.google.android.material.textview.MaterialTextView) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textview.MaterialTextView) bindings[40]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            , (com.google.android.material.textview.MaterialTextView) bindings[32]
            , (com.google.android.material.textview.MaterialTextView) bindings[22]
            , (com.google.android.material.textview.MaterialTextView) bindings[36]
            , (com.google.android.material.textview.MaterialTextView) bindings[23]
            , (com.google.android.material.textview.MaterialTextView) bindings[19]
            , (com.google.android.material.textview.MaterialTextView) bindings[26]
            , (android.view.View) bindings[25]
            );
        // Clears the tags of the thirteen expression-bound views after lookup, so their tags are
        // free again.
        this.rememberMeIcon.setTag(null);
        this.loginStatusLayout.setTag(null);
        this.errorLayout.setTag(null);
        this.rememberLayout.setTag(null);
        this.mainLayout.setTag(null);
        this.banner.setTag(null);
        this.passwordToggleIcon.setTag(null);
        this.optionsList.setTag(null);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        this.passwordInputLayout.setTag(null);
        this.usernameInputLayout.setTag(null);
        this.loginErrorText.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit, so the first executeBindings fills every view and attaches
        // the two text watchers.
        invalidateAll();
    }

    // Invalidate flag
    public long dirtyFlags = -1L;

    @Override
    public boolean hasPendingBindings() {
        // Bit map of dirtyFlags: 0x1 to 0x800 are one per LiveData, in onFieldChange order. 0x1000
        // means the view model was replaced, and 0x2000 means a full invalidate. The initial -1
        // reports pending work even before the constructor's invalidateAll.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops other bits, but nothing is lost: 0x2000 is in every mask
                // executeBindings checks, so every view is refreshed anyway.
                dirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // 74 is the same id setViewModel passes to notifyPropertyChanged. Any other id returns
        // false and changes nothing. A non-LoginViewModel passed with id 74 fails the cast.
        if (74 == variableId) {
            setViewModel((LoginViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings. For
        // example, the loginError LiveData sits at index 4 and maps to bit 0x10. Unknown indices
        // return false, so no rebind is requested.
        switch(localFieldId) {
            case 0 :
                return onChangeViewModelLoginStatus((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelEducationItems((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelUsername((MutableLiveData) object, fieldId);
            case 3 :
                return onChangeViewModelUsernameErrorMessage((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelLoginError((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelPasswordErrorMessage((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelBiometricDialog((MutableLiveData) object, fieldId);
            case 7 :
                return onChangeViewModelPassword((MutableLiveData) object, fieldId);
            case 8 :
                return onChangeViewModelSubmitEnabled((LiveData) object, fieldId);
            case 9 :
                return onChangeViewModelRememberMe((LiveData) object, fieldId);
            case 10 :
                return onChangeViewModelBanner((MutableLiveData) object, fieldId);
            case 11 :
                return onChangeViewModelShowBanner((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBanner(MutableLiveData ViewModelBanner, int fieldId) {
        // Only fieldId 0 marks bit 0x400, which drives banner.setBannerData. Returning true tells
        // the binding framework to schedule a rebind, while false leaves the flags untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 drives both passwordToggleIcon visibility and setPasswordToggle on
     * passwordInputLayout.
     */
    private boolean onChangeViewModelSubmitEnabled(LiveData ViewModelSubmitEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1 controls loginStatusLayout visibility.
     */
    private boolean onChangeViewModelLoginStatus(LiveData ViewModelLoginStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 controls errorLayout visibility.
     */
    private boolean onChangeViewModelBiometricDialog(MutableLiveData ViewModelBiometricDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 refreshes loginErrorText.
     */
    private boolean onChangeViewModelLoginError(LiveData ViewModelLoginError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 also fires after passwordInputListener writes typed text into this LiveData, which
     * closes the two-way loop.
     */
    private boolean onChangeViewModelPassword(MutableLiveData ViewModelPassword, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 refreshes the error shown on passwordInputLayout.
     */
    private boolean onChangeViewModelPasswordErrorMessage(LiveData ViewModelPasswordErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 hands the list to setEducationItems for optionsList.
     */
    private boolean onChangeViewModelEducationItems(LiveData ViewModelEducationItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 updates both the remember-me icon state and rememberLayout's content description.
     */
    private boolean onChangeViewModelRememberMe(LiveData ViewModelRememberMe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 covers banner visibility only. Banner data has its own bit (0x400), so either can
     * change without touching the other.
     */
    private boolean onChangeViewModelShowBanner(LiveData ViewModelShowBanner, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 sets usernameInput's text, including after usernameInputListener writes to this
     * LiveData.
     */
    private boolean onChangeViewModelUsername(MutableLiveData ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the error shown on usernameInputLayout.
     */
    private boolean onChangeViewModelUsernameErrorMessage(LiveData ViewModelUsernameErrorMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public void setViewModel(LoginViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1000 is in every per-field mask, so the next pass re-reads all twelve LiveData
            // and moves each observer registration to the new model. With a null model every
            // registration is removed, text and lists become null, booleans false and visibilities
            // GONE.
            dirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and zeroing under the lock means any change that arrives while views are
        // being set adds fresh bits and triggers another pass, rather than being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel viewModel = this.viewModel;
        int loginStatusVisibility;
        String passwordErrorMessage;
        int errorLayoutVisibility;
        int passwordToggleVisibility;
        int bannerVisibility;
        String rememberMeDescription;
        BannerModel bannerData;
        String loginError;
        boolean submitEnabled;
        String username;
        boolean rememberMe;
        String password;
        List educationItems;
        String usernameErrorMessage;

        // 0x3fff covers bits 0 to 13. When none is set, the else branch supplies defaults, and no
        // view is touched because every later check uses a mask inside this range.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Each block's mask is its own LiveData bit plus 0x1000 and 0x2000. Here 0x3001
            // re-reads login status on its own change, a model swap or a full invalidate.
            if ((dirtyFlags & 0x3001L) != 0) {
                LiveData viewModelLoginStatus = null;
                if (viewModel != null) {
                    viewModelLoginStatus = viewModel.getLoginStatus();
                }
                // Attaches the observer at slot 0 to this LiveData and drops any previous one; a
                // null LiveData just unregisters the slot.
                updateLiveDataRegistration(0, viewModelLoginStatus);
                Resource viewModelLoginStatusValue = null;
                if (viewModelLoginStatus != null) {
                    viewModelLoginStatusValue = (Resource) viewModelLoginStatus.getValue();
                }
                // Example: a Resource whose data is Boolean.TRUE gives true and VISIBLE. A missing
                // LiveData, null value or null data unboxes to false and GONE. Data of another
                // type fails the Boolean cast.
                boolean loginStatusData = safeUnbox(viewModelLoginStatusValue != null ? (Boolean) viewModelLoginStatusValue.getData() : null);
                if ((dirtyFlags & 0x3001L) != 0) {
                    dirtyFlags |= loginStatusData ? 131072L : 65536L;
                }
                loginStatusVisibility = loginStatusData ? View.VISIBLE : View.GONE;
            } else {
                loginStatusVisibility = 0;
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                LiveData viewModelEducationItems = null;
                if (viewModel != null) {
                    viewModelEducationItems = viewModel.getEducationItems();
                }
                // Slot 1. A missing view model or LiveData yields a null list for
                // setEducationItems.
                updateLiveDataRegistration(1, viewModelEducationItems);
                if (viewModelEducationItems != null) {
                    educationItems = (List) viewModelEducationItems.getValue();
                } else {
                    educationItems = null;
                }
            } else {
                educationItems = null;
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                LiveData viewModelUsername = null;
                if (viewModel != null) {
                    viewModelUsername = viewModel.getUsername();
                }
                // Slot 2. The value read here is the one usernameInputListener writes, so the
                // username round-trips through this LiveData.
                updateLiveDataRegistration(2, viewModelUsername);
                if (viewModelUsername != null) {
                    username = (String) viewModelUsername.getValue();
                } else {
                    username = null;
                }
            } else {
                username = null;
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                LiveData viewModelUsernameErrorMessage = null;
                if (viewModel != null) {
                    viewModelUsernameErrorMessage = viewModel.getUsernameErrorMessage();
                }
                updateLiveDataRegistration(3, viewModelUsernameErrorMessage);
                if (viewModelUsernameErrorMessage != null) {
                    usernameErrorMessage = (String) viewModelUsernameErrorMessage.getValue();
                } else {
                    usernameErrorMessage = null;
                }
            } else {
                usernameErrorMessage = null;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                LiveData viewModelLoginError = null;
                if (viewModel != null) {
                    viewModelLoginError = viewModel.getLoginError();
                }
                updateLiveDataRegistration(4, viewModelLoginError);
                if (viewModelLoginError != null) {
                    loginError = (String) viewModelLoginError.getValue();
                } else {
                    loginError = null;
                }
            } else {
                loginError = null;
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                LiveData viewModelPasswordErrorMessage = null;
                if (viewModel != null) {
                    viewModelPasswordErrorMessage = viewModel.getPasswordErrorMessage();
                }
                updateLiveDataRegistration(5, viewModelPasswordErrorMessage);
                if (viewModelPasswordErrorMessage != null) {
                    passwordErrorMessage = (String) viewModelPasswordErrorMessage.getValue();
                } else {
                    passwordErrorMessage = null;
                }
            } else {
                passwordErrorMessage = null;
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                LiveData viewModelBiometricDialog = null;
                if (viewModel != null) {
                    viewModelBiometricDialog = viewModel.getBiometricDialog();
                }
                updateLiveDataRegistration(6, viewModelBiometricDialog);
                // A true value shows errorLayout; a null value or missing LiveData hides it with
                // GONE.
                boolean biometricDialog = safeUnbox(viewModelBiometricDialog != null ? (Boolean) viewModelBiometricDialog.getValue() : null);
                if ((dirtyFlags & 0x3040L) != 0) {
                    dirtyFlags |= biometricDialog ? 524288L : 262144L;
                }
                errorLayoutVisibility = biometricDialog ? View.VISIBLE : View.GONE;
            } else {
                errorLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                LiveData viewModelPassword = null;
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
                // Slot 7. The value read here is the one passwordInputListener writes, so the
                // password round-trips through this LiveData.
                updateLiveDataRegistration(7, viewModelPassword);
                if (viewModelPassword != null) {
                    password = (String) viewModelPassword.getValue();
                } else {
                    password = null;
                }
            } else {
                password = null;
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                LiveData viewModelSubmitEnabled = null;
                if (viewModel != null) {
                    viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                }
                updateLiveDataRegistration(8, viewModelSubmitEnabled);
                // submitEnabled is kept as well as the visibility, because setPasswordToggle needs
                // the boolean itself.
                submitEnabled = safeUnbox(viewModelSubmitEnabled != null ? (Boolean) viewModelSubmitEnabled.getValue() : null);
                if ((dirtyFlags & 0x3100L) != 0) {
                    dirtyFlags |= submitEnabled ? 32768L : 16384L;
                }
                passwordToggleVisibility = submitEnabled ? View.VISIBLE : View.GONE;
            } else {
                submitEnabled = false;
                passwordToggleVisibility = 0;
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                LiveData viewModelRememberMe = null;
                if (viewModel != null) {
                    viewModelRememberMe = viewModel.getRememberMe();
                }
                updateLiveDataRegistration(9, viewModelRememberMe);
                rememberMe = safeUnbox(viewModelRememberMe != null ? (Boolean) viewModelRememberMe.getValue() : null);
                if ((dirtyFlags & 0x3200L) != 0) {
                    dirtyFlags |= rememberMe ? 2097152L : 1048576L;
                }
                // Both strings are read from rememberLayout's resources, and rememberMe picks the
                // selected or default description; a null value counts as not selected.
                rememberMeDescription = ((rememberMe) ? (rememberLayout.getResources().getString(R.string.login_remember_me_selected_description)) : (rememberLayout.getResources().getString(R.string.login_remember_me_default_description)));
            } else {
                rememberMeDescription = null;
                rememberMe = false;
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                LiveData viewModelBanner = null;
                if (viewModel != null) {
                    viewModelBanner = viewModel.getBanner();
                }
                updateLiveDataRegistration(10, viewModelBanner);
                Resource viewModelBannerValue = null;
                if (viewModelBanner != null) {
                    viewModelBannerValue = (Resource) viewModelBanner.getValue();
                }
                // A missing Resource yields null banner data; present data must be a BannerModel
                // or the cast fails.
                bannerData = ((viewModelBannerValue != null) ? ((BannerModel) viewModelBannerValue.getData()) : (null));
            } else {
                bannerData = null;
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                LiveData viewModelShowBanner = null;
                if (viewModel != null) {
                    viewModelShowBanner = viewModel.getShowBanner();
                }
                updateLiveDataRegistration(11, viewModelShowBanner);
                boolean showBanner = safeUnbox(viewModelShowBanner != null ? (Boolean) viewModelShowBanner.getValue() : null);
                if ((dirtyFlags & 0x3800L) != 0) {
                    dirtyFlags |= showBanner ? 8388608L : 4194304L;
                }
                bannerVisibility = showBanner ? View.VISIBLE : View.GONE;
            } else {
                bannerVisibility = 0;
            }
        } else {
            bannerData = null;
            rememberMeDescription = null;
            bannerVisibility = 0;
            loginStatusVisibility = 0;
            passwordErrorMessage = null;
            rememberMe = false;
            submitEnabled = false;
            errorLayoutVisibility = 0;
            username = null;
            usernameErrorMessage = null;
            educationItems = null;
            passwordToggleVisibility = 0;
            password = null;
            loginError = null;
        }
        // Icon state and content description share bit 0x200, so they always change together.
        // getBuildSdkInt gates the description call by SDK level.
        if ((dirtyFlags & 0x3200L) != 0) {
            LoginBindingAdaptersKt.setIsChecked(this.rememberMeIcon, rememberMe);
            if (getBuildSdkInt() >= 4) {
                this.rememberLayout.setContentDescription(rememberMeDescription);
            }
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.loginStatusLayout.setVisibility(loginStatusVisibility);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            this.errorLayout.setVisibility(errorLayoutVisibility);
        }
        // Visibility and data are applied under separate bits, so a showBanner change does not
        // resend the banner data.
        if ((dirtyFlags & 0x3800L) != 0) {
            this.banner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            this.banner.setBannerData(bannerData);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // passwordToggleIcon visibility and setPasswordToggle both follow submitEnabled, not a
            // separate value.
            this.passwordToggleIcon.setVisibility(passwordToggleVisibility);
            LoginBindingAdaptersKt.setPasswordToggle(this.passwordInputLayout, submitEnabled);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            LoginBindingAdaptersKt.setEducationItems(this.optionsList, educationItems);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the text is already equal.
            // This stops the typed text, echoed back through the LiveData, from resetting the
            // cursor or looping.
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        // Watchers are attached only on the full-invalidate pass, not on setViewModel. The
        // listeners read the viewModel field at call time, so they still reach a replaced model.
        if ((dirtyFlags & 0x2000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, passwordInputListener);
            TextViewBindingAdapter.setTextWatcher(this.usernameInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, usernameInputListener);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.usernameInput, username);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // The same setInputError adapter serves both layouts; each has its own message and
            // bit.
            LoginBindingAdaptersKt.setInputError(this.passwordInputLayout, passwordErrorMessage);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            LoginBindingAdaptersKt.setInputError(this.usernameInputLayout, usernameErrorMessage);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // A null loginError is passed straight to setText.
            TextViewBindingAdapter.setText(this.loginErrorText, loginError);
        }
    }
    // Writes the password field's text back into the view model
    public InverseBindingListener passwordInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text. Nothing is written when there is no view model or
            // getPassword returns null, so typing is then dropped.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            boolean viewModelPasswordJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData viewModelPassword = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {

                    // MutableLiveData.setValue must run on the main thread, where text watcher
                    // callbacks fire. The update comes back through onChangeViewModelPassword as
                    // bit 0x80.
                    viewModelPassword.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
    // Writes the username field's text back into the view model
    public InverseBindingListener usernameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same flow as passwordInputListener, for usernameInput and the username LiveData. It
            // does nothing without a view model or LiveData.
            java.lang.String callbackArg0 = TextViewBindingAdapter.getTextString(usernameInput);
            // localize variables for thread safety
            LoginViewModel viewModel = LoginBinding.this.viewModel;
            boolean viewModelUsernameJavaLangObjectNull = false;
            boolean viewModelJavaLangObjectNull = false;
            MutableLiveData viewModelUsername = null;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModelUsername = viewModel.getUsername();

                viewModelUsernameJavaLangObjectNull = (viewModelUsername) != (null);
                if (viewModelUsernameJavaLangObjectNull) {

                    // Comes back as bit 0x4 through onChangeViewModelUsername; setText then sees
                    // the same text and leaves the field alone.
                    viewModelUsername.setValue(((java.lang.String) (callbackArg0)));
                }
            }
        }
    };
}
