// Stand-in for the NiceVideoPlayer library's controller (com.xiao.nicevideoplayer, not served): the cover image,
// title, length and share button over the picture, a play/pause button and a full-screen switch.
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class TxVideoPlayerController extends FrameLayout {

    private final ImageView mCover;
    private final TextView mTitle;
    private final TextView mShare;
    private final TextView mLength;
    private final TextView mPlay;
    private final TextView mFullScreen;
    private NiceVideoPlayer mPlayer;

    /**
     * Only the cover, title, share label, length, a play label and a full-screen label are built
     * here, whereas the library's controller also has a seek bar and elapsed and total time.
     */
    public TxVideoPlayerController(Context context) {
        super(context);
        mCover = new ImageView(context);
        mCover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTitle = text(Gravity.TOP | Gravity.START);
        mShare = text(Gravity.TOP | Gravity.END);
        mShare.setText("分享");
        mLength = text(Gravity.BOTTOM | Gravity.START);
        mFullScreen = text(Gravity.BOTTOM | Gravity.END);
        mFullScreen.setText("全屏");
        mPlay = text(Gravity.CENTER);
        mPlay.setTextSize(18);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) return;
                if (mPlayer.getState() == NiceVideoPlayer.STATE_PLAYING) {
                    mPlayer.pause();
                } else {
                    mPlayer.start();
                }
            }
        });
        mFullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayer == null) return;
                if (mPlayer.isFullScreen()) {
                    mPlayer.exitFullScreen();
                } else {
                    mPlayer.enterFullScreen();
                }
            }
        });
        onPlayStateChanged(NiceVideoPlayer.STATE_IDLE);
    }

    private TextView text(int gravity) {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setShadowLayer(2, 0, 0, Color.BLACK);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        mPlayer = player;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    /** The cover, shown until the video plays. */
    public ImageView imageView() {
        return mCover;
    }

    public void setImage(@DrawableRes int resId) {
        mCover.setImageResource(resId);
    }

    /** Length of the video in milliseconds, shown as minutes and seconds. */
    public void setLenght(long length) {
        // Always minutes and seconds here, so 3,725,000 ms gives 3725 s and "62:05", whereas the
        // library's formatting adds hours once the length passes an hour.
        long seconds = length / 1000;
        mLength.setText(String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60));
    }

    public View getShare() {
        return mShare;
    }

    void onPlayStateChanged(int state) {
        boolean showing = state == NiceVideoPlayer.STATE_PLAYING || state == NiceVideoPlayer.STATE_PAUSED;
        mCover.setVisibility(showing ? GONE : VISIBLE);
        switch (state) {
            case NiceVideoPlayer.STATE_PREPARING:
                mPlay.setText("正在加载...");
                break;
            case NiceVideoPlayer.STATE_PLAYING:
                mPlay.setText("❚❚");
                break;
            case NiceVideoPlayer.STATE_ERROR:
                mPlay.setText("播放失败，点击重试");
                break;
            default:
                mPlay.setText("▶");
                break;
        }
    }

    void onFullScreenChanged(boolean fullScreen) {
        mFullScreen.setText(fullScreen ? "退出全屏" : "全屏");
    }
}
