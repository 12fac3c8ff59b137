/*
 * Declares three operations returning ApiResult: one takes no arguments, initialization takes the
 * Application, and starting takes an Activity and a flag.
 */
package com.welmevel.mhealthfairview.general;

import android.app.Activity;
import android.app.Application;

import com.welmevel.mhealthfairview.common.ApiResult;

public interface GeneralFlowProvider {
    ApiResult getPrimaryFlow();

    ApiResult initGeneralFlow(Application application);

    ApiResult startGeneralFlow(Activity activity, boolean flag);
}
