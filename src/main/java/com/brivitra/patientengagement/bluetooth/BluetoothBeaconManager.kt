/*
 * Runs one shared BLE scan for all monitored iBeacons and tells registered listeners when an
 * advertisement matches one of them. startMonitoring adds a beacon to the monitored list and
 * starts scanning only if no scan is already running. Each scan result is parsed by
 * BluetoothBeacon.fromScanData and checked against that list. stopMonitoring removes matching
 * entries and stops the scan once the list is empty. The monitored list also serves as the lock
 * that guards both itself and isScanning.
 */
package com.brivitra.patientengagement.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

object BluetoothBeaconManager {
    /**
     * Listeners are held weakly; entries whose listener was collected stay in the list and are
     * skipped on dispatch.
     */
    private var listeners = mutableListOf<WeakReference<IBluetoothBeaconMonitorListener>>()
    private var searchingForBluetoothBeacons = mutableListOf<BluetoothBeacon>()
    private var isScanning = false
    private val scanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            processScanResult(result)
        }
    }

    @JvmStatic
    fun addListener(listener: IBluetoothBeaconMonitorListener) {
        listeners.add(WeakReference(listener))
    }
    private fun deviceHasScanPermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // Pre-Android 12 behavior
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED
        } else {
            // Android 12 and up
            ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * The return inside synchronized exits the whole method, because synchronized is inline.
     * Listeners receive the monitored beacon rather than the parsed one, so any null major or
     * minor it has is passed on unchanged.
     */
    private fun processScanResult(result: ScanResult?) {
        val data = result?.scanRecord?.bytes ?: return
        val beacon = BluetoothBeacon.fromScanData(data) ?: return
        val foundBeacon = synchronized(searchingForBluetoothBeacons) {
            searchingForBluetoothBeacons.firstOrNull { monitoredIBeacon ->
                monitoredIBeacon.isMatchingBeacon(beacon)
            } ?: return
        }
        for (listener in listeners) {
            listener.get()?.didEnterBLEBeaconRegion(foundBeacon)
        }
    }

    @JvmStatic
    fun removeAllListeners() {
        listeners.clear()
    }

    @SuppressLint("MissingPermission")
    private fun startBLEBeaconScan(context: Context, iBeacon: BluetoothBeacon) {
        // The beacon is recorded before any scanner or permission check, so it stays monitored
        // even when the scan cannot start.
        synchronized(searchingForBluetoothBeacons) {
            searchingForBluetoothBeacons.add(iBeacon)
            if (isScanning) {
                return
            } else {
                isScanning = true
            }
        }
        val bluetoothManager = context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager
        val bluetoothLeScanner = bluetoothManager.adapter?.bluetoothLeScanner
        // An empty filter list means every advertisement reaches scanCallback, and the monitored
        // list does the filtering.
        val iBeaconFilters: MutableList<ScanFilter> = mutableListOf()
        val iBeaconSettings = ScanSettings.Builder().setScanMode(ScanSettings.SCAN_MODE_BALANCED).build()
        // isScanning is reset here so that a later startMonitoring call tries startScan again.
        if (bluetoothLeScanner == null || !deviceHasScanPermission(context)) {
            synchronized(searchingForBluetoothBeacons) {
                isScanning = false
            }
            return // Scan couldn't be started
        }
        bluetoothLeScanner.startScan(iBeaconFilters, iBeaconSettings, scanCallback)
    }

    @JvmStatic
    fun startMonitoring(context: Context, iBeacon: BluetoothBeacon) {
        startBLEBeaconScan(context, iBeacon)
    }

    @SuppressLint("MissingPermission")
    private fun stopBLEBeaconScan(context: Context, iBeacon: BluetoothBeacon) {
        synchronized(searchingForBluetoothBeacons) {
            // Removal uses each monitored entry's wildcard view: stopping {U, 1, 2} also removes a
            // monitored {U, null, null}. Duplicate entries are all removed together.
            searchingForBluetoothBeacons.removeAll { monitoredIBeacon ->  monitoredIBeacon.isMatchingBeacon(iBeacon) }
            if (searchingForBluetoothBeacons.size > 0) {
                return // Data not empty, Scan still needed for other beacons
            } else {
                isScanning = false
            }
        }
        val bluetoothManager = ContextCompat.getSystemService(context, BluetoothManager::class.java)
        val bluetoothLeScanner = bluetoothManager?.adapter?.bluetoothLeScanner
        // isScanning is already cleared before this check, whether or not stopScan is reached.
        if (!deviceHasScanPermission(context)) {
            return // Scan couldn't be stopped
        }
        bluetoothLeScanner?.stopScan(scanCallback)
    }

    @JvmStatic
    fun stopMonitoring(context: Context, iBeacon: BluetoothBeacon) {
        stopBLEBeaconScan(context, iBeacon)
    }
}
