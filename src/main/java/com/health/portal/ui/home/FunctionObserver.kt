/*
 * Wraps a plain function as a LiveData Observer whose identity is the identity of that function.
 */
package com.health.portal.ui.home

/**
 * Observer that hands each changed value to [function].
 */
internal class FunctionObserver(private val function: (Any?) -> Unit) : androidx.lifecycle.Observer<Any?>,
    kotlin.jvm.internal.FunctionAdapter {

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    /**
     * Two wrappers around the same function compare equal, and hashCode uses the same delegate so
     * the equals/hashCode contract holds.
     */
    override fun equals(other: Any?): Boolean {
        return other is androidx.lifecycle.Observer<*> &&
                other is kotlin.jvm.internal.FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int = getFunctionDelegate().hashCode()

    override fun onChanged(value: Any?) {
        function(value)
    }

}
