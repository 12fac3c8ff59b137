/*
 * Puts small ISearchable items into a StringSearchEngine and checks what getSearchResults returns.
 * The cases are misspelt and differently cased queries, multi-word queries against word runs
 * inside a longer term, prefix matches sorted first, and an optional filter that hides objects.
 */
package com.brivitra.patientengagement.core.search

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * StringSearchEngine matching: typos, case, multi-word terms, thresholds, ordering and filters.
 */
class StringSearchEngineTest {

    /**
     * Holds only its search terms; results are compared by object identity, since Item does not
     * override equals.
     */
    private class Item(vararg terms: String) : ISearchable {
        override val searchTerms: List<String> = terms.toList()
    }

    private fun engineWith(vararg items: Item): StringSearchEngine =
        StringSearchEngine().apply { items.forEach { addSearchableObject(it) } }

    @Test
    fun matchesIgnoringCaseAndSmallTypos() {
        val medications = Item("Medications")
        val engine = engineWith(medications, Item("Billing"))
        val results = engine.getSearchResults("medicaitons")
        assertEquals(listOf<ISearchable>(medications), results.map { it.resultObject })
        // Two swapped letters still leave a confidence above 0.85.
        assertTrue(results[0].resultConfidence > 0.85f)
    }

    @Test
    fun unrelatedSearchFindsNothing() {
        val engine = engineWith(Item("Medications"), Item("Billing"))
        // A query close to no term gives an empty list, not low-confidence results.
        assertTrue(engine.getSearchResults("zzqx").isEmpty())
    }

    @Test
    fun multiWordSearchMatchesTheBestNGramOfALongerTerm() {
        val heartRate = Item("resting heart rate")
        val engine = engineWith(heartRate, Item("blood pressure"))
        // Extra spaces around and between the words do not stop the match, and termMatched is the
        // two-word run, not the whole term.
        val results = engine.getSearchResults("  heart   rate ")
        assertEquals(1, results.size)
        assertEquals(heartRate, results[0].resultObject)
        assertEquals("heart rate", results[0].termMatched)
        // One flag per character of the matched term, the space included.
        assertEquals("heart rate".length, results[0].termMatchedFlags.size)
    }

    @Test
    fun searchWithMoreWordsThanTheTermMatchesTheWholeTerm() {
        val results = engineWith(Item("Test Results"), Item("Billing")).getSearchResults("test results page")
        // With three query words against a two-word term, termMatched is the whole term in its
        // original case.
        assertEquals(listOf("Test Results"), results.map { it.termMatched })
    }

    @Test
    fun prefixMatchesComeBeforeOtherMatches() {
        val prefixed = Item("Appointments")
        val inner = Item("Past Appts")
        // The inner item is added first, so insertion order alone would not put Appointments
        // first.
        val engine = engineWith(inner, prefixed)
        val results = engine.getSearchResults("appoint")
        assertEquals(prefixed, results.first().resultObject)
    }

    @Test
    fun filterFunctionSkipsObjectsAndCanBeRemoved() {
        val hidden = Item("Messages")
        val engine = engineWith(hidden)
        engine.setFilterFunction { it !== hidden }
        assertTrue(engine.getSearchResults("messages").isEmpty())
        // Passing null removes the filter, and the hidden item is found again.
        engine.setFilterFunction(null)
        assertEquals(1, engine.getSearchResults("messages").size)
    }
}
