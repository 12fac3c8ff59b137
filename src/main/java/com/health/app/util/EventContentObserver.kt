/*
 * A LiveData observer that unwraps each Resource and passes its non-null getResponse() value to
 * the callback, ignoring null emissions and null responses.
 */
package com.health.app.util

import androidx.lifecycle.Observer

class EventContentObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Resource<T>?> {
    override fun onChanged(value: Resource<T>?) {
        handleEvent(value)
    }

    private fun handleEvent(event: Resource<T>?) {
        event?.let {
            it.getResponse()?.let { unread ->
                onEventUnhandledContent(unread)
            }
        }
    }
}
