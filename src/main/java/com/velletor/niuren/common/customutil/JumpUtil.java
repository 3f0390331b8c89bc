/*
 * Turns user actions, server task records and links into screen launches for the app. Nearly every
 * method builds an Intent for one activity, optionally wraps a CommonExtraData in a Bundle through
 * putSerializable under the single key "niuren_list_bean", and starts it; fragments given data
 * through setArguments read that same key. Some launchers first pass a gate: LoginUtil.isLogin,
 * LoginUtil.hasPhone, ClickUtils.canClickNoToast, or a server call made through IBasePresenter
 * behind a HorizontalProgressDialog. When a gate fails, the target is not started. Two dispatchers
 * sit on top: redpackTaskJump maps a numeric class type to an event or a launcher, and
 * jumpWebActivity maps URL path markers to detail screens, falling back to the web screen. The
 * class keeps no state of its own and reads login and user data from LoginUtil on each call.
 */
package com.velletor.niuren.common.customutil;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.AlibcUtil;
import com.velletor.niuren.common.commonutil.CheckAppUpdatUtil;
import com.velletor.niuren.common.commonutil.ClickUtils;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.ChatRoomEntity;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.bean.entity.WalletCodeVo;
import com.velletor.niuren.model.network.core.NetworkManager;
import com.velletor.niuren.model.network.core.RequestVo;
import com.velletor.niuren.model.network.core.ResponseVo;
import com.velletor.niuren.model.network.request.client.SimpleRequestVo;
import com.velletor.niuren.model.network.request.client.StartCallRequestVo;
import com.velletor.niuren.model.network.request.client.TrendsInfoRequestVo;
import com.velletor.niuren.model.network.response.ChatRoomListResponseVo;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.StartCallResponseVo;
import com.velletor.niuren.model.network.response.ThemeResourceListResponseVo;
import com.velletor.niuren.model.network.response.TrendsInfoResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.presenter.IBasePresenter;
import com.velletor.niuren.presenter.ResponseListener;
import com.velletor.niuren.presenter.TimeStampResponseListener;
import com.velletor.niuren.view.customview.toolview.HorizontalProgressDialog;
import com.velletor.niuren.view.main.activity.AboutNiuRenActivity;
import com.velletor.niuren.view.main.activity.AccountSafeActivity;
import com.velletor.niuren.view.main.activity.AddAliPayShouKuanActivity;
import com.velletor.niuren.view.main.activity.AddGongHangShouKuanActivity;
import com.velletor.niuren.view.main.activity.AddOrEditShouHuoAddressActivity;
import com.velletor.niuren.view.main.activity.AddPayActivity;
import com.velletor.niuren.view.main.activity.AddWechatShouKuanActivity;
import com.velletor.niuren.view.main.activity.AddZhaoHangShouKuanActivity;
import com.velletor.niuren.view.main.activity.AddressGuanLiActivity;
import com.velletor.niuren.view.main.activity.AllFuWuActivity;
import com.velletor.niuren.view.main.activity.AllModelActivity;
import com.velletor.niuren.view.main.activity.AllNiuRenListActivity;
import com.velletor.niuren.view.main.activity.AllTuiJianKeChengListActivity;
import com.velletor.niuren.view.main.activity.BaoZhengJinActivity;
import com.velletor.niuren.view.main.activity.BossAboutMeActivity;
import com.velletor.niuren.view.main.activity.BossAddNormalFuWuActivity;
import com.velletor.niuren.view.main.activity.BossAddShangPinActivity;
import com.velletor.niuren.view.main.activity.BossAddTravelFuWuActivity;
import com.velletor.niuren.view.main.activity.BossAddZuLinActivity;
import com.velletor.niuren.view.main.activity.BuySafeActivity;
import com.velletor.niuren.view.main.activity.CanYuChengYuanActivity;
import com.velletor.niuren.view.main.activity.ChangWenRichEditActivity;
import com.velletor.niuren.view.main.activity.ChangWenZhangDetailActivity;
import com.velletor.niuren.view.main.activity.ChangePasswordActivity;
import com.velletor.niuren.view.main.activity.ChangePhoneNumberActivity;
import com.velletor.niuren.view.main.activity.ChatRoomSearchActivity;
import com.velletor.niuren.view.main.activity.CheckMobileCodeActivity;
import com.velletor.niuren.view.main.activity.ChengDetailActivity;
import com.velletor.niuren.view.main.activity.ChengWeiNiuRenActivity;
import com.velletor.niuren.view.main.activity.ChengWeiZiYuanKeActivity;
import com.velletor.niuren.view.main.activity.ChengYuanGuanLiActivity;
import com.velletor.niuren.view.main.activity.ChildZhangDanActivity;
import com.velletor.niuren.view.main.activity.ClientFaBuDongTaiActivity;
import com.velletor.niuren.view.main.activity.ClientOrderListActivity;
import com.velletor.niuren.view.main.activity.CommonLocationMapActivity;
import com.velletor.niuren.view.main.activity.CommonPayPasswordActivity;
import com.velletor.niuren.view.main.activity.CommonRichEditActivity_V2;
import com.velletor.niuren.view.main.activity.CommonZengSongActivity;
import com.velletor.niuren.view.main.activity.CreateNiuQuanActivity;
import com.velletor.niuren.view.main.activity.CulTureSalonActivity;
import com.velletor.niuren.view.main.activity.DaZhaoHuActivity;
import com.velletor.niuren.view.main.activity.DaiJinQuanActivity;
import com.velletor.niuren.view.main.activity.DaiMaDetailActivity;
import com.velletor.niuren.view.main.activity.DaiMaListActivity;
import com.velletor.niuren.view.main.activity.DiMianDIanShenQingActivity;
import com.velletor.niuren.view.main.activity.DiMianDianMapActivity;
import com.velletor.niuren.view.main.activity.DianPingActivity;
import com.velletor.niuren.view.main.activity.DianPuActivity;
import com.velletor.niuren.view.main.activity.DongTaiDetailActivity;
import com.velletor.niuren.view.main.activity.DongTaiMessageActivity;
import com.velletor.niuren.view.main.activity.EditKaiXinInfoActivity;
import com.velletor.niuren.view.main.activity.EditUserInfoActivity;
import com.velletor.niuren.view.main.activity.ErWeiMaFuKuanActivity;
import com.velletor.niuren.view.main.activity.FaBuGongGaoActivity;
import com.velletor.niuren.view.main.activity.FaBuXuQiuActivity;
import com.velletor.niuren.view.main.activity.FaHongBaoActivity;
import com.velletor.niuren.view.main.activity.FaQiTuanGouActivity;
import com.velletor.niuren.view.main.activity.FinishTravelContactActivity;
import com.velletor.niuren.view.main.activity.FreeShenQingZiYingActivity;
import com.velletor.niuren.view.main.activity.FuWuDetailActivity;
import com.velletor.niuren.view.main.activity.FuWuListActivity;
import com.velletor.niuren.view.main.activity.GongGaoLanActivity;
import com.velletor.niuren.view.main.activity.GongYiHuoDongListActivity;
import com.velletor.niuren.view.main.activity.GouWuCheActivity;
import com.velletor.niuren.view.main.activity.GouWuKaActivity;
import com.velletor.niuren.view.main.activity.GouWuKaActivityV2;
import com.velletor.niuren.view.main.activity.GouWuKaJiHuoActivity;
import com.velletor.niuren.view.main.activity.GuanFangKeFuActivity;
import com.velletor.niuren.view.main.activity.GuanLiBianJiActivity;
import com.velletor.niuren.view.main.activity.GuanZhuActivity;
import com.velletor.niuren.view.main.activity.GuanZhuMessageActivity;
import com.velletor.niuren.view.main.activity.GuangGaoActivity;
import com.velletor.niuren.view.main.activity.GuideActivity;
import com.velletor.niuren.view.main.activity.HomeWholeSearchActivity;
import com.velletor.niuren.view.main.activity.HongBaoDetailActivity;
import com.velletor.niuren.view.main.activity.HongBaoMapActivity;
import com.velletor.niuren.view.main.activity.ImagePreviewActivity;
import com.velletor.niuren.view.main.activity.JuBaoActivity;
import com.velletor.niuren.view.main.activity.JumpJsonDataEntity;
import com.velletor.niuren.view.main.activity.KaiXinMapActivity;
import com.velletor.niuren.view.main.activity.KeChengListActivity;
import com.velletor.niuren.view.main.activity.LianMengInFoActivity;
import com.velletor.niuren.view.main.activity.LocalShiJianZhouActivity;
import com.velletor.niuren.view.main.activity.LoginActivity;
import com.velletor.niuren.view.main.activity.LuYanDetailActivity;
import com.velletor.niuren.view.main.activity.MainActivity;
import com.velletor.niuren.view.main.activity.MyFaBuActivity;
import com.velletor.niuren.view.main.activity.MyFaBuActivity_V2;
import com.velletor.niuren.view.main.activity.MyHongBaoListActivity;
import com.velletor.niuren.view.main.activity.MyNiuQuanListActivity;
import com.velletor.niuren.view.main.activity.MyShiJianZhouActivity;
import com.velletor.niuren.view.main.activity.NearNiuRenMapActivity;
import com.velletor.niuren.view.main.activity.NeiRongActivity;
import com.velletor.niuren.view.main.activity.NiuBiActivity;
import com.velletor.niuren.view.main.activity.NiuBiJieSuanActivity;
import com.velletor.niuren.view.main.activity.NiuBiShangChengActivity;
import com.velletor.niuren.view.main.activity.NiuQuanDetailActivity;
import com.velletor.niuren.view.main.activity.NiuRenDetailActivity;
import com.velletor.niuren.view.main.activity.NiuRenInfoActivity;
import com.velletor.niuren.view.main.activity.NormalBuyActivity;
import com.velletor.niuren.view.main.activity.NormalNiuRenListActivity;
import com.velletor.niuren.view.main.activity.OrderDetailActivity;
import com.velletor.niuren.view.main.activity.PinTuDaHuiActivity;
import com.velletor.niuren.view.main.activity.PingJiaActivity;
import com.velletor.niuren.view.main.activity.QRToolActivity;
import com.velletor.niuren.view.main.activity.QianBaoActivity;
import com.velletor.niuren.view.main.activity.QunChengYuanActivity;
import com.velletor.niuren.view.main.activity.RegisterActivity;
import com.velletor.niuren.view.main.activity.RenZhengActivity;
import com.velletor.niuren.view.main.activity.ResetPasswordActivity;
import com.velletor.niuren.view.main.activity.SaveShiJianZhouActivity;
import com.velletor.niuren.view.main.activity.SearchAllUserActivity;
import com.velletor.niuren.view.main.activity.SearchCardActivity;
import com.velletor.niuren.view.main.activity.SearchFuWuActivity;
import com.velletor.niuren.view.main.activity.SearchGongyiHuoDongActivity;
import com.velletor.niuren.view.main.activity.SearchLianMengShangPinActivity;
import com.velletor.niuren.view.main.activity.SearchNiuRenActivity;
import com.velletor.niuren.view.main.activity.SearchPOIActivity;
import com.velletor.niuren.view.main.activity.SearchQuanActivity;
import com.velletor.niuren.view.main.activity.SearchTaoBaoShangPinActivity;
import com.velletor.niuren.view.main.activity.SearchTravelActivity;
import com.velletor.niuren.view.main.activity.SearchZuLinShangPinActivity;
import com.velletor.niuren.view.main.activity.SelectAllAddressActivity;
import com.velletor.niuren.view.main.activity.SelectCityActivity;
import com.velletor.niuren.view.main.activity.SelectCountryActivity;
import com.velletor.niuren.view.main.activity.SelectDefaultPayActivity;
import com.velletor.niuren.view.main.activity.SelectLocalVideoActivity;
import com.velletor.niuren.view.main.activity.SelectMoKuaiActivity;
import com.velletor.niuren.view.main.activity.SettingActivity;
import com.velletor.niuren.view.main.activity.ShanChangLingYuActivity;
import com.velletor.niuren.view.main.activity.ShangJiaLianMengActivity;
import com.velletor.niuren.view.main.activity.ShangPinDetailActivity;
import com.velletor.niuren.view.main.activity.ShangPinOrderCaoZuoActivity;
import com.velletor.niuren.view.main.activity.ShangPinOrderDetailActivity;
import com.velletor.niuren.view.main.activity.ShangPinPayActivity;
import com.velletor.niuren.view.main.activity.ShangPinPingJiaActivity;
import com.velletor.niuren.view.main.activity.SheZhiGuanLiYuanActivity;
import com.velletor.niuren.view.main.activity.SheZhiShouKuanJinEActivity;
import com.velletor.niuren.view.main.activity.ShenQingNiuQuanActivity;
import com.velletor.niuren.view.main.activity.ShenQingZiYingActivity;
import com.velletor.niuren.view.main.activity.ShengJiXinYongActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouDetailActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouPicPreviewActivity;
import com.velletor.niuren.view.main.activity.ShiJianZhouPingLunActivity;
import com.velletor.niuren.view.main.activity.ShouKuanMaActivity;
import com.velletor.niuren.view.main.activity.ShouKuanSheZhiActivity;
import com.velletor.niuren.view.main.activity.SystemMessageActivity;
import com.velletor.niuren.view.main.activity.SystemMessageDetailActivity;
import com.velletor.niuren.view.main.activity.TaDeDongTaiListActivity;
import com.velletor.niuren.view.main.activity.TakePhotoAndVideoActivity;
import com.velletor.niuren.view.main.activity.TaoBaoGoodsDetailActivity;
import com.velletor.niuren.view.main.activity.TaoBaoGoodsPingJiaActivity;
import com.velletor.niuren.view.main.activity.TaoBaoLianMengActivity;
import com.velletor.niuren.view.main.activity.TiXianActivity;
import com.velletor.niuren.view.main.activity.TiXianJiLuActivity;
import com.velletor.niuren.view.main.activity.TopRedPackListActivity;
import com.velletor.niuren.view.main.activity.TravelBuyActivity;
import com.velletor.niuren.view.main.activity.TravelNiuRenListActivity;
import com.velletor.niuren.view.main.activity.TravelSubmitOrderActivity;
import com.velletor.niuren.view.main.activity.TuanDuiZhangShenQingActivity;
import com.velletor.niuren.view.main.activity.TuanGouDetailActivity;
import com.velletor.niuren.view.main.activity.TuiHuanBaoZhengJinActivity;
import com.velletor.niuren.view.main.activity.TuiJianGongYiHuoDongActivity;
import com.velletor.niuren.view.main.activity.TuiJianNiuQuanListActivity;
import com.velletor.niuren.view.main.activity.TuiJianNiuRenActivity;
import com.velletor.niuren.view.main.activity.TuiJianTravelActivity;
import com.velletor.niuren.view.main.activity.TuiJianWenZhangActivity;
import com.velletor.niuren.view.main.activity.TuiJianWenZhangDetailActivity;
import com.velletor.niuren.view.main.activity.UserDetailActivity;
import com.velletor.niuren.view.main.activity.WanShanZhenShiShenFenActivity;
import com.velletor.niuren.view.main.activity.WeiXiuFullScreenActivity;
import com.velletor.niuren.view.main.activity.XiaXianZiYuanKeListActivity;
import com.velletor.niuren.view.main.activity.XingJiShangPinActivity;
import com.velletor.niuren.view.main.activity.YaoQingActivity;
import com.velletor.niuren.view.main.activity.YaoQingChengYuanActivity;
import com.velletor.niuren.view.main.activity.YaoQingShangJiaActivity;
import com.velletor.niuren.view.main.activity.YiGouGouWuKaActivity;
import com.velletor.niuren.view.main.activity.YiJianFanKuiActivity;
import com.velletor.niuren.view.main.activity.YinShiPinDetailActivity;
import com.velletor.niuren.view.main.activity.YunFeiActivity;
import com.velletor.niuren.view.main.activity.ZhangDanActivity;
import com.velletor.niuren.view.main.activity.ZhuanYeRenZhengActivity;
import com.velletor.niuren.view.main.activity.ZiYuanKeQianYueActivity;
import com.velletor.niuren.view.main.activity.ZiYuanKeShenQingListActivity;
import com.velletor.niuren.view.main.activity.ZiYuanKeZhongXinActivity;
import com.velletor.niuren.view.main.activity.ZuLinDetailActivity;
import com.velletor.niuren.view.main.activity.ZuLinOrderCaoZuoActivity;
import com.velletor.niuren.view.main.activity.ZuLinOrderDetailActivity;
import com.velletor.niuren.view.main.activity.ZuLinPayActivity;
import com.velletor.niuren.view.main.activity.ZuLinPingJiaActivity;
import com.velletor.niuren.view.main.activity.ZuLinShangPinListActivity;
import com.velletor.niuren.view.main.activity.ZuLinXuZuActivity;
import com.velletor.niuren.view.main.activity.common.CommonFragmentActivity;
import com.velletor.niuren.view.main.activity.common.CommonOnlyShowTextActivity;
import com.velletor.niuren.view.main.activity.common.CommonWebActivity;
import com.velletor.niuren.view.main.activity.im.SelectLocalFileActivity;
import com.velletor.niuren.view.main.fragment.AllWeiXiuFragment;
import com.velletor.niuren.view.main.fragment.BossHomeOrderFragment;
import com.velletor.niuren.view.main.fragment.HuoDongQunLiaoFragment;
import com.velletor.niuren.view.main.fragment.JiFenMingXiFragment;
import com.velletor.niuren.view.main.fragment.MessageCenterFragment;
import com.velletor.niuren.view.main.fragment.MyRedpackCityListFragment;
import com.velletor.niuren.view.main.fragment.TuanGouListFragment;
import com.velletor.niuren.view.main.fragment.TuiJianKeChengFragment;

