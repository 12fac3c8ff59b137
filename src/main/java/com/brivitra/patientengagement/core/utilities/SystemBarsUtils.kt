package com.brivitra.patientengagement.core.utilities

import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.view.Display
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.displayCutout
import androidx.compose.foundation.layout.tappableElement
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.waterfall
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.only
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.brivitra.patientengagement.core.extensions.setOnApplyWindowInsetsListenerCompat
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.PEThemeProvider
import com.brivitra.patientengagement.core.utilities.color.ColorUtil
import kotlin.math.max

/**
 * A utility class for working with system UI bars
 */
object SystemBarsUtils {
    /**
     * Applies a color and tint to the system bars of an activity.
     *
     * @param activity The activity whose system bars will be modified.
     * @param theme A nullable [IPETheme] which, if not null, will be used to set the background color of the system bars and their tint. Otherwise,
     * will set the colors of the system bars to the app's current PE branded theme.
     * */
    @JvmStatic
    @JvmOverloads
    fun applyThemeToSystemBars(activity: AppCompatActivity, theme: IPETheme? = null) {
        // With no theme passed and no current branded theme available, this returns and leaves the
        // system bars untouched.
        val peTheme = theme ?: PEThemeProvider.currentPETheme ?: return

        // The status-bar tint color is passed as the background color. It is also the color used
        // to decide between light and dark status-bar icons.
        updateSystemBarColors(
            activity.window,
            activity,
            peTheme.getBrandedColor(activity, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR)
        )
    }

    /**
     * Applies a color and tint to the system bars of an activity.
     *
     * @param activity The activity whose system bars will be modified.
     * @param colorBehindStatusBar The color that will be set as the background of the status bar.
     * */
    @JvmStatic
    fun applyColorToSystemBars(activity: AppCompatActivity, colorBehindStatusBar: Int) {
        updateSystemBarColors(activity.window, activity, colorBehindStatusBar)
    }

    /**
     * Applies the window insets of the given types as padding to every side of a View.
     *
     * @param view A [View] to apply the window insets to its padding.
     * @param forInsets The kinds of insets that should be applied.
     * */
    @JvmStatic
    @JvmOverloads
    fun applyEdgeToEdgePaddingAll(
        view: View,
        forInsets: List<SystemInsetsType> = listOf(SystemInsetsType.System)
    ) {
        applyEdgeToEdgePadding(view, forInsets = forInsets)
    }

