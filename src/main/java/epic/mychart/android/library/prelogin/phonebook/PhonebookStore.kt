package epic.mychart.android.library.prelogin.phonebook

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The phonebook cache on this device: for each phonebook address, the webserver XML of every
 * organization and the date of that version. The entries of an address are also held in memory
 * once read.
 */
internal class PhonebookStore(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private val memory = HashMap<String, LinkedHashMap<String, String>>()
    private var generation = 0L

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE entries (url TEXT NOT NULL, org_id TEXT NOT NULL, xml TEXT NOT NULL, PRIMARY KEY (url, org_id))")
        db.execSQL("CREATE TABLE versions (url TEXT PRIMARY KEY, date TEXT)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("DROP TABLE IF EXISTS entries")
        db.execSQL("DROP TABLE IF EXISTS versions")
        onCreate(db)
    }

    /** @return The date of the cached version for the address, or null when none is cached. */
    suspend fun getCachedDate(url: String): String? = withContext(Dispatchers.IO) {
        readableDatabase.rawQuery("SELECT date FROM versions WHERE url = ?", arrayOf(url)).use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        }
    }

    /**
     * Caches webserver XML by organization id for the address. A complete list replaces what
     * was cached; otherwise the entries are added to it, replacing those of the same
     * organizations.
     */
    suspend fun saveEntries(url: String, entries: Map<String, String>, date: String?, isComplete: Boolean) =
        withContext(Dispatchers.IO) {
            val db = writableDatabase
            db.beginTransaction()
            try {
                if (isComplete) {
                    db.delete("entries", "url = ?", arrayOf(url))
                }
                for ((orgId, xml) in entries) {
                    db.insertWithOnConflict("entries", null, ContentValues().apply {
                        put("url", url)
                        put("org_id", orgId)
                        put("xml", xml)
                    }, SQLiteDatabase.CONFLICT_REPLACE)
                }
                db.insertWithOnConflict("versions", null, ContentValues().apply {
                    put("url", url)
                    put("date", date)
                }, SQLiteDatabase.CONFLICT_REPLACE)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
            synchronized(memory) { generation++; memory.remove(url) }
        }

    /** @return The cached webserver XML of every organization for the address, or null when none is cached. */
    suspend fun getEntries(url: String): List<String>? = withContext(Dispatchers.IO) {
        val (cached, seen) = synchronized(memory) { memory[url] to generation }
        cached?.let { return@withContext it.values.toList().takeIf { values -> values.isNotEmpty() } }
        val entries = readEntries(url)
        synchronized(memory) { if (generation == seen) memory[url] = entries }
        entries.values.toList().takeIf { it.isNotEmpty() }
    }

    /** Drops the entries of the address held in memory, so the next read comes from the database. */
    suspend fun refreshCache(url: String) = withContext(Dispatchers.IO) {
        synchronized(memory) { memory.remove(url) }
        Unit
    }

    private fun readEntries(url: String): LinkedHashMap<String, String> {
        val entries = LinkedHashMap<String, String>()
        readableDatabase.rawQuery("SELECT org_id, xml FROM entries WHERE url = ? ORDER BY rowid", arrayOf(url)).use { cursor ->
            while (cursor.moveToNext()) {
                entries[cursor.getString(0)] = cursor.getString(1)
            }
        }
        return entries
    }

    private companion object {
        const val DATABASE_NAME = "wp_phonebook_cache.db"
        const val DATABASE_VERSION = 1
    }
}
