/*
 * Static helpers that configure a top bar inside whatever layout an Activity has set: a centre
 * title, two right-hand texts, three right-hand images, an unread-count badge and a back image.
 * Each call looks up its views by id in the Activity's content every time, so nothing is cached
 * and the content view must be set before any call. Every helper first checks that the view exists
 * and does nothing otherwise, so a layout without the bar simply ignores the call.
 */
package com.velletor.niuren.common.customutil;

import android.app.Activity;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.common.MyApplication;

/**
 * Holds no state of its own; the view hierarchy is the only state, so repeated calls overwrite
 * earlier text, images and listeners on the same view.
 */
public class TopUtil {


    /**
     * Changes only the text and leaves visibility alone, so a title hidden by hideTitle stays
     * hidden until showTitle is called.
     */
    public static void setTitle(Activity mActivity, String title) {
        TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
        if(tv_title !=null){
            tv_title.setText(title);
        }

    }

    /**
     * The listener replaces any earlier one on the title view and stays attached after later
     * setTitle calls that pass no listener.
     */
    public static void setTitle(Activity mActivity, String title, View.OnClickListener onClickListener) {
        TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
        if(tv_title !=null){
            tv_title.setText(title);
            tv_title.setOnClickListener(onClickListener);
        }

    }

    /**
     * The id is turned into text through MyApplication.getTextResources, whereas the right-title
     * overloads pass their id straight to TextView.setText(int).
     */
    public static void setTitle(Activity mActivity, @StringRes int TitleId) {
        TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
        if(tv_title !=null){
            tv_title.setText(MyApplication.getTextResources(TitleId));
        }

    }

    /**
     * GONE takes the title out of layout, so neighbouring views in the bar can move into its
     * space, unlike INVISIBLE.
     */
    public static void hideTitle(Activity mActivity) {
        TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
        if(tv_title !=null){
            tv_title.setVisibility(View.GONE);
        }

    }

