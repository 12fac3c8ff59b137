package com.health.ddmfv.ui.labDetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to a function; two such observers are equal when they wrap the same function.
 */
class LiveDataFunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {

    override fun getFunctionDelegate() = function as Function<*>

    override fun onChanged(t: T) { function(t) }

    /**
     * Equality by wrapped function lets removeObserver match a separately created wrapper around
     * the same function; hashCode follows it.
     */
    override fun equals(other: Any?) = when (other) {
        !is Observer<*> -> false
        !is FunctionAdapter -> false
        else -> functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
