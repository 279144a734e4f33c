/*
 * Adapter with one item layout. Subclasses bind each item in convert. The list is filled through
 * clearData, addDataAll and remove.
 */
package com.calbedor.library.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.calbedor.library.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器，子类在convert中绑定数据
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    private final Context mContext;
    private final int mLayoutId;
    /**
     * Owned by the adapter. Callers change it only through the methods below.
     */
    private final List<T> mDatas = new ArrayList<>();

    public CommonAdapter(Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * None of these mutators notify the RecyclerView, so the caller must call a notify method
     * afterwards.
     */
    public void clearData() {
        mDatas.clear();
    }

    public void addDataAll(List<T> datas) {
        mDatas.addAll(datas);
    }

    /**
     * Removes the first item equal to t by equals. An absent item changes nothing.
     */
    public void remove(T t) {
        mDatas.remove(t);
    }
}
