/*
 * Static helpers that cover Drawable and Outline API differences across Android versions. They
 * prepare a drawable for tinting, apply or clear a single tint colour, stack one drawable centred
 * and scaled over another, set an outline from a path, and build a colour filter from a tint list.
 * Each method branches on Build.VERSION.SDK_INT and keeps no state, so the methods are independent
 * and can be called in any order.
 */
package app.drawable.tint;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.view.Gravity;

import androidx.core.graphics.drawable.DrawableCompat;

public final class DrawableTintHelper {

    /**
     * Returns null for a null drawable. Without a tint list, the drawable itself comes back,
     * mutated first below API 23. With a tint list, it is wrapped by DrawableCompat and mutated,
     * and a non-null mode is set as its tint mode; the list itself is only tested for null here.
     */
    public static Drawable wrapAndTint(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        // Below API 23 the drawable is mutated even when no tint list is given
        boolean forceMutate = Build.VERSION.SDK_INT < 23;
        if (drawable == null) {
            return null;
        }
        if (colorStateList == null) {
            if (!forceMutate) {
                return drawable;
            }
            drawable.mutate();
            return drawable;
        }
        // Mutating keeps later tint changes from reaching other drawables that share the same
        // constant state.
        Drawable mutate = DrawableCompat.wrap(drawable).mutate();
        if (mode == null) {
            return mutate;
        }
        DrawableCompat.setTintMode(mutate, mode);
        return mutate;
    }

    /**
     * A colour of 0 means clear the tint. On API 21 a SRC_IN colour filter is set or removed; on
     * every other level DrawableCompat sets a single-colour tint or clears the tint list.
     */
    public static void setTintColor(Drawable drawable, int color) {
        boolean hasColor = color != 0;
        // API 21 tints through a colour filter
        if (Build.VERSION.SDK_INT == 21) {
            if (hasColor) {
                // SRC_IN keeps the drawable's alpha and replaces its colour.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                return;
            } else {
                drawable.setColorFilter(null);
                return;
            }
        }
        if (hasColor) {
            DrawableCompat.setTint(drawable, color);
        } else {
            DrawableCompat.setTintList(drawable, null);
        }
    }

    /**
     * Stacks drawable2 over drawable in a LayerDrawable; if either is null, the other is returned
     * as is, and null comes back when both are null. The top layer keeps its own size when it fits
     * inside the bottom one and is scaled down, keeping its aspect ratio, when it does not. When
     * the top reports no intrinsic size (-1), it takes the bottom's size.
     */
    public static Drawable createLayeredDrawable(Drawable drawable, Drawable drawable2) {
        if (drawable == null) {
            return drawable2;
        }
        if (drawable2 == null) {
            return drawable;
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, drawable2});
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        if (drawable2.getIntrinsicWidth() != -1 && drawable2.getIntrinsicHeight() != -1) {
            // For example, a 24x24 top over a 48x48 bottom fits and stays 24x24.
            if (drawable2.getIntrinsicWidth() <= drawable.getIntrinsicWidth() && drawable2.getIntrinsicHeight() <= drawable.getIntrinsicHeight()) {
                intrinsicWidth = drawable2.getIntrinsicWidth();
                intrinsicHeight = drawable2.getIntrinsicHeight();
            } else {
                // Scale the top layer down to fit, keeping its aspect ratio
                float aspectRatio = (float) drawable2.getIntrinsicWidth() / drawable2.getIntrinsicHeight();
                // A top layer proportionally wider than the bottom is limited by width, a taller
                // one by height. For example, a 200x100 top over a 100x100 bottom gives ratio 2.0
                // >= 1.0, so width 100 and height (int)(100 / 2.0) = 50.
                if (aspectRatio >= (float) drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight()) {
                    intrinsicWidth = drawable.getIntrinsicWidth();
                    intrinsicHeight = (int) (intrinsicWidth / aspectRatio);
                } else {
                    intrinsicHeight = drawable.getIntrinsicHeight();
                    intrinsicWidth = (int) (intrinsicHeight * aspectRatio);
                }
            }
        }
        // Older APIs lack per-layer size, so equal insets centre it instead.
        if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setLayerSize(1, intrinsicWidth, intrinsicHeight);
            layerDrawable.setLayerGravity(1, Gravity.CENTER);
        } else {
            // Continuing that example, the insets are (100-100)/2 = 0 horizontally and (100-50)/2
            // = 25 vertically; integer division drops an odd pixel.
            int insetX = (drawable.getIntrinsicWidth() - intrinsicWidth) / 2;
            int insetY = (drawable.getIntrinsicHeight() - intrinsicHeight) / 2;
            layerDrawable.setLayerInset(1, insetX, insetY, insetX, insetY);
        }
        return layerDrawable;
    }

    /**
     * API 30 and above accept any path. API 29 tries the convex setter and leaves the outline
     * unchanged if it throws IllegalArgumentException. Older levels set the path only when
     * Path.isConvex reports true, so non-convex paths are ignored there.
     */
    public static void setOutlinePath(Outline outline, Path path) {
        if (Build.VERSION.SDK_INT >= 30) {
            outline.setPath(path);
            return;
        }
        if (Build.VERSION.SDK_INT >= 29) {
            try {
                outline.setConvexPath(path);
                return;
            } catch (IllegalArgumentException unused) {
                return;
            }
        }
        if (path.isConvex()) {
            outline.setConvexPath(path);
        }
    }

    /**
     * Returns null unless both the list and the mode are given. Otherwise it combines the mode
     * with the list's colour for the drawable's current state, falling back to 0 when the list has
     * no entry for that state.
     */
    public static PorterDuffColorFilter createTintFilter(Drawable drawable, ColorStateList colorStateList, PorterDuff.Mode mode) {
        if (colorStateList == null || mode == null) {
            return null;
        }
        return new PorterDuffColorFilter(colorStateList.getColorForState(drawable.getState(), 0), mode);
    }
}
