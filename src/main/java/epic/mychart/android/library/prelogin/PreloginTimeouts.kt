package epic.mychart.android.library.prelogin

/**
 * How long the startup screen waits for a prelogin check before it goes on without it.
 */
object PreloginTimeouts {
    private const val STARTUP_CHECK_TIMEOUT_MILLIS = 10_000L

    /** @return The longest wait, in milliseconds, for a startup check. */
    @JvmStatic
    fun getTimeoutMillis(): Long = STARTUP_CHECK_TIMEOUT_MILLIS
}
