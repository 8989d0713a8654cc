/*
 * Renders the shopping cart as a list of shops, each row holding a checkbox for the whole shop and
 * a nested swipe list of that shop's goods. Each shop row builds its own child adapter while
 * binding. Every user action on a shop or a good (select toggle, quantity change, delete) becomes
 * a call on the single OnEditListener set through setEditQuantityListener. The adapter never
 * changes the beans itself, so the screen reflects an action only after the listener's owner
 * refreshes the data. Tapping a good opens its detail page with its product and item ids.
 */
package com.alralix.club.adapter.shop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.alralix.club.R;
import com.alralix.club.activity.shop.GoodDetailActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.ItemsBean;
import com.alralix.club.bean.shop.ItemsBeanX;
import com.alralix.club.pop.SetNumPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.StringUtil;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class ShopCartAdapter extends CommonAdapter<ItemsBeanX> {
  /**
   * Receiver of every edit; while it is null, selection, quantity and delete taps do nothing
   * beyond the local toasts.
   */
  private OnEditListener onEditListener;

  /**
   * The owning screen applies cart edits through this contract. editSel is called either with a
   * storeId and a null cartId for a whole shop, or with a null storeId and a cartId for one good.
   */
  public interface OnEditListener {
    // storeId:店铺Id  cartId:商品的cartId  type:1选中  0取消选中
    void editSel(String storeId, String cartId, int type);

    // 删除商品
    void remove(String cartId);

    // 修改数量 type:1时currentNum为增减量  0时currentNum为设置的数量
    void editQuantity(String cartId, int currentNum, int type);
  }

  public void setEditQuantityListener(OnEditListener onEditListener) {
    this.onEditListener = onEditListener;
  }

  public ShopCartAdapter(Context context, List<ItemsBeanX> data) {
    super(context, R.layout.item_shop_cart, data);
  }

  @Override
  protected void convert(ViewHolder holder, final ItemsBeanX itemsBeanX, final int position) {
    holder.setText(R.id.tv_cart_shop_name, itemsBeanX.getStore_name());

    // Only the string "1" counts as selected; null or any other value shows the shop unchecked.
    // The click sends the inverse of this bound state, so a checked shop sends type 0.
    final boolean nowBeanChecked = "1".equals(itemsBeanX.getCart_select());

    AppCompatCheckBox checkBox_shop = holder.getView(R.id.ck_select_shop);
    checkBox_shop.setChecked(nowBeanChecked);
    checkBox_shop.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (onEditListener != null) {
          onEditListener.editSel(itemsBeanX.getStore_id(), null, nowBeanChecked ? 0 : 1);
        }
      }
    });

    //列表
    SwipeRecyclerView itemRecyclerView = holder.getView(R.id.goodsRecyclerView);
    // A fresh layout manager and child adapter are created on every bind, so a recycled shop row
    // always shows the goods of the shop now bound to it.
    itemRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
    CommonAdapter<ItemsBean> adapter = new CommonAdapter<ItemsBean>(mContext, R.layout.item_shop_cart_child,
        itemsBeanX.getItems()) {
      @Override
      protected void convert(ViewHolder holder, final ItemsBean itemsBean, final int childPosition) {
        ImageLoadUtil.load(mContext, itemsBean.getProduct_image(), (ImageView) holder.getView(R.id.iv_cart_goods_image));
        holder.setText(R.id.tv_cart_goods_name, itemsBean.getItem_name());
        holder.setText(R.id.tv_cart_spec_name, itemsBean.getItem_spec_name());
        holder.setText(R.id.tv_cart_goods_price, "￥" + itemsBean.getItem_sale_price());
        holder.setText(R.id.tv_cart_goods_item_num, itemsBean.getCart_quantity());
        final boolean isChildSelected = "1".equals(itemsBean.getCart_select());
        AppCompatCheckBox checkBox_goods = holder.getView(R.id.ck_select_goods);
        checkBox_goods.setChecked(isChildSelected);
        AppCompatImageView goodsImageView = holder.getView(R.id.iv_cart_goods_image_no);
        String tag = null;
        // Status precedence is sold out, then expired, then off sale. A good that is on sale, not
        // expired and not sold out keeps tag null and is treated as buyable.
        if (itemsBean.isShow_oos()) {
          tag = "已售罄";
        } else if (itemsBean.isIs_over_ttl()) {
          tag = "已失效";
        } else if (!itemsBean.isIs_on_sale()) {
          tag = "已下架";
        }
        // Both branches set every one of these views, so a recycled holder keeps no state from a
        // good of the other kind. Unavailable goods hide the stepper and print the quantity as
        // text, e.g. "x3".
        if (tag == null) {
          goodsImageView.setVisibility(View.GONE);
          holder.setImageResource(R.id.iv_cart_goods_item_delete, R.drawable.ic_delete);
          holder.setVisible(R.id.ll_goodNum, true);
          holder.setText(R.id.tv_cart_goods_num_no, "");
          holder.setTextColorRes(R.id.tv_cart_goods_name, R.color.colorGray10);
          holder.setTextColorRes(R.id.tv_cart_goods_price, R.color.colorPrice1);
        } else {
          goodsImageView.setVisibility(View.VISIBLE);
          holder.setImageResource(R.id.iv_cart_goods_item_delete, R.drawable.ic_delete_red);
          holder.setVisible(R.id.ll_goodNum, false);
          holder.setText(R.id.tv_cart_goods_num_no, "x" + itemsBean.getCart_quantity());
          holder.setTextColorRes(R.id.tv_cart_goods_name, R.color.colorGray11);
          holder.setTextColorRes(R.id.tv_cart_goods_price, R.color.colorTextGray);
        }

        final String finalTag = tag;
        checkBox_goods.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // When the good has a status tag, or no listener is set, the tap shows a toast instead
            // of toggling the selection.
            if (finalTag != null || onEditListener == null) {
              ToastUtils.show("该商品" + finalTag);
            } else {
              onEditListener.editSel(null, itemsBean.getCart_id(), isChildSelected ? 0 : 1);
            }
          }
        });

        holder.setOnClickListener(R.id.iv_cart_goods_item_add, new ViewOneClickListener() {
          @Override
          public void OnViewClick(View view) {

            // Adding one is refused when it would exceed the buy limit. For example, quantity 5
            // with limit 5 gives 6 > 5, so only a toast is shown; otherwise the listener gets a
            // delta of +1 (type 1).
            if (Integer.parseInt(itemsBean.getCart_quantity()) + 1 > Integer.parseInt(itemsBean.getBuy_limit())) {
              ToastUtils.show("该商品最多可购买" + itemsBean.getBuy_limit() + "件");
              return;
            }

            if (onEditListener != null) {
              onEditListener.editQuantity(itemsBean.getCart_id(), 1, 1);
            }
          }
        });
        holder.setOnClickListener(R.id.iv_cart_goods_item_reduce, new ViewOneClickListener() {
          @Override
          public void OnViewClick(View view) {
            if (onEditListener != null) {
              // A quantity of "1" is the floor, so the minus button then does nothing and removal
              // goes through the delete icon. Otherwise a delta of -1 is sent.
              if ("1".equals(itemsBean.getCart_quantity())) {
                return;
              }
              onEditListener.editQuantity(itemsBean.getCart_id(), -1, 1);
            }
          }
        });

        holder.setOnClickListener(R.id.tv_cart_goods_item_num, new ViewOneClickListener() {
          @Override
          public void OnViewClick(View view) {
            SetNumPop popup = new SetNumPop(mContext);
            popup.setTitleContent("选择商品数量",
                "当前数量：" + itemsBean.getCart_quantity(), "");

            popup.setListener(new OnInputConfirmListener() {
              @Override
              public void onConfirm(String text) {
                // Input is checked in order: empty, then not positive per
                // StringUtil.keep2AfterPoint, then over the buy limit. Only a value passing all
                // three is sent as an absolute quantity (type 0).
                if (StringUtil.isNullOrEmpty(text)) {
                  ToastUtils.show("请输入数量");
                  return;
                }
                if (StringUtil.keep2AfterPoint(text) <= 0) {
                  ToastUtils.show("数量需大于零");
                  return;
                }
                try {
                  // Here a buy limit of zero or less means no cap, so limit 0 with input 50 is
                  // accepted.
                  if (Integer.parseInt(itemsBean.getBuy_limit()) > 0
                      && Integer.parseInt(text) > Integer.parseInt(itemsBean.getBuy_limit())) {
                    ToastUtils.show("该商品最多可购买" + itemsBean.getBuy_limit() + "件");
                    return;
                  }
                  if (onEditListener != null) {
                    onEditListener.editQuantity(itemsBean.getCart_id(), Integer.parseInt(text), 0);
                  }
                } catch (NumberFormatException e) {
                  ToastUtils.show("该商品最多可购买" + itemsBean.getBuy_limit() + "件");
                }
              }
            }, null);
            new XPopup.Builder(mContext).asCustom(popup).show();
          }
        });

        holder.setOnClickListener(R.id.iv_cart_goods_item_delete, new ViewOneClickListener() {
          @Override
          public void OnViewClick(View view) {
            if (onEditListener != null) {
              onEditListener.remove(itemsBean.getCart_id());
            }
          }
        });
      }
    };

    // The click position indexes this shop's own item list, so it picks the good tapped within
    // this shop.
    adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Intent intent = new Intent(mContext, GoodDetailActivity.class);
        intent.putExtra("product_id", itemsBeanX.getItems().get(position).getProduct_id());
        intent.putExtra("item_id", itemsBeanX.getItems().get(position).getItem_id());
        mContext.startActivity(intent);
      }

      @Override
      public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, final int position) {
        return false;
      }
    });

    itemRecyclerView.setAdapter(adapter);
  }

  /**
   * Builds a swipe-menu handler over the given goods in which only the right-side menu reacts,
   * asking for confirmation before removing the good at the swiped position. The menu is closed on
   * both confirm and cancel. The dialog cannot be dismissed by touching outside or pressing back,
   * so one of those two paths runs.
   */
  private OnItemMenuClickListener initOnItemMenuClickListener(final List<ItemsBean> itemsBeans) {
    return new OnItemMenuClickListener() {
      @Override
      public void onItemClick(final SwipeMenuBridge menuBridge, final int position) {
        // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
        // 左侧还是右侧菜单：
        int direction = menuBridge.getDirection();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
          new XPopup.Builder(mContext)
              .dismissOnTouchOutside(false)
              .dismissOnBackPressed(false)
              .asConfirm("提示",
                  "确定取消该商品收藏？",
                  new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                      menuBridge.closeMenu();
                      if (onEditListener != null) {
                        onEditListener.remove(itemsBeans.get(position).getCart_id());
                      }
                    }
                  },
                  new OnCancelListener() {
                    @Override
                    public void onCancel() {
                      menuBridge.closeMenu();
                    }
                  })
              .show();
        }
      }
    };
  }
}
