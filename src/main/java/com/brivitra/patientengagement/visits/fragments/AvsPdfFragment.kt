/*
 * Shows an after-visit summary PDF in a child PdfFragment and lets the user save it. When its view
 * is created, it requests the document using the dcs ID and org ID from its arguments. The
 * response either holds the bytes directly or a blob ticket that triggers a second request, and
 * both paths end in showPdf, which logs the view, swaps in the PDF fragment and clears the
 * encounter badge. Request failures and missing data go to showServerError, which prefers an
 * injected callback over a toast and back navigation. Saving runs through the save menu item, a
 * permission-checked download and an activity-result launcher that writes the bytes to the chosen
 * uri.
 */
package com.brivitra.patientengagement.visits.fragments

import android.app.Activity
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.fragment.app.Fragment
import com.brivitra.patientengagement.core.R
import com.brivitra.patientengagement.core.component.ComponentAPIKey
import com.brivitra.patientengagement.core.component.ComponentAPIProvider
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport
import com.brivitra.patientengagement.core.pdfviewer.PdfFragment
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.EncounterContext
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.AuditUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.ToastUtil
import com.brivitra.patientengagement.core.utilities.UiUtil
import com.brivitra.patientengagement.core.utilities.documents.GeneratedAttachmentWebServiceAPI
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI
import com.brivitra.patientengagement.core.utilities.documents.models.Attachment
import com.brivitra.patientengagement.core.utilities.documents.models.DocumentResponse
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import com.brivitra.patientengagement.core.utilities.file.IOnDownloadFileListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import com.brivitra.patientengagement.visits.AvsDocumentLogger
import com.brivitra.patientengagement.visits.models.VisitErrorCallback
import java.io.FileNotFoundException

class AvsPdfFragment : Fragment(), IOnDownloadFileListener, IRemoteOrganizationSupport {

    private var patientContext: PatientContext? = null
    /**
     * True when orgId is not blank; passed to the document request together with orgId itself.
     */
    private var hasOrgId = false
    private var loadingView: View? = null
    private var pdfFragment: PdfFragment? = null
    private var attachment: Attachment? = null
    /**
     * Filled either from the inline attachment data or from the blob request. showPdf, downloadPdf
     * and onSaveResult all do nothing while it is null.
     */
    private var pdfData: ByteArray? = null
    /**
     * Set through setCallback; when present, it replaces the default toast-and-back error
     * handling.
     */
    private var callback: VisitErrorCallback? = null
    private var dcsId: String? = ""
    private var orgId: String? = ""
    private var documentTitle: String? = ""
    private var activityTitle: String? = ""

    /**
     * Registered in a property initializer so the launcher exists before the fragment is created,
     * as the activity result API requires; results reach onSaveResult.
     */
    private val saveLauncher =
        registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            onSaveResult(result)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws when no arguments are set, so the fragment must be built through
        // newInstance.
        patientContext = requireArguments().getParcelable(KEY_PATIENT_CONTEXT)
        dcsId = requireArguments().getString(KEY_DCS_ID)
        orgId = requireArguments().getString(KEY_ORG_ID)
        hasOrgId = !StringUtils.isNullOrWhiteSpace(orgId)
        documentTitle = requireArguments().getString(KEY_DOCUMENT_TITLE)
        activityTitle = requireArguments().getString(KEY_ACTIVITY_TITLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(com.brivitra.patientengagement.visits.R.layout.avs_pdf_fragment, container, false)
        loadingView = view.findViewById(com.brivitra.patientengagement.visits.R.id.wp_avs_pdf_fragment_loadingview)
        if (loadingView != null) {
            loadingView!!.visibility = View.VISIBLE
        }
        // Without this call, onCreateOptionsMenu and onOptionsItemSelected are not invoked, and
        // the save item never appears.
        setHasOptionsMenu(true)

        // The request is issued every time the view is created, so a view recreated from the back
        // stack fetches the document again.
        GeneratedAttachmentWebServiceAPI.getApi().requestDocument(
            patientContext,
            dcsId,
            orgId,
            hasOrgId,
            true,
            true
        )
            .setCompleteListener { value -> onDocumentResponse(value) }
            .setErrorListener { error -> onRequestFailed(error) }
            .run()

        return view
    }

