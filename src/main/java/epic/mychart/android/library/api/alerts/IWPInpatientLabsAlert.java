package epic.mychart.android.library.api.alerts;

/**
 * An alert about new inpatient test results.
 */
public interface IWPInpatientLabsAlert extends IWPAlert {
}
