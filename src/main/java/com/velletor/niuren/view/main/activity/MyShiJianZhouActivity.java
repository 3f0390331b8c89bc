/*
 * Shows the user's timeline themes as a paged grid with a pull-to-refresh layout, a header image
 * and an empty view. Every onResume, refresh or successful delete reloads page 1, which clears the
 * list and replaces the header; load-more fetches the next page and appends it. mPage, mMaxPage
 * and mDataList are shared by the listeners and the response callback. The page only advances when
 * a response with data arrives. A tap opens a different screen depending on the theme type, and a
 * long press asks before deleting.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ActivityThemeEntity;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.MessageListRequestVo;
import com.velletor.niuren.model.network.response.MyThemeListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.ListEmptyView;
import com.velletor.niuren.view.customview.toolview.GridViewWithHeaderAndFooter;
import com.velletor.niuren.view.customview.toolview.SelectableRoundedImageView;
import com.velletor.niuren.view.main.adapter.MyShiJianZhouAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyShiJianZhouActivity extends BaseActivity {
  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.gvs_container) GridViewWithHeaderAndFooter gvs_container;
  @BindView(R.id.empty_view)    ListEmptyView               empty_view;
  private MyShiJianZhouAdapter mAdapter;
  /**
   * Page currently shown; 1 means the list holds only the first page.
   */
  private int                 mPage              = 1; //当前的页数
  /**
   * Updated from each response's total page count and used to stop load-more.
   */
  private int                 mMaxPage           = 1; //最大的页数
  private ArrayList<ActivityThemeEntity> mDataList  = new ArrayList<>();
  /**
   * Stays true until the first successful response attaches the adapter.
   */
  private boolean                            firstLoad = true;
  private View                               mHeadView;

  @Override protected boolean isNeedPresenter() {
    return true;
  }

  @Override protected int attachLayoutRes() {
    return R.layout.activity_my_shi_jian_zhou;
  }

  @Override protected void initThis() {
    initTitle();
    initList();
    controlProgressShow();
  }

  /**
   * Reloads from page 1 each time the screen returns to the foreground, so edits made on other
   * screens show up.
   */
  @Override protected void onResume() {
    super.onResume();
    mPage = 1;
    requestData();
  }

  private void initTitle() {
    TopUtil.setTitle(this, "我的时光轴");
  }

  private void initList() {
    // Registering the empty view would show it while no adapter is attached, so it is hidden
    // straight away until data arrives.
    gvs_container.setEmptyView(empty_view);
    // The business id from the incoming extra data is passed to the adapter and is also used as
    // the chat room id in requests.
    mAdapter = new MyShiJianZhouAdapter(MyShiJianZhouActivity.this, MyShiJianZhouActivity.this, R.layout.item_my_shijianzhou_list, mCommonExtraData.getBusinessId());
    gvs_container.getEmptyView().setVisibility(View.GONE);

    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mRefreshLayout.setNoMoreData(false);
        mPage = 1;
        requestData();
        // Ends the refresh animation immediately rather than waiting for the response.
        mRefreshLayout.finishRefresh();
      }
    });

    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: mPage 1 and mMaxPage 3 gives 2, so page 2 is requested; once mPage passes
        // mMaxPage, the footer shows that there is no more data.
        mPage++;
        if (mPage > mMaxPage) {
          mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
          requestData();
          // mPage moves to the requested page only when its response arrives.
          mPage--;
        }
      }
    });

    gvs_container.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (checkList(mDataList)) {
          if (position < mDataList.size()) {
            ActivityThemeEntity activityThemeEntity = mDataList.get(position);
            if (checkObject(activityThemeEntity)) {
              int themeType = activityThemeEntity.getThemeType();
              // Type 0 opens the save screen for the theme's chat room; type 1 opens either the
              // local screen or the web detail page, and any other type does nothing.
              if (themeType == 0) {
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setBusinessId(activityThemeEntity.getChatRoomId());
                commonExtraData.setThemeId("" + activityThemeEntity.getThemeId());
                commonExtraData.setTitle(activityThemeEntity.getThemeName());
                commonExtraData.setBusinessName(activityThemeEntity.getBusinessName());
                commonExtraData.setFromClass("MyShiJianZhouAdapter");
                JumpUtil.startSaveShiJianZhouActivity(MyShiJianZhouActivity.this, commonExtraData);
              } else if (1 == themeType) {
                // The user id is compared as a string; the user's own themes open the local screen
                // and others' open the web detail page.
                if (LoginUtil.isMe("" + activityThemeEntity.getUserId())) {
                  CommonExtraData commonExtraData = new CommonExtraData();
                  commonExtraData.setTitle(activityThemeEntity.getThemeName());
                  commonExtraData.setThemeId("" + activityThemeEntity.getThemeId());
                  JumpUtil.startLocalShiJianZhouActivity(MyShiJianZhouActivity.this, commonExtraData);
                } else {
                  String url = Constants.BASE_URL + "activity/theme/activityThemeDetail?activityThemeId=" + activityThemeEntity.getThemeId();
                  JumpUtil.startCommonWebActivity(MyShiJianZhouActivity.this, url + "&flag=1", activityThemeEntity.getThemeName(), activityThemeEntity.getThemeName(), activityThemeEntity.getThemeImg());
                }
              }
            }
          }
        }
      }
    });

    gvs_container.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
      @Override public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        // A position equal to the data size is not a theme, so the press is left unhandled.
        if (position == mDataList.size()) {
          return false;
        } else {
          DialogUtil.showConfirmDialog(MyShiJianZhouActivity.this, "确定要删除此时光轴吗？", new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              // Deletion runs only after the user confirms in the dialog.
              removeActivityTheme(position);
            }
          });
          return true;
        }
      }
    });
  }

  public void requestData() {
    MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
    messageListRequestVo.setPageIndex("" + mPage);
    // Captures the page at call time so the response can set mPage even if a load-more listener
    // has changed it in the meantime.
    final int requestPage = mPage;
    messageListRequestVo.setChatRoomId(mCommonExtraData.getBusinessId());
    getData("activity/theme/myThemeList", getNetWorkManager().myThemeList(getParmasMap(messageListRequestVo)), new ResponseListener() {
      @Override public void onResponse(ResponseVo responseVo) {
        if (responseVo != null && responseVo.getData() != null) {
          MyThemeListResponseVo themeListResponseVo = (MyThemeListResponseVo) JsonUtil.response2Bean(responseVo, MyThemeListResponseVo.class);
          MyThemeListResponseVo.DataBean data = themeListResponseVo.getData();
          if (checkObject(data)) {
            // If the response or its data is missing, mPage is left unchanged, so the next
            // load-more asks for the same page again.
            mPage = requestPage;
            applyData(data);
          }
        }
        // Called on every response, including empty ones, so the load-more footer never stays
        // spinning.
        mRefreshLayout.finishLoadMore();
      }
    });
  }

  public void removeActivityTheme(int position) {
    ActivityThemeEntity activityThemeEntity = mDataList.get(position);
    if (checkObject(activityThemeEntity)) {
      MessageListRequestVo messageListRequestVo = new MessageListRequestVo();
      messageListRequestVo.setActivityThemeId("" + activityThemeEntity.getThemeId());
      getData("activity/theme/removeActivityTheme", getNetWorkManager().removeActivityTheme(getParmasMap(messageListRequestVo)), new ResponseListener() {
        @Override public void onResponse(ResponseVo responseVo) {
          // On success the list reloads from page 1, so positions are rebuilt from the server
          // data.
          if (responseVo.isSucceed()) {
            mPage = 1;
            requestData();
            ToastUtil.success(responseVo.getMessage());
          }
        }
      });
    }
  }

  private void applyData(MyThemeListResponseVo.DataBean data) {
    // A new total replaces the old one on every page, not only on page 1.
    mMaxPage = data.getPageTotalNum();
    List<ActivityThemeEntity> activityThemeList = data.getActivityThemeList();

    // Page 1 replaces the list; later pages append to it.
    if (mPage == 1) {
      mDataList.clear();
    }

    if (checkList(activityThemeList)) {
      mDataList.addAll(activityThemeList);
    }

    mAdapter.setData(mDataList);

    if (mPage == 1) {
      // The old header is removed first so repeated page-1 loads do not stack several headers.
      if (checkObject(mHeadView)) {
        gvs_container.removeHeaderView(mHeadView);
      }
      mHeadView = View.inflate(MyShiJianZhouActivity.this, R.layout.view_shijianzhou_head, null);
      SelectableRoundedImageView iv_image = mHeadView.findViewById(R.id.iv_image);
      // The header always loads the same fixed image address.
      ImgLoader.loadImage(MyShiJianZhouActivity.this, iv_image, "https://images.example/system/adv/12.jpg");
      gvs_container.addHeaderView(mHeadView);
    }

    if (firstLoad) {
      firstLoad = false;
      // The adapter is attached only once, after the first header has been added; later loads
      // update it through setData.
      gvs_container.setAdapter(mAdapter);
    }
  }
}
