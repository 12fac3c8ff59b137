package com.health.ddmfv

/**
 * Type of the home layouts' "appContainer" binding variable; the layouts declare it but read
 * nothing from it.
 */
interface AppRoot
