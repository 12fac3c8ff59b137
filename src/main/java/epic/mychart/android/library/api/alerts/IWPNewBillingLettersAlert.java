package epic.mychart.android.library.api.alerts;

/**
 * An alert about new billing letters.
 */
public interface IWPNewBillingLettersAlert extends IWPAlert {
}
