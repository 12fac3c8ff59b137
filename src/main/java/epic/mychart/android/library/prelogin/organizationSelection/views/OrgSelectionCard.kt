package epic.mychart.android.library.prelogin.organizationSelection.views

import android.widget.ImageView

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource
import com.brivitra.patientengagement.core.search.SearchResult
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.UiUtil

import epic.mychart.android.library.R
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.organizationSelection.OrgSelectionActivity

/**
 * The Compose UI for each search result card. Displays the organization's logo (or name),
 * MyChart brand name, optional mnemonics, location list, and a selection checkbox.
 *
 * <p>Cards can be selected by clicking anywhere within them and will provide a
 * border and tint to make it more obvious when the organization is selected.</p>
 *
 * <p>The text content of a card will not change depending upon selection.</p>
 */
@Composable
fun OrgSelectionCard(
    modifier: Modifier = Modifier,
    webServer: WebServer,
    searchResult: SearchResult
) {
    val context = LocalContext.current
    val density = LocalDensity.current

    // Define card colors and styles based on selection state
    val selectedColor = Color(0xFF7ABAE2)
    // This is computed once per card, with no remember key. Later changes to the shared sets are
    // not read back. A card whose server is in previouslySelectedServers starts selected again
    // when it is recreated, unless the user deselected it.
    var selected by remember {
        mutableStateOf(
            OrgSelectionActivity.orgSelectionState.previouslySelectedServers
                .contains(webServer) && !OrgSelectionActivity.orgSelectionState.deselectedServers
                .contains(webServer) || OrgSelectionActivity.orgSelectionState.selectedServers
                .contains(webServer)
        )
    } // Track selection state

    // The background uses the selection color at half alpha, while the border uses it at full
    // strength.
    val backgroundColor = if (selected) selectedColor.copy(0.5f) else Color.Transparent
    val border = BorderStroke(1.dp, if (selected) selectedColor else Color.Transparent)
    val dividerColor = if (!selected) colorResource(id = R.color.wp_VeryLightGrey) else selectedColor

    // Used to hide the keyboard when the selection changes
    val keyboardController = LocalSoftwareKeyboardController.current
    // Measured checkbox height, used to size the spacer that balances the checkbox
    var boxHeight by remember { mutableStateOf(48.dp) }

    var cardModifier = modifier
        .semantics(mergeDescendants = true) {}
        .padding(start = 8.dp, end = 8.dp)
        .pointerInput(Unit) {
            // Toggle selection on tap when TalkBack is off
            detectTapGestures(
                onTap = {
                    if (!AccessibilityUtil.isTalkBackEnabled(context)) {
                        // The keyboard is hidden before toggling so the search field's keyboard
                        // closes when a card is picked.
                        keyboardController?.hide()
                        selected = !selected
                        updateSelectedServers(selected, webServer)
                    }
                }
            )
        }
    // The TalkBack check happens at composition time. With TalkBack on, the tap handler above does
    // nothing and this toggleable is the only card-level toggle, so a tap never flips the
    // selection twice.
    if (AccessibilityUtil.isTalkBackEnabled(context)) {
        // With TalkBack on, the whole card toggles like a checkbox
        cardModifier = cardModifier.toggleable(
            value = selected,
            role = Role.Checkbox,
            onValueChange = {
                selected = it
                updateSelectedServers(selected, webServer)
            }
        )
    }

    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        border = border,
        elevation = 2.dp
    ) {
        Column(
            modifier = Modifier
                .background(backgroundColor)
                .padding(top = 8.dp, bottom = 8.dp)
        ) {
            // The tap and toggle modifiers go on the ConstraintLayout, not the Card, so taps on
            // the location list below do not change the selection.
            ConstraintLayout(modifier = cardModifier) {
                val (checkbox, spacer, logo, textColumn) = createRefs()

                // Balances the checkbox so the logo stays centered
                Spacer(
                    modifier = Modifier.constrainAs(spacer) {
                        start.linkTo(parent.start)
                        centerVerticallyTo(parent)
                        // The spacer is sized to the checkbox's measured height on both axes, so
                        // the logo, centered between spacer and checkbox, sits at the card's
                        // center. The 48.dp start value covers the first pass before the checkbox
                        // is measured.
                        width = Dimension.value(boxHeight)
                        height = Dimension.value(boxHeight)
                    }
                )

                // Logo of organization
                OrganizationLogo(
                    modifier = Modifier
                        .constrainAs(logo) {
                            centerHorizontallyTo(parent)
                            top.linkTo(parent.top)
                            end.linkTo(checkbox.start)
                            start.linkTo(spacer.end)
                        }
                        .semantics {
                            // A null organization name gives an empty description rather than a
                            // null one.
                            contentDescription =
                                webServer.organizationName ?: ""
                        },
                    logoUrl = webServer.getLogoUrl(),
                    server = webServer
                )

                // Checkbox to indicate selection
                Checkbox(
                    checked = selected,
                    onCheckedChange = {
                        selected = it
                        keyboardController?.hide()
                        updateSelectedServers(selected, webServer)
                    },
                    modifier = Modifier
                        .constrainAs(checkbox) {
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                        }
                        .onGloballyPositioned { coordinates ->
                            boxHeight = with(density) { coordinates.size.height.toDp() }
                        }
                        .semantics {
                            contentDescription =
                                webServer.organizationName ?: ""
                        },
                    colors = CheckboxDefaults.colors(
                        checkedColor = Color(0, 145, 234)
                    )
                )

                // Text elements below the logo, between the spacer and the checkbox
                Column(
                    modifier = Modifier
                        .fillMaxHeight()
                        .constrainAs(textColumn) {
                            top.linkTo(logo.bottom)
                            end.linkTo(checkbox.start)
                            start.linkTo(spacer.end)
                            width = Dimension.fillToConstraints
                        },
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 8.dp,
                                end = 8.dp
                            ),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Main title
                        if (!context.getString(R.string.wp_standard_app_name_name)
                                .equals(webServer.getMyChartBrandName(), ignoreCase = true)
                        ) {
                            MyChartText(
                                segments = highlightMatches(
                                    textToShow = webServer.getMyChartBrandName(),
                                    matchedTerm = searchResult.termMatched,
                                    matchFlags = searchResult.termMatchedFlags,
                                    fontRamp = FontRamp.Body
                                ),
                                textAlign = TextAlign.Center
                            )
                        }
                        // AKA matches
                        if (matchesSearchTerm(
                                termMatched = searchResult.termMatched,
                                akaNames = webServer.getAkaMnemonics(),
                                akaName = webServer.getMyChartBrandName()
                            )
                        ) {
                            MnemonicText(
                                termMatched = searchResult.termMatched,
                                termMatchedFlags = searchResult.termMatchedFlags,
                                mnemonics = webServer.getAkaMnemonics(),
                                mnemonicLabel = context.getString(R.string.wp_org_selection_aka_mnemonics_label)
                            )
                        }
                        // FKA matches
                        if (matchesSearchTerm(
                                termMatched = searchResult.termMatched,
                                akaNames = webServer.getFkaMnemonics(),
                                akaName = webServer.getMyChartBrandName()
                            )
                        ) {
                            MnemonicText(
                                termMatched = searchResult.termMatched,
                                termMatchedFlags = searchResult.termMatchedFlags,
                                mnemonics = webServer.getFkaMnemonics(),
                                mnemonicLabel = context.getString(R.string.wp_org_selection_fka_mnemonics_label)
                            )
                        }
                    }
                }
            }

            // Show list of locations that are covered
            LocationListView(
                locations = webServer.getLocations() ?: arrayOf(),
                dividerColor = dividerColor
            )
        }
    }
}

