package app.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

/**
 * Wraps another callback. A delivered typeface is applied to the paint before being forwarded, and
 * result codes pass straight through.
 */
public final class FontApplyCallback extends androidx.activity.result.c_2 {

    public final TextAppearance appearance;
    public final Context context;
    public final androidx.activity.result.c_2 delegate;
    public final TextPaint paint;

    public FontApplyCallback(final TextAppearance textAppearance, final Context context, final TextPaint textPaint, final androidx.activity.result.c_2 delegate) {
        super();
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void p(final int n) {
        this.delegate.p(n);
    }

    @Override
    public final void r(@NonNull final Typeface typeface, final boolean b) {
        // Styling comes first so the delegate sees the paint already updated.
        this.appearance.applyFontStyle(this.context, this.paint, typeface);
        this.delegate.r(typeface, b);
    }
}
