package com.brivitra.patientengagement.core.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.component.util.getApplicationApi

/**
 * The display name of the application, or "MyChart" if the application API isn't available.
 */
val applicationDisplayName: String
    @Composable
    get() {
        val applicationApi = getApplicationApi() ?: return "MyChart"
        return applicationApi.getAppDisplayName(LocalContext.current)
    }
