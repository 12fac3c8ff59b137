package com.brivitra.patientengagement.core.mychartweb.cache

/**
 * Where a web resource may be kept, from its Cache-Control header.
 */
enum class CacheType {
    /** Not kept; loaded fresh each time. */
    NoCache,
    /** Kept in memory only, since it holds private data. */
    PrivateRAMOnly,
    /** Kept in memory and on disk. */
    FullCache
}
