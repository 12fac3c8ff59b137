package epic.mychart.android.library.api.alerts;

/**
 * An alert about video visits ready to join.
 */
public interface IWPTelemedicineAlert extends IWPAlert {
}
