/*
 * Shows a bottom dialog that wraps an AddressSelector and supplies it with a four-level region
 * hierarchy: province, city, county and street. Every constructor runs init. init creates the
 * selector and installs an AddressProvider whose four methods each send one GET request, turn the
 * returned items into the selector's model types and pass them back through the AddressReceiver
 * the selector supplied. It then makes the selector's view the dialog content and sizes the
 * window. The static show helpers build the dialog with the bottom_dialog style, attach a
 * selection listener to the inner selector and display it.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import chihane.jdaddressselector.AddressProvider;
import chihane.jdaddressselector.AddressSelector;
import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.alralix.club.R;
import com.alralix.club.bean.areas.Areas;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Dialog whose whole content is the AddressSelector view, so selection events come from that
 * selector and not from the dialog itself.
 */
public class AddressSelectorPop extends BottomDialog {

    /**
     * Uses R.style.bottom_dialog, the same style the static show helpers pass explicitly through
     * the two-argument constructor.
     */
    public AddressSelectorPop(@NonNull Context context) {
        super(context,R.style.bottom_dialog);
        init(context);
    }

    public AddressSelectorPop(@NonNull Context context, int resId) {
        super(context,resId);
        init(context);
    }

    /**
     * Like the other constructors, this one goes through init, so every instance has a selector, a
     * provider and a sized window.
     */
    public AddressSelectorPop(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context,cancelable,cancelListener);
        init(context);
    }

    /**
     * Assigned in init, which every constructor calls, so it is set for any instance built through
     * these constructors.
     */
    private AddressSelector addressSelector;

    /**
     * One reusable list per level. Each successful response clears its list and refills it, and
     * the same list object is sent to the receiver every time, so a later response for the same
     * level replaces the contents handed over earlier.
     */
    List<Province> provinces =new ArrayList<>();
    List<City> citys =new ArrayList<>();
    List<County> countys =new ArrayList<>();
    List<Street> streets =new ArrayList<>();

    private void init(Context context) {
        addressSelector = new AddressSelector(context);
        addressSelector.setAddressProvider(new AddressProvider() {

            @Override
            public void provideProvinces(final AddressReceiver<Province> addressReceiver) {
                // The province request sends no district_id parameter; the three deeper levels
                // send the chosen parent's id in district_id.
                OkHttpUtils.get().url("https://shop.app.example/index.php?ctl=Index&met=district&typ=json").build().execute(new MyCallback<Areas>(context,Areas.class){
                    @Override
                    public void onResponse(Areas areas, int id) {
                        super.onResponse(areas, id);
                        // A null result ends the callback without calling send, so the selector
                        // receives nothing for this level. An unsuccessful result shows the
                        // server's message as a toast instead.
                        if(areas==null)
                            return;
                        if(areas.isSuccess()){
                            provinces.clear();
                            // Provinces take only id and name from each item; the deeper levels
                            // also copy district_parent_id into their own parent-id field.
                            for (Areas.DataBean.ItemsBean itemsBean : areas.getData().getItems()) {
                                Province province =new Province();
                                province.id=itemsBean.getDistrict_id();
                                province.name=itemsBean.getDistrict_name();
                                provinces.add(province);
                            }
                            addressReceiver.send(provinces);
                        }else{
                            ToastUtils.show(areas.getMsg());
                        }
                    }
                });
            }

            @Override
            public void provideCitiesWith(int provinceId, final AddressReceiver<City> addressReceiver) {
                // provinceId is turned into text for district_id, so province 11 requests
                // district_id=11. Each returned item's district_parent_id is stored as the city's
                // province_id.
                OkHttpUtils.get().url("https://shop.app.example/index.php?ctl=Index&met=district&typ=json").addParams("district_id",provinceId+"").build().execute(new MyCallback<Areas>(context,Areas.class){
                    @Override
                    public void onResponse(Areas areas, int id) {
                        super.onResponse(areas, id);
                        if(areas==null)
                            return;
                        if(areas.isSuccess()){
                            citys.clear();
                            for (Areas.DataBean.ItemsBean itemsBean : areas.getData().getItems()) {
                                City city=new City();
                                city.id=itemsBean.getDistrict_id();
                                city.province_id=itemsBean.getDistrict_parent_id();
                                city.name=itemsBean.getDistrict_name();
                                citys.add(city);
                            }
                            addressReceiver.send(citys);
                        }else{
                            ToastUtils.show(areas.getMsg());
                        }
                    }
                });
            }

            @Override
            public void provideCountiesWith(int cityId, final AddressReceiver<County> addressReceiver) {
                // Same request shape as the city level, keyed by the chosen city id.
                // district_parent_id becomes county.city_id.
                OkHttpUtils.get().url("https://shop.app.example/index.php?ctl=Index&met=district&typ=json").addParams("district_id",cityId+"").build().execute(new MyCallback<Areas>(context,Areas.class){
                    @Override
                    public void onResponse(Areas areas, int id) {
                        super.onResponse(areas, id);
                        if(areas==null)
                            return;
                        if(areas.isSuccess()){
                            countys.clear();
                            for (Areas.DataBean.ItemsBean itemsBean : areas.getData().getItems()) {

                                County county =new County();
                                county.id=itemsBean.getDistrict_id();
                                county.city_id=itemsBean.getDistrict_parent_id();
                                county.name=itemsBean.getDistrict_name();
                                countys.add(county);
                            }
                            addressReceiver.send(countys);
                        }else{
                            ToastUtils.show(areas.getMsg());
                        }
                    }
                });
            }

            @Override
            public void provideStreetsWith(int countyId, final AddressReceiver<Street> addressReceiver) {
                // Last level: keyed by the chosen county id, with district_parent_id stored as
                // street.county_id.
                OkHttpUtils.get().url("https://shop.app.example/index.php?ctl=Index&met=district&typ=json").addParams("district_id",countyId+"").build().execute(new MyCallback<Areas>(context,Areas.class){
                    @Override
                    public void onResponse(Areas areas, int id) {
                        super.onResponse(areas, id);
                        if(areas==null)
                            return;
                        if(areas.isSuccess()){
                            streets.clear();
                            for (Areas.DataBean.ItemsBean itemsBean : areas.getData().getItems()) {
                                Street street =new Street();
                                street.id=itemsBean.getDistrict_id();
                                street.county_id=itemsBean.getDistrict_parent_id();
                                street.name=itemsBean.getDistrict_name();
                                streets.add(street);
                            }
                            addressReceiver.send(streets);
                        }else{
                            ToastUtils.show(areas.getMsg());
                        }
                    }
                });
            }

        });

        // The window is sized after the content is set: full width, half of
        // AppUtil.getHeight(context) tall, and anchored to the bottom. For example, a value of
        // 1920 gives a height of 960.
        setContentView(addressSelector.getView());
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = AppUtil.getHeight(context) / 2;
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * Forwards to the inner selector, because that is where selection events originate. Setting a
     * listener on the dialog alone would never be called.
     */
    @Override
    public void setOnAddressSelectedListener(OnAddressSelectedListener onAddressSelectedListener) {
        addressSelector.setOnAddressSelectedListener(onAddressSelectedListener);
    }

    /**
     * Shows the dialog with a null listener. A listener can still be attached later through
     * setOnAddressSelectedListener on the returned instance.
     */
    public static AddressSelectorPop show(Context context){
        return show(context,null);
    }

    /**
     * Builds the dialog, puts the listener straight onto the inner selector, shows it, and returns
     * it so the caller can keep a reference to it.
     */
    public static AddressSelectorPop show(Context context, OnAddressSelectedListener onAddressSelectedListener){
        AddressSelectorPop pop =new AddressSelectorPop(context,R.style.bottom_dialog);
        pop.addressSelector.setOnAddressSelectedListener(onAddressSelectedListener);
        pop.show();
        return pop;
    }

}
