/*
 * Callback interface that reports an appointment being selected, cancelled or rescheduled, each
 * passing the Appointment.
 */
package com.health.portal.ui.home;

import com.health.ddmfv.model.appointments.Appointment;

public interface HomeAppointmentListener
{
    void onAppointmentCancelled(Appointment appointment);
    void onAppointmentRescheduled(Appointment appointment);
    void onAppointmentSelected(Appointment item);
}
