/*
 * Sends a spoken accessibility announcement from Compose. It builds a TYPE_ANNOUNCEMENT event
 * carrying the message and hands it to the system AccessibilityManager, but only while
 * accessibility is enabled.
 */
package epic.mychart.android.library.location.fragments

import android.content.Context
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext

@Composable
fun AnnounceForAccessibility(message: String) {
    val context = LocalContext.current

    // Keyed on message, so the announcement fires on first composition and again only when the
    // text changes, not on every recomposition.
    LaunchedEffect(message) {
        val accessibilityManager =
            context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (accessibilityManager.isEnabled) {
            val event: AccessibilityEvent = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_ANNOUNCEMENT
            event.className = context.javaClass.name
            event.packageName = context.packageName
            event.text.add(message)
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }
}
