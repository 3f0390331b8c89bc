/*
 * Wallet screen that requests the user's totals from user/wallet/myTotalWallet on every resume,
 * keeps the returned DataBean in mData and fills each balance or income row from it. Each row
 * shows a total next to today's change, and the change text is coloured by its sign. Which rows
 * and buttons are visible depends on state flags in the response and on LoginUtil role checks.
 * Most clicks go through onViewClick, which tags the shared mCommonExtraData with a fromClass key
 * and then opens a detail screen. The tv_shoukuanma button either opens its screen directly or
 * first runs a check that takes two requests (a timestamp, then business/checkCreateBusiness) and
 * can end in a MenKanPayDialog.
 */
package com.velletor.niuren.view.main.activity;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.response.MenKanPaymentResponseVo;
import com.velletor.niuren.model.network.response.MyWalletResponseVo;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.BaseActivity;
import com.velletor.niuren.view.customview.custom.MenKanPayDialog;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.fragment.ServiceOwnerIncomeListFragment;

/*
* 钱包
* */

public class QianBaoActivity extends BaseActivity{

    /**
     * Last DataBean the wallet request returned; it stays null until the first response arrives.
     * The tv_tixian click checks it before it will open the next screen.
     */
    private MyWalletResponseVo.DataBean mData;
    @BindView(R.id.iv_user_head)ImageView iv_user_head;
    @BindView(R.id.tv_shouyi)TextView tv_shouyi;
    @BindView(R.id.tv_zongzichan)TextView tv_zongzichan;
    @BindView(R.id.tv_xianjinyue)TextView tv_xianjinyue;
    @BindView(R.id.tv_yuebiandong)TextView tv_yuebiandong;
    @BindView(R.id.tv_hongbaoyue)TextView tv_hongbaoyue;
    @BindView(R.id.tv_hongbaoyuebiandong)TextView tv_hongbaoyuebiandong;
    @BindView(R.id.tv_shangpin)TextView tv_shangpin;
    @BindView(R.id.tv_shangpinbiandong)TextView tv_shangpinbiandong;
    @BindView(R.id.tv_fuwu)TextView tv_fuwu;
    @BindView(R.id.tv_fuwubiandong)TextView tv_fuwubiandong;
    @BindView(R.id.tv_chengzhu)TextView tv_chengzhu;
    @BindView(R.id.tv_chengzhubiandong)TextView tv_chengzhubiandong;
    @BindView(R.id.tv_banzhu)TextView tv_banzhu;
    @BindView(R.id.tv_banzhubiandong)TextView tv_banzhubiandong;
    @BindView(R.id.tv_yaoqingzonge)TextView tv_yaoqingzonge;
    @BindView(R.id.tv_yaoqing_day)TextView tv_yaoqing_day;
    @BindView(R.id.tv_quanzhu)TextView tv_quanzhu;
    @BindView(R.id.tv_quanzhubiandong)TextView tv_quanzhubiandong;
    @BindView(R.id.tv_yaoqingshangjia)TextView tv_yaoqingshangjia;
    @BindView(R.id.tv_yaoqingshangjia_day)TextView tv_yaoqingshangjia_day;
    @BindView(R.id.tv_chuzhika_count)TextView tv_chuzhika_count;
    @BindView(R.id.tv_right_text)ImageView tv_right_text;
    @BindView(R.id.ll_quanzhu)LinearLayout ll_quanzhu;
    @BindView(R.id.ll_chengzhu)LinearLayout ll_chengzhu;
    @BindView(R.id.ll_yaoqingshangjia)LinearLayout ll_yaoqingshangjia;
    @BindView(R.id.ll_banzhu)LinearLayout ll_banzhu;
    @BindView(R.id.ll_shangpin)LinearLayout ll_shangpin;
    @BindView(R.id.ll_fuwu)LinearLayout ll_fuwu;
    @BindView(R.id.tv_shoukuanma)TextView tv_shoukuanma;
    /**
     * Copied from the response in applyData; the value 1 lets tv_shoukuanma open its screen
     * directly. It starts at 0, so a click that comes before any data loads takes the
     * checkShangPin path.
     */
    private int mShowWalletCodeBtn;
    /**
     * Replaced with a new instance on each checkShangPin call, so every check gets a fresh dialog
     * and no state carries over from the last one.
     */
    private MenKanPayDialog mKanPayDialog;
    @BindView(R.id.psv_root)ScrollView psv_root;

    @Override
    protected boolean isNeedPresenter() {
        return true;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_qian_bao;
    }

