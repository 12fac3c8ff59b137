/*
 * Resolves a chart base URL from a flavor name through a fixed table of four entries. The single
 * instance holds no state.
 */
package com.welmevel.mhealthfairview.util;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

public final class ChartUrlProvider {
    public static final ChartUrlProvider instance = new ChartUrlProvider();

    /**
     * internalTesting and preProd map to the same URL, and lookups compare Strings exactly, so the
     * keys are case-sensitive.
     */
    public static final Map<String, String> chartBaseUrls = MapsKt.mapOf(TuplesKt.to("dev", "https://chart-dev.example/ChartDev/"),
            TuplesKt.to("internalTesting", "https://chart-test.example/ChartTest/"),
            TuplesKt.to("preProd", "https://chart-test.example/ChartTest/"),
            TuplesKt.to("mock", "https://chart-mock.example/"));

    private ChartUrlProvider() {
    }

    // Flavors without an entry fall back to the production chart
    public final String getBaseUrl(String flavor) {
        String baseUrl = chartBaseUrls.get(flavor);
        return baseUrl == null ? "https://chart.example/Chart/" : baseUrl;
    }
}
