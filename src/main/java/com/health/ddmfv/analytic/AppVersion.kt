package com.health.ddmfv.analytic

import android.content.Context
import org.welmevel.mychart.R

/**
 * Builds the version data string reported with analytics.
 */
internal object AppVersion {
    /**
     * Retrieve Version Data String resource, filled with flavor, version name and release date
     * @param context used to retrieve String resource
     * @return Version Data string value
     */
    fun getVersion(context: Context): String {
        // The three literals fill the resource's format arguments in order: flavor, version name,
        // release date. They are not read from the build.
        return context.getString(
            R.string.version_data,
            "prod",
            "5.2.3",
            "02-June-2022"
        )
    }
}
