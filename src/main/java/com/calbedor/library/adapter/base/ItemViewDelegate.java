/*
 * Contract for one item view type: layout, matching test, binding.
 */
package com.calbedor.library.adapter.base;

public interface ItemViewDelegate<T>
{
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T item, int position);

}
