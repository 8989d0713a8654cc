/*
 * Lets the user create or edit a delivery address. A DeliveryAddressRowBean passed under the
 * intent extra "address" pre-fills the form and puts the screen in edit mode; without it the form
 * starts empty. Tapping the district row opens a region selector popup, whose callback rebuilds
 * the slash-joined district text and the four region ids. Confirm checks the fields in order and
 * posts them with the permission id and key, plus the address id in edit mode. After a successful
 * reply it posts an AddressEvent and closes the screen.
 */
package com.alralix.club.activity.shop;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.bean.shop.DeliveryAddressRowBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.AddressEvent;
import com.alralix.club.pop.AddressSelectorPop;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BasicActivity {

    @BindView(R.id.ud_name)
    AppCompatEditText ud_name;
    @BindView(R.id.ud_mobile)
    AppCompatEditText ud_mobile;
    @BindView(R.id.district_info)//省市区县
    AppCompatTextView district_info;
    @BindView(R.id.ud_address)//门牌号，楼层等详细地址
    AppCompatEditText ud_address;
    @BindView(R.id.isDefault)
    AppCompatCheckBox isDefault;

    private AddressSelectorPop addressSelectorPop;
    private DeliveryAddressRowBean addressRowBean;//传参进来，就是编辑；没传参数，就是新建

    /**
     * Reused buffer for the district text. It is emptied on each selection, so repeated picks
     * never pile up.
     */
    private StringBuffer addressInfo = new StringBuffer();
    /**
     * Region ids sent with the save request. They stay null for a new address until the selector
     * reports a pick, and any level the selector reports as null is sent as "0".
     */
    private String ud_street_id, ud_county_id, ud_city_id, ud_province_id;
    private String ud_id;//新建为null，编辑有值；

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initEvents() {

        // A missing extra gives null and new-address mode. A present extra must be a
        // DeliveryAddressRowBean or the cast throws.
        addressRowBean = (DeliveryAddressRowBean) getIntent().getSerializableExtra("address");

        if (addressRowBean != null) {
            InitToolBar.init(this, "编辑收货人");
            ud_name.setText(addressRowBean.getUd_name());
            ud_mobile.setText(addressRowBean.getUd_mobile());
            district_info.setText(addressRowBean.getDistrict_info());
            ud_address.setText(addressRowBean.getUd_address());
            // Only the exact string "1" checks the box; null or any other value leaves it
            // unchecked.
            isDefault.setChecked("1".equals(addressRowBean.getUd_is_default()));

            // The stored ids are copied so that an edit saved without reopening the selector
            // resubmits the original region.
            ud_street_id = addressRowBean.getUd_street_id();
            ud_county_id = addressRowBean.getUd_county_id();
            ud_city_id = addressRowBean.getUd_city_id();
            ud_province_id = addressRowBean.getUd_province_id();

            ud_id = addressRowBean.getUd_id();
        } else {
            InitToolBar.init(this, "新建收货人");
        }
    }

    @OnClick({R.id.district_info, R.id.confirm})
    public void onViewsClick(View view) {
        switch (view.getId()) {

            case R.id.district_info:
                // The popup is built once on the first tap and kept in the field. Later taps call
                // show() on the same instance instead of building a new one.
                if (addressSelectorPop == null) {
                    addressSelectorPop = AddressSelectorPop.show(mContext, new OnAddressSelectedListener() {
                        @Override
                        public void onAddressSelected(Province province, City city, County county, Street street) {
                            // The field is already assigned when this callback runs, because the
                            // popup is created before the user can pick anything.
                            addressSelectorPop.dismiss();

                            // Buffer and ids are reset before the levels are read, so a shallower
                            // pick does not keep the previous county or street id. For example,
                            // picking only a province and a city leaves the county and street ids
                            // at "0".
                            addressInfo.setLength(0);
                            ud_province_id = "0";
                            ud_city_id = "0";
                            ud_county_id = "0";
                            ud_street_id = "0";

                            // Only names after the first get a slash. Province A, city B, county C
                            // and no street give "A/B/C", with the street id left at "0".
                            if (province != null) {
                                ud_province_id = province.id + "";
                                addressInfo.append(province.name);
                            }
                            if (city != null) {
                                ud_city_id = city.id + "";
                                addressInfo.append("/" + city.name);
                            }
                            if (county != null) {
                                ud_county_id = county.id + "";
                                addressInfo.append("/" + county.name);
                            }
                            if (street != null) {
                                ud_street_id = street.id + "";
                                addressInfo.append("/" + street.name);
                            }
                            district_info.setText(addressInfo.toString());
                        }
                    });
                } else {
                    addressSelectorPop.show();
                }
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }

    private void confirm() {
        // Checks run in order and stop at the first failure, so only one toast shows. The name is
        // checked trimmed, as it is sent.
        if (ud_name.getText().toString().trim().length() == 0) {
            ToastUtils.show("请填写收货人姓名");
            return;
        }
        // The mobile number is checked and sent as typed, without trimming.
        if (ud_mobile.length() == 0) {
            ToastUtils.show("请填写收货手机号码");
            return;
        }
        if (!RegularUtil.isMobile(ud_mobile.getText().toString())) {
            ToastUtils.show("请填写正确的手机号码");
            return;
        }
        // district_info is only filled by the selector or by the edit pre-fill. For a new address,
        // passing this check means the selector has run and set all four ids.
        if (district_info.length() == 0) {
            ToastUtils.show("请选择所在地");
            return;
        }
        if (ud_address.length() == 0) {
            ToastUtils.show("请填写街道/楼牌号等");
            return;
        }

        // The permission id and key are read from Constants when each request is built.
        PostFormBuilder postFormBuilder = OkHttpUtils.post()
                .url("https://shop.example/index.php?ctl=User_DeliveryAddress&met=save&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("ud_name", ud_name.getText().toString().trim())
                .addParams("ud_mobile", ud_mobile.getText().toString())
                .addParams("ud_address", ud_address.getText().toString().trim())
                .addParams("ud_street_id", ud_street_id)
                .addParams("ud_county_id", ud_county_id)
                .addParams("ud_city_id", ud_city_id)
                .addParams("ud_province_id", ud_province_id)
                .addParams("district_info", district_info.getText().toString())
                .addParams("ud_is_default", isDefault.isChecked() ? "1" : "0");

        // ud_id is only set in edit mode, so its presence is what tells an update request apart
        // from a create request.
        if (!StringUtil.isNullOrEmpty(ud_id)) {
            postFormBuilder.addParams("ud_id", ud_id);
        }

        postFormBuilder.build()
                .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                    @Override
                    public void onResponse(BaseShopBean response, int id) {
                        // super runs first so the shared callback handling happens before the
                        // early return on null.
                        super.onResponse(response, id);
                        if (response == null) return;
                        // The server message is shown whether or not the save succeeded.
                        ToastUtils.show(response.getMsg());
                        if (response.isSuccess()) {//保存成功
                            // The screen finishes only after a successful save, so a failed save
                            // leaves the form filled in for correction.
                            EventBus.getDefault().post(new AddressEvent());
                            finish();
                        }
                    }
                });
    }


    @Override
    protected void initData() {

    }
}
