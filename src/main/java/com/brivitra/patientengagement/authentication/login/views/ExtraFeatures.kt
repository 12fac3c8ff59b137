/*
 * Renders a list of login features as tappable rows, each with a tinted icon, a label and a
 * chevron, and moves the click target to suit the system's touch-exploration accessibility mode.
 * The container watches the accessibility manager for touch-exploration changes and keeps the
 * latest value in Compose state. Recomposition then passes that value down to every row. Each row
 * puts the click handler and the button semantics either on the whole row or on the label alone,
 * so a screen reader announces one button per feature. The selection callback runs only when the
 * row's invokeOnSelected argument is true.
 */
package com.brivitra.patientengagement.authentication.login.views

import android.graphics.drawable.BitmapDrawable
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.clickable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.brivitra.patientengagement.authentication.R
import com.brivitra.patientengagement.authentication.login.models.OrganizationCardViewModel
import com.brivitra.patientengagement.core.compose.MyChartText
import com.brivitra.patientengagement.core.compose.PreviewTheme
import com.brivitra.patientengagement.core.images.LocalImageDataSource
import com.brivitra.patientengagement.core.session.IPETheme
import com.brivitra.patientengagement.core.session.theme.styles.FontRamp
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView
import com.brivitra.patientengagement.core.utilities.UiUtil

@Composable
internal fun ExtraFeaturesContainer(
    loginFeatures: List<OrganizationCardViewModel.LoginFeatureModel>,
    isReadOnly: Boolean,
    theme: IPETheme,
    modifier: Modifier = Modifier
) {
    // getSystemService can return null, so every use below goes through a safe call, and the
    // initial state falls back to false.
    val accessibilityManager = LocalContext.current.getSystemService(AccessibilityManager::class.java)
    // The value read here is only the starting state; after the first composition, the listener
    // registered below keeps it current.
    var isTouchExploreEnabled by remember { mutableStateOf(
        accessibilityManager?.isTouchExplorationEnabled ?: false) }

    // Keyed on the manager, so a different manager instance unregisters the old listener and
    // registers a new one; onDispose removes the listener when the container leaves composition,
    // so no callback outlives the UI.
    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { enabled  ->
            isTouchExploreEnabled = enabled
        }
        accessibilityManager?.addTouchExplorationStateChangeListener(listener)
        onDispose {
            accessibilityManager?.removeTouchExplorationStateChangeListener(listener)
        }
    }

    // Each feature gets its own row, and the current touch-exploration state decides which element
    // in that row carries the click and the semantics.
    Column(modifier) {
        loginFeatures.forEach { feature ->
            ExtraFeatureRow(
                theme = theme,
                loginFeature = feature,
                isReadOnly = isTouchExploreEnabled,
                invokeOnSelected = isReadOnly
            )
        }
    }
}

@Composable
internal fun ExtraFeatureRow(
    theme: IPETheme,
    loginFeature: OrganizationCardViewModel.LoginFeatureModel,
    isReadOnly: Boolean,
    invokeOnSelected: Boolean
) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        HorizontalDivider(thickness = 2.dp, color = colorResource(R.color.wp_VeryLightGrey))
        Row(
            modifier = Modifier.fillMaxWidth().run {
                // With touch exploration off, the whole row is the click target, and
                // mergeDescendants folds it into one node read as the feature name with a Button
                // role.
                if (!isReadOnly) {
                    clickable(onClick = {
                        if (invokeOnSelected) loginFeature.onSelected.invoke(context)
                    }).semantics(mergeDescendants = true) {
                        contentDescription = loginFeature.name
                        role = Role.Button
                    }
                } else {
                    // With touch exploration on, the row adds no click or semantics; the label
                    // below takes over both.
                    this
                }
            }.padding(16.dp, 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Recreate the image view whenever the theme changes
            key(theme) {
                // The factory runs once per key(theme) instance, and update runs on later
                // recompositions; both load loginFeature.imageSource and tint it with the theme's
                // TINT_COLOR, so a new image source is still tinted.
                AndroidView(
                    factory = {
                        ImageLoaderImageView(it).apply {
                            setImage(
                                loginFeature.imageSource,
                                null,
                                null,
                                null
                            ) { bdIn ->
                                UiUtil.colorifyDrawable(
                                    bdIn, theme.getBrandedColor(
                                        it,
                                        IPETheme.BrandedColor.TINT_COLOR
                                    )
                                )
                                // The transform tints the drawable it receives and returns that
                                // same drawable to the image view.
                                bdIn
                            }
                        }
                    },
                    modifier = Modifier
                        .size(36.dp)
                        .clearAndSetSemantics { /*no semantics*/ },
                    update = {
                        it.setImage(
                            loginFeature.imageSource,
                            null,
                            null,
                            null
                        ) { bdIn ->
                            UiUtil.colorifyDrawable(
                                bdIn, theme.getBrandedColor(
                                    context,
                                    IPETheme.BrandedColor.TINT_COLOR
                                )
                            )
                            bdIn
                        }
                    }
                )
            }
            // weight(1f) lets the label take all the width left after the 36dp icon and 32dp
            // chevron, which pushes the chevron to the row's end.
            MyChartText(
                text = loginFeature.name,
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 16.dp)
                    .run {
                        // For example, when touch exploration is enabled, the row is read-only
                        // here, so only this label is clickable, and clearAndSetSemantics gives it
                        // the name and Button role in place of the plain text node.
                        if (isReadOnly) {
                            clickable {
                                if (invokeOnSelected) loginFeature.onSelected.invoke(context)
                            }.clearAndSetSemantics {
                                contentDescription = loginFeature.name
                                role = Role.Button
                            }
                        } else {
                            // When the row itself is the button, the label's semantics are cleared
                            // so the name is not announced a second time alongside the row's
                            // merged description.
                            clearAndSetSemantics { /*no semantics*/ }
                        }
                    },
                fontRamp = FontRamp.Body
            )
            // The chevron is decorative, so it has a null content description and no semantics.
            Image(
                painter = painterResource(R.drawable.wp_ic_chevron_end),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clearAndSetSemantics { /*no semantics*/ }
            )
        }
    }
}

@Composable
@PreviewLightDark
fun PreviewExtraFeaturesContainer() {
    // Each preview drawable is cast to BitmapDrawable, which throws if the resource is not a
    // bitmap; the empty trailing lambdas mean selecting a feature does nothing.
    val features = listOf(
        OrganizationCardViewModel.LoginFeatureModel(
            LocalImageDataSource(AppCompatResources.getDrawable(LocalContext.current,
                R.drawable.read_indicator_beaker) as BitmapDrawable),
            "Buy magic potions"
        ) {},
        OrganizationCardViewModel.LoginFeatureModel(
            LocalImageDataSource(AppCompatResources.getDrawable(LocalContext.current,
                R.drawable.heart_in_hands) as BitmapDrawable),
            "Ash nazg durbatulûk"
        ) {}
    )

    // The preview uses the fixed PreviewTheme and always passes isReadOnly = true.
    ExtraFeaturesContainer(loginFeatures = features, isReadOnly = true, theme = PreviewTheme)
}
