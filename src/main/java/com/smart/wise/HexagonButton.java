/*
 * Draws a filled hexagon with one vertex pointing straight up, in a colour and width taken from
 * XML attributes. The constructor reads both attributes, onMeasure sizes the view to the hexagon,
 * and onDraw centres the shape in the view.
 */
package com.smart.wise;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class HexagonButton extends View {
    public Paint paint;
    public int color;
    public int size;

    public HexagonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        paint.setAntiAlias(true);

        // Attributes are read by index: 0 is the colour, defaulting to 0xFF6200EE, and 1 is the
        // size, defaulting to 200 px. The finally block recycles the TypedArray even if reading
        // fails.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.HexagonButton, 0, 0);
        try {
            size = a.getDimensionPixelSize(1, 200);
            color = a.getColor(0, 0xFF6200EE);
        } finally {
            a.recycle();
        }

        paint.setColor(color);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();

        // A radius of size/√3 makes the flat-to-flat width 2·r·cos30° equal size. For example,
        // size 200 gives r≈115.5 and a height of about 231.
        float radius = size / (float) Math.sqrt(3);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        for (int i = 0; i < 6; i++) {
            // Starting at 30° and stepping by 60° puts vertices at 90° and 270°, directly below
            // and above the centre.
            double angle = 2 * Math.PI * i / 6 + Math.PI / 6;
            float x = (float) Math.cos(angle) * radius + centerX;
            float y = (float) Math.sin(angle) * radius + centerY;

            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the parent's measure specs: size wide and the vertex-to-vertex height 2·size/√3
        // tall, so the top and bottom vertices are not clipped.
        setMeasuredDimension(size, (int) Math.ceil(2 * size / Math.sqrt(3)));
    }
}
