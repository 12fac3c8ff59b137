package com.brivitra.patientengagement.core.utilities

import android.icu.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Process-wide singleton: one workflow and one in-progress case at a time, shared by every caller.
 */
object PerformanceLogger {
    private var workflowTag = "Perf Test"
    private var startLabel = "Start"
    private var endLabel = "End"
    private var continueLabel = "Continue"
    /**
     * -1 disables auto-printing; only a positive count can trigger it.
     */
    private var autoPrintCount = -1
    private var currentLog : PerformanceLog = PerformanceLog()
    private var performanceLogs = mutableListOf<PerformanceLog>()

    /**
     * Initialize the PerformanceLogger
     * @param workflowTag String used to identify the current workflow and perform correct logging. Cannot be more than 23 chars
     * @param startLabel String used to describe the starting point for this workflow
     * @param endLabel String used to describe the end point for this workflow
     * @param continueLabel String used to describe the middle (required step) in this workflow
     */
    @JvmOverloads
    fun init(workflowTag: String, startLabel: String = "Start", endLabel: String = "End", continueLabel: String = "Continue") {
        // Tags over 23 characters keep only the first 23; a 30-character tag keeps characters 0 to
        // 22.
        if (workflowTag.length > 23) {
            PerformanceLogger.workflowTag = workflowTag.removeRange(23, workflowTag.length)
        } else {
            PerformanceLogger.workflowTag = workflowTag
        }

        PerformanceLogger.startLabel = startLabel
        PerformanceLogger.endLabel = endLabel
        PerformanceLogger.continueLabel = continueLabel
    }

    private fun getPrintStringForLabel(label: String, millis: Long) : String {
        // 12-hour clock with an AM/PM marker, formatted in the app's formatter locale.
        return "$label time: $millis (${SimpleDateFormat("hh:mm:ss.SSS aa", LocaleUtil.getFormatterLocale()).format(
            Date(millis))})"
    }

    private fun getPrintStringForMillis(millis: Long) : String {
        // Seconds are truncated: 1999 prints as "1999 (1 seconds)".
        return "$millis (${TimeUnit.MILLISECONDS.toSeconds(millis)} seconds)"
    }

    /**
     * Call this method to tag the time where the user of the current workflow has reached the "continue" point
     */
    fun logWorkflowContinued() {
        currentLog.continueTimeMillis = System.currentTimeMillis()
    }

    /**
     * Call this method to tag the time where the user of the current workflow has reached the "end" point
     */
    fun logWorkflowEnd() {
        // Calling this twice without a new start adds the same object twice.
        currentLog.endTimeMillis = System.currentTimeMillis()
        performanceLogs.add(currentLog)
        // Fires only on an exact match, and the print clears the list so the next batch counts
        // from zero. If the list already holds more entries than the count, it never fires.
        if (autoPrintCount > 0 && autoPrintCount == performanceLogs.size) { printLogs(true) }
    }

    /**
     * Call this method to tag the time where the user of the current workflow has reached the "start" point
     */
    fun logWorkflowStart() {
        // Each start needs a new object because the previous one is still held in performanceLogs.
        // Reusing it would change entries already recorded.
        currentLog = PerformanceLog()
        currentLog.startTimeMillis = System.currentTimeMillis()
    }

    /**
     * Call this method to print out all performance logs that were recorded for the current workflow
     * @param clearLogs Boolean indicating whether or not the current logs should be cleared after being printed
     */
    fun printLogs(clearLogs: Boolean) {
        var totalMillis = 0L
        var totalContinueMillis = 0L
        var continueCount = 0L

        val caseCount = performanceLogs.size.toLong()

        Loggr.debug("Performance testing for $workflowTag. $caseCount cases run:")

        for (idx in performanceLogs.indices) {
            val currentLog = performanceLogs[idx]

            Loggr.debug("Case number: ${idx + 1}")
            Loggr.debug(getPrintStringForLabel(startLabel, currentLog.startTimeMillis))

            // Cases with no positive continue time are left out of the continue average. That
            // average divides by continueCount, not caseCount.
            if (currentLog.continueTimeMillis > 0) {
                totalContinueMillis += currentLog.midTimeMillis
                Loggr.debug(getPrintStringForLabel(continueLabel, currentLog.continueTimeMillis))
                Loggr.debug("Milliseconds between $startLabel & $continueLabel : ${getPrintStringForMillis(currentLog.midTimeMillis)}")
                continueCount++
            }
            totalMillis += currentLog.fullTimeMillis
            Loggr.debug(getPrintStringForLabel(endLabel, currentLog.endTimeMillis))
            Loggr.debug("Milliseconds between $startLabel & $endLabel : ${getPrintStringForMillis(currentLog.fullTimeMillis)}")
        }
        if (continueCount > 0) {
            // Integer division truncates: (1000 + 1501) / 2 = 1250.
            val averageContinueMillis = totalContinueMillis / continueCount
            Loggr.debug("Average time between $startLabel & $continueLabel ($continueCount cases) : ${getPrintStringForMillis(averageContinueMillis)}")
        }
        if (caseCount > 0) {
            val averageMillis = totalMillis / caseCount
            Loggr.debug("Average time between $startLabel & $endLabel ($caseCount cases) : ${getPrintStringForMillis(averageMillis)}")
        }

        if (clearLogs) {
            performanceLogs.clear()
        }
    }

    /**
     * Call this method to declare the number of logs you want to record. Once that number has been reached, the logs will be automatically printed
     * @param count How many cases to record and print
     */
    fun setAutoPrintCount(count: Int) {
        autoPrintCount = count
    }
}
