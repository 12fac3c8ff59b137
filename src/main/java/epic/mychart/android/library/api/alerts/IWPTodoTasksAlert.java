package epic.mychart.android.library.api.alerts;

/**
 * An alert about to-do tasks due.
 */
public interface IWPTodoTasksAlert extends IWPAlert {
}
