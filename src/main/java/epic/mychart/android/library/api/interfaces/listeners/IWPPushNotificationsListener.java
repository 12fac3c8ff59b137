/*
 * Callback with one method for the device's current push notification status and another for the
 * outcome of a request to change it.
 */
package epic.mychart.android.library.api.interfaces.listeners;

import androidx.annotation.Nullable;

import epic.mychart.android.library.api.enums.WPAPIPushNotificationsStatus;
import epic.mychart.android.library.api.enums.WPAPISetPushNotificationsStatusResult;

/**
 * Receives the answers of the push notification calls.
 */
public interface IWPPushNotificationsListener {
    /**
     * The status is marked nullable, so implementations must handle null before using it.
     */
    void onPushNotificationsStatusReturned(@Nullable WPAPIPushNotificationsStatus pushNotificationsStatus);

    /**
     * The result is also nullable and needs the same null check.
     */
    void onSetPushNotificationsStatusResultReturned(@Nullable WPAPISetPushNotificationsStatusResult setPushNotificationsStatusResult);
}
