// Stand-in for the SmartRefreshLayout 1.x library (not served): a small working pull-to-refresh container.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int slop;
    private final ProgressBar indicator;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true, refreshing, loading;
    private float downY;
    private View target;

    /**
     * Unlike the library, which also has a constructor taking only a Context, this stub has just
     * this one.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A plain ProgressBar stands in for the library's header and footer views, and it is shown
        // at the top or bottom edge.
        indicator = new ProgressBar(context);
        indicator.setVisibility(GONE);
        indicator.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        target = findList(this);
        if (target instanceof RecyclerView) {
            ((RecyclerView) target).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) loadMore();
                }
            });
        } else if (getChildCount() > 0) {
            target = getChildAt(0);
        }
        addView(indicator);
    }

    private static View findList(View v) {
        if (v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        if (ev.getActionMasked() != MotionEvent.ACTION_MOVE || target == null) return false;
        float dy = ev.getY() - downY;
        return dy > slop && !refreshing && !target.canScrollVertically(-1)
                || dy < -slop && enableLoadMore && !loading && !target.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (target != null) target.setTranslationY(dy / 2);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Unlike the library, which refreshes only after a pull past the header's height
                // and keeps the content held down under the header until the refresh finishes,
                // this stub refreshes on any release beyond touch slop and snaps the content back
                // at once.
                if (target != null) target.setTranslationY(0);
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > slop) refresh();
                    else if (dy < -slop) loadMore();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void refresh() {
        if (refreshing) return;
        refreshing = true;
        showIndicator();
        if (refreshListener != null) refreshListener.onRefresh(this);
    }

    private void loadMore() {
        if (!enableLoadMore || loading || refreshing) return;
        loading = true;
        showIndicator();
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
    }

    private void showIndicator() {
        ((LayoutParams) indicator.getLayoutParams()).gravity =
                Gravity.CENTER_HORIZONTAL | (refreshing ? Gravity.TOP : Gravity.BOTTOM);
        indicator.setVisibility(refreshing || loading ? VISIBLE : GONE);
        indicator.requestLayout();
    }

    private RefreshLayout finish(boolean refresh, int delayed) {
        Runnable r = () -> {
            if (refresh) refreshing = false;
            else loading = false;
            showIndicator();
        };
        if (delayed > 0) postDelayed(r, delayed);
        else r.run();
        return this;
    }

    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finish(true, 0);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finish(true, delayed);
    }

    public RefreshLayout finishLoadMore() {
        return finish(false, 0);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finish(false, delayed);
    }

    /** Posted, as the callers set the listener right after calling it. */
    public boolean autoRefresh() {
        post(this::refresh);
        return true;
    }
}
