/*
 * Bottom sheet that collects invoice details for an order and submits an invoice request, using
 * the member endpoints when isInvoiceVip is set and the shop endpoints otherwise. On open it binds
 * the views, attaches one shared TextWatcher and fetches the saved default invoice record. setData
 * uses that record to prefill fields, and it locks company fields that already have values. Every
 * edit and every type switch reruns checkBtnStatue to enable or gray out the confirm button.
 * Confirm validates the input, saves missing company details first when needed, then applies; on
 * success it notifies OnInvoiceListener and dismisses.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.bean.BaseBean;
import com.alralix.club.bean.invoice.InvoiceDetailData;
import com.alralix.club.bean.invoice.InvoiceDetailShopBean;
import com.alralix.club.bean.invoice.InvoiceDetailVipBean;
import com.alralix.club.bean.shop.BaseShopBean;
import com.alralix.club.callback.MyCallback;
import com.lxj.xpopup.core.BottomPopupView;
import com.moon.baselibrary.toast.ToastUtils;
import com.moon.baselibrary.utils.AppUtil;
import com.moon.baselibrary.utils.ColorUtil;
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

/**
 * 发票申请pop
 */
public class InvoicePop extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    /**
     * Sent unchanged as order_id in both apply requests.
     */
    private String order_id;//订单ID
    /**
     * Chooses the endpoint in both the fetch and the submit, and sets the invoice content label to
     * 会员费 or 商品明细.
     */
    private boolean isInvoiceVip;
    /**
     * Optional; checked for null before it is called after a successful apply.
     */
    private OnInvoiceListener onInvoiceListener;
    /**
     * This pair acts as a radio group through changChecked, and whichever is checked decides which
     * recipient fields are required.
     */
    private AppCompatCheckedTextView electronicInvoice, VATSpecialInvoice;
    /**
     * onClick toggles these containers: the name and address rows show only for the special VAT
     * type, and the mail row shows only for the electronic type.
     */
    private View ll_invoice_need, ll_VATSpecialInvoice, ll_invoice_name, ll_invoice_address, ll_invoice_mail;
    private AppCompatTextView companyName, companyCode, companyAddress, tv_invoice_content;
    /**
     * Editable only when setData found no saved value; a saved value locks the field.
     */
    private AppCompatEditText companyPhone, companyBank, companyBankCode;
    private AppCompatEditText invoice_name, invoice_phone, invoice_address, invoice_mail;
    private AppCompatButton confirm;

    /**
     * Reassigned in confirm from the checked view before it is sent as apply_type. If neither view
     * is checked, the previous value stays, starting at "1".
     */
    private String invoice_type = "1";//发票类型 发票类型，1：电子普通发票 2：增值税专票

    /**
     * Starts true, and setData clears it when saved phone, bank or bank account is empty, so
     * confirm goes through changeCompanyInfo. Nothing in this class sets it back to true.
     */
    private boolean haveCompanyInfo = true;

    /**
     * Only stores arguments; the views exist only after initPopupContent runs.
     */
    public InvoicePop(Context context, String order_id, boolean isInvoiceVip) {
        super(context);
        this.mContext = context;
        this.order_id = order_id;
        this.isInvoiceVip = isInvoiceVip;
    }

    public void setOnInvoiceListener(OnInvoiceListener onInvoiceListener) {
        this.onInvoiceListener = onInvoiceListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_invoice;
    }

    /**
     * Views must be found before initEvent and the network request, because the watcher and
     * setData write to these fields.
     */
    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        electronicInvoice = findViewById(R.id.electronicInvoice);
        VATSpecialInvoice = findViewById(R.id.VATSpecialInvoice);
        ll_invoice_need = findViewById(R.id.ll_invoice_need);
        ll_VATSpecialInvoice = findViewById(R.id.ll_VATSpecialInvoice);
        ll_invoice_name = findViewById(R.id.ll_invoice_name);
        ll_invoice_address = findViewById(R.id.ll_invoice_address);
        ll_invoice_mail = findViewById(R.id.ll_invoice_mail);
        companyName = findViewById(R.id.companyName);
        companyCode = findViewById(R.id.companyCode);
        companyAddress = findViewById(R.id.companyAddress);
        companyPhone = findViewById(R.id.companyPhone);
        companyBank = findViewById(R.id.companyBank);
        companyBankCode = findViewById(R.id.companyBankCode);
        tv_invoice_content = findViewById(R.id.tv_invoice_content);
        invoice_name = findViewById(R.id.invoice_name);
        invoice_phone = findViewById(R.id.invoice_phone);
        invoice_address = findViewById(R.id.invoice_address);
        invoice_mail = findViewById(R.id.invoice_mail);
        // The confirm listener was set above through findViewById; this keeps the reference so
        // checkBtnStatue can restyle and enable the button.
        confirm = findViewById(R.id.confirm);
        //会员发票
        if (isInvoiceVip) {
            tv_invoice_content.setText("会员费");
        } else {//商城发票
            tv_invoice_content.setText("商品明细");
        }
        //点击发票类型
        electronicInvoice.setOnClickListener(this);
        VATSpecialInvoice.setOnClickListener(this);
        //监听输入框改变
        initEvent();
        //请求公司信息
        getCompanyInvoiceInfo();
    }

    @Override
    protected int getMaxHeight() {
        // Divides before multiplying with integers, so a 2340 px screen gives 2340/5 = 468, times
        // 4 = 1872 px maximum height.
        return AppUtil.getHeight(mContext) / 5 * 4;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            // Electronic type: hides name and address, shows mail, then rechecks the button
            // because the set of required fields changed.
            case R.id.electronicInvoice://普通发票
                changChecked(electronicInvoice, true);
                changChecked(VATSpecialInvoice, false);
                ll_invoice_need.setVisibility(View.VISIBLE);
                ll_invoice_address.setVisibility(View.GONE);
                ll_invoice_name.setVisibility(View.GONE);
                ll_invoice_mail.setVisibility(View.VISIBLE);
                checkBtnStatue();
                break;
            // Special VAT type: shows name and address, hides mail, then rechecks the button for
            // the new required fields.
            case R.id.VATSpecialInvoice://专用发票
                changChecked(VATSpecialInvoice, true);
                changChecked(electronicInvoice, false);
                ll_invoice_need.setVisibility(View.VISIBLE);
                ll_invoice_address.setVisibility(View.VISIBLE);
                ll_invoice_name.setVisibility(View.VISIBLE);
                ll_invoice_mail.setVisibility(View.GONE);
                checkBtnStatue();
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }


    /**
     * One shared watcher on all seven editable fields, so any keystroke reruns checkBtnStatue;
     * company name, code and address are plain text views and are not watched.
     */
    private void initEvent() {
        companyPhone.addTextChangedListener(watcher);
        companyBank.addTextChangedListener(watcher);
        companyBankCode.addTextChangedListener(watcher);
        invoice_name.addTextChangedListener(watcher);
        invoice_phone.addTextChangedListener(watcher);
        invoice_mail.addTextChangedListener(watcher);
        invoice_address.addTextChangedListener(watcher);
    }

    /**
     * Requests the default record (is_default 1). Both branches hand their data to setData; a null
     * response is ignored, and a failure shows the server message.
     */
    private void getCompanyInvoiceInfo() {
        //会员发票
        if (isInvoiceVip) {
            OkHttpUtils.post()
                    .url("https://www.members.example/api/v1/invoice/detail")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("is_default", "1")//	0 正常 1 默认
                    .build()
                    .execute(new MyCallback<InvoiceDetailVipBean>(mContext, InvoiceDetailVipBean.class, true) {
                        @Override
                        public void onResponse(InvoiceDetailVipBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) return;
                            if (response.isSuccess()) {
                                setData(response.getData());
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    });
        }
        //商城发票
        else {
            OkHttpUtils.post()
                    .url("https://shop.members.example/index.php?ctl=User_Invoice&met=detailInvoice&typ=json")
                    .addParams("perm_id", Constants.getPerm_id())
                    .addParams("perm_key", Constants.getPerm_key())
                    .addParams("is_default", "1")
                    .build()
                    .execute(new MyCallback<InvoiceDetailShopBean>(mContext, InvoiceDetailShopBean.class, true) {
                        @Override
                        public void onResponse(InvoiceDetailShopBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) return;
                            if (response.isSuccess()) {
                                setData(response.getData());
                            } else {
                                ToastUtils.show(response.getMsg());
                            }
                        }
                    });
        }
    }

    /**
     * An apply type of "2" calls VATSpecialInvoice.performClick, which runs the same onClick
     * branch as a tap, so layout and checked state switch before any field is filled. Any other
     * value leaves the current selection alone.
     */
    private void setData(InvoiceDetailData data) {
        //发票类型
        if ("2".equals(data.getApply_type())) {
            VATSpecialInvoice.performClick();
        }
        //公司信息
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getName())) {
            companyName.setText(data.getInvoice().getName());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getCodeX())) {
            companyCode.setText(data.getInvoice().getCodeX());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getAddress())) {
            companyAddress.setText(data.getInvoice().getAddress());
        }
        // A saved phone clears the edit background and disables the field so it cannot change; an
        // empty one leaves it editable and marks company info as incomplete. Bank and bank account
        // below follow the same rule.
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getPhone())) {
            companyPhone.setBackground(null);
            companyPhone.setEnabled(false);
            companyPhone.setText(data.getInvoice().getPhone());
        } else {
            haveCompanyInfo = false;
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getDeposit_bank())) {
            companyBank.setBackground(null);
            companyBank.setEnabled(false);
            companyBank.setText(data.getInvoice().getDeposit_bank());
        } else {
            haveCompanyInfo = false;
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getBank_code())) {
            companyBankCode.setBackground(null);
            companyBankCode.setEnabled(false);
            companyBankCode.setText(data.getInvoice().getBank_code());
        } else {
            haveCompanyInfo = false;
        }
        //发票信息
        if (!StringUtil.isNullOrEmpty(data.getApply_name())) {
            // setText on these watched fields fires the watcher, so the confirm state is
            // recomputed as each value lands.
            invoice_name.setText(data.getApply_name());
        }
        if (!StringUtil.isNullOrEmpty(data.getApply_phone())) {
            invoice_phone.setText(data.getApply_phone());
        }
        if (!StringUtil.isNullOrEmpty(data.getApply_address())) {
            invoice_address.setText(data.getApply_address());
        }
        if (!StringUtil.isNullOrEmpty(data.getApply_email())) {
            invoice_mail.setText(data.getApply_email());
        }
    }

    /**
     * 按钮状态
     */
    private void checkBtnStatue() {
        // The four fields both types need are checked first. For example, an empty bank account
        // grays the button whatever the type.
        if (companyPhone.length() == 0 || companyBank.length() == 0
                || companyBankCode.length() == 0 || invoice_phone.length() == 0) {
            confirm.setBackgroundResource(R.drawable.bg_btn_solid_gray);
            confirm.setEnabled(false);
            return;
        }
        // Then the type-specific fields: mail for electronic, name and address for special VAT. If
        // neither type is checked, the button enables once the shared four are filled.
        if (electronicInvoice.isChecked() && invoice_mail.length() == 0) {
            confirm.setBackgroundResource(R.drawable.bg_btn_solid_gray);
            confirm.setEnabled(false);
        } else if (VATSpecialInvoice.isChecked() && (invoice_address.length() == 0 || invoice_name.length() == 0)) {
            confirm.setBackgroundResource(R.drawable.bg_btn_solid_gray);
            confirm.setEnabled(false);
        } else {
            confirm.setBackgroundResource(R.drawable.bg_btn_gradient);
            confirm.setEnabled(true);
        }
    }

    /**
     * TextView单选状态改变
     */
    private void changChecked(AppCompatCheckedTextView tv, boolean flag) {
        // Checked is shown as white text on a solid background; unchecked is gray text on an
        // outlined background.
        tv.setChecked(flag);
        if (flag) {
            tv.setTextColor(Color.WHITE);
            tv.setBackgroundResource(R.drawable.bg_btn_solid);
        } else {
            tv.setTextColor(ColorUtil.HextoColor("#FF858585"));
            tv.setBackgroundResource(R.drawable.bg_btn_stroke);
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast. The phone is checked
     * for emptiness before format, so an empty field gets its own message.
     */
    private void confirm() {
        if (invoice_phone.length() == 0) {
            ToastUtils.show("请输入收票人手机号");
            return;
        }
        if (!RegularUtil.isMobile(invoice_phone.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        if (companyPhone.length() == 0) {
            ToastUtils.show("请输入注册电话");
            return;
        }
        if (companyBank.length() == 0) {
            ToastUtils.show("请输入开户银行");
            return;
        }
        if (companyBankCode.length() == 0) {
            ToastUtils.show("请输入银行账户");
            return;
        }
        // Records the type to send here, then applies type-specific rules. A special VAT address
        // of only spaces fails because it is trimmed, but the name is only length-checked.
        if (electronicInvoice.isChecked()) {
            invoice_type = "1";
            if (invoice_mail.length() == 0) {
                ToastUtils.show("请输入收票人邮箱");
                return;
            }
            if (!RegularUtil.isEmail(invoice_mail.getText().toString())) {
                ToastUtils.show("请输入正确的邮箱");
                return;
            }
        } else if (VATSpecialInvoice.isChecked()) {
            invoice_type = "2";
            if (invoice_name.length() == 0) {
                ToastUtils.show("请输入收票人姓名");
                return;
            }
            if (invoice_address.getText().toString().trim().length() == 0) {
                ToastUtils.show("请输入收票人地址");
                return;
            }
        }
        //是否要更新公司信息
        if (!haveCompanyInfo) {
            changeCompanyInfo();
        } else {
            commitInvoice();
        }
    }

    /**
     * 更新公司信息
     */
    private void changeCompanyInfo() {
        // Sends trimmed bank, account and phone values. On failure it toasts the server message
        // and the invoice is never applied.
        OkHttpUtils.post()
                .url("https://www.members.example/api/v1/user/edit.company.info")
                .addParams("form_token", StringUtil.getFormToken())
                .addParams("deposit_bank", companyBank.getText().toString().trim())
                .addParams("bank_code", companyBankCode.getText().toString().trim())
                .addParams("company_phone", companyPhone.getText().toString().trim())
                .build()
                .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                    @Override
                    public void onResponse(BaseBean response, int id) {
                        super.onResponse(response, id);
                        if (response == null) return;
                        if (response.isSuccess()) {
                            commitInvoice();
                        } else {
                            ToastUtils.show(response.getMsg());
                        }
                    }
                });
    }

    /**
     * 申请开票
     */
    private void commitInvoice() {
        //会员发票
        if (isInvoiceVip) {
            // All four recipient fields are sent whatever the type, including hidden ones. Only
            // the address is trimmed. The server message is toasted on both outcomes; success then
            // notifies the listener and dismisses.
            OkHttpUtils.post()
                    .url("https://www.members.example/api/v1/invoice/apply")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("order_id", order_id)//订单ID
                    .addParams("apply_type", invoice_type)//发票类型 发票类型，1：电子普通发票 2：增值税专票
                    .addParams("apply_name", invoice_name.getText().toString())//收票人姓名，增值税专票必填
                    .addParams("apply_phone", invoice_phone.getText().toString())//收票人手机号
                    .addParams("apply_email", invoice_mail.getText().toString())//收票人邮箱
                    .addParams("apply_address", invoice_address.getText().toString().trim())//收票人地址
                    .build()
                    .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        public void onResponse(BaseBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) return;
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                if (onInvoiceListener != null) {
                                    onInvoiceListener.onInvoice();
                                }
                                dismiss();
                            }
                        }
                    });
        }
        //商城发票
        else {
            // Same fields as the member branch, but authenticated with perm_id and perm_key
            // instead of a form token, and parsed as BaseShopBean.
            OkHttpUtils.post()
                    .url("https://shop.members.example/index.php?ctl=User_Invoice&met=editInvoiceNew&typ=json")
                    .addParams("perm_id", Constants.getPerm_id())
                    .addParams("perm_key", Constants.getPerm_key())
                    .addParams("order_id", order_id)//订单ID
                    .addParams("apply_type", invoice_type)//发票类型 发票类型，1：电子普通发票 2：增值税专票
                    .addParams("apply_name", invoice_name.getText().toString())//收票人姓名，增值税专票必填
                    .addParams("apply_phone", invoice_phone.getText().toString())//收票人手机号
                    .addParams("apply_email", invoice_mail.getText().toString())//收票人邮箱
                    .addParams("apply_address", invoice_address.getText().toString().trim())//收票人地址
                    .build()
                    .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                        @Override
                        public void onResponse(BaseShopBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) return;
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                if (onInvoiceListener != null) {
                                    onInvoiceListener.onInvoice();
                                }
                                dismiss();
                            }
                        }
                    });
        }
    }

    /**
     * EditText 输入改变监听
     */
    private TextWatcher watcher = new TextWatcher() {
        // Assigned as a field initializer, so it is non-null before initPopupContent calls
        // initEvent.
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        // Only this callback does anything; it reruns the button check after each edit.
        @Override
        public void afterTextChanged(Editable editable) {
            checkBtnStatue();
        }
    };

    /**
     * 点击提交
     */
    public interface OnInvoiceListener {
        /**
         * Called after a successful apply, just before the popup dismisses.
         */
        void onInvoice();
    }
}
