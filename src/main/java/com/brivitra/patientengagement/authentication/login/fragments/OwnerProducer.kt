/*
 * Wraps an owner-producing lambda, delegating each call straight to it unchanged.
 */
package com.brivitra.patientengagement.authentication.login.fragments

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerProducer(
    private val ownerProducer: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner by ownerProducer
