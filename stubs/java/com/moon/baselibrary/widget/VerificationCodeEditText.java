// Stand-in for VerificationCodeEditText of the maker's base library (com.moon.baselibrary), which
// no registry serves; written from the app's calls only.
package com.moon.baselibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/** A digits-only field for an SMS code. */
public class VerificationCodeEditText extends AppCompatEditText {

    public VerificationCodeEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * The code entry that layouts hold, written there as
     * {@code <view class="com.moon.baselibrary.widget.VerificationCodeEditText$VerificationCodeView" .../>}.
     * It wraps a VerificationCodeEditText; android:maxLength limits the digits.
     */
    public static class VerificationCodeView extends FrameLayout {

        private final VerificationCodeEditText editText;

        public VerificationCodeView(Context context, AttributeSet attrs) {
            super(context, attrs);
            editText = new VerificationCodeEditText(context);
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.maxLength});
            int maxLength = a.getInt(0, -1);
            if (maxLength > 0) {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
            }
            a.recycle();
            addView(editText, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        /** The digits entered. */
        public String getText() {
            return editText.getText() == null ? "" : editText.getText().toString().replaceAll("\\D", "");
        }

        /** How many digits are entered. */
        public int getLength() {
            return getText().length();
        }
    }
}
