package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.SpecialtyTextView;

/**
 * Base for a single SpecialtyTextView link. Here specialtyText is the view, and the string goes in
 * url.
 */
public abstract class SpecialtyLinkBinding extends ViewDataBinding {

    // TextViews
    @NonNull
    public final SpecialtyTextView specialtyText;
    // variables
    @Nullable
    public String url;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public SpecialtyLinkBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        SpecialtyTextView specialtyText
                        ){
            super(bindingComponent, root, localFieldCount);

        this.specialtyText = specialtyText;
    }

    /**
     * url may be null.
     */
    public abstract void setUrl(@Nullable String url);
}
