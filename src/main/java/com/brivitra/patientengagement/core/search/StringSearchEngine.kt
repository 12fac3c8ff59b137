/*
 * Ranks searchable objects against a free-text query using an uppercased Jaro-Winkler-style
 * similarity. getSearchResults cleans the query and splits each object's terms into n-grams sized
 * to the query. It scores each n-gram through calculateDistance, jaroWinklerDistance and
 * calculateJaroWinklerDistance, and keeps each object's single best n-gram that clears a
 * threshold. Winners are bucketed by whether first characters match and whether the query is
 * longer than the n-gram, then emitted bucket by bucket. The scoring methods hand character match
 * flags back through the currentTermMatchFlags and currentSearchTerm fields rather than return
 * values, so both fields are rewritten throughout every search.
 */
package com.brivitra.patientengagement.core.search

import com.brivitra.patientengagement.core.utilities.StringUtils
import java.util.Locale
import java.util.SortedMap

class StringSearchEngine {
    /**
     * Replaceable at any time; getSearchResults reads its object list afresh on each call.
     */
    var searchConfiguration: SearchConfiguration
    /**
     * Match flags from the latest distance calculation, one per character of the term side;
     * jaroWinklerDistance writes it and getSearchResults reads it right after each call, so no
     * other calculation may run between the two.
     */
    private var currentTermMatchFlags: BooleanArray
    /**
     * Term-side string of the latest calculateDistance call; jaroWinklerDistance compares its
     * length with the shorter string to choose which flag array to publish.
     */
    private var currentSearchTerm: String
    /**
     * When set, objects for which it returns false are skipped before any scoring; null lets every
     * object through.
     */
    private var filterFunction: ((ISearchable) -> Boolean)? = null

    /**
     * Starts with empty match state and, by default, a fresh empty configuration.
     */
    constructor(searchConfiguration: SearchConfiguration = SearchConfiguration()) {
        this.searchConfiguration = searchConfiguration
        currentTermMatchFlags = BooleanArray(0, { false })
        currentSearchTerm = ""
    }

    fun setFilterFunction(function: ((ISearchable) -> Boolean)?) {
        filterFunction = function
    }

    fun addSearchableObject(searchableObject: ISearchable) {
        searchConfiguration.addSearchableObject(searchableObject)
    }

    /**
     * Files a result under its prefix count, then under its exact confidence, appending to an
     * existing list so equal keys keep insertion order. New inner maps come from toSortedMap, so
     * confidences iterate in ascending order.
     */
    private fun addResultToMap(resultMap: MutableMap<Int, SortedMap<Float, ArrayList<SearchResult>>>, searchResult: SearchResult, prefixAmount: Int) {
        if (resultMap.containsKey(prefixAmount) && resultMap[prefixAmount]?.containsKey(searchResult.resultConfidence) == true) {
            resultMap[prefixAmount]?.get(searchResult.resultConfidence)?.add(searchResult)
        } else if (resultMap.containsKey(prefixAmount)) {
            resultMap[prefixAmount]!!.put(searchResult.resultConfidence, arrayListOf(searchResult))
        } else {
            resultMap[prefixAmount] = mapOf(Pair(searchResult.resultConfidence, arrayListOf(searchResult))).toSortedMap()
        }
    }

