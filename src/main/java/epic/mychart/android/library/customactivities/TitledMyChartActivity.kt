package epic.mychart.android.library.customactivities

import android.content.Intent
import android.os.Bundle

/**
 * A [MyChartActivity] whose layout comes from [getLayoutId]. Once created, and unless it is
 * already finishing, it initializes itself: views are set up, then its data is loaded, or, when
 * data kept over a configuration change was taken back ([shouldRetainData], [getRetainedData],
 * [restoreRetainedData]), its views are refreshed from that data. Activity results go to
 * [handleActivityResult]. Screens that download their content report the download through the
 * download hooks; by default no download is tracked.
 */
abstract class TitledMyChartActivity : MyChartActivity() {

    private var dataRestored = false

    protected abstract fun getLayoutId(): Int

    protected abstract fun getRetainedData(): Any?

    /** @return Whether the data was taken back. */
    protected abstract fun restoreRetainedData(data: Any?): Boolean

    protected abstract fun refreshViews()

    protected abstract fun canReload(): Boolean

    protected abstract fun shouldRetainData(): Boolean

    /** Runs in onCreate before the layout is set. */
    protected open fun initializeActivity(savedInstanceState: Bundle?) {
    }

    /** @return Whether this screen takes back the given retained data. */
    protected open fun shouldHandle(data: Any?): Boolean = true

    protected open fun handleActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    }

    /** Runs before the screen sets up its views and loads its content. */
    protected open fun onPrepareDownload() {
    }

    /** Runs when the screen comes to the front with its download ready. */
    protected open fun onStartDownload() {
    }

    /** Runs when the screen leaves the front with its download cancelled. */
    protected open fun onStopDownload() {
    }

    /** Takes back the download state kept in a saved instance state. */
    protected open fun onRestoreState(savedInstanceState: Bundle?) {
    }

    /** @return The screen's download state, or null when it tracks none. */
    protected open fun getDownloadState(): Any? = null

    protected open fun isDownloadReady(): Boolean = false

    protected open fun isDownloadCancelled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initializeActivity(savedInstanceState)
        setContentView(getLayoutId())
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!isFinishing) {
            initialize()
        }
    }

    override fun initialize() {
        onPrepareDownload()
        super.initialize()
        if (hasData() && isDataValid()) {
            refreshViews()
        }
    }

    override fun onResume() {
        super.onResume()
        if (isDownloadReady()) {
            onStartDownload()
        }
    }

    override fun onPause() {
        if (isDownloadCancelled()) {
            onStopDownload()
        }
        super.onPause()
    }

    @Deprecated("Results of activities started for a result")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        handleActivityResult(requestCode, resultCode, data)
    }

    override fun processData(data: Any?): Boolean {
        dataRestored = shouldHandle(data) && restoreRetainedData(data)
        return dataRestored
    }

    override fun getRetainedObject(): Any? = if (shouldRetainData()) getRetainedData() else null

    override fun isReady(): Boolean = !isFinishing

    override fun hasData(): Boolean = dataRestored

    /** Taken-back data stays valid while the screen still holds it. */
    override fun isDataValid(): Boolean = getRetainedData() != null

    override fun refreshData() {
        if (canReload()) {
            loadData()
        }
    }
}
