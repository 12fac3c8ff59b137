/*
 * Reads billing document identifiers from the launching intent's "queryparameters" Parcelable
 * list, shows a loading view, and requests the document through the service from
 * BillingDocumentServiceFactory. onCreate fills the lateinit fields, and loadDocument, reached
 * through loadData, reads them, so it relies on onCreate having set them. The PDF bytes come
 * either inline in the response or through a second blob-resource request keyed by the returned
 * ticket. They go to PdfViewerActivity under a title chosen from the document type, pesId and the
 * decrypted doc ID, and this activity then finishes. Any other outcome ends in an alert whose OK
 * button finishes the activity.
 */
package epic.mychart.android.library.billing

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.brivitra.patientengagement.core.compat.getParcelableArrayListExtraCompat
import com.brivitra.patientengagement.core.session.ContextProvider
import com.brivitra.patientengagement.core.session.PatientContext
import com.brivitra.patientengagement.core.utilities.AlertUtil
import com.brivitra.patientengagement.core.utilities.StringUtils
import com.brivitra.patientengagement.core.utilities.documents.GeneratedBlobResourceWebServiceAPI
import com.brivitra.patientengagement.core.utilities.guard
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import epic.mychart.android.library.R
import epic.mychart.android.library.customactivities.TitledMyChartActivity
import epic.mychart.android.library.customviews.PdfViewerActivity
import epic.mychart.android.library.general.WPUser
import epic.mychart.android.library.prelogin.WebServer
import epic.mychart.android.library.utilities.AuditLogger
import com.brivitra.patientengagement.core.mychartweb.Parameter

/**
 * [TitledMyChartActivity] for downloading and displaying billing documents
 * (i.e. bills, statements, letters).
 */
class BillingDocumentLauncherActivity : TitledMyChartActivity() {

    /**
     * Names are matched exactly against Parameter.name in onCreate, so case counts: "PesId"
     * matches but "pesId" or "pesid" is ignored.
     */
    companion object {
        // Query parameter names
        private const val BLOB_KEY = "fileKey"
        private const val FILE_NAME = "fileName"
        private const val BILL_SYS = "billSys"
        private const val DOC_ID = "id"
        private const val DOC_TYPE = "type"
        private const val PES_ID = "PesId"
        private const val EAR_ID = "earId"

        // Document type values
        private const val DOC_TYPE_STATEMENT = "1" // Statement
        /**
         * showPdf picks the letter title for this type when pesId is blank and the dental estimate
         * title otherwise.
         */
        private const val DOC_TYPE_LETTER = "2" // Letter or dental estimate
        private const val DOC_TYPE_RECEIPT = "3" // Receipt
    }

    /**
     * Found in setupViews and toggled only by showLoading and hideLoading; it stays visible until
     * a PDF is shown or the failure alert appears.
     */
    private lateinit var loadingView: View
    /**
     * Required lateinit values; reading one that onCreate never assigned throws, which is why
     * onCreate checks isInitialized before reading them.
     */
    private lateinit var blobKey: String
    private var fileName: String? = null
    private lateinit var docType: String
    private lateinit var docID: String
    private lateinit var billSys: String
    /**
     * Optional; it is passed to the service as given, even when null, and a non-blank value
     * switches a letter's title to dental estimate.
     */
    private var pesId: String? = null
    private lateinit var earId: String

    /**
     * Nothing is retained, restored or saved, so the base class has no earlier result to hand back
     * for this screen.
     */
    override fun getRetainedData(): Any? = null

    override fun getLayoutId(): Int = R.layout.wp_general_fragment_container

    override fun setupViews() {
        loadingView = findViewById(R.id.Loading_Container)!!

        val progressText = findViewById<TextView>(R.id.wp_loading_message)!!
        progressText.setText(R.string.wp_document_loading_title)

        // Shown before any request starts, so the user sees the loading message while loadDocument
        // runs.
        showLoading()
    }

    override fun loadData() {
        loadDocument()
    }

    override fun restoreRetainedData(data: Any?): Boolean = false

    override fun saveState(savedInstanceState: Bundle?) {}

    override fun restoreState(savedInstanceState: Bundle?) {}

    override fun refreshViews() {}

    override fun canReload(): Boolean = false

    override fun shouldRetainData(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // filterNotNull drops null entries; when the extra is absent the list is null, no field is
        // set, and the required-parameter check below finishes the activity.
        val queryParameters: List<Parameter>? = intent?.getParcelableArrayListExtraCompat("queryparameters", Parameter::class.java)?.filterNotNull()

        // Names not in the companion are ignored, and a repeated name keeps its last value, e.g.
        // fileKey "a" then fileKey "b" leaves blobKey as "b".
        queryParameters?.forEach {
            when (it.name) {
                BLOB_KEY -> {
                    blobKey = it.value
                }
                FILE_NAME -> {
                    fileName = it.value
                }
                DOC_TYPE -> {
                    docType = it.value
                }
                DOC_ID -> {
                    docID = it.value
                }
                BILL_SYS -> {
                    billSys = it.value
                }
                PES_ID -> {
                    pesId = it.value
                }
                EAR_ID -> {
                    earId = it.value
                }
            }
        }
        // fileName and pesId are optional and so are left out. A missing, blank or whitespace-only
        // required value closes the activity; a missing one is checked before any value is read.
        val isAnyRequiredParameterMissing = !this::blobKey.isInitialized || !this::docType.isInitialized ||
            !this::docID.isInitialized || !this::billSys.isInitialized || !this::earId.isInitialized
        // Example: docType "   " counts as whitespace-only, so the activity finishes even though
        // every required name was present.
        if (isAnyRequiredParameterMissing || listOf(blobKey, docType, docID, billSys, earId).any { StringUtils.isNullOrWhiteSpace(it) }) {
            finish()
        }
    }

