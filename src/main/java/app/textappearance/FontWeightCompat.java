/*
 * Applies the system font weight adjustment, available from API 31, to a typeface, and returns
 * null when there is nothing to change so that the caller keeps its own typeface.
 */
package app.textappearance;

import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Build;

import androidx.annotation.NonNull;

import kotlin.ranges.RangesKt;

public final class FontWeightCompat {

    public static Typeface adjustFontWeight(
            @NonNull final Configuration configuration, final Typeface typeface) {
        if (Build.VERSION.SDK_INT >= 31) {
            final int fontWeightAdjustment = configuration.fontWeightAdjustment;
            if (fontWeightAdjustment != Integer.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
                // The sum is clamped to the valid weight range of 1 to 1000, so a weight of 900
                // with an adjustment of 300 gives 1000, not 1200.
                int weight =
                        RangesKt.coerceIn(typeface.getWeight() + configuration.fontWeightAdjustment, 1, 1000);
                Typeface resultTypeface = Typeface.create(typeface, weight, typeface.isItalic());
                return resultTypeface;
            }
        }
        return null;
    }
}
