// Stand-in for the NiceVideoPlayer library (com.xiao.nicevideoplayer, not served): keeps the one player that is
// playing, so starting another releases it.
package com.xiao.nicevideoplayer;

public class NiceVideoPlayerManager {

    private static NiceVideoPlayerManager sInstance;
    private NiceVideoPlayer mCurrent;

    public static synchronized NiceVideoPlayerManager instance() {
        if (sInstance == null) {
            sInstance = new NiceVideoPlayerManager();
        }
        return sInstance;
    }

    public NiceVideoPlayer getCurrentNiceVideoPlayer() {
        return mCurrent;
    }

    void setCurrentNiceVideoPlayer(NiceVideoPlayer player) {
        if (mCurrent != player) {
            releaseNiceVideoPlayer();
            mCurrent = player;
        }
    }

    void forget(NiceVideoPlayer player) {
        if (mCurrent == player) {
            mCurrent = null;
        }
    }

    public void releaseNiceVideoPlayer() {
        if (mCurrent != null) {
            mCurrent.release();
            mCurrent = null;
        }
    }

    /** Goes on with the current player if it was paused. */
    public void resumeNiceVideoPlayer() {
        if (mCurrent != null && mCurrent.getState() == NiceVideoPlayer.STATE_PAUSED) {
            mCurrent.restart();
        }
    }

    /** Back leaves full screen first; true when it did. */
    public boolean onBackPressd() {
        return mCurrent != null && mCurrent.exitFullScreen();
    }
}
