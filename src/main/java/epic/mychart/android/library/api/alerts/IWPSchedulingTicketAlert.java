package epic.mychart.android.library.api.alerts;

/**
 * An alert about appointments ready to schedule.
 */
public interface IWPSchedulingTicketAlert extends IWPAlert {
}
