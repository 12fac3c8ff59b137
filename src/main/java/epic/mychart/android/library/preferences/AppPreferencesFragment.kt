/*
 * Sets the host's title, then shows the base preference groups in a ComposeView that draws them
 * with the current theme.
 */
package epic.mychart.android.library.preferences

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.component.IComponentHost
import com.brivitra.patientengagement.core.session.PEThemeProvider
import epic.mychart.android.library.R

/**
 * The app preferences screen: the library's preference groups, drawn by [renderPreferences].
 */
class AppPreferencesFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (activity as? IComponentHost)?.setComponentTitle(getString(R.string.wp_core_bar_menu_app_preferences))
        // The groups are taken as PreferenceGroup items without a checked cast.
        @Suppress("UNCHECKED_CAST")
        val groups = PreferenceSettings.getBasePreferenceGroups() as List<PreferenceGroup>
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, which ties
            // it to the fragment's view and not to the ComposeView being detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { renderPreferences(groups, PEThemeProvider.currentTheme) }
        }
    }
}