    fun getSearchResults(searchString: String): ArrayList<SearchResult> {
        // With nothing to search, returns a new empty list without touching the match-state
        // fields.
        if (searchConfiguration.searchableObjects.isEmpty()) {
            return arrayListOf()
        }
        // Trims and collapses whitespace runs to one space, so splitting on a single space yields
        // the query's words; "  heart   rate " becomes "heart rate".
        val cleanedSearchString = searchString.trim().replace(Regex("\\s+"), " ")
        // toSortedMap makes each bucket iterate by ascending prefix count, which fixes output
        // order later. The four buckets separate results by first-character match and by whether
        // the query is longer than the matched n-gram.
        val noPrefixMap: MutableMap<Int, SortedMap<Float, ArrayList<SearchResult>>> = LinkedHashMap<Int, SortedMap<Float, ArrayList<SearchResult>>>().toSortedMap()
        val searchStringPrefixMap: MutableMap<Int, SortedMap<Float, ArrayList<SearchResult>>> = LinkedHashMap<Int, SortedMap<Float, ArrayList<SearchResult>>>().toSortedMap()
        val searchTermPrefixMap: MutableMap<Int, SortedMap<Float, ArrayList<SearchResult>>> = LinkedHashMap<Int, SortedMap<Float, ArrayList<SearchResult>>>().toSortedMap()
        val bothPrefixMap: MutableMap<Int, SortedMap<Float, ArrayList<SearchResult>>> = LinkedHashMap<Int, SortedMap<Float, ArrayList<SearchResult>>>().toSortedMap()
        val resultsList: ArrayList<SearchResult> = arrayListOf()
        for (searchable in searchConfiguration.searchableObjects) {
            if (filterFunction != null && !filterFunction!!.invoke(searchable)) {
                continue
            }
            // Best so far for this object; only the top-scoring n-gram across all of its terms
            // survives, and a later n-gram must score strictly higher to replace it, so ties keep
            // the first.
            var currentConfidenceMatch = 0F
            var currentBestResult: SearchResult? = null
            var currentBestSearchLonger = false
            var currentBestMatchPrefix = false
            var currentBestPrefixAmount = 0
            for (term in searchable.searchTerms) {
                // Blank terms are skipped, so an object whose terms are all blank yields no
                // result.
                if (StringUtils.isNullOrWhiteSpace(term)) {
                    continue
                }
                // Run a single distance calculation.
                val distanceResult = calculateDistance(cleanedSearchString, term)
                var averageResultConfidence = distanceResult.resultConfidence
                var currentMatchPrefix = distanceResult.matchPrefix
                var currentPrefixAmount = distanceResult.prefixAmount
                // Create n-grams from the search term, each with as many words as the search string.
                val nGrams: ArrayList<String> = createNGramStrings(cleanedSearchString, term)
                for (nGram in nGrams) {
                    // Compare each word of the n-gram with the matching word of the search string and average the confidences.
                    var currentConfidences: ArrayList<Float> = ArrayList()
                    // Counts spaces to get the n-gram's word count minus one; n-grams are trimmed,
                    // so no edge spaces inflate it.
                    var searchTermNumberWords = 0
                    for (i in nGram.indices) {
                        if (nGram[i] == ' ') {
                            searchTermNumberWords++
                        }
                    }
                    val searchTermSplit = nGram.split(" ")
                    val cleanedSearchStringSplit = cleanedSearchString.split(" ")
                    // A one-word n-gram is compared with the whole query, which can itself be
                    // several words when the term had fewer words than the query.
                    if (searchTermNumberWords + 1 == 1) {
                        val distanceResultInner = calculateDistance(cleanedSearchString, nGram)
                        averageResultConfidence = distanceResultInner.resultConfidence
                        currentMatchPrefix = distanceResultInner.matchPrefix
                        currentPrefixAmount = distanceResultInner.prefixAmount
                    } else {
                        // Compares word i of the n-gram with word i of the query and concatenates
                        // the per-word flags, inserting a true for each separating space; when
                        // every word has a match the combined array is as long as the n-gram.
                        var currentMatchFlags = BooleanArray(0, { false })
                        for (i in 0..searchTermNumberWords) {
                            val distanceResultInner = calculateDistance(cleanedSearchStringSplit[i], searchTermSplit[i])
                            // Reads the flags that the calculateDistance call just above left in
                            // the field; a word with no match contributes an empty array.
                            currentMatchFlags += currentTermMatchFlags
                            if (i != searchTermNumberWords) {
                                //Space needs to be added because it shouldn't be considered in the flags
                                currentMatchFlags += true
                            }
                            currentConfidences.add(distanceResultInner.resultConfidence)
                            // Only the first word decides the prefix match and prefix count used
                            // for bucketing.
                            if (i == 0) {
                                currentMatchPrefix = distanceResultInner.matchPrefix
                                currentPrefixAmount = distanceResultInner.prefixAmount
                            }
                        }
                        // This takes an average of all distances for the n-gram comparison.
                        var sumInt = 0F
                        for (i in currentConfidences) {
                            sumInt += i
                        }
                        // Unweighted mean, never over an empty list since the loop runs at least
                        // once; word scores 0.9 and 0.7 give 0.8 regardless of word lengths.
                        averageResultConfidence = sumInt / currentConfidences.size
                        // Publishes the combined flags so the SearchResult built below takes them
                        // instead of the last word's flags.
                        currentTermMatchFlags = currentMatchFlags
                    }
                    // True if the provided search string is longer than the searchable term.
                    val currentSearchLonger = cleanedSearchString.length > nGram.length
                    // Stricter thresholds apply when the search string is longer than the term or the first characters don't match.
                    if (averageResultConfidence > currentConfidenceMatch) {
                        when {
                            (averageResultConfidence > 0.7501F && !currentSearchLonger && currentMatchPrefix)
                                    || (averageResultConfidence > 0.8501F && !currentSearchLonger && !currentMatchPrefix)
                                    || (averageResultConfidence > 0.801F && currentSearchLonger && currentMatchPrefix)
                                    || (averageResultConfidence > 0.901F && currentSearchLonger && !currentMatchPrefix) -> {
                                currentConfidenceMatch = averageResultConfidence
                                // Keeps a reference to the current flags array; later calculations
                                // assign new arrays to the field instead of altering this one, so
                                // the stored flags stay unchanged.
                                currentBestResult = SearchResult(searchable, averageResultConfidence, nGram, currentTermMatchFlags)
                                currentBestSearchLonger = currentSearchLonger
                                currentBestMatchPrefix = currentMatchPrefix
                                currentBestPrefixAmount = currentPrefixAmount
                            }
                        }
                    }
                }
            }
            // Objects with no n-gram above its threshold are left out of the output entirely.
            if (currentBestResult != null) {
                // Group the best result by prefix match and relative length.
                when {
                    currentBestMatchPrefix -> {
                        if (currentBestSearchLonger) {
                            addResultToMap(bothPrefixMap, currentBestResult, currentBestPrefixAmount)
                        } else {
                            addResultToMap(searchStringPrefixMap, currentBestResult, currentBestPrefixAmount)
                        }
                    }
                    else -> {
                        if (currentBestSearchLonger) {
                            addResultToMap(searchTermPrefixMap, currentBestResult, currentBestPrefixAmount)
                        } else {
                            addResultToMap(noPrefixMap, currentBestResult, currentBestPrefixAmount)
                        }
                    }
                }
            }
        }
        // Emission order: prefix match with a query no longer than the n-gram, prefix match with a
        // longer query, no prefix match with a query no longer, then no prefix match with a longer
        // query. Within a bucket, prefix counts and then confidences ascend, so lower scores come
        // first.
        for (i in searchStringPrefixMap.keys) {
            val confidenceMap = searchStringPrefixMap[i]!!
            for (j in confidenceMap.keys) {
                resultsList.addAll(confidenceMap[j]!!)
            }
        }
        for (i in bothPrefixMap.keys) {
            val confidenceMap = bothPrefixMap[i]!!
            for (j in confidenceMap.keys) {
                resultsList.addAll(confidenceMap[j]!!)
            }
        }
        for (i in noPrefixMap.keys) {
            val confidenceMap = noPrefixMap[i]!!
            for (j in confidenceMap.keys) {
                resultsList.addAll(confidenceMap[j]!!)
            }
        }
        for (i in searchTermPrefixMap.keys) {
            val confidenceMap = searchTermPrefixMap[i]!!
            for (j in confidenceMap.keys) {
                resultsList.addAll(confidenceMap[j]!!)
            }
        }
        // Clears the shared match state so the next search starts empty; returned results keep
        // their own flag references.
        currentTermMatchFlags = BooleanArray(0, { false })
        currentSearchTerm = ""
        return resultsList
    }

