/*
 * Binds the two views a HomeQuanHeadView needs, the navigation view and the announcement view, by
 * looking them up in a source view. unbind() clears both fields. A second call to unbind() throws
 * IllegalStateException. The one-argument constructor searches inside the target view itself.
 */
package com.velletor.niuren.view.main.moudleview.headview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.custom.TwoCategoryHomeQuanNavigationView;
import com.velletor.niuren.view.main.moudleview.clientview.ClientQuanGongGaoView;

public class HomeQuanHeadView_ViewBinding implements Unbinder {

    private HomeQuanHeadView target;

    @UiThread
    public HomeQuanHeadView_ViewBinding(HomeQuanHeadView target) {
        this(target, target);
    }

    @UiThread
    public HomeQuanHeadView_ViewBinding(HomeQuanHeadView target, View source) {
        this.target = target;

        // Fails with an exception naming mNavigationView if the id is missing or the view is not a
        // TwoCategoryHomeQuanNavigationView.
        target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.ll_tablayout, "field 'mNavigationView'", TwoCategoryHomeQuanNavigationView.class);
        target.gonggaolan = Utils.findRequiredViewAsType(source, R.id.gonggaolan, "field 'gonggaolan'", ClientQuanGongGaoView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeQuanHeadView target = this.target;
        // The stored target is nulled before the fields are cleared, so any later unbind() call
        // hits this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationView = null;
        target.gonggaolan = null;
    }
}
