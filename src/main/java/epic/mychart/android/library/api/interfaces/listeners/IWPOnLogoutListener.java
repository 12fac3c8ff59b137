package epic.mychart.android.library.api.interfaces.listeners;

import android.app.Activity;

/**
 * Told when the library logs the user out.
 */
public interface IWPOnLogoutListener {
    void onLogoutStarted(Activity activity);

    void onLogoutFinished(Activity activity);

    /** @return Whether the library may close its screens on logout. */
    boolean canDismissUI();

    /** @return Whether the host shows its own logout screens. */
    boolean shouldUseCustomUI();
}
