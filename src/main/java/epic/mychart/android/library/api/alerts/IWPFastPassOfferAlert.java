package epic.mychart.android.library.api.alerts;

/**
 * An alert about earlier appointment slots offered.
 */
public interface IWPFastPassOfferAlert extends IWPAlert {
}
