/*
 * Composables for choosing an organization: a top bar whose search field is filled by typing or by
 * speech recognition, a list of matching organizations under a location row, and a sheet for
 * picking the location. All of them read one state object from
 * OrgSelectionActivity.getOrgSelectionState(). Its searchText, selectedCountry and isSheetExpanded
 * values are Compose state, so a change made in one composable recomposes the others. The search
 * text and the selected country flow into orgSearchResults, which filters webServers itself or
 * through the search engine.
 */
package epic.mychart.android.library.prelogin.organizationSelection.views

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.IconButton
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.search.SearchResult
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity
import epic.mychart.android.library.prelogin.organizationSelection.models.CountryEntry
import epic.mychart.android.library.prelogin.organizationSelection.models.OrgSelectionState

/**
 * The screen's top bar: the organization search field, with its clear and voice buttons, and the
 * menu that opens the preferences.
 */
@Composable
fun OrgSelectionTopBar(onSettingsClick: () -> Unit) {
    val context = LocalContext.current
    val state = OrgSelectionActivity.getOrgSelectionState()
    // Launchers can only be registered during composition, so this one is created here and handed
    // to the trailing icon for startVoiceToText. A cancelled recognition, or one with no results,
    // leaves the search text unchanged.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        // The recognizer's best match becomes the search text.
        if (result.resultCode == Activity.RESULT_OK) {
            result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let {
                state.searchText.value = it
            }
        }
    }
    // Remembered across recompositions; it is also passed to the menu content together with
    // onSettingsClick.
    val menuExpanded = remember { mutableStateOf(false) }
    TopAppBar {
        // weight(1f) gives the search field all the width the overflow button does not take.
        Row(modifier = Modifier.weight(1f), verticalAlignment = Alignment.CenterVertically) {
            // SearchBarContent takes the field as its content and returns a composable, which the
            // trailing () calls at once.
            SearchBarComposables.SearchBarContent {
                TextField(
                    value = state.searchText.value,
                    onValueChange = { state.searchText.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    singleLine = true,
                    placeholder = OrgSelectionHeaderComposables.headerSearchPlaceholderLambda,
                    leadingIcon = OrgSelectionHeaderComposables.headerSearchIconLambda,
                    trailingIcon = { SearchBarComposables.SearchBarRowContent(context, launcher)() }
                )
            }()
        }
        IconButton(onClick = { menuExpanded.value = true }) {
            Icon(Icons.Filled.MoreVert, stringResource(R.string.wp_org_selection_more_options))
        }
        DropdownMenu(expanded = menuExpanded.value, onDismissRequest = { menuExpanded.value = false }) {
            // DropdownMenuContent returns a function of the menu's column scope, applied here to
            // this.
            MenuComposables.DropdownMenuContent(onSettingsClick, menuExpanded)(this)
        }
    }
}

/**
 * Starts speech recognition; its result comes back through [launcher]. Nothing starts on a device
 * without a recognizer.
 */
internal fun startVoiceToText(context: Context, launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) {
    // Free-form model, with the search field's placeholder text as the spoken prompt.
    val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        .putExtra(RecognizerIntent.EXTRA_PROMPT, context.getString(R.string.wp_org_selection_search_bar_placeholder))
    // launch throws ActivityNotFoundException when no activity handles the intent; catching it
    // turns the voice button into a no-op instead of a crash.
    try {
        launcher.launch(intent)
    } catch (e: ActivityNotFoundException) {
        // No recognizer is installed.
    }
}

/**
 * The organizations matching the search text in the chosen location, each as a selectable card,
 * under a row to pick the location.
 */
@Composable
fun OrgSelectionContent(onRequestLocation: () -> Unit) {
    val state = OrgSelectionActivity.getOrgSelectionState()
    // Reading these state values here subscribes this composable to them, so every edit to the
    // text or the location recomputes the list.
    val results = orgSearchResults(state, state.searchText.value, state.selectedCountry.value)
    Column {
        Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            // Opens the location sheet. When no country is selected, the label falls back to the
            // all-locations string.
            TextButton(onClick = { state.isSheetExpanded.value = true }, modifier = Modifier.weight(1f)) {
                MyChartText(state.selectedCountry.value?.displayName ?: stringResource(R.string.wp_org_selection_all_locations))
            }
            TextButton(onClick = onRequestLocation) {
                MyChartText(R.string.wp_org_selection_use_my_location)
            }
        }
        LazyColumn {
            // The same item lambda is placed before the first card and after every card.
            item(content = OrgSelectionContentComposables.contentItemLambda)
            items(results) { result ->
                OrgSelectionCard(webServer = result.resultObject as WebServer, searchResult = result)
                OrgSelectionContentComposables.contentItemLambda(this)
            }
        }
    }
}

/**
 * Without search text every organization in the location is listed (by name, as loaded);
 * otherwise the search engine's matches in the location, best first.
 */
internal fun orgSearchResults(state: OrgSelectionState, searchText: String, country: CountryEntry?): List<SearchResult> {
    // A null country lets every server through. Otherwise the codes must match and, if a region is
    // chosen, the server's states must contain it. For example, with country code C and region R,
    // a server with code C whose states lack R is dropped.
    val inLocation = { server: WebServer ->
        country == null || (server.country == country.code &&
                (country.selectedRegion == null || server.states.contains(country.selectedRegion)))
    }
    if (searchText.isBlank()) {
        // Blank or whitespace-only text skips the engine. Every server gets the same fixed
        // arguments, so the list keeps the order of webServers.
        return state.webServers.filter(inLocation).map { SearchResult(it, 1f, "", BooleanArray(0)) }
    }
    val engine = state.searchConfigurationHolder
    // The engine is shared state. Each call replaces its filter so the search honours the current
    // location, and each candidate is cast to WebServer.
    engine.setFilterFunction { inLocation(it as WebServer) }
    return engine.getSearchResults(searchText)
}

/**
 * The location picker: the device's location, every location, or one of the phonebook's countries
 * (and, for the US, one of its states).
 */
@Composable
fun OrgSelectionLocationSheet(onRequestLocation: () -> Unit) {
    val state = OrgSelectionActivity.getOrgSelectionState()
    LazyColumn(modifier = Modifier.fillMaxWidth()) {
        item {
            LocationRow(stringResource(R.string.wp_org_selection_use_my_location)) {
                // The sheet is closed before the location request starts.
                state.isSheetExpanded.value = false
                onRequestLocation()
            }
            LocationRow(stringResource(R.string.wp_org_selection_all_locations)) { state.updateSelectedCountry(null) }
        }
        // Each country is followed by its regions, indented 16dp, when regions is non-null.
        items(state.countryStore.countries.toList()) { country ->
            LocationRow(country.name) {
                // The CountryEntry is mutated in place and kept in the state, so an earlier region
                // choice would stay in force unless it is cleared here.
                country.selectedRegion = null
                state.updateSelectedCountry(country)
            }
            country.regions?.forEach { region ->
                LocationRow(region, Modifier.padding(start = 16.dp)) {
                    // inLocation reads the region from this same entry once it is selected.
                    country.selectedRegion = region
                    state.updateSelectedCountry(country)
                }
            }
        }
    }
}

/**
 * Full-width clickable text with a divider beneath. The caller's modifier sits outside the
 * clickable area, and the 16dp padding sits inside it, so the padded area is also the touch
 * target.
 */
@Composable
private fun LocationRow(text: String, modifier: Modifier = Modifier, onClick: () -> Unit) {
    MyChartText(
        text = text,
        fontRamp = FontRamp.Body,
        modifier = modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp)
    )
    Divider()
}
