package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.webview.getValueFromWebFunctionCallbackAsync

/**
 * Extension function for asynchronously checking if cancel function exists in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfCancelExists() = getValueFromWebFunctionCallbackAsync(this::checkIfCancelExists)

/**
 * Extension function for asynchronously checking if legacy mobile back function is implemented in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfLegacyMobileBackImplemented() = getValueFromWebFunctionCallbackAsync(this::checkIfLegacyMobileBackImplemented)

/**
 * Extension function for asynchronously checking if mobile back function is implemented in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfMobileBackImplemented() = getValueFromWebFunctionCallbackAsync(this::checkIfMobileBackImplemented)

/**
 * Extension function for asynchronously checking if popup function exists in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfPopupExists() = getValueFromWebFunctionCallbackAsync(this::checkIfPopupExists)

/**
 * Extension function for asynchronously checking if previous step function exists in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfPreviousStepExists() = getValueFromWebFunctionCallbackAsync(this::checkIfPreviousStepExists)
