package epic.mychart.android.library.api.alerts;

/**
 * An alert about new billing statements.
 */
public interface IWPNewBillingStatementsAlert extends IWPAlert {
}
