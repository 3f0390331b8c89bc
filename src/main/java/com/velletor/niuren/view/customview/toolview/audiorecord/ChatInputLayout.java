/*
 * Keeps the chat bar in one of two modes, text or voice, plus an extras panel under the more
 * button, and turns taps into calls on an OnInputLayoutListener. Text changes swap the send and
 * more buttons, focus on the field closes the panel, and the record button's results pass straight
 * through. The package-private click methods and jieLong all go through setVoiceMode, the only
 * writer of mVoiceMode, which sets the field, record button, send and more buttons together. Every
 * listener call is guarded, so before setLayoutListener a tap changes only the views.
 */
package com.velletor.niuren.view.customview.toolview.audiorecord;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseCustomView;

/**
 * The input bar of a chat room: a text field with a send button, or a hold-to-talk button, and a
 * panel of extras (photo, video, location) under the more button. What the user sends or picks
 * goes to the OnInputLayoutListener.
 */
public class ChatInputLayout extends BaseCustomView {

    /**
     * scrollToEnd is asked for whenever the field gains focus or the panel opens, exLayoutShow
     * only when the panel opens; sendBtnClick gets the text untrimmed.
     */
    public interface OnInputLayoutListener {
        void sendBtnClick(String input);

        void photoBtnClick();

        void selectVideo();

        void locationBtnClick();

        void exLayoutShow();

        void audioRecordFinish(String audioFilePath, long recordTime);

        void audioRecordError(String errMsg);

        void scrollToEnd();
    }

    ImageView mIvInputType;
    EditText mEtInput;
    AudioRecordButton mBtnAudioRecord;
    ImageView mIvMore;
    TextView mBtnSend;
    LinearLayout mExtensionLayout;

    private OnInputLayoutListener mListener;
    /**
     * False at start, so the bar begins in text mode; changed only through setVoiceMode so the
     * flag and the shown views agree.
     */
    private boolean mVoiceMode;

    public ChatInputLayout(Context context) {
        super(context);
    }

    public ChatInputLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_chat_input_layout;
    }

    @Override
    protected void initView() {
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any character counts, spaces too: typing two spaces shows send, but
                // sendTextMessage then ignores the blank text. Clearing the field after a send
                // brings the more button back.
                boolean hasText = s.length() > 0;
                mBtnSend.setVisibility(hasText ? VISIBLE : GONE);
                mIvMore.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Only gaining focus closes the panel; losing focus changes nothing.
                if (hasFocus) {
                    mExtensionLayout.setVisibility(GONE);
                    if (mListener != null) {
                        mListener.scrollToEnd();
                    }
                }
            }
        });
        // Record results go to the listener as the button reports them, with nothing checked or
        // changed here.
        mBtnAudioRecord.setOnAudioRecordListener(new AudioRecordButton.OnAudioRecordListener() {
            @Override
            public void onFinish(String audioFilePath, long recordTime) {
                if (mListener != null) {
                    mListener.audioRecordFinish(audioFilePath, recordTime);
                }
            }

            @Override
            public void onError(String errMsg) {
                if (mListener != null) {
                    mListener.audioRecordError(errMsg);
                }
            }
        });
    }

    public void setLayoutListener(OnInputLayoutListener listener) {
        mListener = listener;
    }

    /**
     * The activity's window shrinks above the keyboard, so the bar stays in sight; a touch on the
     * message list closes the keyboard and the extras panel.
     */
    public void bindInputLayout(Activity activity, ListView listView) {
        // Sets the mode for the whole activity window, replacing whatever mode it had.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        listView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN acts, so one gesture closes things once.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    hideOverView();
                }
                // Returning false leaves the event to the ListView, so scrolling and item taps
                // still work.
                return false;
            }
        });
    }

    /**
     * Closes the keyboard and the extras panel.
     */
    public void hideOverView() {
        mExtensionLayout.setVisibility(GONE);
        hideKeyboard();
    }

    /**
     * Puts msg in the text field to be edited and sent again, with the keyboard open.
     */
    public void jieLong(String msg) {
        // Text mode first, because voice mode hides the field and a hidden field cannot take focus
        // or the keyboard.
        setVoiceMode(false);
        mEtInput.setText(msg);
        // Puts the cursor after the last character.
        mEtInput.setSelection(mEtInput.length());
        mEtInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(mEtInput, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    void clickInputTypeBtn() {
        // Both directions close the panel; entering voice mode also closes the keyboard, while
        // returning to text focuses the field, which fires the focus listener when the field did
        // not already hold focus.
        setVoiceMode(!mVoiceMode);
        mExtensionLayout.setVisibility(GONE);
        if (mVoiceMode) {
            hideKeyboard();
        } else {
            mEtInput.requestFocus();
        }
    }

    void clickMoreBtn() {
        // Read before hiding the keyboard so the tap toggles: an open panel closes, a closed one
        // opens.
        boolean show = mExtensionLayout.getVisibility() != VISIBLE;
        hideKeyboard();
        mExtensionLayout.setVisibility(show ? VISIBLE : GONE);
        // The listener hears only of opening, not of closing.
        if (show && mListener != null) {
            mListener.exLayoutShow();
            mListener.scrollToEnd();
        }
    }

    void sendTextMessage() {
        String input = mEtInput.getText().toString();
        // The check uses the trimmed text but the untrimmed text is sent, so " hi " goes out with
        // its spaces. With no listener nothing is sent and the text stays.
        if (!TextUtils.isEmpty(input.trim()) && mListener != null) {
            mListener.sendBtnClick(input);
            mEtInput.setText("");
        }
    }

    void selectPhoto() {
        if (mListener != null) {
            mListener.photoBtnClick();
        }
    }

    void selectVideo() {
        if (mListener != null) {
            mListener.selectVideo();
        }
    }

    void selectLocation() {
        if (mListener != null) {
            mListener.locationBtnClick();
        }
    }

    private void setVoiceMode(boolean voiceMode) {
        mVoiceMode = voiceMode;
        mEtInput.setVisibility(voiceMode ? GONE : VISIBLE);
        mBtnAudioRecord.setVisibility(voiceMode ? VISIBLE : GONE);
        mIvInputType.setImageResource(voiceMode ? android.R.drawable.ic_menu_edit : android.R.drawable.ic_btn_speak_now);
        // In voice mode send stays hidden and more shown even when the field holds text; the text
        // is kept and comes back with text mode.
        boolean hasText = !voiceMode && mEtInput.length() > 0;
        mBtnSend.setVisibility(hasText ? VISIBLE : GONE);
        mIvMore.setVisibility(hasText ? GONE : VISIBLE);
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The field's window token serves whichever view has focus, since the token belongs to
            // the window.
            imm.hideSoftInputFromWindow(mEtInput.getWindowToken(), 0);
        }
    }
}
