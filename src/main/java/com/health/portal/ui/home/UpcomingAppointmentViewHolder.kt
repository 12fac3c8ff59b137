/*
 * Binds one appointment to an upcoming-visit row and gives the row three tap targets. Each target
 * passes a content type and description to setOnDebouncedClick, then calls a different
 * HomeAppointmentListener method with the bound appointment.
 */
package com.health.portal.ui.home

import androidx.recyclerview.widget.RecyclerView
import com.health.mychart.databinding.RowUpcomingAppointmentsBinding
import com.health.ddmfv.enums.ContentType
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.appointments.Appointment

class UpcomingAppointmentViewHolder(
    private val binding: RowUpcomingAppointmentsBinding,
    private val appointmentSelection: HomeAppointmentListener
) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(appointmentsItem: Appointment) {
        binding.appointment = appointmentsItem
        // Listeners are set again on every bind, so a reused holder reports the appointment it
        // currently shows.
        binding.clLocationRootContainer.setOnDebouncedClick(
            contentType = ContentType.Card.value,
            contentDescription = "upcoming-visits"
        ) {
            appointmentSelection.onAppointmentSelected(appointmentsItem)
        }

        // The description reads timeText when bind runs, not when the tap happens.
        binding.timeText.setOnDebouncedClick(
            contentType = ContentType.Button.value,
            contentDescription = "${binding.timeText.text}:upcoming-visits"
        ) {
            appointmentSelection.onAppointmentCancelled(appointmentsItem)
        }

        binding.clEstimateCost.setOnDebouncedClick(
            contentType = ContentType.Button.value,
            contentDescription = "estimate_costs:upcoming-visits"
        ) {
            appointmentSelection.onAppointmentRescheduled(appointmentsItem)
        }
    }
}