    /**
     * Determines the size of any system window insets and applies them as padding to a View
     * for a particular direction whenever the window insets are applied.
     *
     * @param view A [View] to apply the window insets to its padding.
     * @param applyLeft True if window inset should be applied to the left padding value.
     * @param applyTop True if window inset should be applied to the top padding value.
     * @param applyRight True if window inset should be applied to the right padding value.
     * @param applyBottom True if window inset should be applied to the bottom padding value.
     * @param forInsets The kinds of insets that should be applied.
     * */
    @JvmStatic
    fun applyEdgeToEdgePadding(
        view: View,
        applyLeft: Boolean = true,
        applyTop: Boolean = true,
        applyRight: Boolean = true,
        applyBottom: Boolean = true,
        forInsets: List<SystemInsetsType> = listOf(SystemInsetsType.System)
    ) {
        // Below Android 11 (API 30) no listener is installed, so the view keeps its existing
        // padding.
        if (!isEdgeToEdgeEnabled()) {
            return
        }
        // This replaces any window-insets listener already set on the view, because a view holds
        // only one.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, windowInsets ->
            applyInsetPadding(v, windowInsets, applyLeft, applyTop, applyRight, applyBottom, forInsets)
            // The insets are returned unconsumed, so child views still receive them and can pad
            // themselves too.
            windowInsets
        }
    }

    /**
     * Function that determines the size of any system window insets and applies them as padding to a View
     * for a particular direction. This is similar to [applyEdgeToEdgePadding],
     * in that it determines the window insets, but it directly applies the window insets
     * that are passed in via an instance of [WindowInsetsCompat].
     *
     * @param view A [View] to apply the window insets to its padding.
     * @param insets A [WindowInsetsCompat] instance that was received from a listener. Look at the
     * setOnApplyWindowInsetsListenerCompat extension function in ViewCompatExtensions as an example.
     * @param applyLeft True if window inset should be applied to the left padding value.
     * @param applyTop True if window inset should be applied to the top padding value.
     * @param applyRight True if window inset should be applied to the right padding value.
     * @param applyBottom True if window inset should be applied to the bottom padding value.
     * @param forInsets The kinds of insets that should be applied.
     * */
    @JvmStatic
    fun applyInsetPadding(
        view: View,
        insets: WindowInsetsCompat,
        applyLeft: Boolean = true,
        applyTop: Boolean = true,
        applyRight: Boolean = true,
        applyBottom: Boolean = true,
        forInsets: List<SystemInsetsType> = listOf(SystemInsetsType.System)
    ) {
        // Below Android 11 this returns before touching the padding, even when insets are passed
        // in.
        if (!isEdgeToEdgeEnabled()) {
            return
        }

        val windowInsetValuesTopBottom = getInsetValuesTopBottom(insets, forInsets)
        val windowInsetValuesLeftRight = getInsetValuesLeftRight(insets, forInsets)

        // setPadding replaces the padding rather than adding to it. Each new inset pass overwrites
        // the last value, and sides left off keep whatever padding they already had.
        view.setPadding(
            if (applyLeft) windowInsetValuesLeftRight.left else view.paddingLeft,
            if (applyTop) windowInsetValuesTopBottom.top else view.paddingTop,
            if (applyRight) windowInsetValuesLeftRight.right else view.paddingRight,
            if (applyBottom) windowInsetValuesTopBottom.bottom else view.paddingBottom
        )
    }

    /**
     * Function that determines the orientation of the device and
     * the size of the system window insets and passes them as padding values to [updatePadding]
     * whenever the orientation or rotation changes and whenever the modified layout is positioned.
     *
     * @param view A [View] whose root window insets are used.
     * @param density A [Density] instance that allows for converting pixel values
     * to density independent pixels.
     * @param left True if window inset should be applied to the left padding value.
     * @param top True if window inset should be applied to the top padding value.
     * @param right True if window inset should be applied to the right padding value.
     * @param bottom True if window inset should be applied to the bottom padding value.
     * @param updatePadding Receives the calculated padding values.
     * */
    @Composable
    fun Modifier.addCustomWindowInsetPadding(
        view: View,
        density: Density,
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false,
        updatePadding: (PaddingValues) -> Unit,
    ): Modifier {
        // Returning the receiver unchanged below Android 11 means no padding callback ever fires
        // on those versions.
        if (!isEdgeToEdgeEnabled()) {
            return this
        }

        val display: Display

        // On Android 11 and later, Context.display throws when the context is not tied to a
        // display. LocalContext must then be an activity or another visual context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context = LocalContext.current
            display = context.display
        } else{
            val context = LocalContext.current
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            display = windowManager.defaultDisplay
        }

        // Rotation is read once per composition. Together with orientation it keys the effect
        // below, so a 180-degree turn, which keeps the orientation, still recomputes padding.
        val rotation = display.rotation
        val configuration = LocalConfiguration.current
        val orientation = configuration.orientation

        // Retrigger the new padding values when the orientation changes.
        LaunchedEffect(orientation, rotation) {
            // This covers an orientation or rotation change that does not lead to a new
            // positioning pass. The callback below covers each later positioning pass.
            updatePadding(getCustomWindowInsetPadding(view, density, left, top, right, bottom))
        }

        return this.onGloballyPositioned {
            updatePadding(getCustomWindowInsetPadding(view, density, left, top, right, bottom))
        }
    }

    /**
     * Function that creates a [PaddingValues] with the dp value of the window insets
     * for a particular edge. The values returned should be
     * the size of the system bars (inset).
     *
     * @param view A [View] whose root window insets are used.
     * @param density A [Density] instance that allows for converting pixel values
     * to density independent pixels.
     * @param left True if window inset should be applied to the left padding value.
     * @param top True if window inset should be applied to the top padding value.
     * @param right True if window inset should be applied to the right padding value.
     * @param bottom True if window inset should be applied to the bottom padding value.
     * */
    private fun getCustomWindowInsetPadding(
        view: View,
        density: Density,
        left: Boolean = false,
        top: Boolean = false,
        right: Boolean = false,
        bottom: Boolean = false
    ) : PaddingValues {
        // This is null while the view is detached. Every side then falls back to 0.
        val windowInsets = ViewCompat.getRootWindowInsets(view)

        // Each side is read only when its flag is set. Unrequested sides are always 0 dp rather
        // than the view's current padding.
        val windowInsetValuesTopBottom = if (top && windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars()) != null) {
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top
        } else {
            0
        }

        // Left and right read from the combined type mask, while top and bottom use a single type.
        val windowInsetValuesLeftRight = if (left && windowInsets?.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout()) != null) {
            windowInsets.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout()).left
        } else {
            0
        }

        val windowInsetValuesRightLeft = if (right && windowInsets?.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout()) != null) {
            windowInsets.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout()).right
        } else {
            0
        }

        val windowInsetValuesBottomTop = if (bottom && windowInsets?.getInsets(WindowInsetsCompat.Type.systemBars()) != null) {
            windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        } else {
            0
        }

        // Inset values are in pixels and are converted here. For example, 63 px at density 2.625
        // becomes 24 dp.
        return PaddingValues.Absolute(
            // Convert the size of window insets to dp values
            left = with(density) { windowInsetValuesLeftRight.toDp() },
            top = with(density) { windowInsetValuesTopBottom.toDp() },
            right = with(density) { windowInsetValuesRightLeft.toDp() },
            bottom = with(density) { windowInsetValuesBottomTop.toDp() }
        )
    }

    /**
     * Returns pixel-based Compose insets. The result is null only when no custom insets are
     * passed, Android 11 or later is running, and all four flags are false. Otherwise every
     * unrequested side is 0.
     */
    @Composable
    private fun getWindowInsetValues(
        customWindowInsets: WindowInsetsCompat? = null,
        left: Boolean = true,
        top: Boolean = true,
        right: Boolean = true,
        bottom: Boolean = true
    ): WindowInsets? {
        val windowInsetValues: WindowInsets?
        if (canUseSystemGesturesInsets) {
            // There are customWindowInsets, we will use them to get the window insets padding
            if (customWindowInsets != null) {
                val windowInsetValuesTopBottom =
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                val windowInsetValuesLeftRight =
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.tappableElement())

                // Compose WindowInsets built from Int values are in pixels, so no density
                // conversion is needed here.
                windowInsetValues = WindowInsets(
                    if (left) windowInsetValuesLeftRight.left else 0,
                    if (top) windowInsetValuesTopBottom.top else 0,
                    if (right) windowInsetValuesLeftRight.right else 0,
                    if (bottom) windowInsetValuesTopBottom.bottom else 0
                )
            }
            // If there are no window insets that have been passed in, determine which side to apply the insets to
            else {
                // This returns null only when every flag is false, which makes the whole result
                // null.
                val sides = getSides(left, top, right, bottom)

                windowInsetValues = if (sides != null) {
                    // If there are any insets on that side(s), we will apply these to our padding
                    val windowInsetsTopPadding =
                        WindowInsets.systemBars.only(sides)
                    val windowInsetsBottomPadding =
                        WindowInsets.tappableElement.only(sides)
                    val windowInsetsLeftPadding =
                        WindowInsets.displayCutout.only(sides)

                    val density = LocalDensity.current
                    val layoutDirection = LocalLayoutDirection.current

                    // Each requested side takes the larger of two inset sources. If one source
                    // reports 0 and the other 48 px for a side, that side gets 48 px.
                    WindowInsets(
                        left = if (left) max(
                            windowInsetsLeftPadding.getLeft(density, layoutDirection),
                            windowInsetsBottomPadding.getLeft(density, layoutDirection)
                        ) else 0,
                        top = if (top) max(
                            windowInsetsLeftPadding.getTop(density),
                            windowInsetsTopPadding.getTop(density)
                        ) else 0,
                        right = if (right) max(
                            windowInsetsLeftPadding.getRight(density, layoutDirection),
                            windowInsetsBottomPadding.getRight(density, layoutDirection)
                        ) else 0,
                        bottom = if (bottom) max(
                            windowInsetsLeftPadding.getBottom(density),
                            windowInsetsTopPadding.getBottom(density)
                        ) else 0
                    )
                } else {
                    null
                }
            }
        } else {
            // Use customWindowInsets to get the padding if possible
            if (customWindowInsets != null) {
                // Here every side comes from one combined type mask, unlike the R-and-later
                // branch, which splits top and bottom from left and right.
                val systemInsetValues =
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout())

                windowInsetValues = WindowInsets(
                    if (left) systemInsetValues.left else 0,
                    if (top) systemInsetValues.top else 0,
                    if (right) systemInsetValues.right else 0,
                    if (bottom) systemInsetValues.bottom else 0
                )
            } else {
                // If there aren't any insets passed in, we will use the composition's window insets
                val displayCutoutTopPadding = WindowInsets.displayCutout
                val displayCutoutBottomPadding = WindowInsets.waterfall

                val density = LocalDensity.current
                val layoutDirection = LocalLayoutDirection.current

                windowInsetValues = WindowInsets(
                    if (left) max(
                        displayCutoutTopPadding.getLeft(density, layoutDirection),
                        displayCutoutBottomPadding.getLeft(density, layoutDirection)
                    ) else 0,
                    if (top) max(
                        displayCutoutTopPadding.getTop(density),
                        displayCutoutBottomPadding.getTop(density)
                    ) else 0,
                    if (right) max(
                        displayCutoutTopPadding.getRight(density, layoutDirection),
                        displayCutoutBottomPadding.getRight(density, layoutDirection)
                    ) else 0,
                    if (bottom) max(
                        displayCutoutTopPadding.getBottom(density),
                        displayCutoutBottomPadding.getBottom(density)
                    ) else 0
                )
            }
        }

        return windowInsetValues
    }

    /**
     * Function that checks if insets can be viewed based on the API level
     */
    private val canUseSystemGesturesInsets: Boolean
        get() {
            // This uses the same API threshold as isEdgeToEdgeEnabled, so callers gated by that
            // check always take the first branch here.
            return Build.VERSION_CODES.R <= Build.VERSION.SDK_INT
        }

    /**
     * Picks which inset types feed the left and right padding. An empty list, or one holding
     * neither System nor DisplayCutOut, falls through to the last branch.
     */
    private fun getInsetValuesLeftRight(customWindowInsets: WindowInsetsCompat, forInsets:  List<SystemInsetsType>): Insets {
        val windowInsetValuesLeftRight: Insets =
            if (canUseSystemGesturesInsets) {
                if (forInsets.contains(SystemInsetsType.System) && forInsets.contains(SystemInsetsType.DisplayCutOut)) {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout())
                } else if (forInsets.contains(SystemInsetsType.System)) {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout())
                } else if (forInsets.contains(SystemInsetsType.DisplayCutOut)) {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                } else {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.tappableElement())
                }
            } else {
                // Below Android 11 the forInsets list is ignored.
                customWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            }

        return windowInsetValuesLeftRight
    }

    /**
     * This mirrors getInsetValuesLeftRight for the top and bottom padding. The same empty-list
     * fallthrough applies.
     */
    private fun getInsetValuesTopBottom(customWindowInsets: WindowInsetsCompat, forInsets:  List<SystemInsetsType>): Insets {
        val windowInsetValuesTopBottom: Insets =
            if (canUseSystemGesturesInsets) {
                if (forInsets.contains(SystemInsetsType.System) && forInsets.contains(SystemInsetsType.DisplayCutOut)) {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                } else if (forInsets.contains(SystemInsetsType.System)) {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
                } else if (forInsets.contains(SystemInsetsType.DisplayCutOut)) {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
                } else {
                    customWindowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                }
            } else {
                customWindowInsets.getInsets(WindowInsetsCompat.Type.displayCutout())
            }

        return windowInsetValuesTopBottom
    }

    /**
     * Builds a union of side constants for the flags that are set, starting from the first true
     * flag in left, right, top, bottom order. The result is null only when all four are false.
     */
    private fun getSides(
        left: Boolean = true,
        top: Boolean = true,
        right: Boolean = true,
        bottom: Boolean = true
    ): WindowInsetsSides? {
        val sides: WindowInsetsSides = if (left) {
            WindowInsetsSides.Left
        } else if (right) {
            WindowInsetsSides.Right
        } else if (top) {
            WindowInsetsSides.Top
        } else if (bottom) {
            WindowInsetsSides.Bottom
        } else {
            return null
        }

        // Each comparison is against the starting value, so a side already chosen as the start is
        // not added a second time.
        val sidesWithTop = if (top && sides != WindowInsetsSides.Top) {
            sides + WindowInsetsSides.Top
        } else {
            sides
        }

        val sidesWithBottom = if (bottom && sides != WindowInsetsSides.Bottom) {
            sidesWithTop + WindowInsetsSides.Bottom
        } else {
            sidesWithTop
        }

        val sidesWithRight = if (right && sides != WindowInsetsSides.Right) {
            sidesWithBottom + WindowInsetsSides.Right
        } else {
            sidesWithBottom
        }

        return sidesWithRight
    }

    /**
     * Configures the activity's views to be laid out edge-to-edge.
     *
     * @receiver The activity that we are handling edge-to-edge for.
     * @param pseudoStatusBarBackground The view that acts as the background of the status bar.
     * @param pseudoActionBarBackground The view that acts as the background of the action bar.
     * @param rootLayout The root layout that the support action bar and its components sit on.
     * @param mainLayoutView The view that receives the top inset as padding, if present.
     * @param contentView The view that we are setting for the activity.
     * @param overrideTheme A nullable [IPETheme] which, if not null, will be used to set the background color of the system bars and their tint. Otherwise,
     * will set the colors of the system bars to the app's current PE branded theme.
     * @param actionBar This is the action bar for the receiving module that has this custom view for edge-to-edge.
     */
    @JvmStatic
    @JvmOverloads
    @JvmName("configureEdgeToEdgeOf")
    fun AppCompatActivity.configureEdgeToEdge(
        pseudoStatusBarBackground: View?,
        pseudoActionBarBackground: View?,
        rootLayout: View?,
        mainLayoutView: View?,
        contentView: View?,
        overrideTheme: IPETheme? = null,
        actionBar: ActionBar? = null
    ) {
        // mainLayoutView is the only optional view. When any of the other four is null, nothing is
        // configured, not even the background color.
        if (pseudoStatusBarBackground == null || pseudoActionBarBackground == null || rootLayout == null || contentView == null) {
            // All views need to be passed in to handle edge to edge properly
            return
        }

        // Without a theme the method stops before any view is changed.
        val theme = overrideTheme ?: PEThemeProvider.currentPETheme ?: return
        // The background color is set before the API check, so it applies on every Android
        // version. All inset handling below needs Android 11 or later.
        rootLayout.setBackgroundColor(theme .getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR))

        if (!isEdgeToEdgeEnabled()) {
            return
        }

        // Applies the window insets as padding to the content view and the main layout
        contentView.setOnApplyWindowInsetsListenerCompat { windowInsetsView, windowInsets ->
            val windowInsetValues = windowInsets.getInsets(WindowInsetsCompat.Type.tappableElement() or WindowInsetsCompat.Type.displayCutout())

            // If there is a mainLayoutView, apply the top inset to its padding
            if (mainLayoutView != null) {
                // With a main layout, the top inset goes only to that view and the content view
                // gets the other three sides. This keeps the top inset from being applied twice.
                mainLayoutView.setPadding(0, windowInsetValues.top, 0, 0)
                windowInsetsView.setPadding(windowInsetValues.left, 0, windowInsetValues.right, windowInsetValues.bottom)

            } else {
                // Otherwise, apply all of the insets to the padding of the content view
                windowInsetsView.setPadding(windowInsetValues.left, windowInsetValues.top, windowInsetValues.right, windowInsetValues.bottom)
            }

            // Apply a delay of 50 milliseconds to force the view to re-layout its children
            windowInsetsView.postDelayed(Runnable {
                windowInsetsView.requestLayout()
            }, 50)

            // This runs again on every inset pass, so the pseudo action bar follows the action
            // bar's height once it has been measured.
            configureEdgeToEdgeForActionBar(
                pseudoActionBarBackground,
                theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR),
                actionBar
            )

            // Returning CONSUMED means descendants of the content view get no insets. They must
            // not also pad for the system bars.
            WindowInsetsCompat.CONSUMED
        }


        // These calls run once right away, before any insets arrive, so the colors and visibility
        // are set without waiting for the listener.
        configureEdgeToEdgeForPseudoStatusBar(pseudoStatusBarBackground, theme)
        configureEdgeToEdgeForActionBar(
            pseudoActionBarBackground,
            theme.getBrandedColor(this, IPETheme.BrandedColor.BAR_TINT_COLOR),
            actionBar
        )
    }

    /**
     * [configureEdgeToEdge] for callers that pass the activity as the first argument.
     */
    @JvmStatic
    @JvmOverloads
    fun configureEdgeToEdge(
        activity: AppCompatActivity,
        pseudoStatusBarBackground: View?,
        pseudoActionBarBackground: View?,
        rootLayout: View?,
        mainLayoutView: View?,
        contentView: View?,
        overrideTheme: IPETheme? = null,
        actionBar: ActionBar? = null
    ) = activity.configureEdgeToEdge(
        pseudoStatusBarBackground, pseudoActionBarBackground, rootLayout, mainLayoutView, contentView, overrideTheme, actionBar
    )

    @JvmStatic
    fun Context.configureEdgeToEdgeForPseudoStatusBar(pseudoStatusBarBackground: View, theme: IPETheme) {
        // The color is set right away. The height is only set once insets are delivered.
        pseudoStatusBarBackground.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR))

        // Set the height of the pseudo status bar to be the same as the system status bar
        pseudoStatusBarBackground.setOnApplyWindowInsetsListenerCompat { windowInsetsView, windowInsets ->
            windowInsetsView.layoutParams.height = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).top

            // Consuming here keeps the pseudo status bar's children from receiving insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    private fun configureEdgeToEdgeForActionBar(pseudoActionBarBackground: View, actionBarColor: Int, actionBar: ActionBar? = null) {
        // With elevation at 0, the action bar casts no shadow over the pseudo background behind
        // it.
        actionBar?.elevation = 0f
        if (actionBar != null && actionBar.isShowing) {
            // Set the height of the pseudo action bar background to be the same as the actual action bar
            val layoutParams = pseudoActionBarBackground.layoutParams
            if (actionBar.customView != null) {
                // measuredHeight stays 0 until the custom view has been measured, so an early call
                // can size the background to 0.
                layoutParams.height = actionBar.customView.measuredHeight
            } else {
                layoutParams.height = actionBar.height
            }
            pseudoActionBarBackground.layoutParams = layoutParams

            pseudoActionBarBackground.visibility = View.VISIBLE
        } else {
            // When there is no action bar or it is not showing, the background is hidden. It still gets
            // its color below, so it is ready if it is shown later.
            pseudoActionBarBackground.visibility = View.GONE
        }

        pseudoActionBarBackground.setBackgroundColor(actionBarColor)
    }

    @JvmStatic
    fun isEdgeToEdgeEnabled(): Boolean {
        // This checks only the API level, not whether the window actually draws behind the system
        // bars.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
    }

    private fun updateSystemBarColors(
        window: Window?,
        context: Context?,
        colorBehindStatusBar: Int
    ) {
        // When no window or context could be found, nothing changes.
        if (window == null || context == null) return
        // In edge-to-edge mode the status bar gets a fixed color instead of the given one. The
        // given color is still used below to pick the icon tint, which must match whatever is
        // drawn behind the bar.
        window.statusBarColor = if (isEdgeToEdgeEnabled()) Color.Transparent.toArgb() else colorBehindStatusBar
        setLightStatusBars(window, ColorUtil.isContrastingTextColorDark(context, colorBehindStatusBar))

        if (isEdgeToEdgeEnabled()) {
            WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = true
        }
    }

    private fun setLightStatusBars(window: Window, isTextColorDark: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = isTextColorDark
    }

    /**
     * Applies a color to the system bars in a Composable context.
     *
     * This should only be used in a Composable context.
     *
     * @param color The color to apply to the system bars.
     */
    @Composable
    fun ApplyColorToSystemBars(color: Color) {
        // The window is looked up in order: LocalContext as an activity, then the compose view's
        // own context, then LocalContext unwrapped through its ContextWrapper chain.
        val context = LocalContext.current
        val composeView = LocalView.current

        val window = (context as? AppCompatActivity)?.window
            ?: composeView.context.let{(it as? AppCompatActivity)?.window ?: findActivity(context)?.window}

        updateSystemBarColors(
            window,
            context,
            color.toArgb()
        )
    }

    /**
     * Dynamically recalculate the average color of the passed in Image Bitmap to ensure the
     * status bar colors are accurate. This should only be used in a Composable context.
     *
     * @param statusBarBackgroundImage An image, represented as an [ImageBitmap] instance, whose
     * top row of pixels will be analyzed to calculate an average color value to apply to the system
     * status bar.
     * */
    @Composable
    fun ApplyImageBackgroundToStatusBar(statusBarBackgroundImage: ImageBitmap) {
        // This recomputes on every recomposition and scans the whole top row each time.
        val imageColor = calculateAverageColorInTopRow(statusBarBackgroundImage)

        // Set the color for the background images
        ApplyColorToSystemBars(imageColor)
    }

    /**
     * Computes the average color of the top row of pixels (the first row of Y-values) in the provided
     * [ImageBitmap] object.
     *
     * This function processes the image to calculate the average RGB values for all pixels
     * in the top row. It ignores the Alpha value of the pixels.
     *
     * @param image The input image represented as an [ImageBitmap] object. The function reads
     *              pixel data from this object and calculates the average color.
     * @return The average [Color], which is always fully opaque.
     */
    private fun calculateAverageColorInTopRow(image: ImageBitmap): Color {
        val pixelMap = image.toPixelMap()
        var redTotal = 0f
        var greenTotal = 0f
        var blueTotal = 0f

        // Only row 0 is read, so the cost grows with the image's width, not its height.
        for (x in 0 until image.width) {
            val pixel = pixelMap[x, 0]
            redTotal += pixel.red
            greenTotal += pixel.green
            blueTotal += pixel.blue
        }

        // Each channel's sum is divided by the pixel count. For example, two pixels with 0.2 and
        // 0.6 in one channel average to 0.4.
        val redAverage = redTotal / image.width
        val greenAverage = greenTotal / image.width
        val blueAverage = blueTotal / image.width
        // Set this to 1.0f as we don't care about using the alpha
        val alpha = 1.0f

        return Color(redAverage, greenAverage, blueAverage, alpha)
    }

    /**
    * Applies a color and tint to the system bars in a Composable context, using the given theme
    * or, if none is given, the current theme from [PEThemeProvider].
    *
    * @param theme Optional IPETheme to override the current PE theme that will be used to set the background color of the system bars and their tint.
    * */
    @Composable
    fun ApplyThemeToSystemBars(theme: IPETheme? = null) {
        // getCurrentTheme is used here, not getCurrentPETheme, and its result is used without a
        // null check, so there is always a theme. This differs from applyThemeToSystemBars, which
        // returns when no theme is found.
        val peTheme = theme ?: PEThemeProvider.currentTheme

        ApplyColorToSystemBars(
            Color(
                peTheme.getBrandedColor(
                    LocalContext.current,
                    IPETheme.BrandedColor.STATUS_BAR_TINT_COLOR
                )
            )
        )
    }

    /**
     * Walks the baseContext chain until it reaches a context that is not a ContextWrapper. It
     * returns the first AppCompatActivity found, or null.
     */
    private fun findActivity(context: Context): AppCompatActivity? {
        var currentContext = context
        while (currentContext is ContextWrapper) {
            if (currentContext is AppCompatActivity) {
                return currentContext
            }
            currentContext = currentContext.baseContext
        }
        return null
    }

    /**
     * Function that determines the size of any system window insets and applies them as padding
     * to this [Modifier]. This is similar to [applyEdgeToEdgePadding]
     * and [applyInsetPadding], in that it determines the window insets, but it applies them
     * to a Compose [Modifier].
     *
     * @param customWindowInsets A [WindowInsetsCompat] instance that was received from a
     * listener. Look at the setOnApplyWindowInsetsListenerCompat extension function in
     * ViewCompatExtensions as an example of getting an instance of custom window insets.
     * @param left True if window inset should be applied to the left padding value.
     * @param top True if window inset should be applied to the top padding value.
     * @param right True if window inset should be applied to the right padding value.
     * @param bottom True if window inset should be applied to the bottom padding value.
     * */
    @Composable
    fun Modifier.addEdgeToEdgePadding(
        customWindowInsets: WindowInsetsCompat? = null,
        left: Boolean = true,
        top: Boolean = true,
        right: Boolean = true,
        bottom: Boolean = true
    ): Modifier {
        if (!isEdgeToEdgeEnabled()) {
            return this
        }

        val windowInsetValues = getWindowInsetValues(
            customWindowInsets = customWindowInsets,
            left = left,
            top = top,
            right = right,
            bottom = bottom
        )

        // When no sides are requested, the modifier is returned unchanged.
        return windowInsetValues?.let { this.windowInsetsPadding(it) } ?: this
    }

    /**
     * [addEdgeToEdgePadding] for callers that pass the modifier as the first argument.
     */
    @Composable
    @JvmName("addEdgeToEdgePaddingTo")
    fun addEdgeToEdgePadding(
        modifier: Modifier,
        customWindowInsets: WindowInsetsCompat?,
        left: Boolean,
        top: Boolean,
        right: Boolean,
        bottom: Boolean
    ): Modifier = modifier.addEdgeToEdgePadding(customWindowInsets, left, top, right, bottom)

    /**
     * Applies the edge-to-edge padding of [addEdgeToEdgePadding] to [modifier] at the start, top
     * and end sides asked for; start and end follow the layout direction. The bottom is never
     * padded.
     */
    @Composable
    fun addEdgeToEdgePadding(
        modifier: Modifier,
        addEdgeToEdgePaddingAtTheStart: Boolean,
        addEdgeToEdgePaddingAtTheTop: Boolean,
        addEdgeToEdgePaddingAtTheEnd: Boolean
    ): Modifier {
        val isLtr = LocalLayoutDirection.current == LayoutDirection.Ltr
        return modifier.addEdgeToEdgePadding(
            left = if (isLtr) addEdgeToEdgePaddingAtTheStart else addEdgeToEdgePaddingAtTheEnd,
            top = addEdgeToEdgePaddingAtTheTop,
            right = if (isLtr) addEdgeToEdgePaddingAtTheEnd else addEdgeToEdgePaddingAtTheStart,
            bottom = false
        )
    }

    /**
     * Modifier that applies [addEdgeToEdgePadding] to every side except the bottom.
     *
     * @param customWindowInsets A [WindowInsetsCompat] instance that was received from a
     * listener. Look at the setOnApplyWindowInsetsListenerCompat extension function in
     * ViewCompatExtensions as an example of getting an instance of custom window insets.
     * */
    @Composable
    fun Modifier.addEdgeToEdgePaddingTop(
        customWindowInsets: WindowInsetsCompat? = null,
    ): Modifier {
        if (!isEdgeToEdgeEnabled()) {
            return this
        }

        // Only bottom is turned off. Left, top and right keep their true defaults.
        val windowInsetValues = getWindowInsetValues(
            customWindowInsets = customWindowInsets,
            bottom = false
        )

        return windowInsetValues?.let { this.windowInsetsPadding(it) } ?: this
    }

    /**
     * Modifier that applies [addEdgeToEdgePadding] to every side except the top.
     *
     * @param customWindowInsets A [WindowInsetsCompat] instance that was received from a
     * listener. Look at the setOnApplyWindowInsetsListenerCompat extension function in
     * ViewCompatExtensions as an example of getting an instance of custom window insets.
     * */
    @Composable
    fun Modifier.addEdgeToEdgePaddingBottom(
        customWindowInsets: WindowInsetsCompat? = null,
    ): Modifier {
        if (!isEdgeToEdgeEnabled()) {
            return this
        }

        // Only top is turned off. Left, right and bottom keep their true defaults.
        val windowInsetValues = getWindowInsetValues(
            customWindowInsets = customWindowInsets,
            top = false
        )

        return windowInsetValues?.let { this.windowInsetsPadding(it) } ?: this
    }
}
