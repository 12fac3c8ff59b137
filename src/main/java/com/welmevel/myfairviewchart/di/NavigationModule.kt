/*
 * Registers a second Koin module whose factories build a new DeepLinkExecutor and a new
 * NavigationRouter, each bound to its own concrete type, on every injection.
 */
package com.welmevel.myfairviewchart.di

import com.welmevel.myfairviewchart.navigation.DeepLinkExecutor
import com.welmevel.myfairviewchart.navigation.NavigationRouter
import org.koin.dsl.module

object NavigationModule {
    val module = module {
        factory<DeepLinkExecutor> {
            DeepLinkExecutor()
        }
        factory<NavigationRouter> {
            NavigationRouter()
        }
    }

}
