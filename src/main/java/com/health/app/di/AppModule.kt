/*
 * Registers the app's screen ViewModels with Koin so that Android components can get them through
 * Koin's ViewModel lookup. The top-level appModule hands its Module to buildAppModule, which adds
 * one viewModel definition per class, each pointing at a create function further down. Each create
 * function receives the resolving Scope and builds its ViewModel. It pulls constructor
 * dependencies from that Scope with get(), and Kotlin infers the type of each get() from the
 * matching constructor parameter. Nothing is resolved while the module is being built;
 * dependencies are looked up only when a ViewModel is requested, so every type they need must be
 * bound in a module loaded alongside this one.
 */
package com.health.app.di

import com.health.app.mock.notification.MockNotificationService
import com.health.app.base.ErrorViewModel
import com.health.ddmfv.ui.acceptedinsurance.AcceptedInsuranceViewModel
import com.health.ddmfv.ui.activereferrals.ActiveReferralsViewModel
import com.health.ddmfv.ui.activereferrals.ActiveReferralsDetailViewModel
import com.health.ddmfv.ui.activereferrals.OrderFilterViewModel
import com.health.ddmfv.ui.additionalitemdetails.AdditionalItemDetailsViewModel
import com.health.ddmfv.ui.additionalservices.AdditionalServicesViewModel
import com.health.app.ui.analyticpreferences.AnalyticPreferencesViewModel
import com.health.app.ui.awards.AwardsViewModel
import com.health.ddmfv.ui.carevisitoverlay.CareVisitOverlayViewModel
import com.health.ddmfv.ui.covidwidget.CovidWidgetViewModel
import com.health.ddmfv.ui.estimates.EstimateListViewModel
import com.health.ddmfv.ui.filterselection.FilterSelectionViewModel
import com.health.app.ui.finances.FinancesViewModel
import com.health.app.ui.findcare.FindCareViewModel
import com.health.portal.ui.home.AppointmentsViewModel
import com.health.ddmfv.ui.labDetails.LabDetailsViewModel
import com.health.app.ui.languageassistance.LanguageAssistanceViewModel
import com.health.ddmfv.ui.license.LicenseListViewModel
import com.health.ddmfv.ui.license.LicenseViewModel
import com.health.ddmfv.ui.locationDetails.LocationDetailsViewModel
import com.health.ddmfv.ui.locationlist.LocationListViewModel
import com.health.ddmfv.ui.locationopenscheduling.LocationOpenSchedulingViewModel
import com.health.ddmfv.ui.locationopenscheduling.PatientTypeViewModel
import com.health.ddmfv.ui.locationservices.LocationServicesViewModel
import com.health.ddmfv.ui.locationspeclialtytopmc.LocationSpecialityToPMCViewModel
import com.health.app.ui.login.LoginViewModel
import com.health.ddmfv.ui.main.LocationViewModel
import com.health.ddmfv.ui.main.MainViewModel
import com.health.ddmfv.ui.main.UserContextViewModel
import com.health.ddmfv.ui.more.MoreViewModel
import com.health.ddmfv.ui.onboarding.OnboardingViewModel
import com.health.ddmfv.ui.onboarding.appfeature.AppFeatureOnboardingViewModel
import com.health.ddmfv.ui.onboarding.guestflow.GuestFlowOnboardingViewModel
import com.health.ddmfv.ui.onboarding.location.LocationOnboardingViewModel
import com.health.ddmfv.ui.onboarding.notification.NotificationOnboardingViewModel
import com.health.ddmfv.ui.openscheduling.OpenSchedulingViewModel
import com.health.ddmfv.ui.privacypolicy.PrivacyPolicyViewModel
import com.health.app.ui.providerdetails.ProviderDetailsWebViewModel
import com.health.app.ui.providerdetails.ProviderDetailsScreenViewModel
import com.health.ddmfv.ui.providerdetailsmapview.ProviderDetailsMapViewModel
import com.health.ddmfv.ui.providereducationtraining.ProviderEducationTrainingViewModel
import com.health.ddmfv.ui.provideropenscheduling.ProviderSchedulingDetailsViewModel
import com.health.ddmfv.ui.providerlist.ProviderListViewModel
import com.health.ddmfv.ui.providerlist.ProviderSidebarViewModel
import com.health.ddmfv.ui.providerspecialities.ProviderSpecialitiesViewModel
import com.health.ddmfv.ui.proxyspicker.ProxyPickerViewModel
import com.health.ddmfv.ui.radiuspicker.RadiusPickerViewModel
import com.health.ui.searchhome.SearchHomeViewModel
import com.health.ddmfv.ui.searchplace.SearchPlaceViewModel
import com.health.app.ui.setting.SettingsViewModel
import com.health.app.ui.singlepinmap.SinglePinMapViewModel
import com.health.providersearch.ui.specialties.SpecialtyListViewModel
import com.health.providersearch.ui.specialtydetails.SpecialtyDetailsViewModel
import com.health.ddmfv.ui.termsandconditions.TermsAndConditionsViewModel
import com.health.ddmfv.ui.urgentcarelearnmore.UrgentCareLearnMoreViewModel
import com.health.ddmfv.ui.urgentcaretype.UrgentCareTypeViewModel
import com.health.ddmfv.ui.virtualvisits.VirtualVisitViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The module DSL lambda runs with the new Module as its receiver. Passing this keeps the
 * registrations in an ordinary function that takes any Module, rather than inside the lambda.
 */
