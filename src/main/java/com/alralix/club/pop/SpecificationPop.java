/*
 * Bottom sheet for picking one product's specification values and quantity, then adding that item
 * to the cart or going to order confirmation. Spec groups from the item row are shown as rows of
 * tags. outMap holds which value is picked in each group, and after each tag tap every row is
 * rebound so computeEnable can grey out values that no enabled SKU combines with the current
 * picks. When every group has a pick, checkAllChecked matches the joined ids against the SKU list,
 * stores that item id and posts it on EventBus. The cart and buy buttons act only once an item id
 * is chosen and the buy limit and stock flag allow it.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.activity.shop.ConfirmOrderActivity;
import com.alralix.club.activity.user_info.LoginActivity;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.cart.CartAddBean;
import com.alralix.club.bean.shop.product.ProductDetail;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.GoodDetailEvent;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.impl.InputConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 商品详情-选择规格pop
 */
public class SpecificationPop extends BottomPopupView implements View.OnClickListener {
    private AppCompatImageView product_image;
    private AppCompatTextView product_price, product_id;
    private AppCompatTextView stockNum;

    private RecyclerView specRecyclerView;
    private AppCompatTextView reduce, add;
    private AppCompatTextView num;
    /**
     * Held in a field so the onCreated callback and the confirm listener can reach the dialog
     * built in the same expression.
     */
    private InputConfirmPopupView inputConfirmPopupView;

    private MaterialButton btn_add_to_cart, btn_buy;

    private CommonAdapter adapter;
    /**
     * Selection state per spec group: the key is the group's index in getProduct_spec(), and the
     * value holds one entity per value in the same order. It is rebuilt by initData and read by
     * the tag adapter, computeEnable and checkAllChecked.
     */
    private HashMap<Integer, List<ParameterEntity>> outMap;