    public static void showTitle(Activity mActivity) {
        TextView tv_title = (TextView) mActivity.findViewById(R.id.tv_title);
        if(tv_title !=null){
            tv_title.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Every right-title overload forces VISIBLE, so the text appears even if the view was hidden
     * before; setText(int) loads the string from the Activity's resources.
     */
    public static void setRightTitle(Activity mActivity, @StringRes int TitleId,
                                     View.OnClickListener onRightTitleClickListener) {
        TextView tv_right_title = (TextView) mActivity.findViewById(R.id.tv_right_text);
        if(tv_right_title !=null){
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_title.setText(TitleId);
            tv_right_title.setOnClickListener(onRightTitleClickListener);
        }

    }

    /**
     * Works on a separate view from setRightTitle, so both right-hand texts can be shown at once,
     * each with its own listener.
     */
    public static void setRightSecondTitle(Activity mActivity, String title,
                                           View.OnClickListener onSecondTitleClickListener) {
        TextView tv_second_right_text = (TextView) mActivity.findViewById(R.id.tv_right_second_text);
        if(tv_second_right_text !=null){
            tv_second_right_text.setVisibility(View.VISIBLE);
            tv_second_right_text.setText(title);
            tv_second_right_text.setOnClickListener(onSecondTitleClickListener);
        }

    }

    /**
     * The colour is a packed ARGB int, not a colour resource id: for example, 0xFFFF0000 gives
     * opaque red, while an R.color id passed here would be read as a raw colour value.
     */
    public static void setRightTitle(Activity mActivity, @StringRes int TitleId, @ColorInt int textRgb,
                                     View.OnClickListener onRightTitleClickListener) {
        TextView tv_right_title = (TextView) mActivity.findViewById(R.id.tv_right_text);
        if(tv_right_title !=null){
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_title.setText(TitleId);
            tv_right_title.setTextColor(textRgb);
            tv_right_title.setOnClickListener(onRightTitleClickListener);
        }

    }

    public static void setRightTitle(Activity mActivity, String title, @ColorInt int textRgb,
                                     View.OnClickListener onRightTitleClickListener) {
        TextView tv_right_title = (TextView) mActivity.findViewById(R.id.tv_right_text);
        if(tv_right_title !=null){
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_title.setText(title);
            tv_right_title.setTextColor(textRgb);
            tv_right_title.setOnClickListener(onRightTitleClickListener);
        }

    }

    public static void setRightTitle(Activity mActivity, String title, View.OnClickListener onRightTitleClickListener) {
        TextView tv_right_title = (TextView) mActivity.findViewById(R.id.tv_right_text);
        if(tv_right_title !=null){
            tv_right_title.setVisibility(View.VISIBLE);
            tv_right_title.setText(title);
            tv_right_title.setOnClickListener(onRightTitleClickListener);
        }

    }


    /**
     * Shows the first right image and binds the click to the ImageView itself.
     */
    public static void setRightImage(Activity mActivity, @DrawableRes int RightTopImageId, View.OnClickListener onRightTopImageClickListener) {
        ImageView iv_right_img = (ImageView) mActivity.findViewById(R.id.iv_right_img);
        if(iv_right_img !=null){
            iv_right_img.setVisibility(View.VISIBLE);
            iv_right_img.setImageResource(RightTopImageId);
            iv_right_img.setOnClickListener(onRightTopImageClickListener);
        }

    }


    public static void setSecondRightImage(Activity mActivity, @DrawableRes int RightTopImageId, View.OnClickListener onRightTopImageClickListener) {
        ImageView iv_second_right_img = (ImageView) mActivity.findViewById(R.id.iv_second_right_img);
        if(iv_second_right_img !=null){
            iv_second_right_img.setVisibility(View.VISIBLE);
            iv_second_right_img.setImageResource(RightTopImageId);
            iv_second_right_img.setOnClickListener(onRightTopImageClickListener);
        }

    }

    /**
     * Unlike the other image helpers, visibility and the click go to the wrapping RelativeLayout,
     * so the whole container is the touch target. Both views must exist or nothing changes.
     */
    public static void setThirdRightImage(Activity mActivity, @DrawableRes int RightTopImageId, View.OnClickListener onRightTopImageClickListener) {
        ImageView iv_third_right_img = (ImageView) mActivity.findViewById(R.id.iv_third_right_img);
        RelativeLayout rl_third_right_img = (RelativeLayout) mActivity.findViewById(R.id.rl_third_right_img);
        if(iv_third_right_img !=null && rl_third_right_img!=null){
            rl_third_right_img.setVisibility(View.VISIBLE);
            iv_third_right_img.setImageResource(RightTopImageId);
            rl_third_right_img.setOnClickListener(onRightTopImageClickListener);
        }

    }

    /**
     * For example, 3 shows the badge with "3", while 0 or any negative count hides it.
     */
    public static void setThirdRightUnRead(Activity mActivity, int CommentNum) {
        TextView tv_comment_count = (TextView) mActivity.findViewById(R.id.tv_comment_count);
        if(tv_comment_count!=null){
            if(CommentNum>0){
                tv_comment_count.setVisibility(View.VISIBLE);
                // Concatenating with "" gives plain decimal digits with no cap, so 120 shows
                // "120".
                tv_comment_count.setText(CommentNum+"");
            }else {
                // Because the text is cleared as well as hidden, anything that later makes this
                // view visible shows it empty rather than with an old count.
                tv_comment_count.setVisibility(View.GONE);
                tv_comment_count.setText("");
            }
        }
    }


    /**
     * Sets only the image and keeps any listener already on the view. Pair it with
     * setSecondRightClickListener, in either order, to get both.
     */
    public static void setSecondRightImage(Activity mActivity,
                                     @DrawableRes int RightTopImageId) {
        ImageView iv_second_right_img = (ImageView) mActivity.findViewById(R.id.iv_second_right_img);
        if(iv_second_right_img !=null){
            iv_second_right_img.setVisibility(View.VISIBLE);
            iv_second_right_img.setImageResource(RightTopImageId);
        }

    }

    /**
     * Also forces VISIBLE, so calling this alone shows the view with whatever image it already
     * has.
     */
    public static void setSecondRightClickListener(Activity mActivity,
                                                   View.OnClickListener onRightTopImageClickListener) {
        ImageView iv_second_right_img = (ImageView) mActivity.findViewById(R.id.iv_second_right_img);
        if(iv_second_right_img !=null){
            iv_second_right_img.setVisibility(View.VISIBLE);
            iv_second_right_img.setOnClickListener(onRightTopImageClickListener);
        }

    }

    /**
     * Only swaps the back icon and makes it visible; no click listener is attached here.
     */
    public static void setBackImage(Activity mActivity,
                                    @DrawableRes int BackImageId) {
        ImageView iv_finish = (ImageView) mActivity.findViewById(R.id.iv_finish);
        if(iv_finish !=null){
            iv_finish.setVisibility(View.VISIBLE);
            iv_finish.setImageResource(BackImageId);
        }

    }
}
