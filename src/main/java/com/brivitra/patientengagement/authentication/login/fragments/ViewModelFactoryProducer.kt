/*
 * Picks the view model factory from the owner's default factory when the owner provides one,
 * otherwise from the fragment's own default factory.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelFactoryProducer(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy owner resolves it on first use.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
