/*
 * Plays one media URI from the launching intent in a full-screen ExoPlayer view, with a toolbar
 * that shows the URI path as its title. onCreate builds StyledPlayerBinding from the inflated
 * layout, attaches the lazily built player and hides the system bars. A Player.Listener keeps the
 * controller's play and pause buttons in step with playback. The player is paused in onPause and
 * released in onDestroy. onConfigurationChanged swaps the full-screen icon to match the
 * orientation.
 */
package com.norvarex.applock.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.viewbinding.ViewBindings
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.config.BaseApplication
import app.binding.StyledPlayerBinding
import app.lock.BaseActivity
import app.lock.OptionClickListener
import app.lock.LockToggleClickListener
import app.lock.PlayerControlsVisibilityListener
import app.ui.MultiScreenClickListener
import app.ui.ManageClickListener
import app.ui.SettingsClickListener

class ExoPlayerActivity : BaseActivity() {
    lateinit var binding: StyledPlayerBinding
    /**
     * The player is built on first access, which happens in onCreate when it is attached to the
     * view. onDestroy releases this same instance.
     */
    val player by lazy { ExoPlayer.Builder(this).build() }
    /**
     * These are nullable because findViewById returns null if the controller layout lacks the id,
     * so every use goes through a safe call.
     */
    private var pauseButton: ImageButton? = null
    private var playButton: ImageButton? = null
    private val insetsController by lazy {
        WindowInsetsControllerCompat(window, window.decorView)
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        // Landscape shows the exit icon and portrait shows the enter icon. Any other orientation
        // value leaves the icon unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.fullScreen.setImageResource(R.drawable.ic_full_screen_exit)
        }
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            binding.fullScreen.setImageResource(R.drawable.ic_full_screen)
        }
        super.onConfigurationChanged(newConfig)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaseApplication.instance.setKey("open_exo_player")
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT

        val view = layoutInflater.inflate(R.layout.activity_exo_play, null, false)
        // Looks up a child of the inflated layout, failing with the same message as a generated binding
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val playerView = requireView<StyledPlayerView>(R.id.exoplayer)
        val backView = requireView<ImageView>(R.id.iv_back)
        val fullScreenView = requireView<AppCompatImageView>(R.id.iv_full_screen)
        val volumeView = requireView<AppCompatImageView>(R.id.iv_volume)
        val toolbar = requireView<LinearLayout>(R.id.toolbar)
        val titleView = requireView<TextView>(R.id.tv_title)
        // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
        binding = StyledPlayerBinding(
            view as ConstraintLayout, playerView, backView, fullScreenView, volumeView, toolbar, titleView
        )
        setContentView(binding.root)
        binding.player.player = player
        // exo_pause and exo_play are controller ids of StyledPlayerView. They are looked up after
        // the player is attached.
        pauseButton = binding.player.findViewById(R.id.exo_pause)
        playButton = binding.player.findViewById(R.id.exo_play)
        player.playWhenReady = true
        // REPEAT_MODE_ONE loops the single item, so STATE_ENDED is not normally reached during
        // looping.
        player.repeatMode = Player.REPEAT_MODE_ONE
        player.addListener(object : Player.Listener {
            // isPlaying is true only while media is actually advancing, so buffering or a pause
            // shows the play button.
            override fun onIsPlayingChanged(isPlaying: Boolean) {
                if (isPlaying) {
                    playButton?.visibility = View.GONE
                    pauseButton?.visibility = View.VISIBLE
                } else {
                    playButton?.visibility = View.VISIBLE
                    pauseButton?.visibility = View.GONE
                }
            }
            override fun onPlaybackStateChanged(playbackState: Int) {
                // READY shows the pause button because playWhenReady is true. BUFFERING matches
                // neither branch and leaves the buttons as they are.
                if (playbackState == Player.STATE_READY) {
                    playButton?.visibility = View.GONE
                    pauseButton?.visibility = View.VISIBLE
                }
                if (playbackState == Player.STATE_ENDED || playbackState == Player.STATE_IDLE) {
                    playButton?.visibility = View.VISIBLE
                    pauseButton?.visibility = View.GONE
                }
            }
        })
        binding.player.setControllerVisibilityListener(PlayerControlsVisibilityListener(this))
        binding.back.setOnClickListener(SettingsClickListener(this, 1))
        binding.fullScreen.setOnClickListener(OptionClickListener(this, 0))
        binding.volume.setOnClickListener(ManageClickListener(this, 1))
        playButton?.setOnClickListener(MultiScreenClickListener(this, 1))
        pauseButton?.setOnClickListener(LockToggleClickListener(this, 0))
        val data = intent.data
        // With no data nothing is prepared, so the player stays idle and the title keeps its
        // layout text.
        if (data != null) {
            player.setMediaItem(MediaItem.fromUri(data))
            player.prepare()
            // Uri.getPath is null for opaque URIs, which leaves the title empty.
            binding.title.text = data.path
        }
        insetsController.run {
            // Hidden bars reappear briefly on a swipe and then hide again.
            systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }
        binding.player.showController()
    }
    override fun onPause() {
        super.onPause()
        player.pause()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Landscape forces a portrait request just before the player is released.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        player.release()
    }
}
