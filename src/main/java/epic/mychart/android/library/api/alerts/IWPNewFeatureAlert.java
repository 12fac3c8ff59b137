package epic.mychart.android.library.api.alerts;

/**
 * An alert about new features to try.
 */
public interface IWPNewFeatureAlert extends IWPAlert {
}
