// Stand-in for XPopup (com.lxj.xpopup, 1.8.x androidx API); no registry serves that library.
// Own code written from the app's callers, with only the members they use.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.EditText;

import com.lxj.xpopup.R;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnInputConfirmListener;

/**
 * A confirm popup with an input line (R.id.et_input, an AppCompatEditText in
 * _xpopup_center_impl_input_confirm). Confirm hands the typed text to the listener.
 */
public class InputConfirmPopupView extends ConfirmPopupView {
    private EditText editText;
    private CharSequence inputContent;
    private OnInputConfirmListener inputConfirmListener;

    public InputConfirmPopupView(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_input_confirm;
    }

    public void setListener(OnInputConfirmListener inputConfirmListener, OnCancelListener cancelListener) {
        this.inputConfirmListener = inputConfirmListener;
        super.setListener(null, cancelListener);
    }

    /** Text the input line starts with. */
    public void setInputContent(CharSequence inputContent) {
        this.inputContent = inputContent;
    }

    /** The input line; set once the content is built (from the popup's first show()). */
    public EditText getEditText() {
        return editText;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        editText = findViewById(R.id.et_input);
        editText.setHint(hint);
        if (inputContent != null) {
            editText.setText(inputContent);
            editText.setSelection(editText.length());
        }
    }

    @Override
    protected void onConfirmClick() {
        if (inputConfirmListener != null) {
            inputConfirmListener.onConfirm(editText.getText().toString());
        }
        if (popupInfo.autoDismiss) {
            dismiss();
        }
    }
}
