package epic.mychart.android.library.api.interfaces.listeners;

import android.content.Intent;

/**
 * Starts the library's login screen for the host. The screen's result intent is read with
 * WPAPIAuthentication.getLoginResult.
 */
public interface IWPOnLoginListener {
    void onLoginRequested(Intent loginIntent, int requestCode);
}
