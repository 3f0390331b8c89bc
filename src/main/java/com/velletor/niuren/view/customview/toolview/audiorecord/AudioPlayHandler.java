/*
 * Cycles a speaker icon through three drawables every 500 ms and resets it to a resting drawable
 * when stopped. The Timer thread only posts frame numbers, and the nested Handler applies them to
 * the ImageView. That Handler is bound to the Looper of the thread that called startAudioAnim, so
 * that call must run on a Looper thread such as the UI thread.
 */
package com.velletor.niuren.view.customview.toolview.audiorecord;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import com.velletor.niuren.R;

import java.util.Timer;
import java.util.TimerTask;

public class AudioPlayHandler {

	/**
	 * 播放动画
	 */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
	/**
	 * Next frame to post, 0 to 2; it is never reset, so a restarted animation resumes from where
	 * the last one stopped.
	 */
	private int index = 0;
	private AudioAnimHandler mAudioAnimHandler = null;

	public AudioPlayHandler() {

	}

	/**
	 * 播放录音动画
	 */
    public void startAudioAnim(ImageView ivAudio) {
    	stopAnimTimer();

    	mAudioAnimHandler = new AudioAnimHandler(ivAudio);
    	mTimerTask = new TimerTask() {
			@Override
			public void run() {
				mAudioAnimHandler.obtainMessage(index).sendToTarget();
				// Pre-increments, then wraps: when index is 2 it becomes 3, and 3 % 3 gives 0.
				index = ++index % 3;
			}
		};

		mTimer = new Timer();
		mTimer.schedule(mTimerTask, 0, 500);
    }
    
    public void stopAnimTimer(){
	        if (mTimer != null) {
	        	mTimer.cancel();
	            mTimer = null;
	        }
	        if(mTimerTask != null){
	            mTimerTask.cancel();
	            mTimerTask = null;
	        }
			if(mAudioAnimHandler != null){
				// A what of 3 falls to the default case, which shows sound_left_0.
				mAudioAnimHandler.obtainMessage(3).sendToTarget();
			}
	    }

	/**
	 * 语音动画Handler
	 */
    private static class AudioAnimHandler extends Handler {
    	private int[] mLeftIndex = {R.drawable.sound_left_1, R.drawable.sound_left_2, R.drawable.sound_left_3};
		private final ImageView mIvAudio;
		AudioAnimHandler(ImageView ivAudio) {
			mIvAudio = ivAudio;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					mIvAudio.setImageResource(mLeftIndex[0]);
					break;
				case 1:
					mIvAudio.setImageResource(mLeftIndex[1]);
					break;
				case 2:
					mIvAudio.setImageResource(mLeftIndex[2]);
					break;
				default:
					mIvAudio.setImageResource(R.drawable.sound_left_0);
					removeCallbacks(null);
					break;
				}
		}
	}
}
