package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.welmevel.mhealthfairview.model.UserContext;
import com.google.android.material.textview.MaterialTextView;

/**
 * Base for the user profile screen. The header comes from an included UserProfileHeaderBinding.
 */
public abstract class UserProfileBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout container;
    // TextViews
    @NonNull
    public final MaterialTextView versionText;
    // variables
    @Nullable
    public Boolean enabled;
    @Nullable
    public UserContext user;
    // binding
    @NonNull
    public final UserProfileHeaderBinding headerBinding;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public UserProfileBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        ConstraintLayout container, 
                        UserProfileHeaderBinding headerBinding, 
                        MaterialTextView versionText
                        ){
            super(bindingComponent, root, localFieldCount);

        this.container = container;
        // headerBinding is the included layout's own binding. Its enabled and user fields are
        // separate from the ones here.
        this.headerBinding = headerBinding;
        this.versionText = versionText;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);
    /**
     * user may be null.
     */
    public abstract void setUser(@Nullable UserContext user);
}
