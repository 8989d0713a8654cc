/*
 * Binds each goods item to the item_template_goods row. It shows the item's image and name, its
 * unit price and a struck-through market price. Both prices are formatted through
 * keep2AfterPointString and prefixed with a yuan sign.
 */
package com.alralix.club.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.Home.GoodsBean;
import com.alralix.club.utils.ImageLoadUtil;
import com.moon.baselibrary.utils.StringUtil;

import java.util.List;

public class TemplateGoodsAdapter extends CommonAdapter<GoodsBean.ItemBean> {

    public TemplateGoodsAdapter(Context context, List<GoodsBean.ItemBean> datas) {
        // Every row uses the single item_template_goods layout, so no view type is chosen per
        // item.
        super(context, R.layout.item_template_goods, datas);
    }

    @Override
    protected void convert(ViewHolder holder, GoodsBean.ItemBean itemBean, int position) {
        ImageLoadUtil.load(mContext, itemBean.getProduct_image(), (ImageView) holder.getView(R.id.goodImage));
        holder.setText(R.id.goodName, itemBean.getProduct_name());
        holder.setText(R.id.goodPrice, "￥" + StringUtil.keep2AfterPointString(itemBean.getItem_unit_price()));
        AppCompatTextView goodOriginalPrice = holder.getView(R.id.goodOriginalPrice);
        // The market price text is set first, then its paint gets the strike-through flag;
        // setFlags replaces the paint's whole flag set with that one flag.
        goodOriginalPrice.setText("￥" + StringUtil.keep2AfterPointString(itemBean.getItem_market_price()));
        //设置中间横线
        goodOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
