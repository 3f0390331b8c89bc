// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served): the classic load-more
// footer, a spinner and a line of text.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.ClassicsAbstract;

/**
 * Gives footer text only for the idle, pull, release, loading and no-more-data states; the
 * library's ClassicsFooter also labels a finished or failed load.
 */
public class ClassicsFooter extends ClassicsAbstract<ClassicsFooter> implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context);
        mTitle.setText("上拉加载更多");
    }

    @Override
    protected String textFor(RefreshState state) {
        switch (state) {
            case None:
            case PullUpToLoad:
                return "上拉加载更多";
            case ReleaseToLoad:
                return "释放立即加载";
            case Loading:
                return "正在加载...";
            case NoMoreData:
                return "没有更多数据了";
            default:
                return null;
        }
    }
}
