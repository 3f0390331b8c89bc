/*
 * Shows a page of plain text in one TextView, filled either from a server request or straight from
 * the intent. When the TYPE extra is usable, initThis requests the FAQ list for that type and
 * applyData writes the titles and contents into the text view and the title bar. Otherwise the
 * text, the title and the top-bottom animation flag all come from intent extras. isTopBottomAnim
 * reports that flag to the base class.
 */
package com.velletor.niuren.view.main.activity.common;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.FaqListRequestVo;
import com.velletor.niuren.model.network.response.FaqListResponseVo;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.view.BaseActivity;

import java.util.List;

public class CommonOnlyShowTextActivity extends BaseActivity {

    public static String TYPE = "type";//请求参数后台用来识别是哪一个页面的数据
    public static String TITLETEXT = "titleText";//页面的标题
    public static String CONTENTTEXT = "contentText";//页面的数据
    public static String ISTOPBOTTOMINANIM = "isTopBottomAnim";//页面是否要上下缩放展出效果
    @BindView(R.id.tv_text)
    TextView tv_text;

    /**
     * Stays false whenever the page loads by TYPE, because only the intent-text branch reads
     * ISTOPBOTTOMINANIM.
     */
    private boolean mIsTopBottomAnim = false;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_only_show_text;
    }

    @Override
    protected void initThis() {
        Intent intent = getIntent();
        if (intent != null){
            String type = intent.getStringExtra(TYPE);
            // A usable type wins. In that case the CONTENTTEXT, TITLETEXT and ISTOPBOTTOMINANIM
            // extras are ignored.
            if (checkString(type)){//有类型参数就去请求对应的数据
                requestData(type);
            }else {//如果不是,那应该是想自己传入赋值
                mIsTopBottomAnim = intent.getBooleanExtra(ISTOPBOTTOMINANIM, false);
                tv_text.setText(intent.getStringExtra(CONTENTTEXT));
                TopUtil.setTitle(this, intent.getStringExtra(TITLETEXT));
            }
        }
    }

    private void requestData(String type) {
        FaqListRequestVo faqListRequestVo = new FaqListRequestVo();
        faqListRequestVo.setType(type);
        // The listener changes the view only when the parsed response holds a list that passes
        // checkList. Otherwise the page stays as it is.
        getData("system/faq/faqList", getNetWorkManager().faqList(getParmasMap(faqListRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                FaqListResponseVo faqListResponseVo = (FaqListResponseVo) JsonUtil.response2Bean(responseVo, FaqListResponseVo.class);
                List<FaqListResponseVo.DataBean> data = faqListResponseVo.getData();
                if (checkList(data)) {
                    applyData(data);
                }
            }
        });
    }

    private void applyData(List<FaqListResponseVo.DataBean> data) {
        // With several entries, the first title goes into the bar and also starts the text. Each
        // entry adds its content, and each later entry adds its title, every piece on a new line.
        // For example, entries (A, a) and (B, b) give the text "A\na\nB\nb" and the bar title A.
        if (data.size() > 1) {
            for (int i = 0; i < data.size(); i++) {
                FaqListResponseVo.DataBean dataBean = data.get(i);
                // Entries that fail checkObject are skipped and add nothing to the text.
                if (checkObject(dataBean)) {
                    //第一条要用大标题显示
                    if (i == 0) {
                        TopUtil.setTitle(this, dataBean.getTitle());
                        tv_text.setText(dataBean.getTitle());
                        tv_text.append("\n");
                        tv_text.append(dataBean.getContent());
                    } else {
                        tv_text.append("\n");
                        tv_text.append(dataBean.getTitle());
                        tv_text.append("\n");
                        tv_text.append(dataBean.getContent());
                    }
                }
            }
        } else {
            // Exactly one entry: data is non-empty because requestData checks checkList first. The
            // text shows only the content, and the title appears only in the bar.
            FaqListResponseVo.DataBean dataBean = data.get(0);
            if (checkObject(dataBean)) {
                tv_text.setText(dataBean.getContent());
                TopUtil.setTitle(this, dataBean.getTitle());
            }
        }
    }

    @Override
    public boolean isTopBottomAnim(){
        return mIsTopBottomAnim;
    }
}
