package com.health.ddmfv.ui.searchplace

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards changes to [function]; observers wrapping the same function are equal.
 */
class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter with the same delegate is equal to this one.
        // A new wrapper around a registered function therefore matches it.
        return other is Observer<*> && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        // The hash comes from the same delegate that equals compares, so the two stay consistent.
        return this.functionDelegate.hashCode()
    }

    override fun onChanged(t: T) = function(t)
}
