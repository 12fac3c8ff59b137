/*
 * Implements the deep-link component API by delegating to DeepLinkManager. Building a link asks
 * DeepLinkManager for a URL under a fixed scheme and wraps the result in a WebDeepLink. Every
 * execute overload funnels into executeDeepLink, which substitutes an empty EnumMap for missing
 * params and an empty HashSet for missing options. A failed execution may show an error alert and
 * returns false. The link saved for after login is shared state kept on DeepLinkManager, which
 * this class only reads and clears.
 */
package epic.mychart.android.library.deeplink

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.fragment.app.Fragment

import com.brivitra.patientengagement.core.component.ComponentAccessResult
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam
import com.brivitra.patientengagement.core.deeplink.IDeepLink
import com.brivitra.patientengagement.core.session.IPEPerson

import epic.mychart.android.library.R
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult
import epic.mychart.android.library.dialogs.DialogHelper
import epic.mychart.android.library.general.DeepLinkManager
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.general.WebDeepLink
import epic.mychart.android.library.utilities.StringUtil

import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet

class DeepLinkComponentImpl : IDeepLinkComponentAPI {

    fun buildEpicHttpDeepLink(
        feature: DeepLinkFeatureIdentifier,
        additionalParams: HashMap<String, String>?,
        isEscaped: Boolean
    ): IDeepLink {
        // The fixed scheme prefix, the feature, the extra params and isEscaped all go unchanged to
        // DeepLinkManager. Null additionalParams is passed through as is.
        val deepLinkUrl = DeepLinkManager.buildDeepLinkUrl("epichttp://", feature, additionalParams, isEscaped)
        return WebDeepLink(deepLinkUrl)
    }

    override fun constructEpicHttpDeepLink(deepLinkFeatureIdentifier: DeepLinkFeatureIdentifier, additionalParams: HashMap<String, String>?, isEscaped: Boolean): IDeepLink {
        return buildEpicHttpDeepLink(deepLinkFeatureIdentifier, additionalParams, isEscaped)
    }

    override fun constructEpicHttpDeepLink(feature: DeepLinkFeatureIdentifier, additionalParams: HashMap<String, String>?): IDeepLink {
        // This overload always builds the link with isEscaped set to true.
        return buildEpicHttpDeepLink(feature, additionalParams, true)
    }

    override fun execute(context: Context, deeplinkUrl: String?): Boolean {
        // An empty EnumMap must be created from the key class. Passing empty params and options
        // means the manager sees "nothing extra" rather than null.
        return executeDeepLink(context, deeplinkUrl, EnumMap(DeepLinkParam::class.java), HashSet())
    }

    override fun execute(context: Context, deeplinkUrl: String?, params: Map<DeepLinkParam, String>): Boolean {
        return executeDeepLink(context, deeplinkUrl, params, HashSet())
    }

    override fun execute(context: Context, deeplinkUrl: String?, options: Set<DeepLinkOption>): Boolean {
        return executeDeepLink(context, deeplinkUrl, EnumMap(DeepLinkParam::class.java), options)
    }

    override fun execute(context: Context, deeplinkUrl: String?, params: Map<DeepLinkParam, String>, options: Set<DeepLinkOption>): Boolean {
        return executeDeepLink(context, deeplinkUrl, params, options)
    }

    /**
     * params accepts Any values so that the String-valued maps from the public overloads can be
     * passed in, because Map is covariant in its value type. requestCode and fragment default to
     * null, and only the IDeepLink overload that takes them ever sets them.
     */
    private fun executeDeepLink(context: Context,
                                deeplinkUrl: String?,
                                params: Map<DeepLinkParam, Any>,
                                deepLinkLaunchOptions: Set<DeepLinkOption>, requestCode: Int? = null, fragment: Fragment? = null): Boolean {

        val status = DeepLinkManager.executeUrl(context, deeplinkUrl, params, deepLinkLaunchOptions, requestCode, fragment)
        if (status != WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
            val errorMessage = status.getErrorMessage(context)

            // The alert needs three things: a non-empty message, a context that is an Activity,
            // and an Activity that is not destroyed, since a dialog cannot be shown on a destroyed
            // one. If any check fails, the failure is silent to the user but the method still
            // returns false.
            if (!StringUtil.isNullOrEmpty(errorMessage) &&
                    context is Activity &&
                    !context.isDestroyed) {
                DialogHelper.showAlert(context, context.getString(R.string.wp_generic_failure_title), errorMessage)
            }
        }

        // Only ExecuteSuccess counts as true; every other status, even one without a message,
        // returns false.
        return status == WPAPIDeepLinkExecuteResult.ExecuteSuccess
    }

    override fun execute(context: Context, link: IDeepLink?): Boolean {
        // A null link is not rejected here. It is executed with a null URL, empty params and empty
        // options, and the manager's status decides the result.
        return executeDeepLink(context, link?.url, link?.params ?: EnumMap(DeepLinkParam::class.java), link?.launchOptions ?: HashSet())
    }

    override fun execute(context: Context, link: IDeepLink?, requestCode: Int?, fragment: Fragment?): Boolean {
        return executeDeepLink(context, link?.url, link?.params ?: EnumMap(DeepLinkParam::class.java), link?.launchOptions ?: HashSet(), requestCode, fragment)
    }

    override fun accessResultFor(deepLink: String, person: IPEPerson): ComponentAccessResult {
        // If the person's identifier matches no known user, the method returns NOT_AUTHENTICATED
        // without checking access to the link.
        val user = WPUser.getPersonByIdentifier(person.identifier)

        return user?.let {
            DeepLinkManager.checkAccess(deepLink, it).componentValue()
        } ?: ComponentAccessResult.NOT_AUTHENTICATED

    }

    override fun clearDeepLinkPendedForLogin() {
        // This clears the same DeepLinkManager field that getDeepLinkPendedForLogin reads and that
        // the org-mismatch alerts set before login.
        DeepLinkManager.pendingDeepLink = null
    }

    override fun constructDeepLinkFromString(deepLinkString: String): IDeepLink {
        // No parsing or validation happens at this point; the string is simply wrapped.
        return WebDeepLink(deepLinkString)
    }

    override fun constructDeepLinkFromUri(uri: Uri): IDeepLink {
        return WebDeepLink(uri.toString())
    }

    override fun getDeepLinkPendedForLogin(): IDeepLink? {
        return DeepLinkManager.pendingDeepLink
    }

    override fun makeIntentForActivity(deepLink: String, context: Context): Intent {
        // If createIntent returns null, callers still get a non-null Intent, but that Intent has
        // no component or action set.
        return DeepLinkManager.createIntent(deepLink, context) ?: Intent()
    }


}
