/*
 * Turns the XML text of a loaded server list into a phonebook for a GetPhonebookCallback. The text
 * is parsed into WebServer objects, and in demo mode servers parsed from DemoWebServer elements
 * are marked as demo and appended. The configured app server replaces any same-org entry, and the
 * list may then be filtered before it becomes PhonebookManager's in-memory phonebook. On failure,
 * the primary URL retries a secondary source once; any other URL answers from the stored phonebook
 * before reporting the error.
 */
package epic.mychart.android.library.prelogin.phonebook

import com.brivitra.patientengagement.core.component.util.getApplicationApi
import epic.mychart.android.library.customobjects.DeviceListData
import epic.mychart.android.library.customobjects.ErrorInfo
import epic.mychart.android.library.customobjects.MyChartManager
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.prelogin.phonebook.PhonebookManager.GetPhonebookCallback
import epic.mychart.android.library.utilities.ObjectXmlParser
import epic.mychart.android.library.utilities.ResultCallback

class WebServerResultCallback(
    private val appServer: WebServer?,
    private val callback: GetPhonebookCallback,
    private val url: String
) : ResultCallback<String?> {
    override fun onSuccess(result: String?) {
        handleXml(result)
    }

    fun handleXml(xmlString: String?) {
        val deviceListData: DeviceListData<WebServer>? =
            ObjectXmlParser.parse(xmlString, "WebServer", WebServer::class.java)

        // Null text and a failed parse are both treated as errors.
        if (xmlString == null || deviceListData == null) {
            onPhonebookError(ErrorInfo())
        } else {
            if (getApplicationApi()?.isDemoModeEnabled == true) {
                val demoServers: DeviceListData<WebServer> = ObjectXmlParser.parse(xmlString, "DemoWebServer", WebServer::class.java)
                demoServers.objectList.forEach { it.markAsDemo() }
                deviceListData.objectList.addAll(demoServers.objectList)
            }

            PhonebookManager.handlePhonebookMetadata(deviceListData.metadata)
            // Org ids are compared ignoring case, and the app server always ends up last in the
            // list.
            appServer?.let { server ->
                deviceListData.objectList.removeIf { isSameOrg(server, it) }
                deviceListData.objectList.add(server)
            }
            if (MyChartManager.isEpicSubmittedApp() && getApplicationApi()?.isCustomServerEnabled == false) {
                // In a submitted app with custom servers disabled, only hidden servers are kept.
                deviceListData.objectList.removeIf { isNotHidden(it) }
            }
            PhonebookManager.setCachedPhonebook(deviceListData)
            // Clears the current URL so that, once this in-memory list is dropped,
            // getCachedPhonebook cannot rebuild from another phonebook's stored entries.
            PhonebookManager.setCurrentUrl(null)
            callback.onGetPhonebook(deviceListData, false)
        }
    }

    override fun onPhonebookError(info: ErrorInfo) {
        // Fall back to the secondary phonebook source
        if (url.equals("https://phonebook2.example/app/orginfo.xml", true)) {
            PhonebookManager.loadWebServers("https://phonebook1.example/app/orginfo.xml", callback, appServer)
        } else {
            // Stored data is used only when it has entries, and the early return skips the error
            // report.
            PhonebookManager.getCachedPhonebook()
                ?.takeIf { it.hasEntries() }
                ?.let { cachedPhonebook ->
                    callback.onGetPhonebook(cachedPhonebook, true)
                    return
                }
            callback.onPhonebookError(info)
        }
    }

    private fun isSameOrg(server: WebServer, server1: WebServer): Boolean =
        server1.orgId.equals(server.orgId, true)

    private fun isNotHidden(server: WebServer) = !server.isHidden
}
