package com.health.ddmfv.customview.alert

/**
 * Layout attribute names of the alert text binding adapters.
 */
object BindingAdapterConstant {
    const val BINDING_ALERT_HTML_TEXT = "alertHtmlText"
    const val BINDING_TEXT_OR_DEFAULT = "textOrDefault"
}
