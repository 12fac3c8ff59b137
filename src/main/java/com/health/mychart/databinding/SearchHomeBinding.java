/*
 * Abstract base that holds the nineteen views of a search screen, with three view model variables.
 * The views include a TabLayout, a text input with its layout, two RecyclerViews and a ScrollView.
 * mainViewModel and navigator are protected, each set through an abstract method and read through
 * a getter, while searchViewModel is a public field. A subclass supplies every view to the
 * constructor, which stores each in a final field.
 */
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

public abstract class SearchHomeBinding extends ViewDataBinding {

    // Layouts
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout searchLayout;
    @NonNull
    public final ConstraintLayout emptyStateContainer;
    /**
     * rootLayout is a field of this class, passed ninth, between countText and quickLinksList.
     */
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ConstraintLayout seeMoreContainer;
    @NonNull
    public final ConstraintLayout noResultsContainer;
    /**
     * noResultsLabel is declared as a ConstraintLayout, not a text view.
     */
    @NonNull
    public final ConstraintLayout noResultsLabel;
    // Dividers
    @NonNull
    public final View locationsContainer;
    // Buttons
    @NonNull
    public final ImageButton ivClearText;
    // ScrollViews
    @NonNull
    public final ScrollView svContent;
    // TextViews
    @NonNull
    public final MaterialTextView titleText;
    @NonNull
    public final MaterialTextView locationText;
    @NonNull
    public final MaterialTextView countText;
    /**
     * loadingContainer is declared as a MaterialTextView and locationsContainer as a plain View,
     * and both are passed last.
     */
    @NonNull
    public final MaterialTextView loadingContainer;
    // Recycler views
    @NonNull
    public final RecyclerView quickLinksList;
    @NonNull
    public final RecyclerView providerList;
    // TabLayouts
    @NonNull
    public final TabLayout tabLayout;
    // Text inputs
    @NonNull
    public final TextInputEditText searchInput;
    /**
     * searchInput and searchInputLayout are separate fields, each passed on its own; the edit text
     * is not taken from the layout here.
     */
    @NonNull
    public final TextInputLayout searchInputLayout;
    // variables
    @Nullable
    public SearchHomeViewModel searchViewModel;
    /**
     * searchViewModel has no abstract setter here; only mainViewModel and navigator's type
     * do.
     */
    @Nullable
    protected UserContextViewModel mainViewModel;
    /**
     * navigator is typed LocationViewModel, and its setter and getter below use the same type.
     */
    @Nullable
    protected LocationViewModel navigator;

    /**
     * This constructor will initialize all the views.
     * @param root The root view of your layout.
     */
    public SearchHomeBinding(Object bindingComponent, 
                        View root, 
                        int localFieldCount, 
                        ConstraintLayout headerLayout, 
                        ConstraintLayout searchLayout, 
                        ConstraintLayout emptyStateContainer, 
                        ImageButton ivClearText, 
                        ScrollView svContent, 
                        MaterialTextView titleText, 
                        MaterialTextView locationText, 
                        MaterialTextView countText, 
                        ConstraintLayout rootLayout, 
                        RecyclerView quickLinksList, 
                        RecyclerView providerList, 
                        ConstraintLayout seeMoreContainer, 
                        ConstraintLayout noResultsContainer, 
                        ConstraintLayout noResultsLabel, 
                        TabLayout tabLayout, 
                        TextInputEditText searchInput, 
                        TextInputLayout searchInputLayout, 
                        MaterialTextView loadingContainer, 
                        View locationsContainer
                        ){
            // Twenty views arrive in signature order, which mixes layouts, texts and lists, with
            // loadingContainer and locationsContainer last. There are seven ConstraintLayouts, four texts and two
            // lists, so a swapped argument of the same type compiles but binds the wrong view.
            super(bindingComponent, root, localFieldCount);

        // Each final field takes the parameter of the same name, in signature order. Adding a view
        // needs a field, a parameter and a line here.
        this.headerLayout = headerLayout;
        this.searchLayout = searchLayout;
        this.emptyStateContainer = emptyStateContainer;
        this.ivClearText = ivClearText;
        this.svContent = svContent;
        this.titleText = titleText;
        this.locationText = locationText;
        this.countText = countText;
        this.rootLayout = rootLayout;
        this.quickLinksList = quickLinksList;
        this.providerList = providerList;
        this.seeMoreContainer = seeMoreContainer;
        this.noResultsContainer = noResultsContainer;
        this.noResultsLabel = noResultsLabel;
        this.tabLayout = tabLayout;
        this.searchInput = searchInput;
        this.searchInputLayout = searchInputLayout;
        this.loadingContainer = loadingContainer;
        this.locationsContainer = locationsContainer;
    }

    /**
     * Both setters are abstract. A subclass decides whether a call stores the field and schedules
     * a rebind.
     */
    public abstract void setMainViewModel(@Nullable UserContextViewModel mainViewModel);
    public abstract void setNavigator(@Nullable LocationViewModel navigator);

    /**
     * Reads the protected field, which is null until a subclass stores a value.
     */
    public UserContextViewModel getMainViewModel() {
        return mainViewModel;
    }

    /**
     * Returns navigator as stored, with the same null rule as getMainViewModel.
     */
    public LocationViewModel getNavigator() {
        return navigator;
    }
}
