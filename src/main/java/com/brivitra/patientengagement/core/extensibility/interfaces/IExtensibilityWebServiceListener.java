package com.brivitra.patientengagement.core.extensibility.interfaces;

import com.brivitra.patientengagement.core.extensibility.models.GetExtensibleLinkResponse;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;

/**
 * Gets the answer (or failure) of an extensibility link request.
 */
public interface IExtensibilityWebServiceListener extends OnWebServiceCompleteListener<GetExtensibleLinkResponse>, OnWebServiceErrorListener {
}
