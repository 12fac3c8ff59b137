/*
 * Declares what a component must provide to show COVID status: two access checks that take a
 * PatientContext and return a ComponentAccessResult, a fragment for a signed-in patient, and a
 * view for the pre-login screen.
 */
package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPEPhonebookEntry;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;

public interface IInfectionControlComponentAPI extends IComponentAPI {

    ComponentAccessResult hasAccessForCovidStatus(PatientContext patientContext);

    ComponentAccessResult hasAccessForPreloginCovidStatus(PatientContext patientContext);

    Fragment makeCovidStatusFragment(PatientContext patientContext, String patientName);

    /**
     * Takes no PatientContext, so the widget gets the organization entry and theme directly, plus
     * the owners it binds its view models and lifecycle to.
     */
    View makePreloginCovidStatusWidget(Context context, ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, IPEPhonebookEntry phonebookEntry, IPETheme theme, LiveModel liveModel);
}