    private fun onDocumentResponse(response: DocumentResponse) {
        // component1 yields the response's attachment. It is stored before branching so that
        // downloadPdf and displayName can use it whichever way the bytes arrive.
        val attachmentCur = response.component1()
        attachment = attachmentCur
        val data = attachmentCur.data
        if (data != null) {
            pdfData = data
            showPdf()
        } else {
            // With no inline bytes, the blob ticket is fetched with the same patient context and
            // org ID; if there is neither data nor ticket, the response is treated as a server
            // error.
            val blobResourceTicket = attachmentCur.blobResourceTicket
            if(blobResourceTicket != null) {
                GeneratedBlobResourceWebServiceAPI.getApi()
                    .getBlobResource(patientContext, blobResourceTicket, orgId)
                    .setCompleteListener { value -> onPdfDataReceived(value) }
                    .setErrorListener { error -> onBlobRequestFailed(error) }
                    .run()
            } else {
                showServerError()
            }
        }

    }

    private fun onPdfDataReceived(data: ByteArray) {
        pdfData = data
        showPdf()
    }

    private fun onRequestFailed(error: WebServiceFailedException) {
        showServerError()
    }

    private fun onBlobRequestFailed(error: WebServiceFailedException) {
        showServerError()
    }

    /**
     * Records one document view. The application ID, or an empty string when the application API
     * is absent, is passed as the name argument. For an encounter context the encounter identifier
     * and universal identifier are added; otherwise both are empty strings.
     */
    private fun logDocumentAccess(dcsID: String?) {
        val applicationComponentApi: IApplicationComponentAPI? = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI::class.java)
        val talkbackName: String = applicationComponentApi?.getApplicationId() ?: ""

