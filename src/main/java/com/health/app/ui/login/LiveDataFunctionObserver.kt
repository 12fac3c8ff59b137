/*
 * Adapts a Kotlin function into a LiveData Observer that passes each value to that function and
 * compares equal by it.
 */
package com.health.app.ui.login

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver<T>(
    private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: T) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is FunctionAdapter)
            return false

        // Equal only when both sides wrap equal function delegates.
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode() = functionDelegate.hashCode()

}
