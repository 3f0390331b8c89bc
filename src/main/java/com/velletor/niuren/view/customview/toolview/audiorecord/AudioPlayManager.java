/*
 * Plays voice clips through one static MediaPlayer. playAudio releases any current player, builds
 * a new one, prepares it asynchronously and starts it when it is ready. Completion and errors
 * release the player before telling the listener, so the listener may start the next clip from
 * inside its callback.
 */
package com.velletor.niuren.view.customview.toolview.audiorecord;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

/**
 * Plays one voice message at a time, from a file path or a URL; a new playAudio ends the one
 * before it.
 */
public class AudioPlayManager {

    public interface OnPlayAudioListener {
        void onPlay();

        void onComplete();

        void onError(String e);
    }

    private static MediaPlayer sMediaPlayer;

    public static void playAudio(Context context, String path, final OnPlayAudioListener listener) {
        // Stops the previous clip before the new player takes the static field.
        release();
        final MediaPlayer player = new MediaPlayer();
        sMediaPlayer = player;
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                // The listener must be non-null, since it is called without a check.
                listener.onPlay();
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                release();
                listener.onComplete();
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                release();
                listener.onError("音频播放失败");
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // the completion listener as well.
                return true;
            }
        });
        try {
            player.setDataSource(context, Uri.parse(path));
            player.prepareAsync();
        } catch (Exception e) {
            // A bad path or URI fails here, before preparing, and is reported with the same
            // message as a playback error.
            release();
            listener.onError("音频播放失败");
        }
    }

    public static void pause() {
        if (sMediaPlayer != null && sMediaPlayer.isPlaying()) {
            sMediaPlayer.pause();
        }
    }

    public static void release() {
        if (sMediaPlayer != null) {
            sMediaPlayer.release();
            sMediaPlayer = null;
        }
    }
}