    @Override
    protected void initThis() {
        // The right-hand title icon and the tv_zongzichan total lead to the same destination.
        tv_right_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startZhangDanActivity(QianBaoActivity.this);
            }
        });
        tv_zongzichan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpUtil.startZhangDanActivity(QianBaoActivity.this);
            }
        });
        // Called after the click listeners are set; the base class defines what it does.
        controlProgressShow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here and not in initThis means the totals refresh every time the user comes back
        // from any screen this one opens.
        requestData();
    }

    @Override
    protected boolean canCancle() {
        return false;
    }

    private void requestData(){
        getData("user/wallet/myTotalWallet",
                getNetWorkManager().myTotalWallet(getParmasMap(new RequestVo())),
                new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        MyWalletResponseVo myWalletResponseVo = (MyWalletResponseVo) JsonUtil.response2Bean(
                                responseVo, MyWalletResponseVo.class);
                        // Each level is only used once checkObject accepts it, so an empty
                        // response or a missing data field leaves the previous values on screen.
                        if(checkObject(myWalletResponseVo)){
                            mData = myWalletResponseVo.getData();
                            if(checkObject(mData)){
                                applyData(mData);
                            }
                        }
                    }
                });
    }

    private void applyData(MyWalletResponseVo.DataBean data){
        // Sets the field mData and not the parameter; the only caller passes mData, so both are
        // the same object. Storing it in mCommonExtraData gives the screens opened from
        // onViewClick access to the loaded wallet data.
        mCommonExtraData.setData(mData);
        loadCircleImage(iv_user_head,data.getHeadImg());
        setText(tv_shouyi,parsePriceNoYuanWithFu(data.getTodayIncome()));
        setText(tv_zongzichan,parsePriceNoYuan(data.getTotalWallet()));
        setText(tv_xianjinyue,parsePriceNoYuan(data.getBalance()));
        // Here the label is part of the text itself, so this row reads as the label followed by
        // the signed amount that the helper formats.
        setText(tv_yuebiandong,"余额"+parsePriceNoYuanWithFuAndKuoHao(data.getTodayWallet()));

        setText(tv_hongbaoyue,parsePriceNoYuan(data.getRedpackWallet()));
        setText(tv_hongbaoyuebiandong,"红包余额"+parsePriceNoYuanWithFuAndKuoHao(data.getToDayRedpackWallet()));

        setText(tv_shangpin,parsePriceNoYuan(data.getShopWallet()));
        // The empty-string concatenation makes the value a non-null String, even if the helper
        // returns null (that gives "null"). This keeps the contains checks in initShouRuTextStyle
        // from throwing; the same applies to every row below.
        String ToDayShopWallet = ""+parsePriceNoYuanWithFu(data.getToDayShopWallet());
        setText(tv_shangpinbiandong,ToDayShopWallet);
        initShouRuTextStyle(tv_shangpinbiandong,ToDayShopWallet);

        setText(tv_fuwu,parsePriceNoYuan(data.getBusinessWallet()));
        String ToDayBusinessWallet = ""+parsePriceNoYuanWithFu(data.getToDayBusinessWallet());
        setText(tv_fuwubiandong,ToDayBusinessWallet);
        initShouRuTextStyle(tv_fuwubiandong,ToDayBusinessWallet);

        setText(tv_chengzhu,parsePriceNoYuan(data.getCityIncome()));
        String todayCityIncome = ""+parsePriceNoYuanWithFu(data.getTodayCityIncome());
        setText(tv_chengzhubiandong,todayCityIncome);
        initShouRuTextStyle(tv_chengzhubiandong,todayCityIncome);

        setText(tv_banzhu,parsePriceNoYuan(data.getModuleIncome()));
        String toDayModuleIncome = ""+parsePriceNoYuanWithFu(data.getToDayModuleIncome());
        setText(tv_banzhubiandong,toDayModuleIncome);
        initShouRuTextStyle(tv_banzhubiandong,toDayModuleIncome);

        setText(tv_yaoqingzonge,parsePriceNoYuan(data.getInviteIncome()));
        String yaoqingday = ""+parsePriceNoYuanWithFu(data.getTodayInviteIncome());
        setText(tv_yaoqing_day,yaoqingday);
        initShouRuTextStyle(tv_yaoqing_day,yaoqingday);

        setText(tv_quanzhu,parsePriceNoYuan(data.getGroupOwnerWallet()));
        String quanzhuday = ""+parsePriceNoYuanWithFu(data.getToDayGroupOwnerWallet());
        setText(tv_quanzhubiandong,quanzhuday);
        initShouRuTextStyle(tv_quanzhubiandong,quanzhuday);

        setText(tv_yaoqingshangjia,parsePriceNoYuan(data.getInviterStoreIncome()));
        String yaoqignshangjia = ""+parsePriceNoYuanWithFu(data.getToDayinviterStoreIncome());
        setText(tv_yaoqingshangjia_day,yaoqignshangjia);
        initShouRuTextStyle(tv_yaoqingshangjia_day,yaoqignshangjia);

        setText(tv_chuzhika_count,data.getShopCardCount()+"张");
        // Saved for the tv_shoukuanma click handler, which reads it later instead of reading the
        // response again.
        mShowWalletCodeBtn = data.getShowWalletCodeBtn();

        // The same role check also controls ll_shangpin and ll_fuwu further down, so all three
        // appear or hide together.
        if(LoginUtil.isUserNiuRen()){
            visible(tv_shoukuanma);
        }else {
            gone(tv_shoukuanma);
        }
        int payGroupOwnerState = data.getPayGroupOwnerState();
        // Only the exact value 1 shows the row; 0, any other code, or a missing value (if the
        // getter defaults it) hides it. The two state flags below follow the same rule.
        if(1 == payGroupOwnerState){
            visible(ll_quanzhu);
        }else {
            gone(ll_quanzhu);
        }

        int cityOwnerState = data.getCityOwnerState();
        if(1 == cityOwnerState){
            visible(ll_chengzhu);
        }else {
            gone(ll_chengzhu);
        }

        int inviterStoreState = data.getInviterStoreState();
        if(1 == inviterStoreState){
            visible(ll_yaoqingshangjia);
        }else {
            gone(ll_yaoqingshangjia);
        }

        // This row depends on the local login role and not on a field of the response.
        boolean banZhu = LoginUtil.isBanZhu();
        if(banZhu){
            visible(ll_banzhu);
        }else {
            gone(ll_banzhu);
        }

        if(LoginUtil.isUserNiuRen()){
            visible(ll_shangpin);
            visible(ll_fuwu);
        }else {
            gone(ll_shangpin);
            gone(ll_fuwu);
        }
    }

    /**
     * Colours a today-change string by the first sign found: "+12.50" turns red, "-3.00" turns
     * green, and "0.00" or "null" stays black. "+" is tested first, so a string holding both signs
     * turns red.
     */
    private void initShouRuTextStyle(TextView textView, String todayChange) {
        if(todayChange.contains("+")){
            textView.setTextColor(getResources().getColor(R.color.color_red_text));
        }else if(todayChange.contains("-")){
            textView.setTextColor(getResources().getColor(R.color.color_wechat_green));
        }else {
            textView.setTextColor(getResources().getColor(R.color.black_h1));
        }
    }

    /**
     * A single handler covers every tappable row. Most cases first write a fromClass key into the
     * shared mCommonExtraData and then open the same child screen, so the key written just before
     * the launch decides what that screen shows.
     */
    @OnClick({R.id.tv_shoukuanma,R.id.tv_tixian,R.id.shoukuanshezhi,R.id.ll_jinrishouyi,R.id.tv_jinrishouyi,
            R.id.ll_yue,R.id.ll_hongbaoyue,R.id.ll_chuzhika,R.id.tv_tixianjilu,R.id.ll_yaoqing,R.id.ll_shangpin,
            R.id.ll_fuwu,R.id.ll_chengzhu,R.id.ll_banzhu,R.id.ll_quanzhu,R.id.ll_yaoqingshangjia})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.tv_shoukuanma:
                //收款码
                if(1 == mShowWalletCodeBtn){
                    CommonExtraData commonExtraData = new CommonExtraData();
                    commonExtraData.setType(1);
                    JumpUtil.startShouKuanMaActivity(this,commonExtraData);
                }else{
                    //不显示时，先进行资格检测
                    checkShangPin();
                }
                break;
            case R.id.tv_tixian:
                //提现
                if(checkObject(mData)){
                    JumpUtil.startTiXianActivity(this,mCommonExtraData);
                }
                break;
            case R.id.shoukuanshezhi:
                //收款设置
                JumpUtil.startShouKuanSheZhiActivity(this);
                break;
            case R.id.ll_jinrishouyi:
                //今日收益
                mCommonExtraData.setFromClass("qianbao_jinrishouyi");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.tv_jinrishouyi:
                //今日收益说明
                DialogUtil.showNoticeDialog(this,"今日收益是您通过交易或者作为资源客的报酬，可随时消费");
                break;
            case R.id.ll_yue:
                //余额
                mCommonExtraData.setFromClass("qianbao_yue");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.ll_hongbaoyue:
                //红包余额
                mCommonExtraData.setFromClass("qianbao_hongbaoyue");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.ll_chuzhika:
                //储值卡V2
                JumpUtil.startGouWuKaActivityV2(this);
                break;
            case R.id.tv_tixianjilu:
                //提现记录
                JumpUtil.startTiXianJiLuActivity(this,mCommonExtraData);
                break;
            case R.id.ll_yaoqing:
                //邀请收益
                mCommonExtraData.setFromClass("qianbao_yaoqingshouyi");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.ll_shangpin:
                //商品收益
                mCommonExtraData.setFromClass("qianbao_shangpin");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.ll_fuwu:
                //服务收益
                mCommonExtraData.setFromClass("qianbao_fuwu");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.ll_chengzhu:
                //城主收益
                JumpUtil.startMyRedpackCityListFragment(this,mCommonExtraData);
                break;
            case R.id.ll_banzhu:
                //版主收益
                ServiceOwnerIncomeListFragment serviceOwnerIncomeListFragment = new ServiceOwnerIncomeListFragment();
                // A separate CommonExtraData carries the request address, so the shared
                // mCommonExtraData is left unchanged; the fragment class and these extras are
                // passed to a generic fragment host screen.
                CommonExtraData commonExtraData = new CommonExtraData();
                commonExtraData.setAddress("redpack/partner/serviceOwnerIncomeList");
                JumpUtil.setArguments(commonExtraData,serviceOwnerIncomeListFragment);
                JumpUtil.startCommonFragmentActivity(this,"版主收益",
                        ServiceOwnerIncomeListFragment.class, commonExtraData);
                break;
            case R.id.ll_quanzhu:
                //圈主收益
                mCommonExtraData.setFromClass("qianbao_quanzhushouyi");
                JumpUtil.startChildZhangDanActivity(this,mCommonExtraData);
                break;
            case R.id.ll_yaoqingshangjia:
                //邀请商家收益
                JumpUtil.startYaoQingShangJiaActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * Runs in two steps: it fetches a timestamp, then sends it as the token of the
     * business/checkCreateBusiness request. The same progress dialog stays up for both steps.
     */
    private void checkShangPin(){
        mKanPayDialog = new MenKanPayDialog(this, "QianBaoActivity");

        // Created final so the nested listeners can dismiss it, relabel it and show it again.
        final HorizontalProgressDialog horizontalProgressDialog = new HorizontalProgressDialog(this,"正在处理");
        horizontalProgressDialog.show();

        final SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        // A separate presenter instance handles both requests here, and the nested callback uses
        // its getParmasMap to build the request parameters.
        final IBasePresenter iBasePresenter = new IBasePresenter(this);
        iBasePresenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String time) {
                horizontalProgressDialog.dismiss();
                // The timestamp string from the first request becomes the token, and checkType is
                // fixed to "1", before the second request is built.
                simpleRequestVo.setToken(time);
                simpleRequestVo.setCheckType("1");

                // Dismissed above and shown again with a new message, so the user sees that the
                // second step has started.
                horizontalProgressDialog.setMsg("正在进行资格检测，请稍候");
                horizontalProgressDialog.show();

                iBasePresenter.requestData("business/checkCreateBusiness",
                        NetworkManager.getInstance().checkCreateBusiness(iBasePresenter.getParmasMap(simpleRequestVo)),
                        new ResponseListener() {
                            @Override
                            public void onResponse(ResponseVo responseVo) {
                                // The dialog is dismissed before the status is checked, so it
                                // closes whatever the outcome is.
                                horizontalProgressDialog.dismiss();
                                MenKanPaymentResponseVo paymentResponseVo = (MenKanPaymentResponseVo) JsonUtil.response2Bean(
                                        responseVo,MenKanPaymentResponseVo.class);
                                // The status is compared as a string. Only "233" with a non-null
                                // data field leads to further UI; for any other status this
                                // listener does nothing more.
                                if(TextUtils.equals("233",responseVo.getStatus())){
                                    final MenKanPaymentResponseVo.DataBean data = paymentResponseVo.getData();
                                    if(checkObject(data)){
                                        // The server message is shown as the confirm text; the
                                        // listener is only set for the confirm button, so the
                                        // payment dialog opens only after the user agrees.
                                        DialogUtil.showConfirmDialog(QianBaoActivity.this, responseVo.getMessage(), "确定", "取消",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        // The response data is bound to the dialog made at
                                                        // the start of checkShangPin just before it is
                                                        // shown, so each check shows its own result.
                                                        mKanPayDialog.setData(QianBaoActivity.this,data);
                                                        mKanPayDialog.show();
                                                    }
                                                });
                                    }
                                }
                            }
                        });
            }
        });
    }
}
