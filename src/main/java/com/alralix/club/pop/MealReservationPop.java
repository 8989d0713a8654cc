/*
 * Centered confirmation dialog that shows the name and time passed to its constructor and closes
 * when the commit button is tapped.
 */
package com.alralix.club.pop;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.alralix.club.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 预约成功pop
 */
public class MealReservationPop extends CenterPopupView {
    private String courseName;
    private String courseTime;

    public MealReservationPop(Context context, String courseName, String courseTime) {
        super(context);
        this.courseName = courseName;
        this.courseTime = courseTime;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_meal_reservation;
    }

    @Override
    protected void initPopupContent() {
        super.initPopupContent();
        ((AppCompatTextView) findViewById(R.id.courseName)).setText(courseName);
        ((AppCompatTextView) findViewById(R.id.courseTime)).setText(courseTime);
        findViewById(R.id.commitBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }
}
