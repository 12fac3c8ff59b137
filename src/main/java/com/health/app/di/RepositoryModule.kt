/*
 * Registers the app's repositories with Koin as factories, so each injection builds a fresh
 * instance rather than sharing one between consumers. Each constructor argument is resolved by its
 * type through get() or, for PlacesRepository, androidContext().
 */
package com.health.app.di

import com.health.app.data.repository.AuthRepository
import com.health.app.data.repository.LocationRepository
import com.health.app.data.repository.MuleSoftRepository
import com.health.app.data.repository.NotificationRepository
import com.health.app.data.repository.PlacesRepository
import com.health.app.data.repository.ProviderRepository
import com.health.app.data.repository.RestApiRepository
import com.health.app.data.repository.VirtualVisitRepository
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * RepositoryModule - Koin module for repositories.
 *
 * All repositories are registered as factories.
 */
val repositoryModule = module {
    // LocationRepository uses BaseRestApi
    factory {
        LocationRepository(
            get()
        )
    }

    // PlacesRepository needs Android context
    factory {
        PlacesRepository(
            context = androidContext()
        )
    }

    // ProviderRepository uses BaseRestApi
    factory {
        ProviderRepository(
            get()
        )
    }

    // AuthRepository uses AuthActions + MockAuthProvider
    factory {
        AuthRepository(
            get(),
            get()
        )
    }

    // NotificationRepository uses NotificationScheduler
    factory {
        NotificationRepository(
            get()
        )
    }

    // get() resolves by the parameter's type, so a binding for that type must be loaded or
    // resolution fails when this factory is first used.
    factory {
        RestApiRepository(
            get()
        )
    }

    factory {
        VirtualVisitRepository(
            get()
        )
    }

    // Each of the two get() calls resolves its constructor parameter by that parameter's own type.
    factory {
        MuleSoftRepository(
            get(),
            get()
        )
    }
}
