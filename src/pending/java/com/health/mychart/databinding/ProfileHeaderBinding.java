package com.health.mychart.databinding;

import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmevel.mhealthfairview.enums.ContextType;
import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

/**
 * Binds the user and the enabled state to a name line, a nickname line and the included
 * view_profile binding, passing both variables down to it.
 */
public class ProfileHeaderBinding extends RowProfileBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    static {
        // view_profile is included under root slot 0 and bound into slot 3. mapBindings is sized 4
        // for slots 0 to 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[]{"view_profile"}, new int[]{3}, new int[]{R.layout.view_profile});
    }
    @NonNull
    public final MaterialTextView nickNameView;

    public long mDirtyFlags = -1;

    public ProfileHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public ProfileHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 means the included binding is observed as local field 0, which
        // onFieldChange routes to onChangeViewProfile.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[0]
                , (UserProfileHeaderBinding) bindings[3]
                , (MaterialTextView) bindings[1]
        );
        this.clMainContainer.setTag(null);
        this.nickNameView = (MaterialTextView) bindings[2];
        this.nickNameView.setTag(null);
        setContainedBinding(this.profileHeader);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here too.
        if (this.profileHeader.hasPendingBindings()) {
            return true;
        }

        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. 0x1 is the included binding, 0x2 is enabled and 0x4
                // is user. The included binding is invalidated as well, so both rebind together.
                mDirtyFlags = 8L;
        }
        profileHeader.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewProfile((UserProfileHeaderBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewProfile(UserProfileHeaderBinding ViewProfile, int fieldId) {
        // Only fieldId 0 marks bit 0x1; any other field id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle.
        profileHeader.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (38 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (3 == variableId) {
            setUser((UserContext) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setUser(@Nullable UserContext User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        UserContext user = this.user;
        Typeface enabledTypefaceDefaultFromStyle1DefaultFromStyle0 = null;
        String userUserNameLowerCase = null;
        ContextType userContextType = null;
        int userContextTypeUSERViewVisibleViewInvisible = 0;
        int enabledNameTextValue = 0;
        String userUserName = null;
        boolean userContextTypeUSER = false;
        boolean enabledSafeUnbox = false;

        // Mask 0xa means enabled changed or a full rebind. Enabled gives a bold name; disabled or
        // null gives the normal style.
        if ((dirtyFlags & 0xaL) != 0) {
            enabledSafeUnbox = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0xaL) != 0) {
                if(enabledSafeUnbox) {
                        dirtyFlags |= 0xa0L;
                }
                else {
                        dirtyFlags |= 0x50L;
                }
            }


            enabledNameTextValue = (enabledSafeUnbox) ? 41 : 39;
            if (enabledSafeUnbox) {
                enabledTypefaceDefaultFromStyle1DefaultFromStyle0 = Typeface.defaultFromStyle(1);
            }
            else {
                enabledTypefaceDefaultFromStyle1DefaultFromStyle0 = Typeface.defaultFromStyle(0);
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                if (user != null) {
                    userContextType = user.getContextType();
                    userUserName = user.getNickName();
                }


            // A null user gives a null context type, which is not USER. The nickname view is then
            // INVISIBLE, keeping its space, and the name text is null.
            userContextTypeUSER = userContextType == ContextType.USER;

            if((dirtyFlags & 0xcL) != 0) {
                if(userContextTypeUSER) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


            userUserNameLowerCase = userUserName != null ? userUserName.toLowerCase() : null;
            if (userContextTypeUSER) {
                userContextTypeUSERViewVisibleViewInvisible = View.VISIBLE;
            }
            else {
                userContextTypeUSERViewVisibleViewInvisible = View.INVISIBLE;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.nickNameView.setVisibility(userContextTypeUSERViewVisibleViewInvisible);
            this.profileHeader.setUser(user);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userUserName);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                 this.nameText.setContentDescription(userUserNameLowerCase);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.profileHeader.setEnabled(enabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextSize(this.nameText, enabledNameTextValue);
            this.nameText.setTypeface(enabledTypefaceDefaultFromStyle1DefaultFromStyle0);
        }
        // Runs on every pass, so a change flagged only by bit 0x1, which neither mask 0xa nor 0xc
        // includes, still reaches the included binding.
        ViewDataBinding.executeBindingsOn(profileHeader);
    }

}
