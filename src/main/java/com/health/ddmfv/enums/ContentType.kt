/*
 * Maps ten content types to lowercase string values and hyphenates names with more than one word,
 * so TextButton becomes text-button and QuickLink becomes quick-link.
 */
package com.health.ddmfv.enums

import androidx.annotation.Keep

@Keep
enum class ContentType(val value: String) {
    Button("button"),
    Icon("icon"),
    TextButton("text-button"),
    Card("card"),
    Accordion("accordion"),
    Chip("chip"),
    QuickLink("quick-link"),
    CheckBox("check-box"),
    InputField("input-field"),
    Segment("segment")
}