val appModule = module {
    buildAppModule(this)
}

/**
 * Adds every definition to the given module in one pass. Each class gets exactly one definition
 * with no qualifier, so each ViewModel type may appear only once; a second definition of the same
 * class with override left false makes Koin throw. The order of the calls does not affect
 * resolution, because a factory only runs when its ViewModel is requested, not when it is
 * registered.
 */
fun buildAppModule(module: Module) {
    // viewModel is an extension on Module, so with(module) supplies the receiver that the call
    // needs. This first entry binds ErrorViewModel, which is built by createBaseViewModel despite
    // that function's name.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createBaseViewModel,
        )
    }
    // [OnboardingViewModel] -> 'ui.onboarding'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createOnboardingViewModel,
        )
    }
    // [LocationOnboardingViewModel] -> 'ui.onboarding.location'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createOnboardingLocationViewModel,
        )
    }
    // [NotificationOnboardingViewModel] -> 'ui.onboarding.notification'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createNotificationOnboardingViewModel,
        )
    }
    // [MainViewModel] -> 'ui.main'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createMainViewModel,
        )
    }
    // SearchHomeViewModel has no package marker like its neighbours. Its factory pulls three
    // dependencies from the scope, so all three types must be bound before this ViewModel is
    // requested.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createSearchHomeViewModel,
        )
    }
    // Binds AppointmentsViewModel, whose factory needs seven bound dependencies, one of them a
    // MockNotificationService definition.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createAppointmentsViewModel,
        )
    }
    // Binds SearchPlaceViewModel, which is built with two dependencies resolved from the scope.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createSearchPlaceViewModel,
        )
    }
    // [LocationViewModel] -> 'ui.main'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createMainMenuViewModel,
        )
    }
    // [ProviderListViewModel] -> 'ui.providerlist'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createProviderListViewModel,
        )
    }
    // ProviderDetailsScreenViewModel and ProviderDetailsWebViewModel, registered further down, are
    // separate classes, so both can sit under the same null qualifier.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createProviderDetailsScreenViewModel,
        )
    }
    // [LocationListViewModel] -> 'ui.locationlist'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createLocationListViewModel,
        )
    }
    // Binds LocationDetailsViewModel, which takes two dependencies from the scope, as
    // LocationListViewModel just above does.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createLocationDetailsViewModel,
        )
    }
    // [SinglePinMapViewModel] -> 'ui.singlepinmap'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createSinglePinMapViewModel,
        )
    }
    // [RadiusPickerViewModel] -> 'ui.radiuspicker'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createRadiusPickerViewModel,
        )
    }
    // [FilterSelectionViewModel] -> 'ui.filterselection'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createFilterSelectionViewModel,
        )
    }
    // [LoginViewModel] -> 'ui.login'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createLoginViewModel,
        )
    }
    // [TermsAndConditionsViewModel] -> 'ui.termsandconditions'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createTermsAndConditionsViewModel,
        )
    }
    // [LicenseListViewModel] -> 'ui.license'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createLicenseViewModel,
        )
    }
    // [LicenseViewModel] -> 'ui.license'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createLicenseDetailsViewModel,
        )
    }
    // [AnalyticPreferencesViewModel] -> 'ui.analyticpreferences'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createAnalyticPreferencesViewModel,
        )
    }
    // [ProxyPickerViewModel] -> 'ui.proxyspicker'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createProxyPickerViewModel,
        )
    }
    // [MoreViewModel] -> 'ui.more'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createMoreViewModel,
        )
    }
    // [UserContextViewModel] -> 'ui.main'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createMainStateViewModel,
        )
    }
    // Binds SettingsViewModel through createSettingViewModel. Here, as in several other entries,
    // the function name and the class name differ, so the return type of the create function is
    // what decides which class a registration binds.
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createSettingViewModel,
        )
    }
    // [CareVisitOverlayViewModel] -> 'ui.carevisitoverlay'
    with(module) {
        viewModel(
            qualifier = null,
            override = false,
            definition = ::createCareVisitOverlayViewModel,
        )
    }
    // Onboarding ViewModels
    with(module) {
        // From here on a shorter form is used. Naming only the definition leaves qualifier at null
        // and override at false, the library defaults, so these register exactly as the explicit
        // blocks above do.
        viewModel(definition = ::createGuestFlowViewModel)
    }
    with(module) {
        viewModel(definition = ::createAppFeatureViewModel)
    }
    // Open Scheduling ViewModels
    with(module) {
        // From this entry down to the awards entry, every factory calls its constructor with no
        // arguments, so these ViewModels need no other bindings to be built.
        viewModel(definition = ::createOpenSchedulingViewModel)
    }
    with(module) {
        viewModel(definition = ::createUrgentCareTypeViewModel)
    }
    with(module) {
        viewModel(definition = ::createAcceptedInsuranceViewModel)
    }
    with(module) {
        viewModel(definition = ::createProviderSpecialitiesViewModel)
    }
    with(module) {
        viewModel(definition = ::createProviderDetailsMapViewModel)
    }
    with(module) {
        viewModel(definition = ::createLanguageAssistanceViewModel)
    }
    with(module) {
        viewModel(definition = ::createProviderOpenSchedulingViewModel)
    }
    with(module) {
        viewModel(definition = ::createPrivacyPolicyViewModel)
    }
    with(module) {
        viewModel(definition = ::createProviderEducationViewModel)
    }
    with(module) {
        viewModel(definition = ::createAdditionalServicesViewModel)
    }
    with(module) {
        viewModel(definition = ::createAdditionalItemDetailsViewModel)
    }
    with(module) {

        viewModel(definition = ::createAwardsViewModel)
    }

    with(module) {
        viewModel(definition = ::createSpecialtyListViewModel)
    }

    with(module) {
        // VirtualVisitViewModel is the first class in the shorter group that needs a dependency:
        // its factory resolves one value from the scope.
        viewModel(definition = ::createVirtualVisitsViewModel)
    }

    with(module) {
        viewModel(definition = ::createLocationServicesViewModel)
    }
    // ActiveReferralsDetailViewModel is built with one value resolved from the scope.
    with(module) {
        // This registers ActiveReferralsDetailViewModel. It is a different class from
        // ActiveReferralsViewModel, registered near the end, so the two do not clash.
        viewModel(definition = ::createActiveReferralsDetailViewModel)
    }

    with(module) {
        viewModel(definition = ::createLocationOpenSchedulingViewModel)
    }

    // createLocationSchedulingViewModel returns PatientTypeViewModel, so this entry binds
    // PatientTypeViewModel. LocationOpenSchedulingViewModel, from the same package, is bound
    // separately in the entry just above.
    with(module) {
        viewModel(definition = ::createLocationSchedulingViewModel)
    }

    with(module) {
        viewModel(definition = ::createSpecialtyDetailsViewModel)
    }

    with(module) {
        viewModel(definition = ::createUrgentCareLearnMoreViewModel)
    }

    with(module) {
        viewModel(definition = ::createProviderDetailsWebViewModel)
    }

    with(module) {
        // ProviderListViewModel is already bound through createProviderListViewModel, so binding
        // it here too would throw on load.
        viewModel(definition = ::createProviderSidebarViewModel)
    }

    // createLocationSpecialtyViewModel binds LocationSpecialityToPMCViewModel, which has no
    // constructor arguments.
    with(module) {
        viewModel(definition = ::createLocationSpecialtyViewModel)
    }

    with(module) {
        viewModel(definition = ::createCovidWidgetViewModel)
    }

    // createEstimatesViewModel binds EstimateListViewModel.
    with(module) {
        viewModel(definition = ::createEstimatesViewModel)
    }

    // LabDetailsViewModel needs two scope dependencies to be resolvable before its screen can get
    // it.
    with(module) {
        viewModel(definition = ::createLabDetailsViewModel)
    }

    with(module) {
        viewModel(definition = ::createFinancesViewModel)
    }

    with(module) {
        viewModel(definition = ::createFindCareViewModel)
    }

    // ActiveReferralsViewModel is built with one dependency. OrderFilterViewModel, registered next
    // and taken from the same activereferrals package, is built with none.
    with(module) {
        viewModel(definition = ::createActiveReferralsViewModel)
    }
    with(module) {
        viewModel(definition = ::createOrderFilterViewModel)
    }
}

