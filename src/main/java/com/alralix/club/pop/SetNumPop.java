/*
 * Reuses the library's input-confirm dialog but limits its field to digits and at most 19
 * characters.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import com.alralix.club.R;
import com.lxj.xpopup.impl.InputConfirmPopupView;

public class SetNumPop extends InputConfirmPopupView {
    private AppCompatEditText tv_input;


    public SetNumPop(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        // et_input exists only once super.initPopupContent has inflated the layout.
        tv_input = findViewById(R.id.et_input);
        tv_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        tv_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)});
    }
}
