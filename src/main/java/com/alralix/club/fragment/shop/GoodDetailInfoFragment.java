/*
 * Fills the info tab of a product detail screen from a ProductDetail.DataBean passed to setData:
 * the image banner, contract tabs, prices, freight, stock, spec and evaluation count. setData also
 * builds the specification and address popups, so it has to run before openSpecificationPop or the
 * click handler can show them. Choosing a district in the address popup posts to the shipping
 * endpoint and updates the freight, address and stock text and the spec popup's stock flag.
 * Opening the slide panel places a GoodGraphicDetailsFragment for the current item in a child
 * container, and rebuilds it only when the item id changes or the old fragment is no longer added.
 */
package com.alralix.club.fragment.shop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicFragment;
import com.alralix.club.bean.CustomXBannerInfo;
import com.alralix.club.bean.shop.product.ProductAddressBean;
import com.alralix.club.bean.shop.product.ProductDetail;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.pop.GoodDetailAddressPop;
import com.alralix.club.pop.SpecificationPop;
import com.alralix.club.utils.ImageLoadUtil;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.interfaces.OnSrcViewUpdateListener;
import com.lxj.xpopup.interfaces.XPopupImageLoader;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.HtmlUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.moon.baselibrary.widget.SlideDetailsLayout;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.entity.SimpleBannerInfo;
import com.zhy.http.okhttp.OkHttpUtils;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GoodDetailInfoFragment extends BasicFragment implements SlideDetailsLayout.OnSlideDetailsListener {

    @BindView(R.id.sv_container)
    SlideDetailsLayout sv_container;

    @BindView(R.id.goodImageBanner)
    XBanner goodImageBanner;
    @BindView(R.id.goodName)
    AppCompatTextView goodName;
    @BindView(R.id.hasGoods)
    AppCompatTextView hasGoods;
    @BindView(R.id.goodFreight)
    AppCompatTextView goodFreight;
    @BindView(R.id.goodPrice)
    AppCompatTextView goodPrice;
    @BindView(R.id.goodMarketPrice)
    AppCompatTextView goodMarketPrice;
    @BindView(R.id.goodSaleNum)
    AppCompatTextView goodSaleNum;
    @BindView(R.id.selectedSpecification)
    AppCompatTextView selectedSpecification;
    @BindView(R.id.sendAddress)
    AppCompatTextView sendAddress;
    @BindView(R.id.goodEvaluation)
    AppCompatTextView goodEvaluation;
    @BindView(R.id.goodEvaluationRecyclerView)
    RecyclerView goodEvaluationRecyclerView;
    @BindView(R.id.detailText)
    AppCompatTextView detailText;
    @BindView(R.id.contractTabLayout)
    TabLayout contractTabLayout;
    @BindView(R.id.noEvaluation)
    AppCompatTextView noEvaluation;

    private ProductDetail.DataBean data;

    /**
     * Banner entries wrapping each image URL; rebuilt in the same order as goodImageList, so a
     * banner position picks the same image in the viewer.
     */
    private List<SimpleBannerInfo> goodBannerInfo = new ArrayList<>();
    /**
     * The same image URLs as plain objects for the full-screen viewer.
     */
    private List<Object> goodImageList = new ArrayList<>();
    /**
     * Kept across setData calls so that a popup already on screen can be updated in place.
     */
    private SpecificationPop specificationPop;

    private GoodGraphicDetailsFragment goodGraphicDetailsFragment;

    private FragmentManager fragmentManager;

    /**
     * Item id of the detail fragment placed most recently, compared on each panel open to decide
     * whether to rebuild it.
     */
    private String item_id_temp = "";

    private XPopupImageLoader xPopupImageLoader;
    private OnSrcViewUpdateListener onSrcViewUpdateListener;
    /**
     * Image view of the banner page tapped last; onSrcViewUpdate points the viewer back at it.
     */
    private ImageView bannerSrcView;

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_good_detail_info;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initEvents() {

        sv_container.setOnSlideDetailsListener(this);

        goodEvaluationRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));

        xPopupImageLoader = new XPopupImageLoader() {
            @Override
            public void loadImage(int position, @NonNull Object uri, @NonNull ImageView imageView) {
                // Viewer images load with 12dp rounded corners; the cast holds because
                // goodImageList is filled from the item's String URL list.
                ImageLoadUtil.loadRound(mContext,(String) uri, AppUtil.dp2px(mContext,12),imageView);
            }

            @Override
            public File getImageFile(@NonNull Context context, @NonNull Object uri) {
                return null;
            }
        };

        onSrcViewUpdateListener = new OnSrcViewUpdateListener() {
            @Override
            public void onSrcViewUpdate(@NotNull ImageViewerPopupView popupView, int position) {
                // 作用是当Pager切换了图片后，更新源View，有了源View，关闭的时候就有了归宿
                popupView.updateSrcView(bannerSrcView);
            }
        };

        // 设置XBanner的适配器
        goodImageBanner.loadImage(new XBanner.XBannerAdapter() {
            // model is a CustomXBannerInfo because setData fills the banner with those entries.
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // 数据绑定
                ImageLoadUtil.load(mContext,((CustomXBannerInfo) model).getXBannerUrl(), (ImageView) view.findViewById(R.id.imageView));
            }
        });

        goodImageBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                bannerSrcView = view.findViewById(R.id.imageView);
                // Opens the viewer at the tapped position over goodImageList, which is in the same
                // order as the banner data.
                new XPopup.Builder(mContext)
                        .asImageViewer((ImageView) view.findViewById(R.id.imageView)
                                ,position
                                ,goodImageList
                                ,true
                                ,false
                                ,-1
                                ,-1
                                ,-1
                                ,false
                                ,onSrcViewUpdateListener
                                ,xPopupImageLoader)
                        .show();

            }
        });

    }

    @Override
    protected void initData() {
    }

    public void setData(ProductDetail.DataBean data) {

        this.data = data;

        // Both lists are cleared before refilling, so a repeat setData does not duplicate images.
        goodBannerInfo.clear();
        goodImageList.clear();
        goodImageList.addAll(this.data.getItem_row().getItem_image_row());
        // 物品详情图片列表
        for (String url : this.data.getItem_row().getItem_image_row()) {
            goodBannerInfo.add(new CustomXBannerInfo(url));
        }

        // Each banner page is inflated from the custom image layout, then bound by the adapter set
        // in initEvents.
        goodImageBanner.setBannerData(R.layout.xbanner_item_image_custom, goodBannerInfo);
        //开启轮播功能
        goodImageBanner.setAutoPlayAble(true);

        //商品协议
        contractTabLayout.removeAllTabs();
        // Tabs are removed first so repeat calls do not pile up; a null or empty contract list
        // hides the whole tab row.
        if (this.data.getItem_row().getContractlist()!=null && this.data.getItem_row().getContractlist().size()>0){
            contractTabLayout.setVisibility(View.VISIBLE);
            for (ProductDetail.DataBean.ItemRowBean.ContractBean contractBean : this.data.getItem_row().getContractlist()) {
                View tabView = View.inflate(mContext, R.layout.tab_good_detail_contract, null);
                AppCompatTextView textView = tabView.findViewById(R.id.contract_type_name);
                // The same contract drawable serves as placeholder and error image.
                ImageLoadUtil.loadLoadingError(mContext,contractBean.getContract_type_icon(),(ImageView) tabView.findViewById(R.id.iconImage)
                        ,R.drawable.ic_contract
                        ,R.drawable.ic_contract);
                textView.setText(contractBean.getContract_type_name());
                // Added unselected, so no contract tab shows as chosen.
                contractTabLayout.addTab(contractTabLayout.newTab().setCustomView(tabView),false);
            }
        }else{
            contractTabLayout.setVisibility(View.GONE);
        }


        //售价
        String salePrice = StringUtil.keep2AfterPointString(this.data.getItem_row().getItem_sale_price());
        // Splits at the decimal point to enlarge the whole-number part; for "128.50" index is 3,
        // giving ￥, a big "128", then ".50".
        int index = salePrice.indexOf(".");
        goodPrice.setText(HtmlUtil.strToHtml("￥"
                + "<font><big>"
                + salePrice.substring(0, index)
                + "</big></font>"
                + salePrice.substring(index)));
        //原价
        goodMarketPrice.setText("市场价：￥" + StringUtil.keep2AfterPointString(this.data.getItem_row().getItem_market_price()));
        //商品名称
        goodName.setText(this.data.getItem_row().getProduct_item_name());
        //运费
        goodFreight.setText("运费：" + HtmlUtil.strToHtml(this.data.getProduct_freight_info().getContent()));
        // With no analytics the sales count shows 0.
        if (this.data.getProduct_analytics() != null) {
            //销量：
            goodSaleNum.setText("销量：" + this.data.getProduct_analytics().getProduct_sale_num());
        } else {
            goodSaleNum.setText("销量：0");
        }
        //规格
        if (StringUtil.isNullOrEmpty(this.data.getItem_row().getItem_spec_name())) {
            // An empty spec name falls back to the default label.
            selectedSpecification.setText("默认");
        } else {
            selectedSpecification.setText(this.data.getItem_row().getItem_spec_name());
        }
        //寄送至
        sendAddress.setText(this.data.getProduct_freight_info().getDistrict_info());

        //有无货源
        hasGoods.setText(this.data.getProduct_freight_info().getIf_store_cn());

        //商品评价
        int size = this.data.getGoods_evaluate_info().size();
        // The count of evaluations is shown in the header, and an empty list also reveals the
        // no-evaluation text.
        goodEvaluation.setText("商品评价" + "(" + size + ")");
        if (size == 0) {
            noEvaluation.setVisibility(View.VISIBLE);
        } else {
            noEvaluation.setVisibility(View.GONE);
        }
        //有就刷新，没有就创建
        if (specificationPop != null && specificationPop.isShow()) {
            // A popup already on screen is updated in place so it reflects the new item; otherwise
            // a fresh one replaces any hidden one.
            specificationPop.setData(this.data.getItem_row(), this.data.getProduct_freight_info().isIf_store());
        } else {
            specificationPop = new SpecificationPop(mContext, this.data.getItem_row(), this.data.getProduct_freight_info().isIf_store());
        }

        //地址选择
        goodDetailAddressPop = new GoodDetailAddressPop(mContext, new GoodDetailAddressPop.OnAddressSelect() {
            @Override
            public void onAddressSelect(String district_id) {
                // Each district choice starts a server lookup of freight and stock for that
                // district.
                shippingDistrict(district_id);
            }
        });
    }

    public void openSpecificationPop() {
        // specificationPop is null until setData has run.
        new XPopup.Builder(mContext)
                .asCustom(specificationPop)
                .show();
    }

    private GoodDetailAddressPop goodDetailAddressPop;

    @OnClick({R.id.rl_selected_specification, R.id.rl_send_address})
    public void onViewsClick(View view) {
        // Both rows open popups that setData creates, so taps before data arrives have nothing
        // built to show.
        switch (view.getId()) {
            case R.id.rl_selected_specification:
                openSpecificationPop();
                break;
            case R.id.rl_send_address:
                new XPopup.Builder(mContext)
                        .asCustom(goodDetailAddressPop)
                        .show();
                break;
            default:
                break;
        }
    }

    //更换送货区域 影响[运费，配送区域，库存]
    private void shippingDistrict(String district_id) {
        // item_id comes from data, so this depends on setData having run; the perm values come
        // from Constants.
        OkHttpUtils.post()
                .url("https://shop.app-host.example/index.php?ctl=Product&met=shippingDistrict&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("item_id", data.getItem_row().getItem_id())
                .addParams("district_id", district_id)
                .build()
                .execute(new MyCallback<ProductAddressBean>(mContext, ProductAddressBean.class) {
                    @Override
                    public void onResponse(ProductAddressBean response, int id) {
                        super.onResponse(response, id);
                        if (response != null) {
                            if (response.isSuccess()) {
                                // Freight, address and stock text are updated together from the
                                // single freight block in the reply.
                                goodFreight.setText("运费：" + HtmlUtil.strToHtml(response.getData().getProduct_freight_info().getContent()));
                                sendAddress.setText(response.getData().getProduct_freight_info().getDistrict_info());
                                hasGoods.setText(response.getData().getProduct_freight_info().getIf_store_cn());
                                // Passes the new stock flag to the spec popup so its state matches
                                // the chosen district.
                                specificationPop.setData(response.getData().getProduct_freight_info().isIf_store());
                            } else {
                                // A failed reply shows the server's message; a null reply changes
                                // nothing.
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    }
                });
    }

    //开始轮播
    @Override
    public void onResume() {
        super.onResume();
        // Autoplay runs only while the fragment is resumed and is stopped again in onStop.
        goodImageBanner.startAutoPlay();
    }

    //停止轮播
    @Override
    public void onStop() {
        super.onStop();
        goodImageBanner.stopAutoPlay();
    }

    //打开或关闭图文详情回调
    @Override
    public void onStatueChanged(SlideDetailsLayout.Status status) {
        if (status == SlideDetailsLayout.Status.OPEN) {
            // getChildFragmentManager throws when the fragment is not attached, so a detached
            // fragment returns here.
            if (!isAdded()) return;
            if (fragmentManager == null) {
                fragmentManager = getChildFragmentManager();
            }
            // Rebuilds only for a new item or a fragment no longer added; reopening the panel for
            // the same item keeps the details already loaded.
            if (!item_id_temp.equals(data.getItem_row().getItem_id()) || !goodGraphicDetailsFragment.isAdded()) {
                item_id_temp = data.getItem_row().getItem_id();
                goodGraphicDetailsFragment = GoodGraphicDetailsFragment.newInstance(data.getItem_row().getItem_id());
                // commitAllowingStateLoss lets the replace go through even after state has been
                // saved, at the cost of that change being lost on restore.
                fragmentManager.beginTransaction()
                        .replace(R.id.fl_content, goodGraphicDetailsFragment)
                        .commitAllowingStateLoss();
            }

            // The hint text switches with the panel state: one prompt while it is open and another
            // while it is closed.
            detailText.setText("下拉收起图文详情");
        } else {
            detailText.setText("上拉查看图文详情");
        }

    }
}
