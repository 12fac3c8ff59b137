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

/**
 * Each accessor returns null when nothing is registered under its key, so callers must handle an
 * absent component.
 */
fun getApplicationApi(): IApplicationComponentAPI? {
    return ComponentAPIProvider.get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
}

fun getAuthenticationApi(): IAuthenticationComponentAPI? {
    return ComponentAPIProvider.get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI::class.java)
}

fun getHomePageApi(): IHomePageComponentAPI? {
    return ComponentAPIProvider.get(ComponentAPIKey.HomePage, IHomePageComponentAPI::class.java)
}

fun getInfectionControlApi(): IInfectionControlComponentAPI? {
    return ComponentAPIProvider.get(ComponentAPIKey.InfectionControl, IInfectionControlComponentAPI::class.java)
}

fun getOnboardingApi(): IOnboardingComponentAPI? {
    return ComponentAPIProvider.get(ComponentAPIKey.Onboarding, IOnboardingComponentAPI::class.java)
}

/**
 * Unlike the other accessors, this never returns null: a missing persistent storage API throws
 * IllegalStateException, so callers need not null-check it.
 */
fun getPersistentStorage(): IPersistentStorageComponentAPI {
    return ComponentAPIProvider.get(ComponentAPIKey.PersistentStorage, IPersistentStorageComponentAPI::class.java)
        ?: throw IllegalStateException("Persistent Storage Component API is not initialized")
}

fun getRefApi(): IMyChartRefComponentAPI? {
    return ComponentAPIProvider.get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
}
