/*
 * Adapts a Kotlin one-argument function into a LiveData Observer and forwards each change to it.
 * Equality and hash code follow the wrapped function, so two wrappers around the same function
 * count as equal.
 */
package com.health.ddmfv.ui.activereferrals

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

class ObserverWrapper<T>(private val function: Function1<T, Unit>
) : Observer<T>, FunctionAdapter {
  public override fun onChanged(value: T) {
    function.invoke(value)
  }

  public override fun equals(other: Any?): Boolean = other is Observer<*> && other is
      FunctionAdapter && this.function == other.getFunctionDelegate()

  public override fun hashCode(): Int = this.function.hashCode()

  public override fun getFunctionDelegate(): Function<*> = function
}
