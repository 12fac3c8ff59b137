package com.health.app.util

import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.c0
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.i0
import kotlin.jvm.internal.m0

/**
 * Passes every constructor value through to NavigationHelper.onTabSelected along with the selected
 * item.
 */
class TabSelectionListener(
    private val fragmentManager: FragmentManager,
    private val fragments: SparseArray<*>,
    private val indexRef: m0,
    private val tag: String,
    private val flagRef: i0,
    private val lifecycleOwner: c0
) : BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * A true result marks the item as selected, and the result comes only from onTabSelected.
     */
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
