/*
 * Binds a new sub-account by phone number to a VIP, or shows an existing sub-account passed in the
 * intent extras. initView picks the mode from the "account" extra and fills vid, type and the
 * already granted classify_ids. initEvents shows the course list only when type is "1" and wires
 * the commit button, and initData then loads the course categories. Ticked rows collect ids into
 * newClassifyIds; commit joins them into cid and asks for confirmation. bindAccount then posts the
 * form, closing the screen and posting SubAccountEvent on success.
 */
package com.alralix.club.activity.academy;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.R;
import com.alralix.club.adapter.recycler.CommonAdapter;
import com.alralix.club.adapter.recycler.MultiItemTypeAdapter;
import com.alralix.club.adapter.recycler.ViewHolder;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.bean.academy.ComboVipSubPage;
import com.alralix.club.bean.academy.LessonClassify;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.SubAccountEvent;
import com.alralix.club.widget.recycle.CustomLinearLayoutManager;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.moon.baselibrary.listener.ViewOneClickListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加子账号
 */
public class AddSubAccountActivity extends BasicActivity {

    @BindView(R.id.bindNum)
    AppCompatTextView bindNum;
    @BindView(R.id.ll_userName)
    View ll_userName;
    @BindView(R.id.userName)
    AppCompatTextView userName;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.phone)
    AppCompatEditText phone;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    MaterialButton commit;


    /**
     * vid and type are sent as form fields by bindAccount; type "1" alone enables the course list
     * and the cid field.
     */
    private String vid;
    private String type;
    /**
     * Ids already granted to an existing sub-account, as strings; stays null when adding a new
     * one, which leaves every row selectable.
     */
    private List<String> classify_ids;

    private List<LessonClassify.DataBean.ClassifyBean> dataList = new ArrayList<>();
    private CommonAdapter adapter;
    /**
     * Ids ticked in this session, kept in tick order and joined into cid on commit.
     */
    private List<String> newClassifyIds = new ArrayList<>();

    @Override
    protected void initView() {
        InitToolBar.init(this, "子账号设置");
        Bundle bundle = getIntent().getExtras();
        // Non-null means an existing sub-account is being shown: its phone is locked and its data
        // prefilled.
        ComboVipSubPage.DataBeanX.DataBean account = (ComboVipSubPage.DataBeanX.DataBean) bundle.get("account");
        if (account != null) {
            ll_userName.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            userName.setText(account.getUser_name());
            phone.setEnabled(false);
            phone.setText(account.getMobile());
            // Splits the stored comma list, e.g. "3,7" becomes ["3","7"], which is later matched
            // against classify ids turned into strings.
            classify_ids = Arrays.asList(account.getClassify_ids().split(","));
            vid = account.getVip_id();
            type = account.getSub_type() + "";
            // Only sub_type 1 keeps the commit button; other existing types can only be viewed
            // here.
            if (1 != account.getSub_type()) {
                commit.setVisibility(View.GONE);
            }
        } else {
            ll_userName.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            vid = bundle.getString("vip_id");
            type = bundle.getString("type");
        }

        // Falls back to an empty label when no bindNum extra is passed.
        bindNum.setText(bundle.getString("bindNum", ""));
    }

    @Override
    protected void initEvents() {
        if ("1".equals(type)) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.setLayoutManager(new CustomLinearLayoutManager(mContext));
            initAdapter();
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        commit.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View v) {
                // Checks run in order: empty phone, then the number format via
                // RegularUtil.isMobile, then, for type "1", at least one ticked course.
                if (phone.length() == 0) {
                    ToastUtils.show("请输入手机号");
                } else if (!RegularUtil.isMobile(phone.getText().toString())) {
                    ToastUtils.show("请输入正确的手机号");
                } else {
                    if ("1".equals(type)) {
                        cid = "";
                        // Rebuilds cid from scratch on each click, e.g. ["3","7"] gives "3,7";
                        // with nothing ticked it stays empty and no request is sent.
                        for (int i = 0; i < newClassifyIds.size(); i++) {
                            if (i == 0) {
                                cid += newClassifyIds.get(i);
                            } else {
                                cid += "," + newClassifyIds.get(i);
                            }
                        }
                        if (StringUtil.isNullOrEmpty(cid)) {
                            ToastUtils.show("请选择课程");
                            return;
                        }
                    }
                    // Binding happens only after the user confirms; cancelling does nothing.
                    new XPopup.Builder(mContext).asConfirm("提示", "确定添加该子账号吗？", new OnConfirmListener() {
                        @Override
                        public void onConfirm() {
                            bindAccount();
                        }
                    }, new OnCancelListener() {
                        @Override
                        public void onCancel() {

                        }
                    }).show();
                }
            }
        });

    }


    @Override
    protected void initData() {
        // Categories are fetched only for type "1", the only mode that shows the list.
        if ("1".equals(type)) {
            getData();
        }
    }

    private void initAdapter() {
        adapter = new CommonAdapter<LessonClassify.DataBean.ClassifyBean>(mContext, R.layout.item_add_sub_account, dataList) {

            @Override
            protected void convert(ViewHolder holder, LessonClassify.DataBean.ClassifyBean classifyBean, final int position) {
                holder.setText(R.id.classify_title, classifyBean.getClassify_title());
                // Already granted categories show a fixed image instead of a usable checkbox, so
                // they can't be ticked or added to newClassifyIds.
                if (classify_ids != null && classify_ids.contains(classifyBean.getClassify_id() + "")) {
                    holder.setVisible(R.id.checkbox, false);
                    holder.setEnable(R.id.checkbox, false);
                    holder.setVisible(R.id.imageView, true);
                } else {
                    holder.setVisible(R.id.checkbox, true);
                    holder.setEnable(R.id.checkbox, true);
                    holder.setVisible(R.id.imageView, false);
                    AppCompatCheckBox checkBox = holder.getView(R.id.checkbox);
                    // Ticking adds the row's id as a string and unticking removes one matching
                    // entry, so newClassifyIds follows the checked boxes.
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                newClassifyIds.add(dataList.get(position).getClassify_id() + "");
                            } else {
                                newClassifyIds.remove(dataList.get(position).getClassify_id() + "");
                            }
                        }
                    });
                }

            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping anywhere on a row flips its checkbox when it is enabled, which in turn
                // fires the listener set in convert.
                AppCompatCheckBox checkBox = view.findViewById(R.id.checkbox);
                if (checkBox.isEnabled())
                    checkBox.setChecked(!checkBox.isChecked());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void getData() {
        OkHttpUtils.post().url("https://www.club.example/api/v1/lesson/classify.lists")
                .addParams("form_token", StringUtil.getFormToken())
                .build().execute(new MyCallback<LessonClassify>(mContext, LessonClassify.class, true) {


            @Override
            public void onResponse(LessonClassify response, int id) {
                super.onResponse(response, id);
                if (response == null) {
                    return;
                }
                if (response.isSuccess()) {
                    // If the existing account already holds as many ids as there are categories,
                    // e.g. 5 of 5, nothing is left to add and commit is hidden.
                    if (classify_ids != null && classify_ids.size() == response.getData().getClassify().size()) {
                        commit.setVisibility(View.GONE);
                    } else {
                        commit.setVisibility(View.VISIBLE);
                    }
                    // Appends to the same list the adapter was built with, so the notify call
                    // makes the new rows appear.
                    dataList.addAll(response.getData().getClassify());
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.show(response.getMsg());
                }

            }

        });
    }

    /**
     * Comma-joined ticked ids, built by the commit handler before confirmation and read by
     * bindAccount.
     */
    private String cid = "";

    private void bindAccount() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://www.club.example/api/v1/my/combo/vip.sub.bind")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("vid", vid)
                .addParams("type", type)
                .addParams("mobile", phone.getText().toString().trim());
        // cid is sent only for type "1"; other types bind by phone alone.
        if ("1".equals(type)) {
            builder.addParams("cid", cid);
        }
        builder.build().execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {


            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                if (null != response) {
                    ToastUtils.show(response.getMsg());
                    if (response.isSuccess()) {
                        // On success the screen closes and a SubAccountEvent is posted so
                        // subscribers can react to the new binding; failures only show the server
                        // message.
                        finish();
                        EventBus.getDefault().post(new SubAccountEvent());
                    }
                }
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_sub_account;
    }
}
