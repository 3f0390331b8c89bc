/*
 * Streams audio through one reusable MediaPlayer tied to a SeekBar. playUrl resets and prepares
 * the player, and onPrepared starts it and posts a 500 ms poll that copies the duration and
 * position, in milliseconds, into the SeekBar. The poll ends by itself once the player stops
 * playing, and play() restarts it. A drag by the user seeks to that millisecond, buffering percent
 * becomes secondary progress, and detaching the SeekBar from its window releases the player.
 */
package com.velletor.niuren.view.customview.toolview;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;

import java.io.IOException;

/**
 * Plays an audio URL and shows its position and buffering on a SeekBar; the SeekBar also seeks.
 * playUrl prepares synchronously, so it is called off the main thread.
 */
public class YinPinPlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnPreparedListener {

    private final SeekBar mSeekBar;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaPlayer mMediaPlayer;

    /**
     * Reads the field once into a local, then re-posts itself only while that player is playing,
     * so a pause or a release ends the loop on its next run.
     */
    private final Runnable mUpdateProgress = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = mMediaPlayer;
            if (player != null && player.isPlaying()) {
                mSeekBar.setMax(player.getDuration());
                mSeekBar.setProgress(player.getCurrentPosition());
                mHandler.postDelayed(this, 500);
            }
        }
    };

    public YinPinPlayer(SeekBar seekBar) {
        mSeekBar = seekBar;
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The poll's own setProgress calls arrive with fromUser false, so they do not loop
                // back into seekTo.
                if (fromUser && mMediaPlayer != null) {
                    mMediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        mSeekBar.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                releasePlayer();
            }
        });
    }

    private synchronized void releasePlayer() {
        // The pending poll is removed before the player goes, so no scheduled run is left behind
        // for the released player.
        mHandler.removeCallbacks(mUpdateProgress);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    /**
     * Starts the audio at url from its beginning.
     */
    public synchronized void playUrl(String url) {
        try {
            if (mMediaPlayer == null) {
                mMediaPlayer = new MediaPlayer();
                mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mMediaPlayer.setOnBufferingUpdateListener(this);
                mMediaPlayer.setOnPreparedListener(this);
            }
            // reset returns a reused player to the idle state that setDataSource requires; without
            // it a second URL would throw IllegalStateException.
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(url);
            mMediaPlayer.prepare();
        } catch (IOException | IllegalStateException e) {
            // Failures are only printed, so the caller gets no signal and nothing plays.
            e.printStackTrace();
        }
    }

    /**
     * Goes on from where pause stopped.
     */
    public synchronized void play() {
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            mHandler.post(mUpdateProgress);
        }
    }

    public synchronized void pause() {
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // releasePlayer leaves the field null, so a late callback from a released player is
        // ignored.
        if (mp != mMediaPlayer) {
            return;
        }
        mp.start();
        mHandler.post(mUpdateProgress);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, final int percent) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Posting keeps the SeekBar update on the main thread. With a max of 180000 ms and
                // 40 percent buffered, the secondary progress is 72000.
                mSeekBar.setSecondaryProgress(mSeekBar.getMax() * percent / 100);
            }
        });
    }
}
