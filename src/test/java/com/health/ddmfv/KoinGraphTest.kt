package com.health.ddmfv

import android.net.Uri
import com.health.standin.AndroidKeyStoreStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.KoinContextHandler
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The app's Koin graph as WelmeVelApplication starts it: every definition of its module list
 * resolves, so each constructor call finds what it asks for (repositories through NetworkModule
 * and MockInterceptor, the view models the screens get, the library's services).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = WelmeVelApplication::class)
class KoinGraphTest {

    @After
    fun stopGraph() = stopKoin()

    @Test
    fun everyDefinitionOfTheApplicationsModulesResolves() {
        AndroidKeyStoreStandIn.install()
        val koin = KoinContextHandler.get()
        val failures = koin._scopeRegistry.rootScope._scopeDefinition.definitions.mapNotNull { definition ->
            runCatching { koin.get<Any>(definition.primaryType, definition.qualifier) { parametersOf(Uri.parse("https://health-app.example/link")) } }
                .exceptionOrNull()?.let { "${definition.primaryType.simpleName}: ${generateSequence(it) { e -> e.cause }.last()}" }
        }
        assertEquals(emptyList<String>(), failures)
    }
}
