/*
 * Exposes two integer codes, a primary and a secondary one.
 */
package com.welmevel.mhealthfairview.auth;

public interface AuthStatusProvider {

    int getPrimaryCode();

    int getSecondaryCode();
}
