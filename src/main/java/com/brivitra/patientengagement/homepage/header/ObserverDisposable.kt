/*
 * Removes the given observer from the view model's accessibilityEnabled LiveData when the owning
 * DisposableEffect is disposed.
 */
package com.brivitra.patientengagement.homepage.header

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Observer

class ObserverDisposable(
    private val viewModel: FunFactViewModel,
    private val observer: Observer<Boolean>
) : DisposableEffectResult {
    override fun dispose() {
        viewModel.accessibilityEnabled.removeObserver(observer)
    }
}
