/*
 * Read-only top-level accessors that look up each component API from ComponentAPIProvider by its
 * ComponentAPIKey and interface class. Nothing is cached, so every read asks the provider again
 * and sees whatever is registered at that moment. Each nullable accessor passes the provider's
 * null straight through, so callers must handle a missing component. persistentStorage is the
 * exception: it never returns null and fails loudly instead. The get-functions below return these
 * same properties unchanged.
 */
package com.brivitra.patientengagement.core.component.util

import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI
import com.brivitra.patientengagement.core.component.IInfectionControlComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.component.IOnboardingComponentAPI
import com.brivitra.patientengagement.core.component.IPersistentStorageComponentAPI

val applicationApi: IApplicationComponentAPI?
    get() = ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)

val authenticationApi: IAuthenticationComponentAPI?
    get() = ComponentAPIProvider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)

val homePageApi: IHomePageComponentAPI?
    get() = ComponentAPIProvider.get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)

val infectionControlApi: IInfectionControlComponentAPI?
    get() = ComponentAPIProvider.get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI::class.java)

val onboardingApi: IOnboardingComponentAPI?
    get() = ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)

/**
 * Non-null by contract: a read before the persistent storage component is registered throws
 * IllegalStateException instead of returning null.
 */
val persistentStorage: IPersistentStorageComponentAPI
    get() = ComponentAPIProvider.get(ComponentAPIKey.PersistentStorage, IPersistentStorageComponentAPI::class.java)
        ?: throw IllegalStateException("Persistent Storage Component API is not initialized")

/**
 * Unlike the other accessors, this one has no matching get-function below.
 */
val refApi: IMyChartRefComponentAPI?
    get() = ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)

/*
 * Callers reach the same accessors both as properties and as get-functions. The functions give the
 * property's value; their JVM names differ only so they do not clash with the property getters
 * that Java callers use.
 */

@JvmName("applicationApiValue")
fun getApplicationApi(): IApplicationComponentAPI? = applicationApi

@JvmName("authenticationApiValue")
fun getAuthenticationApi(): IAuthenticationComponentAPI? = authenticationApi

@JvmName("homePageApiValue")
fun getHomePageApi(): IHomePageComponentAPI? = homePageApi

@JvmName("infectionControlApiValue")
fun getInfectionControlApi(): IInfectionControlComponentAPI? = infectionControlApi

/**
 * Because it reads persistentStorage, this function throws the same IllegalStateException when the
 * component is absent.
 */
@JvmName("persistentStorageValue")
fun getPersistentStorage(): IPersistentStorageComponentAPI = persistentStorage

@JvmName("refApiValue")
fun getRefApi(): IMyChartRefComponentAPI? = refApi
