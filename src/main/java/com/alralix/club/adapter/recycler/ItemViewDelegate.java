/*
 * One row type: its layout, its binding, and which items it takes.
 */
package com.alralix.club.adapter.recycler;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    void convert(ViewHolder viewHolder, T t, int position);

    boolean isForViewType(T item, int position);
}
