package com.velletor.niuren.view.customview.custom;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.velletor.niuren.R;
import com.velletor.niuren.view.customview.BaseCustomView;

import java.lang.reflect.Method;

/**
 * The empty screen of a list: a message that reloads the list when tapped.
 */
public class ListEmptyView extends BaseCustomView {

    TextView mTvReload;

    public ListEmptyView(Context context) {
        super(context);
    }

    public ListEmptyView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int setContentView() {
        return R.layout.view_list_empty;
    }

    @Override
    protected void initView() {
    }

    public void setReloadText(String text) {
        mTvReload.setText(text);
    }

    /**
     * A tap on the message calls target's method of that name without arguments; the method may
     * be private and declared in any superclass of target.
     */
    public void bindReLoadMethod(final Object target, final String methodName) {
        mTvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
                    try {
                        Method method = c.getDeclaredMethod(methodName);
                        method.setAccessible(true);
                        method.invoke(target);
                        return;
                    } catch (NoSuchMethodException e) {
                        // look in the superclass
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
    }
}