/**
 * Every create function shares the parameter list (Scope, DefinitionParameters). That matches
 * Koin's definition type, a function with a Scope receiver and a DefinitionParameters argument, so
 * the reference can be passed straight to viewModel. Koin keeps these as factory-style definitions
 * and calls the function again each time it builds a fresh instance. This one resolves nothing
 * from the scope.
 */
fun createBaseViewModel(scope: Scope, parameters: DefinitionParameters): ErrorViewModel {
    return ErrorViewModel()
}

/**
 * Builds OnboardingViewModel with no constructor arguments, so it works regardless of what other
 * modules bind.
 */
fun createOnboardingViewModel(scope: Scope, parameters: DefinitionParameters): OnboardingViewModel {
    return OnboardingViewModel()
}

fun createOpenSchedulingViewModel(scope: Scope, parameters: DefinitionParameters): OpenSchedulingViewModel {
    return OpenSchedulingViewModel()
}

fun createFindCareViewModel(scope: Scope, parameters: DefinitionParameters): FindCareViewModel {
    return FindCareViewModel()
}

fun createLanguageAssistanceViewModel(scope: Scope, parameters: DefinitionParameters): LanguageAssistanceViewModel {
    return LanguageAssistanceViewModel()
}

fun createPrivacyPolicyViewModel(scope: Scope, parameters: DefinitionParameters): PrivacyPolicyViewModel {
    return PrivacyPolicyViewModel()
}

