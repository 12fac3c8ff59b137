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
public abstract class RowProfileBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout clMainContainer;
    // TextViews
    @NonNull
    public final MaterialTextView nameText;
    // variables
    @Nullable
    public Boolean enabled;
    @Nullable
    public UserContext user;
    // binding
    @NonNull
    public final UserProfileHeaderBinding profileHeader;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public RowProfileBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        ConstraintLayout clMainContainer, 
                        UserProfileHeaderBinding profileHeader, 
                        MaterialTextView nameText
                        ){
            super(bindingComponent, root, localFieldCount);

        this.clMainContainer = clMainContainer;
        // profileHeader is the included layout's own binding. Its enabled and user fields are
        // separate from the ones here.
        this.profileHeader = profileHeader;
        this.nameText = nameText;
    }

    public abstract void setEnabled(@Nullable Boolean enabled);
    /**
     * user may be null.
     */
    public abstract void setUser(@Nullable UserContext user);
}
