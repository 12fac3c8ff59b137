/*
 * Adapts a plain lambda to the lifecycle Observer interface, passing each onChanged value straight
 * to it.
 */
package com.health.ddmfv.ui.locationlist

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver(private val function: (Any?) -> Unit) : Observer<Any?>,
  FunctionAdapter {

  override fun getFunctionDelegate(): Function<*> = function

  /**
   * Equality compares only the wrapped functions, so two wrappers built from the same lambda are
   * equal and hash alike.
   */
  override fun equals(other: Any?): Boolean =
      other is Observer<*> && other is FunctionAdapter &&
          getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }
}
