package com.health.mychart.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.ui.main.LocationViewModel;
import com.health.ddmfv.ui.main.UserContextViewModel;
import com.health.ui.searchhome.SearchHomeViewModel;

/**
 * Base for the search home screen: seven ConstraintLayout sections, two lists, tabs, and a search
 * input with a clear button.
 */
public abstract class SearchHomeBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout suggestionsLayout;
    @NonNull
    public final ConstraintLayout emptyLayout;
    @NonNull
    public final ConstraintLayout quickMenuLayout;
    @NonNull
    public final ConstraintLayout providerLayout;
    @NonNull
    public final ConstraintLayout resultsLayout;
    // Dividers
    @NonNull
    public final View divider;
    // Buttons
    @NonNull
    public final ImageButton clearButton;
    // ScrollViews
    @NonNull
    public final ScrollView scrollView;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView subtitleText;
    @NonNull
    public final MaterialTextView countText;
    @NonNull
    public final MaterialTextView emptyText;
    // Recycler views
    @NonNull
    public final RecyclerView suggestionList;
    @NonNull
    public final RecyclerView locationList;
    // TabLayouts
    @NonNull
    public final TabLayout tabLayout;
    // Text inputs
    @NonNull
    public final TextInputEditText searchInput;
    @NonNull
    public final TextInputLayout searchInputLayout;
    // variables
    @Nullable
    public SearchHomeViewModel searchViewModel;
    /**
     * searchViewModel has no abstract setter here; only mainViewModel and searchNavigator's type
     * do.
     */
    @Nullable
    public UserContextViewModel mainViewModel;
    /**
     * Set through setNavigator, which takes the same LocationViewModel type but has a different
     * name.
     */
    @Nullable
    public LocationViewModel searchNavigator;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public SearchHomeBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        ConstraintLayout headerLayout, 
                        ConstraintLayout searchLayout, 
                        ConstraintLayout suggestionsLayout, 
                        ImageButton clearButton, 
                        ScrollView scrollView, 
                        MaterialTextView titleText, 
                        MaterialTextView subtitleText, 
                        MaterialTextView countText, 
                        ConstraintLayout emptyLayout, 
                        RecyclerView suggestionList, 
                        RecyclerView locationList, 
                        ConstraintLayout quickMenuLayout, 
                        ConstraintLayout providerLayout, 
                        ConstraintLayout resultsLayout, 
                        TabLayout tabLayout, 
                        TextInputEditText searchInput, 
                        TextInputLayout searchInputLayout, 
                        MaterialTextView emptyText, 
                        View divider
                        ){
            // Twenty views arrive in signature order, which mixes layouts, texts and lists, with
            // emptyText and divider last. There are seven ConstraintLayouts, four texts and two
            // lists, so a swapped argument of the same type compiles but binds the wrong view.
            super(bindingComponent, root, localFieldCount);

        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.suggestionsLayout = suggestionsLayout;
        this.clearButton = clearButton;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.emptyLayout = emptyLayout;
        this.suggestionList = suggestionList;
        this.locationList = locationList;
        this.quickMenuLayout = quickMenuLayout;
        this.providerLayout = providerLayout;
        this.resultsLayout = resultsLayout;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.emptyText = emptyText;
        this.divider = divider;
    }

    /**
     * Both setters accept null.
     */
    public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);
    public abstract void setNavigator(@Nullable LocationViewModel navigator);
}