/**
 * 界面跳转帮助类
 */
public class JumpUtil {

    /**
     * Chooses what to do from dataBean.getClassType(). Types 1 to 8 only post an event. The listed
     * types from 9 to 44 call a launcher in this class. Every other value, including the unlisted
     * 29 and 43 and anything outside 1..44, falls to the default upgrade dialog. The parameter is
     * an Activity rather than a Context because types 16 and 22 reach launchers that call
     * startActivityForResult, so their results return to this caller.
     */
    public static void redpackTaskJump(final Activity context, SimpleResponseVo.DataBean dataBean) {
        int type = dataBean.getClassType();
        // The update title is used as a user ID: types 27 and 38 copy it into setUserID, and no
        // other case reads it.
        String typeName = dataBean.getUpdateTitle();
        String jsonString = dataBean.getParams();
        JumpJsonDataEntity jumpJsonDataEntity;
        // Only types 35, 37 and 38 read the parsed params. For null or empty text a new
        // JumpJsonDataEntity is used instead of parsing, so those cases still have an object to
        // call getters on.
        if (!TextUtils.isEmpty(jsonString)) {
            jumpJsonDataEntity = JsonUtil.json2bean(jsonString, JumpJsonDataEntity.class);
        } else {
            jumpJsonDataEntity = new JumpJsonDataEntity();
        }
        // One new CommonExtraData serves whichever case runs. Cases that set nothing pass it on
        // with its default field values, and case 11 passes null instead.
        CommonExtraData commonExtraData = new CommonExtraData();
        switch (type) {
            // Types 1 to 8 open nothing here; each posts a CommonEvent whose data string carries
            // an index. For types 1 to 4 the text is "toClient-" plus (type minus 1); for 5 to 8
            // it is "toBoss-" plus (type minus 5). For example, type 6 gives "toBoss-1". These go
            // out through sendStickyEvent, while type 28 uses sendEvent.
            case 1:
                CommonEvent commonEvent0 = new CommonEvent<>();
                commonEvent0.setData("toClient-0");
                EventUtil.sendStickyEvent(commonEvent0);
                break;
            case 2:
                CommonEvent commonEvent1 = new CommonEvent<>();
                commonEvent1.setData("toClient-1");
                EventUtil.sendStickyEvent(commonEvent1);
                break;
            case 3:
                CommonEvent commonEvent2 = new CommonEvent<>();
                commonEvent2.setData("toClient-2");
                EventUtil.sendStickyEvent(commonEvent2);
                break;
            case 4:
                CommonEvent commonEvent3 = new CommonEvent<>();
                commonEvent3.setData("toClient-3");
                EventUtil.sendStickyEvent(commonEvent3);
                break;
            case 5:
                CommonEvent commonEvent4 = new CommonEvent<>();
                commonEvent4.setData("toBoss-0");
                EventUtil.sendStickyEvent(commonEvent4);
                break;
            case 6:
                CommonEvent commonEvent5 = new CommonEvent<>();
                commonEvent5.setData("toBoss-1");
                EventUtil.sendStickyEvent(commonEvent5);
                break;
            case 7:
                CommonEvent commonEvent6 = new CommonEvent<>();
                commonEvent6.setData("toBoss-2");
                EventUtil.sendStickyEvent(commonEvent6);
                break;
            case 8:
                CommonEvent commonEvent7 = new CommonEvent<>();
                commonEvent7.setData("toBoss-3");
                EventUtil.sendStickyEvent(commonEvent7);
                break;
            // Setting the HuoDong flag makes startAddFuWuActivity skip its module switch and open
            // the normal add screen. Types 10 and 26 make the same call without the flag, so for
            // them LoginUtil.getModuleId() picks the screen, with 1006 giving the travel variant.
            case 9:
                commonExtraData.setHuoDong(true);
                JumpUtil.startAddFuWuActivity(context, commonExtraData);
                break;
            case 10:
                //转到添加服务
                JumpUtil.startAddFuWuActivity(context, commonExtraData);
                break;
            // Types 11 and 12 both wait on the checkPushTrends server call before anything opens.
            // Type 11 sends null as the data; type 12 sends an object whose type is 4.
            case 11:
                JumpUtil.startFaBuDongTaiActivity(context, null);
                break;
            case 12:
                commonExtraData.setType(4);
                JumpUtil.startFaBuDongTaiActivity(context, commonExtraData);
                break;
            // Types 13 and 14 also go through checkPushTrends, so the editor opens only after a
            // succeeded reply. Until then a progress dialog is shown, and a refusal shows the
            // server message instead.
            case 13:
                //转到发布长文
                JumpUtil.startChangWenRichEditActivity(context);
                break;
            case 14:
                //转到发布需求
                JumpUtil.startFaBuXuQiuActivity(context);
                break;
            case 15:
                //转到推荐文章
                JumpUtil.startTuiJianWenZhangActivity(context);
                break;
            case 16:
                //转到发红包
                JumpUtil.startFaHongBaoActivity(context);
                break;
            case 17:
                //转到创建牛圈
                JumpUtil.startCreateNiuQuanActivity(context);
                break;
            case 18:
                // startNearQuanListActivity opens TuiJianNiuQuanListActivity with no extras.
                JumpUtil.startNearQuanListActivity(context);
                break;
            case 19:
                // Passes the CommonExtraData with no fields set, so MyShiJianZhouActivity receives
                // only default values.
                JumpUtil.startMyShiJianZhouActivity(context, commonExtraData);
                break;
            case 20:
                // The URL is built here rather than taken from the record: Constants.BASE_URL, the
                // card activity path, the current user ticket, then "&flag=1". With a ticket T the
                // query reads "uticket=T&flag=1". startPinTuDaHuiActivity opens it only for a
                // logged-in user.
                String url = Constants.BASE_URL + "activity/card/cardActivityDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1";
                JumpUtil.startPinTuDaHuiActivity(context, url);
                break;
            case 21:
                //转到成为牛人
                JumpUtil.startChengWeiNiuRenActivity(context);
                break;
            case 22:
                //转到编辑开心信息
                JumpUtil.startEditKaiXinInfoActivity(context);
                break;
            case 23:
                //转到开心地图
                JumpUtil.startKaiXinMapActivity(context);
                break;
            case 24:
                // Types 24 and 25 reach the same EditUserInfoActivity and differ only in the
                // business type text, "client" or "boss".
                commonExtraData.setBusinessType("client");
                JumpUtil.startEditUserInfoActivity(context, commonExtraData);
                break;
            case 25:
                commonExtraData.setBusinessType("boss");
                JumpUtil.startEditUserInfoActivity(context, commonExtraData);
                break;
            case 26:
                JumpUtil.startAddFuWuActivity(context, commonExtraData);
                break;
            case 27:
                //转到店铺
                commonExtraData.setUserID(typeName);
                JumpUtil.startDianPuActivity(context, commonExtraData);
                break;
            case 28:
                // Type 28 posts "RefreshShangJiaLianMengActivity" with sendEvent before the
                // launch, while type 36 launches the same screen with no event. Either launch
                // still needs a logged-in user and a click that ClickUtils lets through.
                CommonEvent commonEvent8 = new CommonEvent<>();
                commonEvent8.setData("RefreshShangJiaLianMengActivity");
                EventUtil.sendEvent(commonEvent8);
                JumpUtil.startShangJiaLianMengActivity(context);
                break;
            case 30:
                // Passes the CommonExtraData with no fields set to BossAddShangPinActivity,
                // without any gate.
                JumpUtil.startBossAddShangPinActivity(context, commonExtraData);
                break;
            case 31:
                JumpUtil.startYaoQingActivity(context);
                break;
            case 32:
                JumpUtil.startChengDetailActivity(context, commonExtraData);
                break;
            case 33:
                //转到地面店
                JumpUtil.startDiMianDianMapActivity(context, commonExtraData);
                break;
            case 34:
                //转到租赁商品列表
                JumpUtil.startZuLinShangPinListActivity(context, commonExtraData);
                break;
            case 35:
                //转到模块
                commonExtraData.setFirstString(jumpJsonDataEntity.getFirstString());
                JumpUtil.startAllModelActivity(context, commonExtraData);
                break;
            case 36:
                JumpUtil.startShangJiaLianMengActivity(context);
                break;
            case 37:
                //转到牛人列表
                commonExtraData.setModuleType(jumpJsonDataEntity.getFirstInt());
                commonExtraData.setModuleName(jumpJsonDataEntity.getFirstString());
                JumpUtil.startNiuRenListActivity(context, commonExtraData);
                break;
            case 38:
                //转到Ta的顶尖秀
                commonExtraData.setUserID(typeName);
                commonExtraData.setBusinessName(jumpJsonDataEntity.getFirstString());
                JumpUtil.startAllWeiXiuFragment(context, commonExtraData);
                break;
            case 39:
                //转推荐课程
                JumpUtil.startCommonFragmentActivity(context, "推荐课程", TuiJianKeChengFragment.class);
                break;
            case 40:
                //转全部服务
                JumpUtil.startAllFuWuActivity(context);
                break;
            case 41:
                //转全部推荐课程
                JumpUtil.startAllTuiJianKeChengListActivity(context);
                break;
            case 42:
                //转牛币商城
                JumpUtil.startNiuBiShangChengActivity(context);
                break;
            case 44:
                //转沙龙
                JumpUtil.CulTureSalonActivity(context);
                break;

            default:
                // Any type this switch does not list, such as 29, 43 or 45, lands here. The notice
                // dialog's listener runs CheckAppUpdatUtil.checkUpdate with the same Activity,
                // which is why the context parameter is final.
                DialogUtil.showNoticeDialog(context, "此功能为新版本所有，请升级新版本", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CheckAppUpdatUtil.checkUpdate(context);
                    }
                });
                break;
        }
    }

    /**
     * Wraps the wallet code in a new CommonExtraData so it travels under the shared bundle key to
     * ErWeiMaFuKuanActivity. Any Context works because no result is expected.
     */
    public static void jumpQRCode(final Context context, WalletCodeVo walletCodeVo) {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setWalletCodeVo(walletCodeVo);
        Intent intent = new Intent(context, ErWeiMaFuKuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Routes a link to a native screen by testing fixed path markers in order; the first branch
     * whose marker is found wins. Text that matches no marker opens unchanged in
     * CommonWebActivity. In each condition the contains test and the indexOf test check the same
     * marker, so either one alone decides the branch. redpackAdvUrl must be non-null, because the
     * first test calls a method on it. Most branches take the text after the marker as the id,
     * remove "&flag=1" and parse it.
     */
    public static void jumpWebActivity(String redpackAdvUrl, final Activity context) {
        // Filled by whichever branch runs; each branch sets only the field its target reads,
        // businessId or userID plus userType.
        CommonExtraData commonExtraData = new CommonExtraData();
        //判断链接的格式
        if (redpackAdvUrl.contains("/business/businessDetail?businessId=") || redpackAdvUrl.indexOf("/business/businessDetail?businessId=") > -1) {
            //跳转服务详情
            String serviceId = redpackAdvUrl.substring(redpackAdvUrl.indexOf("/business/businessDetail?businessId=") + "/business/businessDetail?businessId=".length(), redpackAdvUrl.length());
            // The id is empty when the URL ends right at the marker, and then nothing opens. For
            // example, ".../business/businessDetail?businessId=42&flag=1" gives "42&flag=1", then
            // "42", then businessId 42 for FuWuDetailActivity. Any other trailing parameter, as in
            // "42&x=1", leaves text that parseInt rejects.
            if (!TextUtils.isEmpty(serviceId)) {
                serviceId = serviceId.replace("&flag=1", "");
                try {
                    // A NumberFormatException jumps to the catch before setBusinessId, so the
                    // exception is printed and no screen opens. The launch sits in the same try,
                    // so an exception thrown while launching is also caught and printed.
                    int redPackAdvJumpID = Integer.parseInt(serviceId);
                    commonExtraData.setBusinessId(redPackAdvJumpID);
                    JumpUtil.startFuWuDetailActivity(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("/goods/goodsDetail?goodsId=") || redpackAdvUrl.indexOf("/goods/goodsDetail?goodsId=") > -1) {
            //跳转商品详情
            String goodsId = redpackAdvUrl.substring(redpackAdvUrl.indexOf("/goods/goodsDetail?goodsId=") + "/goods/goodsDetail?goodsId=".length(), redpackAdvUrl.length());
            // Same extraction as the service branch, using the goods marker. A goods id of 9 opens
            // ShangPinDetailActivity with businessId 9.
            if (!TextUtils.isEmpty(goodsId)) {
                goodsId = goodsId.replace("&flag=1", "");
                try {
                    int redPackAdvJumpID = Integer.parseInt(goodsId);
                    commonExtraData.setBusinessId(redPackAdvJumpID);
                    JumpUtil.startShangPinDetailActivity(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("/tenant/tenantDetail/") || redpackAdvUrl.indexOf("/tenant/tenantDetail/") > -1) {
            //跳转店铺详情
            String tenantId = redpackAdvUrl.substring(redpackAdvUrl.indexOf("/tenant/tenantDetail/") + "/tenant/tenantDetail/".length(), redpackAdvUrl.length());
            // The tenant id is kept as a string and not parsed, so any text after the marker is
            // accepted, slashes and extra parameters included.
            if (!TextUtils.isEmpty(tenantId)) {
                tenantId = tenantId.replace("&flag=1", "");
                try {
                    commonExtraData.setUserID(tenantId);
                    // startUserCenter maps user type 2 to NiuRenDetailActivity; with 1 it would
                    // open UserDetailActivity, and with any other value nothing.
                    commonExtraData.setUserType(2);
                    JumpUtil.startUserCenter(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("user/video/userVideoDetail?") || redpackAdvUrl.indexOf("user/video/userVideoDetail?") > -1) {
            //跳转路演详情
            String luYanId = redpackAdvUrl.replace("&flag=1", "").substring(redpackAdvUrl.replace("&flag=1", "").lastIndexOf("=") + 1);
            // This branch takes the text after the last '=' in the URL with "&flag=1" removed, not
            // after a named parameter. Example: "user/video/userVideoDetail?id=7" gives 7. The value goes into
            // businessId for startLuYanActivity.
            if (!TextUtils.isEmpty(luYanId)) {
                luYanId = luYanId.replace("&flag=1", "");
                try {
                    int redPackAdvJumpID = Integer.parseInt(luYanId);
                    commonExtraData.setBusinessId(redPackAdvJumpID);
                    // The video id reaches LuYanDetailActivity in businessId, the same field the
                    // service and goods branches fill.
                    JumpUtil.startLuYanActivity(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("/lease/goodsLeaseDetail?goodsId=") || redpackAdvUrl.indexOf("/lease/goodsLeaseDetail?goodsId=") > -1) {
            //跳转商品租赁详情
            String leaseId = redpackAdvUrl.substring(redpackAdvUrl.indexOf("/lease/goodsLeaseDetail?goodsId=") + "/lease/goodsLeaseDetail?goodsId=".length(), redpackAdvUrl.length());
            // Lease ids follow the service pattern. For example,
            // "/lease/goodsLeaseDetail?goodsId=5" opens ZuLinDetailActivity with businessId 5.
            if (!TextUtils.isEmpty(leaseId)) {
                leaseId = leaseId.replace("&flag=1", "");
                try {
                    int redPackAdvJumpID = Integer.parseInt(leaseId);
                    commonExtraData.setBusinessId(redPackAdvJumpID);
                    JumpUtil.startZuLinDetailActivity(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("/wechat/oAuth/doUserOAuth?inviterCode=groupBuy_") || redpackAdvUrl.indexOf("/wechat/oAuth/doUserOAuth?inviterCode=groupBuy_") > -1) {
            //跳转团购详情
            String tuanGouStringId = redpackAdvUrl.substring(redpackAdvUrl.lastIndexOf("_") + 1, redpackAdvUrl.length());
            // The id is everything after the URL's last underscore, which falls at or after the
            // "groupBuy_" part of the marker. For example, "...inviterCode=groupBuy_15" gives 15,
            // and "...groupBuy_15&flag=1" also gives 15 once the flag is removed.
            if (!TextUtils.isEmpty(tuanGouStringId)) {
                tuanGouStringId = tuanGouStringId.replace("&flag=1", "");
                try {
                    int redPackAdvJumpID = Integer.parseInt(tuanGouStringId);
                    commonExtraData.setBusinessId(redPackAdvJumpID);
                    // Both group-buy link forms end in TuanGouDetailActivity with the id in
                    // businessId.
                    JumpUtil.startTuanGouDetailActivity(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("/pages/group_buy/detail/group_buy_detail?id=") || redpackAdvUrl.indexOf("/pages/group_buy/detail/group_buy_detail?id=") > -1) {
            //跳转团购详情
            String tuanGouStringId = redpackAdvUrl.substring(redpackAdvUrl.indexOf("/pages/group_buy/detail/group_buy_detail?id=") + "/pages/group_buy/detail/group_buy_detail?id=".length(), redpackAdvUrl.indexOf("&inviterCode=") > -1 ? redpackAdvUrl.indexOf("&inviterCode=") : redpackAdvUrl.length());
            // The id runs from the end of the marker to the start of "&inviterCode=". Example:
            // "...group_buy_detail?id=8&inviterCode=x" gives 8. Without "&inviterCode=", the id
            // runs to the end of the URL, and this substring runs before the try block.
            if (!TextUtils.isEmpty(tuanGouStringId)) {
                tuanGouStringId = tuanGouStringId.replace("&flag=1", "");
                try {
                    int redPackAdvJumpID = Integer.parseInt(tuanGouStringId);
                    commonExtraData.setBusinessId(redPackAdvJumpID);
                    JumpUtil.startTuanGouDetailActivity(context, commonExtraData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else if (redpackAdvUrl.contains("/activity/theme/activityThemeDetail?activityThemeId") || redpackAdvUrl.indexOf("/activity/theme/activityThemeDetail?activityThemeId") > -1) {
            // Theme detail links keep their whole text and gain "&flag=1". For example,
            // "...activityThemeDetail?activityThemeId=4" becomes "...activityThemeId=4&flag=1" in
            // CommonWebActivity. The marker stops before "=", so any value after activityThemeId
            // still matches.
            String url = redpackAdvUrl + "&flag=1";
            JumpUtil.startCommonWebActivity(context, url);
        } else if (redpackAdvUrl.indexOf("/trends/trendsDetail/") > -1 || redpackAdvUrl.contains("/trends/trendsDetail/")) {
            //跳转动态详情
            String trendsID = redpackAdvUrl.substring(redpackAdvUrl.indexOf("/trends/trendsDetail/") + "/trends/trendsDetail/".length(), redpackAdvUrl.length());
            // The trends id stays a string and goes to the server instead of a screen; which
            // screen opens is decided only after the reply arrives.
            if (!TextUtils.isEmpty(trendsID)) {
                trendsID = trendsID.replace("&flag=1", "");
                // Created before the request and dismissed first thing in the callback, so it
                // closes on any response that reaches onResponse, useful or not.
                final HorizontalProgressDialog mDialog = new HorizontalProgressDialog(context, "正在获取动态详情");
                mDialog.show();
                TrendsInfoRequestVo trendsInfoRequestVo = new TrendsInfoRequestVo();
                trendsInfoRequestVo.setTrendsId(trendsID);
                trendsInfoRequestVo.setIsAddViewCount("1");
                final IBasePresenter presenter = new IBasePresenter(context);
                // The listener's anonymous class captures context and mDialog, which is why both
                // are final.
                presenter.requestData("trends/trendsInfo", NetworkManager.getInstance().trendsInfo(presenter.getParmasMap(trendsInfoRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        mDialog.dismiss();
                        // The response, its data, the parsed object and the entity are checked in
                        // turn. If any is null, the dialog still closes but no screen opens.
                        if (responseVo != null) {
                            if (responseVo.getData() != null) {
                                TrendsInfoResponseVo trendsInfoResponse = JsonUtil.response2Bean(responseVo, TrendsInfoResponseVo.class);
                                if (trendsInfoResponse != null) {
                                    TrendsEntity dataBean = trendsInfoResponse.getData();
                                    if (dataBean != null) {
                                        // The parsed TrendsEntity is handed to
                                        // CommonBusinessUtil.onDongTaiClick with this Activity; no
                                        // screen is chosen in this class.
                                        CommonBusinessUtil.onDongTaiClick(context, dataBean);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else if (redpackAdvUrl.startsWith("https://s.click.taobao.com")) {
            //跳转淘宝活动
            AlibcUtil.showTaobaoHuoDong(context, redpackAdvUrl);
        } else if (redpackAdvUrl.contains("wechat/oAuth/doUserOAuth?inviterCode=receiveShopCard")) {
            //转到购物卡邀请激活
            if (LoginUtil.isLogin(context)) {
                // For shop-card invites the link's own text is not used. A new URL is built from
                // Constants.BASE_URL, the inviter detail path and LoginUtil.getUid(); for example,
                // uid 8 gives "...inviterDetail?userId=8&flag=1". Nothing in this branch runs when
                // LoginUtil.isLogin returns false.
                String url = Constants.BASE_URL + "shop/card/inviterDetail?userId=" + LoginUtil.getUid() + "&flag=1";
                JumpUtil.startGouWuKaJiHuoActivity(context, url);
            }
        } else if (redpackAdvUrl.contains("wechat/oAuth/doUserOAuth?inviterCode=groupBuyReceive")) {
            //转到团购领取
            if (LoginUtil.isLogin(context)) {
                // Takes the text after the last underscore without parsing and puts it, with the
                // user ticket, into a new web URL. For example, "..._33" gives "groupBuyId=33". If
                // the link has no underscore, lastIndexOf returns -1 and the whole link is
                // embedded.
                String groupBuyId = redpackAdvUrl.substring(redpackAdvUrl.lastIndexOf("_") + 1, redpackAdvUrl.length());
                String url = Constants.BASE_URL + "groupBuy/receiveGroupBuyDetail?groupBuyId=" + groupBuyId + "&uticket=" + LoginUtil.getUserTicket() + "&flag=1";
                JumpUtil.startCommonWebActivity(context, url);
            }
        } else {
            // Unmatched text opens as given, with no flag added and no share fields.
            JumpUtil.startCommonWebActivity(context, redpackAdvUrl);
        }
    }

    /**
     * ================================================================================
     * 启动或跳转到新的activity
     * ================================================================================
     */
    public static void startMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same target as startMainActivity; the only difference is this extra, whose key and value are
     * both the string "LazyMainActivity".
     */
    public static void startLazyMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("LazyMainActivity", "LazyMainActivity");
        context.startActivity(intent);
    }

    /**
     * Puts only the URL under CommonWebActivity.URL. The overloads below add share fields, and
     * startNoShowOpenOutCommonWebActivity adds a flag extra.
     */
    public static void startCommonWebActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.URL, url);
        context.startActivity(intent);
    }


    /**
     * Same as startCommonWebActivity plus a "NoShowOpenOut" extra whose value is the same string.
     */
    public static void startNoShowOpenOutCommonWebActivity(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.URL, url);
        //没有浏览器打开的功能
        intent.putExtra("NoShowOpenOut", "NoShowOpenOut");
        context.startActivity(intent);
    }

    /**
     * Used by jumpWebActivity for shop-card invites. The URL goes under GouWuKaJiHuoActivity.URL,
     * a separate key from CommonWebActivity.URL.
     */
    public static void startGouWuKaJiHuoActivity(Context context, String url) {
        Intent intent = new Intent(context, GouWuKaJiHuoActivity.class);
        intent.putExtra(GouWuKaJiHuoActivity.URL, url);
        context.startActivity(intent);
    }


    /**
     * Does nothing unless LoginUtil.isLogin passes. The activity starts before the
     * "refreshPinTuDaHuiActivity" event is posted. The event goes through sendEvent, not the
     * sticky form that redpackTaskJump uses for types 1 to 8.
     */
    public static void startPinTuDaHuiActivity(Context context, String url) {
        if (LoginUtil.isLogin(context)) {
            Intent intent = new Intent(context, PinTuDaHuiActivity.class);
            intent.putExtra(PinTuDaHuiActivity.URL, url);
            context.startActivity(intent);
            CommonEvent commonEvent = new CommonEvent();
            commonEvent.setData("refreshPinTuDaHuiActivity");
            EventUtil.sendEvent(commonEvent);
        }
    }

    /**
     * The int id becomes a string with + "", so TuiJianWenZhangDetailActivity gets 12 as "12"
     * under its trentsID key and must read it as a String.
     */
    public static void startTuiJianWenZhangWebActivity(Context context, int trentsID) {
        Intent intent = new Intent(context, TuiJianWenZhangDetailActivity.class);
        intent.putExtra(TuiJianWenZhangDetailActivity.trentsID, trentsID + "");
        context.startActivity(intent);
    }

    /**
     * Opens CommonWebActivity, not a separate detail screen. friendUserId goes as a string under
     * the literal key "friendUserId", and the share title, description, image and URL go under the
     * activity's own keys.
     */
    public static void startJiaoYouDetail(Context context, String url, int friendUserId, String shareTitle, String shareDes, String shareImage, String shareURL) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("friendUserId", friendUserId + "");
        intent.putExtra(CommonWebActivity.URL, url);
        intent.putExtra(CommonWebActivity.shareTitle, shareTitle);
        intent.putExtra(CommonWebActivity.shareDesc, shareDes);
        intent.putExtra(CommonWebActivity.shareImage, shareImage);
        intent.putExtra(CommonWebActivity.shareURL, shareURL);
        context.startActivity(intent);
    }

    /**
     * The share URL is the page URL with "&flag=1" appended, so "a?id=3" is shared as
     * "a?id=3&flag=1" while the page itself loads without the flag. The suffix starts with "&", so
     * it expects the URL to already have a query.
     */
    public static void startCommonWebActivityAddFlag(Context context, String url, String shareTitle, String shareDesc) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.URL, url);
        intent.putExtra(CommonWebActivity.shareURL, url + "&flag=1");
        intent.putExtra(CommonWebActivity.shareTitle, shareTitle);
        intent.putExtra(CommonWebActivity.shareDesc, shareDesc);
        context.startActivity(intent);
    }

    /**
     * Reached from startXuQiuDetail. It sets the share title and description but no share image or
     * share URL.
     */
    public static void startCommonWebActivity(Context context, String url, String shareTitle, String shareDesc) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.URL, url);
        intent.putExtra(CommonWebActivity.shareTitle, shareTitle);
        intent.putExtra(CommonWebActivity.shareDesc, shareDesc);
        context.startActivity(intent);
    }

    /**
     * The five-argument form adds the share image to the fields of the four-argument form; it
     * still sets no share URL.
     */
    public static void startCommonWebActivity(Context context, String url, String shareTitle, String shareDesc, String shareImage) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra(CommonWebActivity.URL, url);
        intent.putExtra(CommonWebActivity.shareTitle, shareTitle);
        intent.putExtra(CommonWebActivity.shareDesc, shareDesc);
        intent.putExtra(CommonWebActivity.shareImage, shareImage);
        context.startActivity(intent);
    }

    public static void startSelectCityActivity(Context context) {
        Intent intent = new Intent(context, SelectCityActivity.class);
        context.startActivity(intent);
    }

    /**
     * Picks one of three screens from the bond level and the max level, then passes the same
     * object to it. A level of 0 opens BaoZhengJinActivity even when the max is also 0, because
     * the first test needs a nonzero level. Level 3 with max 3 opens TuiHuanBaoZhengJinActivity,
     * and level 1 with max 3 opens ShengJiXinYongActivity. commonExtraData must be non-null
     * because its getters run before any check.
     */
    public static void startBaoZhangJin(Context context, CommonExtraData commonExtraData) {
        //当前等级不为无信誉，并且等于最大等级，则显示退还保证金
        Intent intent;
        if (commonExtraData.getBondLevel() != 0 && commonExtraData.getBondLevel() == commonExtraData.getMaxLevel()) {
            intent = new Intent(context, TuiHuanBaoZhengJinActivity.class);
        } else if (commonExtraData.getBondLevel() == 0) {
            //无信誉
            intent = new Intent(context, BaoZhengJinActivity.class);
        } else {
            //升级信誉
            intent = new Intent(context, ShengJiXinYongActivity.class);
        }
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Goes straight to BaoZhengJinActivity without the level tests of startBaoZhangJin.
     */
    public static void startBaoZhengJinActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, BaoZhengJinActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTiXianActivity(Context context, CommonExtraData commonExtraData) {
        // When LoginUtil.hasPhone() is false, only the bind-phone dialog appears and
        // TiXianActivity does not start.
        if (!LoginUtil.hasPhone()) {
            DialogUtil.showBingPhoneDialog(context);
        } else {
            Intent intent = new Intent(context, TiXianActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startNiuBiJieSuanActivity(Context context, CommonExtraData commonExtraData) {
        // Same phone gate as startTiXianActivity, here in front of NiuBiJieSuanActivity.
        if (!LoginUtil.hasPhone()) {
            DialogUtil.showBingPhoneDialog(context);
        } else {
            Intent intent = new Intent(context, NiuBiJieSuanActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * No extras, and unlike startBaoZhangJin it checks no levels.
     */
    public static void startTuiHuanBaoZhengJinActivity(Context context) {
        Intent intent = new Intent(context, TuiHuanBaoZhengJinActivity.class);
        context.startActivity(intent);
    }

    /**
     * Branches on LoginUtil.getApplyAuthState(). State 1 opens ZiYuanKeZhongXinActivity. State 3
     * shows a confirm dialog whose listener opens ChengWeiZiYuanKeActivity. Any other value opens
     * ChengWeiZiYuanKeActivity directly. context is final so the dialog listener can use it.
     */
    public static void startZiYuanKeZhongXinActivity(final Context context) {
        int applyAuthState = LoginUtil.getApplyAuthState();
        switch (applyAuthState) {
            case 1:
                Intent intent = new Intent(context, ZiYuanKeZhongXinActivity.class);
                context.startActivity(intent);
                break;
            case 3:
                DialogUtil.showConfirmDialog(context, "请先申请成为平台资源客", "立即申请", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JumpUtil.startChengWeiZiYuanKeActivity(context);
                    }
                });
                break;
            default:
                JumpUtil.startChengWeiZiYuanKeActivity(context);
                break;
        }
    }

    /**
     * Adds a first gate to the state switch of startZiYuanKeZhongXinActivity: when
     * LoginUtil.isUserNiuRen() is false, ChengWeiNiuRenActivity opens whatever the state is. Only
     * state 1 passes commonExtraData on, to ZiYuanKeQianYueActivity.
     */
    public static void startZiYuanKeQianYueActivity(final Context context, CommonExtraData commonExtraData) {
        if (LoginUtil.isUserNiuRen()) {
            int applyAuthState = LoginUtil.getApplyAuthState();
            switch (applyAuthState) {
                case 1:
                    Intent intent = new Intent(context, ZiYuanKeQianYueActivity.class);
                    Bundle bundle = new Bundle();
                    JumpUtil.putSerializable(bundle, commonExtraData);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case 3:
                    DialogUtil.showConfirmDialog(context, "请先申请成为平台资源客", "立即申请", "取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            JumpUtil.startChengWeiZiYuanKeActivity(context);
                        }
                    });
                    break;
                default:
                    JumpUtil.startChengWeiZiYuanKeActivity(context);
                    break;
            }
        } else {
            startChengWeiNiuRenActivity(context);
        }
    }

    public static void startChengWeiZiYuanKeActivity(Context context) {
        Intent intent = new Intent(context, ChengWeiZiYuanKeActivity.class);
        context.startActivity(intent);
    }

    public static void startQianBaoActivity(Context context) {
        Intent intent = new Intent(context, QianBaoActivity.class);
        context.startActivity(intent);
    }

    public static void startShouKuanMaActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShouKuanMaActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startQRToolActivity(Context context) {
        Intent intent = new Intent(context, QRToolActivity.class);
        context.startActivity(intent);
    }

    public static void startTuanDuiZhangShenQingActivity(Context context) {
        Intent intent = new Intent(context, TuanDuiZhangShenQingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Needs an Activity because the screen opens for a result with
     * ShouKuanMaActivity.requestResultCode; the outcome reaches the caller's onActivityResult.
     */
    public static void startSheZhiShouKuanJinEActivity(Activity context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SheZhiShouKuanJinEActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, ShouKuanMaActivity.requestResultCode);
    }

    public static void startTakePhotoAndVideoActivity(Context context, CommonExtraData commonExtraData) {
        // Login-gated; when LoginUtil.isLogin fails, TakePhotoAndVideoActivity does not start.
        if (LoginUtil.isLogin(context)) {
            Intent intent = new Intent(context, TakePhotoAndVideoActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startSettingActivity(Context context) {
        // Login-gated in the same way as startTakePhotoAndVideoActivity.
        if (LoginUtil.isLogin(context)) {
            Intent intent = new Intent(context, SettingActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Two gates: login first, then ClickUtils.canClickNoToast(). The throttle is consulted only
     * for logged-in users, and a blocked click starts nothing. redpackTaskJump types 28 and 36
     * both end here.
     */
    public static void startShangJiaLianMengActivity(Context context) {
        if (LoginUtil.isLogin(context)) {
            if (ClickUtils.canClickNoToast()) {
                Intent intent = new Intent(context, ShangJiaLianMengActivity.class);
                context.startActivity(intent);
            }
        }
    }

    public static void startLianMengInFoActivity(Context context) {
        // Login-gated; no extras.
        if (LoginUtil.isLogin(context)) {
            Intent intent = new Intent(context, LianMengInFoActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * Carries the caller's CommonExtraData under the shared key with no gate, so it opens on every
     * call.
     */
    public static void startBuySafeActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, BuySafeActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startZiYuanKeShenQingListActivity(Context context, final CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ZiYuanKeShenQingListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startXiaXianZiYuanKeListActivity(Context context) {
        Intent intent = new Intent(context, XiaXianZiYuanKeListActivity.class);
        context.startActivity(intent);
    }

    public static void startYiGouGouWuKaActivity(Context context) {
        Intent intent = new Intent(context, YiGouGouWuKaActivity.class);
        context.startActivity(intent);
    }

    public static void startYinShiPinDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, YinShiPinDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startDaiMaDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, DaiMaDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startImagePreviewActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTravelSubmitOrderActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TravelSubmitOrderActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFinishTravelContactActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, FinishTravelContactActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 启动单聊
     *
     * @param context  应用上下文
     * @param userData 要与之聊天的用户数据
     */
    public static void startP2PSession(Context context, final UserDataBean userData) {
        // Checks in order: logged in, non-null user, not the current user. Only then does it call
        // the String overload with the numeric id as text, so id 57 becomes "57". That overload
        // checks login again before its request.
        if (LoginUtil.isLogin(context)) {
            if (userData != null) {
                //检测是否是自己
                if (LoginUtil.isMe(userData.getId() + "")) {
                    // Chatting with oneself stops here with a hint toast and no request.
                    ToastUtil.tiShi(context.getString(R.string.zijibunnegliaotianziji));
                } else {
                    startP2PSession(context, userData.getId() + "");
                }
            } else {
                ToastUtil.error(context.getString(R.string.yonghuxinxiyichang));
            }
        }
    }

    /**
     * 1:1
     *
     * @param context
     * @param friendUserId
     */
    public static void startP2PSession(final Context context, String friendUserId) {
        // Opens a one-to-one chat by first asking the server for the room. An empty id shows the
        // error toast and sends nothing. On success the returned room id and title go to
        // ShiJianZhouActivity; on failure the server's message is shown as a hint toast.
        if (LoginUtil.isLogin(context)) {
            if (!TextUtils.isEmpty(friendUserId)) {
                final HorizontalProgressDialog mDialog = new HorizontalProgressDialog(context, "正在打开聊天");
                mDialog.show();
                SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
                simpleRequestVo.setFriendUserId(friendUserId);
                final IBasePresenter presenter = new IBasePresenter(context);
                presenter.requestData("chat/startSingleChat", NetworkManager.getInstance().startSingleChat(presenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Dismissed before the result is examined, so the dialog closes on both
                        // success and failure.
                        mDialog.dismiss();
                        if (responseVo.isSucceed()) {
                            ChatRoomListResponseVo chatRoomResponseVo = JsonUtil.response2Bean(responseVo, ChatRoomListResponseVo.class);
                            ChatRoomListResponseVo.DataBean chatRoomData = chatRoomResponseVo.getData();
                            if (chatRoomData != null) {
                                int chatRoomId = chatRoomData.getChatRoomId();
                                String chatTitle = chatRoomData.getChatTitle();
                                CommonExtraData commonExtraData = new CommonExtraData();
                                // The room id goes in the serviceId field, the same field
                                // startTeamSession uses, so ShiJianZhouActivity receives the room
                                // id there on both paths.
                                commonExtraData.setServiceId(chatRoomId);
                                commonExtraData.setTitle(chatTitle);
                                startShiJianZhouActivity(context, commonExtraData);
                            }
                        } else {
                            ToastUtil.tiShi(responseVo.getMessage());
                        }
                    }
                });
            } else {
                ToastUtil.error(context.getString(R.string.yonghuxinxiyichang));
            }
        }
    }

    /**
     * 启动群聊
     *
     * @param context
     * @param chatRoomId 群ID， 必填
     */
    public static void startTeamSession(final Context context, final int chatRoomId) {
        // Unlike the one-to-one path, there is no login check and no error toast: a failed or
        // empty reply just closes the dialog. The request uses the requestData overload that takes
        // no endpoint name.
        final HorizontalProgressDialog mDialog = new HorizontalProgressDialog(context, "正在打开聊天");
        mDialog.show();
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setChatRoomId(chatRoomId + "");
        final IBasePresenter presenter = new IBasePresenter(context);
        presenter.requestData(NetworkManager.getInstance().getChatInfo(presenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                mDialog.dismiss();
                if (responseVo.isSucceed()) {
                    ThemeResourceListResponseVo themeResourceListResponseVo = JsonUtil.response2Bean(responseVo, ThemeResourceListResponseVo.class);
                    ThemeResourceListResponseVo.DataBean themeResourceListResponseVoDataBean = themeResourceListResponseVo.getData();
                    if (themeResourceListResponseVoDataBean != null) {
                        ChatRoomEntity chatRoomEntity = themeResourceListResponseVoDataBean.getChatInfo();
                        if (chatRoomEntity != null) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setServiceId(chatRoomId);
                            // A chat type above 0 shows the team title; 0 or less shows the plain
                            // chat title. For example, chatType 2 uses getTeamChatTitle().
                            if (chatRoomEntity.getChatType() > 0) {
                                commonExtraData.setTitle(chatRoomEntity.getTeamChatTitle());
                            } else {
                                commonExtraData.setTitle(chatRoomEntity.getChatTitle());
                            }
                            startShiJianZhouActivity(context, commonExtraData);
                        }
                    }
                }
            }
        });
    }

    /**
     * 启动语音通话
     */
    public static void startAUDIOSession(final Context context, final String account, final String orderID) {
        // Runs two requests in sequence: getTimestamp first, then "order/startCall" with that
        // timestamp as the token. The call type is fixed at 0, sent as "0", and the ticket type at
        // "1"; the order id is sent only when non-empty.
        int calltype = 0;
        final StartCallRequestVo startCallRequestVo = new StartCallRequestVo();
        startCallRequestVo.setUticketType("1");
        if (!TextUtils.isEmpty(orderID)) {
            startCallRequestVo.setOrderId(orderID);
        }
        startCallRequestVo.setType(calltype + "");
        final IBasePresenter presenter = new IBasePresenter(context);
        presenter.getTimestamp(new TimeStampResponseListener() {
            @Override
            public void onResponse(String timestamp) {
                // The token is set inside the timestamp callback, before getParmasMap turns the
                // request into parameters, so the startCall parameters include it. The request
                // object is final so the callback can reach it.
                startCallRequestVo.setToken(timestamp);
                presenter.requestData("order/startCall", NetworkManager.getInstance().startCall(presenter.getParmasMap(startCallRequestVo)), new ResponseListener() {
                    @Override
                    public void onResponse(ResponseVo responseVo) {
                        // Status "215" from startCall opens FuWuListActivity with a business type
                        // filter text instead of a call prompt. Any other status parses
                        // StartCallResponseVo and, when data is present, shows a confirm dialog
                        // with the account and overVoiceTime in minutes.
                        if (TextUtils.equals("215", responseVo.getStatus())) {
                            CommonExtraData commonExtraData = new CommonExtraData();
                            commonExtraData.setBusinessType("筛选在线咨询");
                            startFuWuListActivity(context, commonExtraData);
                        } else {
                            StartCallResponseVo startCallResponseVo = JsonUtil.response2Bean(responseVo, StartCallResponseVo.class);
                            StartCallResponseVo.DataBean startCallDataBean = startCallResponseVo.getData();
                            if (startCallDataBean != null) {
                                final int overVoiceTime = startCallDataBean.getOverVoiceTime();
                                DialogUtil.showConfirmDialog(context, "您即将与" + account + "进行实时语音通话，时长" + overVoiceTime + "分钟", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                });
                            }
                        }
                    }
                });
            }
        });
    }

    public static void startAccountSafeActivity(Context context) {
        Intent intent = new Intent(context, AccountSafeActivity.class);
        context.startActivity(intent);
    }

    /**
     * ================================================================================
     * im专用
     * ================================================================================
     */
    public static void startSelectLocalFileActivity(Activity activity, int requestCode) {
        // Opens for a result under the caller's requestCode, so the result returns to that
        // Activity's onActivityResult.
        Intent intent = new Intent(activity, SelectLocalFileActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startSelectLocalVideoActivity(Activity activity, int requestCode) {
        // Same result mechanism as startSelectLocalFileActivity, for SelectLocalVideoActivity.
        Intent intent = new Intent(activity, SelectLocalVideoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startChangePhoneNumberActivity(Context context) {
        Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overload that also passes commonExtraData; the form above starts ChangePhoneNumberActivity
     * with no extras.
     */
    public static void startChangePhoneNumberActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ChangePhoneNumberActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * redpackTaskJump type 27 calls this with the update title as the user ID.
     */
    public static void startDianPuActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, DianPuActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startLoginActivity(Context context) {
        // Starts LoginActivity only while MyApplication reports that a MainActivity exists;
        // otherwise the call does nothing.
        if (MyApplication.getInstance().isHasMainActivity()) {
            Intent intent = new Intent(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    public static void startRegisterActivity(Activity activity, int requestCode) {
        // Opened for a result with the caller's request code, so it needs an Activity.
        Intent intent = new Intent(activity, RegisterActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startChangePasswordActivity(Context context) {
        Intent intent = new Intent(context, ChangePasswordActivity.class);
        context.startActivity(intent);
    }

    public static void startGouWuCheActivity(Context context) {
        Intent intent = new Intent(context, GouWuCheActivity.class);
        context.startActivity(intent);
    }

    public static void startAboutNiuRenActivity(Context context) {
        Intent intent = new Intent(context, AboutNiuRenActivity.class);
        context.startActivity(intent);
    }

    /**
     * Four extras under CommonOnlyShowTextActivity's keys: body text, title, the top-bottom
     * animation flag as a boolean, and a type string.
     */
    public static void startCommonOnlyShowTextActivity(Context context, String contentText, String titleText, boolean isTopBottomAnim, String type) {
        Intent intent = new Intent(context, CommonOnlyShowTextActivity.class);
        intent.putExtra(CommonOnlyShowTextActivity.CONTENTTEXT, contentText);
        intent.putExtra(CommonOnlyShowTextActivity.TITLETEXT, titleText);
        intent.putExtra(CommonOnlyShowTextActivity.ISTOPBOTTOMINANIM, isTopBottomAnim);
        intent.putExtra(CommonOnlyShowTextActivity.TYPE, type);
        context.startActivity(intent);
    }

    public static void startYiJianFanKuiActivity(Context context) {
        Intent intent = new Intent(context, YiJianFanKuiActivity.class);
        context.startActivity(intent);
    }

    public static void startJuBaoActivity(Context context, CommonExtraData commonExtraData) {
        Bundle tempBundle = new Bundle();
        JumpUtil.putSerializable(tempBundle, commonExtraData);
        Intent intent = new Intent(context, JuBaoActivity.class);
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }

    public static void startMessageCenterActivity(final Context context) {
        // Login-gated; opens the fragment host with MessageCenterFragment and no data bundle.
        if (LoginUtil.isLogin(context)) {
            startCommonFragmentActivity(context, "通知中心", MessageCenterFragment.class);
        }
    }

    /**
     * Chooses the screen from noticeType: 1 opens DongTaiMessageActivity, 4 opens
     * GuanZhuMessageActivity, 13 opens the fragment host with HuoDongQunLiaoFragment, and any
     * other value opens SystemMessageActivity. commonExtraData must be non-null, because every
     * assignment of intent sits inside the null check.
     */
    public static void startMessageListActivity(Context context, CommonExtraData commonExtraData) {
        Bundle tempBundle = new Bundle();
        JumpUtil.putSerializable(tempBundle, commonExtraData);
        Intent intent = null;
        if (commonExtraData != null) {
            if (1 == commonExtraData.getNoticeType()) {
                //动态消息
                intent = new Intent(context, DongTaiMessageActivity.class);
            } else if (4 == commonExtraData.getNoticeType()) {
                //关注消息
                intent = new Intent(context, GuanZhuMessageActivity.class);
            } else if (13 == commonExtraData.getNoticeType()) {
                //活动群聊
                startCommonFragmentActivity(context, "活动群聊", HuoDongQunLiaoFragment.class);
                // The bundle built above is not used on this path, so HuoDongQunLiaoFragment is
                // started with only title and class name.
                return;
            } else {
                //其余系统消息
                intent = new Intent(context, SystemMessageActivity.class);
            }
        }
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }

    public static void startGuanFangKeFuActivity(Context context) {
        Intent intent = new Intent(context, GuanFangKeFuActivity.class);
        context.startActivity(intent);
    }

    public static void startFreeShenQingZiYingActivity(Context context) {
        Intent intent = new Intent(context, FreeShenQingZiYingActivity.class);
        context.startActivity(intent);
    }

    public static void startZhangDanActivity(Context context) {
        Intent intent = new Intent(context, ZhangDanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overload that carries commonExtraData; the form above opens ZhangDanActivity with no extras.
     */
    public static void startZhangDanActivity(Context context, CommonExtraData commonExtraData) {
        Bundle tempBundle = new Bundle();
        JumpUtil.putSerializable(tempBundle, commonExtraData);
        Intent intent = new Intent(context, ZhangDanActivity.class);
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }

    public static void startChildZhangDanActivity(Context context, CommonExtraData commonExtraData) {
        Bundle tempBundle = new Bundle();
        JumpUtil.putSerializable(tempBundle, commonExtraData);
        Intent intent = new Intent(context, ChildZhangDanActivity.class);
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }

    public static void startTiXianJiLuActivity(Context context, CommonExtraData commonExtraData) {
        Bundle tempBundle = new Bundle();
        JumpUtil.putSerializable(tempBundle, commonExtraData);
        Intent intent = new Intent(context, TiXianJiLuActivity.class);
        intent.putExtras(tempBundle);
        context.startActivity(intent);
    }

    /**
     * redpackTaskJump type 31 lands here; no extras.
     */
    public static void startYaoQingActivity(Context context) {
        Intent intent = new Intent(context, YaoQingActivity.class);
        context.startActivity(intent);
    }

    public static void startNiuJiaoActivity(Context context) {
        Intent intent = new Intent(context, NiuBiActivity.class);
        context.startActivity(intent);
    }

    public static void startNiuBiShangChengActivity(Context context) {
        Intent intent = new Intent(context, NiuBiShangChengActivity.class);
        context.startActivity(intent);
    }

    /**
     * Used by redpackTaskJump type 44; no extras and no gate.
     */
    public static void CulTureSalonActivity(Context context) {
        Intent intent = new Intent(context, CulTureSalonActivity.class);
        context.startActivity(intent);
    }

    public static void startWeiXiuFullScreenActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, WeiXiuFullScreenActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startDianPingActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, DianPingActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSystemMessageDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SystemMessageDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFileDownloadActivity(Context context, CommonExtraData commonExtraData) {
    }

    public static void startDaiJinQuanActivity(Context context) {
        Intent intent = new Intent(context, DaiJinQuanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Carries the caller's CommonExtraData under the shared key with no gate; the order screens
     * below follow the same pattern.
     */
    public static void startOrderDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShangPinOrderDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShangPinOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startZuLinOrderDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ZuLinOrderDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startZuLinXuZuActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ZuLinXuZuActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShangPinOrderCaoZuoActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShangPinOrderCaoZuoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startZuLinOrderCaoZuoActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ZuLinOrderCaoZuoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startPingJiaActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, PingJiaActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShangPinPingJiaActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShangPinPingJiaActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startZuLinPingJiaActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ZuLinPingJiaActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Opens NearNiuRenMapActivity with the caller's data; context is final though no inner class
     * uses it.
     */
    public static void startMapActivity(final Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, NearNiuRenMapActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startHongBaoDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, HongBaoDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChengDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ChengDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startHongBaoMapActivity(Context context) {
        // Login-gated; HongBaoMapActivity gets no extras.
        if (LoginUtil.isLogin(context)) {
            Intent intent = new Intent(context, HongBaoMapActivity.class);
            context.startActivity(intent);
        }
    }

    public static void startMyHongBaoListActivity(Context context) {
        Intent intent = new Intent(context, MyHongBaoListActivity.class);
        context.startActivity(intent);
    }

    public static void startYaoQingShangJiaActivity(Context context) {
        Intent intent = new Intent(context, YaoQingShangJiaActivity.class);
        context.startActivity(intent);
    }

    /**
     * Login first, then click throttling, as in startShangJiaLianMengActivity. redpackTaskJump
     * type 33 passes an object with no fields set.
     */
    public static void startDiMianDianMapActivity(Context context, CommonExtraData commonExtraData) {
        if (LoginUtil.isLogin(context)) {
            if (ClickUtils.canClickNoToast()) {
                Intent intent = new Intent(context, DiMianDianMapActivity.class);
                Bundle bundle = new Bundle();
                JumpUtil.putSerializable(bundle, commonExtraData);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Click-throttled and opened for a result with ShangPinPayActivity.sRequestCode, which is why
     * it takes an Activity.
     */
    public static void startGouWuKaActivity(Activity context, CommonExtraData commonExtraData) {
        if (ClickUtils.canClickNoToast()) {
            Intent intent = new Intent(context, GouWuKaActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivityForResult(intent, ShangPinPayActivity.sRequestCode);
        }
    }

    public static void startKaiXinMapActivity(Context context) {
        Intent intent = new Intent(context, KaiXinMapActivity.class);
        context.startActivity(intent);
    }

    public static void startSearchZuLinShangPinActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchZuLinShangPinActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Click-throttled; redpackTaskJump type 34 passes an object with no fields set.
     */
    public static void startZuLinShangPinListActivity(Context context, CommonExtraData commonExtraData) {
        if (ClickUtils.canClickNoToast()) {
            Intent intent = new Intent(context, ZuLinShangPinListActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * GouWuKaActivityV2 takes no extras and returns no result, unlike startGouWuKaActivity.
     */
    public static void startGouWuKaActivityV2(Context context) {
        Intent intent = new Intent(context, GouWuKaActivityV2.class);
        context.startActivity(intent);
    }

    public static void startTopRedPackListActivity(Context context) {
        Intent intent = new Intent(context, TopRedPackListActivity.class);
        context.startActivity(intent);
    }

    public static void startAllTuiJianKeChengListActivity(Context context) {
        Intent intent = new Intent(context, AllTuiJianKeChengListActivity.class);
        context.startActivity(intent);
    }

    public static void startCommonLocationMapActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonLocationMapActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startHomeWholeSearchActivity(Context context) {
        Intent intent = new Intent(context, HomeWholeSearchActivity.class);
        context.startActivity(intent);
    }

    public static void startTaoBaoLianMengActivity(Context context) {
        Intent intent = new Intent(context, TaoBaoLianMengActivity.class);
        context.startActivity(intent);
    }

    public static void startSearchTaoBaoShangPinActivity(Context context) {
        Intent intent = new Intent(context, SearchTaoBaoShangPinActivity.class);
        context.startActivity(intent);
    }

    public static void startShenQingZiYingActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShenQingZiYingActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTaoBaoGoodsDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TaoBaoGoodsDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCommonPayPasswordActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonPayPasswordActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTaoBaoGoodsPingJiaActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TaoBaoGoodsPingJiaActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchQuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchQuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCommonRichEditActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonRichEditActivity_V2.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    public static void startSearchPOIActivity(Context context) {
        Intent intent = new Intent(context, SearchPOIActivity.class);
        context.startActivity(intent);
    }

    public static void startSearchLianMengShangPinActivity(Context context) {
        Intent intent = new Intent(context, SearchLianMengShangPinActivity.class);
        context.startActivity(intent);
    }

    public static void startNiuRenDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, NiuRenDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchNiuRenActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchNiuRenActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchAllUserActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchAllUserActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }

    public static void startCommonZengSongActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonZengSongActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTuiJianNiuRenActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TuiJianNiuRenActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTuiJianGongYiHuoDongActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TuiJianGongYiHuoDongActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startTuiJianTravelActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TuiJianTravelActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchTravelActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchTravelActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchGongyiHuoDongActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchGongyiHuoDongActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchFuWuActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchFuWuActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSearchCardActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SearchCardActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSelectAllAddressActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SelectAllAddressActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAllNiuRenListActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, AllNiuRenListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAllFuWuActivity(Context context) {
        Intent intent = new Intent(context, AllFuWuActivity.class);
        context.startActivity(intent);
    }

    /**
     * The position goes under the literal key "position" as an int, outside the shared
     * CommonExtraData key.
     */
    public static void startDaZhaoHuActivity(Context context, int position) {
        Intent intent = new Intent(context, DaZhaoHuActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    public static void startGuanZhuActivity(Context context) {
        Intent intent = new Intent(context, GuanZhuActivity.class);
        context.startActivity(intent);
    }

    /**
     * Click-throttled and opened for a result with KaiXinMapActivity.wanshanInFoRequestCode;
     * redpackTaskJump type 22 reaches it with its Activity.
     */
    public static void startEditKaiXinInfoActivity(Activity context) {
        if (ClickUtils.canClickNoToast()) {
            Intent intent = new Intent(context, EditKaiXinInfoActivity.class);
            context.startActivityForResult(intent, KaiXinMapActivity.wanshanInFoRequestCode);
        }
    }

    public static void startTuiJianWenZhangActivity(Context context) {
        Intent intent = new Intent(context, TuiJianWenZhangActivity.class);
        context.startActivity(intent);
    }

    public static void startDiMianDIanShenQingActivity(Context context) {
        Intent intent = new Intent(context, DiMianDIanShenQingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Calls "trends/checkPushTrends" with an empty RequestVo before opening
     * ChangWenRichEditActivity. Only a succeeded reply opens it; otherwise the server message
     * appears as a hint toast. The dialog is dismissed before the result check, so it closes on
     * both outcomes.
     */
    public static void startChangWenRichEditActivity(final Context context) {
        final HorizontalProgressDialog mDialog = new HorizontalProgressDialog(context, "正在检测发布资格");
        mDialog.show();
        final IBasePresenter presenter = new IBasePresenter(context);
        presenter.requestData("trends/checkPushTrends", NetworkManager.getInstance().checkPushTrends(presenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                mDialog.dismiss();
                if (responseVo.isSucceed()) {
                    Intent intent = new Intent(context, ChangWenRichEditActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtil.tiShi(responseVo.getMessage());
                }
            }
        });

    }

    /**
     * Same server check as startChangWenRichEditActivity, but the request carries checkType "1";
     * the empty-request version sends no check type.
     */
    public static void startFaBuXuQiuActivity(final Context context) {
        final HorizontalProgressDialog mDialog = new HorizontalProgressDialog(context, "正在检测发布资格");
        mDialog.show();
        SimpleRequestVo simpleRequestVo = new SimpleRequestVo();
        simpleRequestVo.setCheckType("1");
        final IBasePresenter presenter = new IBasePresenter(context);
        presenter.requestData("trends/checkPushTrends", NetworkManager.getInstance().checkPushTrends(presenter.getParmasMap(simpleRequestVo)), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                mDialog.dismiss();
                if (responseVo.isSucceed()) {
                    Intent intent = new Intent(context, FaBuXuQiuActivity.class);
                    context.startActivity(intent);
                } else {
                    ToastUtil.tiShi(responseVo.getMessage());
                }
            }
        });
    }

    /**
     * 检测发布资格后跳转发布动态
     *
     * @param context
     * @param commonExtraData
     */
    public static void startFaBuDongTaiActivity(final Context context, final CommonExtraData commonExtraData) {
        // Runs the empty-request checkPushTrends check and, on success, passes commonExtraData on.
        // redpackTaskJump type 11 passes null, which goes into the bundle as a null value under
        // the shared key.
        final HorizontalProgressDialog mDialog = new HorizontalProgressDialog(context, "正在检测发布资格");
        mDialog.show();
        final IBasePresenter presenter = new IBasePresenter(context);
        presenter.requestData("trends/checkPushTrends", NetworkManager.getInstance().checkPushTrends(presenter.getParmasMap(new RequestVo())), new ResponseListener() {
            @Override
            public void onResponse(ResponseVo responseVo) {
                mDialog.dismiss();
                if (responseVo.isSucceed()) {
                    Intent intent = new Intent(context, ClientFaBuDongTaiActivity.class);
                    Bundle bundle = new Bundle();
                    JumpUtil.putSerializable(bundle, commonExtraData);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    ToastUtil.tiShi(responseVo.getMessage());
                }
            }
        });
    }

    public static void startSelectCountryActivity(Context context) {
        Intent intent = new Intent(context, SelectCountryActivity.class);
        context.startActivity(intent);
    }

    /**
     * A null argument does nothing. Module type 1 opens AllModelActivity, 1010 opens
     * GongYiHuoDongListActivity, 1006 opens TravelNiuRenListActivity, and every other value opens
     * NormalNiuRenListActivity. For example, 7 gives the normal list. Every branch except type 1
     * passes the caller's data under the shared key.
     */
    public static void startNiuRenListActivity(Context context, CommonExtraData commonExtraData) {
        if (commonExtraData != null) {
            int listType = commonExtraData.getModuleType();
            Bundle tempBundle = new Bundle();
            JumpUtil.putSerializable(tempBundle, commonExtraData);
            Intent intent;
            switch (listType) {
                case 1:
                    //全部
                    CommonExtraData newCommonExtraData = new CommonExtraData();
                    JumpUtil.startAllModelActivity(context, newCommonExtraData);
                    // Type 1 ignores the caller's data and returns early. The new object reaches
                    // AllModelActivity with default values and is still subject to that launcher's
                    // click throttle.
                    return;
                case 1010:
                    //公益活动
                    Intent GONGYIHUODONG = new Intent(context, GongYiHuoDongListActivity.class);
                    GONGYIHUODONG.putExtras(tempBundle);
                    context.startActivity(GONGYIHUODONG);
                    break;
                case 1006:
                    //旅游
                    Intent LVYOU = new Intent(context, TravelNiuRenListActivity.class);
                    LVYOU.putExtras(tempBundle);
                    context.startActivity(LVYOU);
                    break;
                default:
                    intent = new Intent(context, NormalNiuRenListActivity.class);
                    intent.putExtras(tempBundle);
                    context.startActivity(intent);
                    break;

            }
        }
    }

    public static void startFuWuListActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, FuWuListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startKeChengListActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, KeChengListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startDaiMaListActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, DaiMaListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShiJianZhouPicPreviewActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShiJianZhouPicPreviewActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startNeiRongActivity(Context context) {
        Intent intent = new Intent(context, NeiRongActivity.class);
        context.startActivity(intent);
    }

    /**
     * Every launcher here that carries data goes through this key, and setArguments writes the
     * same literal for fragments, so receivers must read "niuren_list_bean". Changing the key here
     * alone would leave setArguments and the readers out of step.
     */
    public static void putSerializable(Bundle bundle, CommonExtraData commonExtraData) {
        bundle.putSerializable("niuren_list_bean", commonExtraData);
    }

    public static void startNiuQuanDetailActivity(Context context, CommonExtraData commonExtraData) {
        // Login-gated; NiuQuanDetailActivity opens only for a logged-in user.
        if (LoginUtil.isLogin(context)) {
            Intent intent = new Intent(context, NiuQuanDetailActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startNiuRenInfoActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, NiuRenInfoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * jumpWebActivity opens this with businessId parsed from a service link.
     */
    public static void startFuWuDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, FuWuDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both group-buy branches of jumpWebActivity end here with the id in businessId.
     */
    public static void startTuanGouDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TuanGouDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAddOrEditShouHuoAddressActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, AddOrEditShouHuoAddressActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * jumpWebActivity opens this with businessId parsed from a goods link.
     */
    public static void startShangPinDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShangPinDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * jumpWebActivity opens this with businessId parsed from a lease link.
     */
    public static void startZuLinDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ZuLinDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startAddressGuanLiActivity(Context context) {
        Intent intent = new Intent(context, AddressGuanLiActivity.class);
        context.startActivity(intent);
    }

    public static void startShangPinPayActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShangPinPayActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startZuLinPayActivity(Context context, CommonExtraData commonExtraData) {
        // Click-throttled, unlike startShangPinPayActivity just above, which opens on every call.
        if (ClickUtils.canClickNoToast()) {
            Intent intent = new Intent(context, ZuLinPayActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    /**
     * Thin alias for the four-argument startCommonWebActivity: sets title and description, no
     * share image or share URL.
     */
    public static void startXuQiuDetail(Context context, String url, String shareTitle, String shareDesc) {
        startCommonWebActivity(context, url, shareTitle, shareDesc);
    }

    public static void startShiJianZhouDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShiJianZhouDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShiJianZhouPingLunActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShiJianZhouPingLunActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * jumpWebActivity sends the id taken from a video detail link here, in businessId.
     */
    public static void startLuYanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, LuYanDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShenQingNiuQuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShenQingNiuQuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startMyNiuQuanListActivity(Context context) {
        Intent intent = new Intent(context, MyNiuQuanListActivity.class);
        context.startActivity(intent);
    }

    public static void startNearQuanListActivity(Context context) {
        // Reached from redpackTaskJump type 18; opens TuiJianNiuQuanListActivity with no extras.
        Intent intent = new Intent(context, TuiJianNiuQuanListActivity.class);
        context.startActivity(intent);
    }

    public static void startMyFaBuActivity(Context context) {
        Intent intent = new Intent(context, MyFaBuActivity.class);
        context.startActivity(intent);
    }

    //我的发布界面
    public static void startMyFaBuActivity_V2(Context context) {
        Intent intent = new Intent(context, MyFaBuActivity_V2.class);
        context.startActivity(intent);
    }

    public static void startTaDeDongTaiListActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, TaDeDongTaiListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Routes on userType with no fallback: 1 opens UserDetailActivity, 2 opens
     * NiuRenDetailActivity, and any other value opens nothing. The UserDataBean overload instead
     * sends every type except 2 to UserDetailActivity, so type 0 opens nothing here but opens a
     * user screen there.
     */
    public static void startUserCenter(Context context, CommonExtraData commonExtraData) {
        int userType = commonExtraData.getUserType();
        switch (userType) {
            case 1:
                //普通用户
                JumpUtil.startUserDetailActivity(context, commonExtraData);
                break;
            case 2:
                //牛人
                JumpUtil.startNiuRenDetailActivity(context, commonExtraData);
                break;
            default:
                break;
        }
    }

    /**
     * Builds its own CommonExtraData from the bean, copying the type and the id as text (id 57
     * becomes "57"). A null bean does nothing.
     */
    public static void startUserCenter(Context context, UserDataBean userDataBean) {
        if (userDataBean != null) {
            CommonExtraData commonExtraData = new CommonExtraData();
            commonExtraData.setUserType(userDataBean.getUserType());
            commonExtraData.setUserID(userDataBean.getId() + "");
            int userType = commonExtraData.getUserType();
            switch (userType) {
                case 2:
                    //牛人
                    JumpUtil.startNiuRenDetailActivity(context, commonExtraData);
                    break;
                default:
                    //普通用户
                    JumpUtil.startUserDetailActivity(context, commonExtraData);
                    break;
            }
        }
    }

    /**
     * redpackTaskJump types 24 and 25 call this with business type "client" or "boss".
     */
    public static void startEditUserInfoActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, EditUserInfoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startUserDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startGuanLiBianJiActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, GuanLiBianJiActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Also the fallback of startZiYuanKeQianYueActivity when isUserNiuRen() is false, and the
     * target of redpackTaskJump type 21.
     */
    public static void startChengWeiNiuRenActivity(Context context) {
        Intent intent = new Intent(context, ChengWeiNiuRenActivity.class);
        context.startActivity(intent);
    }

    public static void startSelectMoKuaiActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SelectMoKuaiActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChengYuanGuanLiActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ChengYuanGuanLiActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSheZhiGuanLiYuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SheZhiGuanLiYuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startQunChengYuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, QunChengYuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startYaoQingChengYuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, YaoQingChengYuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startFaBuGongGaoActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, FaBuGongGaoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startGongGaoLanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, GongGaoLanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startDongTaiDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, DongTaiDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startChangWenZhangDetailActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ChangWenZhangDetailActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Both chat paths end here with the room id in serviceId and the title set.
     */
    public static void startShiJianZhouActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShiJianZhouActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSaveShiJianZhouActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, SaveShiJianZhouActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startLocalShiJianZhouActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, LocalShiJianZhouActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCanYuChengYuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CanYuChengYuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startMyShiJianZhouActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, MyShiJianZhouActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startXingJiShangPinActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, XingJiShangPinActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startBossAboutMeActivity(Context context) {
        Intent intent = new Intent(context, BossAboutMeActivity.class);
        context.startActivity(intent);
    }

    /**
     * startChatLinkZhuanFa builds the data for this screen.
     */
    public static void startChatRoomSearchActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ChatRoomSearchActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Packs a shareable link into one string for ChatRoomSearchActivity: title, description, image
     * URL and jump URL joined by "tdivc". An empty or null image URL is written as the four
     * letters null. For example, "A", "B", an empty image and "u" give "AtdivcBtdivcnulltdivcu".
     * The separator is not escaped, so a field containing "tdivc" would shift the fields. Type 1
     * and the module type are sent too.
     */
    public static void startChatLinkZhuanFa(Context context, int moduleType, String title, String desc, String imageURL, String jumpURL) {
        CommonExtraData commonExtraData = new CommonExtraData();
        commonExtraData.setType(1);
        String content = title + "tdivc" + desc + "tdivc";
        if (TextUtils.isEmpty(imageURL)) {
            content = content + "null";
        } else {
            content = content + imageURL;
        }
        content = content + "tdivc";
        content = content + jumpURL;
        commonExtraData.setZhuanfaContent(content);
        commonExtraData.setModuleType(moduleType);
        JumpUtil.startChatRoomSearchActivity(context, commonExtraData);
    }

    public static void startGuideActivity(Context context) {
        Intent intent = new Intent(context, GuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opened for a result with HongBaoMapActivity.REQUEST_CODE_RED_PACKET; redpackTaskJump type 16
     * uses this form with no extras.
     */
    public static void startFaHongBaoActivity(Activity context) {
        Intent intent = new Intent(context, FaHongBaoActivity.class);
        context.startActivityForResult(intent, HongBaoMapActivity.REQUEST_CODE_RED_PACKET);
    }

    /**
     * Same request code as the form above, plus commonExtraData under the shared key.
     */
    public static void startFaHongBaoActivity(Activity context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, FaHongBaoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, HongBaoMapActivity.REQUEST_CODE_RED_PACKET);
    }

    public static void startGuangGaoActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, GuangGaoActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startShanChangLingYuActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ShanChangLingYuActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Hosts MyRedpackCityListFragment in CommonFragmentActivity. The fragment is named by its
     * class name string, and the data travels under the shared bundle key.
     */
    public static void startMyRedpackCityListFragment(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, "我的版图");
        intent.putExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE, MyRedpackCityListFragment.class.getName());
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The title is the business name, or the built-in text when that is null or empty;
     * redpackTaskJump type 38 supplies the name from its params. commonExtraData must be non-null
     * because getBusinessName runs first.
     */
    public static void startAllWeiXiuFragment(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        String title = commonExtraData.getBusinessName();
        if (TextUtils.isEmpty(title)) {
            intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, "Ta的顶尖秀");
        } else {
            intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, commonExtraData.getBusinessName());
        }
        intent.putExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE, AllWeiXiuFragment.class.getName());
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startBossHomeOrderFragment(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        // Passes an empty title string rather than leaving the title extra out.
        intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, "");
        intent.putExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE, BossHomeOrderFragment.class.getName());
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Sends no data bundle, only the title and the fragment class name; callers that need data use
     * the four-argument overload.
     */
    public static void startCommonFragmentActivity(Context context, String title, Class<?> fragmentClass) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, title);
        intent.putExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE, fragmentClass.getName());
        context.startActivity(intent);
    }

    public static void startNiuBiZhangDan(Context context, String title, CommonExtraData commonExtraData) {
        // Delegates to the four-argument host launcher with JiFenMingXiFragment and the caller's
        // title and data.
        JumpUtil.startCommonFragmentActivity(context, title, JiFenMingXiFragment.class, commonExtraData);
    }

    public static void startTuanGouListFragment(Context context, String title, CommonExtraData commonExtraData) {
        // Delegates to the four-argument host launcher with TuanGouListFragment.
        JumpUtil.startCommonFragmentActivity(context, title, TuanGouListFragment.class, commonExtraData);
    }

    /**
     * Same as the three-argument form, plus commonExtraData under the shared key.
     */
    public static void startCommonFragmentActivity(Context context, String title, Class<?> fragmentClass, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CommonFragmentActivity.class);
        intent.putExtra(CommonFragmentActivity.EXTRA_TITLE, title);
        intent.putExtra(CommonFragmentActivity.EXTRA_FRAGMENT_TYPE, fragmentClass.getName());
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startClientOrderListActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, ClientOrderListActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Gates in order: login, non-null data, status 0, then upState not equal to 1. A nonzero
     * status shows the fuwuyishanchu string whatever upState is, and status 0 with upState 1 shows
     * fuwuyixiaxian. Otherwise module type 1006 opens TravelBuyActivity and every other type opens
     * NormalBuyActivity, both with the same bundle.
     */
    public static void startBuyActivity(Context context, CommonExtraData commonExtraData) {
        if (LoginUtil.isLogin(context)) {
            if (commonExtraData != null) {
                if (commonExtraData.getStatus() == 0) {
                    if (1 == commonExtraData.getUpState()) {
                        ToastUtil.tiShi(context.getString(R.string.fuwuyixiaxian));
                    } else {
                        int moduleType = commonExtraData.getModuleType();
                        Bundle tempBundle = new Bundle();
                        JumpUtil.putSerializable(tempBundle, commonExtraData);
                        Intent intent;
                        switch (moduleType) {
                            case 1006:
                                Intent LVYOU = new Intent(context, TravelBuyActivity.class);
                                LVYOU.putExtras(tempBundle);
                                context.startActivity(LVYOU);
                                break;
                            default:
                                intent = new Intent(context, NormalBuyActivity.class);
                                intent.putExtras(tempBundle);
                                context.startActivity(intent);
                                break;

                        }
                    }
                } else {
                    ToastUtil.tiShi(context.getString(R.string.fuwuyishanchu));
                }
            }
        }
    }

    /**
     * The HuoDong flag takes priority over the module: when set, the normal add screen opens
     * regardless of LoginUtil.getModuleId(). Otherwise module 1006 gets the travel screen and any
     * other id the normal one. For example, with the flag false and module 1006,
     * BossAddTravelFuWuActivity opens. commonExtraData must be non-null.
     */
    public static void startAddFuWuActivity(Context context, CommonExtraData commonExtraData) {
        int moduleId = LoginUtil.getModuleId();
        if (commonExtraData.isHuoDong()) {
            JumpUtil.startBossAddNormalFuWuActivity(context, commonExtraData);
        } else {
            switch (moduleId) {
                case 1006:
                    //旅游
                    JumpUtil.startBossAddTravelFuWuActivity(context, commonExtraData);
                    break;
                default:
                    JumpUtil.startBossAddNormalFuWuActivity(context, commonExtraData);
                    break;

            }
        }
    }

    /**
     * Private; reached only through startAddFuWuActivity.
     */
    private static void startBossAddNormalFuWuActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, BossAddNormalFuWuActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startCheckMobileCodeActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, CheckMobileCodeActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Private; reached only through startAddFuWuActivity when the flag is false and the module is
     * 1006.
     */
    private static void startBossAddTravelFuWuActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, BossAddTravelFuWuActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * redpackTaskJump type 30 passes an object with no fields set.
     */
    public static void startBossAddShangPinActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, BossAddShangPinActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startBossAddZuLinActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, BossAddZuLinActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startWanShanZhenShiShenFenActivity(Context context) {
        Intent intent = new Intent(context, WanShanZhenShiShenFenActivity.class);
        context.startActivity(intent);
    }

    public static void startRenZhengActivity(Context context) {
        Intent intent = new Intent(context, RenZhengActivity.class);
        context.startActivity(intent);
    }

    /**
     * Does not use the shared key: the freight amount goes as an int under "freight" and the
     * remark string under "provinceList", and the screen opens for a result with the caller's
     * code.
     */
    public static void startYunFeiActivity(Activity context, int requestCode, int yunfei, String freightRemark) {
        Intent intent = new Intent(context, YunFeiActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("freight", yunfei);
        bundle.putString("provinceList", freightRemark);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, requestCode);
    }

    public static void startCreateNiuQuanActivity(Context context) {
        // redpackTaskJump type 17 lands here; no extras.
        Intent intent = new Intent(context, CreateNiuQuanActivity.class);
        context.startActivity(intent);
    }

    public static void startShouKuanSheZhiActivity(Context context) {
        Intent intent = new Intent(context, ShouKuanSheZhiActivity.class);
        context.startActivity(intent);
    }

    public static void startAddPayActivity(Context context) {
        Intent intent = new Intent(context, AddPayActivity.class);
        context.startActivity(intent);
    }

    public static void startAddAliPayShouKuanActivity(Context context) {
        Intent intent = new Intent(context, AddAliPayShouKuanActivity.class);
        context.startActivity(intent);
    }

    public static void startAddGongHangShouKuanActivity(Context context) {
        Intent intent = new Intent(context, AddGongHangShouKuanActivity.class);
        context.startActivity(intent);
    }

    public static void startAddZhaoHangShouKuanActivity(Context context) {
        Intent intent = new Intent(context, AddZhaoHangShouKuanActivity.class);
        context.startActivity(intent);
    }

    public static void startAddWechatShouKuanActivity(Context context) {
        Intent intent = new Intent(context, AddWechatShouKuanActivity.class);
        context.startActivity(intent);
    }

    /**
     * Overload that carries commonExtraData; the form above starts AddWechatShouKuanActivity bare.
     */
    public static void startAddWechatShouKuanActivity(Context context, CommonExtraData commonExtraData) {
        Intent intent = new Intent(context, AddWechatShouKuanActivity.class);
        Bundle bundle = new Bundle();
        JumpUtil.putSerializable(bundle, commonExtraData);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startSelectDefaultPayActivity(Context context) {
        Intent intent = new Intent(context, SelectDefaultPayActivity.class);
        context.startActivity(intent);
    }

    public static void startZhuanYeRenZhengActivity(Context context) {
        Intent intent = new Intent(context, ZhuanYeRenZhengActivity.class);
        context.startActivity(intent);
    }

    public static void startAllModelActivity(Context context, CommonExtraData commonExtraData) {
        // Click-throttled. Reached from redpackTaskJump type 35 and from startNiuRenListActivity
        // for module type 1, which passes a new object.
        if (ClickUtils.canClickNoToast()) {
            Intent intent = new Intent(context, AllModelActivity.class);
            Bundle bundle = new Bundle();
            JumpUtil.putSerializable(bundle, commonExtraData);
            intent.putExtras(bundle);
            context.startActivity(intent);
        }
    }

    public static void startResetPasswordActivity(Context context) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        context.startActivity(intent);
    }

    public static void startStartTuanGouActivity(Context context) {
        // Opens FaQiTuanGouActivity with no extras.
        Intent intent = new Intent(context, FaQiTuanGouActivity.class);
        context.startActivity(intent);
    }

    /**
     * Fragment counterpart of putSerializable: a new bundle holding only commonExtraData under
     * "niuren_list_bean" replaces the fragment's arguments, so fragments read the same key the
     * activities do.
     */
    public static void setArguments(CommonExtraData commonExtraData, Fragment fragment) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("niuren_list_bean", commonExtraData);
        fragment.setArguments(bundle);
    }

}
