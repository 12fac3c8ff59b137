/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to it.
 */
package com.health.ddmfv.ui.providerlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: Function1<T?, Unit>) : Observer<T?>, FunctionAdapter {
    override fun onChanged(value: T?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    /**
     * Equal to any Observer that is also a FunctionAdapter wrapping an equal function, and
     * hashCode follows the same function.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }

        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
