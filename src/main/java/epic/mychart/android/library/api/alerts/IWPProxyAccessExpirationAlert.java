package epic.mychart.android.library.api.alerts;

/**
 * An alert about proxy access about to expire.
 */
public interface IWPProxyAccessExpirationAlert extends IWPAlert {
}
