package epic.mychart.android.library.api.alerts;

/**
 * An alert about a missing email address.
 */
public interface IWPNoEmailOnFileAlert extends IWPAlert {
}