        // A null dcsID skips logging entirely rather than logging with a blank ID.
        if (dcsID != null) {
            var enctrCSN = ""
            var enctrID = ""

            val encounterContext = patientContext as? EncounterContext
            if (encounterContext != null) {
                enctrCSN = encounterContext.encounter?.identifier ?: ""
                enctrID = encounterContext.encounter?.universalIdentifier ?: ""
            }
            AvsDocumentLogger.getApi().logDocumentView(patientContext, talkbackName, dcsID, enctrCSN, enctrID).run()
        }
    }

    private fun onSaveResult(result: ActivityResult) {
        // A cancelled result or a missing uri leaves everything untouched and shows no message.
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data?.data
            if (data != null) {
                val context = activity
                val bytes = pdfData
                if (context != null && bytes != null) {
                    try {
                        // Opening the descriptor in write mode throws FileNotFoundException when
                        // the uri cannot be opened; the catch below turns that into the failure
                        // toast.
                        FileUtil.writeDataToFile(
                            context.applicationContext.contentResolver.openFileDescriptor(data, "w"),
                            bytes
                        )
                        ToastUtil.makeText(context, R.string.wp_file_download_saved, Toast.LENGTH_SHORT).show()
                    } catch (e: FileNotFoundException) {
                        ToastUtil.makeText(context, R.string.wp_file_download_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val myChartRefApi = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.MyChartRef,
            IMyChartRefComponentAPI::class.java
        )
        // The save item is added only when the component API is registered and the menu does not
        // already contain it, so rebuilding the menu adds no duplicate item.
        if (myChartRefApi != null && menu.findItem(com.brivitra.patientengagement.visits.R.id.wp_save_menu_item) == null) {
            inflater.inflate(com.brivitra.patientengagement.visits.R.menu.wp_save_menu_option, menu)
            val theme = ContextProvider.getThemeForCurrentOrganization()
            UiUtil.applyThemeToMenuItems(context, menu, theme)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val myChartRefApi = ComponentAPIProvider.getComponentAPIProvider().get(
            ComponentAPIKey.MyChartRef,
            IMyChartRefComponentAPI::class.java
        )
        // Without that API the item is not consumed, and it falls through to the default handling.
        if (myChartRefApi != null && item.itemId == com.brivitra.patientengagement.visits.R.id.wp_save_menu_item) {
            downloadPdf()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Forwards the change to the child PDF fragment only once one has been shown.
        if (pdfFragment != null) {
            pdfFragment!!.onRetainedConfigurationChange()
        }
    }

    override fun supportsH2GLaunchContext(): Boolean {
        return true
    }

    private fun downloadPdf() {
        val context = activity
        // Does nothing until the document has loaded and the fragment is attached: the activity,
        // the attachment and the bytes must all be present.
        if (context != null && attachment != null && pdfData != null) {
            val myChartRefApi = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.MyChartRef,
                IMyChartRefComponentAPI::class.java
            )
            if (myChartRefApi != null) {
                // This fragment is passed as the download listener, so onSuccess, onFailure and
                // onNoClicked receive the outcome; saveLauncher is passed along so a started
                // activity's result reaches onSaveResult.
                myChartRefApi.tryDownloadFileWithPermissionCheck(
                    context,
                    saveLauncher,
                    displayName,
                    "pdf",
                    pdfData,
                    false,
                    this
                )
            }
        }
    }

    private fun showServerError() {
        val visitErrorCallback = callback
        // A set callback fully replaces the default handling. Otherwise a toast is shown and back
        // navigation closes the screen; a detached fragment does nothing.
        if (visitErrorCallback != null) {
            visitErrorCallback.onError()
        } else {
            val context = activity
            if (context != null) {
                Toast.makeText(context, com.brivitra.patientengagement.visits.R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show()
                context.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Example: a blank document title and an attachment labelled Visit 3 give Visit 3; when both
     * are blank the result is null.
     */
    private val displayName: String?
        get() = when {
            !StringUtils.isNullOrWhiteSpace(documentTitle) -> documentTitle
            attachment != null && !StringUtils.isNullOrWhiteSpace(attachment?.label) -> attachment?.label
            else -> null
        }

    private fun invalidateAvsBadge() {
        // Only an encounter context has a badge to clear; a plain patient context skips this step.
        val encounterContext = patientContext as? EncounterContext
        if (encounterContext != null) {
            val myChartNowApi = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI::class.java)
            myChartNowApi?.invalidateFeatureBadge(requireContext(), encounterContext, WB_AVS)
        }
    }

    private fun showPdf() {
        // The loading view is hidden even when the data is incomplete and the method returns early
        // without showing an error.
        if (loadingView != null) {
            loadingView!!.visibility = View.GONE
        }
        if (attachment == null || pdfData == null) {
            return
        }

        // Logging happens before the PDF fragment is built, so a view is recorded even if building
        // it fails below.
        logDocumentAccess(attachment!!.dcsID)

        val fileName = pdfFileName
        try {
            val pdfFrag = PdfFragment.newInstance(
                requireContext(),
                pdfData,
                fileName,
                true
            )
            pdfFragment = pdfFrag
            val fragManager = childFragmentManager
            val fragTransaction = fragManager.beginTransaction()
            // replace swaps out any fragment already in the container, so a second successful load
            // shows only the newest PDF.
            fragTransaction.replace(com.brivitra.patientengagement.visits.R.id.wp_avs_pdf_fragment, pdfFrag)
            fragTransaction.commit()
            invalidateAvsBadge()
        } catch (e: Exception) {
            // A failure here is reported the same way as a server error.
            showServerError()
        }
    }

    /**
     * The activity title wins over displayName: an activity title of Summary with a document title
     * of Notes gives Summary. An empty activity title, as VisitsComponentAPI passes, falls back to
     * displayName.
     */
    private val pdfFileName: String?
        get() = if (!StringUtils.isNullOrWhiteSpace(activityTitle)) activityTitle else displayName

    override fun onSuccess() {
        // Writes a download audit entry tagged with the dcs ID, skipped when no ID was supplied.
        if (!StringUtils.isNullOrEmpty(dcsId)) {
            val entry = AuditUtil.createEntry(AuditUtil.E1MEntryType.DOCUMENT_DETAILS_DOWNLOADED)
            entry.addMnemonic("DCS", dcsId)
            AuditUtil.writeEntryToE1M(entry)
        }
    }

    override fun onFailure() {
        ToastUtil.makeText(requireActivity(), R.string.wp_file_download_failed, Toast.LENGTH_SHORT).show()
    }

    /**
     * Declining the download needs no action here.
     */
    override fun onNoClicked() {}

    fun setCallback(callback: VisitErrorCallback?) {
        this.callback = callback
    }

    companion object {
        private const val KEY_PATIENT_CONTEXT = "KEY_PATIENT_CONTEXT"
        private const val KEY_DCS_ID = "KEY_DCS_ID"
        private const val KEY_ORG_ID = "KEY_ORG_ID"
        private const val KEY_DOCUMENT_TITLE = "KEY_DOCUMENT_TITLE"
        private const val KEY_ACTIVITY_TITLE = "KEY_ACTIVITY_TITLE"
        private const val WB_AVS = "WB_AVS"

        /**
         * documentTitle must be non-null, while orgId and activityTitle may be null. A null or
         * blank orgId makes hasOrgId false for the document request.
         */
        fun newInstance(
            patientContext: PatientContext?,
            dcsID: String,
            orgId: String?,
            documentTitle: String,
            activityTitle: String?
        ): AvsPdfFragment {
            val args = Bundle()
            args.putParcelable(KEY_PATIENT_CONTEXT, patientContext)
            args.putString(KEY_DCS_ID, dcsID)
            args.putString(KEY_ORG_ID, orgId)
            args.putString(KEY_DOCUMENT_TITLE, documentTitle)
            args.putString(KEY_ACTIVITY_TITLE, activityTitle)
            val avsPdfFrag = AvsPdfFragment()
            avsPdfFrag.arguments = args
            return avsPdfFrag
        }
    }
}
