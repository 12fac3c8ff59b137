package epic.mychart.android.library.api.alerts;

/**
 * An alert about health reminders due.
 */
public interface IWPHealthRemindersAlert extends IWPAlert {
}
