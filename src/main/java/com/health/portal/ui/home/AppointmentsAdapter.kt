/*
 * Shows appointments as upcoming-visit rows in a RecyclerView; each holder gets the adapter's
 * HomeAppointmentListener when it is created, so bind needs only the appointment.
 */
package com.health.portal.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.health.ddmfv.model.appointments.Appointment
import org.welmevel.mychart.R

class AppointmentsAdapter(private val appointmentSelection: HomeAppointmentListener) :
    RecyclerView.Adapter<UpcomingAppointmentViewHolder>() {

    private var items: MutableList<Appointment> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): UpcomingAppointmentViewHolder {
        // attachToRoot is false because the RecyclerView attaches each row itself.
        return UpcomingAppointmentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.row_upcoming_appointments,
                parent,
                false
            ),
            appointmentSelection
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: UpcomingAppointmentViewHolder, position: Int) =
        holder.bind(items[position])

    fun submitList(dataList: MutableList<Appointment>) {
        // Keeps the caller's list by reference and redraws every row, since no diff between the
        // old and new lists is computed.
        items = dataList
        notifyDataSetChanged()
    }
}
