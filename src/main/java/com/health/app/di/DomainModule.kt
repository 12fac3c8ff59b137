/*
 * Registers each domain use case with Koin as a factory, building it from repository types
 * resolved through get<T>(). No repositories are declared here, so another loaded module must
 * provide every repository type, or resolving a use case fails at runtime. Use cases are created
 * on each request and hold only the repositories passed in.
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
import com.health.ddmfv.domain.activereferrals.ActiveReferralsUseCase
import com.health.ddmfv.domain.banner.BannerUseCase
import com.health.ddmfv.domain.covidwidget.CovidWidgetUseCase
import com.health.ddmfv.domain.filter.FilterUseCase
import com.health.ddmfv.domain.home.HomeMuleSoftUseCase
import com.health.ddmfv.domain.home.HomeUserUseCase
import com.health.ddmfv.domain.location.LocationByNameUseCase
import com.health.ddmfv.domain.location.LocationRequestUseCase
import com.health.ddmfv.domain.location.LocationSearchUseCase
import com.health.ddmfv.domain.login.LoginUseCase
import com.health.ddmfv.domain.login.SessionUseCase
import com.health.ddmfv.domain.notification.NotificationUseCase
import com.health.ddmfv.domain.places.PlaceLookupUseCase
import com.health.ddmfv.domain.places.PlacesUseCase
import com.health.ddmfv.domain.provider.ProviderLookupUseCase
import com.health.ddmfv.domain.provider.ProviderSearchUseCase
import com.health.ddmfv.domain.scheduling.SchedulingUseCase
import com.health.ddmfv.domain.virtualvisit.VirtualVisitUseCase
import org.koin.dsl.module

val domainModule = module {
    // factory, unlike single, returns a new use case every time it is injected, so use cases keep
    // no state between injections.
    factory { LocationRequestUseCase(get<LocationRepository>()) }
    factory { PlaceLookupUseCase(get<PlacesRepository>()) }
    factory { PlacesUseCase(get<PlacesRepository>()) }
    factory { ProviderLookupUseCase(get<ProviderRepository>()) }
    factory { LocationByNameUseCase(get<LocationRepository>()) }
    factory { ProviderSearchUseCase(get<ProviderRepository>()) }

    //domain for login
    factory { LoginUseCase(get<AuthRepository>(), get<MuleSoftRepository>()) }
    factory { SessionUseCase(get<AuthRepository>()) }
    factory { NotificationUseCase(get<NotificationRepository>()) }
    factory { HomeUserUseCase(get<AuthRepository>()) }
    // FilterUseCase and BannerUseCase both resolve RestApiRepository; whether they get the same
    // instance depends on how that type is declared.
    factory { FilterUseCase(get<RestApiRepository>()) }
    factory { BannerUseCase(get<RestApiRepository>()) }
    factory { CovidWidgetUseCase(get<AuthRepository>()) }
    factory { VirtualVisitUseCase(get<VirtualVisitRepository>()) }
    factory { LocationSearchUseCase(get<LocationRepository>()) }
    // Three use cases from here down depend only on MuleSoftRepository.
    factory { HomeMuleSoftUseCase(get<MuleSoftRepository>()) }
    factory { ActiveReferralsUseCase(get<MuleSoftRepository>()) }
    factory { SchedulingUseCase(get<MuleSoftRepository>()) }
}