    private fun loadDocument() {

        // Use patient context since we support proxy accounts
        var userContext = ContextProvider.get().getContext(WebServer.currentServer, WPUser.getCurrentUser())
        // The patient context, when one exists, replaces the user context for both the document
        // request and any later blob-resource request.
        val patientContext: PatientContext? = ContextProvider.get().getContext(WebServer.currentServer, WPUser.getCurrentUser(), WPUser.currentPatient)
        if (patientContext != null) {
            userContext = patientContext
        }
        val factory = BillingDocumentServiceFactory.getService()
        val docWebService = factory.getBillingDocument(userContext, blobKey, docType, docID, billSys, earId, pesId, true)
        docWebService.setCompleteListener { response ->
            // Show the PDF from the response data or from its blob resource ticket; otherwise show an error.
            when (response.fileExtension?.lowercase()) {
                "pdf" -> {
                    // Inline data wins over a ticket. The extension check ignores case, so "PDF"
                    // is accepted, while a null extension falls to showError.
                    if (response.data != null) {
                        showPdf(response.data, response.decryptedDocID)
                    } else if (!StringUtils.isNullOrWhiteSpace(response.blobResourceTicket)) {
                        // The ticket was checked non-blank just above; a failure of this second
                        // request also ends in showError, and the title still uses decryptedDocID
                        // from the first response.
                        GeneratedBlobResourceWebServiceAPI.getApi().getBlobResource(userContext, response.blobResourceTicket!!, null).setCompleteListener { byteArray ->
                            showPdf(byteArray, response.decryptedDocID)
                        }.setErrorListener { showError(null) }.run()
                    } else {
                        showError(null)
                    }
                }
                else -> showError(null)
            }
        }
        // Listeners are attached before run starts the request; a failure of the first request
        // also ends in the same generic alert.
        docWebService.setErrorListener { webServiceException -> showError(webServiceException) }
        docWebService.run()
    }

    private fun showError(webServiceException: WebServiceFailedException?) {
        if (guard(!isFinishing && !isDestroyed) != null) {
            return
        }
        showLoadFailedAlert()
    }

    private fun showLoadFailedAlert() {
        hideLoading()
        // The brand name is null when there is no current server, and it is still passed into the
        // format string.
        val brandName = WebServer.currentServer?.getMyChartBrandName()
        val text = getString(R.string.wp_document_center_load_Failed, brandName)
        val alert = AlertUtil.makeAlertFragment(this, ContextProvider.getThemeForCurrentOrganization(), null, text, true)

        // The OK button dismisses the alert and then finishes, so this screen closes only after
        // the user acknowledges the failure.
        alert.addOKButton(this) { _: DialogInterface?, _: Int ->
            alert.dismiss()
            finish()
        }
        alert.show(supportFragmentManager, null)
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    private fun hideLoading() {
        loadingView.visibility = View.GONE
    }

    private fun showPdf(data: ByteArray, decryptedDocID: String?) {
        if (guard(!isFinishing && !isDestroyed) != null) {
            return
        }
        var title: String
        // Examples: type "2" with pesId "P1" gives the dental estimate title; type "3" with
        // decryptedDocID "123" formats the receipt title with "123"; type "7" gives the default
        // title.
        when (docType) {
            DOC_TYPE_STATEMENT -> {
                title = getString(R.string.wp_billing_document_statement_title)
            }
            DOC_TYPE_LETTER -> {
                if (StringUtils.isNullOrWhiteSpace(pesId)) {
                    title = getString(R.string.wp_billing_document_letter_title)
                } else {
                    title = getString(R.string.wp_billing_document_dental_estimate_title)
                }
            }
            DOC_TYPE_RECEIPT -> {
                if (!StringUtils.isNullOrWhiteSpace(decryptedDocID)) {
                    title = getString(R.string.wp_billing_document_receipt_title, decryptedDocID)
                } else {
                    title = getString(R.string.wp_billing_document_receipt_default_title)
                }
            }
            else -> {
                title = getString(R.string.wp_billing_document_default_title)
            }
        }

        hideLoading()
        val viewerIntent = PdfViewerActivity.createIntent(baseContext, data, title, true, true, "")
        super.startActivity(viewerIntent)
        super.setTitle(title)
        AuditLogger.log("")
        // Finishing right after starting the viewer keeps this loading screen from coming back
        // when the user leaves the viewer.
        finish()
    }
}
