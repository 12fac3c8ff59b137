/*
 * Binds monitored-for-arrival appointments to rows of a debug list, where each row shows an icon,
 * three label/value pairs, the arrival window, the CSN and the organization ID. onCreateViewHolder
 * inflates the row layout and the view holder caches its child views once, so onBindViewHolder
 * only fills in text and the icon. The three label/value pairs are chosen per appointment: beacon
 * identifiers when LocationUtil.hasAddress is true, otherwise geofence latitude, longitude and
 * radius when LocationUtil.hasValidLocation is true.
 */
package epic.mychart.android.library.location;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.location.models.MonitoredForArrivalAppointment;
import epic.mychart.android.library.utilities.LocationUtil;
import epic.mychart.android.library.utilities.StringUtil;

import java.util.List;

public class AppointmentMonitorAdapter extends RecyclerView.Adapter<AppointmentMonitorAdapter.AppointmentViewHolder> {
    /**
     * Holds the caller's list instance itself, so getItemCount reports its current size; elements
     * are cast to MonitoredForArrivalAppointment when bound.
     */
    private List appointments;

    public AppointmentMonitorAdapter(List appointments) {
        this.appointments = appointments;
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.wp_apt_monitoring_debug_list_item, parent, false);
        return new AppointmentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        // Guards against a position past the end of the list, leaving the row as it is.
        if (position >= appointments.size())
            return;

        MonitoredForArrivalAppointment appt = (MonitoredForArrivalAppointment) appointments.get(position);
        if (appt == null)
            return;

        // The hasAddress branch is checked first, so an appointment passing both checks shows
        // beacon UUID, major and minor values with the bluetooth icon.
        if (LocationUtil.hasAddress(appt)) {
            holder.iconView.setImageResource(R.drawable.wp_icon_bluetooth);
            holder.firstLabel.setText("UUID");
            holder.secondLabel.setText("Major Value");
            holder.thirdLabel.setText("Minor Value");

            holder.firstValue.setText(valueOrNone(appt.getBeaconUuid()));
            holder.secondValue.setText(valueOrNone(appt.getBeaconMajor()));
            holder.thirdValue.setText(valueOrNone(appt.getBeaconMinor()));
        } 
        else if (LocationUtil.hasValidLocation(appt)) {
            // Without a geofence the three coordinates cannot be read, so the row is left
            // unchanged.
            if (appt.getGeofence() == null)
                return;

            holder.iconView.setImageResource(R.drawable.wp_icon_location);
            holder.firstLabel.setText("Latitude");
            holder.secondLabel.setText("Longitude");
            holder.thirdLabel.setText("Radius");

            // String.valueOf turns the numeric values into text, so a latitude of 43.5 displays as
            // "43.5".
            holder.firstValue.setText(valueOrNone(String.valueOf(appt.getGeofence().getLatitude())));
            holder.secondValue.setText(valueOrNone(String.valueOf(appt.getGeofence().getLongitude())));
            holder.thirdValue.setText(valueOrNone(String.valueOf(appt.getGeofence().getRadius())));
        } 
        else 
            return;

        // Reached only when one of the two branches filled the identifier rows; an appointment
        // matching neither returns before these shared fields are set.
        holder.windowStartView.setText(valueOrNone(appt.getArrivalWindowStartTime().toString()));
        holder.windowEndView.setText(valueOrNone(appt.getArrivalWindowEndTime().toString()));
        holder.csnView.setText(valueOrNone(appt.getCsn()));
        holder.orgIdView.setText(valueOrNone(appt.getOrganizationId()));
    }

    /**
     * Returns "None" if there is no data on an item.
     */
    private String valueOrNone(String value) {
        // Treats null and empty alike, so a missing CSN displays as None.
        return StringUtil.isNullOrEmpty(value) ? "None" : value;
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    /**
     * Caches each row's child views by their layout IDs so binding avoids repeated findViewById
     * lookups.
     */
    public static class AppointmentViewHolder extends RecyclerView.ViewHolder {
        ImageView iconView;

        TextView firstLabel;
        TextView firstValue;
        TextView secondLabel;
        TextView secondValue;
        TextView thirdLabel;
        TextView thirdValue;

        TextView windowStartView;
        TextView windowEndView;
        TextView csnView;
        TextView orgIdView;

        public AppointmentViewHolder(ViewGroup itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.wp_regionmonitor_regiontypeicon);
            firstLabel = itemView.findViewById(R.id.wp_regionmonitor_firstidentifier_label);
            firstValue = itemView.findViewById(R.id.wp_regionmonitor_firstidentifier_value);
            secondLabel = itemView.findViewById(R.id.wp_regionmonitor_secondidentifier_label);
            secondValue = itemView.findViewById(R.id.wp_regionmonitor_secondidentifier_value);
            thirdLabel = itemView.findViewById(R.id.wp_regionmonitor_thirdidentifier_label);
            thirdValue = itemView.findViewById(R.id.wp_regionmonitor_thirdidentifier_value);
            windowStartView = itemView.findViewById(R.id.wp_regionmonitor_windowstarttime_value);
            windowEndView = itemView.findViewById(R.id.wp_regionmonitor_windowendime_value);
            csnView = itemView.findViewById(R.id.wp_regionmonitor_CSN_value);
            orgIdView = itemView.findViewById(R.id.wp_regionmonitor_orgid_value);
        }
    }
}
