/*
 * Shows one chat room's message timeline in a ListView and sends text, photo, video, voice and
 * recall messages into it. Cached history is shown first and then replaced from the server,
 * pull-down loads older pages, and incoming messages arrive as event-bus events and are appended.
 * Outgoing messages leave through SessionManager.sendP2PMessage after any media upload to OSS
 * finishes; mDataList, kept oldest first, is the shared list that every loader, event handler and
 * menu action edits before handing it to the adapter. isUpPull records whether the user has
 * scrolled away from the bottom and decides whether appends jump to the end or trim the list.
 * Closing the page resets the static room state and caches the newest ten messages for the next
 * visit.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.support.annotation.NonNull;
import android.support.v4.widget.Space;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.commonutil.cache.ChatHistoryCacheManager;
import com.velletor.niuren.common.commonutil.cache.ChatListLastMessageCacheManager;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.ChatRoomRequestVo;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.request.client.MessageListSimpleRequestVo;
import com.velletor.niuren.model.network.response.MessageListResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ShiJianZhouDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.RxFakeAddImageView;
import com.velletor.niuren.view.customview.toolview.RxPointFTypeEvaluator;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.velletor.niuren.view.customview.toolview.audiorecord.AudioPlayHandler;
import com.velletor.niuren.view.customview.toolview.audiorecord.AudioPlayManager;
import com.velletor.niuren.view.customview.toolview.audiorecord.ChatInputLayout;
import com.velletor.niuren.view.main.adapter.ShiJianZhouAdapter;
import com.velletor.niuren.view.main.toolinterface.OnListViewScrollListener;
import com.velletor.niuren.view.main.toolinterface.ShopCartInterface;
import com.velletor.niuren.view.mina.manager.SessionManager;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ShiJianZhouActivity extends BaseActivity implements ShopCartInterface, ChatInputLayout.OnInputLayoutListener {

    /**
     * Room ID of the open timeline: set from the service ID in initList and reset to 0 in finish;
     * public and static, so it can be read without a reference to the activity.
     */
    public static int sChatRoomId = 0;

    /**
     * 0 before the first resume and again after finish, 1 while paused, 2 while resumed;
     * onReceiveEvent plays the send sound only when it is 2.
     */
    public static int sChatRoomStatus = 0;

    @BindView(R.id.lv_conntainer)
    public ListView mLvConntainer;

    @BindView(R.id.refreshLayout)
    public RefreshLayout mRefreshLayout;

    @BindView(R.id.iv_rongqi)
    ImageView mShoppingCart;

    @BindView(R.id.tl_root)
    RelativeLayout mMainLayout;

    @BindView(R.id.input_layout)
    ChatInputLayout mInputLayout;

    private ShiJianZhouAdapter mAdapter;

    /**
     * Messages in display order, oldest at index 0: requestData sends the first entry's ID to
     * fetch older ones, and appends go to the end.
     */
    private ArrayList<ActivityMessageEntity> mDataList = new ArrayList<>();

    /**
     * True while the user has scrolled away from the bottom; doAddMessages then keeps the scroll
     * position and trims only past 150 entries instead of 50.
     */
    private boolean isUpPull = false;

    /**
     * Reused one-element list that wraps a single incoming message so it can go through
     * doAddMessages; it is cleared before each use.
     */
    private ArrayList<ActivityMessageEntity> mTempMessageEntities = new ArrayList<>();

    /**
     * Local paths of the images just picked, rebuilt on each photo result and passed to the OSS
     * upload.
     */
    private ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();

    private OssUploadManager mOssUploadManager;

    @BindView(R.id.round_flikerbar)
    UploadProgressBar round_flikerbar;

    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    private final static int PRC_VIDEO_PICKER = 3;

    /**
     * Path of the video picked most recently; only the first picked file is kept.
     */
    private String filePath;

    private SoundPool mSoundPool;

    /**
     * Sound ID returned by SoundPool.load for the send sound.
     */
    private int mLoadSound;

    private AudioPlayHandler mAudioPlayHandler;

    /**
     * Set in the onPlay callback and cleared on completion, error or a second tap; playAudio reads
     * it to stop the current clip before starting another.
     */
    private boolean isAudioPlay = false;

    /**
     * Message ID of the clip now playing, or empty; a tap on the same message only stops it
     * instead of restarting it.
     */
    private String mPlayId = "";

    @BindView(R.id.space_view)
    Space space_view;


    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_shijianzhou;
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void initThis() {
        TopUtil.setTitle(this, mCommonExtraData.getTitle());
        // initList must run before initMessageHistory, because it creates mAdapter and adds the
        // list header that later position arithmetic relies on.
        initList();
        setShowProgress(false);

        mShiJianZhouDialog = new ShiJianZhouDialog(this, this.mCommonExtraData);
        TopUtil.setRightImage(this, R.drawable.diandian, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a service ID and no activity the menu icon opens the room's own timeline
                // screen; otherwise it shows the dialog.
                if (mCommonExtraData.getServiceId() > 0 && mCommonExtraData.getBusinessId() == 0) {
                    JumpUtil.startMyShiJianZhouActivity(ShiJianZhouActivity.this, mCommonExtraData);
                } else {
                    mShiJianZhouDialog.show();
                }
            }
        });

        // Opens the comments screen for this room; applyPullData and applyNewData set the unread
        // badge on this same icon.
        TopUtil.setThirdRightImage(this, R.drawable.dongtaipinglun, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startShiJianZhouPingLunActivity(ShiJianZhouActivity.this, mCommonExtraData);
            }
        });


        // The input layout reports send, photo, video and voice actions back through the
        // ChatInputLayout.OnInputLayoutListener methods further down.
        mInputLayout.setLayoutListener(this);
        mInputLayout.bindInputLayout(this, mLvConntainer);

        // Runs last in setup, so the list, adapter and input layout already exist when cached
        // messages are shown and the server request goes out.
        initMessageHistory();

        // One stream on the system channel with the send sound loaded; onDestroy releases it and
        // sets the field back to null.
        if (mSoundPool == null) {
            mSoundPool = new SoundPool(1, AudioManager.STREAM_SYSTEM, 10);
            mLoadSound = mSoundPool.load(this, R.raw.msg_send, 1);
        }

    }

    @Override
    protected void onDestroy() {
        if (mSoundPool != null) {
            mSoundPool.release();
            mSoundPool = null;
        }
        // Unregisters the adapter from the event bus so the bus no longer points at it after this
        // screen is gone.
        EventUtil.unregister(mAdapter);
        super.onDestroy();
    }

    private void initMessageHistory() {
        // Shows the room's cached messages at once, then messageNewList asks the server for the
        // latest ones; applyNewData replaces the cache only if the newest IDs differ.
        mDataList = ChatHistoryCacheManager.getMessageEntityList("" + mCommonExtraData.getServiceId());
        mAdapter.setData(mDataList);
        // With the header row at position 0, position size() is the last message, so the list
        // opens scrolled to the bottom.
        mLvConntainer.setSelection(mDataList.size());
        messageNewList();
    }


    @Override
    protected boolean canCancle() {
        return false;
    }


    private ShiJianZhouDialog mShiJianZhouDialog;


    private void initList() {

        // Sends the unread-refresh event for this room as soon as it opens; finish sends the same
        // event when it closes.
        EventUtil.sendEvent("Refresh-Chat-UnRead-" + mCommonExtraData.getServiceId());

        sChatRoomId = mCommonExtraData.getServiceId();
        gone(space_view);
        mAdapter = new ShiJianZhouAdapter(this, R.layout.item_shijianzhou_layout, "ShiJianZhouActivity");
        mLvConntainer.setAdapter(mAdapter);
        // An empty header occupies adapter position 0 and shifts every message down by one; the
        // click handlers subtract 1 and setSelection(size()) lands on the last message.
        View headView = new View(this);
        mLvConntainer.addHeaderView(headView);
        // Starts in always-scroll mode so new rows pull the list to the bottom; the scroll
        // listener switches to NORMAL while the user reads older messages.
        mLvConntainer.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

        mAdapter.setShopCartInterface(this);
        mAdapter.setChatRoomId("" + mCommonExtraData.getServiceId());

        // Pull-down loads older messages; the refresh spinner is closed at once and does not wait
        // for the request.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mRefreshLayout.finishRefresh();
                requestData();
            }
        });

        // Only pull-down paging is used; older messages come from the top, never the bottom.
        mRefreshLayout.setEnableLoadMore(false);

        mLvConntainer.setOnScrollListener(new OnListViewScrollListener() {
            @Override
            public void scrollY(int y) {
                if (checkList(mDataList)) {
                    // The bottom is reached when the last visible position equals the list size;
                    // for example, with 20 messages and the header, the last row sits at position
                    // 20.
                    if (mDataList.size() == mLvConntainer.getLastVisiblePosition()) {
                        isUpPull = false;
                        mLvConntainer.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
                    } else {
                        // Leaving the bottom also closes the input layout's extra panel and stops
                        // new rows from dragging the view down.
                        mInputLayout.hideOverView();
                        isUpPull = true;
                        mLvConntainer.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
                    }
                }
            }
        });

        mLvConntainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Removes the header offset: position 1 is mDataList index 0; the range check
                // drops the header itself (index -1) and any footer positions.
                int newPosition = position - 1;
                if (checkList(mDataList) && newPosition < mDataList.size() && newPosition >= 0) {
                    ActivityMessageEntity activityMessageEntity = mDataList.get(newPosition);
                    // Only messages with status 0 respond to a tap; a message whose status a
                    // recall event changed is left alone.
                    if (activityMessageEntity.getStatus() == 0) {
                        int messageType = activityMessageEntity.getMessageType();
                        String messageContent = activityMessageEntity.getMessageContent();
                        switch (messageType) {
                            case 0:
                                // Text messages open in the web view only when the whole text
                                // starts with http.
                                if (checkString(messageContent) && messageContent.startsWith("http")) {
                                    JumpUtil.startCommonWebActivity(ShiJianZhouActivity.this, messageContent);
                                }
                                break;
                            case 3:
                                //播放语音
                                ImageView iv_audio_sound = view.findViewById(R.id.iv_audio_sound);
                                String audioPath = activityMessageEntity.getMessageImg();

                                if (checkObject(iv_audio_sound) && checkString(audioPath)) {
                                    // Voice messages hold either a full URL or a bare storage key;
                                    // a bare key is prefixed with the fixed media host before
                                    // playback.
                                    if (audioPath.startsWith("http")) {
                                        playAudio(activityMessageEntity.getMessageId() + "", iv_audio_sound, audioPath);
                                    } else {
                                        playAudio(activityMessageEntity.getMessageId() + "", iv_audio_sound, "https://media-storage.example/" + audioPath);
                                    }
                                }
                                break;
                            case 4:
                                // Type 4 content is a list of fields joined by the tdivc marker,
                                // and the fourth field, index 3, is opened as a web page; with
                                // fewer than four fields nothing happens.
                                String[] dataList = messageContent.split("tdivc");
                                if (dataList != null && dataList.length > 3) {
                                    JumpUtil.jumpWebActivity(dataList[3], ShiJianZhouActivity.this);
                                }
                                break;
                        }
                    }
                }
            }
        });

        // Long press opens a per-type action menu; the index the user picks maps straight to the
        // menu strings built just above each dialog.
        mLvConntainer.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final int newPosition = position - 1;
                if (checkList(mDataList)) {

                    // Out-of-range presses, on the header for example, are consumed with true so
                    // nothing else reacts.
                    if (newPosition >= mDataList.size()
                            || newPosition < 0)
                        return true;

                    final ActivityMessageEntity activityMessageEntity = mDataList.get(newPosition);

                    // Returning false leaves the press unconsumed for messages with a non-zero
                    // status, so they get no menu.
                    if (activityMessageEntity.getStatus() != 0) {
                        return false;
                    }

                    int messageType = activityMessageEntity.getMessageType();
                    switch (messageType) {
                        case 0:
                            String[] strings;
                            // Text menu indices: 0 copy, 1 chain reply into the input box, 2
                            // forward, 3 delete, and 4 recall, which exists only while canCheHui
                            // is true.
                            if (canCheHui(activityMessageEntity.getCreateTime(), activityMessageEntity.getUserId())) {
                                strings = new String[]{"复制", "接龙", "转发", "删除", "撤回"};
                            } else {
                                strings = new String[]{"复制", "接龙", "转发", "删除"};
                            }
                            DialogUtil.showSingleSelectDialogNoKuang(ShiJianZhouActivity.this, strings, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    switch (which) {
                                        case 0:
                                            CommonUtil.copy(activityMessageEntity.getMessageContent(), ShiJianZhouActivity.this);
                                            break;
                                        case 1:
                                            doJieLong(activityMessageEntity.getMessageContent() + "\n");
                                            break;
                                        case 2:
                                            // Forwarding hands the content and its message type to
                                            // the room search screen, with type 1 set on the extra
                                            // data.
                                            CommonExtraData commonExtraData = new CommonExtraData();
                                            commonExtraData.setType(1);
                                            commonExtraData.setZhuanfaContent(activityMessageEntity.getMessageContent());
                                            commonExtraData.setModuleType(activityMessageEntity.getMessageType());
                                            JumpUtil.startChatRoomSearchActivity(ShiJianZhouActivity.this, commonExtraData);
                                            break;
                                        case 3:
                                            removeMessage(activityMessageEntity, newPosition);
                                            break;
                                        case 4:
                                            // A recall is sent as a new message of type 5 whose
                                            // content is the target message ID, the same type that
                                            // onReceiveEvent handles as a recall instruction.
                                            sengMessage("" + activityMessageEntity.getMessageId(), 5);
                                            break;
                                    }
                                }
                            });
                            break;
                        case 1:
                        case 2:
                        case 4:
                            // Photo, video and type 4 menus: 0 forward, 1 delete, and 2 recall
                            // when allowed.
                            String[] strings2;
                            if (canCheHui(activityMessageEntity.getCreateTime(), activityMessageEntity.getUserId())) {
                                strings2 = new String[]{"转发", "删除", "撤回"};
                            } else {
                                strings2 = new String[]{"转发", "删除"};
                            }
                            DialogUtil.showSingleSelectDialogNoKuang(ShiJianZhouActivity.this, strings2, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    switch (which) {
                                        case 0:
                                            CommonExtraData commonExtraData = new CommonExtraData();
                                            commonExtraData.setType(1);
                                            commonExtraData.setZhuanfaContent(activityMessageEntity.getMessageContent());
                                            commonExtraData.setModuleType(activityMessageEntity.getMessageType());
                                            JumpUtil.startChatRoomSearchActivity(ShiJianZhouActivity.this, commonExtraData);
                                            break;
                                        case 1:
                                            removeMessage(activityMessageEntity, newPosition);
                                            break;
                                        case 2:
                                            sengMessage("" + activityMessageEntity.getMessageId(), 5);
                                            break;
                                    }
                                }
                            });
                            break;
                        case 3:
                            String[] strings3;
                            if (canCheHui(activityMessageEntity.getCreateTime(), activityMessageEntity.getUserId())) {
                                strings3 = new String[]{"删除", "撤回"};
                            } else {
                                strings3 = new String[]{"删除"};
                            }
                            // For voice messages the menu is shown only while recall is still
                            // allowed; outside that window a long press shows nothing but is still
                            // consumed.
                            if (canCheHui(activityMessageEntity.getCreateTime(), activityMessageEntity.getUserId())) {
                                DialogUtil.showSingleSelectDialogNoKuang(ShiJianZhouActivity.this, strings3, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        switch (which) {
                                            case 0:
                                                removeMessage(activityMessageEntity, newPosition);
                                                break;
                                            case 1:
                                                sengMessage("" + activityMessageEntity.getMessageId(), 5);
                                                break;
                                        }
                                    }
                                });
                            }
                            break;
                    }
                }

                // Reached for every in-range status-0 message, including types with no menu, so
                // the long press is always consumed there.
                return true;

            }
        });
    }

    /**
     * Deletes a message only on this device, after a confirmation dialog: the chat list preview
     * may be updated, the ID is recorded as deleted, and the row is dropped; no server request is
     * made here.
     */
    private void removeMessage(ActivityMessageEntity activityMessageEntity, int newPosition) {

        DialogUtil.showConfirmDialog(ShiJianZhouActivity.this, "确定要删除此消息吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {


                // The index is looked up again when the dialog is confirmed, since the list may
                // have changed while the dialog was open.
                int index = mDataList.indexOf(activityMessageEntity);
                //处理最后一条消息
                if (index >= 0 && index == mDataList.size() - 1) {
                    ArrayList<ChatRoomEntity> dataList = ChatListLastMessageCacheManager.getDataList();
                    for (ChatRoomEntity chatRoomEntity : dataList) {
                        if (chatRoomEntity.getChatRoomId() == activityMessageEntity.getChatRoomId()) {
                            chatRoomEntity.setLastChatMsg("该消息已删除");
                            chatRoomEntity.setLastChatMsgTime(new Date().getTime());
                            ChatListLastMessageCacheManager.replaceAllData(dataList);
                            EventUtil.sendEvent("ChatRoomListFragment_refresh");
                        }
                    }
                }

                // Recording the ID lets filterRemoveMessageData drop this message from later
                // server pages, which would otherwise bring it back.
                ChatListLastMessageCacheManager.saveDelMessageData(activityMessageEntity.getChatRoomId(), activityMessageEntity.getMessageId());
                mDataList.remove(activityMessageEntity);

                mAdapter.notifyDataSetChanged();
                ToastUtil.success("消息已删除");
            }
        });
    }

    /**
     * Recall is allowed only for the current user's own messages within two minutes of the send
     * time; for example, a message created 90 000 ms ago gives 90 000 < 120 000 and passes.
     */
    private boolean canCheHui(long createTime, int messageUid) {
        long nowtime = new Date().getTime();
        return Math.abs(createTime - nowtime) < 2 * 60 * 1000 && LoginUtil.isMe("" + messageUid);
    }


    /**
     * Puts the message text followed by a newline into the input layout for a chain reply.
     */
    public void doJieLong(String msg) {
        mInputLayout.jieLong(msg);
    }


    @OnClick({R.id.iv_rongqi})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_rongqi:
                // The room's service ID is passed on as the business ID of the save screen, with
                // this class as the source.
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setFromClass("ShiJianZhouActivity");
                commonExtraData.setBusinessId(mCommonExtraData.getServiceId());
                JumpUtil.startSaveShiJianZhouActivity(this, commonExtraData);
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwards the result to EasyPermissions, which calls takeVideo again through
            // @AfterPermissionGranted once all requested permissions are granted; any exception it
            // throws is only printed.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 256 is the request code used by photoBtnClick and 512 the one used by onSelectVideo;
        // results with other codes, or not RESULT_OK, are ignored.
        if (256 == requestCode && resultCode == RESULT_OK) {
            // The path list is cleared each time, so only images from this pick are uploaded.
            mUpLoadPhotoPaths.clear();
            //获取选中的照片路径列表
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (checkList(list)) {

                for (ImageFile imageFile : list) {
                    if (checkObject(imageFile))
                        mUpLoadPhotoPaths.add(imageFile.getPath());
                }

            }
            // The progress dialog stays open until the upload reports success or an error.
            final ProgressDialog progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.zhengzaichushihua_tupian));
            progressDialog.show();
            mOssUploadManager = new OssUploadManager();
            // Uploads with kind 6 under the business ID; on success each returned object key is
            // sent as its own type 1 message, in the order returned, on the UI thread.
            mOssUploadManager.uploadPhotoV2(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListenerV2() {
                @Override
                public void onUploadSucceed(final ArrayList<String> objectKeys) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();

                                    for (String objectKey : objectKeys) {
                                        sengMessage(objectKey, 1);
                                    }
                                }
                            });
                        }
                    }).start();
                }

                @Override
                public void onUploadPhotoError() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressDialog.dismiss();
                            CommonBusinessUtil.onUploadPhotoError(ShiJianZhouActivity.this);
                        }
                    });
                }
            }, 6, "" + mCommonExtraData.getBusinessId());

        } else if (512 == requestCode && resultCode == RESULT_OK) {

            // Sets the progress bar text before the upload starts; onUploadStart shows the
            // progress layout itself.
            round_flikerbar.setFinishText("正在初始化视频，请稍候");
            ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
            ArrayList<String> files = new ArrayList<>();
            for (VideoFile file : list) {
                String path = file.getPath();
                files.add(path);
            }
            if (checkList(files)) {
                // Only the first picked video is used; onSelectVideo allows one pick at most
                // anyway.
                filePath = files.get(0);
                if (checkString(filePath)) {
                    OssUploadManager ossUploadManager = new OssUploadManager();
                    ossUploadManager.uploadVideo(this, filePath, new OssUploadManager.OnUploadVideoListenerWiThYaSuo() {
                        @Override
                        public void onUploadStart() {
                            visible(ll_progress);
                        }

                        @Override
                        public void onUploadSucceed(String objectKey) {
                            // Videos are sent as a full URL built from the fixed media host and
                            // the object key, while images are sent as bare keys.
                            sengMessage("https://media-storage.example/" + objectKey, 2);
                            goneProgressLayout();
                        }

                        @Override
                        public void onUploadProgress(final long currentSize, final long totalSize) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Progress as a percentage of bytes; for example, 512 of 2048
                                    // gives 0.25 × 100 = 25.
                                    float v1 = (float) (currentSize * 1.0 / totalSize * 100);
                                    round_flikerbar.setProgress(v1);
                                }
                            });
                        }

                        @Override
                        public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // On an upload error only the progress layout is hidden.
                            goneProgressLayout();
                        }
                    }, 2);
                } else {
                    ToastUtil.tiShi(getString(R.string.xuanzeshhibai));
                }

            }
        }
    }

    /**
     * Hides the progress layout on the UI thread, because the upload callbacks that call it may
     * run on another thread.
     */
    private void goneProgressLayout() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gone(ll_progress);
            }
        });
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            Object o = event.getData();
            if (checkObject(o)) {
                // A video-info event carries a ready video URL, which is sent to this room as a
                // type 2 message.
                if (o instanceof EditIntroduceRequestVo) {
                    EditIntroduceRequestVo editIntroduceRequestVo = (EditIntroduceRequestVo) o;
                    sengMessage(editIntroduceRequestVo.getVideoUrl(), 2);
                } else if (o instanceof ActivityMessageEntity) {
                    ActivityMessageEntity activityMessageEntity = (ActivityMessageEntity) o;
                    // Message events for other rooms are dropped; only those whose room ID matches
                    // this page's service ID go on.
                    if (checkObject(activityMessageEntity) && activityMessageEntity.getChatRoomId() == mCommonExtraData.getServiceId()) {
                        int messageType = activityMessageEntity.getMessageType();
                        /**
                         * 接受撤回指令
                         */
                        if (5 == messageType) {
                            // Searches from the newest message back, copies the event's status
                            // onto the first message with the same ID, refreshes and stops; an
                            // unknown ID changes nothing.
                            if (checkList(mDataList)) {
                                for (int i = mDataList.size() - 1; i >= 0; i--) {
                                    ActivityMessageEntity activityMessageEntity1 = mDataList.get(i);
                                    if (activityMessageEntity1.getMessageId() == activityMessageEntity.getMessageId()) {
                                        activityMessageEntity1.setStatus(activityMessageEntity.getStatus());
                                        mAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            }
                        } else {
                            // Any other message type is wrapped in a one-item list and appended
                            // through doAddMessages, which also applies the duplicate check and
                            // trimming.
                            mTempMessageEntities.clear();
                            mTempMessageEntities.add(activityMessageEntity);
                            doAddMessages(mTempMessageEntities);

                            // The send sound plays only for the user's own messages, and only
                            // while this screen is resumed.
                            if (LoginUtil.isMe("" + activityMessageEntity.getUserId()) && sChatRoomStatus == 2) {
                                MyApplication.getInstance().playMsgSend();
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Animates a small image from the tapped row to the mShoppingCart icon, then scales the icon
     * from 0.6 back to 1.0.
     */
    @Override
    public void add(View view, int position) {
        final int[] add_location = new int[2];//商品图的窗口坐标
        final int[] cart_location = new int[2];//购物车的窗口坐标
        int[] recycle_location = new int[2];//列表视图的窗口坐标
        view.getLocationInWindow(add_location); //获取商品图的坐标
        mShoppingCart.getLocationInWindow(cart_location);//获取购物车 图标的坐标
        mLvConntainer.getLocationInWindow(recycle_location);//获取列表视图的坐标
        final PointF startP = new PointF();//开始坐标
        final PointF endP = new PointF();//结束坐标
        final PointF controlP = new PointF();//中间坐标，因为是抛物线，所以取中间点是关键
        startP.x = add_location[0];
        // Y values are taken relative to the list's top, so the start and end points share one
        // frame; the X values stay window coordinates.
        startP.y = add_location[1] - recycle_location[1]; //减去列表视图的Y坐标
        endP.x = cart_location[0];
        endP.y = cart_location[1] - recycle_location[1];
        // The control point takes the end's X and the start's Y; for a start at (100, 400) and an
        // end at (300, 50) it is (300, 400).
        controlP.x = endP.x;//中间X点为结束点的小X坐标
        controlP.y = startP.y;//中间Y点为开始点的Y坐标
        /**
         * 假虚拟图片，主要是做动画
         */
        final RxFakeAddImageView rxFakeAddImageView = new RxFakeAddImageView(this);
        // The temporary image is added to the root layout and removed again in onAnimationEnd, so
        // each tap adds one view that lasts only for its animation.
        mMainLayout.addView(rxFakeAddImageView);
        rxFakeAddImageView.setImageResource(R.drawable.jihao);
        rxFakeAddImageView.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
        rxFakeAddImageView.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.dimen_30dp);
        rxFakeAddImageView.setVisibility(View.VISIBLE);

        // Animates the fake view's property named mPointF from startP to endP, with
        // RxPointFTypeEvaluator given controlP for the points in between.
        ObjectAnimator addAnimator = ObjectAnimator.ofObject(rxFakeAddImageView,
                "mPointF",
                new RxPointFTypeEvaluator(controlP),
                startP, endP);
        addAnimator.setInterpolator(new AccelerateInterpolator());
        addAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                rxFakeAddImageView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                rxFakeAddImageView.setVisibility(View.GONE);
                mMainLayout.removeView(rxFakeAddImageView);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        ObjectAnimator scaleAnimatorX = new ObjectAnimator();
        scaleAnimatorX = ObjectAnimator.ofFloat(mShoppingCart, "scaleX", 0.6f, 1.0f);
        ObjectAnimator scaleAnimatorY = new ObjectAnimator();
        scaleAnimatorY = ObjectAnimator.ofFloat(mShoppingCart, "scaleY", 0.6f, 1.0f);

        scaleAnimatorX.setInterpolator(new AccelerateInterpolator());
        scaleAnimatorY.setInterpolator(new AccelerateInterpolator());

        final AnimatorSet animatorSet = new AnimatorSet();
        // The icon scales in X and Y together only after the flight has finished, and setDuration
        // gives each of the three animators 500 ms.
        animatorSet.play(scaleAnimatorX).with(scaleAnimatorY).after(addAnimator);
        animatorSet.setDuration(500);

        animatorSet.start();

        upDate();

    }

    private void upDate() {

    }

    @Override
    public void remove(View view, int postion) {

    }

    /**
     * Loads the page of messages older than the oldest one shown; when the list is empty no last
     * ID is sent and the server decides the range.
     */
    public void requestData() {
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        if (mCommonExtraData.getServiceId() > 0)
            messageListRequestVo.setChatRoomId(mCommonExtraData.getServiceId());
        if (checkList(mDataList)) {
            ActivityMessageEntity messageEntity = mDataList.get(0);
            messageListRequestVo.setLastMessageId("" + messageEntity.getMessageId());
        }
        // The room's chat start time from the cache goes with both list requests.
        messageListRequestVo.setStartChatTime(ChatListLastMessageCacheManager.getChatStartTime(mCommonExtraData.getServiceId()));
        getData("activity/message/messagePullList", getNetWorkManager().messagePullList(getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The response body is mapped to MessageListResponseVo; a null response or null
                // data is ignored.
                if (responseVo != null && responseVo.getData() != null) {
                    MessageListResponseVo messageListResponseVo = (MessageListResponseVo) JsonUtil.response2Bean(responseVo, MessageListResponseVo.class);
                    MessageListResponseVo.DataBean data = messageListResponseVo.getData();
                    if (checkObject(data)) {
                        applyPullData(data);
                    }

                }
            }
        });

    }

    /**
     * Fetches the newest messages for the room; applyNewData decides whether they replace the
     * cached list.
     */
    private void messageNewList() {
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        messageListRequestVo.setChatRoomId(mCommonExtraData.getServiceId());
        messageListRequestVo.setStartChatTime(ChatListLastMessageCacheManager.getChatStartTime(mCommonExtraData.getServiceId()));
        getData("activity/message/messageNewList", getNetWorkManager().messageNewList(getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                if (responseVo != null && responseVo.getData() != null) {
                    MessageListResponseVo messageListResponseVo = (MessageListResponseVo) JsonUtil.response2Bean(responseVo, MessageListResponseVo.class);
                    MessageListResponseVo.DataBean data = messageListResponseVo.getData();
                    if (checkObject(data)) {
                        applyNewData(data);
                    }

                }
            }
        });

    }

    /**
     * Updates the comments badge, then prepends an older page, but only when the list already has
     * messages and the page's first ID differs from the current first ID; with an empty list the
     * page is dropped.
     */
    private void applyPullData(MessageListResponseVo.DataBean data) {
        TopUtil.setThirdRightUnRead(this, data.getNotReadCount());
        ArrayList<ActivityMessageEntity> activityMessageEntities = data.getMessageList();
        if (checkList(activityMessageEntities)) {
            if (checkList(mDataList) && activityMessageEntities.get(0).getMessageId() != mDataList.get(0).getMessageId()) {

                // Removes messages deleted on this device before they are merged.
                filterRemoveMessageData(activityMessageEntities);

                mDataList.addAll(0, activityMessageEntities);
                mAdapter.setData(mDataList);
                // With the header at position 0, position n-1 after prepending n messages lands
                // near the boundary between the new page and what was already shown.
                mLvConntainer.setSelection(activityMessageEntities.size() - 1);
            }
        }
    }

    /**
     * Drops every message whose ID appears as text inside the stored deleted-IDs string for this
     * room; the iterator is used so removal is allowed during the loop.
     */
    private void filterRemoveMessageData(ArrayList<ActivityMessageEntity> activityMessageEntities) {
        String delMessageData = ChatListLastMessageCacheManager.getDelMessageData(mCommonExtraData.getServiceId());
        Iterator<ActivityMessageEntity> itemIterator = activityMessageEntities.iterator();
        while (itemIterator.hasNext()) {
            ActivityMessageEntity item = itemIterator.next();
            if (item != null && delMessageData.contains("" + item.getMessageId())) {
                itemIterator.remove();
            }
        }

    }

    /**
     * Replaces the list when either side is empty or the newest IDs differ; for example, cache
     * ending at ID 88 against a server list ending at 91 triggers a full replace, while both
     * ending at 91 keeps the cache.
     */
    private void applyNewData(MessageListResponseVo.DataBean data) {
        TopUtil.setThirdRightUnRead(this, data.getNotReadCount());
        ArrayList<ActivityMessageEntity> activityMessageEntities = data.getMessageList();

        if (!checkList(mDataList) || !checkList(activityMessageEntities) || mDataList.get(mDataList.size() - 1).getMessageId() != activityMessageEntities.get(activityMessageEntities.size() - 1).getMessageId()) {
            // Clearing first means the duplicate check in doAddMessages is skipped, so the
            // filtered server list becomes the whole list.
            mDataList.clear();
            mAdapter.setData(mDataList);

            if (checkList(activityMessageEntities)) {
                filterRemoveMessageData(activityMessageEntities);
            }
            doAddMessages(activityMessageEntities);
        }
    }

    /**
     * Appends messages to the end, skipping the batch when its first ID equals the current first
     * message's ID; an empty or null batch changes nothing.
     */
    private void doAddMessages(ArrayList<ActivityMessageEntity> activityMessageEntities) {
        if (checkList(activityMessageEntities)) {

            if (checkList(mDataList)) {
                ActivityMessageEntity activityMessageEntity1 = mDataList.get(0);
                ActivityMessageEntity activityMessageEntity = activityMessageEntities.get(0);
                if (activityMessageEntity1 != null && (activityMessageEntity1.getMessageId() == activityMessageEntity.getMessageId())) {
                    return;
                }
            }

            // Appended first, so the size checks below include the new messages.
            mDataList.addAll(activityMessageEntities);

            /**
             * 判断是否处于底部，如果处于底部则添加完数据，并且滚到底部
             */
            if (!isUpPull) {
                /**
                 * 判断数据是否大于50条，如果是大于50条，则刷新，重新初始化数据
                 */
                if (mDataList.size() > 50) {
                    ArrayList<ActivityMessageEntity> tempList = new ArrayList<>();
                    tempList.addAll(mDataList);
                    // Over 50 messages at the bottom, only the newest 11 are kept; for example, 51
                    // entries gives subList(40, 51).
                    List<ActivityMessageEntity> subList = tempList.subList(mDataList.size() - 11, mDataList.size());
                    mDataList.clear();
                    mDataList.addAll(subList);
                }

                mAdapter.setData(mDataList);
                // Scrolls to position size(), which with the header row is the last message.
                mLvConntainer.setSelection(mDataList.size());
            } else {
                // While the user reads older messages the list may grow to 150 before it is cut to
                // the newest 11 and moved to the bottom; below that only the data is refreshed and
                // the scroll position stays.
                if (mDataList.size() > 150) {
                    ArrayList<ActivityMessageEntity> tempList = new ArrayList<>();
                    tempList.addAll(mDataList);
                    List<ActivityMessageEntity> subList = tempList.subList(mDataList.size() - 11, mDataList.size());

                    mDataList.clear();

                    mDataList.addAll(subList);

                    mAdapter.setData(mDataList);
                    mLvConntainer.setSelection(mDataList.size());
                } else {
                    mAdapter.setData(mDataList);
                }
            }
        }

    }

    /**
     * Runs on every close of the page: room state is cleared, audio is released, the unread count
     * is refreshed, and the newest messages are cached for initMessageHistory.
     */
    @Override
    public void finish() {
        // Resetting both statics first marks the room as closed for code that reads them.
        sChatRoomId = 0;
        sChatRoomStatus = 0;
        AudioPlayManager.release();
        EventUtil.sendEvent("Refresh-Chat-UnRead-" + mCommonExtraData.getServiceId());
        // The chats list may not be made yet (it is made on the first visit to 消息), so the read
        // room goes to the server from here too, with a presenter that this page's close won't cancel.
        ChatRoomRequestVo readRoom = new ChatRoomRequestVo();
        readRoom.setChatRoomId(String.valueOf(mCommonExtraData.getServiceId()));
        // The presenter is built on the application context and the response is ignored; only the
        // request itself matters here.
        new IBasePresenter(getApplicationContext()).requestData("chat/getAllChatUnReadCount", getNetWorkManager().getAllChatUnReadCount(getParmasMap(readRoom)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
            }
        });
        if (checkList(mDataList)) {
            if (mDataList.size() > 10) {
                ArrayList<ActivityMessageEntity> tempList = new ArrayList<>();
                // Copies the last ten in their original order by inserting each at the front; with
                // 15 messages indices 14, 13, …, 5 are inserted, giving 5..14.
                for (int i = 0; i < 10; i++) {
                    tempList.add(0, mDataList.get(mDataList.size() - 1 - i));
                }
                ChatHistoryCacheManager.saveMessageEntityList(tempList, "" + mCommonExtraData.getServiceId());
            } else {
                ChatHistoryCacheManager.saveMessageEntityList(mDataList, "" + mCommonExtraData.getServiceId());
            }
        } else {
            // An empty list is still saved, which overwrites any older cache for this room.
            ChatHistoryCacheManager.saveMessageEntityList(new ArrayList<ActivityMessageEntity>(), "" + mCommonExtraData.getServiceId());
        }
        super.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also pauses any voice clip that is playing.
        sChatRoomStatus = 1;
        AudioPlayManager.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sChatRoomStatus = 2;
    }

    /**
     * Builds the send request from the room ID, the type and the content; every outgoing message,
     * including recalls, goes this way or straight to writeToServerMessage.
     */
    private void sengMessage(String inputText, int messageType) {
        MessageListSimpleRequestVo messageListRequestVo = new MessageListSimpleRequestVo();
        messageListRequestVo.setChatRoomId(mCommonExtraData.getServiceId());
        messageListRequestVo.setMessageType(messageType);
        messageListRequestVo.setMessageContent(inputText);

        writeToServerMessage(messageListRequestVo);
    }

    /**
     * Sends over the socket session, not through an HTTP request, with the audio time filled only
     * for voice messages.
     */
    private void writeToServerMessage(MessageListSimpleRequestVo messageListRequestVo) {
        SessionManager.getInstance().sendP2PMessage(messageListRequestVo.getChatRoomId(), messageListRequestVo.getMessageType(),
                messageListRequestVo.getMessageContent(), messageListRequestVo.getAudioTime());
    }


    /**
     * Index 0 records a new video, index 1 picks a local one.
     */
    @Override
    public void selectVideo() {
        DialogUtil.showSingleSelectDialog(this, "选择视频方式", new String[]{"拍摄视频", "本地视频"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takeVideo();
                } else if (1 == which) {
                    onSelectVideo();
                }
                dialog.dismiss();
            }
        });

    }

    @Override
    public void sendBtnClick(String input) {
        // Text from the input layout is sent as type 0.
        sengMessage(input, 0);
    }

    @Override
    public void photoBtnClick() {
        Intent intent1 = new Intent(ShiJianZhouActivity.this, ImagePickActivity.class);
        // Up to nine images, with a camera entry and a folder list; the result returns under
        // request code 256.
        intent1.putExtra("IsNeedCamera", true);
        //最大可选择图片数量
        intent1.putExtra("MaxNumber", 9);
        //是否显示文件夹列表
        intent1.putExtra("isNeedFolderList", true);
        startActivityForResult(intent1, 256);
    }

    @Override
    public void locationBtnClick() {

    }

    @Override
    public void exLayoutShow() {

    }

    @Override
    public void audioRecordFinish(String audioFilePath, final long recordTime) {
        // Recordings shorter than 1500 ms are refused with a notice and not uploaded.
        if (recordTime < 1500) {
            DialogUtil.showNoticeDialog(this, "录音时间太短，请重试");
        } else {
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在初始化语音");
            horizontalProgressDialog.show();
            OssUploadManager ossUploadManager = new OssUploadManager();
            // Uploads the audio file with kind 7 under the service ID; on success the first object
            // key is sent as a type 3 message together with the recorded duration in milliseconds.
            ossUploadManager.uploadFile(audioFilePath, new OssUploadManager.OnUploadPhotoListListener() {
                @Override
                public void onUploadSucceed(ArrayList<String> objectKeys) {
                    MessageListSimpleRequestVo messageListRequestVo = new MessageListSimpleRequestVo();
                    messageListRequestVo.setChatRoomId(mCommonExtraData.getServiceId());
                    messageListRequestVo.setMessageType(3);
                    messageListRequestVo.setAudioTime("" + recordTime);
                    messageListRequestVo.setMessageContent(objectKeys.get(0));

                    writeToServerMessage(messageListRequestVo);
                    goneProgressLayout();
                    horizontalProgressDialog.dismiss();
                }
            }, 7, "" + mCommonExtraData.getServiceId());
        }
    }

    @Override
    public void audioRecordError(String errMsg) {
        ToastUtil.tiShi("录音出错，请重试");
    }

    @Override
    public void scrollToEnd() {
        if (checkList(mDataList))
            mLvConntainer.setSelection(mDataList.size());
    }

    @AfterPermissionGranted(PRC_VIDEO_PICKER)
    public void takeVideo() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // All three permissions are needed; if any is missing they are requested under
        // PRC_VIDEO_PICKER and this method runs again after they are all granted.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Upload kind 6 is stored on the shared extra data before it is passed to the capture
            // screen.
            mCommonExtraData.setUploadImageType(6);
            JumpUtil.startTakePhotoAndVideoActivity(this, mCommonExtraData);
        } else {
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.拍摄\n\n2.录音\n\n3.存储", PRC_VIDEO_PICKER, perms);
        }
    }

    public void onSelectVideo() {
        Intent intent2 = new Intent(this, VideoPickActivity.class);
        intent2.putExtra("IsNeedCamera", true);
        intent2.putExtra("MaxNumber", 1);
        intent2.putExtra("isNeedFolderList", true);
        // One video at most; the result returns under request code 512.
        startActivityForResult(intent2, 512);
    }

    /**
     * Acts as a toggle: a tap stops any clip that is playing, and starts the tapped clip unless it
     * was the one already playing.
     */
    public void playAudio(final String messageId, final ImageView imageView, final String path) {
        // isAudioPlay only becomes true in onPlay, after the handler exists, so stopping its
        // animation here is reached only with a handler present.
        if (isAudioPlay) {
            AudioPlayManager.pause();
            AudioPlayManager.release();
            mAudioPlayHandler.stopAnimTimer();
            isAudioPlay = false;
            // A second tap on the clip that is playing only stops it and clears the ID.
            if (messageId.equals(mPlayId)) {
                mPlayId = "";
                return;
            }
        }
        if (mAudioPlayHandler == null) {
            mAudioPlayHandler = new AudioPlayHandler();
        }
        if (TextUtils.isEmpty(path)) {
            ToastUtil.tiShi("音频附件失效，播放失败！");
        } else {
            // The play state, playing ID and icon animation are set in onPlay and cleared in
            // onComplete and onError, so they follow the player and not the tap.
            AudioPlayManager.playAudio(this, path, new AudioPlayManager.OnPlayAudioListener() {
                @Override
                public void onPlay() {
                    isAudioPlay = true;
                    mPlayId = messageId;
                    mAudioPlayHandler.startAudioAnim(imageView);
                }

                @Override
                public void onComplete() {
                    isAudioPlay = false;
                    mPlayId = "";
                    mAudioPlayHandler.stopAnimTimer();
                }

                @Override
                public void onError(String e) {
                    isAudioPlay = false;
                    mPlayId = "";
                    mAudioPlayHandler.stopAnimTimer();
                    ToastUtil.tiShi(e);
                }
            });
        }
    }

}
