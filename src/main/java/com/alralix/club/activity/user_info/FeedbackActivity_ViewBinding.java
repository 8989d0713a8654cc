/*
 * Connects FeedbackActivity to its layout. The constructor looks up the edit text and the image
 * grid under the root view and assigns them to the activity's fields. It routes taps on the commit
 * button to commit through a debouncing listener. unbind reverses this by clearing the fields and
 * the button listener, and it can run only once.
 */
package com.alralix.club.activity.user_info;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alralix.club.R;

/**
 * 意见反馈 页面butterKnife配置
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    private View view7f0800b7;

    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
        this.target = target;

        View view;
        target.et_feedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'et_feedback'", AppCompatEditText.class);
        target.imageRecyclerView = Utils.findRequiredViewAsType(source, R.id.imageRecyclerView, "field 'imageRecyclerView'", RecyclerView.class);
        
        view = Utils.findRequiredView(source, R.id.commitBtn, "method 'commit'");
        // Kept so unbind can later detach the listener from the commit button.
        view7f0800b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    public void unbind() {
        FeedbackActivity target = this.target;
        // A second call throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.et_feedback = null;
        target.imageRecyclerView = null;
        
        view7f0800b7.setOnClickListener(null);
        view7f0800b7 = null;
    }
}
