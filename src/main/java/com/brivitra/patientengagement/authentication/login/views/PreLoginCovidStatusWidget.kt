/*
 * Builds a classic Android view through the infection control API and hosts it in Compose with
 * AndroidView. The context, view-model store owner and lifecycle owner come from the composition,
 * and the view is created once and then reused.
 */
package com.brivitra.patientengagement.authentication.login.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.core.component.util.infectionControlApi
import com.brivitra.patientengagement.core.model.LiveModel
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry
import com.brivitra.patientengagement.core.session.IPETheme

/**
 * Shows the pre-login COVID status view supplied by the infection control component,
 * below a divider. Shows nothing when that component is not available.
 */

@Composable
fun PreLoginCovidStatusWidget(
    model: LiveModel?,
    phonebookEntry: IPEPhonebookEntry,
    theme: IPETheme,
    modifier: Modifier = Modifier
) {
    // The owners are read here, outside remember, because its calculation lambda disallows
    // composable calls such as reading a composition local.
    val context = LocalContext.current
    val viewModelStoreOwner = LocalViewModelStoreOwner.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // remember has no keys, so its result stays for as long as this call is in the composition,
    // even when it is null. New model, phonebookEntry or theme values do not rebuild the view.
    val view = remember {
        // If the API is absent or the call yields null, the function returns before emitting
        // anything, so the divider is skipped too.
        infectionControlApi?.makePreloginCovidStatusWidget(
            context,
            viewModelStoreOwner,
            lifecycleOwner,
            phonebookEntry,
            theme,
            model
        )
    } ?: return
    Column (modifier = modifier) {
        HorizontalDivider(thickness = 2.dp, color = colorResource(R.color.wp_VeryLightGrey))
        // The factory returns the remembered instance instead of building a new one.
        AndroidView(
            factory = { view },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
        )
    }
}
