/*
 * Shows an organization's terms-and-conditions step during onboarding and reports whether the user
 * accepted it. onCreate reads the progress-dot steps and organization flags, creates the Compose
 * state holders inside setContent and starts the logo download; the composables then choose a
 * portrait or landscape layout from the available space. Tapping the link text loads the terms
 * through the reference API, fills in patient names and swaps the link for a WebView showing the
 * HTML. Accept, decline and deny each call the API and end in finishWithResult, which broadcasts
 * the outcome, sets the activity result and closes the screen. The lateinit state fields exist
 * only after the first composition, so handlers that touch them must run after the UI is shown.
 */
package com.brivitra.patientengagement.onboarding.views

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.AndroidPath
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import java.net.URL
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.brivitra.patientengagement.core.compat.getSerializableExtraCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.MyChartTextSegment
import com.brivitra.patientengagement.core.compose.MyChartTextSegmentAttribute
import com.brivitra.patientengagement.core.general.CoreActivity
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.IPEOrganization
import com.brivitra.patientengagement.core.session.SupportedFeature
import com.brivitra.patientengagement.core.session.UserContext
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.buttons.ButtonPriority
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone
import com.brivitra.patientengagement.core.ui.buttons.CoreButton
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils
import com.brivitra.patientengagement.core.utilities.broadcast.BroadcastManager
import com.brivitra.patientengagement.onboarding.R
import com.brivitra.patientengagement.onboarding.broadcast.LoadingIndicatorReceiver
import com.brivitra.patientengagement.onboarding.util.OnboardingBroadcasts

/**
 * Full-screen activity for the terms step. The Compose tree and the callback handlers share state
 * through the MutableState fields below, and workflowComplete decides the result reported when the
 * screen closes.
 */
class OrgTermsConditionsView : CoreActivity() {
    /**
     * Set to true only by a successful accept. finishWithResult reads it to choose the result code
     * and the broadcast extra, so each exit path sets it just before finishing.
     */
    private var workflowComplete = false
    /**
     * Chooses the decline path. When true, declining opens a confirmation dialog that calls
     * denyTerms; when false, the decline is sent at once.
     */
    internal var isMyChartCentral = false
    /**
     * Resolved once when the activity is constructed and used only for the branding logo fallback.
     * The action handlers look the API up again on every call.
     */
    private val myChartRefApi: IMyChartRefComponentAPI? =
        ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
    private val applicationApi: IApplicationComponentAPI? =
        ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
    /**
     * Captured at construction. getTermsTitle and joinPatientNames use it to word the link and to
     * list patient names; when it is null, both fall back to the plain terms name or an empty
     * string.
     */
    private val userContext: UserContext? = applicationApi?.currentUserContext
    /**
     * Supplies the organization name for the link text; when it is null, an empty name is used.
     */
    private val organization: IPEOrganization? = ContextProvider.get().context?.organization
    /**
     * Ordered onboarding steps passed in by the caller. When it is null, no progress dots are
     * drawn.
     */
    private var progressDotSteps: List<IOnboardingComponentAPI.OnboardingStep>? = null
    private var brandName = ""
    /**
     * True while the short link is shown. A successful loadOrgTerms sets it to false, which
     * replaces the link with the WebView.
     */
    private lateinit var hideFullTermsContent: MutableState<Boolean>
    /**
     * Decoded logo from orgLogoURL. While it is null, OrgLogoImage falls back to the branding logo
     * or the bundled default.
     */
    internal lateinit var orgLogo: MutableState<ImageBitmap?>
    internal lateinit var orgLogoURL: MutableState<String?>
    /**
     * HTML of the terms after patient names are filled in. ShowFullTermsConditionsContentView
     * reads it when the WebView is created.
     */
    private lateinit var termsString: MutableState<String>
    /**
     * Set to false when the link is tapped and back to true when the WebView reports that the page
     * has finished.
     */
    internal lateinit var isLoadingComplete: MutableState<Boolean>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is read as a Serializable and cast to the step list. A missing extra gives
        // null, which hides the progress dots.
        progressDotSteps = intent.getSerializableExtraCompat(
            "IOnboardingComponentAPI#EXTRA_MID_LOGIN_PROGRESS_DOTS",
            java.io.Serializable::class.java
        ) as List<IOnboardingComponentAPI.OnboardingStep>?
        val currentUserContext = applicationApi?.currentUserContext
        // Comparing with true makes a missing user context, organization or feature count as not
        // central.
        isMyChartCentral = currentUserContext?.organization?.isFeatureAvailable(SupportedFeature.MYCHART_CENTRAL) == true
        brandName = currentUserContext?.organization?.myChartBrandName ?: ""

