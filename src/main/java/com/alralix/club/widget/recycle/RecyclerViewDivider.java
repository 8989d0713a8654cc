/*
 * Adds a fixed-size gap after every list item except the last and, when a color is given, paints a
 * bar in it. getItemOffsets reserves the gap below or to the right of the item, depending on
 * orientation. onDraw walks the attached children, skips the same positions, and draws each bar
 * from the child's outer margin edge across the parent's padded extent.
 */
package com.alralix.club.widget.recycle;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Divider between the items of a list. LinearLayoutManager.HORIZONTAL (0) draws horizontal lines
 * under each item of a vertical list; LinearLayoutManager.VERTICAL draws vertical lines after each
 * item of a horizontal list. No divider follows the last item. A color of -1 only leaves space.
 */
public class RecyclerViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int dividerHeight;
    private final Paint paint;

    public RecyclerViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        this.orientation = orientation;
        this.dividerHeight = dividerHeight;
        // Color.WHITE is -1 as an int, so passing it also leaves the space unpainted.
        if (dividerColor == -1) {
            paint = null;
        } else {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(dividerColor);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: with 5 items, positions 0 to 3 each get dividerHeight and position 4 gets none.
        if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // Any orientation value other than HORIZONTAL (0) takes the else branch and reserves space
        // on the right.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(0, 0, 0, dividerHeight);
        } else {
            outRect.set(0, 0, dividerHeight, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null) {
            return;
        }
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // The same skip rules as getItemOffsets, so a bar is drawn only where space was
            // reserved.
            if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                continue;
            }
            // RecyclerView gives its children RecyclerView.LayoutParams; the margin keeps the bar
            // outside the child's margin box.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // Spans the parent's width inside its horizontal padding. Example: child bottom
                // 200, bottomMargin 8 and dividerHeight 2 give a bar from y 208 to 210.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerHeight, paint);
            } else {
                // Spans the parent's height inside its vertical padding. Example: child right 300,
                // rightMargin 4 and dividerHeight 2 give a bar from x 304 to 306.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerHeight, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
