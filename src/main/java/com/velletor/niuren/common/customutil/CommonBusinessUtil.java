/*
 * Shared business helpers called from many screens. Dynamic posts are routed by their trends type
 * to the article, recommended-article or post detail screen, and can be shared with a title and
 * picture built here. A post may also show one attached goods card. Prices arrive in fen and are
 * shown in yuan, or as 牛币 depending on the goods type. Ad clicks are dispatched by their URL.
 * Incoming Getui and long-connection messages are parsed as JSON and become either a chat event or
 * a system notification.
 */
package com.velletor.niuren.common.customutil;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.Constants;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.common.commonutil.EventUtil;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.common.commonutil.JsonUtil;
import com.velletor.niuren.common.commonutil.LogUtil;
import com.velletor.niuren.common.commonutil.LoginUtil;
import com.velletor.niuren.common.commonutil.NotificationUtil;
import com.velletor.niuren.common.commonutil.ToastUtil;
import com.velletor.niuren.model.bean.CommonEvent;
import com.velletor.niuren.model.bean.CommonExtraData;
import com.velletor.niuren.model.bean.entity.AccountUserVo;
import com.velletor.niuren.model.bean.entity.ActivityMessageEntity;
import com.velletor.niuren.model.bean.entity.AdvertisementEntity;
import com.velletor.niuren.model.bean.entity.BusinessEntity;
import com.velletor.niuren.model.bean.entity.BusinessGoodsVo;
import com.velletor.niuren.model.bean.entity.NotificationBean;
import com.velletor.niuren.model.bean.entity.ShopCarGoodsEntity;
import com.velletor.niuren.model.bean.entity.ShopOrderEntity;
import com.velletor.niuren.model.bean.entity.ShopUserVo;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.model.network.response.SimpleResponseVo;
import com.velletor.niuren.model.network.response.UserDataBean;
import com.velletor.niuren.view.customview.custom.ShareDialog;
import com.velletor.niuren.view.main.activity.getui.GeTuiIntentService;
import com.velletor.niuren.view.mina.entity.CommonMinaData;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 类描述: 多个页面共用的业务处理（动态跳转和分享、商品价格、广告跳转、收款方式、长连接消息）
 */
public class CommonBusinessUtil {

    /**
     * 长文章（ChangWenRichEditActivity 发布）在长文章页打开，推荐文章（TuiJianWenZhangActivity）在推荐文章页打开
     */
    private static final int TRENDS_TYPE_ARTICLE = 3;
    /**
     * Types 6 and 7 are posts that forward goods or a lease item; commonDongTaiInitBusiness shows
     * these as a card.
     */
    private static final int TRENDS_TYPE_RECOMMEND = 5;
    private static final int TRENDS_TYPE_GOODS = 6;
    private static final int TRENDS_TYPE_LEASE = 7;

    //-------- 动态 --------

    /**
     * 打开动态：长文章在长文章页，推荐文章在推荐文章页，其他在动态详情
     */
    public static void onDongTaiClick(Context context, TrendsEntity trendsEntity) {
        if (trendsEntity != null) {
            onDongTaiClick(context, trendsEntity.getTrendsType(), trendsEntity.getId());
        }
    }

    public static void onDongTaiClick(Context context, int trendsType, int trendsId) {
        CommonExtraData commonExtraData = new CommonExtraData();
        // Articles pass their id as businessId; every other type, including unknown ones, passes
        // it as a string trendsId to post detail.
        if (TRENDS_TYPE_ARTICLE == trendsType) {
            commonExtraData.setBusinessId(trendsId);
            JumpUtil.startChangWenZhangDetailActivity(context, commonExtraData);
        } else if (TRENDS_TYPE_RECOMMEND == trendsType) {
            JumpUtil.startTuiJianWenZhangWebActivity(context, trendsId);
        } else {
            commonExtraData.setTrendsId(trendsId + "");
            JumpUtil.startDongTaiDetailActivity(context, commonExtraData);
        }
    }

