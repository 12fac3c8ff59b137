/*
 * Callbacks for picking a proxy UserContext, or for cancelling the pick.
 */
package com.health.ddmfv.ui.proxyspicker;

import com.welmevel.mhealthfairview.model.UserContext;

public interface ProxyPickerListener {
    void onProxySelected(UserContext proxy);
    void onCancel();
}
