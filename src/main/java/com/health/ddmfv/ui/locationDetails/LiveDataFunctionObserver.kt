/*
 * Adapts a (Any?) -> Unit lambda into a LiveData Observer; equals and hashCode follow the wrapped
 * function, so two wrappers around one lambda count as the same observer.
 */
package com.health.ddmfv.ui.locationDetails

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataFunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && functionDelegate == other.functionDelegate

    override fun hashCode() = functionDelegate.hashCode()

    override fun onChanged(t: Any?) = function(t)

    override fun getFunctionDelegate(): Function<*> = function
}
