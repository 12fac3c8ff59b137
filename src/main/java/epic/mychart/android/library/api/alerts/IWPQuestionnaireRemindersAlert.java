package epic.mychart.android.library.api.alerts;

/**
 * An alert about questionnaires to fill in.
 */
public interface IWPQuestionnaireRemindersAlert extends IWPAlert {
}
