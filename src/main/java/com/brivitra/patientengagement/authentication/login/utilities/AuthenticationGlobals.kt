/*
 * Resolves three component APIs from ComponentAPIProvider by key. They are nullable top-level
 * properties with custom getters, so every read repeats the lookup and nothing is cached.
 */
package com.brivitra.patientengagement.authentication.login.utilities

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IComponentAPI
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI

/**
 * Looked up under the MyChartRef key as a plain IComponentAPI and then cast. A registered object
 * that is not an IAuthenticationComponentHostingApplication makes the cast throw, while null
 * passes through.
 */
internal val authHostingApi: IAuthenticationComponentHostingApplication?
    get() = ComponentAPIProvider.get(
        ComponentAPIKey.MyChartRef, IComponentAPI::class.java) as IAuthenticationComponentHostingApplication?
internal val deepLinkManager: IDeepLinkComponentAPI?
    get() = ComponentAPIProvider.get(
        ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI::class.java)
internal val myChartRefApi: IMyChartRefComponentAPI?
    get() = ComponentAPIProvider.get(
        ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI::class.java)
