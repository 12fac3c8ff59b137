/*
 * Keeps the card, two icons and the title view of a health history dashboard row, and declares
 * abstract setters for the row's HealthHistoryData and its expanded flag. The getters read the
 * fields straight back. Nothing in this class writes historyData or mExpanded, so they hold only
 * what a subclass or caller stores there.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.health.HealthHistoryData;

public abstract class RowHealthHistoryDashboardBinding extends ViewDataBinding {
    public final MaterialCardView cardHealthHistoryDashboard;

    @NonNull
    public final AppCompatImageView leadingIcon;

    @NonNull
    public final AppCompatImageView trailingIcon;

    @NonNull
    public final MaterialTextView titleView;

    protected HealthHistoryData historyData;

    public Boolean mExpanded;

    public RowHealthHistoryDashboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                MaterialCardView cardHealthHistoryDashboard, AppCompatImageView leadingIcon, AppCompatImageView trailingIcon, MaterialTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardHealthHistoryDashboard = cardHealthHistoryDashboard;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.titleView = titleView;
    }

    public abstract void setHistoryData(@Nullable HealthHistoryData historyData);

    public abstract void setExpanded(@Nullable Boolean expanded);

    /**
     * Returns the boxed flag as it is, which is null until something sets it, so unboxing the
     * result to boolean without a null check throws NullPointerException.
     */
    @Nullable
    public Boolean isExpanded() {
        return mExpanded;
    }

    public HealthHistoryData getHistoryData() {
        return historyData;
    }
}
