/*
 * Binds each view that a DongTaiDetailHeadView needs by looking up a required id inside a source
 * view, casting it to the type given and storing it in the matching field of the target. unbind()
 * later sets those same fields back to null and drops the stored target. A second call to unbind()
 * throws. Both constructors must run on the UI thread. The one-argument constructor searches
 * inside the target itself.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.CommonGridPicView;
import com.velletor.niuren.view.customview.custom.CommonQuanShowView;
import com.velletor.niuren.view.customview.custom.DongTaiShangPinShowView;

/**
 * Holds exactly one target between construction and unbind(). Each field written in the
 * constructor has a matching null assignment in unbind(), so a field added to one place must also
 * be added to the other.
 */
public class DongTaiDetailHeadView_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind(). Becoming null is how unbind() detects that it was
     * already called.
     */
    private DongTaiDetailHeadView target;

    @UiThread
    public DongTaiDetailHeadView_ViewBinding(DongTaiDetailHeadView target) {
        // The target is passed as its own source, which works because DongTaiDetailHeadView is a
        // View. Its own subtree is then searched for every id.
        this(target, target);
    }

    @UiThread
    public DongTaiDetailHeadView_ViewBinding(DongTaiDetailHeadView target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field in quotes if the id is missing from
        // the source or the view cannot be cast to the class given. Binding therefore stops at the
        // first bad entry, leaving later fields unset.
        target.ll_shoucang_wenzhang = Utils.findRequiredViewAsType(source, R.id.ll_shoucang_wenzhang, "field 'll_shoucang_wenzhang'", LinearLayout.class);
        target.iv_shoucang_wenzhang = Utils.findRequiredViewAsType(source, R.id.iv_shoucang_wenzhang, "field 'iv_shoucang_wenzhang'", ImageView.class);
        target.tv_shoucang_wenzhang = Utils.findRequiredViewAsType(source, R.id.tv_shoucang_wenzhang, "field 'tv_shoucang_wenzhang'", TextView.class);
        target.rl_tool_root = Utils.findRequiredViewAsType(source, R.id.rl_tool_root, "field 'rl_tool_root'", RelativeLayout.class);
        target.ll_second_root = Utils.findRequiredViewAsType(source, R.id.ll_second_root, "field 'll_second_root'", LinearLayout.class);
        target.ll_to_pinglun = Utils.findRequiredViewAsType(source, R.id.ll_to_pinglun, "field 'll_to_pinglun'", LinearLayout.class);
        target.ll_to_shoucang = Utils.findRequiredViewAsType(source, R.id.ll_to_shoucang, "field 'll_to_shoucang'", LinearLayout.class);
        target.ll_to_zhuanfa = Utils.findRequiredViewAsType(source, R.id.ll_to_zhuanfa, "field 'll_to_zhuanfa'", LinearLayout.class);
        target.tv_shoucangshu = Utils.findRequiredViewAsType(source, R.id.tv_shoucangshu, "field 'tv_shoucangshu'", TextView.class);
        target.tv_pinglunshu = Utils.findRequiredViewAsType(source, R.id.tv_pinglunshu, "field 'tv_pinglunshu'", TextView.class);
        target.tv_userNickname = Utils.findRequiredViewAsType(source, R.id.tv_userNickname, "field 'tv_userNickname'", TextView.class);
        target.tv_view_count = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tv_view_count'", TextView.class);
        target.tv_professional = Utils.findRequiredViewAsType(source, R.id.tv_professional, "field 'tv_professional'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
        target.tv_comment_count = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tv_comment_count'", TextView.class);
        target.tv_create_time = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tv_create_time'", TextView.class);
        target.iv_praise = Utils.findRequiredViewAsType(source, R.id.iv_praise, "field 'iv_praise'", ImageView.class);
        target.userHeadimg = Utils.findRequiredViewAsType(source, R.id.userHeadimg, "field 'userHeadimg'", ImageView.class);
        target.iv_zhiding = Utils.findRequiredViewAsType(source, R.id.iv_zhiding, "field 'iv_zhiding'", ImageView.class);
        target.cgpv_pic_view = Utils.findRequiredViewAsType(source, R.id.cgpv_pic_view, "field 'cgpv_pic_view'", CommonGridPicView.class);
        // The cast goes by the class given here, not by the field prefix. The layout must declare
        // this id as a LinearLayout or a subclass of it.
        target.rl_user_head_root = Utils.findRequiredViewAsType(source, R.id.rl_user_head_root, "field 'rl_user_head_root'", LinearLayout.class);
        target.ll_share_container = Utils.findRequiredViewAsType(source, R.id.ll_share_container, "field 'll_share_container'", LinearLayout.class);
        target.cqsv_quan = Utils.findRequiredViewAsType(source, R.id.cqsv_quan, "field 'cqsv_quan'", CommonQuanShowView.class);
        target.cqsv_shangpin = Utils.findRequiredViewAsType(source, R.id.cqsv_shangpin, "field 'cqsv_shangpin'", DongTaiShangPinShowView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after
        // this.target is nulled.
        DongTaiDetailHeadView target = this.target;
        // Guards against a double unbind, which would otherwise silently do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view reference stops the target from holding on to the old view hierarchy
        // once it is torn down.
        target.ll_shoucang_wenzhang = null;
        target.iv_shoucang_wenzhang = null;
        target.tv_shoucang_wenzhang = null;
        target.rl_tool_root = null;
        target.ll_second_root = null;
        target.ll_to_pinglun = null;
        target.ll_to_shoucang = null;
        target.ll_to_zhuanfa = null;
        target.tv_shoucangshu = null;
        target.tv_pinglunshu = null;
        target.tv_userNickname = null;
        target.tv_view_count = null;
        target.tv_professional = null;
        target.tv_content = null;
        target.tv_comment_count = null;
        target.tv_create_time = null;
        target.iv_praise = null;
        target.userHeadimg = null;
        target.iv_zhiding = null;
        target.cgpv_pic_view = null;
        target.rl_user_head_root = null;
        target.ll_share_container = null;
        target.cqsv_quan = null;
        target.cqsv_shangpin = null;
    }
}