    /**
     * Builds word groups with as many words as the query: each starts at word i and appends the
     * words following position j, so for j above i the words are not contiguous. Query "heart
     * rate" and term "resting heart rate monitor" give: resting heart, resting rate, resting
     * monit, heart rate, heart monitor, rate monitor.
     */
    private fun createNGramStrings(cleanedSearchString: String, searchTermString: String): ArrayList<String> {
        val result: ArrayList<String> = arrayListOf()
        val cleanedSearchStringTokens = cleanedSearchString.split(" ")
        val searchTermStringTokens = searchTermString.split(" ")
        val searchStringTokenSize = cleanedSearchStringTokens.size
        // A term with fewer words than the query comes back whole, trimmed, as the single n-gram.
        if (searchTermStringTokens.size - searchStringTokenSize < 0) {
            // No need to break up this search term string.
            result.add(searchTermString.trim())
            return result
        }
        for (i in 0..(searchTermStringTokens.size - searchStringTokenSize)) {
            var builtString = searchTermStringTokens[i]
            // A one-word query yields one n-gram per word of the term.
            if (searchStringTokenSize == 1) {
                // Put just the single string into the result.
                result.add(builtString.trim())
                continue
            }
            for (j in i..(searchTermStringTokens.size - searchStringTokenSize)) {
                for (k in 1 until searchStringTokenSize) {
                    builtString += " ${searchTermStringTokens[j + k]}"
                }
                // Caps each n-gram at three characters beyond the whole query's length: "resting
                // monitor" (15) against "heart rate" (10) loses 2 characters and becomes "resting
                // monit".
                if (builtString.length - cleanedSearchString.length - 3 > 0) {
                    //Only do this if the length is more than three characters longer than the search string length
                    builtString = builtString.dropLast(builtString.length - cleanedSearchString.length - 3)
                }
                result.add(builtString.trim())
                // Restarts from word i for the next j.
                builtString = searchTermStringTokens[i]
            }
        }
        return result
    }

