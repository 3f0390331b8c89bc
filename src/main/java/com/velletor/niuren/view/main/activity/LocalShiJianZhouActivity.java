/*
 * Shows and edits a scrollable list of message entries for one theme id taken from
 * mCommonExtraData, and renames that theme through the title bar. requestData fetches pages from
 * the server, and applyData prepends each older page to mDataList. Scrolling near the top fetches
 * the next older page, keyed by the sort value of the first held item. New text, image and video
 * entries go through sengMessage, which appends to the list or inserts at insertPosition,
 * depending on which sendShiJianZhou overload ran last. Images and videos are uploaded first, and
 * the resulting keys or URLs become the message content; mDataList is the one list the adapter is
 * handed after every change.
 */
package com.velletor.niuren.view.main.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.KeyboardUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.PhotoUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.oss.OssUploadManager;
import com.velletor.niuren.model.network.request.client.CommonStringRequestVo;
import com.velletor.niuren.model.network.request.client.EditIntroduceRequestVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.CreateLocalMessageResponseVo;
import com.velletor.niuren.model.network.response.ThemeResourceListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.customview.toolview.LocalShiJianZhouDailog;
import com.velletor.niuren.view.customview.toolview.UploadProgressBar;
import com.velletor.niuren.view.customview.toolview.recyclerview.ItemTouchHelperCallback;
import com.velletor.niuren.view.customview.toolview.recyclerview.SpacesItemDecoration;
import com.velletor.niuren.view.main.adapter.ShiJianZhouRVAdapter;
import com.vincent.filepicker.activity.ImagePickActivity;
import com.vincent.filepicker.activity.VideoPickActivity;
import com.vincent.filepicker.filter.entity.ImageFile;
import com.vincent.filepicker.filter.entity.VideoFile;

import java.util.ArrayList;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Describle:时间轴的Activity
 */
