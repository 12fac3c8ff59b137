/*
 * Data-binding base for an upcoming-appointment row: the subclass passes eleven views by position
 * into the constructor, which stores each in a public final field, and binds an Appointment
 * through setAppointment. The bound appointment sits in a protected @Bindable field, read back
 * through getAppointment.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.appointments.Appointment;

public abstract class RowUpcomingAppointmentsBinding extends ViewDataBinding {

    /**
     * Fields are declared in the same order as the constructor parameters: two ConstraintLayouts,
     * then the image, the card, six text views and the divider.
     */
    @NonNull
    public final ConstraintLayout clEstimateCost;
    @NonNull
    public final ConstraintLayout clLocationRootContainer;
    @NonNull
    public final AppCompatImageView icon3;
    @NonNull
    public final MaterialCardView card4;
    @NonNull
    public final MaterialTextView dateText;
    @NonNull
    public final MaterialTextView timeText;
    @NonNull
    public final MaterialTextView providerText;
    @NonNull
    public final MaterialTextView locationText8;
    @NonNull
    public final MaterialTextView statusText;
    @NonNull
    public final MaterialTextView reasonText;
    @NonNull
    public final View divider;
    /**
     * Null until assigned; it is protected, so code outside the binding reads it only through
     * getAppointment.
     */
    @Bindable
    protected Appointment appointment;

    /**
     * Arguments are matched by position. The six MaterialTextViews, from dateText to
     * reasonText, can be swapped without a compile error, so the order must stay in step with
     * the subclass.
     */
    public RowUpcomingAppointmentsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clEstimateCost
        , ConstraintLayout clLocationRootContainer
        , AppCompatImageView icon3
        , MaterialCardView card4
        , MaterialTextView dateText
        , MaterialTextView timeText
        , MaterialTextView providerText
        , MaterialTextView locationText8
        , MaterialTextView statusText
        , MaterialTextView reasonText
        , View divider
    ) {
        // ViewDataBinding is set up first with the component, root and local field count; each
        // view is then stored as passed.
        super(_bindingComponent, _root, _localFieldCount);
        this.clEstimateCost = clEstimateCost;
        this.clLocationRootContainer = clLocationRootContainer;
        this.icon3 = icon3;
        this.card4 = card4;
        this.dateText = dateText;
        this.timeText = timeText;
        this.providerText = providerText;
        this.locationText8 = locationText8;
        this.statusText = statusText;
        this.reasonText = reasonText;
        this.divider = divider;
    }

    /**
     * Accepts null; the subclass decides what the views show then.
     */
    public abstract void setAppointment(@Nullable Appointment appointment);

    /**
     * Returns the held appointment as is, which may be null.
     */
    public Appointment getAppointment() {
        return appointment;
    }
}
