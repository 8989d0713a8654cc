/*
 * Builds the confirm-order list, one row per store, with the store name and logo, an order message
 * box and a nested list of that store's goods. Typing in a row's message box reports the store id
 * and trimmed text to an optional listener. The store is looked up by the row's bound position in
 * the list passed to the constructor. Each bind swaps the message box's text watcher and gives the
 * nested RecyclerView a fresh layout manager and child adapter.
 */
package com.alralix.club.adapter.shop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.ItemsBean;
import com.alralix.club.bean.shop.ItemsBeanX;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.alralix.club.widget.recycle.RecyclerViewDivider;
import com.moon.baselibrary.utils.AppUtil;

import java.util.List;

public class ConfirmOrderAdapter extends CommonAdapter<ItemsBeanX> {

    /**
     * Same list given to the superclass; the watcher reads store ids from it by position.
     */
    private List<ItemsBeanX> datas;

    public ConfirmOrderAdapter(Context context, List<ItemsBeanX> datas) {
        super(context, R.layout.item_confirm_order, datas);
        this.datas = datas;
    }

    @Override
    protected void convert(ViewHolder holder, ItemsBeanX itemsBeanX, final int position) {
        holder.setText(R.id.shopName, itemsBeanX.getStore_name());
        ImageLoadUtil.load(mContext, itemsBeanX.getStore_logo(), (ImageView) holder.getView(R.id.store_logo));
        AppCompatEditText order_message = holder.getView(R.id.order_message);
        // The current watcher is kept as a view tag keyed by R.id.order_message. Removing it first
        // stops a recycled EditText from reporting edits under the store of the row it showed
        // before.
        Object oldWatcher = order_message.getTag(R.id.order_message);
        if (oldWatcher instanceof TextWatcher) {
            order_message.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // Captures this bind's position, so later edits go to datas.get(position).
        OrderMessageWatcher watcher = new OrderMessageWatcher(position);
        order_message.addTextChangedListener(watcher);
        order_message.setTag(R.id.order_message, watcher);
        RecyclerView goodsRecyclerView = holder.getView(R.id.goodsRecyclerView);
        CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext);
        goodsRecyclerView.setLayoutManager(customLinearLayoutManager);
        //Item之间画线
        int dividerHeight = AppUtil.dp2px(mContext, 14);
        RecyclerViewDivider divider = new RecyclerViewDivider(mContext, LinearLayoutManager.HORIZONTAL, dividerHeight, Color.WHITE);
        // Added only when none exists, because decorations pile up on a recycled RecyclerView.
        // Otherwise the divider built above is simply dropped.
        if (goodsRecyclerView.getItemDecorationCount() == 0) {
            goodsRecyclerView.addItemDecoration(divider);
        }
        // A new child adapter is made on every bind, listing the store's items with image, name,
        // spec, raw sale price and quantity.
        CommonAdapter commonAdapter = new CommonAdapter<ItemsBean>(mContext, R.layout.item_confirm_order_child, itemsBeanX.getItems()) {
            @Override
            protected void convert(ViewHolder holder, ItemsBean itemsBean, int position) {
                ImageLoadUtil.load(mContext, itemsBean.getProduct_image(), (ImageView) holder.getView(R.id.goodImage));
                holder.setText(R.id.goodName, itemsBean.getItem_name());
                holder.setText(R.id.goodSpec, itemsBean.getItem_spec_name());
                holder.setText(R.id.goodPrice, "￥" + itemsBean.getItem_sale_price());
                holder.setText(R.id.goodNum, "X" + itemsBean.getNum());

                // The stock text is cleared when the item is in stock, so a recycled child row
                // does not keep 无货.
                if (itemsBean.isShow_oos()) {
                    // 无货
                    holder.setText(R.id.has_stock, "无货");
                } else {
                    holder.setText(R.id.has_stock, "");
                }
            }
        };
        goodsRecyclerView.setAdapter(commonAdapter);
    }

    public void setOnMessageChangedListener(OnMessageChangedListener onMessageChangedListener) {
        this.onMessageChangedListener = onMessageChangedListener;
    }

    private class OrderMessageWatcher implements TextWatcher {
        private int position;

        public OrderMessageWatcher(int position) {
            this.position = position;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            // Runs after every edit of the box, but only reports when a listener is set.
            if (onMessageChangedListener != null) {
                onMessageChangedListener.onMessageChanged(datas.get(position).getStore_id(), s.toString().trim());
            }
        }
    }

    /**
     * Optional; while null, message edits are not reported.
     */
    private OnMessageChangedListener onMessageChangedListener;

    public interface OnMessageChangedListener {
        void onMessageChanged(String storeId, String message);

    }
}
