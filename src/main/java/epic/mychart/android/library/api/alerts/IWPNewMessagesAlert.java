package epic.mychart.android.library.api.alerts;

/**
 * An alert about new messages.
 */
public interface IWPNewMessagesAlert extends IWPAlert {
}