    // First string is the cleaned search string, second string is the search term string
    private fun calculateDistance(stringOne: String, stringTwo: String): InternalSearchResult {
        // Orders the pair by length so the Jaro-Winkler step gets the shorter string first; on
        // equal lengths stringOne counts as shorter.
        var shorterString: String
        var longerString: String
        if (stringOne.length > stringTwo.length) {
            shorterString = stringTwo
            longerString = stringOne
        } else {
            shorterString = stringOne
            longerString = stringTwo
        }
        // Recorded before uppercasing so its length identifies the term side when flags are
        // published.
        currentSearchTerm = stringTwo
        // Uppercasing both sides makes the comparison case-insensitive under the default locale.
        shorterString = shorterString.uppercase(Locale.getDefault())
        longerString = longerString.uppercase(Locale.getDefault())
        return jaroWinklerDistance(shorterString, longerString)
    }

    private fun jaroWinklerDistance(shorterString: String, longerString: String): InternalSearchResult {
        // Characters match only within this many positions: half the longer length minus one,
        // capped at 3 and floored at 0. Length 10 gives 4, capped to 3; length 1 gives -1, raised
        // to 0, so only same-position characters can match.
        var maxDistance = (longerString.length / 2 - 1).coerceAtMost(3)
        if (maxDistance < 0) {
            maxDistance = 0
        }
        val shorterStringMatchFlags = BooleanArray(shorterString.length)
        val longerStringMatchFlags = BooleanArray(longerString.length)
        var matchCount = 0
        var matchAmount = 0F
        shorterStringMatchFlags.fill(false)
        longerStringMatchFlags.fill(false)
        // Greedy pass: each shorter-string character claims the first unclaimed equal character
        // inside its window, so no longer-string character is matched twice.
        for (i in shorterString.indices) {
            val shorterChar = shorterString[i]
            for (j in (i - maxDistance).coerceAtLeast(0) until (i + maxDistance + 1).coerceAtMost(longerString.length)) {
                val longerChar = longerString[j]
                if (longerStringMatchFlags[j] || shorterChar != longerChar) {
                    continue
                }
                shorterStringMatchFlags[i] = true
                longerStringMatchFlags[j] = true
                matchCount++
                matchAmount++
                break
            }
        }
        // With no shared characters the score is 0 with no prefix, and the flags are emptied so
        // callers never read flags left from an earlier comparison.
        if (matchCount == 0) {
            currentTermMatchFlags = BooleanArray(0, { false })
            return InternalSearchResult(0F, false, 0)
        }
        // Publishes the term side's flags: the array whose string has the same length as
        // currentSearchTerm. On equal lengths the shorter-side array, which belongs to stringOne,
        // is chosen.
        currentTermMatchFlags = if (shorterString.length == currentSearchTerm.length) {
            shorterStringMatchFlags
        } else {
            longerStringMatchFlags
        }
        return calculateJaroWinklerDistance(shorterString, shorterStringMatchFlags, longerString, longerStringMatchFlags, matchCount, matchAmount)
    }

