/*
 * Turns a click described by a target type and a target value into an Intent and starts it.
 * "goods" opens the detail screen, "category_id" the category list and "keyword" the search list.
 * A "url" value is first checked for those same markers and only then falls back to the in-app web
 * page. An unrecognised type starts nothing.
 */
package com.alralix.club.utils;

import android.content.Context;
import android.content.Intent;

import com.alralix.club.activity.shop.ClassifyGoodActivity;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.activity.shop.GoodListActivity;
import com.alralix.club.activity.shop.ShopWebActivity;
import com.moon.baselibrary.utils.StringUtil;

/**
 * 描      述：属性字段:targetType,targetValue
 * A：需要跳转到商品详情页, targetType = goods, targetValue = itemId
 * B：需要跳转到商品列表页面，targetType = category_id
 * C：需要跳转到商品列表页面，targetType = keyword
 * D：需要跳转到webview 页面，targetType = url
 */
public class ShopClickUtil {

    /**
     * Throws even when reached by reflection, so the class stays a static-only holder.
     */
    private ShopClickUtil() {
        /**cannot be instantiated**/
        throw new UnsupportedOperationException("ShopClickUtil cannot be instantiated");
    }

    /**
     * 点击事件
     *
     * @param context    context
     * @param targetValue targetValue
     * @param targetType targetType
     */
    public static void onClick(Context context, String targetValue, String targetType) {
        Intent intent = null;
        // A String switch throws NullPointerException for a null targetType; labels match exactly
        // and are case-sensitive.
        switch (targetType) {
            case "goods":  //商品详情
                intent = new Intent(context, GoodDetailActivity.class);
                intent.putExtra("item_id", targetValue);
                break;
            case "category_id":  //商品列表
                intent = new Intent(context, ClassifyGoodActivity.class);
                intent.putExtra("category_id", targetValue);
                break;
            case "keyword":   //按照关键字搜索
                intent = new Intent(context, GoodListActivity.class);
                intent.putExtra("keyword", targetValue);
                break;
            case "url":      //跳转到网页
                // The tests are plain substring checks on the whole URL, tried in this order, so a
                // URL containing both product_detail and keyword goes to the detail screen. For
                // example, ".../product_detail?item_id=5" opens GoodDetailActivity with only an
                // item_id extra, read by StringUtil.getValueByNameFromUrl, because "product_id"
                // does not appear. targetValue must be non-null here.
                if (targetValue.contains("product_detail")) {
                    intent = new Intent(context, GoodDetailActivity.class);
                    if (targetValue.contains("product_id")) {
                        intent.putExtra("product_id", StringUtil.getValueByNameFromUrl(targetValue, "product_id"));
                    }
                    if (targetValue.contains("item_id")) {
                        intent.putExtra("item_id", StringUtil.getValueByNameFromUrl(targetValue, "item_id"));
                    }
                } else if (targetValue.contains("keyword")) {
                    intent = new Intent(context, GoodListActivity.class);
                    intent.putExtra("keyword", StringUtil.getValueByNameFromUrl(targetValue, "keyword"));
                } else if (targetValue.contains("category_id")) {
                    intent = new Intent(context, ClassifyGoodActivity.class);
                    intent.putExtra("category_id", StringUtil.getValueByNameFromUrl(targetValue, "category_id"));
                    // cname is forwarded as category_name only when the URL contains it.
                    if (targetValue.contains("cname")) {
                        intent.putExtra("category_name", StringUtil.getValueByNameFromUrl(targetValue, "cname"));
                    }
                } else {
                    // Any other URL, for example one with none of the markers above, opens
                    // unchanged in ShopWebActivity.
                    intent = new Intent(context, ShopWebActivity.class);
                    intent.putExtra("url", targetValue);
                }
                break;
            default:
                break;
        }
        // intent is null only for an unrecognised targetType, and then the click is ignored.
        if (null != intent) {
            context.startActivity(intent);
        }
    }

}
