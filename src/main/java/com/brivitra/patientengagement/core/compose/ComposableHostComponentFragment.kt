/*
 * Base fragment that shows subclass composables in a ComposeView, inside a Scaffold with an
 * optional top bar. Subclasses supply the title and content, and can call one of the scroll
 * helpers so that scrolling writes expandTopBar. CoreTopBar reads that value as expandedAmount,
 * which lets the bar collapse as content scrolls. Window insets come in through handleWindowInsets
 * and are stored in insetsState, and the padding modifiers read them on recomposition. onResume
 * hides the host's toolbar and the activity's action bar, so only the composed bar is visible.
 */
package com.brivitra.patientengagement.core.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IComponentFragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.component.util.refApi
import com.brivitra.patientengagement.core.compose.bar.CoreTopBar
import com.brivitra.patientengagement.core.compose.bar.menu.CoreBarMenu
import com.brivitra.patientengagement.core.compose.button.icon.CoreCloseIconButton
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.utilities.SystemBarsUtils.addEdgeToEdgePadding

/**
 * Fragment that hosts composable content below an optional collapsing top bar.
 */
abstract class ComposableHostComponentFragment: Fragment(), IComponentFragment {
    /**
     * Expansion fraction kept in 0..1, where 1 is fully expanded; it starts expanded until a
     * scroll helper lowers it.
     */
    private val expandTopBar by lazy { mutableFloatStateOf(1f) }
    /**
     * Starts as empty insets, so no edge-to-edge padding is applied until handleWindowInsets
     * supplies real ones.
     */
    val insetsState: MutableState<WindowInsetsCompat> by lazy {
        mutableStateOf(WindowInsetsCompat.Builder().build())
    }
    /**
     * Expand top bar based on the demand of the child view.
     */
    @Composable
    fun expandBasedOnColumn() = rememberScrollState().also { scrollState ->
        val density = LocalDensity.current
        // The collapse distance is 56dp in pixels; at a density of 2.0 that is 112 px.
        val triggerPixel = with(density) { 56.dp.toPx() }
        val lastKnownScrollValue = remember { derivedStateOf { scrollState.value } }

        // With triggerPixel 112, a scroll of 56 px gives 0.5, and a scroll of 112 px or more gives
        // 0 (fully collapsed); this write happens during composition on every recomposition.
        expandTopBar.floatValue = (1f - lastKnownScrollValue.value / triggerPixel).coerceIn(0f, 1f)
    }

    /**
     * Expand top bar based on the demand of the child view.
     */
    @Composable
    fun expandBasedOnLazyList() = rememberLazyListState().also { listState ->
        val density = LocalDensity.current
        val triggerPixel = with(density) { 56.dp.toPx() }

        // Pixel offset within the first visible item only; it resets as each new item becomes
        // first.
        val firstPosition = remember {
            derivedStateOf { listState.firstVisibleItemScrollOffset }
        }

        val firstVisibleItem = remember {
            derivedStateOf { listState.firstVisibleItemIndex }
        }

        // Collapse is proportional only while item 0 is first visible. Past it the bar stays fully
        // collapsed, so offsets inside later items do not re-expand it.
        expandTopBar.floatValue = if (firstVisibleItem.value == 0) {
                (1f - firstPosition.value / triggerPixel).coerceIn(0f, 1f)
            } else 0f
    }

    open fun shouldShowTopBar() = true

    open fun shouldShowCloseButton() = true

    open fun shouldShowUserInfoInNavBar() = false
    /**
     * When true, the content Column below does not pad start and end insets, and the content must
     * handle them itself.
     */
    open fun composableContentWillHandleStartAndEndInsets() = false

    @Composable
    abstract fun getTitle(): String
    @Composable
    abstract fun ComposableContent(topBarHeight: Float)

    @Composable
    fun FragmentContent() {
        // The outer container pads from insetsState with only the last of the four flags set. The
        // inner Column sets the first and third flags itself.
        val edgeToEdgeContainerModifier = Modifier.addEdgeToEdgePadding(insetsState.value, false, false, false, true)
        Scaffold(modifier = edgeToEdgeContainerModifier,
                topBar = {
                    if (shouldShowTopBar()) {
                        val navigationContent: @Composable RowScope.() -> Unit = {
                            if (shouldShowCloseButton()) {
                                // activity is null once the fragment is detached, and in that case
                                // the click does nothing.
                                CoreCloseIconButton(onClick = { activity?.finish() })
                            }

                            CoreBarMenu()
                        }

                        // The user is looked up only when this fragment asks for it. It stays null
                        // if the Application API is not registered or has no user context.
                        val user = if (shouldShowUserInfoInNavBar())
                            ComponentAPIProvider.getComponentAPIProvider()
                                .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
                                ?.currentUserContext?.user
                        else null

                        CoreTopBar(title = getTitle(),
                                    actions = navigationContent,
                                    expandedAmount = expandTopBar.floatValue,
                                    forcePerson = user,
                                    customWindowInsets = insetsState.value)
                    }

                },
        ) { padding ->
            Column(modifier = Modifier
                    .background(Color(PEThemeProvider.currentTheme.getBrandedColor(LocalContext.current, IPETheme.BrandedColor.BACKGROUND_COLOR)))
                    .addEdgeToEdgePadding(insetsState.value, !composableContentWillHandleStartAndEndInsets(), false, !composableContentWillHandleStartAndEndInsets(), false)
                    .padding(padding)) {
                // A null refApi counts as not hiding, so the content gets 56 whenever the ref
                // component is missing.
                val topBarHeight = if (refApi?.shouldHideToolBar() == true) 0f else 56f
                ComposableContent(topBarHeight = topBarHeight)
            }
        }
    }

    /**
     * Hides the toolbar of [getComponentHost], if any, and the action bar associated with the activity.
     */
    override fun onResume() {
        super.onResume()
        // The host can be null, in which case only the action bar is hidden.
        getComponentHost()?.setToolBarVisibility(false)
        (activity as? AppCompatActivity)?.supportActionBar?.hide()
    }

    override fun onRetainedConfigurationChange() {

    }

    override fun handleWindowInsets(insets: WindowInsetsCompat, view: View) {
        // Assigning the state value recomposes FragmentContent, so both padding modifiers pick up
        // the new insets.
        insetsState.value = insets
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposing with the view tree lifecycle ties the composition to the fragment's view,
            // so it is torn down on onDestroyView rather than with the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                FragmentContent()
            }
        }
    }

    /**
     * Get the component host of this fragment.
     *
     * @return the [IComponentHost] of this component fragment. Null if none is found.
     */
    open fun getComponentHost(): IComponentHost? {
        // A parent fragment that is a host takes priority over the hosting context.
        return if (parentFragment is IComponentHost) {
            parentFragment as IComponentHost?
        } else if (context is IComponentHost) {
            context as IComponentHost?
        } else {
            null
        }
    }

    /**
     * Returning true opts this fragment in to receiving insets through handleWindowInsets.
     */
    override fun shouldHandleWindowInsets(): Boolean = true
    override fun handleBackNavigation() = false
}
