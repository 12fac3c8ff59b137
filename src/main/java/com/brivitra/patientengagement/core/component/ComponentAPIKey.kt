package com.brivitra.patientengagement.core.component

/**
 * Keys under which the components register their APIs with [ComponentAPIProvider].
 */
enum class ComponentAPIKey {
    Application,
    Authentication,
    Checklist,
    DeepLinkManager,
    FriendsAndFamily,
    H2GManageMyAccount,
    H2GOrgPopup,
    HomePage,
    InfectionControl,
    Medications,
    MyChartNow,
    MyChartRef,
    MyDocuments,
    Onboarding,
    PersistentStorage,
    TestResults,
    ToDo,
    Visits,
    WebUploadBridging,
    WorkflowStep
}