public class LocalShiJianZhouActivity extends BaseActivity {
    /**
     * Host list for every entry. initAutoRefresh gives it a scroll listener before initList sets
     * its layout manager and adapter.
     */
    @BindView(R.id.lv_conntainer)
    RecyclerView mLvConntainer;
    //设置图片请求码
    private static final int PRC_PHOTO_PICKER = 1;
    //消息列表
    private ArrayList mDataList = new ArrayList();
    //时间轴的适配器
    private ShiJianZhouRVAdapter mAdapter;
    //布局管理器
    private LinearLayoutManager mLinearLayoutManager;
    //可见的首尾位置
    private int mLastVisibleItemPosition;
    /**
     * Written only by the scroll listener. applyData adds the size of a new page to it, so the
     * item the user was viewing stays in view after older items are prepended.
     */
    private int mFirstVisibleItemPosition;
    //是否第一次请求
    private boolean isFirst = true;
    //第一条信息的Sort
    private String mFirstMessageSort;
    //插入位置的资源ID
    private String insertResourceId;
    //插入的Position
    private int insertPosition=-1;
    //是否可以发起请求
    private boolean canRequest = true;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_local_shi_jian_zhou;
    }

    /**
     * initTitle must run before initList, because initTitle creates mAdapter and initList passes
     * it to setAdapter and ItemTouchHelperCallback; the scroll listener also reads mAdapter.
     * requestData runs last, when the list is ready to receive the first page.
     */
    @Override
    protected void initThis() {
        initAutoRefresh();
        initTitle();
        initList();
        requestData();
    }

    /**
     * Besides wiring both title-bar actions, this method creates mAdapter, so any other setup that
     * needs the adapter must come after it.
     */
    private void initTitle() {
        TopUtil.setTitle(this, mCommonExtraData.getTitle(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //更改时光轴名称
                View editText = View.inflate(LocalShiJianZhouActivity.this, R.layout.view_edittext,
                        null);
                //转化为EditText
                final EditText text = (EditText) editText.findViewById(R.id.et_edittext);
                //修改
                text.setHint(mCommonExtraData.getTitle());
                // The typed name is checked only when the dialog's button is pressed. The hint
                // shows the title held in mCommonExtraData.
                DialogUtil.showEditTextDialog(LocalShiJianZhouActivity.this, "更改时光轴名", editText,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                //修改标题
                                String textStr = text.getText().toString().trim();
                                // The text is trimmed first, so an input of only spaces counts as
                                // empty and is rejected.
                                if (TextUtils.isEmpty(textStr)) {
                                    ToastUtil.tiShi("请输入时光轴名字");
                                } else {
                                    // The limit counts Java chars: 30 characters are accepted, and
                                    // 31 show the warning without sending anything.
                                    if (textStr.length() > 30) {
                                        ToastUtil.tiShi("最大支持30个字");
                                    } else {
                                        // The keyboard is hidden only on this valid path; rejected
                                        // input leaves it open for correction.
                                        changeTimeZhou(textStr);
                                        //隐藏软键盘
                                        KeyboardUtil.hideKeyboard(text, LocalShiJianZhouActivity.this);
                                    }
                                }
                            }
                        });
            }
        });
        // The right-hand action just closes the screen. Every entry has already been saved by its
        // own request, so there is nothing left to submit.
        TopUtil.setRightTitle(this, "完成", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //关闭这个Activiy
                finish();
            }
        });
        //时间轴的适配器
        mAdapter = new ShiJianZhouRVAdapter(this, R.layout.item_shijianzhou_layout, mLvConntainer
                , mCommonExtraData.getThemeId());
    }

    /**
     * 更改时光轴的名字
     */
    private void changeTimeZhou(final String name) {
        CommonStringRequestVo commonStringRequestVo = new CommonStringRequestVo();
        commonStringRequestVo.setThemeName(name);
        commonStringRequestVo.setThemeId(mCommonExtraData.getThemeId());
        // Sends the new name together with the theme id. Only the on-screen title changes on
        // success; mCommonExtraData keeps the old title, so the rename dialog's hint still shows
        // it.
        getData("activity/theme/updateTheme", getNetWorkManager().updateTheme(getParmasMap(commonStringRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // When the response fails, the title bar keeps its old text and no message is
                // shown here.
                if (responseVo.isSucceed()) {
                    ToastUtil.success(responseVo.getMessage());
                    TopUtil.setTitle(LocalShiJianZhouActivity.this, name);
                }
            }
        });
    }

    @Override
    protected boolean isInitImmersionBar() {
        return false;
    }

    private void initList() {
        // Stacking from the end lays items out from the bottom. A short list then sits against the
        // input area, and the newest, last entry is the one nearest it.
        mLinearLayoutManager = new LinearLayoutManager(this);
        //滑动到底部的
        mLinearLayoutManager.setStackFromEnd(true);
        mLvConntainer.setLayoutManager(mLinearLayoutManager);
        //分割线
        mLvConntainer.addItemDecoration(new SpacesItemDecoration(20));
        mLvConntainer.setAdapter(mAdapter);
        //拖动Adapter功能
        ItemTouchHelperCallback helperCallback = new ItemTouchHelperCallback(mAdapter);
        //允许滑动删除
        helperCallback.setSwipeEnable(true);
        //允许拖拽,实现功能
        helperCallback.setDragEnable(true);
        // The callback's flags are set before attaching. The final setSwipeEnable(false) leaves
        // swipe turned off afterwards, while drag stays on.
        ItemTouchHelper helper = new ItemTouchHelper(helperCallback);
        helper.attachToRecyclerView(mLvConntainer);
        //不允许滑动删除
        helperCallback.setSwipeEnable(false);
    }

    private void initAutoRefresh() {
        // On every scroll-state change, the first and last visible positions are recorded and an
        // older page may be fetched. For example, with 40 items loaded, first visible position 7
        // and canRequest true, requestData runs; at position 12 it does not.
        mLvConntainer.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //监听滑动到顶部的时候的动作，加载数据，直到加载不了为止,判断当前的状态
                mFirstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
                mLastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
                // No loads run during a drag, so reordering near the top cannot prepend items
                // under the item being dragged.
                if (!mAdapter.isDraging()) {
                    //加载更多新聊天内容判断,是否在加载数据中
                    if (mDataList != null && mDataList.size() > 0 && mFirstVisibleItemPosition < 10
                            && canRequest) {
                        requestData();
                    }
                }
            }
        });
    }

    /**
     * 获取数据
     */
    public void requestData() {
        // canRequest works as a single-flight gate. It is cleared here and set again only in the
        // response callback, so scroll events during a load start no second request.
        if (canRequest) {
            canRequest = false;
            //请求网络
            MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
            // The theme id is turned into a string by concatenating it with an empty string.
            messageListRequestVo.setActivityThemeId(mCommonExtraData.getThemeId() + "");
            // Once the list holds loaded items, the request becomes a request for older items. Its
            // cursor is the sort value of item 0, the oldest entry held.
            if (checkList(mDataList)) {
                //第一次之后,就不再是第一次请求
                isFirst = false;
                //取出第一条信息的Sort
                ActivityMessageEntity messageEntity = (ActivityMessageEntity) mDataList.get(0);
                // If this sort value equals the cursor of the previous request, the last page
                // added nothing older, and asking again would repeat the same page.
                String sort = messageEntity.getSort() + "";
                //发起过同样的请求
                if (TextUtils.equals(mFirstMessageSort, sort)) {
                    //停止本次请求
                    return;
                }
                //第一条消息的Sort
                mFirstMessageSort = sort;
                //第一条记录的Sort
                messageListRequestVo.setFirstMessageSort(mFirstMessageSort);
            }
            //获取数据
            final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this, "正在加载数据");
            horizontalProgressDialog.show();
            // The response is parsed into ThemeResourceListResponseVo, and applyData merges the
            // page only when the response and its data object are present.
            getData("activity/theme/resource/themeResourceList", getNetWorkManager().themeResourceList(getParmasMap(messageListRequestVo)), new ResponseListener() {
                @Override
                public void onResponse(ResponseVo responseVo) {
                    // The dialog is dismissed and the gate reopened before any check on the
                    // response, so a null or empty answer still allows a later scroll to try
                    // again.
                    horizontalProgressDialog.dismiss();
                    canRequest = true;
                    if (responseVo != null && responseVo.getData() != null) {
                        ThemeResourceListResponseVo themeResourceListResponseVo = JsonUtil.response2Bean(responseVo, ThemeResourceListResponseVo.class);
                        ThemeResourceListResponseVo.DataBean data = themeResourceListResponseVo.getData();
                        if (checkObject(data)) {
                            applyData(data);
                        }
                    }
                }
            });
        }
    }

    /**
     * Older entries are inserted at index 0, keeping mDataList ordered from oldest to newest. The
     * whole list is then handed back to the adapter.
     */
    private void applyData(ThemeResourceListResponseVo.DataBean data) {
        ArrayList<ActivityMessageEntity> themeResourceList = data.getThemeResourceList();
        if (checkList(themeResourceList)) {
            //合并数据
            mDataList.addAll(0, themeResourceList);
        }
        //移动到的Position
        int scrollPosition = (themeResourceList == null ? 0 : themeResourceList.size()) + mFirstVisibleItemPosition;
        //设置数据
        mAdapter.setData(mDataList);
        //刷新mLvConntainer
        if (checkList(mDataList)) {
            //如果是第一次进入
            if (isFirst) {
                // On the first load the view goes to the newest, last item. isFirst is cleared in
                // requestData only when a later request finds items already in the list.
                mLvConntainer.smoothScrollToPosition(mDataList.size() - 1);
            } else {
                mLvConntainer.smoothScrollToPosition(scrollPosition);
            }
            // The empty view shows only when no entries are held after merging.
            gone(empty_view);
        } else {
            visible(empty_view);
        }
    }

    /******************************************************监听事件******************************************************************/
    @BindView(R.id.empty_view)
    ListEmptyView empty_view;
    /**
     * Progress bar for video uploads. onUploadProgress sets its percentage, and the video branch
     * sets its finish text.
     */
    @BindView(R.id.round_flikerbar)
    UploadProgressBar round_flikerbar;
    /**
     * Container for the video progress bar, shown when an upload starts and hidden by
     * goneProgressLayout.
     */
    @BindView(R.id.ll_progress)
    LinearLayout ll_progress;

    /**
     * Both views open the same input dialog with the same hint. Only iv_add passes true, which
     * lets the dialog offer image and video entries as well as text.
     */
    @OnClick({R.id.ll_comment, R.id.iv_add})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.ll_comment:
                //输入信息
                sendShiJianZhou(getString(R.string.shuoliangju),false);
                break;
            case R.id.iv_add:
                //输入信息，可选图片和视频
                sendShiJianZhou(getString(R.string.shuoliangju),true);
                break;
        }
    }

    /**
     * Describle:在指定位置插入一个信息
     *
     * @param hintText 输入框的提示文字
     */
    public void sendShiJianZhou(final int position,String insertResourceId,String hintText) {
        this.insertResourceId=insertResourceId;
        this.insertPosition=position;
        if (LoginUtil.isLogin(this)) {
            //滑动到指定位置
            initInserScroll();

            // The first argument is false, so this insert dialog offers text only. Both callbacks
            // act on the insertPosition stored above.
            DialogUtil.showLocalShiJianZhouDailog(false, this, getSupportFragmentManager(), hintText,
                    new LocalShiJianZhouDailog.OnHideKeybordListener() {
                        @Override
                        public void onHide(final EditText inputDlg) {
                            // The keyboard is hidden 15 ms later, on the list's message queue, and
                            // not inside the callback.
                            mLvConntainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //隐藏键盘
                                    KeyboardUtil.hideKeyboard(LocalShiJianZhouActivity.this);
                                }
                            }, 15L);
                        }
                    }, new LocalShiJianZhouDailog.SendBackListener() {
                        @Override
                        public void sendBack(String text, int messageType) {
                            // The message is sent with an empty cover. sengMessage reads
                            // insertPosition and insertResourceId, which this method set before
                            // opening the dialog.
                            initShowProgress();
                            //发送消息
                            sengMessage(text, messageType,"");
                        }

                        @Override
                        public void onDismiss() {
                            //滑动到指定位置
                            initInserScroll();
                        }
                    }, false);
        }
    }

    /**
     * 滑动到指定位置
     */
    private void initInserScroll() {
        // Scrolls to the row just above the insertion point. For example, insertPosition 5 scrolls
        // to 4, while 0 or the reset value -1 scrolls to the top.
        if(checkList(mDataList)){
            if(insertPosition>0){
                mLvConntainer.smoothScrollToPosition(insertPosition-1);
            }else{
                mLvConntainer.smoothScrollToPosition(0);
            }
        }
    }

    /**
     * Describle:发送一个信息
     *
     * @param hintText 输入框的提示文字
     * @param showOtherMessage 是否显示视频和图片
     */
    public void sendShiJianZhou(String hintText,boolean showOtherMessage) {
        //其他数据
        insertResourceId="";
        // -1 marks append mode. sengMessage then adds the new entry at the end, and the empty
        // insertResourceId is not sent.
        insertPosition=-1;
        if (LoginUtil.isLogin(this)) {
            //滚动到最下面
            if (checkList(mDataList)) {
                // Brings the newest entry into view before the dialog covers the lower part of the
                // screen.
                mLvConntainer.smoothScrollToPosition(mDataList.size() - 1);
            }
            DialogUtil.showLocalShiJianZhouDailog(showOtherMessage, this, getSupportFragmentManager(), hintText,
                    new LocalShiJianZhouDailog.OnHideKeybordListener() {
                        @Override
                        public void onHide(final EditText inputDlg) {
                            mLvConntainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    //隐藏键盘
                                    KeyboardUtil.hideKeyboard(LocalShiJianZhouActivity.this);
                                }
                            }, 15L);
                        }
                    }, new LocalShiJianZhouDailog.SendBackListener() {
                        @Override
                        public void sendBack(String text, int messageType) {
                            initShowProgress();
                            //发送消息
                            sengMessage(text, messageType,"");
                        }

                        @Override
                        public void onDismiss() {
                            //滚动到最下面
                            if (checkList(mDataList)) {
                                mLvConntainer.smoothScrollToPosition(mDataList.size() - 1);
                            }
                        }
                    }, false);
        }
    }

    /******************************************************集合数据******************************************************************/
    /**
     * 发送信息
     *
     * @param messageType 消息类型
     */
    private void sengMessage(String inputText, int messageType,String videoFengMian) {
        //发送消息
        gone(empty_view);
        // Shared by text, image and video sends. inputText holds typed text, an uploaded image key
        // or a video URL, and messageType tells them apart.
        MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
        // This request sets the local theme id field, while requestData sets the activity theme id
        // field for the same theme id.
        messageListRequestVo.setLocalThemeId(mCommonExtraData.getThemeId() + "");
        messageListRequestVo.setMessageType(messageType + "");
        // Empty for text and image messages. For video it carries the cover image URL.
        messageListRequestVo.setVideoPic(videoFengMian);
        // The insert anchor is sent at most once. Clearing it here means a later append from this
        // screen carries no anchor.
        if(checkString(insertResourceId)){
            messageListRequestVo.setInsertResourceId(insertResourceId);
            insertResourceId="";
        }
        messageListRequestVo.setMessageContent(inputText);
        getData("activity/theme/resource/addLocalMessage", getNetWorkManager().addLocalMessage(getParmasMap(messageListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                // The progress shown by initShowProgress is dismissed before the result is
                // checked, so a failed or empty response also clears it.
                dismissProgress();
                CreateLocalMessageResponseVo createLocalMessageResponseVo = JsonUtil.response2Bean(responseVo, CreateLocalMessageResponseVo.class);
                if (checkObject(createLocalMessageResponseVo)) {
                    ActivityMessageEntity data = createLocalMessageResponseVo.getData();
                    if (checkObject(data)) {
                        // In insert mode the new entry takes index insertPosition and shifts later
                        // items down. For example, position 3 puts it at index 3, and the old
                        // third entry moves to 4. insertPosition is then reset so the next send
                        // appends.
                        if(insertPosition>-1){
                            mDataList.add(insertPosition,data);
                            //刷新Adapter
                            mAdapter.setData(mDataList);
                            mLvConntainer.smoothScrollToPosition(insertPosition);
                            insertPosition=-1;
                        }else{
                            mDataList.add(data);
                            //刷新Adapter
                            mAdapter.setData(mDataList);
                            mLvConntainer.smoothScrollToPosition(mDataList.size() - 1);
                        }
                    }
                }
            }
        });
    }

    /**
     * @param position 删除消息
     */
    public void removeActivityTheme(final int position) {
        // position is read against mDataList both when the dialog is confirmed and when the server
        // answers. The list must still hold the same entry at that index between the two.
        DialogUtil.showConfirmDialog(this, "确定要删除此条消息吗？", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //删除指定的item
                ActivityMessageEntity messageEntity = (ActivityMessageEntity) mDataList.get(position);
                if (checkObject(messageEntity)) {
                    MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
                    // The server deletes by the entry's message id, and the local list is changed
                    // only after it reports success.
                    messageListRequestVo.setResourceId(messageEntity.getMessageId() + "");
                    getData("activity/theme/resource/removeThemeResource", getNetWorkManager().removeThemeResource(getParmasMap(messageListRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            if (responseVo.isSucceed()) {
                                //从列表中删除
                                mDataList.remove(position);
                                mAdapter.setData(mDataList);
                                ToastUtil.success(responseVo.getMessage());
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 从照相机或者图库获取图片
     */
    @AfterPermissionGranted(PRC_PHOTO_PICKER)
    public void choicePhotoWrapper() {
        // Picking images needs storage and camera access. Without them, EasyPermissions asks for
        // them, and the annotation runs this method again once PRC_PHOTO_PICKER is granted.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        //要判断是否有拍照和图库权限
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The picker allows the camera and up to 9 images. Request code 256 is the value
            // onActivityResult checks for this result.
            Intent photoIntent = new Intent(this, ImagePickActivity.class);
            photoIntent.putExtra("IsNeedCamera", true);
            photoIntent.putExtra("MaxNumber", 9);
            photoIntent.putExtra("isNeedFolderList", true);
            startActivityForResult(photoIntent, 256);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.tupian_quanxian),
                    PRC_PHOTO_PICKER, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            // Forwarding the result to EasyPermissions is what lets the @AfterPermissionGranted
            // methods run again. Any exception it throws is printed and not propagated.
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Images return under code 256, and videos under code 512 in the branch below.
        if (resultCode == RESULT_OK && requestCode == 256) {
            //循环加入，到本地集合
            ArrayList<ImageFile> list = data.getParcelableArrayListExtra("ResultPickImage");
            if (checkList(list)) {
                //收集图片路径
                ArrayList<String> mUpLoadPhotoPaths = new ArrayList<>();
                //循环
                for (ImageFile imageFile : list) {
                    // Null entries are skipped, so the path list can be shorter than the picked
                    // list.
                    if (checkObject(imageFile)) {
                        mUpLoadPhotoPaths.add(imageFile.getPath());
                    }
                }
                final ProgressDialog progressDialog = new ProgressDialog(this);
                progressDialog.setMessage(getString(R.string.zhengzaichushihua_tupian));
                progressDialog.show();
                OssUploadManager mOssUploadManager = new OssUploadManager();
                // Each UI step in the callbacks is posted through runOnUiThread, so the dialog and
                // list are touched on the main thread whatever thread the upload manager calls
                // back on.
                mOssUploadManager.uploadPhotoV2(mUpLoadPhotoPaths, new OssUploadManager.OnUploadPhotoListListenerV2() {
                    @Override
                    public void onUploadSucceed(final ArrayList<String> objectKeys) {
                        // An empty key list only closes the dialog; a non-empty one also sends the
                        // images.
                        if (!checkList(objectKeys)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                }
                            });
                        }
                        // Each key becomes its own type 1 message, with the key as content. The
                        // entries are appended in the order their responses arrive.
                        if (checkList(objectKeys)) {
                            //设置当前的图片
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.dismiss();
                                    //遍历集合,发送图片
                                    for (String objectKey : objectKeys) {
                                        //发送图片消息
                                        sengMessage(objectKey, 1,"");
                                    }
                                }
                            });
                        }
                    }

                    // Closes the dialog and reports the error through CommonBusinessUtil; no
                    // message is sent.
                    @Override
                    public void onUploadPhotoError() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                CommonBusinessUtil.onUploadPhotoError(LocalShiJianZhouActivity.this);
                            }
                        });
                    }
                }, 6,mCommonExtraData.getBusinessId()+"");
            }
        } else if (512 == requestCode && resultCode == RESULT_OK) {
            // The video picker limits selection to 1, so only the first returned path is used. It
            // is kept in filePath because uploadFengmian later reads the cover frame from it.
            round_flikerbar.setFinishText("正在初始化视频，请稍候");
            ArrayList<VideoFile> list = data.getParcelableArrayListExtra("ResultPickVideo");
            ArrayList<String> files = new ArrayList<>();
            for (VideoFile file : list) {
                String path = file.getPath();
                files.add(path);
            }
            if (checkList(files)) {
                //只能选一个视频
                filePath = files.get(0);
                if (checkString(filePath)) {
                    OssUploadManager ossUploadManager = new OssUploadManager();
                    ossUploadManager.uploadVideo(this, filePath, new OssUploadManager.OnUploadVideoListenerWiThYaSuo() {
                        @Override
                        public void onUploadStart() {
                            // Shows the progress container before any progress callback arrives.
                            visible(ll_progress);
                        }

                        @Override
                        public void onUploadSucceed(final String objectKey) {
                            // The video's URL is a fixed host prefix plus the returned key. The
                            // message is sent only after the cover upload succeeds, inside
                            // uploadFengmian.
                            final String videoUrl = "https://oss-bucket.example/" + objectKey;
                            //上传封面
                            uploadFengmian(videoUrl);
                            //隐藏进度条
                            goneProgressLayout();

                        }

                        @Override
                        public void onUploadProgress(final long currentSize, final long totalSize) {
                            //当前上传的进度|总的长度
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The percentage is current over total, times 100. For
                                    // example, 3,000,000 of 12,000,000 bytes gives 25.0. With a
                                    // totalSize of 0, the double division gives NaN or infinity
                                    // and does not throw.
                                    round_flikerbar.setProgress((float) (currentSize * 1.0 / totalSize * 100));
                                }
                            });
                        }

                        @Override
                        public void onUploadError(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            //隐藏进度条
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
     * 选择的视频路径
     */
    private String filePath;

    /**
     * 选择本地视频
     */
    public void onSelectVideo() {
        // Allows one video, with camera capture, under request code 512.
        Intent videoIntent = new Intent(this, VideoPickActivity.class);
        videoIntent.putExtra("IsNeedCamera", true);
        videoIntent.putExtra("MaxNumber", 1);
        videoIntent.putExtra("isNeedFolderList", true);
        startActivityForResult(videoIntent, 512);
    }

    /**
     * 隐藏进度条
     */
    private void goneProgressLayout() {
        // Posted to the UI thread because it is called from upload callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                gone(ll_progress);
            }
        });
    }

    /**
     * 选择视频方式
     */
    public void selectVideo() {
        String[] videoTypes = {"拍摄视频", "本地视频"};
        // Choice 0 records a new video and choice 1 picks a stored one. The dialog is dismissed
        // after either.
        DialogUtil.showSingleSelectDialog(this, "选择视频方式", videoTypes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    takeVideo();
                } else if (1 == which) {
                    onSelectVideo();
                }
                //隐藏Dialog
                dialog.dismiss();
            }
        });
    }

    /**
     * 录制视频
     */
    private static final int PRC_VIDEO_PICKER = 3;

    @AfterPermissionGranted(PRC_VIDEO_PICKER)
    public void takeVideo() {
        String[] perms = {Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // Sets upload type 6 on the shared mCommonExtraData before handing it to the recording
            // screen. The result of that screen is not handled in onActivityResult here.
            mCommonExtraData.setUploadImageType(6);
            JumpUtil.startTakePhotoAndVideoActivity(this, mCommonExtraData);
        } else {
            // Recording needs microphone, camera and storage access. The annotation runs this
            // method again once PRC_VIDEO_PICKER is granted.
            EasyPermissions.requestPermissions(this, "图片选择需要以下权限:\n\n1.拍摄\n\n2.录音\n\n3.存储", PRC_VIDEO_PICKER, perms);
        }
    }

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Override
    protected void onReceiveEvent(CommonEvent event) {
        if (checkObject(event)) {
            Object data = event.getData();
            if (checkObject(data)) {
                // An EditIntroduceRequestVo event is sent as a video message, type 2, using its
                // video URL and cover URL as they arrive, with no upload done here.
                if (data instanceof EditIntroduceRequestVo) {
                    EditIntroduceRequestVo editIntroduceRequestVo = (EditIntroduceRequestVo) data;
                    sengMessage(editIntroduceRequestVo.getVideoUrl(), 2,editIntroduceRequestVo.getVideoPicUrl());
                }
            }
        }
    }

    /**
     * 上传封面
     */
    private void uploadFengmian(final String videoUrl) {
        // The cover frame is taken from filePath, so it must still point to the video that was
        // just uploaded.
        OssUploadManager ossUploadManager = new OssUploadManager();
        ArrayList<String> photoPaths = new ArrayList<>();
        photoPaths.add(getVideoFengMian(filePath));
        ossUploadManager.uploadPhotoV2(photoPaths, new OssUploadManager.OnUploadPhotoListListenerV2() {
            @Override
            public void onUploadSucceed(final ArrayList<String> objectKeys) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //发送到聊天列表里面去
                        sengMessage(videoUrl, 2,"https://oss-bucket.example/" + objectKeys.get(0));
                    }
                });

            }

            @Override
            public void onUploadPhotoError() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the cover upload fails, the video is already uploaded but no message
                        // is sent.
                        CommonBusinessUtil.onUploadPhotoError(LocalShiJianZhouActivity.this);
                    }
                });
            }
        }, 2, "");
    }

    /**
     * @param videoUrl 视频的本地路径
     * @return 封面图片的路径
     */
    private String getVideoFengMian(String videoUrl) {
        // Grabs the sync frame nearest 1 microsecond, which is the earliest keyframe, and saves it
        // as a PNG in the system album. The retriever is released in finally even when
        // setDataSource throws, and that exception still propagates to the caller.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            //视频路径
            media.setDataSource(videoUrl);
            //获取第一帧图像的Bitmap对象 1微妙
            bitmap = media.getFrameAtTime(1, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        } finally {
            try {
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //保存到系统相册
        Uri uri = PhotoUtil.savePhotoToSystemAlbum(this, bitmap, System.currentTimeMillis() + ".png");
        return uri.getPath();
    }
}
