/*
 * Wraps another adapter and appends one footer row after its items, tracking one load state:
 * loading, complete, error or disabled. Binding the footer while loading asks the listener for the
 * next page. showLoadComplete and showLoadError change the footer text, and tapping the footer in
 * the error state retries. A full notifyDataSetChanged on the wrapper resets every state except
 * disabled back to loading, and disabling removes the footer row.
 */
package com.calbedor.library.widget.loadmore;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calbedor.library.R;

/**
 * 给列表适配器加一行加载更多的页脚。页脚显示出来(被绑定)时请求下一页；
 * 数据整体刷新(notifyDataSetChanged)后回到加载状态，禁用后不再显示页脚
 */
public class LoadMoreWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * A view type chosen to avoid colliding with the inner adapter's own types.
     */
    private static final int TYPE_FOOTER = Integer.MAX_VALUE - 1;
    private static final int STATE_LOADING = 0;
    private static final int STATE_COMPLETE = 1;
    private static final int STATE_ERROR = 2;
    private static final int STATE_DISABLED = 3;

    private final Context mContext;
    private final RecyclerView.Adapter mInnerAdapter;
    private OnLoadListener mOnLoadListener;
    private int mState = STATE_LOADING;
    private View mFooterView;

    public LoadMoreWrapper(Context context, RecyclerView.Adapter adapter) {
        mContext = context;
        mInnerAdapter = adapter;
        // The observer is on the wrapper, not on the inner adapter, so only a full notify sent
        // through the wrapper resets the state; item-level notifications do not reach onChanged.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Disabled is kept: disableLoadMore's own notify passes through here and must not
                // bring the footer back.
                if (mState != STATE_DISABLED) {
                    mState = STATE_LOADING;
                }
            }
        });
    }

    public void setOnLoadListener(OnLoadListener listener) {
        mOnLoadListener = listener;
    }

    /**
     * 没有更多数据
     */
    public void showLoadComplete() {
        mState = STATE_COMPLETE;
        updateFooter();
    }

    /**
     * 加载失败，点击页脚重试
     */
    public void showLoadError() {
        mState = STATE_ERROR;
        updateFooter();
    }

    public void disableLoadMore() {
        mState = STATE_DISABLED;
        // A full refresh is needed because the item count drops by one.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With 20 inner items there are 21 rows and the footer at position 20; when disabled there
        // are 20 rows.
        return mInnerAdapter.getItemCount() + (mState == STATE_DISABLED ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        // The footer sits at the index equal to the inner count; when disabled that index is past
        // getItemCount, so it is never requested.
        return position == mInnerAdapter.getItemCount() ? TYPE_FOOTER : mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return mInnerAdapter.onCreateViewHolder(parent, viewType);
        }
        View footer = LayoutInflater.from(mContext).inflate(R.layout.lib_load_more_footer, parent, false);
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing unless loading failed; otherwise the footer shows loading before
                // onRetry runs, which needs a listener to be set.
                if (mState == STATE_ERROR) {
                    mState = STATE_LOADING;
                    updateFooter();
                    mOnLoadListener.onRetry();
                }
            }
        });
        // An anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            // Positions below the inner count map one to one onto the inner adapter.
            mInnerAdapter.onBindViewHolder(holder, position);
            return;
        }
        // Keeps the last bound footer view so showLoadComplete and showLoadError can update it
        // without rebinding.
        mFooterView = holder.itemView;
        // 页脚出现即到达列表底部
        if (mState == STATE_LOADING && mOnLoadListener != null) {
            // Called on every bind while loading, including rebinds after the footer scrolls away
            // and back.
            mOnLoadListener.onLoadMore();
        }
        updateFooter();
    }

    private void updateFooter() {
        // Before the footer's first bind there is no view to update; the state is applied when
        // binding happens.
        if (mFooterView == null) {
            return;
        }
        // The loading text is the fallback for both the loading and the disabled states.
        int text = mState == STATE_COMPLETE ? R.string.lib_load_more_complete
                : mState == STATE_ERROR ? R.string.lib_load_more_error : R.string.lib_load_more_loading;
        ((TextView) mFooterView.findViewById(R.id.lib_load_more_text)).setText(text);
        mFooterView.findViewById(R.id.lib_load_more_progress)
                .setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.GONE);
    }

    public interface OnLoadListener {
        void onRetry();

        void onLoadMore();
    }
}
