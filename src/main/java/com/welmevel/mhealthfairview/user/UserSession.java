/*
 * Read-only access to a login status, a user id and an isInED flag.
 */
package com.welmevel.mhealthfairview.user;

import com.welmevel.mhealthfairview.enums.MHFLoginStatus;

public interface UserSession {
    MHFLoginStatus getLoginStatus();

    String getUserId();

    boolean isInED();
}
