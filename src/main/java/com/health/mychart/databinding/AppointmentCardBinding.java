/*
 * Binds one Appointment to an upcoming-appointment card. The constructors find the card's views
 * through data binding's view mapping, pass them to the RowUpcomingAppointmentsBinding superclass
 * and schedule a first full bind. setAppointment stores the value, sets dirty bit 0 and requests a
 * rebind. executeBindings later takes and clears the flags under the lock, then writes the visit
 * type, the first provider, the date and the state-driven visibilities into the views. The dirty
 * flags are the only state the setters and the binding pass share.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.enums.AppointmentState;
import com.health.ddmfv.model.appointments.Appointment;
import com.health.portal.ui.home.HomeBindingAdapters;

import org.welmevel.mychart.R;

import java.util.List;

public class AppointmentCardBinding extends RowUpcomingAppointmentsBinding {

    public static final IncludedLayouts includedLayouts = null;

    /**
     * Gives view ids that have no binding expression slots 8 to 12 in the array that mapBindings
     * fills. Slots 0 to 7 hold the tagged views whose tags the constructor clears.
     */
    public static final SparseIntArray viewIndexById = new SparseIntArray();

    static {
        viewIndexById.put(R.id.mc_appointment, 8);
        viewIndexById.put(R.id.cl_location_root_container, 9);
        viewIndexById.put(R.id.cl_estimate_cost, 10);
        viewIndexById.put(R.id.img_estimate_cost_icon, 11);
        viewIndexById.put(R.id.tv_estimate_costs_text, 12);
    }

    public final ConstraintLayout containerLayout;

    // Bit 0: bound appointment changed; bit 1: full rebind requested
    public long dirtyFlags = -1;

    public final ConstraintLayout statusLayout;

    public AppointmentCardBinding(DataBindingComponent component, View view) {

        // 13 is the length of the view array, covering slots 0 to 12.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, includedLayouts, viewIndexById));
    }

    public AppointmentCardBinding(DataBindingComponent component, View view, Object[] objects) {

        // The superclass takes views in its own parameter order, so each index must match its
        // view's slot. A wrong index binds the wrong view or throws ClassCastException.
        super(component, view, 0, (ConstraintLayout) objects[10], (ConstraintLayout) objects[9], (AppCompatImageView) objects[11], (MaterialCardView) objects[8], (MaterialTextView) objects[1], (MaterialTextView) objects[5], (MaterialTextView) objects[7], (MaterialTextView) objects[12], (MaterialTextView) objects[2], (MaterialTextView) objects[3], (View) objects[6]);

        this.containerLayout = (ConstraintLayout) objects[0];
        this.containerLayout.setTag(null);
        this.statusLayout = (ConstraintLayout) objects[4];
        this.statusLayout.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.providerText.setTag(null);
        this.statusText.setTag(null);
        this.reasonText.setTag(null);
        this.divider.setTag(null);

        setRootTag(view);
        // Sets the full-rebind bit so the first pass binds every view even before an appointment
        // is set.
        invalidateAll();
    }

    @Override
    public void executeBindings() {

        long flags = 0;
        // Reads and clears the flags in one locked step. A setter that runs meanwhile either lands
        // in this pass or leaves its bit for the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String reason = null;
        AppointmentState appointmentState = null;
        int statusLayoutVisibility = 0;
        List<String> providers = null;

        int reasonVisibility = 0;
        int timeVisibility = 0;
        String providerListText = null;
        Appointment appointment = this.appointment;

        // With neither bit 0 nor bit 1 set, nothing is bound. A null appointment leaves state,
        // reason and providers null, so all three state checks are false.
        if ((flags & 3) != 0) {
            if (appointment != null) {
                reason = appointment.getVisitType();
                appointmentState = appointment.getAppointmentState();
                providers = appointment.getProviders();
            }

            boolean isEntirelyDefined = appointmentState == AppointmentState.E_CHECK_IN_ENABLED;
            boolean isAvailable = appointmentState == AppointmentState.COMPLETED;
            boolean isFirstItem = appointmentState == AppointmentState.NOTHING;

            if ((flags & 3) != 0) {
                flags |= isEntirelyDefined ? 32 : 16;
            }

            if ((flags & 3) != 0) {
                flags |= isAvailable ? 8 : 4;
            }

            if ((flags & 3) != 0) {
                flags |= isFirstItem ? 128 : 64;
            }

            // Only the first provider is shown. A null or empty list shows no provider.
            String tempItem = providers != null && !providers.isEmpty() ? providers.get(0) : null;
            providerListText = null != tempItem ? tempItem : null;

            // View constants: 0 visible, 4 invisible, 8 gone. NOTHING hides the status layout but
            // keeps its space.
            reasonVisibility = isEntirelyDefined ? 0 : 8;
            timeVisibility = isAvailable ? 0 : 8;
            statusLayoutVisibility = isFirstItem ? 4 : 0;

        }

        if ((flags & 3) != 0) {

            // Example: a COMPLETED appointment with providers ["A","B"] shows the status layout,
            // hides timeText, and shows providerText and the divider. statusText then reads "A".
            this.statusLayout.setVisibility(statusLayoutVisibility);
            HomeBindingAdapters.bindAppointmentTime(dateText, appointment);
            this.timeText.setVisibility(reasonVisibility);
            this.providerText.setVisibility(timeVisibility);
            TextViewBindingAdapter.setText(this.statusText, providerListText);
            TextViewBindingAdapter.setText(this.reasonText, reason);
            this.divider.setVisibility(timeVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            } else
                return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending bit 0 is dropped. Bit 1 alone still makes the
            // next pass rebind from the current appointment.
            this.dirtyFlags = 2L;
        }

        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object object) {

        boolean result = true;

        // Only variable id 8 is handled. A false return means this binding does not take the
        // variable, and an object of the wrong type throws ClassCastException.
        if (8 == variableId) {
            setAppointment((Appointment) object);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setAppointment(Appointment appointment) {

        // The field is written before its dirty bit, so the next pass reads the new appointment.
        this.appointment = appointment;

        synchronized (this) {
            this.dirtyFlags |= 1L;
        }

        notifyPropertyChanged(8);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }
}
