/*
 * Binds an error model, a loading flag and a view-state object onto an error panel: each setter
 * stores its value, raises one dirty bit and requests a rebind, and executeBindings later copies
 * only the changed values onto the views. The loading flag only decides whether the root container
 * is visible, the error supplies every text and the visibility of the retry button and body text,
 * and the view state is read only when the retry button is clicked. mDirtyFlags is the shared
 * state and every access to it is synchronized on the binding. The constructor ends with
 * invalidateAll, so the first pass binds every view and attaches the click listener.
 */
package com.health.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import org.welmevel.mychart.R;

public class ApiErrorBinding extends LayoutApiErrorViewBinding
        implements com.health.patientportal.generated.callback.ClickCallback.ClickListener {
    /**
     * There are no included layouts and no views found only by id, so mapBindings fills all seven
     * slots from the tagged views alone.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final android.view.View.OnClickListener mCallback1;

    public ApiErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root's view tree into a seven-slot array, indexes 0 to 6, which
        // the second constructor casts into the view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ApiErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of zero means no observable objects are watched, which is why
        // onFieldChange has no cases; the array index, not the argument name, decides which view
        // each field holds.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[4], (androidx.constraintlayout.widget.ConstraintLayout) bindings[0], (com.google.android.material.textview.MaterialTextView) bindings[6], (com.google.android.material.textview.MaterialTextView) bindings[5], (com.google.android.material.textview.MaterialTextView) bindings[2], (com.google.android.material.textview.MaterialTextView) bindings[3]
        );
        // The layout tags that mapBindings read are cleared from each bound view, and setRootTag
        // then tags only the root with this binding.
        this.retryButton.setTag(null);
        this.errorLayout.setTag(null);
        // Slot 1 is the container whose visibility the loading flag controls in executeBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        this.codeText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.health.patientportal.generated.callback.ClickCallback(this, 1);
        // Bit 0x8 is part of every mask tested in executeBindings (0x9, 0xc and 0x8), so this
        // first pass binds all views and sets the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR, so any pending bits are dropped; nothing is
            // lost because 0x8 alone satisfies every branch of executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only bits 0x1 to 0x8 ever reach this field; the derived bits 0x10 to 0x200 are set
            // on executeBindings' local copy.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 6, 74 and 21 route to setLoading, setViewState and setError; a value of the wrong
        // type throws ClassCastException from the cast, and an unknown id returns false without
        // touching any state.
        if (6 == variableId) {
            setLoading((java.lang.Boolean) variable);
        } else if (74 == variableId) {
            setViewState((com.health.app.base.ErrorViewModel) variable);
        } else if (21 == variableId) {
            setError((com.health.ddmfv.model.common.ApiError) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoading(Boolean Loading) {
        // The value is stored before the bit is raised, and executeBindings reads the bit first
        // under the same lock, so the pass that sees bit 0x1 also sees this value.
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told about property id 6, the same id setVariable accepts; requestRebind
        // schedules a pass instead of binding at once, so several setters in a row share one pass.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setError(com.health.ddmfv.model.common.ApiError Error) {
        this.mError = Error;
        synchronized (this) {
            // Bit 0x4 is in mask 0xc, so a new error rewrites every text and both visibilities it
            // drives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewState(com.health.app.base.ErrorViewModel ViewState) {
        // Bit 0x2 is in none of the masks executeBindings tests, so a new view state alone redraws
        // nothing; onViewClick reads this field at the moment of the click.
        this.mViewState = ViewState;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields registered, every id returns false and no rebind is requested.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.health.app.base.ErrorViewModel viewState = this.mViewState;
        // Both fields are copied to locals so the null checks and the navigate call use the same
        // objects even if a setter runs at the same time.
        com.health.ddmfv.model.common.ApiError error = this.mError;
        // viewState != null
        boolean viewStateJavaLangObjectNull = (viewState) != (null);
        // A click does nothing unless both a view state and an error are set; sourceId is not
        // consulted, as mCallback1 is this binding's only listener.
        if (viewStateJavaLangObjectNull && error != null) {
            viewState.navigate(error.getPrimaryCtaAction());
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter running during this
            // pass raises its bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean loading = this.mLoading;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        int loadingViewGONEViewVISIBLE = 0;
        com.health.ddmfv.model.common.ApiError error = this.mError;
        java.lang.String errorPrimaryCtaValue = null;
        boolean errorPrimaryCtaValueEmpty = false;
        int errorPrimaryCtaValueEmptyViewINVISIBLEViewVISIBLE = 0;
        java.lang.String errorSecondaryCtaValue = null;
        android.content.res.Resources titleTextAndroidRes = null;
        java.lang.String JavaLangStringFormatTitleTextAndroidResString = null;
        java.lang.String errorSecondaryCtaText = null;
        java.lang.String errorBody = null;
        boolean errorBodyEmpty = false;
        int errorBodyEmptyViewGONEViewVISIBLE = 0;
        java.lang.String errorTitle = null;

        // Mask 0x9 means loading changed or invalidate-all; safeUnbox turns a null Boolean into
        // false, so null and false both give GONE and only true gives VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
            if (androidxDatabindingViewDataBindingSafeUnboxLoading) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }

            // read safeUnbox(loading) ? View.VISIBLE : View.GONE
            loadingViewGONEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0xc means error changed or invalidate-all; with a null error every string stays
        // null, so all texts are cleared.
        if ((dirtyFlags & 0xcL) != 0) {

            if (error != null) {
                // read error.primaryCtaValue
                errorPrimaryCtaValue = error.getPrimaryCtaValue();
                // read error.secondaryCtaValue
                errorSecondaryCtaValue = error.getSecondaryCtaValue();
                // read error.secondaryCtaText
                errorSecondaryCtaText = error.getSecondaryCtaText();
                // read error.body
                errorBody = error.getBody();
                // read error.title
                errorTitle = error.getTitle();
            }

            // read error.primaryCtaValue is empty
            errorPrimaryCtaValueEmpty = "".equals(errorPrimaryCtaValue);
            // read titleText.getResources()
            titleTextAndroidRes = titleText.getResources();
            // A null secondary value leaves the title null instead of formatting it; otherwise the
            // value is placed into the call_placeholder resource string with String.format in the
            // default locale.
            JavaLangStringFormatTitleTextAndroidResString = (errorSecondaryCtaValue == null) ? null : java.lang.String.format(titleTextAndroidRes.getString(R.string.call_placeholder), errorSecondaryCtaValue);
            // read error.body is empty
            errorBodyEmpty = "".equals(errorBody);
            if ((dirtyFlags & 0xcL) != 0) {
                if (errorPrimaryCtaValueEmpty) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (errorBodyEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // read error.primaryCtaValue empty ? View.INVISIBLE : View.VISIBLE
            errorPrimaryCtaValueEmptyViewINVISIBLEViewVISIBLE = ((errorPrimaryCtaValueEmpty) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // read error.body empty ? View.GONE : View.VISIBLE
            errorBodyEmptyViewGONEViewVISIBLE = ((errorBodyEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // An empty primary value hides the retry button with INVISIBLE, keeping its space, while
        // an empty body hides actionText with GONE; null is not equal to the empty string, so a
        // null value leaves the view VISIBLE with no text.
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.retryButton, errorPrimaryCtaValue);
            this.retryButton.setVisibility(errorPrimaryCtaValueEmptyViewINVISIBLEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, JavaLangStringFormatTitleTextAndroidResString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, errorSecondaryCtaText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeText, errorTitle);
            this.actionText.setVisibility(errorBodyEmptyViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, errorBody);
        }
        // The listener is attached only on invalidate-all passes, so later data changes never
        // reassign it.
        if ((dirtyFlags & 0x8L) != 0) {
            this.retryButton.setOnClickListener(mCallback1);
        }
        // The root container's visibility is applied last, using the value worked out from the
        // loading flag.
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView0.setVisibility(loadingViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): viewState
        flag 2 (0x4L): error
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): safeUnbox(loading) is false
        flag 5 (0x20L): safeUnbox(loading) is true
        flag 6 (0x40L): error.primaryCtaValue is not empty
        flag 7 (0x80L): error.primaryCtaValue is empty
        flag 8 (0x100L): error.body is not empty
        flag 9 (0x200L): error.body is empty
    flag mapping end*/
}
