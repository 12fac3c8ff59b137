/*
 * Abstract binding that adds no fields or methods to LocationDetailBinding. It exists so that code
 * typed against this name receives the full set of location views. Its only constructor forwards
 * every argument unchanged, so all view fields and binding behaviour come from
 * LocationDetailBinding.
 */
package com.health.mychart.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.customview.timingsview.TimingsView;
import com.health.ddmfv.customview.waitimelabel.WaitTimeView;
import com.health.ddmfv.model.location.Location;

/**
 * Binding type of row_location_in_list, under the name the screens that inflate it use. It is the
 * LocationDetailBinding that the LocationListRowBinding class fills.
 */
public abstract class RowLocationInListBinding extends LocationDetailBinding {

    /**
     * Being protected, this constructor can be called only from a subclass or from code in this
     * package. It takes the binding component, the root, the local field count and thirty views.
     */
    protected RowLocationInListBinding(Object bindingComponent,
            View root,
            int localFieldCount,
            MaterialButton directionsButton,
            MaterialCardView mapCard,
            ConstraintLayout detailsLayout,
            ConstraintLayout addressLayout,
            ConstraintLayout phoneLayout,
            ConstraintLayout hoursLayout,
            ConstraintLayout timingsLayout,
            ConstraintLayout waitLayout,
            ConstraintLayout distanceLayout,
            ConstraintLayout actionLayout,
            AppCompatImageView addressIcon,
            AppCompatImageView phoneIcon,
            AppCompatImageView hoursIcon,
            AppCompatImageView directionsIcon,
            MapView mapView,
            MaterialTextView titleText,
            RecyclerView servicesList,
            TimingsView timingsView,
            MaterialTextView addressText,
            MaterialTextView phoneText,
            MaterialTextView hoursText,
            MaterialTextView distanceText,
            MaterialTextView waitText,
            MaterialTextView servicesText,
            MaterialTextView noteText,
            View dividerTop,
            View dividerBottom,
            WaitTimeView waitTimeOne,
            WaitTimeView waitTimeTwo,
            WaitTimeView waitTimeThree) {
        // Arguments are matched by position, so this order must match LocationDetailBinding's
        // constructor exactly. Several neighbours share a type, such as the eight
        // ConstraintLayouts or the seven MaterialTextViews after servicesList. Swapping two of
        // them still compiles but wires the wrong view into a field.
        super(bindingComponent, root, localFieldCount, directionsButton, mapCard, detailsLayout, addressLayout, phoneLayout, hoursLayout, timingsLayout, waitLayout, distanceLayout, actionLayout, addressIcon, phoneIcon, hoursIcon, directionsIcon, mapView, titleText, servicesList, timingsView, addressText, phoneText, hoursText, distanceText, waitText, servicesText, noteText, dividerTop, dividerBottom, waitTimeOne, waitTimeTwo, waitTimeThree);
    }
}
