package epic.mychart.android.library.api.alerts;

/**
 * An alert about a password about to expire.
 */
public interface IWPPasswordExpireAlert extends IWPAlert {
}
