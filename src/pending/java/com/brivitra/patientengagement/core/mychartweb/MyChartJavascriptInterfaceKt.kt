package com.brivitra.patientengagement.core.mychartweb

import com.brivitra.patientengagement.core.webview.WebViewGlobals

/**
 * Extension function for asynchronously checking if cancel function exists in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfCancelExists() = WebViewGlobals.getValueFromWebFunctionCallbackAsync(this::checkIfCancelExists)

/**
 * Extension function for asynchronously checking if legacy mobile back function is implemented in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfLegacyMobileBackImplemented() = WebViewGlobals.getValueFromWebFunctionCallbackAsync(this::checkIfLegacyMobileBackImplemented)

/**
 * Extension function for asynchronously checking if mobile back function is implemented in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfMobileBackImplemented() = WebViewGlobals.getValueFromWebFunctionCallbackAsync(this::checkIfMobileBackImplemented)

/**
 * Extension function for asynchronously checking if popup function exists in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfPopupExists() = WebViewGlobals.getValueFromWebFunctionCallbackAsync(this::checkIfPopupExists)

/**
 * Extension function for asynchronously checking if previous step function exists in the web process
 *
 * @return result indicating if web function exists
 */
suspend fun MyChartJavascriptInterface.checkIfPreviousStepExists() = WebViewGlobals.getValueFromWebFunctionCallbackAsync(this::checkIfPreviousStepExists)
