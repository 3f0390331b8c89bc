/*
 * Turns a button into a press-and-hold voice recorder. ACTION_DOWN starts a MediaRecorder that
 * writes AAC into an MPEG-4 file in a cache dir. ACTION_MOVE flags a cancel while the finger is
 * far enough above the button. ACTION_UP or ACTION_CANCEL stops the recorder, then either deletes
 * the file or hands its path and length to the listener. mRecorder is non-null only while a
 * recording runs, so stopRecord does nothing after a failed start.
 */
package com.velletor.niuren.view.customview.toolview.audiorecord;

import android.content.Context;
import android.media.MediaRecorder;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velletor.niuren.R;

import java.io.File;

/**
 * Hold to record a voice message, release to finish it; sliding the finger up off the button
 * and releasing cancels it. The listener gets the file and the length in milliseconds.
 */
public class AudioRecordButton extends AppCompatButton {

    public interface OnAudioRecordListener {
        void onFinish(String audioFilePath, long recordTime);

        void onError(String errMsg);
    }

    private OnAudioRecordListener mListener;
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private boolean mCancel;

    public AudioRecordButton(Context context) {
        super(context);
    }

    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnAudioRecordListener(OnAudioRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCancel = false;
                setText(R.string.chat_input_release_to_send);
                startRecord();
                return true;
            case MotionEvent.ACTION_MOVE:
                // getY is measured from the button's top, so the cancel zone begins one button
                // height above it: with a 120 px button, y = -121 cancels and -100 does not.
                // Moving back down clears the flag.
                mCancel = event.getY() < -getHeight();
                setText(mCancel ? R.string.chat_input_release_to_cancel : R.string.chat_input_release_to_send);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setText(R.string.chat_input_hold_to_talk);
                // A system ACTION_CANCEL always discards the recording, whatever the finger's
                // position.
                stopRecord(mCancel || event.getActionMasked() == MotionEvent.ACTION_CANCEL);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void startRecord() {
        // Falls back to the internal cache dir when getExternalCacheDir returns null.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        mFile = new File(dir, "audio_" + System.currentTimeMillis() + ".m4a");
        try {
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // then start.
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(mFile.getAbsolutePath());
            mRecorder.prepare();
            mRecorder.start();
            // Set only after start succeeds, so the measured length leaves out the setup time.
            mStartTime = System.currentTimeMillis();
        } catch (Exception e) {
            releaseRecorder();
            if (mListener != null) {
                mListener.onError(getContext().getString(R.string.chat_input_record_error));
            }
        }
    }

    private void stopRecord(boolean cancel) {
        if (mRecorder == null) {
            return;
        }
        // Wall-clock milliseconds: started at 1000 and released at 3500 gives 2500.
        long recordTime = System.currentTimeMillis() - mStartTime;
        boolean stopped = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            // stop() throws when nothing was recorded yet, as after a very short press.
            stopped = false;
        }
        releaseRecorder();
        // A failed stop leaves an unusable file, so it is deleted like a cancelled one; a cancel
        // deletes it without calling the listener.
        if (cancel || !stopped) {
            mFile.delete();
        }
        if (!cancel && mListener != null) {
            if (stopped) {
                mListener.onFinish(mFile.getAbsolutePath(), recordTime);
            } else {
                mListener.onError(getContext().getString(R.string.chat_input_record_error));
            }
        }
    }

    private void releaseRecorder() {
        if (mRecorder != null) {
            mRecorder.release();
            mRecorder = null;
        }
    }
}
