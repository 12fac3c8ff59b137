package com.brivitra.patientengagement.core.mychartweb.cache

import android.util.LruCache
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.utilities.DateUtil
import com.brivitra.patientengagement.core.utilities.file.FileUtil
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Cache loads post jumpURL auth commands and js so they don't have to be loaded each time
 */
internal object WebViewDeepCache {

    private var enabledAndReady = AtomicBoolean(false)
    private val cacheableSiteUrls = ArrayList<String>() //only sites we want to cache things from (+ webcachables are matched)
    private var cacheableResources = listOf<WebCachableResource>()

    private val webResourceCache = LinkedHashMap<String, WebResourceConfig>() //maps forRequestUrl to resource config temporarily, or perm FullCache
    /**
     * Capacity is in KB: one eighth of max heap, e.g. a 256 MB heap gives 262144 / 8 = 32768 KB.
     */
    private val dataResourceCache: LruCache<String, String> = object: LruCache<String, String>(((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)) {
        override fun sizeOf(key: String, value: String): Int { //size in kb, to match the cache's max size
            // Two bytes per char, rounded up to whole KB: 1500 chars gives (3000 + 1023) / 1024 =
            // 3. An empty string counts as 0.
            return ((value.length * 2 + 1023) / 1024)
        }
    }
    private val doNotAttemptToLoad = ArrayList<String>() //list of request urls to not try again to load, we know its bad

    private var maxDiscUsage = 100000000L //100mb
    /**
     * Starts from files already on disc, or 0 without an app context.
     */
    private var currentDiscUsage : Long = calculateCacheDiscSize()

    private fun addCacheableSite(siteUrl: String) {cacheableSiteUrls.add(siteUrl)}
    @JvmStatic
    fun addCacheableSiteForJumpTokenUrl(jumpTokenUrl: String?) {
        if(!enabledAndReady.get()) return
        if(jumpTokenUrl.isNullOrBlank()) return
        // Keeps everything before the first "/authentication", so "x/authentication/y" adds "x".
        val authIndex = jumpTokenUrl.indexOf("/authentication")
        if(authIndex == -1) return
        val baseSiteUrl = jumpTokenUrl.substring(0, authIndex)
        addCacheableSite(baseSiteUrl)
    }

    //writes config and data to separate files
    private fun cacheToDisc(resource: WebResource) {
        val discFolder = getCacheFolder() ?: return

        // Assumes two bytes per char; the UTF-8 files may differ, so the real size is checked
        // after writing.
        val estimatedSize = resource.bodyString.length*2
        if(currentDiscUsage + estimatedSize >= maxDiscUsage) return //don't cache if too big

        val configFile = File(discFolder, "${resource.config.guid}.config")
        val dataFile = File(discFolder, "${resource.config.guid}.data")
        val cacheFiles = arrayOf(configFile, dataFile)
        try {
            configFile.writeText(resource.config.jsonString, Charsets.UTF_8)
            dataFile.writeText(resource.bodyString, Charsets.UTF_8)
        }
        catch(e: Exception) { //fail, clean up
            configFile.delete()
            dataFile.delete()
            return
        }

        updateDiscCacheSize(cacheFiles.toList())

        // Real lengths pushed usage over the limit, so both files and their counted size are
        // rolled back.
        if(currentDiscUsage > maxDiscUsage) {
            removeFileFromDiscCache(configFile)
            removeFileFromDiscCache(dataFile)
            return
        }
    }
    private fun calculateCacheDiscSize() : Long {
        return (getCacheFolder()?.listFiles()?.sumOf { it.length() } ?: 0L)
    }

    @JvmStatic
    fun clearCache() {
        if(!enabledAndReady.get()) return
        // Keys are collected first since removing while iterating would throw. Only PrivateRAMOnly
        // entries and their data go; FullCache and NoCache configs stay.
        val removableList = LinkedHashMap<String, WebResourceConfig>()
        webResourceCache.onEach {
            if(it.value.cacheType == CacheType.PrivateRAMOnly) {
                removableList+=it.toPair()
            }
        }
        removableList.keys.onEach { webResourceCache.remove(it)?.guid?.let { guid -> dataResourceCache.remove(guid) } }
    }
    @JvmStatic
    fun clearDiscResources(){
        getCacheFolder()?.listFiles()?.onEach {
            removeFileFromDiscCache(it)
        }
    }
    @JvmStatic
    fun clearRAMResources(){
        // Data stays in the LRU until evicted, but without its config it can't be looked up.
        webResourceCache.clear()
    }
    @JvmStatic
    fun fullClearRAMAndDisc(){
        webResourceCache.clear()
        dataResourceCache.evictAll()
        clearDiscResources()
    }

    private fun getCacheFolder(): File? {
        // Null without an application context; mkdirs makes sure the folder exists before use.
        return File(applicationApi?.appContext?.let { FileUtil.FileType.MYCHART_EXTERNAL_PERMANENT.getPath(it) } ?: return null, "WebCache").apply { mkdirs() }
    }

    private fun getCachedResponse(request: WebResourceRequest) : WebResourceResponse? {
        val webConfig = webResourceCache[request.url.toString()] ?: return null

        // PrivateRAMOnly without expiration never expires; FullCache needs an unexpired date;
        // NoCache is never served.
        when(webConfig.cacheType) { //validate type
            CacheType.PrivateRAMOnly -> {
                if(webConfig.cacheExpiration != null && DateUtil.isDateInPast(webConfig.cacheExpiration)) return null
            }
            CacheType.FullCache -> {
                if(webConfig.cacheExpiration == null || DateUtil.isDateInPast(webConfig.cacheExpiration)) return null
            }
            CacheType.NoCache -> return null //not meant to be cached, will be loaded fresh request each time
        }

        val dataString = dataResourceCache[webConfig.guid]
        if(!dataString.isNullOrBlank()) { //return from quick RAM cache
            return webConfig.getResponse(dataString)
        }
        else { //attempt to pull from disc data file and re-save into cache
            val dataFile = File(getCacheFolder(), "${webConfig.guid}.data")
            if(!dataFile.exists()) return null

            val fileDataString = dataFile.readText(Charsets.UTF_8)
            if (fileDataString.isNotBlank()) {
                // Re-putting marks it most recently used.
                dataResourceCache.put(
                    webConfig.guid,
                    fileDataString
                ) //re-save into RAM cache (so recently used doesnt leave us)
                return webConfig.getResponse(fileDataString)
            }
            else return null
        }
    }

    @JvmStatic
    fun getResourceFromDeepCache(request: WebResourceRequest?, loadAndCacheLater: Boolean = false) : WebResourceResponse? {
        if(!enabledAndReady.get()) return null
        return processRequest(request, loadAndCacheLater)
    }

    @JvmStatic
    fun initCache(cacheableResources: List<WebCachableResource>, maxDiscUsage: Long = 100000000L, enabled: Boolean = true) {
        this.cacheableResources = cacheableResources
        this.maxDiscUsage = maxDiscUsage
        this.loadCache(enabled)
    }

    //check if its on the site and request matches any of our cacheable resources
    private fun isCacheableRequest(request: WebResourceRequest): Boolean {
        if(doNotAttemptToLoad.contains(request.url.toString())) return false
        // The URL must start with a registered site, ignoring case, and match a cacheable
        // resource.
        return cacheableSiteUrls.any { request.url.toString().startsWith(it, true) } && cacheableResources.any { it.matchesRequest(request) }
    }
    private fun loadCache(enabled: Boolean) {
        setEnabled(enabled)
    }

    private fun processRequest(request: WebResourceRequest?, loadAndCacheLater: Boolean = false): WebResourceResponse? {
        if(request == null) return null
        if(!isCacheableRequest(request)) return null

        // Async returns null now and caches on completion. Sync caches, then reads back through
        // getCachedResponse so type and expiration rules apply; a NoCache load returns null.
        return getCachedResponse(request) ?: if(loadAndCacheLater) { WebResourceLoader.loadResourceAsync(request) {
            if(it != null) tryCacheResource(it)
        }; null } else WebResourceLoader.loadResource(request)?.also { tryCacheResource(it) }?.let {
            getCachedResponse(request)
        } //load if response not found and matches cacheable resource => cache and return
    }
    private fun removeFileFromDiscCache(file: File){
        // Length is read before delete, as a deleted file reports 0.
        currentDiscUsage -= file.length()
        file.delete()
    }

    /** Turns the cache on or off: while off, nothing is served from it or added to it. */
    @JvmStatic
    fun setEnabled(enabled: Boolean) {
        enabledAndReady.set(enabled)
    }


    //saves the resource config and data in RAM, and FullCache resources to disc as well
    private fun tryCacheResource(webResource: WebResource) {
        when(webResource.config.cacheType) {
            // NoCache URLs are skipped from now on, though their config and data are still stored
            // below.
            CacheType.NoCache -> doNotAttemptToLoad.add(webResource.config.forRequestUrl)
            else -> {}
        }

        webResourceCache[webResource.config.forRequestUrl] = webResource.config //save resource config
        dataResourceCache.put(webResource.config.guid, webResource.bodyString) //save resource data
        if(webResource.config.cacheType == CacheType.FullCache) cacheToDisc(webResource)
    }

    private fun updateDiscCacheSize(files: List<File>) {
        files.onEach { currentDiscUsage += it.length() }
    }
}
