package epic.mychart.android.library.api.alerts;

/**
 * An alert about billing accounts whose automatic payments failed.
 */
public interface IWPBillingAutopayErrorsAlert extends IWPAlert {
}
