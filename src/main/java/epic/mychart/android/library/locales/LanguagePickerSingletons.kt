/*
 * Holds one shared composable lambda that adds fixed empty space below the language list, kept in
 * an object so the same instance is reused.
 */
package epic.mychart.android.library.locales

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object LanguagePickerSingletons {
    // 50dp spacer item for the language list
    val listBottomSpacer: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(50.dp))
    }
}
