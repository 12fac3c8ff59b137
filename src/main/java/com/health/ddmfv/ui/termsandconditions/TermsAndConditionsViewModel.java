/*
 * ViewModel that adds no state or behavior beyond what ErrorViewModel provides.
 */
package com.health.ddmfv.ui.termsandconditions;

import com.health.app.base.ErrorViewModel;

public final class TermsAndConditionsViewModel extends ErrorViewModel {
    public TermsAndConditionsViewModel() {
        super();
    }
}