    /**
     * 分享动态：链接为动态详情页，图片取第一张图、视频封面或作者头像
     */
    public static void setDongTaiZhuanFaContent(ShareDialog shareDialog, TrendsEntity trendsEntity) {
        if (shareDialog == null || trendsEntity == null) {
            return;
        }
        UserDataBean user = trendsEntity.getUser();
        String title = trendsEntity.getTitle();
        // && binds tighter than ||, so the nickname title is used for every type other than 3 and
        // 5, and also for those two when their title is empty. For example, type 1 titled x
        // becomes Nick的动态, while type 3 titled x keeps x.
        if (TRENDS_TYPE_ARTICLE != trendsEntity.getTrendsType() && TRENDS_TYPE_RECOMMEND != trendsEntity.getTrendsType()
                || TextUtils.isEmpty(title)) {
            title = (user != null && !TextUtils.isEmpty(user.getNickName()) ? user.getNickName() : "牛人") + "的动态";
        }
        String desc = trendsEntity.getContent() == null ? "" : trendsEntity.getContent();
        String img = null;
        List<String> imgList = trendsEntity.getImgList();
        if (imgList != null && !imgList.isEmpty()) {
            img = imgList.get(0);
        }
        // The picture falls back from the first image to the video cover and then to the author's
        // avatar, and may still end up null.
        if (TextUtils.isEmpty(img)) {
            img = trendsEntity.getVideoPicUrl();
        }
        if (TextUtils.isEmpty(img) && user != null) {
            img = user.getHeadImg();
        }
        // For example, post 42 shares BASE_URL + trends/trendsDetail/42.
        String url = Constants.BASE_URL + "trends/trendsDetail/" + trendsEntity.getId();
        shareDialog.shareUrl(title, desc, url, img);
    }

