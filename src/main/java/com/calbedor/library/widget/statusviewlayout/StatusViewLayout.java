/*
 * Treats the children declared in XML as content and, once inflation ends, adds a loading view, an
 * empty view and an error view inflated from library layouts. Every public show method goes
 * through one visibility pass over all children. The error view's retry button forwards clicks to
 * whichever listener is set at the time of the click. Children added after onFinishInflate are not
 * recorded as content, so every show call hides them.
 */
package com.calbedor.library.widget.statusviewlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.calbedor.library.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表页的根布局：XML中的子视图是内容，另加加载中、空、错误三个状态视图，同一时间只显示其中一种
 */
public class StatusViewLayout extends FrameLayout {
    private final List<View> mContentViews = new ArrayList<>();
    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private OnRetryListener mOnRetryListener;

    public StatusViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Snapshot the XML children before the status views are added, so the content list never
        // holds those three.
        for (int i = 0; i < getChildCount(); i++) {
            mContentViews.add(getChildAt(i));
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // With attachToRoot false, inflate returns the new view itself rather than this layout,
        // and addView then appends it after the content children.
        mLoadingView = inflater.inflate(R.layout.lib_status_loading, this, false);
        mEmptyView = inflater.inflate(R.layout.lib_status_empty, this, false);
        mErrorView = inflater.inflate(R.layout.lib_status_error, this, false);
        addView(mLoadingView);
        addView(mEmptyView);
        addView(mErrorView);
        mErrorView.findViewById(R.id.lib_status_retry).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at click time, so a listener set after inflation still
                // receives retries, and a click with none set does nothing.
                if (mOnRetryListener != null) {
                    mOnRetryListener.OnRetry();
                }
            }
        });
        // Start with the content shown and all three status views GONE.
        showContent();
    }

    public void setOnRetryListener(OnRetryListener listener) {
        mOnRetryListener = listener;
    }

    public void showLoading() {
        show(mLoadingView);
    }

    public void showContent() {
        show(null);
    }

    public void showEmpty() {
        show(mEmptyView);
    }

    public void showError() {
        show(mErrorView);
    }

    /**
     * 显示一个状态视图，null表示显示内容
     */
    private void show(View statusView) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // With null, a child is visible only if it was a content child; otherwise only the
            // matching status view is visible and the content is hidden too. For example,
            // showEmpty leaves just mEmptyView VISIBLE.
            boolean visible = statusView == null ? mContentViews.contains(child) : child == statusView;
            child.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public interface OnRetryListener {
        void OnRetry();
    }
}
