package com.valvitec.redshop.widget.videocard;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;

/**
 * One ExoPlayer for one video at a time: preload a URL, then start, pause, seek and release it.
 * While it plays, the listener gets the position, the buffered position and the duration (all in
 * milliseconds) twice a second; it is told when playback starts and when the video has ended.
 */
public class MyPlayer2 {

    private static final long PROGRESS_INTERVAL_MS = 500;

    private final ExoPlayer player;
    private final OnPlayerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onProgressChanged((int) player.getCurrentPosition(),
                        (int) player.getBufferedPosition(), (int) Math.max(0, player.getDuration()));
            }
            if (player.isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public MyPlayer2(Context context, OnPlayerListener listener) {
        this.listener = listener;
        player = new ExoPlayer.Builder(context).build();
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                handler.removeCallbacks(progress);
                if (isPlaying) {
                    if (MyPlayer2.this.listener != null) {
                        MyPlayer2.this.listener.startPlayCallback();
                    }
                    handler.post(progress);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_ENDED && MyPlayer2.this.listener != null) {
                    MyPlayer2.this.listener.playComplete();
                }
            }
        });
    }

    /**
     * The player, to be shown by a player view.
     */
    public ExoPlayer getPlayer() {
        return player;
    }

    /**
     * Loads url and buffers it without playing.
     */
    public void preload(String url) {
        player.setMediaItem(MediaItem.fromUri(url));
        player.setPlayWhenReady(false);
        player.prepare();
    }

    public void startPlayer() {
        player.play();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Jumps to positionMs milliseconds.
     */
    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    /**
     * Stops the progress reports and frees the player; it cannot be used afterwards.
     */
    public void release() {
        handler.removeCallbacks(progress);
        player.release();
    }

    public interface OnPlayerListener {
        /**
         * Times in milliseconds.
         */
        void onProgressChanged(int curtime, int buffertime, int totaltime);

        void playComplete();

        void startPlayCallback();
    }
}
