/*
 * Stand-in for MultiType 2.x's adapter: a RecyclerView.Adapter over the caller's list (which the
 * caller mutates, then notifies). Each item is drawn by the provider registered for its flattened
 * class (item.getClass() without a flat type adapter), else by the global pool's.
 */
package me.drakeet.multitype;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<?> mItems;
    private final Map<Class<?>, ItemViewProvider> mProviders = new HashMap<>();
    /**
     * A view type is the index of its provider in this list.
     */
    private final List<ItemViewProvider> mViewTypes = new ArrayList<>();
    private FlatTypeClassAdapter mFlatTypeAdapter;

    public MultiTypeAdapter(List<?> items) {
        this.mItems = items;
    }

    public void register(Class<?> clazz, ItemViewProvider provider) {
        mProviders.put(clazz, provider);
    }

    public void setFlatTypeAdapter(FlatTypeClassAdapter flatTypeAdapter) {
        this.mFlatTypeAdapter = flatTypeAdapter;
    }

    /**
     * 复制全局池中本适配器尚未注册的类型
     */
    public void applyGlobalMultiTypePool() {
        for (Map.Entry<Class<?>, ItemViewProvider> entry : GlobalMultiTypePool.sProviders.entrySet()) {
            if (!mProviders.containsKey(entry.getKey())) {
                mProviders.put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        Object item = mItems.get(position);
        Class<?> clazz = mFlatTypeAdapter != null ? mFlatTypeAdapter.onFlattenClass(item) : item.getClass();
        ItemViewProvider provider = mProviders.get(clazz);
        if (provider == null) {
            provider = GlobalMultiTypePool.getProvider(clazz);
        }
        int viewType = mViewTypes.indexOf(provider);
        if (viewType < 0) {
            mViewTypes.add(provider);
            viewType = mViewTypes.size() - 1;
        }
        return viewType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mViewTypes.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewTypes.get(holder.getItemViewType()).onBindViewHolder(holder, mItems.get(position));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }
}
