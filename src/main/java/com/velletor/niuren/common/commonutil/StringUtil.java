/*
 * Formats app text. It maps status codes to labels and builds user-card pieces that are appended
 * to TextViews as colour or image spans. It also highlights keywords, limits money input to two
 * decimals, lays out comment and reply lines with clickable parts, and splits rich HTML around img
 * tags. The append* methods add to the existing text, so their call order builds a line from left
 * to right; the set* methods, setText callers and reply builders replace it. Clickable lines pass
 * through span, which copies each click span, and setClickableText, which installs
 * LinkMovementMethod so taps reach them.
 */
package com.velletor.niuren.common.commonutil;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;
import com.velletor.niuren.model.bean.entity.GroupEntity;
import com.velletor.niuren.model.network.response.UserDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 类描述: 字符串和 TextView 文字样式的工具类
 */
public class StringUtil {

    /**
     * 评论里用户名等文字的颜色
     */
    private static final int NAME_COLOR = Color.rgb(0x2F, 0x40, 0x68);
    /**
     * Grey used for the time part of comment lines.
     */
    private static final int GRAY_COLOR = Color.rgb(0x99, 0x99, 0x99);

    /**
     * Matches from a lowercase "<img" to the next ">".
     */
    private static final Pattern IMG_TAG = Pattern.compile("<img[^>]*>");
    /**
     * Group 1 is the src value after optional quotes, stopping at a quote, whitespace or ">";
     * src='a.png' gives a.png.
     */
    private static final Pattern IMG_SRC = Pattern.compile("src\\s*=\\s*[\"']?([^\"'\\s>]+)");

