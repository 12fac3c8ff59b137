/*
 * Names the source an exception is tied to, and each constant carries a fixed string label. The
 * labels follow no single casing, for example mulesoft_myChart and MuleSoft_Token, so compare
 * against value exactly as written rather than deriving it from the constant name.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming these constants, so their names and valueOf
 * lookups stay stable.
 */
@Keep
enum class FVExceptionType(val value: String) {
    MULESOFT_MYCHART("mulesoft_myChart"),
    KEYCHAIN("Keychain"),
    MYCHART("MyChart"),
    MYCHART_FETCH_ALERT("Mychart_Fetchalert"),
    MYCHART_NAVIGATION("MyChart_Navigation"),
    MYCHART_PROXY_ACCESS("MyChart_Proxy_Access"),
    MYCHART_LOGIN("MyChart_Login"),
    MYCHART_FEATURE_CHECK("MyChart_featurecheck"),
    MYCHART_TIMEOUT("MyChart_timeout"),
    SITECORE_LOGIN_BANNER("SiteCore_LoginBanner"),
    SITECORE_LOCATIONS("SiteCore_Locations"),
    SITECORE_LOCATION_DETAILS("SiteCore_LocationDetails"),
    SITECORE_LOCATION_SUGGESTIONS("SiteCore_LocationSuggestions"),
    SITECORE_PROVIDER_SUGGESTIONS("SiteCore_ProviderSuggestions"),
    SITECORE_FILTERS("SiteCore_Filters"),
    SITECORE_VIRTUAL_VISIT_DETAILS("SiteCore_VirtualVisitDetails"),
    MULESOFT_TOKEN("MuleSoft_Token"),
    MULESOFT_LOGIN("MuleSoft_Login"),
    MULESOFT_APPOINTMENTS("MuleSoft_Appointments"),
    MULESOFT_ORDERS_REFERRALS("MuleSoft_OrdersReferrals"),
    MULESOFT_SCHEDULING_TICKET_CTA("MuleSoft_SchedulingTicketCTA"),
    MOCK("Mock")
}
