/*
 * Callback through which the beacon manager reports a matched monitored beacon.
 */
package com.brivitra.patientengagement.bluetooth

interface IBluetoothBeaconMonitorListener {
    fun didEnterBLEBeaconRegion(iBeacon: BluetoothBeacon)
}
