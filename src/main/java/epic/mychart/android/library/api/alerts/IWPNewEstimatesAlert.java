package epic.mychart.android.library.api.alerts;

/**
 * An alert about new cost estimates.
 */
public interface IWPNewEstimatesAlert extends IWPAlert {
}
