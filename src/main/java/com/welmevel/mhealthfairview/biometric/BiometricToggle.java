/*
 * Availability is checked against a Context, while enabling takes only a flag.
 */
package com.welmevel.mhealthfairview.biometric;

import android.content.Context;

public interface BiometricToggle {
    boolean isAvailable(Context context);

    void setEnabled(boolean enabled);
}
