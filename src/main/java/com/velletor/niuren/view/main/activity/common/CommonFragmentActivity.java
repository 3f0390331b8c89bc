/*
 * Hosts one fragment chosen at runtime by class name from the launching intent, inside a shared
 * title bar. initThis reads the class name and title extras, builds the fragment with all intent
 * extras as its arguments, puts it into content_frame, then sets the title. For a few exact titles
 * it also adds a right-hand button to the bar, and it hides the whole title row when the title is
 * empty. Subclasses can override getFragment to supply the fragment another way.
 */
package com.velletor.niuren.view.main.activity.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.common.customutil.TopUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.view.BaseActivity;

public class CommonFragmentActivity extends BaseActivity {

    /**
     * Holds a fully qualified fragment class name, which is passed unchanged to
     * Fragment.instantiate.
     */
    public static String EXTRA_FRAGMENT_TYPE = "fragment_type";//需要跳转的fragment的路径名
    public static String EXTRA_TITLE = "title";//标题

    private String className;
    private String title;
    private FragmentTransaction mTransaction;
    /**
     * Protected so subclasses can reach the instance built in initThis.
     */
    protected Fragment mFragment;

    @Override
    protected boolean isNeedPresenter() {
        return false;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_common_fragment;
    }

    @Override
    protected void initThis() {
        className = getIntent().getStringExtra(EXTRA_FRAGMENT_TYPE);
        title = getIntent().getStringExtra(EXTRA_TITLE);

        mFragment = getFragment(className);

        mTransaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment currently sits in content_frame before adding this
        // one.
        mTransaction.replace(R.id.content_frame, mFragment);
        mTransaction.commit();

        TopUtil.setTitle(this, title);

        // Runs after setTitle, so any button joins a bar that already shows the title. The title
        // string is the key that picks which button, if any, is added.
        customOperate(title);

        if (TextUtils.isEmpty(title)) {
            gone(findViewById(R.id.ll_title_root));
        }

    }

    /**
     * Returns null when className is empty. Otherwise Fragment.instantiate builds the class by
     * reflection, which needs a public no-argument constructor, and hands it the whole intent
     * extras bundle, so the fragment can read the title and any other extras from its arguments.
     */
    protected Fragment getFragment(String className) {
        Fragment fragment = null;
        if (!TextUtils.isEmpty(className)) {
            Bundle args = getIntent().getExtras();
            fragment = Fragment.instantiate(this, className, args);
        }

        return fragment;

    }


    private void customOperate(String title){
        // A switch on a null String would throw NullPointerException, hence the early return.
        // Titles that match no case leave the bar unchanged.
        if (title == null) {
            return;
        }
        switch (title){
            case "我的路演":
                TopUtil.setRightImage(this, R.drawable.jia, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the upload page in the external browser, passing the current user
                        // ticket as the uticket query parameter.
                        SystemIntentUtil.toSystemBrowser(CommonFragmentActivity.this, Constants.BASE_URL+"user/video/uploadVideo"+"?uticket="+LoginUtil.getUserTicket());
                    }
                });
                break;
            case "我的版图":
                TopUtil.setRightTitle(this, "抢城", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.startChengDetailActivity(CommonFragmentActivity.this, mCommonExtraData);
                    }
                });
                break;
            case "团购列表":
                // The button is added only when the list is not editable. It opens the list titled
                // 我的参团 for the logged-in user, with type 1 and editing turned off.
                if (!mCommonExtraData.isCanEdit()){
                    TopUtil.setRightTitle(this, "我的参团", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setUserID(LoginUtil.getUid());
                            commonExtraData.setType(1);
                            commonExtraData.setCanEdit(false);
                            JumpUtil.startTuanGouListFragment(CommonFragmentActivity.this, "我的参团", commonExtraData);
                        }
                    });
                }
                break;

        }
    }

}
