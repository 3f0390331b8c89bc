/*
 * Shows a vertically scrolling strip of headline strings fetched from the server path
 * system/getTopNews. initView creates the adapter and attaches it to the VerticalScrollLayout.
 * requestData posts the request, and its callback passes the topNews list through applyGongGao
 * into that adapter. ll_root is shown when the list has entries and hidden when it fails
 * checkList. The isRequesting flag makes requestData skip its body while a request is outstanding;
 * the response callback clears it.
 */
package com.velletor.niuren.view.main.moudleview.clientview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.OnlyStringRequestVo;
import com.velletor.niuren.model.network.response.TouTiaoResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.custom.VerticalScrollLayout;
import com.velletor.niuren.view.main.adapter.DingJianTouTiaoAdapter;

import java.util.ArrayList;

/*******************************************************
 * 顶尖头条
 *******************************************************/
public class ClientDingJianTouTiaoView extends BaseCustomView {

    @BindView(R.id.ll_root) LinearLayout ll_root;
    @BindView(R.id.scroll_layout) VerticalScrollLayout scroll_layout;
    private DingJianTouTiaoAdapter mDingJianTouTiaoAdapter;

    public ClientDingJianTouTiaoView(Context context) {
        super(context);
    }

    public ClientDingJianTouTiaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_dingjiantoutiao;
    }

    @Override
    protected void initView() {
        isRequesting = true;
        // The adapter is bound to the scroll layout before any data exists; applyGongGao later
        // swaps its contents rather than creating a new adapter.
        mDingJianTouTiaoAdapter = new DingJianTouTiaoAdapter(mContext,R.layout.item_dingjiantoutiao);
        scroll_layout.setAdapter(mDingJianTouTiaoAdapter);
        requestData();

    }




    /**
     * Set when a request is posted and cleared in its callback. As a field initializer it runs
     * after the superclass constructor returns, so any value assigned during super(...) is
     * replaced by false at that point.
     */
    private boolean isRequesting = false;

    public void requestData(){
        if(!isRequesting) {
            isRequesting = true;
            // A fresh presenter is made per call; it receives the path string, the call built by
            // NetworkManager.getTopNews, and the listener below.
            IBasePresenter iBasePresenter = new IBasePresenter(mContext);
            OnlyStringRequestVo onlyStringRequestVo = new OnlyStringRequestVo();
            // The request carries only this homeState value; getParmasMap turns the value object
            // into the parameter map.
            onlyStringRequestVo.setHomeState("1");
            iBasePresenter.requestData("system/getTopNews",
                    NetworkManager.getInstance().getTopNews(iBasePresenter.getParmasMap(onlyStringRequestVo)), new ResponseListener() {
                        @Override
                        public void onResponse(ResponseVo responseVo) {
                            // The nested checks stop at the first missing level. A missing parsed
                            // bean or data object leaves ll_root as it was, while a topNews list
                            // that fails checkList hides it.
                            if (responseVo != null && responseVo.getData() != null) {
                                TouTiaoResponseVo touTiaoResponseVo = JsonUtil.response2Bean(responseVo, TouTiaoResponseVo.class);
                                if (checkObject(touTiaoResponseVo)) {
                                    TouTiaoResponseVo.DataBean data = touTiaoResponseVo.getData();
                                    if (checkObject(data)) {
                                        ArrayList<String> topNews = data.getTopNews();
                                        if (checkList(topNews)) {
                                            applyGongGao(topNews);
                                            // ll_root is made visible here at once, and
                                            // applyGongGao's delayed runnable makes it visible
                                            // again after the new items are set.
                                            visible(ll_root);
                                        }else {
                                            gone(ll_root);
                                        }
                                    }
                                }
                            }
                            // This runs outside all the checks, so a reply with no usable data
                            // still lets the next requestData call go through.
                            isRequesting = false;
                        }
                    });
        }

    }

    /**
     * Example: with three headlines, the strip is emptied at once, and the three items are set
     * about 1000 ms later by a runnable posted on ll_root.
     */
    private void applyGongGao(final ArrayList<String> data) {
        if(checkList(data)) {
            // clear first, then show the new items after a short delay so the scroll restarts
            mDingJianTouTiaoAdapter.setData(new ArrayList<String>());
            ll_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mDingJianTouTiaoAdapter.setData(data);
                    visible(ll_root);
                }
            }, 1000);
        }else
            gone(ll_root);
    }
}
