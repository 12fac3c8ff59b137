package com.welmevel.myfairviewchart.biometric

import com.welmevel.mhealthfairview.biometric.BiometricMarker

/**
 * Tags the app's biometric sign-in for the library; the marker interface asks for no members.
 */
class BiometricAuthenticator : BiometricMarker
