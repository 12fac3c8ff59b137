/*
 * Adds no fields or behavior of its own: its constructor forwards the bindings arguments and all
 * twenty views, unchanged and in order, to ProviderCardBinding, which holds them.
 */
package com.health.mychart.databinding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.health.ddmfv.model.provider.Provider;

/**
 * Binding type of row_provider_in_list, under the name the screens that inflate it use. It is the
 * ProviderCardBinding that the ProviderListItemBinding class fills.
 */
public abstract class RowProviderInListBinding extends ProviderCardBinding {

    /**
     * Protected, so only subclasses can build one; each view argument must arrive in this exact
     * parameter order.
     */
    protected RowProviderInListBinding(Object _bindingComponent,
            View _root,
            int _localFieldCount,
            MaterialButton btnFouth,
            MaterialCardView cardView,
            ConstraintLayout clBottom,
            ConstraintLayout clKind,
            ConstraintLayout clReview,
            ConstraintLayout clRevieww,
            ConstraintLayout clTop,
            AppCompatImageView ivHeart,
            AppCompatImageView ivProfile,
            AppCompatImageView ivWhatsapp,
            MaterialTextView tvAddress,
            MaterialTextView tvDistance,
            MaterialTextView tvDoctor,
            MaterialTextView tvReview,
            MaterialTextView tvReviewNumber,
            MaterialTextView tvService,
            MaterialTextView tvStatus,
            View view10) {
        // Java matches these arguments to the parent constructor's parameters only by position.
        // With five ConstraintLayouts, three image views and seven text views sharing types, a
        // reordering still compiles but stores views in the wrong fields.
        super(_bindingComponent, _root, _localFieldCount, btnFouth, cardView, clBottom, clKind, clReview, clRevieww, clTop, ivHeart, ivProfile, ivWhatsapp, tvAddress, tvDistance, tvDoctor, tvReview, tvReviewNumber, tvService, tvStatus, view10);
    }
}
