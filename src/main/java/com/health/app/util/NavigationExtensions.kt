package com.health.app.util

import android.content.Intent
import android.util.SparseArray
import android.view.MenuItem
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref

/**
 * The back stack entry of the given destination, or null when it is not on the back stack.
 */
fun NavController.getBackStackEntryByDestinationId(destinationId: Int): NavBackStackEntry? =
    runCatching { getBackStackEntry(destinationId) }.getOrNull()

fun findBackStackEntry(navController: NavController, destinationId: Int): NavBackStackEntry? =
    navController.getBackStackEntryByDestinationId(destinationId)

/**
 * True once a tab other than the menu's first (default) one is selected.
 */
fun BottomNavigationView.isNavigationReady(): Boolean =
    menu.size() > 0 && selectedItemId != menu.getItem(0).itemId

/**
 * Gives each tab of the bottom navigation its own NavHostFragment, one per graph, so every tab
 * keeps its own back stack. The first graph's tab is the start tab: leaving it puts it on the
 * fragment back stack, so Back returns to it. The returned LiveData holds the selected tab's
 * controller.
 */
fun setupBottomNavWithController(
    navView: BottomNavigationView,
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent
): LiveData<NavController> {
    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstFragmentGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = NavigationHelper.tagFor(index)
        val navHostFragment = NavigationHelper.obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId, containerId)
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) {
            firstFragmentGraphId = graphId
        }
        graphIdToTagMap.put(graphId, fragmentTag)
        if (navView.selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            fragmentManager.beginTransaction()
                .attach(navHostFragment)
                .setPrimaryNavigationFragment(navHostFragment)
                .commitNow()
        } else {
            fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
        }
    }

    val selectedItemTag = Ref.ObjectRef<String>().apply { element = graphIdToTagMap[navView.selectedItemId] }
    val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
    val isOnFirstFragment = Ref.BooleanRef().apply { element = selectedItemTag.element == firstFragmentTag }

    navView.setOnNavigationItemSelectedListener(
        TabSelectionListener(
            fragmentManager,
            graphIdToTagMap,
            selectedItemTag,
            firstFragmentTag,
            isOnFirstFragment,
            selectedNavController
        )
    )

    // A deep link opens the tab whose graph handles it.
    navGraphIds.forEachIndexed { index, _ ->
        val navHostFragment = fragmentManager.findFragmentByTag(NavigationHelper.tagFor(index)) as NavHostFragment
        if (navHostFragment.navController.handleDeepLink(intent) &&
            navView.selectedItemId != navHostFragment.navController.graph.id
        ) {
            navView.selectedItemId = navHostFragment.navController.graph.id
        }
    }

    // Back from the start tab's stack bottom leaves the start tab selected again.
    fragmentManager.addOnBackStackChangedListener {
        if (!isOnFirstFragment.element && !fragmentManager.isOnBackStack(firstFragmentTag)) {
            navView.selectedItemId = firstFragmentGraphId
        }
    }
    return selectedNavController
}

private fun FragmentManager.isOnBackStack(backStackName: String): Boolean =
    (0 until backStackEntryCount).any { getBackStackEntryAt(it).name == backStackName }

object NavigationHelper {

    fun tagFor(index: Int) = "bottomNavigation#$index"

    fun obtainNavHostFragment(
        fragmentManager: FragmentManager,
        fragmentTag: String,
        navGraphId: Int,
        containerId: Int
    ): NavHostFragment {
        (fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?)?.let { existing ->
            // A host left by the other menu (the login tab before sign-in) holds another graph.
            val navController = existing.navController
            if (navController.graph.id == navController.navInflater.inflate(navGraphId).id) return existing
            fragmentManager.beginTransaction().remove(existing).commitNow()
        }
        val navHostFragment = NavHostFragment.create(navGraphId)
        fragmentManager.beginTransaction()
            .add(containerId, navHostFragment, fragmentTag)
            .commitNow()
        return navHostFragment
    }

    /**
     * Shows the tab of the selected item. Leaving the start tab puts the switch on the fragment
     * back stack under the start tab's tag; a tap on the tab already shown, or any tap once the
     * state is saved, does nothing and returns false.
     */
    fun onTabSelected(
        fragmentManager: FragmentManager,
        graphIdToTagMap: SparseArray<*>,
        selectedItemTag: Ref.ObjectRef<String>,
        firstFragmentTag: String,
        isOnFirstFragment: Ref.BooleanRef,
        selectedNavController: MutableLiveData<NavController>,
        item: MenuItem
    ): Boolean {
        if (fragmentManager.isStateSaved) return false
        val newlySelectedItemTag = graphIdToTagMap[item.itemId] as String? ?: return false
        if (selectedItemTag.element == newlySelectedItemTag) return false

        fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment

        if (firstFragmentTag != newlySelectedItemTag) {
            val transaction = fragmentManager.beginTransaction()
                .attach(selectedFragment)
                .setPrimaryNavigationFragment(selectedFragment)
            for (index in 0 until graphIdToTagMap.size()) {
                val tag = graphIdToTagMap.valueAt(index) as String
                if (tag != newlySelectedItemTag) {
                    fragmentManager.findFragmentByTag(tag)?.let { transaction.detach(it) }
                }
            }
            transaction.addToBackStack(firstFragmentTag)
                .setReorderingAllowed(true)
                .commit()
        }
        selectedItemTag.element = newlySelectedItemTag
        isOnFirstFragment.element = selectedItemTag.element == firstFragmentTag
        selectedNavController.value = selectedFragment.navController
        return true
    }
}
