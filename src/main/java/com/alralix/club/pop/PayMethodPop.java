/*
 * Bottom sheet offering online or offline payment. Tapping either option reports "online" or
 * "offline" to the optional OnSelectedListener and then dismisses. The cancel icon dismisses
 * without notifying.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.alralix.club.R;
import com.lxj.xpopup.core.BottomPopupView;
import com.moon.baselibrary.listener.ViewOneClickListener;

/**
 * 支付方式
 */
public class PayMethodPop extends BottomPopupView {
    private Context mContext;
    private AppCompatImageView cancel;
    private View pay_online, pay_offline;//在线支付  线下支付
    /**
     * May stay null; the option taps still dismiss the sheet in that case.
     */
    private OnSelectedListener onSelectedListener;

    public PayMethodPop(Context context) {
        super(context);
        mContext = context;
    }

    public void setOnSelectedListener(OnSelectedListener onSelectedListener) {
        this.onSelectedListener = onSelectedListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pay_method;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        cancel = findViewById(R.id.cancel);
        pay_online = findViewById(R.id.pay_online);
        pay_offline = findViewById(R.id.pay_offline);

        cancel.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                dismiss();
            }
        });
        pay_online.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                // The listener runs before dismiss, so the choice is reported while the sheet is
                // still shown.
                if (onSelectedListener!=null){
                    onSelectedListener.onSelected("online");
                }
                dismiss();
            }
        });
        pay_offline.setOnClickListener(new ViewOneClickListener() {
            @Override
            protected void OnViewClick(View view) {
                if (onSelectedListener!=null){
                    onSelectedListener.onSelected("offline");
                }
                dismiss();
            }
        });
    }

    public interface OnSelectedListener{
        /**
         * Receives exactly "online" or "offline", matching the option tapped.
         */
        void onSelected(String type);
    }
}
