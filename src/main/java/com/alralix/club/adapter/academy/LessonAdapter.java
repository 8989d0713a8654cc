/*
 * Binds lesson items into a row layout chosen by the caller. It shows a round-cornered image, the
 * title, a member price and a struck-through market price.
 */
package com.alralix.club.adapter.academy;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.academy.home.LessonItemBean;
import com.alralix.club.utils.ImageLoadUtil;
import com.moon.baselibrary.utils.AppUtil;

import java.util.List;

public class LessonAdapter extends CommonAdapter<LessonItemBean> {

    /**
     * The layout id comes from the caller, so any layout holding the lesson_* view ids works with
     * this binding.
     */
    public LessonAdapter(Context context, int layoutId, List<LessonItemBean> datas) {
        super(context, layoutId, datas);
    }

    @Override
    protected void convert(ViewHolder holder, LessonItemBean item, int position) {
        // The 5dp corner radius is converted to pixels for the current screen density before
        // loading.
        ImageLoadUtil.loadRound(mContext, item.getLesson_image(), AppUtil.dp2px(mContext, 5), (ImageView) holder.getView(R.id.lesson_image));
        holder.setText(R.id.lesson_title, item.getLesson_title());
        // Prices are joined as raw values, with no two-decimal formatting.
        holder.setText(R.id.lesson_price, "会员价:"+"￥"+item.getLesson_price() +"元");
        AppCompatTextView market_price = holder.getView(R.id.lesson_market_price);
        market_price.setText("￥"+item.getLesson_market_price());
        market_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
    }
}
