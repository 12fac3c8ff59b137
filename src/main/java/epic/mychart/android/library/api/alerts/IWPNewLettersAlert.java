package epic.mychart.android.library.api.alerts;

/**
 * An alert about new letters.
 */
public interface IWPNewLettersAlert extends IWPAlert {
}
