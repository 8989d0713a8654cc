/*
 * Shows a bottom popup for choosing a delivery district, either from saved addresses fetched from
 * the shop server or from a region picker. initPopupContent builds the list adapter once, binds
 * the other-address button and starts the fetch. getData refills the shared list and refreshes the
 * adapter after both success and failure. Both paths reduce the chosen address to one id with
 * getDistrictId, hand it to the OnAddressSelect callback if one is set, and dismiss this popup.
 * The picker popup is created on first use and shown again on later taps.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.bean.shop.AddressListBean;
import com.alralix.club.bean.shop.DeliveryAddressRowBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.core.BottomPopupView;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GoodDetailAddressPop extends BottomPopupView {

    private Context mContext;
    private OnAddressSelect onAddressSelect;
    private MaterialButton otherAddressBtn;
    private RecyclerView addressRecyclerView;
    private AddressSelectorPop addressSelectorPop;
    /**
     * The adapter shares this list by reference. getData clears it and appends to it, so it must
     * never be reassigned.
     */
    private List<DeliveryAddressRowBean> addressDataList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * These four fields hold the ids from the last region-picker choice as strings, or null for
     * any level the picker did not supply.
     */
    private String ud_province_id;
    private String ud_city_id;
    private String ud_county_id;
    private String ud_street_id;


    public GoodDetailAddressPop(Context context,OnAddressSelect onAddressSelect) {
        super(context);
        this.mContext=context;
        this.onAddressSelect=onAddressSelect;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        otherAddressBtn=findViewById(R.id.otherAddressBtn);
        addressRecyclerView=findViewById(R.id.addressRecyclerView);
        addressRecyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
        // The null check builds the adapter only once, so a repeated call reuses it with the same
        // list.
        if (adapter==null) {
            initAdapter();
        }
        addressRecyclerView.setAdapter(adapter);
        otherAddressBtn.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                // The picker and its listener are kept after the first tap. Later taps reshow the
                // same instance, so its selections still run this listener.
                if (addressSelectorPop==null) {
                    addressSelectorPop= AddressSelectorPop.show(mContext, new OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(Province province, City city, County county, Street street) {
                            addressSelectorPop.dismiss();
                            if (onAddressSelect!=null) {
                                // All four ids are reset first, so a level missing from this
                                // selection does not keep a value from an earlier one.
                                ud_province_id = null;
                                ud_city_id = null;
                                ud_county_id = null;
                                ud_street_id = null;
                                // Ids become strings by concatenation, so a city id of 110 becomes
                                // "110".
                                if(province!=null) ud_province_id=province.id+"";
                                if(city!=null) ud_city_id=city.id+"";
                                if(county!=null) ud_county_id=county.id+"";
                                if(street!=null) ud_street_id=street.id+"";
                                onAddressSelect.onAddressSelect(getDistrictId(ud_province_id, ud_city_id, ud_county_id, ud_street_id));
                            }
                            // This popup closes after a picker selection even when no callback is
                            // set.
                            GoodDetailAddressPop.this.dismiss();
                        }
                    });
                }else{
                    addressSelectorPop.show();
                }
            }
        });
        // The saved addresses are loaded each time the content is set up, with false passed
        // through as isShowDialog.
        getData(false);
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at three fifths of the value from AppUtil.getHeight, dividing before
        // multiplying in integers. For example, 1920 / 5 * 3 gives 1152, and 1921 gives the same
        // 1152.
        return AppUtil.getHeight(mContext)/5*3;
    }

    /**
     * 获取收货列表
     */
    private void getData(boolean isShowDialog) {
        // The list is cleared before the request, so each response replaces the earlier rows
        // instead of appending to them.
        addressDataList.clear();
        OkHttpUtils.post().url("https://shop.sample-host.example/index.php?ctl=User_DeliveryAddress&met=lists&typ=json")
                .addParams("perm_id", Constants.getPerm_id()).addParams("perm_key", Constants.getPerm_key()).build().execute(new MyCallback<AddressListBean>(mContext, AddressListBean.class, isShowDialog) {
            @Override
            public void onResponse(AddressListBean response, int id) {
                super.onResponse(response, id);
                if (response != null && response.isSuccess()) {
                    // Rows are appended in the order the server returns them.
                    addressDataList.addAll(response.getData().getItems());
                }
                // The adapter is notified whether or not the reply succeeded, so an unsuccessful
                // reply leaves the cleared list showing no rows.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call call, Exception e, int id) {
                super.onFailure(call, e, id);
                // A network failure also ends with the cleared list shown empty.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initAdapter(){
        adapter = new CommonAdapter<DeliveryAddressRowBean>(mContext, R.layout.item_address_product, addressDataList) {
            @Override
            protected void convert(ViewHolder holder, DeliveryAddressRowBean item, int position) {
                // Each row shows the district text and the street address joined by one space.
                holder.setText(R.id.ud_address, item.getDistrict_info() + " " + item.getUd_address());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if(onAddressSelect != null) {
                    // The position indexes addressDataList directly because the adapter draws from
                    // that same list.
                    DeliveryAddressRowBean item = addressDataList.get(position);
                    onAddressSelect.onAddressSelect(getDistrictId(item.getUd_province_id(), item.getUd_city_id(), item.getUd_county_id(), item.getUd_street_id()));
                }
                GoodDetailAddressPop.this.dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * 解析district_id：城市id有效时返回城市id，否则返回省份id
     */
    private String getDistrictId(String ud_province_id, String ud_city_id, String ud_county_id, String ud_street_id) {
        // Only the city and province ids decide the result; the county and street ids are ignored.
        // A city of "0", or one StringUtil.isNullOrEmpty flags, falls back to the province. So
        // ("11", "0", …) returns "11" and ("11", "1101", …) returns "1101". The returned province
        // may itself be null when the picker gave none.
        if (!StringUtil.isNullOrEmpty(ud_city_id)&&!"0".equals(ud_city_id)) {
            return ud_city_id;
        }else{
            return ud_province_id;
        }
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_good_detail_address;
    }

    public interface OnAddressSelect {
        void onAddressSelect(String district);
    }
}
