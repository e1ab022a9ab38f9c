package app.textappearance;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import text.TextHelper;
import text.TextHelperHost;

public final class FontCallback extends androidx.activity.result.c_2 {

    // callback host
    public final Host callback;
    // typeface applied when font retrieval fails
    public final Typeface typeface;
    // when set, typeface changes are ignored
    public boolean applied;

    /**
     * Once applied is set, later results are dropped. Otherwise the helper recalculates only when
     * setTypeface reports a change.
     */
    public final void applyFont(Typeface typeface) {
        if (applied) {
            return;
        }
        // The host must also be a TextHelperHost, or this cast throws ClassCastException.
        TextHelper holder = ((TextHelperHost) callback).helper;
        boolean changed = holder.setTypeface(typeface);
        if (changed) {
            holder.recalculate(false);
        }
    }

    public FontCallback(final Host callback, Typeface fallbackFont) {
        this.typeface = fallbackFont;
        this.callback = callback;
    }

    /**
     * A result code arrives instead of a typeface, so the constructor's typeface is applied.
     */
    @Override
    public final void p(final int result) {
        applyFont(typeface);
    }

    @Override
    public final void r(@NonNull final Typeface typeface, final boolean fromMemoryCache)  {
        applyFont(typeface);
    }

    public interface Host {
    }
}
