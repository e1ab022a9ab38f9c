package app.prayer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Draws a light‑gray line under every row except the last. */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {

    public android.graphics.Paint dividerPaint = new android.graphics.Paint();

    public ListDividerDecoration() {
        dividerPaint.setColor(0xFFB3B3B3);   // light gray
        dividerPaint.setStrokeWidth(2f);
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent) {
        final int left  = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        // Stops one short so no line is drawn under the last row. Fewer than two children draws
        // nothing.
        for (int i = 0; i < childCount - 1; i++) {
            final View child = parent.getChildAt(i);
            final int y = child.getBottom();
            // A horizontal line at the row bottom; the 2px stroke gives its thickness.
            c.drawLine(left, y, right, y, dividerPaint);
        }
    }
}
