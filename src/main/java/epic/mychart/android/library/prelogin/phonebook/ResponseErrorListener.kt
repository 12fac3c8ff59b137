/*
 * Resumes a suspended phonebook request with null on any web service failure, discarding the
 * exception, so callers handle errors like a missing response.
 */
package epic.mychart.android.library.prelogin.phonebook

import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResponseErrorListener(
    private val continuation: Continuation<GetPhonebookResponse?>
) : OnWebServiceErrorListener {
    override fun onWebServiceError(ex: WebServiceFailedException?) = continuation.resume(null)
}
