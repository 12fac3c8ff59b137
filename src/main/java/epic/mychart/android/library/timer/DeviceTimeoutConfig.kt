package epic.mychart.android.library.timer

import android.os.SystemClock

/**
 * How long the signed-in session on this device lasts. The server sets the timeout in
 * milliseconds when the session starts; the session has timed out once that much time has passed.
 */
object DeviceTimeoutConfig {
    private var timeoutMillis: Long = 0L
    private var startedAt: Long = 0L

    /** Starts timing the session with the server's timeout; zero or less never times out. */
    @JvmStatic
    fun setTimeout(timeout: Long) {
        timeoutMillis = timeout
        startedAt = SystemClock.elapsedRealtime()
    }

    /** Stops timing the session, so it does not time out. */
    @JvmStatic
    fun disable() {
        timeoutMillis = 0L
    }

    @JvmStatic
    fun isTimedOut(): Boolean =
        timeoutMillis > 0 && SystemClock.elapsedRealtime() - startedAt > timeoutMillis
}