fun createAdditionalServicesViewModel(scope: Scope, parameters: DefinitionParameters): AdditionalServicesViewModel {
    return AdditionalServicesViewModel()
}

fun createAdditionalItemDetailsViewModel(scope: Scope, parameters: DefinitionParameters): AdditionalItemDetailsViewModel {
    return AdditionalItemDetailsViewModel()
}

fun createAwardsViewModel(scope: Scope, parameters: DefinitionParameters): AwardsViewModel {
    return AwardsViewModel()
}

fun createMainViewModel(scope: Scope, parameters: DefinitionParameters): MainViewModel {
    return MainViewModel()
}

fun createSpecialtyListViewModel(scope: Scope, parameters: DefinitionParameters): SpecialtyListViewModel {
    return SpecialtyListViewModel()
}

/**
 * The single scope.get() takes its type from VirtualVisitViewModel's constructor parameter. If
 * that parameter's type changes, the lookup follows it, and a binding for the new type must exist.
 */
fun createVirtualVisitsViewModel(scope: Scope, parameters: DefinitionParameters): VirtualVisitViewModel {
    return VirtualVisitViewModel(scope.get())
}

fun createLocationServicesViewModel(scope: Scope, parameters: DefinitionParameters): LocationServicesViewModel {
    return LocationServicesViewModel()
}

