package epic.mychart.android.library.timer

import android.os.SystemClock

/**
 * How long a session ticket from the server stays valid. The timer restarts each time a new
 * ticket is stored.
 */
object TicketTimeoutConfig {
    private var timeoutMillis: Long = 0L
    private var startedAt: Long = 0L

    /** Sets the ticket lifetime the server gives, in milliseconds. */
    @JvmStatic
    fun setTimeout(timeout: Long) {
        timeoutMillis = timeout
    }

    /** Starts timing a newly stored ticket. */
    @JvmStatic
    fun startTimer() {
        startedAt = SystemClock.elapsedRealtime()
    }

}
