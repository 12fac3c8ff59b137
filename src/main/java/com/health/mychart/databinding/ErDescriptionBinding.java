/*
 * Abstract binding whose views come from an included layout, exposed as the nested binding
 * contentBinding, and whose single bindable value is an ERDescription.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.health.ddmfv.model.erdescription.ERDescription;

public abstract class ErDescriptionBinding extends ViewDataBinding {
	@NonNull
	public final CardEdWaitTimesEducationalBannerLayoutBinding contentBinding;

	@Bindable
	protected ERDescription description;

	public ErDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
			CardEdWaitTimesEducationalBannerLayoutBinding contentBinding) {
		super(_bindingComponent, _root, _localFieldCount);
		this.contentBinding = contentBinding;
	}

	/**
	 * Subclasses implement storing the value; getDescription returns the protected field as is, so
	 * it can be null.
	 */
	public abstract void setDescription(@Nullable ERDescription description);

    public ERDescription getDescription() {
        return description;
    }
}