/**
 * One lookup, typed by the ActiveReferralsDetailViewModel constructor. Resolving the ViewModel
 * fails if that type has no binding.
 */
fun createActiveReferralsDetailViewModel(scope: Scope, parameters: DefinitionParameters): ActiveReferralsDetailViewModel {
    return ActiveReferralsDetailViewModel(scope.get())
}

fun createLocationOpenSchedulingViewModel(scope: Scope, parameters: DefinitionParameters): LocationOpenSchedulingViewModel {
    return LocationOpenSchedulingViewModel()
}

/**
 * Despite the function's name, this builds PatientTypeViewModel, a class from the
 * locationopenscheduling package, with no arguments.
 */
fun createLocationSchedulingViewModel(scope: Scope, parameters: DefinitionParameters): PatientTypeViewModel {
    return PatientTypeViewModel()
}

fun createSpecialtyDetailsViewModel(scope: Scope, parameters: DefinitionParameters): SpecialtyDetailsViewModel {
    return SpecialtyDetailsViewModel()
}

fun createUrgentCareLearnMoreViewModel(scope: Scope, parameters: DefinitionParameters): UrgentCareLearnMoreViewModel {
    return UrgentCareLearnMoreViewModel()
}

fun createProviderDetailsWebViewModel(scope: Scope, parameters: DefinitionParameters): ProviderDetailsWebViewModel {
    return ProviderDetailsWebViewModel()
}

fun createProviderSidebarViewModel(scope: Scope, parameters: DefinitionParameters): ProviderSidebarViewModel {
    return ProviderSidebarViewModel()
}

/**
 * The three get() calls are evaluated in argument order, each against the type of its constructor
 * parameter. If any one of them has no binding, building the whole ViewModel fails.
 */
fun createSearchHomeViewModel(scope: Scope, parameters: DefinitionParameters): SearchHomeViewModel = SearchHomeViewModel(scope.get(), scope.get(), scope.get())

fun createLocationSpecialtyViewModel(scope: Scope, parameters: DefinitionParameters): LocationSpecialityToPMCViewModel = LocationSpecialityToPMCViewModel()

fun createCovidWidgetViewModel(scope: Scope, parameters: DefinitionParameters): CovidWidgetViewModel = CovidWidgetViewModel()

fun createEstimatesViewModel(scope: Scope, parameters: DefinitionParameters): EstimateListViewModel = EstimateListViewModel()

/**
 * Two lookups, each typed by the matching LabDetailsViewModel constructor parameter.
 */
fun createLabDetailsViewModel(scope: Scope, parameters: DefinitionParameters): LabDetailsViewModel = LabDetailsViewModel(scope.get(), scope.get())

fun createFinancesViewModel(scope: Scope, parameters: DefinitionParameters): FinancesViewModel = FinancesViewModel()