    /**
     * 去掉下划线的可点击文字，点击由 onClick 处理
     */
    public static abstract class NoLineCllikcSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            // super is not called, so the span sets no link colour and only removes the underline;
            // colour comes from other spans.
            ds.setUnderlineText(false);
        }
    }

    //-------- 资源和判断 --------

    public static String getString(int resId) {
        // Uses the application context, so any Activity theme or configuration is not applied.
        return MyApplication.getContext().getString(resId);
    }

    /**
     * 手机号：1 开头的 11 位数字
     */
    public static boolean checkPhoneNumber(String phone) {
        // A 1, then a digit from 3 to 9, then nine digits, 11 in total; "13800138000" passes,
        // "12800138000" fails.
        return phone != null && phone.matches("^1[3-9]\\d{9}$");
    }

    /**
     * 是否全是英文字母（定位拿到英文城市名时重新定位）
     */
    public static boolean isEnglish(String text) {
        // Letters and whitespace only; an empty string fails because at least one character is
        // needed.
        return text != null && text.matches("^[a-zA-Z\\s]+$");
    }

    /**
     * 是否为我创建的牛圈
     */
    public static boolean isMyCreateGroup(GroupEntity groupEntity) {
        // A null entity is never counted as the user's own.
        return groupEntity != null && groupEntity.getGroupOwner() == LoginUtil.getUidIntValue();
    }

    //-------- 状态文字 --------

    public static String getSexText(int sex) {
        // Any non-zero value is shown as female.
        return 0 == sex ? "男" : "女";
    }

    public static String getGuanZhuText(int collectState) {
        // Only 1 means followed; any other value shows the follow button text.
        return 1 == collectState ? "已关注" : "+ 关注";
    }

    /**
     * 服务类型：0 在线咨询，1 预约服务
     */
    public static String getFuWuLeiBie(int type) {
        // Any non-zero type is shown as appointment service.
        return getString(0 == type ? R.string.zaixianzixun : R.string.yuyuefuwu);
    }

    /**
     * 同 getFuWuLeiBie，用于服务方式一栏
     */
    public static String getFuWuLeiBieBuPin(int type) {
        return getFuWuLeiBie(type);
    }

    /**
     * 出行人：1 儿童，其他成人
     */
    public static String getChengRenERTong(int adultState) {
        return getString(1 == adultState ? R.string.ertong_maohao : R.string.chengren_maohao);
    }

    public static String getTiXianStateText(int payState) {
        // Codes other than 0 and 1, negative ones included, show as failed.
        switch (payState) {
            case 0:
                return "审核中";
            case 1:
                return "提现成功";
            default:
                return "提现失败";
        }
    }

    public static String getZiYuanKeStatus(int contractState) {
        // Codes other than 0, 1 and 2 show as expired.
        switch (contractState) {
            case 0:
                return "申请中";
            case 1:
                return "已签约";
            case 2:
                return "已拒绝";
            default:
                return "已失效";
        }
    }

    /**
     * 链接消息（标题tdivc描述tdivc图片tdivc链接）的类型，按链接的页面区分
     */
    public static String getLinkTypeName(String messageContent) {
        // The checks run in order and the first match wins; contains means the path may appear
        // anywhere, and null content gives the generic "链接".
        String url = messageContent == null ? "" : messageContent;
        if (url.contains("/business/businessDetail")) {
            return "服务";
        } else if (url.contains("/goods/goodsDetail")) {
            return "商品";
        } else if (url.contains("/lease/goodsLeaseDetail")) {
            return "租赁";
        } else if (url.contains("/tenant/tenantDetail")) {
            return "店铺";
        } else if (url.contains("user/video/userVideoDetail")) {
            return "路演";
        } else if (url.contains("groupBuy") || url.contains("group_buy")) {
            return "团购";
        } else if (url.contains("/activity/theme/")) {
            return "活动";
        } else if (url.contains("/trends/trendsDetail/")) {
            return "动态";
        }
        return "链接";
    }

    public static void getShiMingText(TextView textView, int authState) {
        if (1 == authState) {
            textView.setText("已实名");
            // Replaces only the left icon; the other three sides are kept by setDrawableLeft.
            setDrawableLeft(textView, textView.getResources().getDrawable(R.drawable.shiming));
        } else {
            textView.setText("未实名");
            setDrawableLeft(textView, null);
        }
    }

    public static void setZhengTiRatingText(TextView textView, int count) {
        // Slot 0 is empty; count is clamped to 0..5, so 7 shows slot 5 and -2 shows nothing.
        String[] texts = {"", "非常不满意", "不满意", "一般", "满意", "非常满意"};
        textView.setText(texts[Math.max(0, Math.min(count, 5))]);
    }

    public static void setPingFenRatingText(TextView textView, int count) {
        String[] texts = {"", "很差", "较差", "一般", "较好", "很好"};
        textView.setText(texts[Math.max(0, Math.min(count, 5))]);
    }

    //-------- 用户信息 --------

    public static void setUserNickName(TextView textView, UserDataBean user) {
        // Replaces the whole text, so it must come before any append that belongs on the same
        // line.
        textView.setText(user != null && user.getNickName() != null ? user.getNickName() : "");
    }

    /**
     * 追加信用等级图标，等级为几就有几个
     */
    public static void setUserLevel(TextView textView, UserDataBean user) {
        if (user != null) {
            // The icon count equals the level; 0 or a negative level appends nothing.
            appendImageSpan(textView, R.drawable.xinyong, user.getTenantLevel());
        }
    }

    /**
     * 用户名片：昵称，可选信用等级和性别
     */
    public static void setUserInfo(TextView textView, UserDataBean user, boolean showLevel, boolean showSex) {
        // Sets the nickname first, which clears earlier content; the level icons and sex mark are
        // then appended after it.
        setUserNickName(textView, user);
        if (user == null) {
            return;
        }
        if (showLevel) {
            setUserLevel(textView, user);
        }
        if (showSex) {
            appendSexImageSpan(textView, user.getSex());
        }
    }

    /**
     * 追加性别标记：0 男（蓝），其他女（红）
     */
    public static void appendSexImageSpan(TextView textView, int sex) {
        if (0 == sex) {
            // Draws a coloured symbol character, not an image.
            appendColorText(textView, "♂", Color.rgb(0x3D, 0x9B, 0xF0));
        } else {
            appendColorText(textView, "♀", Color.rgb(0xFF, 0x6B, 0x9A));
        }
    }

    public static void setGroupDistance(TextView textView, String distance) {
        if (TextUtils.isEmpty(distance)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            // The km unit is appended to the given string as it is; "3.5" shows "3.5km".
            textView.setText(distance + "km");
        }
    }

    /**
     * 追加打赏内容，没有时不变
     */
    public static void appendRewardContent(Context context, TextView textView, String rewardContent) {
        if (!TextUtils.isEmpty(rewardContent)) {
            // Two leading spaces separate the reward from the text already there.
            appendColorText(textView, "  " + rewardContent, context.getResources().getColor(R.color.colorPrimary));
        }
    }

    //-------- 图标 --------

    public static void setDrawableLeft(TextView textView, Drawable drawable) {
        // The array order is left, top, right, bottom; the other three sides are passed back
        // unchanged.
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, drawables[1], drawables[2], drawables[3]);
    }

    public static void setwDrawableRight(TextView textView, Drawable drawable) {
        Drawable[] drawables = textView.getCompoundDrawables();
        textView.setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }

    /**
     * 在文字后追加图标，高度与文字一致
     */
    public static void appendImageSpan(TextView textView, int drawableId) {
        appendImageSpan(textView, drawableId, 1);
    }

    public static void appendImageSpan(TextView textView, int drawableId, int count) {
        for (int i = 0; i < count; i++) {
            // Loaded again on each pass so each span gets its own drawable with its own bounds.
            Drawable drawable = textView.getResources().getDrawable(drawableId);
            int size = (int) textView.getTextSize();
            // The height matches the text size and the width keeps the aspect ratio: 42 px text
            // with a 48×32 drawable gives 42*48/32 = 63 px; a drawable with no intrinsic height
            // becomes square.
            int width = drawable.getIntrinsicHeight() > 0
                    ? size * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight() : size;
            drawable.setBounds(0, 0, width, size);
            // A single space carries the image, and the icon sits on the text baseline.
            SpannableString span = new SpannableString(" ");
            span.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.append(span);
        }
    }

    //-------- 彩色文字 --------

    public static void appendColorText(TextView textView, String text, int color) {
        // append keeps the existing text and spans and adds the new segment at the end.
        textView.append(span(text, new ForegroundColorSpan(color)));
    }

    public static void appendITalicColorText(TextView textView, String text, int color) {
        textView.append(span(text, new ForegroundColorSpan(color), new StyleSpan(Typeface.ITALIC)));
    }

    public static void appendSmallColorText(TextView textView, String text, int color) {
        // Shown at 0.8 times the view's text size.
        textView.append(span(text, new ForegroundColorSpan(color), new RelativeSizeSpan(0.8f)));
    }

    public static void appendBoldText(TextView textView, String text) {
        textView.append(span(text, new StyleSpan(Typeface.BOLD)));
    }

    /**
     * 显示为：彩色的 front 加上 text
     */
    public static void appendColorTextFront(TextView textView, String text, String front, int color) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // Only front is coloured; text follows plain, and a null text adds nothing.
        builder.append(span(front, new ForegroundColorSpan(color)));
        builder.append(text == null ? "" : text);
        textView.setText(builder);
    }

    /**
     * 显示 text，其中所有的关键字高亮
     */
    public static void initHighLightWithStyle(TextView textView, String keyword, String text) {
        String content = text == null ? "" : text;
        SpannableString spannable = new SpannableString(content);
        if (!TextUtils.isEmpty(keyword)) {
            int color = textView.getResources().getColor(R.color.colorPrimary);
            // Case-sensitive and non-overlapping: the next search starts after the match, so "aa"
            // in "aaa" marks only the first two characters.
            int index = content.indexOf(keyword);
            while (index >= 0) {
                spannable.setSpan(new ForegroundColorSpan(color), index, index + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                index = content.indexOf(keyword, index + keyword.length());
            }
        }
        // An empty or null keyword shows the text with no highlight.
        textView.setText(spannable);
    }

    /**
     * 只允许输入两位小数，开头的小数点补成 0.
     */
    public static void setTwoXiaoShuStyle(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    // ".5" becomes "0.5". The insert fires this listener again, and the return
                    // stops work on the now-stale text string.
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf(".");
                // Only the first dot counts. "12.345" has the dot at 2 and 3 decimals, so index 5
                // onward is deleted, leaving "12.34"; the delete fires the listener again, which
                // then finds nothing to change.
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }

    //-------- 评论 --------

    /**
     * 评论：用户名：内容 时间。用户名和内容可点击
     */
    public static void singleReply(TextView textView, String userName, String content, NoLineCllikcSpan userSpan,
                                   NoLineCllikcSpan contentSpan, String time) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The user name gets userSpan; the content and the time both get contentSpan, so tapping
        // the time acts like tapping the content.
        builder.append(span(userName + "：", userSpan, new ForegroundColorSpan(NAME_COLOR)));
        builder.append(span(content + " ", contentSpan));
        builder.append(span(time, contentSpan, new ForegroundColorSpan(GRAY_COLOR), new RelativeSizeSpan(0.8f)));
        // Without the movement method the ClickableSpans draw but get no taps.
        setClickableText(textView, builder);
    }

    /**
     * 回复：用户名 回复 被回复人：内容 时间。两个用户名、内容和时间分别可点击
     */
    public static void doubleReply(TextView textView, String userName, NoLineCllikcSpan userSpan, String replyName,
                                   NoLineCllikcSpan replySpan, String content, NoLineCllikcSpan contentSpan,
                                   String time, NoLineCllikcSpan timeSpan) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(span(userName, userSpan, new ForegroundColorSpan(NAME_COLOR)));
        // The word between the names uses contentSpan, so tapping it acts like tapping the
        // content.
        builder.append(span(" 回复 ", contentSpan));
        builder.append(span(replyName + "：", replySpan, new ForegroundColorSpan(NAME_COLOR)));
        builder.append(span(content + " ", contentSpan));
        // Only here does the time get its own click handler, timeSpan.
        builder.append(span(time, timeSpan, new ForegroundColorSpan(GRAY_COLOR), new RelativeSizeSpan(0.8f)));
        setClickableText(textView, builder);
    }

    public static void lookMoreReply(TextView textView, long commentCount, NoLineCllikcSpan span) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // The count is shown as passed; the whole phrase is one tap target.
        builder.append(span("查看全部" + commentCount + "条回复", span, new ForegroundColorSpan(NAME_COLOR)));
        setClickableText(textView, builder);
    }

    /**
     * 追加可点击的“重新编辑”
     */
    public static void addReEditHrefText(TextView textView, NoLineCllikcSpan span) {
        // Appends to the existing text; the movement method is set here because the new segment is
        // clickable.
        textView.append(span(" 重新编辑", span, new ForegroundColorSpan(NAME_COLOR)));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    //-------- 图文 --------

    /**
     * 把图文 html 按 img 标签切开，文字和标签按顺序放入列表
     */
    public static List<String> cutStringByImgTag(String html) {
        // "a<img src=x>b" gives ["a", "<img src=x>", "b"]. The start > last check adds no empty
        // strings between adjacent tags, and null input gives an empty list.
        List<String> list = new ArrayList<>();
        if (html == null) {
            return list;
        }
        Matcher matcher = IMG_TAG.matcher(html);
        int last = 0;
        while (matcher.find()) {
            if (matcher.start() > last) {
                list.add(html.substring(last, matcher.start()));
            }
            list.add(matcher.group());
            last = matcher.end();
        }
        if (last < html.length()) {
            list.add(html.substring(last));
        }
        return list;
    }

    /**
     * 取 img 标签里 src 的地址，没有时为 ""
     */
    public static String getImgSrc(String imgTag) {
        Matcher matcher = IMG_SRC.matcher(imgTag == null ? "" : imgTag);
        // Only the first src in the tag is returned.
        return matcher.find() ? matcher.group(1) : "";
    }

    //-------- 内部 --------

    private static SpannableString span(String text, Object... spans) {
        // A null text becomes empty, and each span covers the whole segment; once appended to a
        // builder, the spans move with the segment.
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        for (Object span : spans) {
            // A span object holds one range only, so each use of a click span gets its own copy.
            if (span instanceof NoLineCllikcSpan) {
                final NoLineCllikcSpan click = (NoLineCllikcSpan) span;
                // The copy is also a NoLineCllikcSpan, so it draws without an underline and
                // forwards the tapped widget to the caller's onClick.
                span = new NoLineCllikcSpan() {
                    @Override
                    public void onClick(View widget) {
                        click.onClick(widget);
                    }
                };
            }
            spannable.setSpan(span, 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    private static void setClickableText(TextView textView, CharSequence text) {
        textView.setText(text);
        // LinkMovementMethod sends touch events to the ClickableSpans in the text.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
