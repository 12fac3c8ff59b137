package epic.mychart.android.library

import android.view.Choreographer
import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's main dispatcher lives as long as the JVM, while Robolectric empties the main looper and
 * the Choreographer after each test. A dispatch that an earlier test class left scheduled is then
 * lost, and the dispatcher, which thinks it is still coming, runs no composition work again.
 */
object ComposeFrames {
    /** Schedules the dispatcher's queued work and frames anew; called before a test composes. */
    fun rescheduleLostDispatch() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        fun flag(name: String) = AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
        flag("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
        flag("scheduledFrameDispatch").setBoolean(dispatcher, false)
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
        AndroidUiDispatcher::class.java.getMethod("postFrameCallback\$ui_release", Choreographer.FrameCallback::class.java)
            .invoke(dispatcher, Choreographer.FrameCallback {})
    }
}
