/*
 * Shows, in a bottom popup, the invoice request already filed for one order, and lets the user
 * resubmit the recipient's details. Once the layout is inflated, initPopupContent binds every view
 * and calls getData. getData posts to one of two backends, chosen by isInvoiceVip, and passes a
 * successful reply to setData. setData fills the views and stores the reply's apply type in
 * invoice_type. On confirm, the inputs are validated against that invoice_type and posted to the
 * same backend's apply endpoint; the popup closes only when the server reports success.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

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
import com.moon.baselibrary.utils.RegularUtil;
import com.moon.baselibrary.utils.StringUtil;
import com.zhy.http.okhttp.OkHttpUtils;

public class InvoiceDetailPop extends BottomPopupView implements View.OnClickListener {
    private Context mContext;
    private String order_id;
    /**
     * Written only by setData from the detail reply. "1" selects the email route; any other value,
     * including null before the reply arrives, selects the postal-address route in both setData
     * and confirm.
     */
    private String invoice_type;
    private String invoice_content;
    /**
     * Picks the backend for both the detail fetch and the submission. True uses the API that takes
     * a form token; false uses the shop API, which takes perm_id and perm_key.
     */
    private boolean isInvoiceVip;
    private View ll_invoice_name, ll_invoice_address, ll_invoice_mail;
    private AppCompatTextView companyName, companyCode, companyAddress, companyPhone, companyBank, companyBankCode;
    private AppCompatTextView tv_invoice_type;
    private AppCompatEditText invoice_name, invoice_phone, invoice_address, invoice_mail;
    private AppCompatTextView invoice_status, invoice_apply_time;
    private View ll_invoice_verify_time;
    private AppCompatTextView invoice_verify_time;
    private View ll_invoice_verify_id;
    private AppCompatTextView invoice_verify_id;
    private boolean changed;

    /**
     * Only stores the arguments, because the views do not exist until initPopupContent runs.
     */
    public InvoiceDetailPop(Context context, String order_id, String invoice_content, boolean isInvoiceVip) {
        super(context);
        this.mContext = context;
        this.order_id = order_id;
        this.invoice_content = invoice_content;
        this.isInvoiceVip = isInvoiceVip;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_invoice_detail;
    }

    @Override
    protected void initPopupContent() {
        // Every view field must be bound before getData, because the reply handler writes straight
        // into these fields.
        super.initPopupContent();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.confirm).setOnClickListener(this);
        ll_invoice_name = findViewById(R.id.ll_invoice_name);
        ll_invoice_address = findViewById(R.id.ll_invoice_address);
        ll_invoice_mail = findViewById(R.id.ll_invoice_mail);
        companyName = findViewById(R.id.companyName);
        companyCode = findViewById(R.id.companyCode);
        companyAddress = findViewById(R.id.companyAddress);
        companyPhone = findViewById(R.id.companyPhone);
        companyBank = findViewById(R.id.companyBank);
        companyBankCode = findViewById(R.id.companyBankCode);
        tv_invoice_type = findViewById(R.id.tv_invoice_type);
        invoice_name = findViewById(R.id.invoice_name);
        invoice_phone = findViewById(R.id.invoice_phone);
        invoice_address = findViewById(R.id.invoice_address);
        invoice_mail = findViewById(R.id.invoice_mail);
        invoice_status = findViewById(R.id.invoice_status);
        invoice_apply_time = findViewById(R.id.invoice_apply_time);
        ll_invoice_verify_time = findViewById(R.id.ll_invoice_verify_time);
        invoice_verify_time = findViewById(R.id.invoice_verify_time);
        ll_invoice_verify_id = findViewById(R.id.ll_invoice_verify_id);
        invoice_verify_id = findViewById(R.id.invoice_verify_id);
        AppCompatTextView tv_invoice_content = findViewById(R.id.tv_invoice_content);
        // The content line comes from the caller, not from the server reply, so it is shown
        // immediately.
        tv_invoice_content.setText(invoice_content);
        getData();
    }

    @Override
    protected int getMaxHeight() {
        // Caps the popup at four fifths of the screen height using integer division. For example,
        // a height of 2340 gives 2340 / 5 = 468, and 468 * 4 = 1872.
        return AppUtil.getHeight(mContext) / 5 * 4;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.confirm:
                confirm();
                break;
        }
    }

    private void getData() {
        // Both branches send order_id and hand a successful reply to setData. They differ only in
        // the credentials sent and in the bean class parsed.
        if (isInvoiceVip) {
            OkHttpUtils.post().url("https://www.club-app.example/api/v1/invoice/detail")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("order_id", order_id)
                    .build()
                    .execute(new MyCallback<InvoiceDetailVipBean>(mContext, InvoiceDetailVipBean.class, true) {
                        @Override
                        public void onResponse(InvoiceDetailVipBean response, int id) {
                            super.onResponse(response, id);
                            // A null reply ends the handler silently, leaving the layout's default
                            // texts in place.
                            if (response == null) {
                                return;
                            }
                            // A failed reply shows the server's message, and no field is filled.
                            if (!response.isSuccess()) {
                                ToastUtils.show(response.getMsg());
                                return;
                            }
                            setData(response.getData());
                        }
                    });
        } else {
            OkHttpUtils.post().url("https://shop.club-app.example/index.php?ctl=User_Invoice&met=detailInvoice&typ=json")
                    .addParams("perm_id", Constants.getPerm_id())
                    .addParams("perm_key", Constants.getPerm_key())
                    .addParams("order_id", order_id)
                    .build()
                    .execute(new MyCallback<InvoiceDetailShopBean>(mContext, InvoiceDetailShopBean.class, true) {
                        @Override
                        public void onResponse(InvoiceDetailShopBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) {
                                return;
                            }
                            if (!response.isSuccess()) {
                                ToastUtils.show(response.getMsg());
                                return;
                            }
                            setData(response.getData());
                        }
                    });
        }
    }

    private void setData(InvoiceDetailData data) {
        // Storing the type here is what later decides which fields confirm requires.
        invoice_type = data.getApply_type();
        // Type "1" shows the email row and hides the name and address rows; any other type does
        // the reverse.
        if ("1".equals(invoice_type)) {
            tv_invoice_type.setText("电子普票");
            ll_invoice_name.setVisibility(View.GONE);
            ll_invoice_address.setVisibility(View.GONE);
            ll_invoice_mail.setVisibility(View.VISIBLE);
        } else {
            tv_invoice_type.setText("增值税专用发票");
            ll_invoice_name.setVisibility(View.VISIBLE);
            ll_invoice_address.setVisibility(View.VISIBLE);
            ll_invoice_mail.setVisibility(View.GONE);
        }
        // Each text is set only when the reply has a value, so an empty field keeps the layout's
        // initial text for the user to fill in.
        if (!StringUtil.isNullOrEmpty(data.getApply_name())) {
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
        // The company block is read from the nested invoice object, one guarded field at a time,
        // like the recipient fields above.
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getName())) {
            companyName.setText(data.getInvoice().getName());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getCodeX())) {
            companyCode.setText(data.getInvoice().getCodeX());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getAddress())) {
            companyAddress.setText(data.getInvoice().getAddress());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getPhone())) {
            companyPhone.setText(data.getInvoice().getPhone());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getDeposit_bank())) {
            companyBank.setText(data.getInvoice().getDeposit_bank());
        }
        if (!StringUtil.isNullOrEmpty(data.getInvoice().getBank_code())) {
            companyBankCode.setText(data.getInvoice().getBank_code());
        }
        invoice_apply_time.setText(data.getApply_time());
        // Status "2" only changes the status text, so the verify rows keep their layout
        // visibility. Any other status also reveals the verify time and verify id rows.
        if ("2".equals(data.getApply_status())) {
            invoice_status.setText("已申请");
        } else {
            invoice_status.setText("已开");
            ll_invoice_verify_time.setVisibility(View.VISIBLE);
            invoice_verify_time.setText(data.getVerify_time());
            ll_invoice_verify_id.setVisibility(View.VISIBLE);
            invoice_verify_id.setText(data.getVerify_id());
        }
    }

    private void confirm() {
        // The name is checked by raw length, so a name of only spaces passes. The address check
        // below trims first.
        if (invoice_name.length() == 0) {
            ToastUtils.show("请输入收票人姓名");
            return;
        }
        if (invoice_phone.length() == 0) {
            ToastUtils.show("请输入收票人手机号");
            return;
        }
        // The number is format-checked only after the emptiness check, so an empty field gets the
        // more specific prompt.
        if (!RegularUtil.isMobile(invoice_phone.getText().toString())) {
            ToastUtils.show("请输入正确的手机号");
            return;
        }
        // This mirrors setData: type "1" needs a valid email, and every other type needs a
        // non-blank address.
        if ("1".equals(invoice_type)) {
            if (invoice_mail.length() == 0) {
                ToastUtils.show("请输入收票人邮箱");
                return;
            }
            if (!RegularUtil.isEmail(invoice_mail.getText().toString())) {
                ToastUtils.show("请输入正确的邮箱");
                return;
            }
        } else {
            if (invoice_address.getText().toString().trim().length() == 0) {
                ToastUtils.show("请输入收票人地址");
                return;
            }
        }
        // All four recipient fields are sent whatever the type, so a hidden field carries whatever
        // text it holds. Only the address is trimmed before sending.
        if (isInvoiceVip) {
            OkHttpUtils.post().url("https://www.club-app.example/api/v1/invoice/apply")
                    .addParams("form_token", StringUtil.getFormToken())
                    .addParams("order_id", order_id)
                    .addParams("apply_type", invoice_type)
                    .addParams("apply_name", invoice_name.getText().toString())
                    .addParams("apply_phone", invoice_phone.getText().toString())
                    .addParams("apply_email", invoice_mail.getText().toString())
                    .addParams("apply_address", invoice_address.getText().toString().trim())
                    .build()
                    .execute(new MyCallback<BaseBean>(mContext, BaseBean.class, true) {
                        @Override
                        public void onResponse(BaseBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) {
                                return;
                            }
                            // The server message is shown on both success and failure. Dismissing
                            // only on success keeps the user's input so they can correct it and
                            // retry.
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                dismiss();
                            }
                        }
                    });
        } else {
            // This is the shop-backend counterpart of the submission above, with the same
            // parameters and the same response handling.
            OkHttpUtils.post().url("https://shop.club-app.example/index.php?ctl=User_Invoice&met=editInvoiceNew&typ=json")
                    .addParams("perm_id", Constants.getPerm_id())
                    .addParams("perm_key", Constants.getPerm_key())
                    .addParams("order_id", order_id)
                    .addParams("apply_type", invoice_type)
                    .addParams("apply_name", invoice_name.getText().toString())
                    .addParams("apply_phone", invoice_phone.getText().toString())
                    .addParams("apply_email", invoice_mail.getText().toString())
                    .addParams("apply_address", invoice_address.getText().toString().trim())
                    .build()
                    .execute(new MyCallback<BaseShopBean>(mContext, BaseShopBean.class, true) {
                        @Override
                        public void onResponse(BaseShopBean response, int id) {
                            super.onResponse(response, id);
                            if (response == null) {
                                return;
                            }
                            ToastUtils.show(response.getMsg());
                            if (response.isSuccess()) {
                                dismiss();
                            }
                        }
                    });
        }
    }
}
