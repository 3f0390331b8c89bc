/*
 * Renders one feed entry (a TrendsEntity) inside a reusable view, choosing among an image area
 * (one large image or a grid), a video cover or inline player, a recommended-article card with
 * tags, a text body and a time line. Each public entry point (dongTaiAdapter, dongTaiDetail,
 * showStaticVideo, showPlayVideo, gongGaoLan) picks the sections to show from the trends type and
 * the data present, then fills them. Three of them first hide the optional sections, so nothing
 * from an earlier bind stays visible. All image display goes through showPic, which builds an
 * ImageWatchView from mActivity, so setActivity should run before any image is shown. Clicks on
 * the text open the entry through CommonBusinessUtil, and long presses offer to copy the text
 * after a confirm dialog.
 */
package com.velletor.niuren.view.customview.custom;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.CommonUtil;
import com.velletor.niuren.common.commonutil.DensityUtil;
import com.velletor.niuren.common.commonutil.DialogUtil;
import com.velletor.niuren.common.commonutil.StringUtil;
import com.velletor.niuren.common.commonutil.TimeUtil;
import com.velletor.niuren.common.customutil.CommonBusinessUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.bean.entity.TrendsEntity;
import com.velletor.niuren.view.customview.BaseCustomView;
import com.velletor.niuren.view.customview.toolview.GridViewWithScroll;
import com.velletor.niuren.view.main.adapter.NiuQuanDynamicItemPicAdapterAdapter;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommonGridPicView extends BaseCustomView {
    @BindView(R.id.gvs_container)
    GridViewWithScroll gvs_container;
    @BindView(R.id.rl_image)
    RelativeLayout rl_image;
    @BindView(R.id.iv_image)
    ImageView iv_image;
    @BindView(R.id.iv_to_play)
    ImageView iv_to_play;
    @BindView(R.id.iv_image_tuijian)
    ImageView iv_image_tuijian;
    @BindView(R.id.tv_tuijian_title)
    TextView tv_tuijian_title;
    @BindView(R.id.tv_tuijian_shoucang_count)
    TextView tv_tuijian_shoucang_count;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_image_changwen)
    ImageView iv_image_changwen;
    @BindView(R.id.ll_title_root)
    LinearLayout ll_title_root;
    @BindView(R.id.ll_tuijian_root)
    LinearLayout ll_tuijian_root;
    @BindView(R.id.nice_video_player)
    NiceVideoPlayer mNiceVideoPlayer;
    @BindView(R.id.rl_video)
    RelativeLayout rl_video;
    @BindView(R.id.tv_create_time_in)
    TextView tv_create_time;
    @BindView(R.id.ll_content_root)
    LinearLayout ll_content_root;
    @BindView(R.id.gvs_tuijian_container)
    LinearLayout gvs_tuijian_container;

    private NiuQuanDynamicItemPicAdapterAdapter mNiuQuanDynamicItemPicAdapterAdapter;
    /**
     * Full-screen viewer for the current image list; every showPic call rebuilds it, and both the
     * single-image click and the grid adapter use it.
     */
    private ImageWatchView mImageWatchView;
    /**
     * Host activity passed to each new ImageWatchView; it stays null until setActivity receives a
     * value that checkObject accepts.
     */
    private Activity mActivity;
    /**
     * Set from mContext when the instance is created; gongGaoLan overwrites it with the width its
     * caller passes.
     */
    private int mScreenWidth = CommonUtil.getScreenWidth(mContext);

    public CommonGridPicView(Context context) {
        this(context, null);
    }

    public CommonGridPicView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonGridPicView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_common_pic_grid;
    }

    @Override
    protected void initView() {
    }


    /**
     * Shows an image list only, with no text handling: it records the given width, then runs
     * showPic with 9 as the grid adapter's size argument, so one image appears large and two or
     * more fill the three-column grid.
     */
    public void gongGaoLan(List<String> imgList, int screenWidth) {
        this.mScreenWidth = screenWidth;
        showPic(imgList, 9);
    }

    /**
     * 牛圈
     */
    public void dongTaiAdapter(final TrendsEntity trendsEntity, TextView textView) {
        // Hides each optional section first, so a view rebound to another entry keeps none of the
        // previous entry's images, video, thumbnail or card.
        goneView(gvs_container);
        gone(rl_image);
        gone(iv_to_play);
        gone(rl_video);
        gone(iv_image_changwen);
        gone(ll_tuijian_root);
        gone(ll_title_root);
        List<String> imgList = trendsEntity.getImgList();
        String title = trendsEntity.getTitle();
        String content = trendsEntity.getContent();
        int trentsType = trendsEntity.getTrendsType();
        // Resets the limit to 5 on each bind, because type 3 lowers it to 2 and that value would
        // otherwise stay on a reused view.
        tv_content.setMaxLines(5);
        // Type 5 is rendered only as the recommended-article card; the title, content and image
        // handling below are skipped.
        if (5 == trentsType) {
            initTuiJianWenZhang(trendsEntity, textView);
        } else {
            visible(ll_title_root);
            String bodytext = content;
            switch (trentsType) {
                // Type 3 shows a two-line title beside a thumbnail of the first image, writes the
                // time into this view's own tv_create_time and hides the caller's textView; the
                // content root is pinned to 80dp, which the default branch and initDongTaiContent
                // set back to WRAP_CONTENT on later binds.
                case 3:
                    tv_content.setMaxLines(2);
                    if (checkList(imgList)) {
                        String imgUrl = imgList.get(0);
                        if (checkString(imgUrl)) {
                            visible(iv_image_changwen);
                            loadSuoLueImage(iv_image_changwen, imgUrl);
                        }
                    }
                    bodytext = title;
                    gone(textView);
                    initCreateTime(trendsEntity, tv_create_time);
                    ViewGroup.LayoutParams layoutParams = ll_content_root.getLayoutParams();
                    layoutParams.height = DensityUtil.dp2px(80);
                    ll_content_root.setLayoutParams(layoutParams);
                    break;
                // Other types show their images through showPic with size 3 and put the time in
                // the caller's textView; for example, type 1 with four URLs gives a three-column
                // grid and up to five lines of content.
                default:
                    showPic(imgList, 3);
                    gone(tv_create_time);
                    initCreateTime(trendsEntity, textView);
                    ViewGroup.LayoutParams layoutParams1 = ll_content_root.getLayoutParams();
                    layoutParams1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    ll_content_root.setLayoutParams(layoutParams1);
                    break;
            }

            if (checkString(bodytext)) {
                visible(tv_content);
                // valueOf("END") resolves to TruncateAt.END, so text beyond the line limit ends
                // with an ellipsis.
                tv_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                setText(tv_content, bodytext);
                // bodytext is reassigned above, so it is copied into a final local that the
                // anonymous long-click listener can capture.
                final String finalText = bodytext;
                setOnClickListener(ll_title_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                    }
                });
                // Returning true marks the long press as handled, so the click listener set above
                // does not also fire.
                ll_title_root.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        DialogUtil.showConfirmDialog(mContext, "是否复制内容到剪贴板？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtil.copy(finalText, mContext);
                            }
                        });
                        return true;
                    }
                });
            } else {
                gone(tv_content);
            }
        }
    }

    /**
     * Fills the recommended-article card: a thumbnail from the first image URL, the title,
     * comma-separated labels as tag views, the collect count and the time line in the caller's
     * textView. A tap on the card opens the article page by entry id.
     */
    private void initTuiJianWenZhang(final TrendsEntity trendsEntity, TextView textView) {
        visible(ll_tuijian_root);
        List<String> imgList = trendsEntity.getImgList();
        // Cleared first so a missing or rejected first URL leaves no thumbnail from a previous
        // entry.
        iv_image_tuijian.setImageDrawable(null);
        if (checkList(imgList)) {
            String imgUrl = imgList.get(0);
            if (checkString(imgUrl)) {
                loadSuoLueImage(iv_image_tuijian, imgUrl);
            }
        }
        setText(tv_tuijian_title, trendsEntity.getTitle());
        String territory = trendsEntity.getTrendsLabel();
        if (!TextUtils.isEmpty(territory)) {
            visible(gvs_tuijian_container);
            // Old tags are removed before new ones are added; otherwise every rebind would append
            // another set.
            gvs_tuijian_container.removeAllViews();
            // String.split drops trailing empty pieces, so "a,b," gives the tags a and b, while
            // "a,,b" still gives an empty middle tag.
            List<String> territorys = Arrays.asList(territory.split(","));
            for (String item : territorys) {
                View inflate = View.inflate(mContext, R.layout.item_normal_niuren_list_tag, null);
                TextView tv_title = (TextView) inflate.findViewById(R.id.tv_title);
                setText(tv_title, item);
                // The padding and the right margin below are raw pixel values, not dp, so their
                // visible size varies with screen density.
                tv_title.setPadding(20, 5, 20, 5);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, 20, 0);
                tv_title.setLayoutParams(layoutParams);
                gvs_tuijian_container.addView(tv_title);
            }
        } else {
            gone(gvs_tuijian_container);
        }
        setText(tv_tuijian_shoucang_count, "收藏数:" + trendsEntity.getCollectCount());
        initCreateTime(trendsEntity, textView);
        setOnClickListener(ll_tuijian_root, new OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpUtil.startTuiJianWenZhangWebActivity(mContext, trendsEntity.getId());
            }
        });
    }

    /**
     * Shows the given view with the formatted create time, then passes it to
     * StringUtil.appendRewardContent; the order matters because setText would replace anything
     * added before it.
     */
    private void initCreateTime(final TrendsEntity trendsEntity, TextView textView) {
        visible(textView);
        textView.setText(TimeUtil.getListTime(trendsEntity.getCreateTime()));
        StringUtil.appendRewardContent(mContext, textView, trendsEntity.getRewardContent());
    }

    /**
     * 牛圈详情
     */
    public void dongTaiDetail(TrendsEntity trendsEntity, TextView textView) {
        ArrayList<String> imgList = trendsEntity.getImgList();
        final String content = trendsEntity.getContent();
        int trendsType = trendsEntity.getTrendsType();
        if (5 == trendsType) {
            visible(ll_tuijian_root);
            initTuiJianWenZhang(trendsEntity, textView);
        } else {
            showPic(imgList, 9);
            if (checkString(content)) {
                visible(ll_title_root);
                visible(tv_content);
                setText(tv_content, content);
                tv_content.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View arg0) {
                        DialogUtil.showConfirmDialog(mContext, "是否复制内容到剪贴板？", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                CommonUtil.copy(content, mContext);
                            }
                        });
                        return true;
                    }
                });
            } else {
                gone(tv_content);
            }
        }
    }

    /**
     * Picks the image layout from the list size: a list that checkList rejects leaves both areas
     * hidden, one URL shows iv_image, and two or more fill the three-column grid. The size
     * argument goes unchanged to the grid adapter.
     */
    public void showPic(List<String> imgList, int size) {
        gone(rl_image);
        gone(gvs_container);
        //大图操作
        mImageWatchView = new ImageWatchView(mActivity, imgList);
        if (checkList(imgList)) {
            gvs_container.setNumColumns(3);
            switch (imgList.size()) {
                case 1:
                    visibleView(rl_image);//显示
                    String showImgUrl = imgList.get(0);
                    if (checkString(showImgUrl)) {
                        // The single image is requested with a resize query (p_ set to 90)
                        // appended, while the viewer keeps the plain URL; tapping the image opens
                        // the viewer from it.
                        loadImage(iv_image, showImgUrl + "?x-oss-process=image/resize,p_" + 90, new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mImageWatchView.show(iv_image);
                            }
                        });
                    }
                    break;
                default:
                    visibleView(gvs_container);//显示
                    // A new adapter is created on every call, so no items from the previous list
                    // remain; for example, four URLs give grid rows of three and one.
                    mNiuQuanDynamicItemPicAdapterAdapter = new NiuQuanDynamicItemPicAdapterAdapter(mContext, R.layout.item_pic_niuren_dynamic, size);

                    gvs_container.setAdapter(mNiuQuanDynamicItemPicAdapterAdapter);
                    mNiuQuanDynamicItemPicAdapterAdapter.setData(mImageWatchView, imgList);
                    break;
            }
        }
    }

    /**
     * A value that checkObject rejects is ignored, and the earlier activity is kept.
     */
    public void setActivity(Activity mActivity) {
        if (checkObject(mActivity)) {
            this.mActivity = mActivity;
        }
    }

    /**
     * 展示静态视频
     *
     */
    public void showStaticVideo(final TrendsEntity trendsEntity) {
        String imgUrl = trendsEntity.getVideoPicUrl();
        goneView(gvs_container);
        gone(rl_image);
        gone(iv_to_play);
        gone(rl_video);
        gone(tv_create_time);
        gone(iv_image_changwen);
        gone(ll_tuijian_root);
        if (checkString(imgUrl)) {
            visible(rl_image);
            visible(iv_to_play);
            loadImage(iv_image, imgUrl, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                }
            });
        }
        initDongTaiContent(trendsEntity, 5);
    }

    public void showPlayVideo(TrendsEntity trendsEntity) {
        String url = trendsEntity.getVideoUrl();
        String imgURL = trendsEntity.getVideoPicUrl();
        goneView(gvs_container);
        gone(rl_image);
        gone(rl_video);
        gone(ll_title_root);
        gone(tv_create_time);
        gone(iv_image_changwen);
        gone(ll_tuijian_root);
        // The player is set up only when both the video URL and the cover URL pass checkString;
        // otherwise only the text part is shown.
        if (checkString(url) && checkString(imgURL)) {
            visible(rl_video);
            // Releases any earlier playback before setUp, since the same player instance is reused
            // across binds.
            mNiceVideoPlayer.releasePlayer();
            mNiceVideoPlayer.setPlayerType(NiceVideoPlayer.TYPE_NATIVE);
            mNiceVideoPlayer.setUp(url, null);
            TxVideoPlayerController controller = new TxVideoPlayerController(mContext);
            controller.setTitle("");
            // The cover goes into the controller's own image view, and the controller is attached
            // before start(), which begins playback at once.
            loadSuoLueImage(controller.imageView(),imgURL);
            controller.setImage(R.drawable.zhanwei);
            mNiceVideoPlayer.setController(controller);
            mNiceVideoPlayer.start();
        }
        // -1 keeps the current line limit, and initDongTaiContent makes ll_title_root visible
        // again despite the hide above.
        initDongTaiContent(trendsEntity, -1);
    }

    /**
     * Lets the caller control playback of the inline player from outside this view.
     */
    public NiceVideoPlayer getNiceVideoPlayer() {
        return mNiceVideoPlayer;
    }

    /**
     * Text setup shared by the video variants. Type 4 shows the title instead of the content; a
     * maxLine above zero caps the lines (5 from showStaticVideo), and zero or less keeps the
     * current limit (-1 from showPlayVideo).
     */
    private void initDongTaiContent(final TrendsEntity trendsEntity, int maxLine) {
        visible(ll_title_root);
        visible(ll_content_root);
        int trentsType = trendsEntity.getTrendsType();
        String title = trendsEntity.getTitle();
        final String content = trendsEntity.getContent();
        trendsEntity.getId();
        String bodytext = content;
        switch (trentsType) {
            case 4:
                bodytext = title;
                break;
            default:
                break;
        }
        if (checkString(bodytext)) {
            visible(tv_content);
            if (maxLine > 0) {
                tv_content.setMaxLines(maxLine);
            }
            tv_content.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
            setText(tv_content, bodytext);
            final String finalText = bodytext;
            setOnClickListener(ll_title_root, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    CommonBusinessUtil.onDongTaiClick(mContext, trendsEntity);
                }
            });
            ll_title_root.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View arg0) {
                    DialogUtil.showConfirmDialog(mContext, "是否复制内容到剪贴板？", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CommonUtil.copy(finalText, mContext);
                        }
                    });
                    return true;
                }
            });
        } else {
            gone(tv_content);
        }
        //重新设置下内容的高度
        ViewGroup.LayoutParams layoutParams = ll_content_root.getLayoutParams();
        // Undoes the fixed 80dp height that dongTaiAdapter sets for type 3 entries on a reused
        // view.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        ll_content_root.setLayoutParams(layoutParams);
    }

    /**
     * Sizes the single-image frame to a 180dp height and a width scaled by the picture's aspect
     * ratio. For 400x300 the ratio is 1.333, so a 540px height gives a 720px width. A zero height
     * makes the ratio infinite, which the cast turns into Integer.MAX_VALUE, and 0x0 gives NaN,
     * which the cast turns into 0.
     */
    private void setSingleSize(int picWidth, int picHeight) {
        float widthHeightPercent = picWidth * 1.0F / picHeight;
        int heightPx = DensityUtil.dp2px(180);
        ViewGroup.LayoutParams layoutParam1 = rl_image.getLayoutParams();
        layoutParam1.width = (int) (heightPx * widthHeightPercent);
        layoutParam1.height = heightPx;
        rl_image.setLayoutParams(layoutParam1);
    }
}
