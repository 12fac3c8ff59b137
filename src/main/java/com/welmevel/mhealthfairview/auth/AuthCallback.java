/*
 * Single-method callback that receives an access token as a string.
 */
package com.welmevel.mhealthfairview.auth;

public interface AuthCallback {
    void onTokenReceived(String accessToken);
}
