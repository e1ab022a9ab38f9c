/*
 * Wraps a font callback so that a font fetched for a TextAppearance is applied to a given
 * TextPaint before the wrapped callback hears of it; failures pass straight through and leave the
 * paint as it was.
 */
package app.textappearance;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.google.android.material.resources.TextAppearanceFontCallback;

public final class FontApplyCallback extends TextAppearanceFontCallback {

    public final TextAppearance appearance;
    public final Context context;
    public final TextAppearanceFontCallback delegate;
    public final TextPaint paint;

    public FontApplyCallback(final TextAppearance textAppearance, final Context context, final TextPaint textPaint, final TextAppearanceFontCallback delegate) {
        super();
        this.appearance = textAppearance;
        this.context = context;
        this.paint = textPaint;
        this.delegate = delegate;
    }

    @Override
    public final void onFontRetrievalFailed(final int reason) {
        this.delegate.onFontRetrievalFailed(reason);
    }

    @Override
    public final void onFontRetrieved(@NonNull final Typeface typeface, final boolean synchronous) {
        // Styling the paint first means the delegate sees the paint already carrying the new
        // typeface, size and letter spacing.
        this.appearance.applyFontStyle(this.context, this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, synchronous);
    }
}
