/*
 * Binds a horizontal strip of rounded images that works in one of two modes. In video mode, set by
 * setData(url, videoUrl), one cover image is shown with a play icon, and tapping either view plays
 * videoUrl. In picture mode, each item is an image url: tapping opens a full-size preview of the
 * whole list at that position, and an optional jump link from setLink may be shown. The mode comes
 * from the adapter's fields, not from the item.
 */
package com.velletor.niuren.view.main.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.commonutil.SystemIntentUtil;
import com.velletor.niuren.common.customutil.JumpUtil;
import com.velletor.niuren.model.image.ImgLoader;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewAdapter;
import com.velletor.niuren.view.main.adapter.base.recyclerview.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HorizontalPicAdapter extends BaseRecyclerViewAdapter {

    private Activity activity;
    private String redpackAdvUrl;

    /**
     * Set only by setData(String, String). The plain setData(List) leaves them as they are.
     */
    private String videoPicUrl;
    private String videoUrl;

    public HorizontalPicAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void setData(List datas) {
        super.setData(datas);
    }

    /**
     * Builds a one-item list holding the cover url, so the strip shows exactly one cell, and
     * stores both urls so convert picks video mode.
     */
    public void setData(String url, String videoUrl) {
        List list = new ArrayList();
        list.add(url);
        super.setData(list);
        videoPicUrl = url;
        this.videoUrl = videoUrl;
    }

    @Override
    public void convert(final BaseRecyclerViewHolder helper, Object object, final int position) {
        if (checkObject(object)) {
            // Video mode applies to every item whenever both stored urls pass checkString,
            // whatever the item holds.
            if (checkString(videoPicUrl) && checkString(videoUrl)) {
                //视频
                ImgLoader.loadRound10Image(mContext, (ImageView) helper.getView(R.id.iv_img), videoPicUrl);
                visible(helper.getView(R.id.iv_play));
                setOnClickListener(helper.getView(R.id.iv_img), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemIntentUtil.playVideo(mContext, videoUrl);
                    }
                });
                setOnClickListener(helper.getView(R.id.iv_play), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SystemIntentUtil.playVideo(mContext, videoUrl);
                    }
                });
            } else {
                // The play icon is hidden explicitly because holders may have shown it before.
                gone(helper.getView(R.id.iv_play));
                // In picture mode, each item must be a String url.
                String imgUrl = (String) object;
                ImgLoader.loadRound10Image(mContext, (ImageView) helper.getView(R.id.iv_img), imgUrl);
                //显示大图
                setOnClickListener(helper.getView(R.id.iv_img), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the full data list and the tapped position. The cast requires the
                        // data list to be an ArrayList.
                        showImgPreviewPopupWindow((ArrayList) mDatas, position);
                    }
                });

                //跳转链接
                TextView tv_jump = (TextView) helper.getView(R.id.tv_jump);
                // The link is shown only after setLink gave a url that passes checkString. The tap
                // jumps only if an activity was also provided.
                if (checkString(redpackAdvUrl)) {
                    visible(tv_jump);
                    setOnClickListener(tv_jump, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (checkObject(activity)) {
                                JumpUtil.jumpWebActivity(redpackAdvUrl, activity);
                            }
                        }
                    });
                } else {
                    gone(tv_jump);
                }
            }
        }

    }

    /**
     * Stores the activity used for the web jump and the link url. convert reads them, so the
     * adapter must be refreshed for visible rows to pick up changes.
     */
    public void setLink(Activity activity, String url) {
        this.activity = activity;
        redpackAdvUrl = url;
    }
}
