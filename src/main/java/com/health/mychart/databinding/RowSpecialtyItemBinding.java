package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.customview.weblink.SpecialtyTextView;

/**
 * Base for a single SpecialtyTextView link. Here mboundView1 is the view, and the string goes in
 * url.
 */
public abstract class RowSpecialtyItemBinding extends ViewDataBinding {

    // TextViews
    @NonNull
    public final SpecialtyTextView mboundView1;
    // variables
    @Nullable
    public String url;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public RowSpecialtyItemBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        SpecialtyTextView mboundView1
                        ){
            super(bindingComponent, root, localFieldCount);

        this.mboundView1 = mboundView1;
    }

    /**
     * url may be null.
     */
    public abstract void setUrl(@Nullable String url);
}
