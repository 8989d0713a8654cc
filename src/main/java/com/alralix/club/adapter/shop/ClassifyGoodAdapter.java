/*
 * Shows product list items in one of two layouts, vertical or horizontal, chosen by the shared
 * isVertical flag rather than by the item. Two delegates registered under keys 0 and 1 answer
 * isForViewType with isVertical and its negation, so exactly one matches at any time. Both bind
 * through setData, which fills in the image, name, price and sales count, an original price styled
 * per layout, and two tags chosen by the name prefix. It also wires an add-to-cart button that
 * reports to an optional listener.
 */
package com.alralix.club.adapter.shop;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.ItemViewDelegate;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.product.ProductListBean;
import com.alralix.club.utils.ImageLoadUtil;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.StringUtil;

import java.util.List;

public class ClassifyGoodAdapter extends MultiItemTypeAdapter<ProductListBean.DataBean.ItemsBean> {

    /**
     * Defaults to vertical. Both delegates' isForViewType and setData read it, so it decides both
     * the row layout and how the original price is drawn.
     */
    private boolean isVertical = true;
    private OnAddToCartListener onAddToCartListener;

    public boolean isVertical() {
        return isVertical;
    }

    /**
     * Only flips the flag. Rows already bound keep their layout until the adapter rebinds them,
     * and this setter does not trigger that.
     */
    public void setVertical(boolean vertical) {
        isVertical = vertical;
    }

    public ClassifyGoodAdapter(Context context, List<ProductListBean.DataBean.ItemsBean> data) {
        super(context, data);
        // Key 0 is the vertical layout, matched while isVertical is true.
        addItemViewDelegate(0, new ItemViewDelegate<ProductListBean.DataBean.ItemsBean>() {

            @Override
            public boolean isForViewType(ProductListBean.DataBean.ItemsBean itemsBean, int position) {
                return isVertical;
            }

            @Override
            public void convert(ViewHolder holder, ProductListBean.DataBean.ItemsBean itemsBean, int position) {
                setData(holder, itemsBean);
            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_good_list_vertical;
            }
        });

        // Key 1 is the horizontal layout, matched while isVertical is false. Its convert is the
        // same as key 0, since setData branches on the flag itself.
        addItemViewDelegate(1, new ItemViewDelegate<ProductListBean.DataBean.ItemsBean>() {
            @Override
            public boolean isForViewType(ProductListBean.DataBean.ItemsBean itemsBean, int position) {
                return !isVertical;
            }

            @Override
            public void convert(ViewHolder holder, ProductListBean.DataBean.ItemsBean itemsBean, int position) {
                setData(holder, itemsBean);

            }

            @Override
            public int getItemViewLayoutId() {
                return R.layout.item_good_list_horizontal;
            }
        });
    }

    /**
     * May stay unset; the click handler checks for null before calling it.
     */
    public void setAddToCartListener(OnAddToCartListener onAddToCartListener) {
        this.onAddToCartListener = onAddToCartListener;
    }

    /**
     * 设置数据
     *
     * @param holder
     * @param itemsBean
     */
    private void setData(final ViewHolder holder, final ProductListBean.DataBean.ItemsBean itemsBean) {

        // Kept final because the click handler below captures it and hands it to the listener.
        final AppCompatImageView product_image = holder.getView(R.id.product_image);
        ImageLoadUtil.load(mContext, itemsBean.getProduct_image(), product_image);
        holder.setText(R.id.product_name, itemsBean.getProduct_name());
        holder.setText(R.id.goodPrice, "￥" + StringUtil.keep2AfterPointString(itemsBean.getItem_unit_price()));
        holder.setText(R.id.goodSaleNum, "销量 " + itemsBean.getProduct_sale_num());
        // Vertical rows show a bare struck-through price. Horizontal rows show it after a 商品原价
        // label and set no strike-through here.
        if (isVertical) {
            // 纵向列表
            AppCompatTextView goodOriginalPrice = holder.getView(R.id.goodOriginalPrice);
            // 设置中间横线
            goodOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            goodOriginalPrice.setText("￥" + StringUtil.keep2AfterPointString(itemsBean.getItem_market_price()));
        } else {
            // 横向列表
            holder.setText(R.id.goodOriginalPrice, "商品原价：" + "￥" + StringUtil.keep2AfterPointString(itemsBean.getItem_market_price()));
        }

        // Both tags are restyled in each branch on every bind, so a recycled row does not keep
        // another product's tag style.
        AppCompatTextView goodTag1 = holder.getView(R.id.goodTag1);
        AppCompatTextView goodTag2 = holder.getView(R.id.goodTag2);
        // A name starting with the bracketed 京东直供 prefix gets a red-filled first tag and a
        // blue-outlined second tag. Any other name gets 青禾自营 with the colors swapped.
        if (itemsBean.getProduct_name().startsWith("[京东直供]")) {
            //京东
            goodTag1.setText("京东直供");
            goodTag1.setBackgroundResource(R.drawable.bg_solid_red_corners8);

            goodTag2.setTextColor(ColorUtil.HextoColor("#ff2862e1"));
            goodTag2.setBackgroundResource(R.drawable.bg_stroke_blue_corner8);
        } else {
            //自营
            goodTag1.setText("青禾自营");
            goodTag1.setBackgroundResource(R.drawable.bg_solid_blue_corners8);

            goodTag2.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorPrice1));
            goodTag2.setBackgroundResource(R.drawable.bg_stroke_red_corners8);
        }

        // The listener receives the product image view together with getItem_id().
        holder.setOnClickListener(R.id.addToCart, new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                // With no listener registered, the click does nothing.
                if (onAddToCartListener != null)
                    onAddToCartListener.addToCart(product_image, itemsBean.getItem_id());
            }
        });
    }

    public interface OnAddToCartListener {
        void addToCart(AppCompatImageView icon, String itemId);
    }
}
