package epic.mychart.android.library.api.alerts;

/**
 * An alert about new linked organizations.
 */
public interface IWPNewCommunityConnectionAlert extends IWPAlert {
}
