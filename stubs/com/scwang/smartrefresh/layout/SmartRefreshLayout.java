/*
 * Stand-in for SmartRefreshLayout 1.0.x, which no registry here serves: a layout around one list.
 * A downward drag while the list is at its top starts a refresh; an upward drag while it is at its
 * bottom starts a load-more, from finishLoadmoreWithNoMoreData() on no more until resetNoMoreData().
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private OnRefreshListener onRefreshListener;
    private OnLoadmoreListener onLoadmoreListener;
    private boolean enableLoadmore, refreshing, loading, noMoreData;
    private float downY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        onLoadmoreListener = listener;
        enableLoadmore = true;
    }

    public void setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Ends at once; the library first plays its header's finish animation.
     */
    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    /**
     * success is ignored; the library shows a failed load when it is false.
     */
    public void finishLoadmore(boolean success) {
        loading = false;
    }

    public void finishLoadmoreWithNoMoreData() {
        loading = false;
        noMoreData = true;
    }

    public void resetNoMoreData() {
        noMoreData = false;
    }

    /**
     * No header, no footer and no drag that follows the finger; only the distance from down to up
     * counts, unlike the library's animated pull.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = ev.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildAt(0);
            if (dy > slop && !content.canScrollVertically(-1) && !refreshing) {
                refreshing = true;
                if (onRefreshListener != null) onRefreshListener.onRefresh(this);
            } else if (dy < -slop && !content.canScrollVertically(1) && enableLoadmore && !loading && !noMoreData) {
                loading = true;
                if (onLoadmoreListener != null) onLoadmoreListener.onLoadmore(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
