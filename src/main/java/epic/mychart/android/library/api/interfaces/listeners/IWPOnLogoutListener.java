package epic.mychart.android.library.api.interfaces.listeners;

import android.app.Activity;

/**
 * Told when the library logs the user out.
 */
public interface IWPOnLogoutListener {
    void onLogoutStarted(Activity activity);

    void onLogoutFinished(Activity activity);

    /** Told once logout has finished and the library's screens may close. */
    void canDismissUI();

    /** @return Whether the host shows its own logout screens. */
    boolean shouldUseCustomUI();
}
