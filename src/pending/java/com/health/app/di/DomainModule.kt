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

/**
 * Every use case is a factory, so each get() builds a fresh instance and no state carries over
 * between callers. A missing repository definition fails only when the use case is first resolved,
 * not at startup.
 */
val domainModule = module {
    // The type argument sets the lookup key, so the repository must be registered or bound under
    // exactly this type.
    factory { LocationRequestUseCase(repository = get<LocationRepository>()) }
    factory { PlaceLookupUseCase(repository = get<PlacesRepository>()) }
    factory { PlacesUseCase(repository = get<PlacesRepository>()) }
    factory { ProviderLookupUseCase(repository = get<ProviderRepository>()) }
    factory { LocationByNameUseCase(repository = get<LocationRepository>()) }
    factory { ProviderSearchUseCase(repository = get<ProviderRepository>()) }

    //domain for login
    factory { LoginUseCase(repository = get<AuthRepository>(), mulesoftRepository = get<MuleSoftRepository>()) }
    factory { SessionUseCase(repository = get<AuthRepository>()) }
    factory { NotificationUseCase(repository = get<NotificationRepository>()) }
    factory { HomeUserUseCase(repository = get<AuthRepository>()) }
    factory { FilterUseCase(repository = get<RestApiRepository>()) }
    factory { BannerUseCase(repository = get<RestApiRepository>()) }
    factory { CovidWidgetUseCase(repository = get<AuthRepository>()) }
    factory { VirtualVisitUseCase(repository = get<VirtualVisitRepository>()) }
    factory { LocationSearchUseCase(repository = get<LocationRepository>()) }
    // Whether these three share one MuleSoftRepository depends on that repository's own
    // definition, not on these factories.
    factory { HomeMuleSoftUseCase(repository = get<MuleSoftRepository>()) }
    factory { ActiveReferralsUseCase(repository = get<MuleSoftRepository>()) }
    factory { SchedulingUseCase(repository = get<MuleSoftRepository>()) }
}
