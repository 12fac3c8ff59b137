package com.health.mychart.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.textview.MaterialTextView;

/**
 * Header row: avatar and name inside a RelativeLayout, with its own enabled and user variables.
 */
public abstract class UserProfileHeaderBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final RelativeLayout imgProfile;
    // Images
    @NonNull
    public final AppCompatImageView avatar;
    // TextViews
    @NonNull
    public final MaterialTextView initialsText;
    // variables
    @Nullable
    public Boolean enabled;
    @Nullable
    public UserContext user;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public UserProfileHeaderBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        AppCompatImageView avatar, 
                        RelativeLayout imgProfile, 
                        MaterialTextView initialsText
                        ){
            // avatar comes before imgProfile in the signature though it is declared after it.
            super(bindingComponent, root, localFieldCount);

        this.avatar = avatar;
        this.imgProfile = imgProfile;
        this.initialsText = initialsText;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setUser(@Nullable UserContext user);
}