    /**
     * 转发商品（6）和租赁（7）的动态，在 container 里显示所带的商品，点击打开商品或租赁详情；其他动态不显示
     */
    public static void commonDongTaiInitBusiness(final Context context, LinearLayout container, TrendsEntity trendsEntity) {
        // Cleared first so that a reused container never keeps an earlier card.
        container.removeAllViews();
        final int trendsType = trendsEntity.getTrendsType();
        List<BusinessGoodsVo> businessList = trendsEntity.getBusinessList();
        // Only types 6 and 7 qualify, and only the first entry of the list is shown.
        if ((TRENDS_TYPE_GOODS != trendsType && TRENDS_TYPE_LEASE != trendsType)
                || businessList == null || businessList.isEmpty() || businessList.get(0) == null) {
            container.setVisibility(View.GONE);
            return;
        }
        final BusinessGoodsVo goods = businessList.get(0);
        View item = View.inflate(context, R.layout.layout_fuwu_item, null);
        View root = item.findViewById(R.id.ll_tuijian_pro);
        root.setVisibility(View.VISIBLE);
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonExtraData commonExtraData = new CommonExtraData();
                // The goods' typeId is the id the detail screen receives. Type 6 opens goods
                // detail; type 7 opens lease detail.
                commonExtraData.setBusinessId(goods.getTypeId());
                if (TRENDS_TYPE_GOODS == trendsType) {
                    JumpUtil.startShangPinDetailActivity(context, commonExtraData);
                } else {
                    JumpUtil.startZuLinDetailActivity(context, commonExtraData);
                }
            }
        });
        ImgLoader.loadImage(context, (ImageView) item.findViewById(R.id.iv_pro_img), goods.getImg());
        ((TextView) item.findViewById(R.id.tv_pro_title)).setText(goods.getName());
        setGoodPrice(goods, (TextView) item.findViewById(R.id.tv_pro_price));
        container.addView(item);
        container.setVisibility(View.VISIBLE);
    }

    //-------- 价格 --------

    /**
     * 商品价格：牛币商品（goodsType 1）显示“N牛币”，其他显示“¥0.00”
     */
    public static void setGoodPrice(BusinessEntity businessEntity, TextView textView) {
        if (businessEntity != null) {
            // This overload reads getGoodsPrice, while the BusinessGoodsVo overload reads
            // getPrice. Both are passed to price, which treats them as fen.
            textView.setText(price(businessEntity.getGoodsType(), businessEntity.getGoodsPrice()));
        }
    }

    public static void setGoodPrice(BusinessGoodsVo businessGoodsVo, TextView textView) {
        if (businessGoodsVo != null) {
            textView.setText(price(businessGoodsVo.getGoodsType(), businessGoodsVo.getPrice()));
        }
    }

    /**
     * 购物车里的商品，价格取它的商品
     */
    public static void setGoodPrice(ShopCarGoodsEntity shopCarGoodsEntity, TextView textView) {
        if (shopCarGoodsEntity != null) {
            setGoodPrice(shopCarGoodsEntity.getGoods(), textView);
        }
    }

    /**
     * 购物车一个店铺的小计：共N件 小计：价格，有运费时另列运费
     */
    public static void setShopCarTotalPrice(ShopUserVo shopUserVo, TextView textView) {
        // For example, 3 items of type 0 totalling 2500 fen with 500 fen freight give 共3件
        // 小计：¥25.00（运费¥5.00）.
        textView.setText("共" + shopUserVo.getGoodsCount() + "件 小计："
                + total(shopUserVo.getGoodsType(), shopUserVo.getTotalPrice(), shopUserVo.getFreight()));
    }

    /**
     * 订单列表的合计：共N件商品 合计：价格，有运费时另列运费
     */
    public static void setShopOrderTotalPrice(ShopOrderEntity shopOrderEntity, TextView textView) {
        textView.setText("共" + shopOrderEntity.getGoodsCount() + "件商品 合计："
                + total(shopOrderEntity.getGoodsType(), shopOrderEntity.getOrderPrice(), shopOrderEntity.getFreight()));
    }

    private static String price(int goodsType, long price) {
        // Type 1 prints the raw number without converting from fen, so 300 gives 300牛币. Every
        // other type goes through money.
        if (1 == goodsType) {
            return price + "牛币";
        }
        return money(price);
    }

    private static String total(int goodsType, long price, long freight) {
        String text = price(goodsType, price);
        // Freight is added only when it is positive, and it is always shown in yuan even after a
        // 牛币 price, as in 300牛币（运费¥5.00）.
        if (freight > 0) {
            text += "（运费" + money(freight) + "）";
        }
        return text;
    }

    /**
     * 分转元：¥12.50，不大于 0 时为 ¥0
     */
    private static String money(long price) {
        // For example, 1250 gives ¥12.50 and 5 gives ¥0.05, while zero or negative gives ¥0 with
        // no decimals.
        return price > 0 ? "¥" + new DecimalFormat("0.00").format(price / 100f) : "¥0";
    }

    //-------- 其他 --------

    /**
     * 广告和横幅的点击：站内活动页、任务页、网页地址或站内页面
     */
    public static void commonWebJump(Activity activity, AdvertisementEntity advertisementEntity) {
        if (advertisementEntity == null) {
            return;
        }
        // A null URL becomes empty so that contains() cannot throw. The two fixed paths are tested
        // before the http check, and any other non-empty value is treated as an in-app page.
        String url = advertisementEntity.getUrl() == null ? "" : advertisementEntity.getUrl();
        if ("activity/card/cardActivityDetail".equals(url)) {
            // The user ticket and flag=1 are appended to the query. This page opens without the
            // login check that the task page applies.
            JumpUtil.startPinTuDaHuiActivity(activity, Constants.BASE_URL + "activity/card/cardActivityDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
        } else if ("redpack/task/redpackTaskDetail".equals(url)) {
            // When the user is not logged in, this click opens nothing here.
            if (LoginUtil.isLogin(activity)) {
                JumpUtil.startCommonWebActivity(activity, Constants.BASE_URL + "redpack/task/redpackTaskDetail?uticket=" + LoginUtil.getUserTicket() + "&flag=1");
            }
        } else if (url.contains("http")) {
            JumpUtil.startCommonWebActivity(activity, url);
        } else if (!TextUtils.isEmpty(url)) {
            // In-app pages reuse the redpack task jump: the URL goes in updateTitle, and classType
            // and classJson go in params.
            SimpleResponseVo.DataBean dataBean = new SimpleResponseVo.DataBean();
            dataBean.setClassType(advertisementEntity.getClassType());
            dataBean.setUpdateTitle(url);
            dataBean.setParams(advertisementEntity.getClassJson());
            JumpUtil.redpackTaskJump(activity, dataBean);
        }
    }

    /**
     * 收款方式保存成功：提示后通知添加收款方式页关闭
     *
     * @param accountInfo 原来的收款账户，没有时为 null（新添加）
     */
    public static void commonAddPay(Activity activity, AccountUserVo accountInfo, String message) {
        // A null or empty message becomes the add text when there was no previous account, and the
        // edit text otherwise.
        if (TextUtils.isEmpty(message)) {
            message = accountInfo == null ? "添加成功" : "修改成功";
        }
        ToastUtil.success(message);
        EventUtil.sendEvent("AddPaySuccess");
    }

    public static void onUploadPhotoError(Activity activity) {
        ToastUtil.tiShi("图片上传失败，请重试");
    }

    /**
     * 服务器转来的消息（CommonMinaData 的 JSON：a 为类型，b 为内容的 JSON，c 为发送人 uid）。
     * 聊天消息以 ActivityMessageEntity 事件发给聊天页，没有发送人和时间时用 c 和收到的时间；
     * 推送（NotificationBean 的 JSON：个推透传的就是它，长连接其他类型的在 b 里）发成系统通知，
     * 点开后启动页把它交给 MainActivity，按 pushType 打开对应的页面
     *
     * @param from 消息来源，"1" 为个推，"2" 为长连接
     */
    public static void commonNotification(String message, String from) {
        // Malformed JSON, whether in the outer message or in b, ends in the catch with a log line
        // and nothing reaches the caller.
        try {
            JSONObject json = new JSONObject(message);
            String type = json.optString("a");
            if (CommonMinaData.CHAT_MESSAGE_TYPE.equals(type)) {
                // b carries the body as a JSON string and is parsed a second time; a missing b
                // yields an empty string and so a JSONException.
                JSONObject body = new JSONObject(json.optString("b"));
                if (!body.has("userId") && json.has("c")) {
                    // c is read as an int, so a non-numeric sender gives 0.
                    body.put("userId", json.optInt("c"));
                }
                if (!body.has("createTime")) {
                    // The receive time in milliseconds stands in when the body carries no time.
                    body.put("createTime", System.currentTimeMillis());
                }
                ActivityMessageEntity entity = JsonUtil.json2bean(body.toString(), ActivityMessageEntity.class);
                if (entity != null) {
                    CommonEvent event = new CommonEvent();
                    event.setData(entity);
                    EventUtil.sendEvent(event);
                }
            } else {
                // For Getui (from 1), the whole message is the NotificationBean JSON; any other
                // from value takes the inner b string. The outer message must still parse and must
                // not be the chat type.
                String push = "1".equals(from) ? message : json.optString("b");
                NotificationBean notificationBean = JsonUtil.json2bean(push, NotificationBean.class);
                // A bean without content is only logged. Otherwise the raw push JSON is attached
                // to the notification so that opening it can route by pushType.
                if (notificationBean != null && !TextUtils.isEmpty(notificationBean.getContent())) {
                    NotificationUtil.addSystemNotification(GeTuiIntentService.GETUI_NOTIFICATION,
                            MyApplication.getContext().getString(R.string.app_name), notificationBean.getContent(), push);
                } else {
                    LogUtil.e("CommonBusinessUtil", "未处理的消息(" + from + ")：" + message);
                }
            }
        } catch (JSONException e) {
            LogUtil.e("CommonBusinessUtil", "消息不是 JSON(" + from + ")：" + message);
        }
    }
}
