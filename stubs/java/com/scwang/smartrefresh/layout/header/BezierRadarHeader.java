// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout); no registry serves that
// version. Own code written from the app's callers, with only the members they use.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Header drawing a bezier wave that deepens as the content is pulled down; with horizontal drag
 * the lowest point of the wave follows the finger. While refreshing, a radar arc turns in the
 * middle. Colours come from setPrimaryColors (background, foreground).
 */
public class BezierRadarHeader extends View implements RefreshHeader {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF arc = new RectF();
    private int backColor = 0xFF1E88E5;
    private int frontColor = 0xFFFFFFFF;
    private boolean horizontalDrag;
    private boolean refreshing;
    private int offset;
    private float touchX = -1;
    private float angle;

    public BezierRadarHeader(Context context) {
        this(context, null);
    }

    public BezierRadarHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        horizontalDrag = enable;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            backColor = colors[0];
        }
        if (colors.length > 1) {
            frontColor = colors[1];
        }
        invalidate();
    }

    @Override
    public void onMoving(int offset, int maxOffset, float x) {
        this.offset = offset;
        if (x >= 0) {
            touchX = x;
        }
        invalidate();
    }

    @Override
    public void onRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (offset <= 0) {
            return;
        }
        // Only the bottom `offset` pixels of the header are in view.
        float top = h - offset;
        canvas.drawColor(backColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(frontColor);
        paint.setAlpha(refreshing ? 60 : 110);
        float base = top + offset * 0.25f;
        float cx = horizontalDrag && touchX >= 0 ? touchX : w / 2f;
        path.reset();
        path.moveTo(0, top);
        path.lineTo(w, top);
        path.lineTo(w, base);
        path.quadTo(cx, base + offset * 0.5f, 0, base);
        path.close();
        canvas.drawPath(path, paint);
        if (refreshing) {
            float radius = getResources().getDisplayMetrics().density * 14;
            float cy = top + offset * 0.6f;
            paint.setAlpha(255);
            canvas.drawCircle(w / 2f, cy, radius / 3, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(radius / 5);
            arc.set(w / 2f - radius, cy - radius, w / 2f + radius, cy + radius);
            canvas.drawArc(arc, angle, 90, false, paint);
            angle = (angle + 8) % 360;
            postInvalidateOnAnimation();
        }
    }
}
