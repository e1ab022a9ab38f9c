package com.smart.wise.bible_rsv.completed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a ring split into a completed arc and a remaining arc, with the rounded percentage in the
 * middle.
 */
public class DonutProgressView extends View {

    public Paint progressPaint;
    public Paint remainingPaint;
    public Paint textPaint;
    public RectF arcBounds;
    public float strokeWidth = 50f; // thickness of the donut
    public float completedPercentage;

    public DonutProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Paint for the completed part (green)
        progressPaint = new Paint();
        progressPaint.setColor(Color.GREEN);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);

        // Paint for the remaining part (dark grey)
        remainingPaint = new Paint();
        remainingPaint.setColor(Color.parseColor("#555555"));
        remainingPaint.setStyle(Paint.Style.STROKE);
        remainingPaint.setStrokeWidth(strokeWidth);
        remainingPaint.setAntiAlias(true);

        // Paint for text in the center
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(50f); // Adjust text size as needed
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);

        arcBounds = new RectF();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Percentage maps linearly to degrees, e.g. 25 gives 90 and 75 gives 270; values outside
        // 0..100 are not clamped here.
        float sweepAngleComplete = (completedPercentage / 100) * 360;
        float sweepAngleRemaining = 360 - sweepAngleComplete;

        // Draw the completed section
        canvas.drawArc(arcBounds, -90, sweepAngleComplete, false, progressPaint);

        // Draw the remaining section
        canvas.drawArc(arcBounds, -90 + sweepAngleComplete, sweepAngleRemaining, false, remainingPaint);

        // Draw the text in the center
        String text = Math.round(completedPercentage) + "%"; // Round percentage to whole number
        float xPos = arcBounds.centerX();
        // Adding a quarter of the text size nudges the baseline down so the digits sit near the
        // visual centre.
        float yPos = arcBounds.centerY() + textPaint.getTextSize() / 4; // Center text vertically
        canvas.drawText(text, xPos, yPos, textPaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Define the arc bounds
        float padding = strokeWidth / 2;
        arcBounds.set(padding, padding, w - padding, h - padding);
    }

    /**
     * Call this after layout or before; the arc bounds come from onSizeChanged, not from here.
     */
    public void setCompletedPercentage(float percentage) {
        completedPercentage = percentage;
        invalidate(); // triggers a redraw
    }
}
