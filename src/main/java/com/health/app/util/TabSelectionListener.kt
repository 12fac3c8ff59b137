/*
 * Adapts bottom-navigation item selection to NavigationHelper.onTabSelected. Each selected item is
 * passed on together with the fragment manager, fragment array, the two mutable refs, the tag and
 * the LiveData given at construction. That call's Boolean becomes the listener's result, which
 * tells the bar whether to show the item as selected.
 */
package com.health.app.util

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

class TabSelectionListener(
    private val fragmentManager: FragmentManager,
    private val fragments: SparseArray<*>,
    private val indexRef: Ref.ObjectRef<String>,
    private val tag: String,
    private val flagRef: Ref.BooleanRef,
    private val lifecycleOwner: MutableLiveData<NavController>
) : BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean =
        NavigationHelper.onTabSelected(
            fragmentManager,
            fragments,
            indexRef,
            tag,
            flagRef,
            lifecycleOwner,
            item
        )
}
