/*
 * Schedules a session timeout from an AuthLifecycle, a flag and a Class.
 */
package com.welmevel.mhealthfairview.timer;

import com.welmevel.mhealthfairview.auth.AuthLifecycle;

public interface SessionTimer {
    void scheduleSessionTimeout(AuthLifecycle authLifecycle, boolean flag, Class<?> cls);
}
