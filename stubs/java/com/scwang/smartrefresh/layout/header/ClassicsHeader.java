// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the classic refresh
// header, a spinner and a line of text.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

public class ClassicsHeader extends ClassicsAbstract<ClassicsHeader> implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context);
        mTitle.setText("下拉可以刷新");
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullDownToRefresh:
                return "下拉可以刷新";
            case ReleaseToRefresh:
                return "释放立即刷新";
            case Refreshing:
                return "正在刷新...";
            case RefreshFinish:
                return "刷新完成";
            default:
                return null;
        }
    }
}
