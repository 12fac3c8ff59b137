/*
 * Supplies the CreationExtras for a view model lookup, preferring extras from the caller's
 * producer and otherwise falling back to the owner's default extras, or empty extras.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val callerExtras = extrasProducer?.invoke()
        if (callerExtras != null) {
            return callerExtras
        }

        // The owner is only resolved when the caller's producer is absent or returns null.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else CreationExtras.Empty
    }
}
