/*
 * Configures messaging web views by mode and by whether the view is external, keeping both values
 * in args so setArgs can restore them. Each intercepted HTTP request goes to the parent only after
 * its remoteOrgId query parameter is renamed to h2g_org_id and the link is rebuilt through the
 * deep-link component. The H2G launch context is always supported, and it is launched locally only
 * when the view is not external.
 */
package com.brivitra.patientengagement.messaging

import android.net.Uri
import android.os.Bundle
import com.brivitra.patientengagement.core.compat.getParcelableCompat
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.model.PEOrganizationInfo
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager
import java.util.Locale

/**
 * Implementation of [MyChartWebViewFragmentManager] for the messaging web views
 */
open class OutpatientConversationWebViewFragmentManager(
    private var messagingMode: MessagingMode? = null, private var isExternal: Boolean = false
) : MyChartWebViewFragmentManager() {

    companion object {
        private const val MESSAGING_MODE_KEY = "KEY_MESSAGING_MODE"
        private const val IS_EXTERNAL_KEY = "KEY_IS_EXTERNAL"
    }

    /**
     * The parent's args are filled here, before any subclass init block runs, so subclasses add
     * their own keys afterwards.
     */
    init {
        args.putParcelable(MESSAGING_MODE_KEY, messagingMode)
        args.putBoolean(IS_EXTERNAL_KEY, isExternal)
    }

    /**
     * Rewrite the query parameter remoteOrgId of the deep link to h2g_org_id
     */
    private fun rewriteDeepLink(deepLink: IDeepLink) : IDeepLink {
        // If the deep-link component or the parsed URI is unavailable, the original link is passed
        // through unchanged.
        val deepLinkApi = ComponentAPIProvider.get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI::class.java) ?: return deepLink
        val oldUri = Uri.parse(deepLink.url) ?: return deepLink
        // Example: ?remoteOrgId=5&x=1 becomes ?h2g_org_id=5&x=1, with the parameter order kept.
        val newUri = oldUri.replaceQueryParameter("remoteOrgId", "h2g_org_id")
        return deepLinkApi.constructDeepLinkFromUri(newUri)
    }

    override fun setArgs(args: Bundle?) {
        super.setArgs(args)
        args?.getParcelableCompat(MESSAGING_MODE_KEY, MessagingMode::class.java)?.let { messagingMode = it }
        // getBoolean returns false for an absent key, so a bundle without this entry resets
        // isExternal to false. The safe call only guards against a null bundle.
        args?.getBoolean(IS_EXTERNAL_KEY)?.let { isExternal = it }
    }

    private fun Uri.replaceQueryParameter(keyToReplace: String, newKey: String) : Uri {
        val newUri = this.buildUpon()
        newUri.clearQuery()
        // The names form a set and getQueryParameter returns the first value, so a repeated
        // parameter keeps only its first value. The name match ignores case, so REMOTEORGID is
        // renamed too.
        this.queryParameterNames.forEach { key ->
            val value = this.getQueryParameter(key)
            newUri.appendQueryParameter(if (key.lowercase(Locale.ROOT) == keyToReplace.lowercase(Locale.ROOT)) newKey else key, value)
        }
        return newUri.build()
    }

    override fun supportsH2GLaunchContext() = true

    /**
     * Local launch applies to non-external views only. The details subclass replaces this rule
     * with its own message-type check.
     */
    override fun launchesH2GContextLocally() = !isExternal

    override fun onEpicHttpRequest(
        fragment: MyChartWebViewFragment, url: IDeepLink,
        organizationInfo: PEOrganizationInfo?
    ) {
        super.onEpicHttpRequest(fragment, rewriteDeepLink(url), organizationInfo)
    }
}
