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

/**
 * Base for an appointment row. The subclass implements setAppointment.
 */
public abstract class AppointmentBinding extends ViewDataBinding {

    /**
     * Despite its name, this is a ConstraintLayout, not a button widget.
     */
    @NonNull
    public final ConstraintLayout button1;
    @NonNull
    public final ConstraintLayout infoLayout2;
    @NonNull
    public final AppCompatImageView icon3;
    @NonNull
    public final MaterialCardView card4;
    @NonNull
    public final MaterialTextView dateText5;
    @NonNull
    public final MaterialTextView timeText6;
    @NonNull
    public final MaterialTextView specialtyText7;
    @NonNull
    public final MaterialTextView locationText8;
    @NonNull
    public final MaterialTextView stateText9;
    @NonNull
    public final MaterialTextView description10;
    @NonNull
    public final View divider11;
    @Bindable
    public Appointment appointment;

    /**
     * Arguments are matched by position. The six MaterialTextViews, from dateText5 to
     * description10, can be swapped without a compile error, so the order must stay in step with
     * the subclass.
     */
    public AppointmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout button1
        , ConstraintLayout infoLayout2
        , AppCompatImageView icon3
        , MaterialCardView card4
        , MaterialTextView dateText5
        , MaterialTextView timeText6
        , MaterialTextView specialtyText7
        , MaterialTextView locationText8
        , MaterialTextView stateText9
        , MaterialTextView description10
        , View divider11
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.infoLayout2 = infoLayout2;
        this.icon3 = icon3;
        this.card4 = card4;
        this.dateText5 = dateText5;
        this.timeText6 = timeText6;
        this.specialtyText7 = specialtyText7;
        this.locationText8 = locationText8;
        this.stateText9 = stateText9;
        this.description10 = description10;
        this.divider11 = divider11;
    }

    /**
     * Accepts null, per the annotation.
     */
    public abstract void setAppointment(@Nullable Appointment appointment);
}
