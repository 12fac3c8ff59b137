package epic.mychart.android.library.api.alerts;

/**
 * An alert about notification preferences to review.
 */
public interface IWPUpdateNotificationPreferencesAlert extends IWPAlert {
}
