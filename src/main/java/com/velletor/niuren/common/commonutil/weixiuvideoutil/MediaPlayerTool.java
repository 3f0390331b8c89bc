/*
 * Keeps one process-wide MediaPlayer that video views reach through getInstance(). A caller runs
 * initMediaPLayer, setDataSource, optionally setSurfaceTexture, and then prepare. onPrepared then
 * marks the player ready, applies the stored volume and surface, and starts playback, while a
 * main-thread Runnable reports the position every 200 ms. The Surface wraps a SurfaceTexture held
 * here, so a new TextureView can take it over through getAvailableSurfaceTexture without stopping
 * playback. Only one VideoListener is attached at a time, and reset or an error detaches it after
 * telling it to stop.
 */
package com.velletor.niuren.common.commonutil.weixiuvideoutil;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import java.lang.ref.WeakReference;

/**
 * 类描述: 视频页共用的一个 MediaPlayer。画面输出到外面给的 SurfaceTexture，
 * 换到别的 TextureView 时可以继续播放；状态和进度通过 VideoListener 发回
 */
public class MediaPlayerTool implements MediaPlayer.OnPreparedListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {

    /**
     * Info code handled in onInfo as a rotation change; its extra value is stored in mRotation and
     * passed to the listener.
     */
    private static final int MEDIA_INFO_VIDEO_ROTATION_CHANGED = 10001;
    private static final long PROGRESS_INTERVAL = 200;

    private static MediaPlayerTool sInstance;

    private MediaPlayer mMediaPlayer;
    private SurfaceTexture mSurfaceTexture;
    private Surface mSurface;
    private WeakReference<TextureView> mPlayTextureView;
    private VideoListener mVideoListener;
    /**
     * mPrepared gates every call that is only valid after preparation: start, isPlaying,
     * getDuration and the position reads. It is cleared before prepareAsync and on reset or
     * release.
     */
    private boolean mPrepared;
    private int mRotation;
    /**
     * The volume is kept here so it survives player re-creation and is applied again in
     * onPrepared.
     */
    private float mVolume = 1.0f;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            // The task re-posts itself on every run, so it keeps ticking while paused. It stops
            // only when removeCallbacks runs in start, reset, releasePlayer, onDestroy or
            // onCompletion.
            if (mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying() && mVideoListener != null) {
                mVideoListener.onPlayProgress(mMediaPlayer.getCurrentPosition());
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL);
        }
    };

    public interface VideoListener {
        void onStart();

        void onRotationInfo(int rotation);

        void onStop();

        void onCompletion();

        void onPlayProgress(long currentPosition);

        void onBufferProgress(int progress);
    }

    /**
     * synchronized so that concurrent first calls cannot each create an instance.
     */
    public static synchronized MediaPlayerTool getInstance() {
        if (sInstance == null) {
            sInstance = new MediaPlayerTool();
        }
        return sInstance;
    }

    /**
     * 新建播放器，旧的释放掉
     */
    public void initMediaPLayer() {
        // Releasing first drops any previous player and its progress task. mRotation is zeroed
        // because the new video reports its own rotation.
        releasePlayer();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnInfoListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setLooping(false);
        mRotation = 0;
    }

    public void setDataSource(String url) {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // A failure is only logged; the player then stays without a source, so prepare's
            // prepareAsync throws IllegalStateException and resets the view.
            mMediaPlayer.setDataSource(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 音量，超出 0 到 1 的按边界算
     */
    public void setVolume(float volume) {
        // Clamped to the valid range: for example, 1.5 becomes 1 and -0.2 becomes 0.
        mVolume = Math.max(0f, Math.min(1f, volume));
        if (mMediaPlayer != null) {
            mMediaPlayer.setVolume(mVolume, mVolume);
        }
    }

    public void setVideoListener(VideoListener videoListener) {
        mVideoListener = videoListener;
    }

    public void setPlayTextureView(TextureView playTextureView) {
        // Held weakly so that this long-lived singleton does not keep a destroyed view alive.
        mPlayTextureView = new WeakReference<>(playTextureView);
    }

    /**
     * 画面输出到这个 SurfaceTexture
     */
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurfaceTexture = surfaceTexture;
        // The old Surface is released before the new texture is wrapped. Passing null detaches the
        // output and clears the player's surface.
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        if (surfaceTexture != null) {
            mSurface = new Surface(surfaceTexture);
        }
        if (mMediaPlayer != null) {
            mMediaPlayer.setSurface(mSurface);
        }
    }

    /**
     * 正在使用的 SurfaceTexture，换 TextureView 继续播放时交给新的 View
     */
    public SurfaceTexture getAvailableSurfaceTexture() {
        return mSurfaceTexture;
    }

    /**
     * 异步准备，准备好后自动播放
     */
    public void prepare() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // Cleared first so that start and isPlaying stay no-ops until onPrepared sets it
            // again.
            mPrepared = false;
            mMediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // e.g. no data source was set: the view is told to stop instead of waiting
            e.printStackTrace();
            reset();
        }
    }

    public void start() {
        // Before preparation this does nothing; onPrepared calls it once the player is ready.
        if (mMediaPlayer != null && mPrepared && !mMediaPlayer.isPlaying()) {
            mMediaPlayer.start();
            // Removing before posting keeps a single progress task queued even if start runs
            // repeatedly.
            mHandler.removeCallbacks(mProgressTask);
            mHandler.post(mProgressTask);
        }
    }

    public void pause() {
        if (isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    public boolean isPlaying() {
        return mMediaPlayer != null && mPrepared && mMediaPlayer.isPlaying();
    }

    /**
     * 视频时长（毫秒），未准备好时为 0
     */
    public long getDuration() {
        return mMediaPlayer != null && mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    /**
     * 视频的旋转角度
     */
    public int getRotation() {
        return mRotation;
    }

    /**
     * 停止当前视频，通知当前的 View 停止
     */
    public void reset() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
        }
        mPrepared = false;
        if (mVideoListener != null) {
            // The field is cleared before onStop so that a listener calling back into reset does
            // not get a second onStop. A new view must register again afterwards.
            VideoListener listener = mVideoListener;
            mVideoListener = null;
            listener.onStop();
        }
    }

    /**
     * After this, initMediaPLayer must run again before playback; the singleton instance itself
     * remains.
     */
    public void onDestroy() {
        mHandler.removeCallbacks(mProgressTask);
        mVideoListener = null;
        releasePlayer();
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        mSurfaceTexture = null;
        mPlayTextureView = null;
    }

    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressTask);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPrepared = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mPrepared = true;
        // The surface is applied here too, covering a setSurfaceTexture call made before this
        // player existed.
        mp.setVolume(mVolume, mVolume);
        if (mSurface != null) {
            mp.setSurface(mSurface);
        }
        start();
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            if (mVideoListener != null) {
                mVideoListener.onStart();
            }
        } else if (what == MEDIA_INFO_VIDEO_ROTATION_CHANGED) {
            mRotation = extra;
            if (mVideoListener != null) {
                mVideoListener.onRotationInfo(extra);
            }
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Only the progress task stops here; mPrepared stays true and the listener stays attached.
        mHandler.removeCallbacks(mProgressTask);
        if (mVideoListener != null) {
            mVideoListener.onCompletion();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (mVideoListener != null) {
            mVideoListener.onBufferProgress(percent);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not follow it with
        // onCompletion.
        reset();
        return true;
    }
}
