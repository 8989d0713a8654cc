/*
 * Collects a company's name, tax number and address and submits them so the signed-in user joins
 * that company. A name search, started from the keyboard's search action or the search button,
 * fills a popup list. Picking an entry runs an id lookup that fills and locks the fields. An empty
 * result, a failed lookup or the trailing blank entry switches to manual entry through
 * canNotFindCompany, and tryAgain returns to search mode. One shared text watcher reruns checkCode
 * after every edit, and a successful submit stores the authorization and shop permissions from the
 * intent, posts login events and closes the screen.
 */
package com.alralix.club.activity.user_info;

import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.Authorization;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.bean.other.CompanySearchIdBean;
import com.alralix.club.bean.other.CompanySearchNameBean;
import com.alralix.club.bean.shop.LoginShopBean;
import com.alralix.club.callback.MyCallback;
import com.alralix.club.event.HjxyEvent;
import com.alralix.club.event.LoginEvent;
import com.alralix.club.pop.CompanyListPop;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupType;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.InitToolBar;
import com.moon.baselibrary.utils.KeyboardUtils;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class CompanyInfoEditActivity extends BasicActivity {

    @BindView(R.id.companyName)
    AppCompatEditText companyName;
    @BindView(R.id.companyCode)
    AppCompatEditText companyCode;
    @BindView(R.id.companyAddress)
    AppCompatEditText companyAddress;
    @BindView(R.id.searchBtn)
    MaterialButton searchBtn;
    @BindView(R.id.confirmBtn)
    MaterialButton confirmBtn;
    @BindView(R.id.mark)
    AppCompatTextView mark;

    /**
     * Read from the intent in initView; its access token is sent with every submit, and the whole
     * object is stored globally only after a successful join.
     */
    private Authorization authorization;
    /**
     * Also read from the intent; only its permission key and id are used, and only after the join
     * succeeds.
     */
    private LoginShopBean.DataBean shopData;
    /**
     * Result of the last successful id lookup. While it is null the search button searches and the
     * submit sends the typed fields; once set the search button resets the form instead.
     */
    private CompanySearchIdBean.DataBean companyDataBean;
    /**
     * Items of the last name search, in the same order as nameList, so a popup position indexes
     * straight back into this list.
     */
    private List<CompanySearchNameBean.DataBean.ItemsBean> keywordList = new ArrayList<>();
    private CompanyListPop companyListPop;
    private String[] nameList = null;
    /**
     * Gates the confirm button. It is set true by a successful lookup, by picking the trailing
     * blank entry or by confirming manual entry, and cleared only in tryAgain.
     */
    private boolean hasSearch = false;

    @Override
    protected void initView() {
        InitToolBar.init(this, "填写企业信息");
        // Both extras are dereferenced later without a null check, so the activity must be started
        // with them.
        authorization = (Authorization) getIntent().getSerializableExtra("authorization");
        shopData = (LoginShopBean.DataBean) getIntent().getSerializableExtra("shopData");
    }

    @Override
    protected void initEvents() {
        companyName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed (true); any other editor action returns false
                // and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyboardUtils.hideKeyboard(v);
                    if (companyName.getText().toString().trim().length() > 0) {
                        getCompanyInfoByName();
                    } else {
                        ToastUtils.show("请输入企业名称");
                    }
                    return true;
                }
                return false;
            }
        });

        // The same watcher is attached to all three fields, so an edit to any of them re-evaluates
        // the confirm button.
        companyName.addTextChangedListener(MyTextWatcher);
        companyCode.addTextChangedListener(MyTextWatcher);
        companyAddress.addTextChangedListener(MyTextWatcher);
    }

    @Override
    protected void initData() {
        // Runs once at start while hasSearch is still false, so the confirm button begins disabled
        // and grey.
        checkCode();
    }

    private TextWatcher MyTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            checkCode();
        }
    };

    /**
     * Enables and tints the confirm button only when all of these hold: hasSearch is true, the
     * trimmed name is not empty, the trimmed code passes RegularUtil.isCompanyCode, and the
     * trimmed address has at least 6 characters. For example, a 5-character address keeps the
     * button disabled and grey even when everything else passes.
     */
    private void checkCode() {
        if (hasSearch &&
                !StringUtil.isNullOrEmpty(companyName.getText().toString().trim()) &&
                RegularUtil.isCompanyCode(companyCode.getText().toString().trim()) &&
                !StringUtil.isNullOrEmpty(companyAddress.getText().toString().trim()) &&
                companyAddress.getText().toString().trim().length() >= 6
        ) {
            confirmBtn.setEnabled(true);
            confirmBtn.getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark),
                    PorterDuff.Mode.SRC_ATOP);
        } else {
            confirmBtn.setEnabled(false);
            confirmBtn.getBackground().setColorFilter(getResources().getColor(R.color.lineColor3),
                    PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Posts the trimmed name as the keyword, with local set to 1. Both the response and the
     * failure path end in showAttachPop, so the user always sees either a result list or the
     * no-result prompt.
     */
    private void getCompanyInfoByName() {
        OkHttpUtils.post().url("https://www.club-api.example/api/v1/company/third.search.by.name")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("keyword", companyName.getText().toString().trim())
                .addParams("local", "1")
                .build()
                .execute(new MyCallback<CompanySearchNameBean>(mContext, CompanySearchNameBean.class) {

                    @Override
                    public void onResponse(CompanySearchNameBean response, int id) {
                        super.onResponse(response, id);
                        // Cleared before filling, so items from an earlier search never mix into
                        // this one.
                        keywordList.clear();
                        if (response != null && response.isSuccess()) {
                            keywordList.addAll(response.getData().getItems());
                        }
                        // Also called when the response is unsuccessful. With an empty list it
                        // offers manual entry instead.
                        showAttachPop();
                    }

                    @Override
                    public void onFailure(Call call, Exception e, int id) {
                        super.onFailure(call, e, id);
                        // 请求失败之后清除结果
                        keywordList.clear();
                        showAttachPop();
                    }
                });
    }

    /**
     * myCompany picks the endpoint: a known company is fetched by its company_id, and a
     * third-party search hit by its own id. Success fills the form, and an unsuccessful response
     * opens the no-result prompt.
     */
    private void getCompanyInfoById(String id, boolean myCompany) {
        PostFormBuilder builder = OkHttpUtils.post();
        if (myCompany) {
            builder.url("https://www.club-api.example/api/v1/company/get.company.by.id")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("company_id", id);
        } else {
            builder.url("https://www.club-api.example/api/v1/company/third.search.by.id")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("id", id);
        }
        builder.build().execute(new MyCallback<CompanySearchIdBean>(mContext, CompanySearchIdBean.class) {
            @Override
            public void onResponse(CompanySearchIdBean response, int id) {
                super.onResponse(response, id);
                if (response != null && response.isSuccess()) {
                    companyDataBean = response.getData();

                    // These setText calls fire the text watcher while hasSearch may still be
                    // false, which is why checkCode runs again once the flag is set.
                    companyCode.setText(companyDataBean.getTaxpayer_number());
                    companyAddress.setText(companyDataBean.getAddress_detail());
                    // Locking the name while companyDataBean is set makes the search button act as
                    // a reset, which is why its label changes.
                    companyName.setEnabled(false);
                    searchBtn.setText("重选");
                    hasSearch = true;
                    // A field is unlocked here only when its fetched value would fail checkCode;
                    // otherwise its enabled state is left as it was.
                    if(!RegularUtil.isCompanyCode(companyDataBean.getTaxpayer_number())){
                        companyCode.setEnabled(true);
                    }
                    // Uses the same at-least-6-characters rule as checkCode, so any address that
                    // would block the confirm button becomes editable.
                    if(StringUtil.isNullOrEmpty(companyDataBean.getAddress_detail()) ||
                            companyDataBean.getAddress_detail().length() < 6){
                        companyAddress.setEnabled(true);
                    }
                    checkCode();
                } else {
                    showNoResultPop();
                }
            }
        });
    }

    /**
     * nameList is one longer than the results and ends with "". For example, 3 results give
     * indexes 0 to 2 plus an empty entry at 3 that opens manual entry. With no results a prompt
     * offers manual entry instead.
     */
    private void showAttachPop() {
        if (keywordList.size() == 0) {
            showNoResultPop();
            return;
        }
        nameList = new String[keywordList.size() + 1];
        for (int i = 0; i < keywordList.size(); i++) {
            nameList[i] = keywordList.get(i).getEntname();
        }
        nameList[keywordList.size()] = "";
        companyListPop = new CompanyListPop(mContext)
                .setStringData(nameList)
                .setOnSelectListener(new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        if (position == nameList.length - 1) {
                            hasSearch = true;
                            canNotFindCompany();
                        } else {
                            companyName.setText(keywordList.get(position).getEntname());
                            // A company_id of "0" sends the item's own id to the third-party
                            // lookup; any other company_id is looked up directly as a company.
                            if ("0".equals(keywordList.get(position).getCompany_id())) {
                                getCompanyInfoById(keywordList.get(position).getId(), false);
                            } else {
                                getCompanyInfoById(keywordList.get(position).getCompany_id(), true);
                            }
                        }
                    }
                });
        // Anchored to the name field, so the list opens attached to that field over a shadowed
        // background.
        new XPopup.Builder(mContext)
                .popupType(PopupType.AttachView)
                .atView(companyName)
                .hasShadowBg(true)
                .asCustom(companyListPop)
                .show();
    }

    /**
     * Confirm sets hasSearch before switching to manual entry, so typed fields can then enable the
     * confirm button. Cancel resets to search mode through tryAgain.
     */
    private void showNoResultPop() {
        new XPopup.Builder(mContext)
                .asConfirm(null, "未查询到结果，请收到输入", "返回重试", "确认手输",
                        new OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                hasSearch = true;
                                canNotFindCompany();
                            }
                        }, new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                tryAgain();
                            }
                        }, false)
                .show();
    }

    /**
     * Unlocks and clears all three fields, hides the search button, shows the mark view and swaps
     * in manual-entry hints. Callers set hasSearch first, so the checkCode at the end keeps
     * confirm off only because the fields are now empty.
     */
    private void canNotFindCompany() {
        searchBtn.setVisibility(View.GONE);
        mark.setVisibility(View.VISIBLE);
        companyName.setHint(R.string.company_name_hint1);
        companyCode.setHint(R.string.company_code_hint);
        companyAddress.setHint(R.string.company_address_hint);

        companyName.setEnabled(true);
        companyCode.setEnabled(true);
        companyAddress.setEnabled(true);

        companyName.setText("");
        companyCode.setText("");
        companyAddress.setText("");
        checkCode();
    }

    /**
     * Leaves only the name editable, clears every field and clears hasSearch. Confirm therefore
     * stays off until another result is accepted.
     */
    private void tryAgain() {
        searchBtn.setVisibility(View.VISIBLE);
        mark.setVisibility(View.GONE);
        companyName.setHint(R.string.company_name_hint);
        companyCode.setHint(R.string.company_auto_hint);
        companyAddress.setHint(R.string.company_auto_hint);

        companyName.setEnabled(true);
        companyCode.setEnabled(false);
        companyAddress.setEnabled(false);

        companyName.setText("");
        companyCode.setText("");
        companyAddress.setText("");

        searchBtn.setText("查询");
        hasSearch = false;
        checkCode();

        // Nulling the fetched company makes the next search-button click search again rather than
        // reset.
        companyDataBean = null;
    }

    /**
     * Checks that the name and code are present and the code's format is valid, then posts. The
     * address has no check here; checkCode gates it through the confirm button.
     */
    private void commitCompanyInfo() {
        if (companyName.length() == 0) {
            ToastUtils.show("请输入企业名称");
            return;
        }
        if (companyCode.length() == 0) {
            ToastUtils.show("请输入企业税号");
            return;
        }
        if (!RegularUtil.isCompanyCode(companyCode.getText().toString())) {
            ToastUtils.show("请输入正确的企业税号");
            return;
        }
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url("https://www.club-api.example/api/v1/company/member.info.join")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("authorization", authorization.getData().getAccess_token());
        // A fetched company whose exist flag is "1" is joined by company_id alone. In every other
        // case the typed name, code and address are sent, with third_id added when a lookup result
        // exists.
        if (companyDataBean != null && "1".equals(companyDataBean.getExist())) {
            postFormBuilder.addParams("company_id", companyDataBean.getCompany_id());
        } else {
            postFormBuilder.addParams("name", companyName.getText().toString().trim())
                    .addParams("taxpayer_number", companyCode.getText().toString().trim())
                    .addParams("address_detail", companyAddress.getText().toString().trim());
            if (companyDataBean != null) {
                postFormBuilder.addParams("third_id", companyDataBean.getThird_id());
            }
        }
        postFormBuilder.build().execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
            @Override
            public void onResponse(BaseBean response, int id) {
                super.onResponse(response, id);
                if (response != null && response.isSuccess()) {
                    // Session values are written only after the server reports success, and both
                    // events are posted before finish. An unsuccessful response shows its message,
                    // and a null response shows nothing.
                    Constants.setAuthorization(authorization);
                    Constants.setPerm_key(shopData.getPerm_key());
                    Constants.setPerm_id(shopData.getPerm_id());

                    EventBus.getDefault().post(new LoginEvent());
                    EventBus.getDefault().post(new HjxyEvent());
                    finish();
                } else if (response != null) {
                    ToastUtils.show(response.getMsg());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_info_edit;
    }

    @OnClick({R.id.searchBtn, R.id.confirmBtn})
    public void onViewsClick(View v) {
        // The search button does two jobs: with no fetched company it searches the trimmed name,
        // otherwise it resets through tryAgain.
        switch (v.getId()) {
            case R.id.searchBtn:
                if (companyDataBean == null) {
                    if (companyName.getText().toString().trim().length() > 0) {
                        getCompanyInfoByName();
                    } else {
                        ToastUtils.show("请输入企业名称");
                    }
                } else {
                    tryAgain();
                }
                break;
            case R.id.confirmBtn:
                commitCompanyInfo();
                break;
        }
    }
}