    private fun calculateJaroWinklerDistance(
        shorterString: String,
        shorterStringMatchFlags: BooleanArray,
        longerString: String,
        longerStringMatchFlags: BooleanArray,
        matches: Int,
        matchConfidence: Float
    ): InternalSearchResult {

        val shorterStringMatches = CharArray(matches)
        val longerStringMatches = CharArray(matches)
        var shorterStringMatchesListIterator = 0
        var longerStringMatchesListIterator = 0
        var samePrefixChars = 0
        // One pass gathers the matched characters of both strings in order and counts positions
        // where both strings hold the same character; this count does not stop at the first
        // difference.
        for (i in longerString.indices) {
            if (longerStringMatchFlags[i]) {
                longerStringMatches[longerStringMatchesListIterator] = longerString[i]
                longerStringMatchesListIterator++
            }
            if (i < shorterString.length && shorterStringMatchFlags[i]) {
                shorterStringMatches[shorterStringMatchesListIterator] = shorterString[i]
                shorterStringMatchesListIterator++
            }
            if (i < shorterString.length && shorterString[i] == longerString[i]) {
                samePrefixChars++
            }
        }
        // The prefix bonus uses at most 4 such positions, while the uncapped count is returned as
        // the prefix amount.
        val cappedPrefixChars = samePrefixChars.coerceAtMost(4)
        var transpositionCount = 0
        // Compares the ordered matched characters pairwise; an out-of-place pair shows up from
        // both sides, hence the integer halving.
        for (i in 0 until matches) {
            if (shorterStringMatches[i] != longerStringMatches[i]) {
                transpositionCount++
            }
        }
        transpositionCount /= 2
        // matchConfidence is at least 1 because zero matches return earlier. MARTHA vs MARHTA: 6
        // matches, sequences differ at 2 positions so t = 1, giving (1 + 1 + 5/6) / 3 ≈ 0.944;
        // positions 0, 1, 2 and 5 agree, so the boost adds 4 × 0.1 × 0.056 ≈ 0.022, for ≈ 0.967.
        var similarity = (matchConfidence / shorterString.length.toFloat() + matchConfidence / longerString.length.toFloat() + ((matchConfidence - transpositionCount) / matchConfidence)) / 3
        if (similarity >= 0.7F) {
            similarity += cappedPrefixChars * 0.1F * (1 - similarity)
            //0.1F being a constant (Winkler uses 0.1)
        }
        // Reports a prefix match when the first characters agree and returns the uncapped
        // positional count, which getSearchResults uses as the bucket key.
        return InternalSearchResult(similarity, samePrefixChars != 0 && shorterString[0] == longerString[0], samePrefixChars)
    }
}
