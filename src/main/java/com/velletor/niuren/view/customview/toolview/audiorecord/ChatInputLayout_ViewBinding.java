/*
 * Wires the child views of a ChatInputLayout into its fields and routes their clicks to its
 * methods, using ButterKnife's debounced listeners. The constructor finds each id under the source
 * view, casts it, assigns the field and attaches listeners. The views that carry listeners are
 * also kept here. unbind reverses this: it nulls the target's fields, detaches every listener and
 * drops the kept views. It may be called only once per binding.
 */
package com.velletor.niuren.view.customview.toolview.audiorecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velletor.niuren.R;

public class ChatInputLayout_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind treats null as the sign that bindings were already cleared.
   */
  private ChatInputLayout target;

  /**
   * Kept only so unbind can detach their listeners; the image, video and location views have no
   * field on target, so these are their only references.
   */
  private View viewIvInputType;
  private View viewIvMore;
  private View viewBtnSend;
  private View viewIvBtnImg;
  private View viewLlGetVideo;
  private View viewGetLocation;

  @UiThread
  public ChatInputLayout_ViewBinding(ChatInputLayout target) {
    // ChatInputLayout is itself a View here, so it serves as the root searched for its own
    // children.
    this(target, target);
  }

  @UiThread
  public ChatInputLayout_ViewBinding(final ChatInputLayout target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_input_type, "field 'mIvInputType' and method 'clickInputTypeBtn'");
    // castView throws if the found view is not an ImageView.
    target.mIvInputType = Utils.castView(view, R.id.iv_input_type, "field 'mIvInputType'", ImageView.class);
    viewIvInputType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInputTypeBtn();
      }
    });
    target.mEtInput = Utils.findRequiredViewAsType(source, R.id.et_chat_message, "field 'mEtInput'", EditText.class);
    // findRequiredViewAsType does the lookup and the cast in one call, with the same failure
    // rules.
    target.mBtnAudioRecord = Utils.findRequiredViewAsType(source, R.id.btn_audio_record, "field 'mBtnAudioRecord'", AudioRecordButton.class);
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'clickMoreBtn'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreBtn();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_send, "field 'mBtnSend' and method 'sendTextMessage'");
    target.mBtnSend = Utils.castView(view, R.id.tv_btn_send, "field 'mBtnSend'", TextView.class);
    viewBtnSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendTextMessage();
      }
    });
    target.mExtensionLayout = Utils.findRequiredViewAsType(source, R.id.layout_extension, "field 'mExtensionLayout'", LinearLayout.class);
    // Bound only for its click, so no field on target receives this view.
    view = Utils.findRequiredView(source, R.id.iv_btn_img, "method 'selectPhoto'");
    viewIvBtnImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPhoto();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_get_video, "method 'selectVideo'");
    viewLlGetVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectVideo();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_location, "method 'selectLocation'");
    viewGetLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectLocation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatInputLayout target = this.target;
    // A second unbind call throws instead of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInputType = null;
    target.mEtInput = null;
    target.mBtnAudioRecord = null;
    target.mIvMore = null;
    target.mBtnSend = null;
    target.mExtensionLayout = null;

    // Listeners are detached before the references are dropped, because each anonymous listener
    // captures target and would keep it reachable from the view.
    viewIvInputType.setOnClickListener(null);
    viewIvInputType = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewBtnSend.setOnClickListener(null);
    viewBtnSend = null;
    viewIvBtnImg.setOnClickListener(null);
    viewIvBtnImg = null;
    viewLlGetVideo.setOnClickListener(null);
    viewLlGetVideo = null;
    viewGetLocation.setOnClickListener(null);
    viewGetLocation = null;
  }
}
