/*
 * Empty interface; implementing it adds a type and no methods.
 */
package com.welmevel.mhealthfairview.biometric;

public interface BiometricMarker {
}
