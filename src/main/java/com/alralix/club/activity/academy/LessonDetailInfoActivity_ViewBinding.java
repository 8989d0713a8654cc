/*
 * Binds the five detail views of LessonDetailInfoActivity by id from a source view, and sets them
 * back to null on unbind. No click handling is attached. unbind may run only once.
 */
package com.alralix.club.activity.academy;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alralix.club.R;

public class LessonDetailInfoActivity_ViewBinding implements Unbinder {
    private LessonDetailInfoActivity target;

    public LessonDetailInfoActivity_ViewBinding(LessonDetailInfoActivity target) {
        // Searches the window's decor view, so the ids must be in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public LessonDetailInfoActivity_ViewBinding(LessonDetailInfoActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the exception
        // names the field.
        target.course_intro = Utils.findRequiredViewAsType(source, R.id.course_intro, "field 'course_intro'", AppCompatTextView.class);
        target.course_time = Utils.findRequiredViewAsType(source, R.id.course_time, "field 'course_time'", AppCompatTextView.class);
        target.course_address = Utils.findRequiredViewAsType(source, R.id.course_address, "field 'course_address'", AppCompatTextView.class);
        target.teacher_avatar = Utils.findRequiredViewAsType(source, R.id.teacher_avatar, "field 'teacher_avatar'", AppCompatImageView.class);
        target.teacher_info = Utils.findRequiredViewAsType(source, R.id.teacher_info, "field 'teacher_info'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        LessonDetailInfoActivity target = this.target;
        // A repeat call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.course_intro = null;
        target.course_time = null;
        target.course_address = null;
        target.teacher_avatar = null;
        target.teacher_info = null;
    }
}
