package epic.mychart.android.library.api.alerts;

/**
 * An alert about newly released documents.
 */
public interface IWPNewReleasedDocumentAlert extends IWPAlert {
}
