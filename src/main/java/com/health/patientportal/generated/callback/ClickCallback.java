/*
 * Forwards a view click to a ClickListener together with the fixed clickId given at construction,
 * so one listener can serve many views and tell them apart by id.
 */
package com.health.patientportal.generated.callback;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ClickCallback implements View.OnClickListener {
    public final ClickListener listener;
    public final int clickId;

    public ClickCallback(@NonNull ClickListener listener, int clickId) {
        this.listener = listener;
        this.clickId = clickId;
    }

    @Override
    public void onClick(View view) {
        this.listener.onViewClick(this.clickId, view);
    }

    public interface ClickListener {
        void onViewClick(int clickId, @Nullable View view);
    }
}
