package com.health.app.ui.providerdetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Observer that forwards to a function; two such observers are equal when they wrap the same function
class FunctionObserver<T>(@JvmField val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<Unit> = function

    /**
     * Any Observer that is also a FunctionAdapter can match, so a new wrapper around the same
     * function equals an already registered one.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    /**
     * Hashes the same delegate that equals compares, so equal wrappers always have equal hashes.
     */
    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun onChanged(t: T) {
        function(t)
    }
}
