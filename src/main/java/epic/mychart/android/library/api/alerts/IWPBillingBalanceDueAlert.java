package epic.mychart.android.library.api.alerts;

/**
 * An alert about billing accounts with a balance due.
 */
public interface IWPBillingBalanceDueAlert extends IWPAlert {
}
