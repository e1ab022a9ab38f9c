package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleableRes;
import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public final class AttrUtils {

    /**
     * Returns the ColorStateList at {@code index} in {@code a}, resolved through its resource ID
     * when there is one; otherwise the value is read from {@code a} directly.
     */
    public static ColorStateList getColorStateList(
            Context context, TypedArray a, @StyleableRes int index) {
        // The resource ID path through AppCompatResources is tried first. With no ID, or a null result,
        // the TypedArray parses the value itself.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, Resources.ID_NULL);
            if (resourceId != Resources.ID_NULL) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        // Can be null when the index holds no value.
        return a.getColorStateList(index);
    }
    /**
     * Returns the ColorStateList at {@code index} in {@code a}, resolved through its resource ID
     * when there is one; otherwise the value is read from {@code a} directly.
     */
    @Nullable
    public static ColorStateList getColorStateListCompat(
            Context context, TintTypedArray a, @StyleableRes int index) {
        // Same lookup order as getColorStateList, for a TintTypedArray.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, Resources.ID_NULL);
            if (resourceId != Resources.ID_NULL) {
                ColorStateList value = AppCompatResources.getColorStateList(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }


        return a.getColorStateList(index);
    }

    /**
     * Returns the Drawable at {@code index} in {@code a}, resolved through its resource ID when
     * there is one; otherwise the value is read from {@code a} directly.
     */
    @Nullable
    public static Drawable getDrawable(
            @NonNull Context context, @NonNull TypedArray a, @StyleableRes int index) {
        // Same order as the color lookups, with AppCompatResources handling the resource ID.
        if (a.hasValue(index)) {
            int resourceId = a.getResourceId(index, Resources.ID_NULL);
            if (resourceId != Resources.ID_NULL) {
                Drawable value = AppCompatResources.getDrawable(context, resourceId);
                if (value != null) {
                    return value;
                }
            }
        }

        return a.getDrawable(index);
    }

    /**
     * True at 130% scale and above; for example 1.3 counts and 1.25 does not.
     */
    public static boolean isLargeFontScale(Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }
}
