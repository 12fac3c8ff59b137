/*
 * Copies the current start tag's attributes into a new mutable map from attribute name to value.
 */
package com.brivitra.patientengagement.svgrasterizer.platform

import org.xmlpull.v1.XmlPullParser

internal fun XmlPullParser.getAttributes(): MutableMap<String, String> {
    val attr: MutableMap<String, String> = mutableMapOf()
    for (i in 0 until attributeCount) {
        attr[getAttributeName(i)] = getAttributeValue(i)
    }
    return attr
}
