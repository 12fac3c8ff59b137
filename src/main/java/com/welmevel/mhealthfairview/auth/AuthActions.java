/*
 * Declares eleven authentication operations, each returning an ApiResult. Every method takes an
 * AuthActions as its first argument besides the receiver, and most also take a Context or an
 * Activity. The login and token-exchange calls take an AuthCallback, which hands back an access
 * token string.
 */
package com.welmevel.mhealthfairview.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.welmevel.mhealthfairview.common.ApiResult;
import com.welmevel.mhealthfairview.model.UserContext;

public interface AuthActions {

    ApiResult startLogin(AuthActions authActions, AuthCallback authCallback, String first, String second);

    ApiResult startRegistration(AuthActions authActions, Context context, String str);

    ApiResult handleDeepLink(AuthActions authActions, Context context, Intent intent);

    ApiResult startBiometricAuth(AuthActions authActions, Context context);

    ApiResult startLogout(AuthActions authActions, Activity activity);

    ApiResult startSessionRefresh(AuthActions authActions, Context context);

    ApiResult startSignIn(AuthActions authActions, Context context);

    ApiResult startUserSwitch(AuthActions authActions, Context context, UserContext userContext);

    ApiResult startTokenExchange(AuthActions authActions, AuthCallback authCallback);

    ApiResult startAutoLogin(AuthActions authActions);

    ApiResult startPasswordReset(AuthActions authActions, Context context);
}
