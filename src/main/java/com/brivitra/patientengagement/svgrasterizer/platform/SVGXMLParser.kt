/*
 * Turns raw SVG text into a flat list of tag events, parsed eagerly in the constructor and handed
 * out one at a time by nextEvent. The list always starts with a StartOfDocument event and ends
 * with an EndOfDocument event. Between them come StartTag events, carrying name and attributes,
 * and EndTag events. Text and all other pull-parser event types are skipped.
 */
package com.brivitra.patientengagement.svgrasterizer.platform

import com.brivitra.patientengagement.svgrasterizer.EventType
import com.brivitra.patientengagement.svgrasterizer.ISVGXMLParser
import com.brivitra.patientengagement.svgrasterizer.SVGEvent

import java.io.StringReader

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class SVGXMLParser(rawFile: String): ISVGXMLParser {
    private val parsedEvents: MutableList<SVGEvent> = mutableListOf()
    private var parsedEventIndex: Int = 0

    init {
        val factory = XmlPullParserFactory.newInstance()
        // With namespace awareness off, prefixed names such as "xlink:href" stay exactly as
        // written in tag and attribute names.
        factory.isNamespaceAware = false
        val parser = factory.newPullParser()
        parser.setInput(StringReader(rawFile))

        parsedEvents.add(SVGEvent(EventType.StartOfDocument))
        var eventType = parser.eventType
        while (eventType != XmlPullParser.END_DOCUMENT) {
            when(eventType) {
                XmlPullParser.START_TAG -> {
                    parsedEvents.add(SVGEvent(EventType.StartTag, parser.name, parser.getAttributes()))
                }
                XmlPullParser.END_TAG -> {
                    parsedEvents.add(SVGEvent(EventType.EndTag, parser.name))
                }
            }
            // Malformed XML makes next() throw, so the constructor fails instead of leaving a
            // partial event list.
            parser.next()
            eventType = parser.eventType
        }
        parsedEvents.add(SVGEvent(EventType.EndOfDocument))
    }

    override fun nextEvent(): SVGEvent? {
        // Returns null once every event, including EndOfDocument, has been taken; the index is
        // never reset.
        return if (parsedEventIndex < parsedEvents.size) parsedEvents[parsedEventIndex++] else null
    }
}
