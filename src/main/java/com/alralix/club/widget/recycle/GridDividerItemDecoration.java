/*
 * Spaces and paints the gaps of a grid RecyclerView. getItemOffsets takes each item's column as
 * its adapter position modulo the span count and splits the horizontal gap so every column gives
 * up the same width. It adds the vertical gap above every item from the first row down. onDraw
 * fills those offset areas when a paint exists, and the span count is 1 for managers other than
 * GridLayoutManager.
 */
package com.alralix.club.widget.recycle;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a grid: horizontalSpace between columns, verticalSpace between
 * rows, none at the outer edges. The gaps are filled with color; a color of -1 only leaves space.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int horizontalSpace;
    private final int verticalSpace;
    private final Paint paint;

    public GridDividerItemDecoration(int space, int color) {
        this(space, space, color);
    }

    public GridDividerItemDecoration(int horizontalSpace, int verticalSpace, int color) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
        // Color.WHITE is -1 as an int, so passing it also leaves the gaps unpainted.
        if (color == -1) {
            paint = null;
        } else {
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views without an adapter position get no offsets set here.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int spanCount = getSpanCount(parent);
        int column = position % spanCount;
        // 每列分到相同的总间距，保证各列等宽
        outRect.left = column * horizontalSpace / spanCount;
        outRect.right = horizontalSpace - (column + 1) * horizontalSpace / spanCount;
        // Only positions past the first row get a top gap, and bottom stays 0, so the grid has no
        // space along its top or bottom edge.
        outRect.top = position >= spanCount ? verticalSpace : 0;
        outRect.bottom = 0;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint == null || parent.getLayoutManager() == null) {
            return;
        }
        Rect bounds = new Rect();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds include the decoration offsets, so the areas between them and the child's
            // edges are exactly the gaps.
            parent.getLayoutManager().getDecoratedBoundsWithMargins(child, bounds);
            // Paints the top strip across the full width, then the left and right strips beside
            // the child; there is no bottom strip, matching the zero bottom offset.
            c.drawRect(bounds.left, bounds.top, bounds.right, child.getTop(), paint);
            c.drawRect(bounds.left, child.getTop(), child.getLeft(), child.getBottom(), paint);
            c.drawRect(child.getRight(), child.getTop(), bounds.right, child.getBottom(), paint);
        }
    }

    private int getSpanCount(RecyclerView parent) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        // With one column every item lands in column 0, and left and right both work out to 0, so
        // no side gaps appear.
        return 1;
    }
}
