package com.valvitec.redshop.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one sound from the app's assets at a time.
 */
public class MediaPlayerUtiles {

    private static MediaPlayer mediaPlayer;

    /**
     * Plays assets/fileName once, stopping any sound still playing. A missing or unreadable file
     * plays nothing.
     */
    public static void playAudio(Context context, String fileName) {
        stopAudio();
        try {
            AssetFileDescriptor fd = context.getAssets().openFd(fileName);
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            fd.close();
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    stopAudio();
                }
            });
            player.prepare();
            player.start();
            mediaPlayer = player;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops and releases the sound being played, if any.
     */
    public static void stopAudio() {
        if (mediaPlayer != null) {
            try {
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