fun createActiveReferralsViewModel(scope: Scope, parameters: DefinitionParameters): ActiveReferralsViewModel = ActiveReferralsViewModel(scope.get())

/**
 * The sixth argument names MockNotificationService explicitly, so Koin looks for a definition
 * registered under that class, either as its main type or as a bound secondary type. A definition
 * declared only under some other type would not satisfy this lookup, while the other six arguments
 * are found by their parameter types.
 */
fun createAppointmentsViewModel(scope: Scope, parameters: DefinitionParameters): AppointmentsViewModel {
    // Seven dependencies, each typed by its constructor position. Reordering constructor
    // parameters needs no change here, but adding or removing one must be matched by adding or
    // removing a scope.get(). The scheduler handed on is the app's MockNotificationService.
    return AppointmentsViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get<MockNotificationService>(),
        scope.get()
    )
}

/**
 * Both SearchPlaceViewModel constructor arguments come from the scope, and both are resolved each
 * time this factory runs.
 */
fun createSearchPlaceViewModel(scope: Scope, parameters: DefinitionParameters): SearchPlaceViewModel {
    return SearchPlaceViewModel(scope.get(), scope.get())
}

fun createLocationListViewModel(scope: Scope, parameters: DefinitionParameters): LocationListViewModel {
    return LocationListViewModel(scope.get(), scope.get())
}

/**
 * Two lookups, as in the location list factory above. Each one is typed by its own constructor
 * parameter.
 */
fun createLocationDetailsViewModel(scope: Scope, parameters: DefinitionParameters): LocationDetailsViewModel {
    return LocationDetailsViewModel(scope.get(), scope.get())
}

/**
 * createMainMenuViewModel returns LocationViewModel, built with no arguments. The class name, not
 * the function name, is what a screen asks Koin for.
 */
fun createMainMenuViewModel(scope: Scope, parameters: DefinitionParameters): LocationViewModel {
    return LocationViewModel()
}

fun createSinglePinMapViewModel(scope: Scope, parameters: DefinitionParameters): SinglePinMapViewModel {
    return SinglePinMapViewModel()
}

/**
 * ProviderListViewModel is built with two dependencies resolved from the scope.
 */
fun createProviderListViewModel(scope: Scope, parameters: DefinitionParameters): ProviderListViewModel {
    return ProviderListViewModel(scope.get(), scope.get())
}

/**
 * Builds ProviderDetailsScreenViewModel from a single scope lookup.
 */
fun createProviderDetailsScreenViewModel(scope: Scope, parameters: DefinitionParameters): ProviderDetailsScreenViewModel {
    // ProviderDetailsScreenViewModel takes one injected dependency, while ProviderDetailsWebViewModel is
    // built with none.
    return ProviderDetailsScreenViewModel(scope.get())
}

fun createRadiusPickerViewModel(scope: Scope, parameters: DefinitionParameters): RadiusPickerViewModel {
    return RadiusPickerViewModel()
}

/**
 * FilterSelectionViewModel takes one dependency from the scope.
 */
fun createFilterSelectionViewModel(scope: Scope, parameters: DefinitionParameters): FilterSelectionViewModel {
    return FilterSelectionViewModel(scope.get())
}

/**
 * LoginViewModel resolves three dependencies, and resolving it fails unless all three types are
 * bound.
 */
fun createLoginViewModel(scope: Scope, parameters: DefinitionParameters): LoginViewModel {
    return LoginViewModel(scope.get(), scope.get(), scope.get())
}

fun createTermsAndConditionsViewModel(scope: Scope, parameters: DefinitionParameters): TermsAndConditionsViewModel {
    return TermsAndConditionsViewModel()
}

/**
 * createLicenseViewModel returns LicenseListViewModel, while createLicenseDetailsViewModel below
 * returns LicenseViewModel. So the class named LicenseViewModel is built by the details factory.
 */
fun createLicenseViewModel(scope: Scope, parameters: DefinitionParameters): LicenseListViewModel {
    return LicenseListViewModel()
}

