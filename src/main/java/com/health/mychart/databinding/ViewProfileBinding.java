/*
 * Binds a small profile view. An enabled flag selects the image's background, and a user supplies
 * the image URL and nickname that decide whether the initials text is shown and which letter it
 * holds. The setters mark bits 0x1 and 0x2 and request a rebind. executeBindings then applies only
 * the parts whose bit, or the full-rebind bit 0x4, is set.
 */
package com.health.mychart.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.textview.MaterialTextView;

import org.welmevel.mychart.R;

public class ViewProfileBinding extends UserProfileHeaderBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only the profile image is found by id, at slot 2; slots 0 and 1 are the root and the
        // initials text.
        sViewsWithIds.put(R.id.img_profile, 2);
    }

    /**
     * Starts at all ones so bindings are pending until the constructor's invalidateAll sets only
     * 0x4.
     */
    public long mDirtyFlags = -1;

    public ViewProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public ViewProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observed fields, so onFieldChange never has anything
        // to handle.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (MaterialTextView) bindings[1]
        );
        this.imgProfile.setTag(null);
        this.initialsText.setTag(null);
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
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 4L;
        }
        requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Uses the same variable ids as the enclosing profile header, so the values it forwards
        // land here. Unknown ids return false.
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
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        int userImageUrlViewInvisibleViewVisible = 0;
        String userUserNameToUpperCaseFirstLetter = null;
        String userUserNameToUpperCase = null;
        String userImageUrl = null;
        boolean userImageUrlEmpty = false;
        Drawable enabledImgProfileContextRoundedSelectorDrawableNull = null;
        boolean enabledSafeUnbox = false;
        String userUserName = null;

        // Runs for enabled or a full rebind; a null enabled is treated as false.
        if ((dirtyFlags & 0x5L) != 0) {
            enabledSafeUnbox = ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x5L) != 0) {
                if(enabledSafeUnbox) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // When enabled, the image gets the rounded_selector drawable resolved from its own
            // context; otherwise the background is set to null, which removes it.
            enabledImgProfileContextRoundedSelectorDrawableNull = (enabledSafeUnbox) ? AppCompatResources.getDrawable(this.imgProfile.getContext(), R.drawable.rounded_selector):null;
        }
        if ((dirtyFlags & 0x6L) != 0) {


                // A null user leaves the URL and nickname null, so the initials view is visible
                // but its text is null.
                if (user != null) {
                    userImageUrl = user.getImageUrl();
                    userUserName = user.getNickName();
                }


            // True whenever the user has a non-null image URL, whatever its content; in that case
            // the initials are hidden below.
            userImageUrlEmpty = userImageUrl != null;

            if((dirtyFlags & 0x6L) != 0) {
                if(userImageUrlEmpty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            if (userUserName != null) {
                userUserNameToUpperCase = userUserName.toUpperCase();
            }
            // INVISIBLE rather than GONE keeps the layout space of the initials while an image URL
            // is present.
            if (userImageUrlEmpty) {
                userImageUrlViewInvisibleViewVisible = View.INVISIBLE;
            }
            else {
                userImageUrlViewInvisibleViewVisible = View.VISIBLE;
            }


            // Only the first character of the upper-cased nickname is shown, so "sam" becomes
            // "SAM" and then "S". An empty nickname leaves the text null.
            if (userUserNameToUpperCase != null && !userUserNameToUpperCase.isEmpty()) {
                userUserNameToUpperCaseFirstLetter = userUserNameToUpperCase.substring(0, 1);
            }
        }
        // The background changes only when enabled or a full rebind is dirty, independent of user
        // changes.
        if ((dirtyFlags & 0x5L) != 0) {
            ViewBindingAdapter.setBackground(this.imgProfile, enabledImgProfileContextRoundedSelectorDrawableNull);
        }
        // User changes refresh the initials' visibility and its letter together, so the two always
        // match the same user.
        if ((dirtyFlags & 0x6L) != 0) {
            this.initialsText.setVisibility(userImageUrlViewInvisibleViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.initialsText, userUserNameToUpperCaseFirstLetter);
        }
    }

}
