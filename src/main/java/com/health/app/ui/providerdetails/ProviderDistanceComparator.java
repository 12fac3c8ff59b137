/*
 * Orders provider locations by their parsed distance, ascending, for the details screen's location
 * sort.
 */
package com.health.app.ui.providerdetails;

import com.health.ddmfv.model.provider.ProviderLocation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ProviderDistanceComparator implements Comparator<ProviderLocation> {
    @Override
    public final int compare(ProviderLocation first, ProviderLocation second) {
        // Kotlin's compareValues uses natural order and places null before any value.
        return ComparisonsKt.compareValues(first.getDistanceFromFormatted(), second.getDistanceFromFormatted());
    }
}
