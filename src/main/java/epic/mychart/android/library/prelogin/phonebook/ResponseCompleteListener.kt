/*
 * Resumes a suspended phonebook request with the web service's result, null included, when the
 * call completes, so PhonebookManager's awaiting coroutine continues.
 */
package epic.mychart.android.library.prelogin.phonebook

import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ResponseCompleteListener(
    private val continuation: Continuation<GetPhonebookResponse?>
) : OnWebServiceCompleteListener<GetPhonebookResponse> {
    override fun onWebServiceComplete(out: GetPhonebookResponse?) {
        continuation.resume(out)
    }
}
