package epic.mychart.android.library.api.alerts;

/**
 * An alert about earlier appointment offers that expired.
 */
public interface IWPFastPassOfferExpiredAlert extends IWPAlert {
}