fun createLicenseDetailsViewModel(scope: Scope, parameters: DefinitionParameters): LicenseViewModel {
    return LicenseViewModel()
}

fun createNotificationOnboardingViewModel(scope: Scope, parameters: DefinitionParameters): NotificationOnboardingViewModel {
    return NotificationOnboardingViewModel()
}

fun createOnboardingLocationViewModel(scope: Scope, parameters: DefinitionParameters): LocationOnboardingViewModel {
    return LocationOnboardingViewModel()
}

fun createAnalyticPreferencesViewModel(scope: Scope, parameters: DefinitionParameters): AnalyticPreferencesViewModel {
    return AnalyticPreferencesViewModel()
}

/**
 * ProxyPickerViewModel takes one dependency from the scope.
 */
fun createProxyPickerViewModel(scope: Scope, parameters: DefinitionParameters): ProxyPickerViewModel {
    return ProxyPickerViewModel(scope.get())
}

fun createMoreViewModel(scope: Scope, parameters: DefinitionParameters): MoreViewModel {
    return MoreViewModel()
}

/**
 * createMainStateViewModel builds UserContextViewModel with one value from the scope. It is
 * registered under the ui.main marker in buildAppModule.
 */
fun createMainStateViewModel(scope: Scope, parameters: DefinitionParameters): UserContextViewModel {
    return UserContextViewModel(scope.get())
}

/**
 * The expression body gives the same result as the block-bodied factories; OrderFilterViewModel
 * takes no arguments.
 */
fun createOrderFilterViewModel(scope: Scope, parameters: DefinitionParameters): OrderFilterViewModel = OrderFilterViewModel()

fun createAcceptedInsuranceViewModel(scope: Scope, parameters: DefinitionParameters): AcceptedInsuranceViewModel {
    return AcceptedInsuranceViewModel()
}

fun createProviderSpecialitiesViewModel(scope: Scope, parameters: DefinitionParameters): ProviderSpecialitiesViewModel {
    return ProviderSpecialitiesViewModel()
}

fun createProviderDetailsMapViewModel(scope: Scope, parameters: DefinitionParameters): ProviderDetailsMapViewModel {
    return ProviderDetailsMapViewModel()
}

fun createProviderOpenSchedulingViewModel(scope: Scope, parameters: DefinitionParameters): ProviderSchedulingDetailsViewModel {
    return ProviderSchedulingDetailsViewModel()
}

fun createProviderEducationViewModel(scope: Scope, parameters: DefinitionParameters): ProviderEducationTrainingViewModel {
    return ProviderEducationTrainingViewModel()
}

/**
 * createSettingViewModel builds SettingsViewModel with no constructor arguments.
 */
fun createSettingViewModel(scope: Scope, parameters: DefinitionParameters): SettingsViewModel {
    return SettingsViewModel()
}

fun createCareVisitOverlayViewModel(scope: Scope, parameters: DefinitionParameters): CareVisitOverlayViewModel {
    return CareVisitOverlayViewModel()
}

/**
 * The guest flow onboarding ViewModel, registered in the onboarding group, is built with no
 * arguments.
 */
fun createGuestFlowViewModel(scope: Scope, parameters: DefinitionParameters): GuestFlowOnboardingViewModel {
    return GuestFlowOnboardingViewModel()
}

/**
 * The app feature onboarding ViewModel is built the same way, with no dependencies.
 */
fun createAppFeatureViewModel(scope: Scope, parameters: DefinitionParameters): AppFeatureOnboardingViewModel {
    return AppFeatureOnboardingViewModel()
}

/**
 * UrgentCareTypeViewModel takes no arguments. It is registered in the open scheduling group of
 * buildAppModule.
 */
fun createUrgentCareTypeViewModel(scope: Scope, parameters: DefinitionParameters): UrgentCareTypeViewModel {
    return UrgentCareTypeViewModel()
}
