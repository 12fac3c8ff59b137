package com.health.app.util

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts the repository calls in flight. Each call steps the count up before it runs and back down
 * in its finally block (enter/exit).
 */
object ExecutionGuard {
    private val running = AtomicInteger(0)

    fun enter() {
        running.incrementAndGet()
    }

    fun exit() {
        running.decrementAndGet()
    }
}
