package com.health.app.util

import androidx.lifecycle.Observer

class EventContentObserver(private val onEventUnhandledContent: (Any) -> Unit) : Observer<Resource?> {
    override fun onChanged(value: Resource?) {
        handleEvent(value)
    }

    /**
     * Null events, and events whose getResponse() is null, never reach the callback.
     */
    private fun handleEvent(event: Resource?) {
        event?.let {
            it.getResponse()?.let { unread ->
                onEventUnhandledContent(unread)
            }
        }
    }
}
