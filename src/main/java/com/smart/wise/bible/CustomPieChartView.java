package com.smart.wise.bible;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a two-part pie: green for completed, red for the rest, starting at 12 o'clock.
 */
public class CustomPieChartView extends View {

    public Paint paint;
    public float completedPercentage;

    public CustomPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calculate the angle for the completed and remaining parts
        float completedAngle = (completedPercentage / 100) * 360;
        float remainingAngle = 360 - completedAngle;

        // Set colors for completed (green) and remaining (red)
        paint.setColor(Color.GREEN);

        // Draw the completed part
        canvas.drawArc(100, 100, 600, 600, -90, completedAngle, true, paint);

        paint.setColor(Color.RED);
        // Draw the remaining part
        canvas.drawArc(100, 100, 600, 600, -90 + completedAngle, remainingAngle, true, paint);
    }

    /**
     * Expects a percentage on a 0..100 scale, not a fraction.
     */
    public void setCompletedPercentage(float percentage) {
        this.completedPercentage = percentage;
        invalidate(); // Redraw the view with the updated data
    }
}
