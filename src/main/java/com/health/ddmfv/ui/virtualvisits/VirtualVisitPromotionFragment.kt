/*
 * Runs a screen that promotes a virtual visit, with a video, a thumbnail, step and FAQ lists and a
 * booking button. onViewCreated passes the care type to the view model, then setupViews wires the
 * clicks and observes visitDataLiveData. Each emission goes to bindVisit, which builds a fresh
 * ExoPlayer through playVideo. releasePlayer stores the playback position in PlayerConfig so the
 * next player resumes from it, and onPause or onStop (by SDK level) pairs with onResume to rebuild
 * the player. While the video plays, a listener polls it each second and logs each percent
 * milestone in viewModel.pageSizeOptions once. A fullscreen dialog borrows the same player.
 */
package com.health.ddmfv.ui.virtualvisits

import android.app.Dialog
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welmevel.mhealthfairview.navigation.NavigationHandler
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.health.ddmfv.analytic.AnalyticsTracker
import com.health.ddmfv.analytic.EventName
import com.health.app.base.BaseFragment
import com.health.mychart.databinding.VirtualVisitBinding
import com.health.ddmfv.enums.FeatureMenu
import com.health.ddmfv.extension.setOnDebouncedClick
import com.health.ddmfv.model.virtualvisitpromotion.VirtualVisit
import org.welmevel.mychart.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class VirtualVisitPromotionFragment : BaseFragment<VirtualVisitViewModel, VirtualVisitBinding>() {

    private val navigation: NavigationHandler by inject()

    private lateinit var binding: VirtualVisitBinding

    /**
     * Holds the current player, or null after releasePlayer; the polling loop compares against it
     * to tell whether its own player has been replaced.
     */
    private var player: ExoPlayer? = null

    override val viewModel: VirtualVisitViewModel by viewModel<VirtualVisitViewModel>()

    override val layoutId: Int get() = R.layout.fragment_virtual_visit_promotion

    override val analyticsScreenName: String
        get() = VirtualVisitPromotionFragment::class.java.simpleName

    override val bindingVariable: Int get() = 74


    private fun setupViews() {
        // Must run first, because binding is lateinit and every later step, including bindVisit
        // and setupFullscreenButton, reads it.
        binding = viewDataBinding as VirtualVisitBinding
        viewModel.loadVirtualVisit()

        binding.iconView.setOnDebouncedClick {
            onBackButtonClicked()
        }
        binding.ivCustomPlayButton.setOnDebouncedClick {
            onPlayButtonClicked()
        }
        binding.btnBookAppointment.setOnDebouncedClick {
            onBookAppointmentClicked()
        }

        val secondaryListAdapter = StepsRecyclerViewAdapter()
        with(binding.secondaryListView) {
            adapter = secondaryListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        val faqListAdapter = FaqsRecyclerViewAdapter()
        with(binding.listView) {
            (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
            adapter = faqListAdapter
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }

        // Every emission rebinds the visit, so each one rebuilds the player from the saved
        // position.
        viewModel.visitDataLiveData.observe(viewLifecycleOwner) { visitData ->
            bindVisit(visitData)
        }

        setupFullscreenButton()
    }


    private fun onBackButtonClicked() {
        resetActivityState()
    }

    private fun onPlayButtonClicked() {
        viewModel.setRefreshing(true)
        // Does nothing if no player has been built yet.
        player?.let {
            it.play()
        }
    }

    private fun onBookAppointmentClicked() {
        if (viewModel.isUrgentCareVisit()) {
            // If the feature value is null, the method returns without navigating.
            navigateToFeature(FeatureMenu.ON_DEMAND_VIDEO_VISIT.value ?: return)
        } else {
            navigateToFeature(FeatureMenu.SCHEDULE_VIDEO_VISIT.value ?: return)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before setupViews, so the care type is set before loadVirtualVisit is called.
        arguments?.also {
            viewModel.setCareType(it.getString("careType"))
        }
        setupViews()
    }

    override fun onResume() {
        super.onResume()

        // At SDK 23 or lower, onPause has already released the player, so every resume rebuilds
        // it. Above 23, it is rebuilt only when onStop has nulled it. With no data loaded yet,
        // nothing happens here and bindVisit starts the video later.
        if (phoneUtil.getSdkVersion() <= 23 || player == null) {
            viewModel.visitDataLiveData.value?.video?.let { playVideo(it) }
        }
        val name = viewModel.getScreenName()
        trackScreen(name.screenName, name.category)
    }

    override fun onStop() {
        super.onStop()

        // Above API level 23 the player is released when the fragment stops
        if (phoneUtil.getSdkVersion() > 23) {
            releasePlayer()
        }
    }

    override fun onPause() {
        super.onPause()

        // Pairs with onStop: exactly one of the two releases the player, depending on the SDK
        // level.
        if (phoneUtil.getSdkVersion() <= 23) {
            releasePlayer()
        }
    }

    private fun bindVisit(visitData: VirtualVisit) {
        // playVideo releases any existing player first, so this call and the one in onResume never
        // leave two players alive.
        visitData.video?.let { playVideo(it) }
        visitData.videoThumbnailImage?.let {
            Glide.with(baseActivity)
                .asBitmap()
                .load(it)
                .placeholder(ContextCompat.getDrawable(baseActivity, R.drawable.ic_virtual_video_placeholder))
                .listener(object: RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        return false
                    }

                    // Returning false lets Glide put the bitmap into the view itself. FIT_XY is
                    // set only once a real image arrives, so the placeholder keeps the view's own
                    // scale type.
                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        resource?.let {
                            binding.avatarView.scaleType = ImageView.ScaleType.FIT_XY
                        }
                        return false
                    }

                })
                .into(binding.avatarView)
        }
    }

    private fun playVideo(uri: String) {
        // Releasing first copies the old player's state into PlayerConfig. For example, a player
        // stopped at 42000 ms leads to seekTo(currentWindow, 42000) on the new one.
        releasePlayer()
        val exoPlayer = ExoPlayer.Builder(baseActivity).build()
        binding.videoView.player = exoPlayer
        val mediaItem = MediaItem.fromUri(uri)
        with(exoPlayer) {
            setMediaItem(mediaItem)
            playWhenReady = PlayerConfig.playWhenReady
            with(PlayerConfig) {
                seekTo(currentWindow, playbackPosition)
            }
            prepare()
        }
        attachPlayerListener(exoPlayer, uri)

        // Assigned last. A polling loop started for an earlier player sees player !== its
        // exoPlayer and exits.
        player = exoPlayer
    }

    // Saves the playback state before releasing the player
    private fun releasePlayer() {
        player?.also { exoPlayer ->
            with(PlayerConfig) {
                currentWindow = exoPlayer.currentMediaItemIndex
                playbackPosition = exoPlayer.currentPosition
            }
            PlayerConfig.playWhenReady = exoPlayer.playWhenReady
            exoPlayer.release()
        }
        player = null
    }

    private fun attachPlayerListener(exoPlayer: ExoPlayer, uri: String) {
        exoPlayer.addListener(object : Player.Listener {
            // Shared by onIsPlayingChanged and the polling loop it launches, and it tells the loop
            // when to stop.
            private val playing = AtomicBoolean(false)

            // A private coroutine scope
            private val scope = CoroutineScope(Dispatchers.Main)

            override fun onPlaybackStateChanged(playbackState: Int) {
                // Converts the duration from milliseconds to whole seconds, for example 95000
                // becomes 95.
                viewModel.pageSize = (exoPlayer.duration / 1000).toInt()

                // The polling loop can stop before it computes 100%, so the end state reports
                // completion here, but only while 100 is still pending.
                if (playbackState == Player.STATE_ENDED && viewModel.pageSizeOptions.contains(100)) {
                    notifyVideoProgress(100)
                }
                super.onPlaybackStateChanged(playbackState)
            }


            override fun onIsPlayingChanged(isPlaying: Boolean) {

                if (isPlaying) {
                    // A new loop is launched each time playback starts. The loop ends when playing
                    // turns false or the player is replaced.
                    playing.compareAndSet(false, true)
                    scope.launch {
                        while (playing.get() && player === exoPlayer) {

                            viewModel.timeoutMillis = (exoPlayer.currentPosition / 1000)
                            viewModel.pageSize = (exoPlayer.duration / 1000).toInt()
                            // For example, position 30 s and pageSize 120 give 30 / 120 * 100 =
                            // 25, so every pending milestone up to 25 is reported.
                            val percentCompleted = ((viewModel.timeoutMillis / viewModel.pageSize.toFloat()) * 100).toInt()
                            // filter returns a new list, so the removal inside notifyVideoProgress
                            // does not disturb this iteration.
                            viewModel.pageSizeOptions.filter { it <= percentCompleted }.forEach {
                                notifyVideoProgress(it)
                            }
                            delay(1000) // Update every second
                        }
                    }.start()
                } else {
                    // The loop sees false on its next check and ends within one delay period.
                    playing.compareAndSet(true, false)

                }

                super.onIsPlayingChanged(isPlaying )
            }

        })
    }

    private fun setupFullscreenButton() {

        val fullScreenButton = binding.videoView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
        fullScreenButton.contentDescription = getString(R.string.full_screen)
        fullScreenButton.setOnDebouncedClick {
            // Without a video, the button does nothing.
            viewModel.visitDataLiveData.value?.video ?: return@setOnDebouncedClick

            // Landscape is kept while the dialog is open; the dialog's onBackPressed switches back
            // to portrait.
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            layoutInflater.inflate(R.layout.video_fullscreen, null, false).also { layout ->
                val playerView = layout.findViewById<PlayerView>(R.id.video_player)!!

                // A view can have only one parent, and addContentView would throw if the inflated
                // layout still held it.
                if (playerView.parent != null) {
                    (playerView.parent as ViewGroup).removeView(playerView)
                }
                val fullScreenIcon = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
                fullScreenIcon.setImageDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.ic_fullscreen_close))
                val fullscreenDialog = FullscreenPlayerDialog(this, playerView, baseActivity)
                fullscreenDialog.addContentView(playerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                fullscreenDialog.show()

                // Moves the video output to the dialog's view without rebuilding the player, so
                // playback continues at the same position.
                player?.let { exoPlayer ->
                    PlayerView.switchTargetView(exoPlayer, binding.videoView, playerView)
                }

                // Closing from the icon takes the same path as the back button, so orientation and
                // player target are restored either way.
                fullScreenIcon.setOnDebouncedClick(false) {
                    fullscreenDialog.onBackPressed()
                }
            }
        }
    }

    private fun notifyVideoProgress(progress: Int) {
        // Elapsed seconds at this milestone, for example pageSize 120 and progress 25 give 30.
        val duration = (viewModel.pageSize.toFloat() * progress / 100).roundToInt()
        // 0 logs a start event, 100 logs a completion event, and any other value logs progress
        // with the elapsed seconds.
        when (progress) {
            0 -> AnalyticsTracker.logEvent(
                    EventName.VIDEO_START,
                    viewModel.pageSize,
                    "acme", binding.titleText.text.toString(),
                    label = viewModel.visitDataLiveData.value?.video
            )
            100 -> AnalyticsTracker.logEvent(
                    EventName.VIDEO_COMPLETE,
                    viewModel.pageSize,
                    "acme", binding.titleText.text.toString(),
                    label = viewModel.visitDataLiveData.value?.video
            )
            else -> AnalyticsTracker.logEvent(
                    EventName.VIDEO_PROGRESS,
                    viewModel.pageSize,
                    "acme", binding.titleText.text.toString(),
                    duration, viewModel.visitDataLiveData.value?.video, progress
            )
        }
        // Removing the milestone makes it fire once. The list lives in the view model, so this
        // holds across player rebuilds.
        viewModel.pageSizeOptions.remove(progress)
    }

    class FullscreenPlayerDialog(
        private val fragment: VirtualVisitPromotionFragment,
        private val playerView: PlayerView,
        activity: AppCompatActivity,
    ) : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {

        override fun onBackPressed() {
            // Restores portrait and returns the player to the fragment's view before super closes
            // the dialog.
            fragment.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            fragment.player?.let { exoPlayer ->
                PlayerView.switchTargetView(exoPlayer, playerView, fragment.binding.videoView)
            }
            super.onBackPressed()
        }
    }
}
