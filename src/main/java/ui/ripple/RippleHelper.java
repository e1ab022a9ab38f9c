/*
 * Static helpers for ripple colours, plus a factory for an oval ripple background. getStateColor
 * picks a colour for a state set and doubles its alpha. sanitizeRippleColor turns null into
 * transparent and warns about a transparent default on API 22–27. hasEnabledAndActiveState tests a
 * state set. RippleBackgroundFactory takes the theme's colorControlHighlight as the ripple colour
 * and confines the ripple to an inset oval mask.
 */
package ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.ColorUtils;

import app.textappearance.ThemeAttributes;
import com.smart.wise.R;

public final class RippleHelper {
    /**
     * State sets passed to getColorForState. A list returns the first entry whose required states
     * are all in the set.
     */
    public static final int[] STATE_PRESSED = new int[]{
            android.R.attr.state_pressed
    };

    public static final int[] STATE_FOCUSED = new int[]{
            android.R.attr.state_focused
    };
    public static final int[] STATE_SELECTED_PRESSED = new int[]{
            android.R.attr.state_selected, android.R.attr.state_pressed
    };

    public static final int[] STATE_SELECTED = new int[]{
            android.R.attr.state_selected
    };
    public static final int[] STATE_ENABLED_PRESSED = new int[]{
            android.R.attr.state_enabled, android.R.attr.state_pressed
    };

    public static final String TAG = RippleHelper.class.getSimpleName();

    /**
     * For example, alpha 51 becomes 102, while alpha 144 would become 288 and is capped at 255. A
     * null list gives transparent, whose alpha stays 0.
     */
    public static int getStateColor(ColorStateList color, int[] states) {
        int rippleColor;
        if (color != null) {
            rippleColor = color.getColorForState(states, color.getDefaultColor());
        } else {
            rippleColor = Color.TRANSPARENT;
        }
        int alphaColor;
        alphaColor = ColorUtils.setAlphaComponent(rippleColor, Math.min(Color.alpha(rippleColor) * 2, 255));
        return alphaColor;
    }

    public static ColorStateList sanitizeRippleColor(ColorStateList color) {
        if (color != null) {
            int sdk = Build.VERSION.SDK_INT;
            // Warns only when the default colour is fully transparent while the
            // enabled-and-pressed colour is not. The list is returned unchanged either way.
            if (sdk >= 22 && sdk <= 27 && Color.alpha(color.getDefaultColor()) == 0
                    && Color.alpha(color.getColorForState(STATE_ENABLED_PRESSED, 0)) != 0) {
                Log.w(TAG, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
            return color;
        }
        // Null becomes a transparent list, so callers always get a non-null value.
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * True only when the set holds enabled plus at least one of focused, pressed or hovered. Order
     * does not matter, and an empty array gives false.
     */
    public static boolean hasEnabledAndActiveState(int[] states) {
        boolean eState = false;
        boolean aState = false;
        for (int state : states) {
            if (state == android.R.attr.state_enabled) {
                eState = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                aState = true;
            }
        }
        return eState && aState;
    }

    public static final class RippleBackgroundFactory {
        public static Drawable createRipple(Context context, int cornerRadius) {
            return buildRipple(context, cornerRadius);
        }

        private static Drawable buildRipple(Context context, int cornerRadius) {
            // Passed to RippleDrawable as the mask, so only its shape matters. It keeps the ripple
            // inside the oval.
            GradientDrawable contentDrawable = new GradientDrawable();
            contentDrawable.setColor(Color.WHITE);
            contentDrawable.setShape(GradientDrawable.OVAL);

            // Shrinks the oval by cornerRadius on every side. For example, a 48 px view with a
            // value of 8 gets a 32 px oval.
            InsetDrawable rippleContentDrawable = new InsetDrawable(
                    contentDrawable,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius,
                    cornerRadius);


            ColorStateList defaultColor = ColorStateList.valueOf(Color.TRANSPARENT);

            // A non-zero resourceId means the attribute points at a colour resource, possibly a
            // selector. Otherwise data holds the raw colour. An unresolved attribute leaves the
            // ripple transparent.
            TypedValue rippleColorValue = ThemeAttributes.resolveTypedValue(context, R.attr.colorControlHighlight);

            ColorStateList rippleColor = null;
            if (rippleColorValue != null) {
                if (rippleColorValue.resourceId != 0) {
                    rippleColor = AppCompatResources.getColorStateList(context, rippleColorValue.resourceId);
                } else {
                    rippleColor = ColorStateList.valueOf(rippleColorValue.data);
                }
            }

            ColorStateList rippleColorStateList = rippleColor != null ? rippleColor : defaultColor;
            // The content drawable is null, so nothing is drawn beneath the ripple.
            return new RippleDrawable(rippleColorStateList, null, rippleContentDrawable);
        }

    }
}