/**
 * Updates the internal state of selected servers based on whether a card is selected or deselected.
 *
 * @param isSelected A boolean indicating whether the card is now selected.
 * @param server The [WebServer] associated with this card.
 */
private fun updateSelectedServers(isSelected: Boolean, server: WebServer) {
    // Only selectedServers and deselectedServers are changed here. previouslySelectedServers is left as is.
    if (isSelected) {
        // Add server to the selected servers list
        OrgSelectionActivity.orgSelectionState.selectedServers.add(server)
        OrgSelectionActivity.orgSelectionState.deselectedServers.remove(server)
    } else {
        // Remove server from the selected servers list
        OrgSelectionActivity.orgSelectionState.selectedServers.remove(server)
        OrgSelectionActivity.orgSelectionState.deselectedServers.add(server)
    }
}

@Composable
private fun OrganizationLogo(
    modifier: Modifier,
    logoUrl: String?,
    server: WebServer
) {
    // Composable for displaying organization logo or name fallback
    val context = LocalContext.current

    // Create an image data source for caching
    val imageCacheUrl = remember(logoUrl) { ICacheableImageDataSource { logoUrl } }

    // State of the logo image, remembered across cards through the loaded logo URLs
    var imageLoaded by remember {
        // This is seeded from the shared set, so a card recreated after scrolling starts from the
        // state an earlier card with the same URL reached.
        mutableStateOf(OrgSelectionActivity.orgSelectionState.loadedLogoUrls.contains(logoUrl))
    }

    // Callback function to handle the image loading listener
    fun onLoaded() {
        // The URL is recorded in shared state so other cards using the same URL start with
        // imageLoaded true.
        OrgSelectionActivity.orgSelectionState.loadedLogoUrls.add(logoUrl)
        imageLoaded = true
    }

    // Image display dimensions
    val imageMaxWidth = 200.dp
    // The box keeps a 2.783:1 aspect ratio. 200 / 2.783 is about 71.9.dp tall for the 200.dp
    // width.
    val imageMaxHeight = (200 / 2.783).dp

    // Render image or fallback name
    if (!imageLoaded && logoUrl != null) {
        // Displays the organization logo
        Column(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The factory runs only when the view is first created, and there is no update block.
            // The view keeps the image source and listener it was built with.
            AndroidView(
                factory = {
                    ImageLoaderImageView(context).apply {
                        setImage(imageCacheUrl, null, null, null, null)
                        setLoadingListener { onLoaded() }
                        scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                },
                modifier = Modifier
                    .height(imageMaxHeight)
                    .width(imageMaxWidth),
            )
        }
    } else {
        // Shows the org name in place of the logo
        Row(
            modifier = modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Title
            MyChartText(
                text = server.organizationName ?: "",
                fontRamp = FontRamp.Body,
                modifier = modifier
                    .fillMaxWidth()
                    .width(imageMaxWidth),
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * A word matches only by exact, case-sensitive equality after splitting on single spaces. For
 * example, term "St Mary" and AKA "Saint Mary Hospital" match on "Mary". An empty akaNames array
 * always yields false.
 */
private fun matchesSearchTerm(
    termMatched: String,
    akaNames: Array<String>,
    akaName: String
): Boolean {
    // A term equal to the brand name is not a mnemonic match
    if (termMatched.equals(akaName, ignoreCase = true)) {
        return false
    }

    // Split the termMatched into words for comparison
    val termMatchedWords = termMatched.split(" ")

    // Check each AKA term for a match
    return akaNames.any { akaTerm ->
        val words = akaTerm.split(" ") // Split each akaTerm into words

        // Check if any of the individual words match the termMatchedWords
        words.any { word -> termMatchedWords.contains(word) }
    }
}

/**
 * Two modes. If the term equals the whole text (ignoring case), every character becomes its own
 * segment, bolded by its flag. Otherwise each word of the text is compared with each word of the
 * term, and matched words are emitted character by character using flags offset by that search
 * word's position in the term. For example, term "north health" and text "North Valley Health":
 * "North" uses flags 0..4, "Valley" is emitted whole, and "Health" uses flags 6..11.
 */
fun highlightMatches(
    textToShow: String,
    matchedTerm: String,
    matchFlags: BooleanArray,
    fontRamp: FontRamp): List<MyChartTextSegment> {
    val highlightedText = mutableListOf<MyChartTextSegment>()

    val nameWords = textToShow.split(" ")
    val searchWords = matchedTerm.split(" ")

    // Per-character segments let bolding follow the character flags exactly.
    if (matchedTerm.equals(textToShow, ignoreCase = true)) {
        textToShow.toCharArray().forEachIndexed { index, char ->
            if (index < matchFlags.size && matchFlags[index]) {
                highlightedText.add(MyChartTextSegment(text = char.toString(), fontRamp = fontRamp, attributes = listOf(MyChartTextSegmentAttribute.BOLD)))
            } else {
                highlightedText.add(MyChartTextSegment(text = char.toString(), fontRamp = fontRamp))
            }
        }
    } else {
        nameWords.forEachIndexed { nameIndex, nameWord ->
            var found = false
            var wordStartIndex = 0
            if (nameIndex > 0) {
                // Spaces are re-inserted between words because splitting removed them.
                highlightedText.add(MyChartTextSegment(text = " ", fontRamp = fontRamp))
            }
            for (searchWord in searchWords) {
                if (nameWord.equals(searchWord, ignoreCase = true)) {
                    nameWord.toCharArray().forEachIndexed { charIndex, char ->
                        val flagIndex = charIndex + wordStartIndex
                        // Flags past the end of the array leave the character plain rather than
                        // throwing.
                        if (flagIndex < matchFlags.size && matchFlags[flagIndex]) {
                            highlightedText.add(MyChartTextSegment(text = char.toString(), fontRamp = fontRamp, attributes = listOf(MyChartTextSegmentAttribute.BOLD)))
                        } else {
                            highlightedText.add(MyChartTextSegment(text = char.toString(), fontRamp = fontRamp))
                        }
                    }
                    found = true
                }
                // Advances past every search word, matched or not, so the offset tracks the
                // position in matchedTerm. This assumes single spaces between the term's words.
                wordStartIndex += searchWord.length + 1 // Add 1 for the space
            }
            if (!found) {
                highlightedText.add(MyChartTextSegment(text = nameWord, fontRamp = fontRamp))
            }
        }
    }

    return highlightedText
}

@Composable
private fun MnemonicText(
    termMatched: String,
    termMatchedFlags: BooleanArray,
    mnemonics: Array<String>,
    mnemonicLabel: String
) {
    // A blank term renders nothing, not even the label.
    if (StringUtils.isNullOrWhiteSpace(termMatched)) return
    val text = mutableListOf<MyChartTextSegment>()

    text.add(MyChartTextSegment(mnemonicLabel + " ", fontRamp = FontRamp.Subtle))

    val termMatchedWords = termMatched.split(" ") // Split into words

    // Component that displays mnemonic text, highlighting matching parts
    mnemonics.forEach { mne ->
        val words = mne.split(" ") // Split each mne into words

        // Check if any word from mne is present in termMatchedWords
        if (words.any { it in termMatchedWords }) {
            // The label is always the first segment, so a size above one means a mnemonic is
            // already present. Commas then go only between mnemonics.
            if (text.size > 1) {
                text.add(MyChartTextSegment(text = ", ", fontRamp = FontRamp.Subtle))
            }
            text.addAll(highlightMatches(textToShow = mne, matchedTerm = termMatched, matchFlags = termMatchedFlags, fontRamp = FontRamp.Subtle))
        }
    }

    // Render the mnemonic text
    MyChartText(
        segments = text,
        textAlign = TextAlign.Center
    )
}

@Composable
private fun LocationListView(locations: Array<String>, dividerColor: Color) {
    // Displays the list of locations with expandable view for long lists
    var isExpanded by remember { mutableStateOf(false) } // State to track expansion
    // This is remembered without a key, so the order is built from the locations passed on the
    // first composition only.
    val locationOrder = remember { locations.toList().toMutableStateList() }

    // Move the selected location to the top of the location list
    val matchedSelectedLocation = OrgSelectionActivity.orgSelectionState.selectedCountry.value
    LaunchedEffect(matchedSelectedLocation) {
        if (matchedSelectedLocation != null) {
            for (location in locations) {
                // Matching is exact and case-sensitive against either name or displayName. Only the
                // first match is moved to the front.
                if (location == matchedSelectedLocation.name || location == matchedSelectedLocation.displayName) {
                    locationOrder.remove(location)
                    locationOrder.add(0, location)
                    break
                }
            }
        }
    }

    val context = LocalContext.current

    // The chevron is rotated 180 degrees when expanded so it points the other way.
    val drawable = if (isExpanded) {
        UiUtil.rotateDrawable(
            context,
            R.drawable.chevrondown, 180f
        )
    } else {
        AppCompatResources.getDrawable(context, R.drawable.chevrondown)
    }

    // Displayed locations depending on whether the list is expanded
    val displayedLocations = if (locations.size > 3 && !isExpanded) summarizeLocations(locationOrder) else locationOrder.toList()

    // Divider line
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp, bottom = 8.dp),
        color = dividerColor,
        thickness = 1.dp
    )

    // Column to display locations and the 'show more' button if necessary
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = 8.dp,
                end = 8.dp
            ),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Display the locations as formatted Text
        MyChartText(
            segments = buildLocationSegments(
                locations = displayedLocations.toTypedArray(),
                fontRamp = FontRamp.Subtle
            ),
            textAlign = TextAlign.Center
        )

        // If there are more than 3 locations, show the 'Show More' button
        if (locations.size > 3) {
            AndroidView(
                factory = {
                    CoreButton(context).apply {
                        // The count is the number of hidden locations. For example, 7 locations
                        // give "4".
                        text =
                            context.getString(
                                R.string.wp_org_selection_locations_show_more,
                                (locations.size - 3).toString()
                            )
                        drawable?.let { setIcon(it) }
                        setType(CoreButton.ButtonType.LINK)
                        setPutIconAfterText(true)
                        // The listener is set once in the factory. It flips the state, and the
                        // update block then swaps the text and icon on recomposition.
                        setOnClickListener {
                            isExpanded = !isExpanded
                        }
                    }
                },
                update = {
                    it.text =
                            if (isExpanded) context.getString(R.string.wp_org_selection_locations_hide)
                            else context.getString(
                                R.string.wp_org_selection_locations_show_more,
                                (locations.size - 3).toString()
                            )
                    it.setIcon(drawable)
                }
            )
        }
    }
}

private fun buildLocationSegments(locations: Array<String>, fontRamp: FontRamp): MutableList<MyChartTextSegment> {
    // With no selected location, the segments are plain and comma-separated with no bolding.
    if (OrgSelectionActivity.orgSelectionState.selectedCountry.value == null) {
        val segments = mutableListOf<MyChartTextSegment>()
        locations.forEachIndexed { i, location ->
            if (i > 0) {
                segments.add(MyChartTextSegment(text = ", ", fontRamp = fontRamp))
            }
            segments.add(MyChartTextSegment(text = location, fontRamp = fontRamp))
        }
        return segments
    }

    // Bolding compares only displayName, ignoring case, while the reordering above also accepts
    // name.
    val selectedLocationName = OrgSelectionActivity.orgSelectionState.selectedCountry.value?.displayName

    // Bold the locations that match the selected location
    val segments = mutableListOf<MyChartTextSegment>()
    locations.forEachIndexed { i, location ->
        if (i > 0) {
            segments.add(MyChartTextSegment(text = ", ", fontRamp = fontRamp))
        }
        val attributes = mutableListOf<MyChartTextSegmentAttribute>()
        // If the selected location has no display name, every location is bolded.
        if (selectedLocationName == null || location.equals(selectedLocationName, ignoreCase = true)) {
            attributes.add(MyChartTextSegmentAttribute.BOLD)
        }
        segments.add(
            MyChartTextSegment(
                text = location,
                fontRamp = fontRamp,
                attributes = attributes
            )
        )
    }
    return segments
}

/**
 * This needs at least three entries or indexing throws. The only caller invokes it when there are
 * more than three locations.
 */
private fun summarizeLocations(locationOrder: SnapshotStateList<String>): List<String> {
    // Summarize the locations with a '...' for hidden locations
    val location1 = locationOrder[0]
    val location2 = locationOrder[1]
    val location3 = locationOrder[2]
    return listOf(location1, location2, "$location3...")
}
