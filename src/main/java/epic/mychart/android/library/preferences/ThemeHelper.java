/*
 * Resolves the theme to apply by trying the current organization's theme, then the application
 * component's default theme. It returns null when neither source is available.
 */
package epic.mychart.android.library.preferences;

import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.util.ComponentAPIGlobalsKt;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

public abstract class ThemeHelper {

    /**
     * Public entry point. It resolves the theme again on every call, so a change of organization
     * is picked up without caching.
     */
    public static final IPETheme getTheme() {
        return resolveTheme();
    }

    // Falls back to the application's default theme when the current organization has none
    private static final IPETheme resolveTheme() {
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            return theme;
        }
        IApplicationComponentAPI api = ComponentAPIGlobalsKt.getApplicationApi();
        // Null is returned when there is no organization theme and no application API is
        // registered.
        return api != null ? api.getDefaultTheme() : null;
    }
}
