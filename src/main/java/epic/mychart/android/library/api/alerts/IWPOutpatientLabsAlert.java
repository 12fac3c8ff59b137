package epic.mychart.android.library.api.alerts;

/**
 * An alert about new outpatient test results.
 */
public interface IWPOutpatientLabsAlert extends IWPAlert {
}
