package epic.mychart.android.library.api.alerts;

/**
 * An alert about new visit summaries.
 */
public interface IWPVisitSummaryAlert extends IWPAlert {
}
