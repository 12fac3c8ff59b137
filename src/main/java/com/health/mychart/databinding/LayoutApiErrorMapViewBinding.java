/*
 * Binds an error card to an ApiError, a loading flag and an error handler, and observes no
 * LiveData. Each setter stores its value, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then fills the title, body, action button and call line from the error, shows or
 * hides the card from the loading flag, and attaches a click callback to the action button. A
 * click comes back through onViewClick, which reads the handler and error at that moment and asks
 * the handler to navigate to the error's primary action.
 */
package com.health.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.health.patientportal.generated.callback.ClickCallback;

import org.welmevel.mychart.R;

public class LayoutApiErrorMapViewBinding extends ErrorDialogBinding implements ClickCallback.ClickListener{

    /**
     * No includes or extra view ids are needed, so layout tags locate all 7 views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 0x1 loading, 0x2 handler, 0x4 error, 0x8 full invalidation. The handler bit matches no
     * view mask because the handler is read only when the button is clicked.
     */
    public long mDirtyFlags = -1L;
    public final com.google.android.material.card.MaterialCardView cardView;
    public final android.view.View.OnClickListener callback;

    public LayoutApiErrorMapViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the card at the root; slots 1 to 6 are the views handed to the superclass
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public LayoutApiErrorMapViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable slots, which is why onFieldChange returns false for any input.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.google.android.material.textview.MaterialTextView) bindings[6]
            , (com.google.android.material.textview.MaterialTextView) bindings[5]
            , (com.google.android.material.textview.MaterialTextView) bindings[2]
            , (com.google.android.material.textview.MaterialTextView) bindings[3]
            );
        this.actionButton.setTag(null);
        this.loadingContainer.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.callNumberText.setTag(null);
        this.secondaryActionText.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Source id 1 tags the action button's callback; onViewClick does not inspect it.
        callback = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned, not or-ed: 0x8 is in both masks 0x9 and 0xc and in the listener check,
                // so one full pass refreshes every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Ids: 6 sets loading, 74 the handler and 21 the error; any other id returns false.
        if (6 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (74 == variableId) {
            setHandler((com.health.app.base.ErrorViewModel) variable);
        }
        else if (21 == variableId) {
            setError((com.health.ddmfv.model.common.ApiError) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Every setter follows the same order: store the field, mark its bit under the lock,
        // notify the variable id, then request a rebind.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setError(com.health.ddmfv.model.common.ApiError error) {
        this.mError = error;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setHandler(com.health.app.base.ErrorViewModel handler) {
        this.mHandler = handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loadingBooleanGetValue = false;
        java.lang.String callNumberTextFormatted = null;
        java.lang.Boolean loading = mLoading;
        boolean errorPrimaryCtaValueIsEmpty = false;
        java.lang.String mCallNumberTextResourcesGetStringCallPlaceholder = null;
        com.health.ddmfv.model.common.ApiError error = mError;
        int loadingBooleanGetValueViewVISIBLEViewGONE = 0;
        java.lang.String errorTitle = null;
        boolean errorBodyIsEmpty = false;
        int errorBodyIsEmptyViewINVISIBLEViewVISIBLE = 0;
        int errorPrimaryCtaValueIsEmptyViewINVISIBLEViewVISIBLE = 0;
        java.lang.String errorBody = null;
        java.lang.String errorSecondaryCtaText = null;
        java.lang.String errorSecondaryCtaValue = null;
        java.lang.String errorPrimaryCtaValue = null;

        // Mask 0x9 is loading or full invalidation; a null loading value unboxes to false and
        // gives GONE.
        if ((dirtyFlags & 0x9L) != 0) {
                // read Loading.booleanValue()
                loadingBooleanGetValue = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if((dirtyFlags & 0x9L) != 0) {
                if(loadingBooleanGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read Loading.booleanValue() ? View.VISIBLE : View.GONE
                loadingBooleanGetValueViewVISIBLEViewGONE = ((loadingBooleanGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc is error or full invalidation; with a null error every text stays null and both
        // visibility checks see a null value.
        if ((dirtyFlags & 0xcL) != 0) {
                if (error != null) {
                    // read error.getPrimaryCtaValue()
                    errorPrimaryCtaValue = error.getPrimaryCtaValue();
                    // read error.getSecondaryCtaValue()
                    errorSecondaryCtaValue = error.getSecondaryCtaValue();
                    // read error.getSecondaryCtaText()
                    errorSecondaryCtaText = error.getSecondaryCtaText();
                    // read error.getBody()
                    errorBody = error.getBody();
                    // read error.getTitle()
                    errorTitle = error.getTitle();
                }

                // read error.getPrimaryCtaValue() is empty
                errorPrimaryCtaValueIsEmpty = "".equals(errorPrimaryCtaValue);

                // read String.format(@string/call_placeholder, error.getSecondaryCtaValue())
                mCallNumberTextResourcesGetStringCallPlaceholder = callNumberText.getResources().getString(R.string.call_placeholder);
                // The call line is rebuilt from the resource on every error change. A null
                // secondary value leaves the call line empty.
                callNumberTextFormatted = (errorSecondaryCtaValue == null) ? null : java.lang.String.format(mCallNumberTextResourcesGetStringCallPlaceholder, errorSecondaryCtaValue);

                // read error.getBody() is empty
                errorBodyIsEmpty = "".equals(errorBody);
            if((dirtyFlags & 0xcL) != 0) {
                if(errorPrimaryCtaValueIsEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0xcL) != 0) {
                if(errorBodyIsEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read error.getBody() is empty ? View.INVISIBLE : View.VISIBLE
                errorBodyIsEmptyViewINVISIBLEViewVISIBLE = ((errorBodyIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read error.getPrimaryCtaValue() is empty ? View.INVISIBLE : View.VISIBLE
                errorPrimaryCtaValueIsEmptyViewINVISIBLEViewVISIBLE = ((errorPrimaryCtaValueIsEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }

        // Only an empty string hides the action button or the message, using INVISIBLE so the
        // space is kept; a null primary value or body does not equal the empty string and leaves
        // the view VISIBLE with no text.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, errorPrimaryCtaValue);
            this.actionButton.setVisibility(errorPrimaryCtaValueIsEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.callNumberText, callNumberTextFormatted);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryActionText, errorSecondaryCtaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, errorTitle);
            this.messageText.setVisibility(errorBodyIsEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, errorBody);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The click listener is attached only on full invalidation, once per invalidateAll.
            this.actionButton.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.loadingContainer.setVisibility(loadingBooleanGetValueViewVISIBLEViewGONE);
            // The loading container and the card share one visibility, so both appear when loading
            // is true and both are GONE when it is false or null.
            this.cardView.setVisibility(loadingBooleanGetValueViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void onViewClick(int sourceId, android.view.View view) {
        com.health.app.base.ErrorViewModel handler = mHandler;
        com.health.ddmfv.model.common.ApiError error = mError;
        // Both handler and error must be set when the click arrives, otherwise the click does
        // nothing. The primary action, not the primary value shown on the button, is what is
        // passed to navigate.
        if (handler != null && error != null) {
            handler.navigate(error.getPrimaryCtaAction());
        }
    }
}
