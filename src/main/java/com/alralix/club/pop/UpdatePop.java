/*
 * Centered dialog showing a new version number and its update log, with a cancel button and an
 * update button. The update button closes the dialog and calls the listener passed to the
 * constructor. When isForce is set, the cancel button is hidden, leaving update as the only way
 * out.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 版本更新
 */
public class UpdatePop extends CenterPopupView {
    private AppCompatTextView tv_updateLog;
    private String version;//版本号
    private String updateLog;//更新日志
    private AppCompatTextView updateVersionCode;
    private boolean isForce;//是否强制更新

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_update;
    }

    private UpdateListener updateListener;

    public UpdatePop(Context context, boolean isForce, String version, String updateLog, UpdateListener updateListener) {
        super(context);
        this.updateListener = updateListener;
        this.version = version;
        this.updateLog = updateLog;
        this.isForce = isForce;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        updateVersionCode = findViewById(R.id.updateVersionCode);
        updateVersionCode.setText("V " + version);
        tv_updateLog = findViewById(R.id.updateLog);
        tv_updateLog.setText(updateLog);
        if (isForce) {//强制更新
            findViewById(R.id.cancelBtn).setVisibility(GONE);
        }
        findViewById(R.id.cancelBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.updateBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the callback runs; with a null listener the button only
                // closes it.
                dismiss();
                if (updateListener != null) {
                    updateListener.update();
                    dismiss();
                }
            }
        });
    }

    /**
     * Callback run when the user chooses to update.
     */
    public interface UpdateListener {
        void update();
    }
}
