/*
 * Callback interface that reports search text changes and the NavigationFeature that was chosen.
 */
package com.health.ddmfv.ui.activereferrals;

import com.welmevel.mhealthfairview.enums.NavigationFeature;

public interface ActiveReferralsNavigationListener
{
    void onSearchQueryChanged(String search);
    void onNavigationFeatureSelected(NavigationFeature feature);
}
