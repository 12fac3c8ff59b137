package epic.mychart.android.library.api.alerts;

/**
 * An alert about new financial assistance letters.
 */
public interface IWPNewFinancialAssistanceLettersAlert extends IWPAlert {
}
