package com.health.app.util

/**
 * Wraps a value sent through LiveData as a one-time event. getResponse hands the value out once
 * and null after that, so an observer that re-subscribes does not act on it again; data and
 * peekContent read it at any time.
 */
open class Resource<out T>(val data: T?) {

    var hasBeenHandled = false
        private set

    fun getResponse(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            data
        }
    }

    fun peekContent(): T? = data
}
