/*
 * Shows the bank-transfer details for a just-confirmed order and lets the user copy them or go on
 * to the order list. initView reads the order number from the "order_number" intent extra. getData
 * posts it with the stored perm_id and perm_key, and its callback fills the seven bound text views
 * from the response. The copy button builds its clipboard text from what those views currently
 * show, so it reflects the last successful response. The confirm button opens MyOrderActivity and
 * closes this screen.
 */
package com.alralix.club.activity.shop.order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alralix.club.Constants;
import com.alralix.club.R;
import com.alralix.club.basic.BasicActivity;
import com.alralix.club.bean.pay.RemitBean;
import com.alralix.club.callback.MyCallback;
import com.moon.baselibrary.toast.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;

public class ConfirmOrderSuccessActivity extends BasicActivity {

    @BindView(R.id.order_payment_amount)
    AppCompatTextView order_payment_amount;//支付金额
    @BindView(R.id.remit_name)
    AppCompatTextView remit_name;//户名
    @BindView(R.id.remit_account)
    AppCompatTextView remit_account;//汇款账号
    @BindView(R.id.remit_bank)
    AppCompatTextView remit_bank;//开户行
    @BindView(R.id.remit_bank_code)
    AppCompatTextView remit_bank_code;//联行号
    @BindView(R.id.order_number)
    AppCompatTextView tv_order_number;
    @BindView(R.id.remit_notice)
    AppCompatTextView remit_notice;
    /**
     * Read from the launching intent and sent as the order_number parameter of the remittance
     * request.
     */
    private String order_number;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order_success;
    }

    @Override
    protected void initView() {
        order_number = getIntent().getStringExtra("order_number");
    }

    @Override
    protected void initData() {
        getData();
    }

    @Override
    protected void initEvents() {

    }

    private void getData() {
        OkHttpUtils.post()
                .url("https://shop.mall.example/index.php?ctl=User_Order&met=getRemit&typ=json")
                .addParams("perm_id", Constants.getPerm_id())
                .addParams("perm_key", Constants.getPerm_key())
                .addParams("order_number", order_number)
                .build()
                .execute(new MyCallback<RemitBean>(mContext, RemitBean.class, true) {
                    @Override
                    public void onResponse(RemitBean bean, int id) {
                        super.onResponse(bean, id);
                        // A null bean or a failed result leaves the views as the layout defines
                        // them; only a failed result shows the server's message.
                        if (bean == null) {
                            return;
                        }
                        if (!bean.isSuccess()) {
                            ToastUtils.show(bean.getMsg());
                            return;
                        }
                        // Each value is written with its label (account name, account number,
                        // bank, interbank code marked optional, remark code), so the views hold
                        // display text rather than raw values.
                        order_payment_amount.setText("￥" + bean.getData().getOrder_payment_amount());
                        remit_name.setText("户    名：" + bean.getData().getRemit_name());
                        remit_account.setText("账    号：" + bean.getData().getRemit_account());
                        remit_bank.setText("开户行：" + bean.getData().getRemit_bank());
                        remit_bank_code.setText("联行号：" + bean.getData().getRemit_bank_code() + "(非必填)");
                        tv_order_number.setText("备注码：" + bean.getData().getOrder_number());
                        remit_notice.setText(bean.getData().getRemit_notice());
                    }
                });
    }

    /**
     * Reused for every copy and cleared with setLength(0) before each build, so repeated taps do
     * not pile up earlier text.
     */
    private StringBuffer stringBuffer=new StringBuffer();

    /**
     * Looked up on the first copy tap and kept for later taps.
     */
    private ClipboardManager cm;

    @OnClick({R.id.copyBtn, R.id.confirm})
    public void onViewsClick(View view) {
        switch (view.getId()) {
            case R.id.copyBtn:
                if (cm == null) {
                    cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                }
                stringBuffer.setLength(0);
                // Lines are copied with their on-screen labels, one per line. The amount view
                // already starts with "￥", so an amount of 100 ends the text as "汇款金额：￥100".
                stringBuffer.append(remit_name.getText().toString()+"\n");
                stringBuffer.append(remit_account.getText().toString()+"\n");
                stringBuffer.append(remit_bank.getText().toString()+"\n");
                stringBuffer.append(remit_bank_code.getText().toString()+"\n");
                stringBuffer.append(tv_order_number.getText().toString()+"\n");
                stringBuffer.append("汇款金额："+order_payment_amount.getText().toString());
                ClipData clipData = ClipData.newPlainText("Label", stringBuffer.toString());
                cm.setPrimaryClip(clipData);
                ToastUtils.show("已复制");
                break;
            case R.id.confirm:
                // Calling finish() after starting the order list removes this screen from the back
                // stack, so Back from the order list does not return here.
                Intent intent = new Intent(mContext, MyOrderActivity.class);
                startActivity(intent);
                finish();
                break;
        }
    }
}
