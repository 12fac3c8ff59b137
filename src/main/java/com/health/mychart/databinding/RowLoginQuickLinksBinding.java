/*
 * Holds the card, icon and title text of one quick link row and binds it to a PatientEducationData
 * through the abstract setData. getData returns the protected field, which only a subclass or the
 * package can write.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.patienteducation.PatientEducationData;

public abstract class RowLoginQuickLinksBinding extends ViewDataBinding {

    public final MaterialCardView card;

    public final AppCompatImageView icon;

    public final MaterialTextView titleText;

    protected PatientEducationData data;

    public RowLoginQuickLinksBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialCardView card, AppCompatImageView icon, MaterialTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.icon = icon;
        this.titleText = titleText;
    }

    public abstract void setData(PatientEducationData data);

    /**
     * Returns null until something has been stored in the field.
     */
    public PatientEducationData getData() {
        return data;
    }
}