    /**
     * Buy limit parsed from getBuy_limit(); it caps currentNum, and a value of 0 makes both
     * purchase buttons show the out-of-stock dialog.
     */
    private int maxNum;
    private int currentNum = 1;
    /**
     * null means no full selection yet; it is set directly when the product has no SKUs.
     */
    private String selectedItem_id;//当前选中的item_id
    private Context mContext;
    private List<ProductDetail.DataBean.ItemRowBean.Product_uniqid_arrBean> skuList;
    private ProductDetail.DataBean.ItemRowBean itemRowBean;
    /**
     * Read only when a purchase button is pressed, so setData(boolean) can change it without
     * redrawing anything.
     */
    private boolean hasStock;

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_specification;
    }

    /**
     * Views do not exist yet here; initData runs from initPopupContent once the layout is
     * inflated.
     */
    public SpecificationPop(Context context, ProductDetail.DataBean.ItemRowBean bean, boolean hasStock) {
        super(context);
        mContext = context;
        itemRowBean = bean;
        skuList = itemRowBean.getProduct_uniqid_arr();
        this.hasStock = hasStock;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        product_image = findViewById(R.id.product_image);
        product_price = findViewById(R.id.product_price);
        product_id = findViewById(R.id.product_id);
        stockNum = findViewById(R.id.stockNum);
        specRecyclerView = findViewById(R.id.specRecyclerView);
        reduce = findViewById(R.id.reduce);
        num = findViewById(R.id.num);
        add = findViewById(R.id.add);
        btn_add_to_cart = findViewById(R.id.btn_add_to_cart);
        btn_buy = findViewById(R.id.btn_buy);

        reduce.setOnClickListener(this::onClick);
        num.setOnClickListener(this::onClick);
        add.setOnClickListener(this::onClick);
        btn_add_to_cart.setOnClickListener(this::onClick);
        btn_buy.setOnClickListener(this::onClick);

        // Needs the views found above, so it comes last.
        initData();
    }

    /**
     * Replaces the product and redraws; usable only after initPopupContent, since initData writes
     * into the views. currentNum is kept and clamped again to the new buy limit.
     */
    public void setData(ProductDetail.DataBean.ItemRowBean bean, boolean hasStock) {
        itemRowBean = bean;
        skuList = itemRowBean.getProduct_uniqid_arr();
        this.hasStock = hasStock;
        initData();
    }

    public void setData(boolean hasStock) {
        this.hasStock = hasStock;
    }

    //自己把规格的值排序，组合-连接
    private void sortSpec() {
        // Rewrites each SKU's dash-joined value ids so they follow the group order of
        // getProduct_spec(), which computeEnable and checkAllChecked rely on when they compare by
        // position. For groups color {c1,c2} then size {s1,s2}, "s2-c1" becomes "c1-s2".
        for (ProductDetail.DataBean.ItemRowBean.Product_uniqid_arrBean uniqid_arrBean : skuList) {
            StringBuilder builder = new StringBuilder();
            String[] split = uniqid_arrBean.getSpecs_value_ids().split("-");
            specLoop:
            for (ProductDetail.DataBean.ItemRowBean.ProductSpecBean productSpecBean : itemRowBean.getProduct_spec()) {
                for (String s : split) {
                    for (ProductDetail.DataBean.ItemRowBean.ProductSpecBean.ItemBeanX itemBeanX : productSpecBean.getItem()) {
                        if (itemBeanX.getId().equals(s)) {
                            builder.append(s + "-");
                            // Takes only the first id found for this group, then moves on to the
                            // next group.
                            continue specLoop;
                        }
                    }
                }
            }
            String s = builder.toString();
            // Drops the trailing dash; at least one id must match a group, or substring gets -1
            // and throws. An already sorted string comes out unchanged, so repeated initData calls
            // keep the same value.
            uniqid_arrBean.setSpecs_value_ids(s.substring(0, s.length() - 1));
        }
    }

    private void initData() {
        sortSpec();
        // With no SKUs the item row's own id is the item to buy, so no selection is needed.
        if (skuList.size() == 0) {
            selectedItem_id = itemRowBean.getItem_id();
        }
        ImageLoadUtil.load(mContext, itemRowBean.getProduct_image(), product_image);
        product_price.setText("￥" + itemRowBean.getItem_sale_price());
        product_id.setText("商品编号：" + itemRowBean.getItem_id());
        maxNum = Integer.parseInt(itemRowBean.getBuy_limit());
        stockNum.setText("库存：" + itemRowBean.getItem_quantity() + "件");//库存
        // Keeps the quantity within 1..maxNum across reloads. With maxNum 0 the first call turns 1
        // into 0, and a later reload with a positive limit lifts 0 back to 1.
        if (currentNum > maxNum) {
            currentNum = maxNum;
        } else if (currentNum == 0) {
            currentNum = 1;
        }
        num.setText(currentNum + "");//初始数量

        //1.初始化选中条件
        outMap = new HashMap<>();//External
        for (int i = 0; i < itemRowBean.getProduct_spec().size(); i++) {
            ProductDetail.DataBean.ItemRowBean.ProductSpecBean item = itemRowBean.getProduct_spec().get(i);
            List<ParameterEntity> inList = new ArrayList<>();//Internal
            for (int j = 0; j < item.getItem().size(); j++) {
                ParameterEntity parameterEntity = new ParameterEntity(item.getItem().get(j).getName(), item.getItem().get(j).getId());
                // A value starts selected only if the server marks it "1" and the item row's
                // enable field is "1001"; any such value makes the item row's id the current
                // choice.
                parameterEntity.selected = "1".equals(item.getItem().get(j).getSelect()) && "1001".equals(itemRowBean.getItem_enable());
                if (parameterEntity.selected) {//初始化被选中的item_id
                    selectedItem_id = itemRowBean.getItem_id();
                }
                inList.add(parameterEntity);
            }
            outMap.put(i, inList);
        }

        // The first load builds the layout manager and adapter; later loads only rebind the rows
        // against the new outMap.
        if (adapter == null) {
            specRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
            initAdapter();
            specRecyclerView.setAdapter(adapter);
        } else adapter.notifyDataSetChanged();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<ProductDetail.DataBean.ItemRowBean.ProductSpecBean>(
                mContext, R.layout.item_pop_spec, itemRowBean.getProduct_spec()) {
            @Override
            protected void convert(ViewHolder holder, ProductDetail.DataBean.ItemRowBean.ProductSpecBean productSpecBean, int outPosition) {
                holder.setText(R.id.tv_spec, productSpecBean.getName());
                TagFlowLayout tagFlowLayout = holder.getView(R.id.fl_spec);

                List<ParameterEntity> inList = new ArrayList<>();//Internal
                for (int j = 0; j < productSpecBean.getItem().size(); j++) {
                    ParameterEntity parameterEntity = new ParameterEntity(productSpecBean.getItem().get(j).getName(), productSpecBean.getItem().get(j).getId());
                    parameterEntity.enable = computeEnable(outPosition, productSpecBean.getItem().get(j).getId());
                    parameterEntity.selected = outMap.get(outPosition).get(j).selected;
                    inList.add(parameterEntity);
                }

                tagFlowLayout.setAdapter(new TagAdapter<ParameterEntity>(inList) {
                    @Override
                    public View getView(FlowLayout parent, int position, ParameterEntity spec) {
                        AppCompatTextView label = (AppCompatTextView) LayoutInflater.from(mContext).inflate(R.layout.item_pop_spec_label, null);
                        label.setText(spec.name);
                        label.setEnabled(spec.enable);
                        label.setSelected(spec.selected);
                        if (label.isSelected()) {
                            label.setBackgroundResource(R.drawable.shape_label_selected);
                            label.setTextColor(ColorUtil.getResourcesColor(mContext, R.color.colorTextBtn));
                        } else {
                            if (spec.enable) {
                                label.setBackgroundResource(R.drawable.shape_label_default);
                                label.setTextColor(Color.BLACK);
                            } else {
                                label.setBackgroundResource(R.drawable.shape_label_enabled_no);
                                label.setTextColor(Color.WHITE);
                            }
                        }
                        return label;
                    }
                });

                tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int internalPosition, FlowLayout parent) {
                        AppCompatTextView label = view.findViewById(R.id.label);
                        // Taps on greyed values are ignored and not consumed.
                        if (!label.isEnabled()) {
                            return false;
                        }
                        List<ParameterEntity> selectList = outMap.get(outPosition);
                        // One pick per group: the whole group is cleared, then the tapped value is
                        // set to the opposite of its drawn state. Tapping the selected value
                        // deselects it, and tapping another value moves the selection there.
                        for (int i = 0; i < selectList.size(); i++) {
                            selectList.get(i).selected = false;
                        }
                        selectList.get(internalPosition).selected = !label.isSelected();
                        // Rebinds every group so all enable states are recomputed against the new
                        // pick.
                        adapter.notifyDataSetChanged();

                        checkAllChecked();//2.判断选中条件
                        return true;
                    }
                });
            }
        };
    }

    /**
     * 支持或不支持选择（置灰）
     *
     * @param pos             外层position
     * @param itemRowSpecId   {规格id}
     */
    private boolean computeEnable(int pos, String itemRowSpecId) {
        //1.获取其他（非当前）已选中规格id
        Map<Integer, String> specsMap = new HashMap<>();
        // Collects the pick of every group except pos; if a group had several values selected, the
        // last one wins.
        Iterator<Map.Entry<Integer, List<ParameterEntity>>> iterator = outMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<ParameterEntity>> entry = iterator.next();
            List<ParameterEntity> entryList = entry.getValue();
            String selectedId = null;
            for (int i = 0; i < entryList.size(); i++) {
                if (entryList.get(i).selected) {
                    selectedId = entryList.get(i).id;
                }
            }
            if (null != selectedId && !entry.getKey().equals(pos)) {
                specsMap.put(entry.getKey(), selectedId);
            }
        }

        //2.和逻辑库存一个一个的筛选
        List<ProductDetail.DataBean.ItemRowBean.Product_uniqid_arrBean> specsList = new ArrayList<>();//符合条件的规格数组
        // Keeps the SKUs whose value at each picked group's index equals that pick; with no other
        // picks every SKU passes. Index k of the split works because sortSpec put group k's id at
        // position k.
        for (int i = 0; i < skuList.size(); i++) {
            boolean isExists = true;
            ProductDetail.DataBean.ItemRowBean.Product_uniqid_arrBean spec = skuList.get(i);
            List<String> split = Arrays.asList(spec.getSpecs_value_ids().split("-"));
            for (Map.Entry<Integer, String> entry : specsMap.entrySet()) {
                if (!split.get(entry.getKey()).equals(entry.getValue())) {
                    isExists = false;
                }
            }
            if (isExists) {
                specsList.add(spec);
            }
        }

        //3.判断选中的项是否有库存
        boolean has = false;
        // The value is enabled when a remaining SKU has it at position pos and that SKU's enable
        // field is "1001". Example: with size s1 picked, "c1-s1" enabled and "c2-s1" not, c1 is
        // enabled and c2 greyed. With an empty SKU list every value is disabled.
        for (int i = 0; i < specsList.size(); i++) {
            ProductDetail.DataBean.ItemRowBean.Product_uniqid_arrBean spec = specsList.get(i);
            List<String> split = Arrays.asList(spec.getSpecs_value_ids().split("-"));
            if (split.get(pos).equals(itemRowSpecId)) {
                if ("1001".equals(spec.getItem_enable())) has = true;
            }
        }
        return has;
    }

    /**
     * 判断所有规格选项是否已选中
     * 选中：外层list的size等于转入的productSpec的size
     */
    private void checkAllChecked() {
        // Joins the picks with dashes in outMap's iteration order, which has to follow group order
        // for the string to equal a sorted SKU string.
        StringBuilder builder = new StringBuilder();
        int selectedNum = 0;//已选中规格的数量
        Iterator<Map.Entry<Integer, List<ParameterEntity>>> iterator = outMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<Integer, List<ParameterEntity>> entry = iterator.next();
            List<ParameterEntity> list = entry.getValue();
            for (int j = 0; j < list.size(); j++) {
                if (list.get(j).selected) {
                    if (selectedNum == 0) {
                        builder.append(list.get(j).id);
                    } else {
                        builder.append("-" + list.get(j).id);
                    }
                    selectedNum++;
                }
            }
        }
        String s = builder.toString();
        // Only a pick in every group counts. If no SKU string matches, selectedItem_id keeps its
        // earlier value and that value is posted.
        if (selectedNum == itemRowBean.getProduct_spec().size()) {
            for (int i = 0; i < skuList.size(); i++) {
                if (s.equals(skuList.get(i).getSpecs_value_ids())) {
                    selectedItem_id = skuList.get(i).getItem_id();
                    break;
                }
            }
            //发送eventbus通知选中的item_id
            EventBus.getDefault().post(new GoodDetailEvent(selectedItem_id));
        } else {
            // Any incomplete selection blocks both purchase buttons.
            selectedItem_id = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_add_to_cart://加入购物车
                // A true result from checkLogin sends the user to login; without purchase
                // privilege the VIP page opens instead.
                if (Constants.checkLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else if (!Constants.getPurchase_privilege()) {
                    Constants.goToVip(mContext);
                } else addToCart();
                break;
            case R.id.btn_buy://立即购买
                if (Constants.checkLogin()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                } else if (!Constants.getPurchase_privilege()) {
                    Constants.goToVip(mContext);
                } else buyNow();
                break;
            case R.id.reduce://减1
                // The quantity never goes below 1 through this button.
                if (currentNum <= 1) {
                    return;
                }
                currentNum--;
                num.setText(String.valueOf(currentNum));
                break;
            case R.id.add://加一
                // Stops only on equality with maxNum; for example, with limit 3 and current 3 the
                // limit toast shows.
                if (currentNum == maxNum) {
                    ToastUtils.show("该商品最多可购买" + maxNum + "件");
                    return;
                }
                currentNum++;
                num.setText(String.valueOf(currentNum));
                break;
            case R.id.num:
                showNumPop();
                break;
        }
    }

    /**
     * pop（输入框）选择商品数量
     */
    private void showNumPop() {
        // autoDismiss(false) keeps the dialog open after an invalid entry; it closes only after a
        // value passes every check below.
        inputConfirmPopupView = new XPopup.Builder(mContext)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onCreated() {
                        super.onCreated();
                        // Runs once the dialog exists and limits the field to digit entry.
                        inputConfirmPopupView.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER);
                    }
                })
                .autoDismiss(false)
                .asInputConfirm("请输入商品数量", null,
                        String.valueOf(currentNum), "商品数量", new OnInputConfirmListener() {
                            @Override
                            public void onConfirm(String text) {
                                if (text.length() == 0) {
                                    ToastUtils.show("请输入商品数量");
                                    return;
                                }
                                // Text that fails to parse, such as a number beyond int range,
                                // shows the limit toast.
                                try {
                                    Integer.parseInt(text);
                                } catch (NumberFormatException e) {
                                    ToastUtils.show("该商品最多可购买" + maxNum + "件");
                                    return;
                                }
                                if (Integer.parseInt(text) < 1) {
                                    ToastUtils.show("商品数量至少选择1件");
                                    return;
                                }
                                // Example: with limit 5, input "7" shows a toast and leaves the
                                // dialog open, while "3" sets the quantity and closes it.
                                if (Integer.parseInt(text) > maxNum) {
                                    ToastUtils.show("该商品最多可购买" + maxNum + "件");
                                    return;
                                }
                                currentNum = Integer.parseInt(text);
                                num.setText(String.valueOf(currentNum));
                                inputConfirmPopupView.dismiss();
                            }
                        });
        inputConfirmPopupView.show();
    }

    /**
     * 放入购物车
     */
    public void addToCart() {
        // The checks run in order: a chosen item, a non-zero buy limit, then regional stock.
        if (selectedItem_id == null) {
            ToastUtils.show("请选择规格");
            return;
        }
        if (maxNum == 0) {
            showNoStock();//弹窗提示：该规格商品暂时缺货
            return;
        }
        if (!hasStock) {
            showAreaNoStock();//弹窗提示：当前所选地区无货，请尝试切换地址
            return;
        }
        OkHttpUtils.post()
                .url("https://mall.example/index.php?ctl=Cart&met=add&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("item_id", selectedItem_id)
                .addParams("quantity", num.getText().toString())
                .build()
                .execute(new MyCallback<CartAddBean>(mContext, CartAddBean.class) {
                    @Override
                    public void onResponse(CartAddBean bean, int id) {
                        super.onResponse(bean, id);
                        // A null result is ignored. Success closes the sheet, and failure shows
                        // the server's message.
                        if (bean == null) return;
                        if (bean.isSuccess()) {
                            ToastUtils.show("加入购物车成功");
                            dismiss();//关闭pop
                        } else ToastUtils.show(bean.getMsg());
                    }
                });
    }

    /**
     * 立即购买，跳转到商品订单提交
     */
    public void buyNow() {
        if (selectedItem_id == null) {
            ToastUtils.show("请选择规格");
            return;
        }
        if (maxNum == 0) {
            showNoStock();
            return;
        }
        if (!hasStock) {
            showAreaNoStock();//弹窗提示：当前所选地区无货，请尝试切换地址
            return;
        }
        // The order screen receives the item id and quantity joined by a bar, for example "123|2".
        mContext.startActivity(new Intent(mContext, ConfirmOrderActivity.class)
                .putExtra("cart_id", selectedItem_id + "|" + currentNum));
        dismiss();//关闭pop
    }

    /**
     * 取规格后显示：该规格商品暂时缺货
     */
    private void showNoStock() {
        // Confirming only closes this dialog; the spec sheet stays open.
        new XPopup.Builder(mContext)
                .asConfirm("提示", "该规格商品暂时缺货", null, null, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                    }
                }, null, true).show();
    }

    //当前所选地区无货，请尝试切换地址
    private void showAreaNoStock() {
        new XPopup.Builder(mContext)
                .asConfirm("提示", "当前所选地区无货，请尝试切换地址", null, null, new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // This dismiss belongs to the outer sheet, so confirming closes the spec
                        // sheet as well.
                        dismiss();//关闭pop
                    }
                }, null, true).show();
    }

    @Override
    protected int getMaxHeight() {
        // The height cap is four fifths of the screen, dividing first: 1920 gives 384*4 = 1536.
        return AppUtil.getHeight(mContext) / 5 * 4;
    }

    //参数实体类
    public class ParameterEntity {
        public String name;//参数名称
        public String id;//参数id
        /**
         * New entities start enabled and unselected; the tag adapter overwrites both on every
         * bind.
         */
        public boolean enable = true;
        public boolean selected = false;

        public ParameterEntity(String name, String id) {
            this.name = name;
            this.id = id;
        }
    }
}
