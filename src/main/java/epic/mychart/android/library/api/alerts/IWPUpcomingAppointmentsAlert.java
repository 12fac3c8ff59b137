package epic.mychart.android.library.api.alerts;

/**
 * An alert about upcoming appointments.
 */
public interface IWPUpcomingAppointmentsAlert extends IWPAlert {
}
