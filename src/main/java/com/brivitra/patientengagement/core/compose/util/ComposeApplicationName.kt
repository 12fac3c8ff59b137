package com.brivitra.patientengagement.core.compose.util

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import com.brivitra.patientengagement.core.component.util.applicationApi

/**
 * The display name of the application, or "MyChart" if the application API isn't available.
 */
@Composable
fun getApplicationDisplayName(): String {
    val applicationApi = applicationApi ?: return "MyChart"
    return applicationApi.getAppDisplayName(LocalContext.current)
}
