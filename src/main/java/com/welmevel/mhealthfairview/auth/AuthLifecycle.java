/*
 * Session start and pause receive the Activity; session end takes no arguments.
 */
package com.welmevel.mhealthfairview.auth;

import android.app.Activity;

public interface AuthLifecycle {

    void onSessionStart(Activity activity);

    void onSessionEnd();

    void onSessionPause(Activity activity);
}
