/*
 * Provides a FrameLayout base in which every constructor leads to the three-argument one. That
 * constructor stores the context, passes the raw attributes to onAttributesParsed, then inflates
 * getLayoutId() into this view and calls onLayoutInflated. Subclasses override these hooks.
 * onInflated runs later, and only when onFinishInflate fires after the view itself was inflated
 * from XML.
 */
package com.dalterex.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseCustomView extends FrameLayout {

    public final Context context;
    public final Context mContext;

    public BaseCustomView(@NonNull Context context) {
        this(context, null);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseCustomView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;
        this.mContext = context;

        // This hook and onLayoutInflated run inside the base constructor, so field initializers
        // declared in a subclass have not run yet when they execute. attrs is null when the view
        // is built with the one-argument constructor.
        onAttributesParsed(attrs);

        @LayoutRes final int layoutId = getLayoutId();
        // A non-positive id, such as the default 0, skips both inflation and onLayoutInflated. A
        // positive id is inflated with this view as its parent, so its children are added directly
        // here.
        if (layoutId > 0) {
            LayoutInflater.from(context).inflate(layoutId, this);
            onLayoutInflated();
        }
    }

    /**
     * 获取布局资源文件id
     *
     * @return 布局文件id
     */
    @LayoutRes
    public int getLayoutId() {
        return 0;
    }

    public void onAttributesParsed(AttributeSet attrs) {}

    public void onLayoutInflated() {}

    public void onInflated() {}

    public void bindListeners() {}

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        onInflated();
    }
}
