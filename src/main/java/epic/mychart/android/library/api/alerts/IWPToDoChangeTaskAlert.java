package epic.mychart.android.library.api.alerts;

/**
 * An alert about changed to-do tasks.
 */
public interface IWPToDoChangeTaskAlert extends IWPAlert {
}
