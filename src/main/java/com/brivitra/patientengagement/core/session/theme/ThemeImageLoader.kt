/*
 * Downloads one SVG symbol library from the base directory and turns its symbols into bitmaps on
 * request, then hands each result to a listener on the main thread. When SVGs are enabled,
 * construction starts the download. Requests that arrive while it is loading are parked in
 * waitingListeners and replayed once the download succeeds or fails. Rasterizing runs on one
 * worker thread that drains a shared queue in order, and every bitmap produced goes into a
 * process-wide LRU cache keyed by library URL plus symbol key. loadStatusLock guards the status,
 * svgFile and the waiting list, while the queue is guarded by its own monitor.
 */
package com.brivitra.patientengagement.core.session.theme

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.LruCache
import com.brivitra.patientengagement.core.component.util.applicationApi
import com.brivitra.patientengagement.core.images.ImageLoader
import com.brivitra.patientengagement.core.images.svg.URLSVGFileWebServiceAPI
import com.brivitra.patientengagement.svgrasterizer.SVGFile
import com.brivitra.patientengagement.svgrasterizer.SVGRasterizerResponse
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ThemeImageLoader(private val baseImageDirectory: String, private val useSvgs: Boolean) {

    /**
     * Moves from UNKNOWN to LOADING, then to SUCCESS or FAILURE; read and written under
     * loadStatusLock.
     */
    private var loadedStatus: ImageLoadStatus = ImageLoadStatus.UNKNOWN
    private var svgFile: SVGFile? = null
    private val waitingListeners: MutableList<Pair<String, ImageLoader.ILoadingListener?>> = mutableListOf()
    private val svgExecutor: ExecutorService = Executors.newFixedThreadPool(1)
    /**
     * Guarded by the svgExecutorQueue monitor together with the queue, so at most one drain task
     * is submitted or running at a time.
     */
    private var svgExecutorRunning: Boolean = false
    private val svgExecutorQueue: MutableList<Pair<String, ImageLoader.ILoadingListener?>> = mutableListOf()
    /**
     * A separate thread, so uncached debug rasterizations never wait behind the main queue.
     */
    private val svgDebugExecutor: ExecutorService by lazy { Executors.newFixedThreadPool(1) }

    private val loadStatusLock: Any = Any()

    /**
     * With SVGs disabled the status is FAILURE from the start, so every getImageForKey call fails
     * at once.
     */
    init {
        if (useSvgs) {
            loadImageLibrarySVGFile()
        } else {
            loadedStatus = ImageLoadStatus.FAILURE
        }
    }

    private val appContext: Context?
        get() = applicationApi?.appContext

    private fun handleLoadListener(key: String, loadingListener: ImageLoader.ILoadingListener?) {
        // Takes a local snapshot so the whole drain task works against the same library instance.
        val svgFile = svgFile
        if (svgFile != null) {
            var startExecutor = false
            //If there is not an executor running then this thread will handle that job
            synchronized(svgExecutorQueue) {
                svgExecutorQueue += Pair(key, loadingListener)
                // Enqueuing and reading the flag happen under one lock. Either the running loop
                // will see this item, or the loop has already cleared the flag and this caller
                // starts a new task.
                startExecutor = !svgExecutorRunning
                svgExecutorRunning = true
            }
            if (startExecutor) {
                svgExecutor.execute {
                    var running = true
                    //Loop here as long as there are items in queue
                    //This ensures linear call throughs
                    do {
                        // Removing an item and clearing the flag when the queue is empty happen
                        // atomically, which pairs with the check above.
                        val pair = synchronized(svgExecutorQueue) {
                            if (svgExecutorQueue.isNotEmpty()) {
                                svgExecutorQueue.removeAt(0)
                            } else {
                                svgExecutorRunning = false
                                running = false
                                null
                            }
                        }
                        if (pair != null) {
                            val svgResponse = svgFile.getBitmapForKey(pair.first)
                            // A null bitmap removes any stale cache entry. A non-null bitmap is
                            // cached even when errors were reported, though the listener then
                            // receives onFailure.
                            cacheSVGImage(
                                this@ThemeImageLoader.svgFile,
                                pair.first,
                                svgResponse.bitmap
                            )
                            CoroutineScope(Dispatchers.Main).launch {
                                // Success needs both a bitmap and an empty error list; the
                                // drawable is built from the app context's resources.
                                if (svgResponse.bitmap != null && svgResponse.errors.isEmpty()) {
                                    appContext?.let {
                                        pair.second?.onSuccess(
                                            BitmapDrawable(
                                                it.resources,
                                                svgResponse.bitmap
                                            )
                                        )
                                    }
                                } else {
                                    pair.second?.onFailure()
                                }
                            }
                        }
                    } while (running)
                }
            }
        } else {
            loadingListener?.onFailure()
        }
    }

    private fun loadImageLibrarySVGFile() {
        synchronized(loadStatusLock) {
            loadedStatus = ImageLoadStatus.LOADING
        }
        // Plain concatenation, so the directory must end with a separator; for example "img/"
        // gives "img/library.svg".
        val svgFileUrl = baseImageDirectory + "library.svg"
        var success =
            URLSVGFileWebServiceAPI.getApi().getSVGFile(svgFileUrl)?.setCompleteListener {
                // Setting the URL before any rasterization matters because the cache keys are
                // derived from it.
                it.url = svgFileUrl
                synchronized(loadStatusLock) {
                    loadedStatus = ImageLoadStatus.SUCCESS
                    svgFile = it
                    //Handle all waiting listeners
                    waitingListeners.forEach {
                        // The replay runs inside loadStatusLock; handleLoadListener only takes the
                        // queue lock and enqueues, so the lock is held briefly.
                        handleLoadListener(it.first, it.second)
                    }
                    waitingListeners.clear()
                }
            }?.setErrorListener {
                synchronized(loadStatusLock) {
                    loadedStatus = ImageLoadStatus.FAILURE
                    //Handle all waiting listeners
                    waitingListeners.forEach {
                        // svgFile is still null here, so each replayed listener is failed right
                        // away by handleLoadListener.
                        handleLoadListener(it.first, it.second)
                    }
                    waitingListeners.clear()
                }
            }?.run() != null
        // When no request could be created, or run() returned null, the status becomes FAILURE.
        if (!success) {
            synchronized(loadStatusLock) {
                loadedStatus = ImageLoadStatus.FAILURE
            }
        }
    }

    /**
     * Returns a new list, which stays empty unless the library loaded successfully.
     */
    fun getAllKeys(): List<String> {
        return mutableListOf<String>().also {
            synchronized(loadStatusLock) {
                if (loadedStatus == ImageLoadStatus.SUCCESS) {
                    it.addAll(svgFile?.symbolDefinitions?.keys ?: listOf())
                }
            }
        }
    }

    fun getImageForKey(key: String?, listener: ImageLoader.ILoadingListener) {
        //Make sure input is valid
        if (key == null) {
            listener.onFailure()
        } else {
            //Check for loading state
            synchronized(loadStatusLock) {
                // SUCCESS queues rasterization, UNKNOWN or FAILURE fail immediately, and LOADING
                // parks the request until the download finishes.
                when (loadedStatus) {
                    ImageLoadStatus.SUCCESS -> {
                        handleLoadListener(key, listener)
                    }
                    ImageLoadStatus.UNKNOWN, ImageLoadStatus.FAILURE -> {
                        listener.onFailure()
                    }
                    else -> {
                        waitingListeners.add(Pair(key, listener))
                    }
                }
            }
        }
    }

    /**
     * Reads the cache only and never rasterizes; it returns null before the library has loaded,
     * because the cache key needs the library URL.
     */
    fun getImageForKeyFromLocal(key: String?): Bitmap? {
        return key?.let { getCachedSVGImage(svgFile, key) }
    }

    /**
     * Reports the cause through the response's error list: a null key, a missing library, or the
     * rasterizer's own errors.
     */
    fun getImageForKeyFromLocalWithError(key: String?, listener: (SVGRasterizerResponse) -> Unit) {
        if (key == null) {
            listener(SVGRasterizerResponse(null, null, listOf("Invalid Key")))
            return
        }
        synchronized(loadStatusLock) {
            if (loadedStatus == ImageLoadStatus.SUCCESS) {
                svgDebugExecutor.execute {
                    //This one is non cached to preserve errors
                    val response = svgFile?.getBitmapForKey(key)
                    CoroutineScope(Dispatchers.Main).launch {
                        if (response == null) {
                            listener(SVGRasterizerResponse(key, null, listOf("Invalid SVG File")))
                        } else {
                            listener(response)
                        }
                    }
                }
                // Returning from inside synchronized releases the lock, so the "not loaded"
                // response below is sent only when the status was not SUCCESS.
                return
            }
        }
        listener(SVGRasterizerResponse(key, null, listOf("SVGS not loaded")))
    }

    /**
     * Returns true when both constructor arguments are equal, which lets a caller tell whether
     * this instance fits a given configuration.
     */
    fun matchOld(baseImageDirectory: String, useSvgs: Boolean): Boolean {
        return this.baseImageDirectory == baseImageDirectory && this.useSvgs == useSvgs
    }

    /**
     * Warms the cache by rasterizing every symbol whose key contains "menu" in any case, such as
     * "MainMenuIcon". The null listeners mean that only the cache is filled.
     */
    fun precacheImages() {
        synchronized(loadStatusLock) {
            //Ensure files are setup correctly
            if (loadedStatus != ImageLoadStatus.SUCCESS || svgFile == null) {
                return
            }
        }
        //Ensure there is an associated application context
        if (appContext == null) {
            return
        }

        //Start loading images from loaded SVG
        svgFile?.let { file ->
            file.symbolDefinitions?.let {
                it.keys.forEach {
                    if (it.lowercase(Locale.ROOT).contains("menu")) {
                        handleLoadListener(it, null)
                    }
                }
            }
        }
    }

    companion object {
        private val svgCache: LruCache<String, Bitmap> = run {
            // The capacity is in kilobytes and equals one eighth of the maximum heap; for example,
            // a 256 MB heap is 262144 KB, giving 32768 KB.
            val maxMem = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8

            object : LruCache<String, Bitmap>(maxMem) {
                override fun sizeOf(key: String, bitmap: Bitmap?): Int {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    return Math.ceil(((bitmap?.byteCount ?: 0) / 1024f).toDouble()).toInt()
                }
            }
        }

        private fun cacheSVGImage(svgFile: SVGFile?, key: String, bitmap: Bitmap?) {
            getCacheKeyForKey(svgFile, key)?.let {
                if (bitmap == null) {
                    svgCache.remove(it)
                } else {
                    svgCache.put(it, bitmap)
                }
            }
        }

        /**
         * A library URL of "a/library.svg" and the key "home" give "a/library.svg#home"; when the
         * URL is null there is no key, so nothing is cached or read.
         */
        private fun getCacheKeyForKey(svgFile: SVGFile?, key: String): String? =
            svgFile?.url?.let { "$it#$key" }

        private fun getCachedSVGImage(svgFile: SVGFile?, key: String) : Bitmap? {
            return getCacheKeyForKey(svgFile, key)?.let { svgCache.get(it) }
        }
    }
}