        setContent {
            // Back navigation is blocked on this screen
            BackHandler(enabled = true) { }

            // System bar styling depends on whether edge-to-edge is on: a white bar colour when it
            // is, the theme colours otherwise.
            if (SystemBarsUtils.isEdgeToEdgeEnabled()) {
                SystemBarsUtils.ApplyColorToSystemBars(Color.White)
            } else {
                SystemBarsUtils.ApplyThemeToSystemBars()
            }

            // Each holder is remembered, so recomposition assigns the same instances to the fields
            // again instead of resetting them. The fields can only be read after this block has
            // run once.
            termsString = remember { mutableStateOf("") }
            hideFullTermsContent = remember { mutableStateOf(true) }
            orgLogo = remember { mutableStateOf<ImageBitmap?>(null) }
            orgLogoURL = remember { mutableStateOf<String?>(null) }
            // Starts as true, so nothing counts as loading until the link is tapped.
            isLoadingComplete = remember { mutableStateOf(true) }

            // The logo URL comes from the launching intent. Without the extra it stays null, and
            // the fallback logos are used.
            if (intent.hasExtra("LogoURL")) {
                orgLogoURL.value = intent.extras?.getString("LogoURL")
            }

            // The key is the remembered state holder, which stays the same object, so the effect
            // runs once when it enters composition and reads the URL set just above.
            LaunchedEffect(orgLogoURL) {
                val logoUrl = orgLogoURL.value
                if (!logoUrl.isNullOrEmpty()) {
                    // The download and decode run on the IO dispatcher. runCatching turns a bad
                    // URL or a network error into null, and decodeStream can also return null for
                    // data it cannot decode.
                    val logoBitmap = withContext(Dispatchers.IO) {
                        runCatching {
                            URL(logoUrl).openStream().use { BitmapFactory.decodeStream(it) }
                        }.getOrNull()
                    }
                    // A failed load writes null, so the fallback logo is shown instead of a broken
                    // image.
                    orgLogo.value = logoBitmap?.asImageBitmap()
                }
            }

            // The Surface gets edge-to-edge padding from SystemBarsUtils so the content is not
            // drawn under the system bars.
            Surface(
                modifier = SystemBarsUtils.addEdgeToEdgePadding(
                    Modifier.fillMaxSize(), null, false, false, false, true
                )
            ) {
                OrgTermsConditionsComposeView()
            }
        }
    }

    @Composable
    internal fun OrgTermsConditionsComposeView() {
        val context = LocalContext.current
        // BoxWithConstraints exposes maxWidth and maxHeight, which decide the layout. For example,
        // 800×400 dp is landscape and 400×800 dp is portrait.
        BoxWithConstraints(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.wp_ExtremelyLightGrey))
        ) {
            val isLandscape = remember { mutableStateOf(false) }
            // Recomputed on every measure, so rotating the device or resizing the window switches
            // the layout without recreating state.
            isLandscape.value = maxWidth > maxHeight
            if (isLandscape.value) {
                Row(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    // Landscape gives each half the same weight, 0.5, so the header and the body
                    // each take half the width.
                    Box(modifier = Modifier.weight(0.5f)) {
                        TermsConditionsHeaderLandscapeView(context.getString(R.string.wp_onboarding_org_terms))
                    }
                    // Passing true lets the progress dots add their landscape top and start
                    // padding.
                    TermsConditionsSecondHalf(
                        SystemBarsUtils.addEdgeToEdgePadding(Modifier.weight(0.5f), null, false, true, true, false),
                        true
                    )
                }
            } else {
                // Portrait stacks a header sized to its text above the body and buttons, which
                // take the rest of the height.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                    ) {
                        TermsConditionsHeaderView()
                    }
                    Column(
                        modifier = SystemBarsUtils.addEdgeToEdgePadding(Modifier, null, true, false, true, false),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A weight of 1 makes the body and buttons fill the height left over after
                        // the header.
                        TermsConditionsSecondHalf(Modifier.weight(1f), false)
                    }
                }
            }
        }
    }

    @Composable
    private fun TermsConditionsHeaderView() {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // The background matches the header box's size, so its curved bottom edge follows the
            // height of the title text.
            OnboardingHeaderBackgroundImage(Modifier.matchParentSize(), false)
            Box(
                modifier = SystemBarsUtils.addEdgeToEdgePadding(Modifier.fillMaxWidth(), null, true, true, true, false)
                    .wrapContentHeight()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Marked as a heading so screen readers announce the screen title as one.
                    MyChartText(
                        R.string.wp_onboarding_org_terms,
                        Modifier
                            .semantics { heading() }
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        FontRamp.Subtle,
                        TextAlign.Center
                    )
                }
            }
        }
    }

    @Composable
    private fun TermsConditionsHeaderLandscapeView(title: String) {
        Box(modifier = Modifier.fillMaxSize()) {
            // The landscape header fills its half and draws the curve along its right edge instead
            // of its bottom.
            OnboardingHeaderBackgroundImage(Modifier.fillMaxSize(), true)
            Column(
                modifier = SystemBarsUtils.addEdgeToEdgePadding(
                    Modifier
                        .align(Alignment.Center)
                        .fillMaxSize(),
                    null, true, true, false, false
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The weights 0.1, 0.2, 0.4 and 0.3 add up to 1 and split the height. For a 400 dp
                // column that is 40 dp of space, 80 dp of title, 160 dp of logo and 120 dp of
                // space.
                Spacer(modifier = Modifier.weight(0.1f))
                MyChartText(
                    title,
                    Modifier
                        .align(Alignment.CenterHorizontally)
                        .weight(0.2f)
                        .semantics { heading() },
                    FontRamp.Subtle,
                    TextAlign.Center
                )
                // The logo is shown only in this landscape header; the portrait header shows only
                // the title.
                OrgLogoImage(
                    Modifier
                        .weight(0.4f)
                        .padding(horizontal = 48.dp)
                )
                Spacer(modifier = Modifier.weight(0.3f))
            }
        }
    }

    @Composable
    private fun OnboardingHeaderBackgroundImage(modifier: Modifier, isLandscape: Boolean) {
        // The tile bitmap is decoded from resources on each composition and drawn repeatedly by
        // the second Canvas.
        val bitmap: Bitmap = BitmapFactory.decodeResource(
            LocalContext.current.resources,
            R.drawable.captured_workflow_icon_background
        )
        val backgroundImage = bitmap.asImageBitmap()
        // In preview mode the depth is 16 raw pixels. Otherwise it is 16 dp converted to pixels,
        // so at density 2.5 it is 40 px.
        val curveDepth = if (LocalInspectionMode.current) {
            16f
        } else {
            16 * resources.displayMetrics.density
        }
        Box(modifier = modifier) {
            // Blurred outline along the curved edge of the header
            Canvas(modifier = modifier.blur(4.dp)) {
                // The first Canvas draws a blurred gray stroke along the same curve that bounds
                // the tiled image, which gives the curve a soft shadow.
                val height = size.height
                val width = size.width
                val path = AndroidPath()
                if (isLandscape) {
                    // In landscape the curve starts curveDepth in from the right edge at the top,
                    // bows out to the right through the vertical middle and returns to the same x
                    // at the bottom.
                    val curveStart = width - curveDepth
                    path.moveTo(curveStart, 0f)
                    path.quadraticTo(width + curveDepth / 2 - 6, height / 2, curveStart, height)
                } else {
                    // In portrait the curve starts curveDepth above the bottom at the left edge
                    // and ends at the same height on the right. With height 200 and depth 40, it
                    // runs from y 160 at both edges and bows downward through the horizontal
                    // centre.
                    val curveStart = height - curveDepth
                    path.moveTo(0f, curveStart)
                    path.quadraticTo(width / 2, height + curveDepth / 2 - 6, width, curveStart)
                }
                // The stroke is twice the density but never thinner than 4 px. At density 1.5 it
                // is 4 px; at density 3 it is 6 px.
                drawPath(path, Color.Gray, style = Stroke(width = max(density * 2f, 4f)))
            }
            // Background image tiled inside the curved header shape
            Canvas(modifier = modifier) {
                // The second Canvas builds a closed shape: a rectangle whose far edge is replaced
                // by the curve. It clips the tiled image to that shape.
                val height = size.height
                val width = size.width
                val path = AndroidPath()
                // In portrait the outline runs from the top-left corner down the left edge, across
                // the curve, and back up the right edge. close() then joins it to the start along
                // the top.
                path.moveTo(0f, 0f)
                if (isLandscape) {
                    val curveStart = width - curveDepth
                    path.lineTo(curveStart, 0f)
                    path.quadraticTo(curveDepth / 2 + width - 6, height / 2, curveStart, height)
                    path.lineTo(0f, height)
                } else {
                    val curveStart = height - curveDepth
                    path.lineTo(0f, curveStart)
                    path.quadraticTo(width / 2, curveDepth / 2 + height - 6, width, curveStart)
                    path.lineTo(width, 0f)
                }
                path.close()
                // Drawing only inside the path makes the tiles stop at the curved edge.
                clipPath(path) {
                    val imageWidth = backgroundImage.width.toFloat()
                    val imageHeight = backgroundImage.height.toFloat()
                    // Tiles are counted with one extra column and row so the last partial tile
                    // reaches the edge. With width 1000 and a 300 px image, columns 0 to 3 are
                    // drawn, covering up to 1200 px, and the clip trims the excess.
                    for (column in 0 until (width / imageWidth).toInt() + 1) {
                        for (row in 0 until (height / imageHeight).toInt() + 1) {
                            drawImage(
                                backgroundImage,
                                dstOffset = IntOffset((column * imageWidth).toInt(), (row * imageHeight).toInt())
                            )
                        }
                    }
                }
            }
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    internal fun OrgLogoImage(modifier: Modifier) {
        // The precedence is the downloaded organization logo, then the branding login logo, then
        // the bundled default. Each is hidden from accessibility because the title already names
        // the screen.
        if (orgLogo.value != null) {
            Image(
                bitmap = orgLogo.value!!,
                contentDescription = null,
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .semantics { invisibleToUser() }
            )
        } else if (myChartRefApi?.brandingLoginLogo != null) {
            Image(
                painter = painterResource(myChartRefApi.brandingLoginLogo),
                contentDescription = null,
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .semantics { invisibleToUser() }
            )
        } else {
            Image(
                painter = painterResource(R.drawable.mychart_epiclogoblack),
                contentDescription = null,
                modifier = modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .semantics { invisibleToUser() }
            )
        }
    }

    @Composable
    private fun TermsConditionsSecondHalf(modifier: Modifier, isLandscape: Boolean) {
        val context = LocalContext.current
        val scrollState = rememberScrollState()
        // The body fills whatever height the caller's modifier gives this half.
        BoxWithConstraints(modifier = modifier.fillMaxSize()) {
            Column(modifier = Modifier.fillMaxSize()) {
                // With a weight of 1, the body takes all the height not used by the buttons and
                // dots below it.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                ) {
                    TermsConditionsBodyView()
                }
                // Only the buttons and dots scroll, so they stay reachable when the space is too
                // short for them.
                Column(
                    modifier = Modifier.verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The lambdas capture this composable's context, which the handlers use for
                    // dialogs, strings and broadcasts.
                    TermsConditionsButtonsView(
                        context.getString(R.string.wp_onboarding_org_terms_accept),
                        { acceptTerms(context) },
                        context.getString(R.string.wp_onboarding_org_terms_decline),
                        { declineTerms(context) }
                    )
                    TermsConditionsProgressDotsView(isLandscape)
                }
            }
        }
    }

    @Composable
    internal fun TermsConditionsBodyView() {
        // Shows the link until loadOrgTerms succeeds, then the full terms.
        if (hideFullTermsContent.value) {
            HideFullTermsConditionsContentView()
        } else {
            ShowFullTermsConditionsContentView()
        }
    }

    @Composable
    private fun HideFullTermsConditionsContentView() {
        val context = LocalContext.current
        // When the organization is null, the name is left empty in both link strings.
        val organizationName = if (organization != null) organization.organizationName else ""
        val termsName = getTermsTitle(context)
        // Both strings are formatted with the terms name and the organization name.
        // styleSubstringInText styles only the part matching termsName as an underlined link and
        // the rest as body text.
        val linkText = context.getString(R.string.wp_onboarding_org_terms_link, termsName, organizationName)
        val accessibilityLinkText = context.getString(R.string.wp_onboarding_org_terms_ax_link, termsName, organizationName)
        val segments = MyChartTextSegment.styleSubstringInText(
            linkText,
            termsName,
            MyChartTextSegment("", FontRamp.Body, emptyList()),
            MyChartTextSegment("", FontRamp.Link, listOf(MyChartTextSegmentAttribute.UNDERLINE))
        )
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MyChartText(
                segments,
                Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(horizontal = 24.dp)
                    .semantics {
                        // Screen readers hear the separate accessibility string as a button
                        // instead of the visible mixed-style text.
                        contentDescription = accessibilityLinkText
                        role = Role.Button
                    }
                    .clickable {
                        // The whole text block is the tap target. Loading is marked as incomplete
                        // before the request, and the WebView's onPageFinished sets it back to
                        // true.
                        isLoadingComplete.value = false
                        loadOrgTerms(context)
                    },
                TextAlign.Center
            )
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun ShowFullTermsConditionsContentView() {
        val context = LocalContext.current
        // Passing the HTML as base64 keeps characters such as '#' or '%' in the terms from being
        // read as URL syntax by loadData.
        val encodedTerms = Base64.encodeToString(termsString.value.encodeToByteArray(), Base64.NO_PADDING)
        // The factory runs only when the view is first created, and there is no update block, so
        // the page shows termsString as it was at that moment.
        AndroidView(
            factory = {
                val webView = WebView(context)
                webView.webViewClient = object : WebViewClient() {
                    override fun onPageFinished(view: WebView?, url: String?) {
                        super.onPageFinished(view, url)
                        // Signals the end of loading once the WebView has rendered the terms.
                        isLoadingComplete.value = true
                    }
                }
                webView.loadData(encodedTerms, "text/html", "base64")
                webView
            },
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .fillMaxHeight()
                .semantics(mergeDescendants = false) { invisibleToUser() }
        )
    }

    @Composable
    internal fun TermsConditionsButtonsView(
        primaryText: String,
        primaryAction: () -> Unit,
        secondaryText: String,
        secondaryAction: () -> Unit
    ) {
        // The loading flag is handed to LoadingIndicatorReceiver. Whatever that receiver sets here
        // disables both buttons and shows the spinner.
        val isLoading = remember { mutableStateOf(false) }
        val loadingReceiver: BroadcastReceiver by lazy { LoadingIndicatorReceiver(isLoading) }
        val loadingFilter: IntentFilter by lazy { LoadingIndicatorReceiver.createFilter() }
        val context = LocalContext.current

        // The constant key registers the receiver once when this enters composition and
        // unregisters it when it leaves, so recomposition does not register it again.
        DisposableEffect(true) {
            BroadcastManager.registerLocalReceiver(context, loadingReceiver, loadingFilter)
            onDispose {
                BroadcastManager.unregisterReceiver(context, loadingReceiver)
            }
        }

        Box(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .padding(vertical = 16.dp)
                .padding(horizontal = 16.dp)
        ) {
            Column {
                // The factory builds the button once. The update block runs on recomposition and
                // reapplies the disabled state from isLoading.
                AndroidView(
                    factory = { buttonContext ->
                        CoreButton(buttonContext).apply {
                            setType(CoreButton.ButtonType.STANDARD)
                            setText(primaryText)
                            setPriority(ButtonPriority.PRIMARY)
                            setTone(ButtonTone.POSITIVE)
                            // The click listener keeps the action lambda from the first
                            // composition, because the factory does not run again.
                            setOnClickListener { primaryAction() }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { it.setDisabled(isLoading.value) }
                )
                Spacer(modifier = Modifier.padding(vertical = 4.dp))
                AndroidView(
                    factory = { buttonContext ->
                        CoreButton(buttonContext).apply {
                            setType(CoreButton.ButtonType.STANDARD)
                            setText(secondaryText)
                            setPriority(ButtonPriority.SECONDARY)
                            setTone(ButtonTone.NEGATIVE)
                            setOnClickListener { secondaryAction() }
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    update = { it.setDisabled(isLoading.value) }
                )
            }
            // The spinner is drawn over the centre of the button column while loading.
            if (isLoading.value) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center)
                        .height(IntrinsicSize.Max),
                    color = Color(0xFF0091EA),
                    strokeWidth = 6.dp
                )
            }
        }
    }

    @Composable
    fun TermsConditionsProgressDotsView(isLandscape: Boolean) {
        // Copying the field to a local value allows the null check to smart-cast it.
        val steps = progressDotSteps
        if (steps != null) {
            // The announced position is one-based. With steps [A, ORG_TERMS_CONDITIONS, B, C], the
            // index is 1 and stepInfo gets "2" and "4". If the step is absent, indexOf returns -1
            // and the position becomes "0".
            val currentStep = steps.indexOf(IOnboardingComponentAPI.OnboardingStep.ORG_TERMS_CONDITIONS)
            val stepCount = steps.size
            val context = LocalContext.current
            val stepInfo = context.getString(
                R.string.wp_onboarding_progress_dots,
                (currentStep + 1).toString(),
                stepCount.toString()
            )
            // A single step would show one lone dot, so dots are drawn only when there are at
            // least two steps.
            if (stepCount > 1) {
                LazyRow(
                    modifier = Modifier
                        .padding(top = if (isLandscape) 16.dp else 4.dp)
                        .padding(bottom = 4.dp)
                        .padding(start = if (isLandscape) 8.dp else 0.dp)
                        .semantics(mergeDescendants = true) {
                            contentDescription = stepInfo
                            role = Role.Image
                        }
                        .zIndex(3f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // The dot for the terms step is dark gray and every other dot is light gray,
                    // in list order.
                    items(steps) { step ->
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(
                                    if (step == IOnboardingComponentAPI.OnboardingStep.ORG_TERMS_CONDITIONS) {
                                        Color.DarkGray
                                    } else {
                                        Color.LightGray
                                    }
                                )
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the proxy-disclaimer title whenever the account covers patients other than the user
     * alone. With no user context or no patient list, it uses the plain terms name.
     */
    private fun getTermsTitle(context: Context): String {
        if (userContext == null) {
            return context.getString(R.string.wp_onboarding_org_terms_name)
        }
        val patients = userContext.patients
        val currentPatient = userContext.user?.patient

        if (patients != null && patients.isNotEmpty()) {
            // The condition reduces to "no own patient, or more than one patient". For example,
            // three patients including the user give the proxy title, while one patient who is the
            // user gives the plain title.
            return if ((currentPatient != null && patients.size > 1) || currentPatient == null) {
                context.getString(R.string.wp_onboarding_org_terms_and_proxy_disclaimer_name)
            } else {
                context.getString(R.string.wp_onboarding_org_terms_name)
            }
        }
        return context.getString(R.string.wp_onboarding_org_terms_name)
    }

    /**
     * Builds the name list that replaces the token in the terms. With no user context or no
     * patients, it returns an empty string.
     */
    private fun joinPatientNames(context: Context): String {
        if (userContext == null) {
            return ""
        }
        val patients = userContext.patients
        val currentPatient = userContext.user?.patient

        return if (patients != null && patients.isNotEmpty()) {
            // Omit the user's own patient when it is listed first
            val startIndex = if (patients[0] == currentPatient) 1 else 0
            // The separator resource is followed by a space, so a "," resource yields "A, B".
            val separator = "${context.getString(R.string.wp_onboarding_name_list_separator)} "
            patients.subList(startIndex, patients.size)
                .joinToString(separator) { patient -> patient.fullname }
        } else {
            ""
        }
    }

    // --- Data Loading and Action Handlers ---

    private fun loadOrgTerms(context: Context) {
        // The API is looked up fresh. If it is missing, the method returns with no callback and no
        // dialog, so the link stays on screen.
        val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            ?: return
        myChartRefApi.getOrgTermsConditions(false, object : IOnboardingComponentAPI.IOnGetOrgTermsConditionsListener {
            override fun onFailed() {
                // On failure the user chooses between logging out and trying again.
                showLoadFailedDialog(context)
            }

            override fun onSucceeded(data: String) {
                // Every occurrence of the token is replaced with the joined names. An empty name
                // list removes the token.
                val processedTerms = data.replace("@MYCHART@PATIENTLIST@", joinPatientNames(context))
                termsString.value = processedTerms
                // Switching the flag recomposes the body, which creates the WebView with the new
                // termsString.
                hideFullTermsContent.value = false
            }
        })
    }

    /**
     * "Log out" finishes with an incomplete workflow; "Try again" repeats the same load with the
     * same context.
     */
    private fun showLoadFailedDialog(context: Context) {
        AlertDialog.Builder(context)
            .setMessage(context.getString(R.string.wp_onboarding_org_terms_load_failed))
            .setNegativeButton(context.getString(R.string.wp_core_generic_log_out)) { dialog, _ ->
                workflowComplete = false
                finishWithResult()
                dialog.dismiss()
            }
            .setPositiveButton(context.getString(R.string.wp_core_generic_try_again)) { dialog, _ ->
                loadOrgTerms(context)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Without the API, the screen closes as incomplete. Otherwise the loading broadcast goes out
     * before the request, and the screen stays open until the callback reports the outcome.
     */
    internal fun acceptTerms(context: Context) {
        val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        if (myChartRefApi == null) {
            workflowComplete = false
            finishWithResult()
            return
        }
        // Sent before the request so the button receiver can react while the call is pending.
        OnboardingBroadcasts.sendToggleLoadingIndicator(context)
        myChartRefApi.setUserAcceptedOrgTermsConditions(object : IOnboardingComponentAPI.IOnAcceptOrgTermsConditionsListener {
            override fun onFailed() {
                workflowComplete = false
                finishWithResult()
            }

            override fun onSucceeded() {
                // The only place that marks the workflow complete, which leads to
                // RESULT_CONTINUE_LOGIN.
                workflowComplete = true
                finishWithResult()
            }
        })
    }

    /**
     * For central organizations the user must confirm in a dialog. Otherwise the decline is sent
     * and the screen closes at once, without waiting for any response.
     */
    internal fun declineTerms(context: Context) {
        if (isMyChartCentral) {
            showDeactivateDialog(context)
        } else {
            val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
            if (myChartRefApi == null) {
                // Cannot decline without API. Accept workflow failure and finish.
                workflowComplete = false
                finishWithResult()
                return
            }
            // Not Central: Decline terms and finish.
            OnboardingBroadcasts.sendToggleLoadingIndicator(context)
            // This call takes no listener, so the code continues to finishWithResult straight
            // away.
            myChartRefApi.setUserDeclinedOrgTermsConditions()
            workflowComplete = false
            finishWithResult()
        }
    }

    /**
     * Chooses the dialog body and confirm label from isMyChartCentral, with brandName inserted
     * into the body.
     */
    private fun showDeactivateDialog(context: Context) {
        val bodyText: String =
            if (!isMyChartCentral) {
                context.getString(R.string.wp_onboarding_org_terms_deactivate_body, brandName)
            } else {
                context.getString(R.string.wp_onboarding_org_terms_delete_body, brandName)
            }

        // Determine the confirmation button text
        val positiveButtonText: String = context.getString(
            if (!isMyChartCentral) {
                R.string.wp_onboarding_org_terms_deactivate_confirm
            } else {
                R.string.wp_onboarding_org_terms_delete_confirm
            }
        )
        // Cancel only dismisses the dialog, leaving the user on the terms screen; confirm calls
        // denyTerms.
        AlertDialog.Builder(context)
            .setTitle(context.getString(R.string.wp_onboarding_org_terms_deactivate_title))
            .setMessage(bodyText)
            // 1. Configure the Negative Button (Cancel)
            .setNegativeButton(context.getString(R.string.wp_onboarding_org_terms_deactivate_cancel)) { dialog, _ -> dialog.dismiss() }
            // 2. Configure the Positive Button (Confirm/Deactivate/Delete)
            .setPositiveButton(positiveButtonText) { dialog, _ ->
                denyTerms(context)
                dialog.dismiss()
            }
            .create()
            .show()
    }

    /**
     * Both outcomes finish with an incomplete workflow. They differ only in that the API call has
     * run.
     */
    private fun denyTerms(context: Context) {
        // The loading broadcast is sent before the API lookup, so it goes out even on the path
        // where the API is missing.
        OnboardingBroadcasts.sendToggleLoadingIndicator(context)
        val myChartRefApi = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
        if (myChartRefApi == null) {
            workflowComplete = false
            finishWithResult()
            return
        }
        myChartRefApi.denyTermsConditions(object : IOnboardingComponentAPI.IOnDeactivateAccountListener {
            override fun onFailed() {
                workflowComplete = false
                finishWithResult()
            }

            override fun onSucceeded() {
                workflowComplete = false
                finishWithResult()
            }
        })
    }

    /**
     * The single exit point for every path. The same intent is broadcast locally and attached as
     * result data, with workflowComplete as its extra.
     */
    private fun finishWithResult() {
        val completeIntent = Intent("com.brivitra.patientengagement.authentication.broadcast.IAuthenticationComponentAPI#ACTION_TERMS_AND_CONDITIONS_COMPLETE").apply {
            putExtra("IAuthenticationComponentAPI#EXTRA_TERMS_AND_CONDITIONS_WORKFLOW_COMPLETE", workflowComplete)
        }
        // The broadcast goes out before finish, so listeners learn the outcome even if the caller
        // ignores the activity result.
        BroadcastManager.sendLocalBroadcast(this, completeIntent)

        if (workflowComplete) {
            // RESULT_CONTINUE_LOGIN is the success result code. Every other path returns RESULT_CANCELED with the
            // same intent as data.
            setResult(IAuthenticationComponentAPI.RESULT_CONTINUE_LOGIN, completeIntent)
        } else {
            // Log out, decline, deny and failed calls all end here with RESULT_CANCELED.
            setResult(RESULT_CANCELED, completeIntent)
        }
        // Called last, so the result set above is the one returned to the caller.
        finish()
    }
}
