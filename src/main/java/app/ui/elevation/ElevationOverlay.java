/*
 * Tints a surface color to show elevation. The constructor reads the theme's overlay flag and
 * colors and the screen density once. blendOverlay returns the color unchanged unless overlays are
 * enabled and the color, ignoring alpha, equals the theme's surface color. Otherwise it layers the
 * overlay color over it by a fraction that grows logarithmically with elevation in dp, adds a
 * faint accent if one is set, and restores the original alpha.
 */
package app.ui.elevation;

import android.content.Context;
import android.graphics.Color;

import app.textappearance.ThemeAttributes;

import com.smart.wise.R;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;

public final class ElevationOverlay {
    // Alpha applied to the accent color before it is laid over the surface.
    public static final int ELEVATION_ACCENT_ALPHA = (int) Math.round(5.1000000000000005);
    public final int accentColor;
    public final float density;
    public final boolean enabled;
    public final int overlayColor;
    public final int surfaceColor;

    public ElevationOverlay(Context context) {
        boolean overlayEnabled = ThemeAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        // A missing attribute resolves to 0, and an accent of 0 turns the accent step off.
        int overlay = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        int accent = MaterialColors.getColor(context, R.attr.elevationOverlayAccentColor, 0);
        int surface = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        float displayDensity = context.getResources().getDisplayMetrics().density;
        this.enabled = overlayEnabled;
        this.overlayColor = overlay;
        this.accentColor = accent;
        this.surfaceColor = surface;
        this.density = displayDensity;
    }

    public final int blendOverlay(int color, float elevation) {
        float overlayFraction;
        // Alpha is forced to 255 before the comparison, so a translucent surface color still
        // counts as the surface.
        if (this.enabled && ColorUtils.setAlphaComponent(color, 255) == this.surfaceColor) {
            float displayDensity = this.density;
            if (displayDensity <= 0.0f || elevation <= 0.0f) {
                overlayFraction = 0.0f;
            } else {
                // Elevation is converted to dp first. For example, 8 px at density 2 is 4 dp;
                // log1p(4) ≈ 1.609, times 4.5 ≈ 7.24, plus 2 gives 9.24, and dividing by 100 gives
                // a fraction of about 0.092. The result is capped at 1.
                overlayFraction = Math.min(((((float) Math.log1p(elevation / displayDensity)) * 4.5f) + 2.0f) / 100.0f, 1.0f);
            }
            int alpha = Color.alpha(color);
            int blended = MaterialColors.layer(ColorUtils.setAlphaComponent(color, 255), this.overlayColor, overlayFraction);
            // With zero or negative elevation the fraction is 0, so no accent is added.
            if (overlayFraction > 0.0f) {
                int accent = this.accentColor;
                if (accent != 0) {
                    blended = ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accent, ELEVATION_ACCENT_ALPHA), blended);
                }
            }
            // The blend works on the opaque color, so the caller's original alpha is put back
            // here.
            return ColorUtils.setAlphaComponent(blended, alpha);
        }
        return color;
    }
}
