package com.health.ddmfv.ui.virtualvisits

/**
 * Playback state of the virtual visit promotion video. It outlives each player instance, so a
 * rebuilt player resumes at the window and position the released one saved.
 */
object PlayerConfig {
    var playWhenReady: Boolean = false
    var currentWindow: Int = 0
    var playbackPosition: Long = 0L

    /**
     * Forgets the saved playback state, so the next promotion opened starts from the beginning.
     */
    fun resetNavigationState() {
        playWhenReady = false
        currentWindow = 0
        playbackPosition = 0L
    }
}
