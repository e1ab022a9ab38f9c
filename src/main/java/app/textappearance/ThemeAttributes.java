/*
 * Resolves theme attributes from a context's theme into TypedValues. A lenient boolean lookup
 * falls back to a default, while the strict lookups throw when the theme lacks the attribute.
 */
package app.textappearance;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    public static TypedValue resolveTypedValue(Context context, int attr) {
        TypedValue typedValue = new TypedValue();
        // References are followed to their final value; an attribute the theme does not set gives
        // null.
        boolean resolved = context.getTheme().resolveAttribute(attr, typedValue, true);
        return resolved ? typedValue : null;
    }

    public static boolean resolveBoolean(Context context, int attr, boolean defaultValue) {
        TypedValue value = resolveTypedValue(context, attr);
        // A value of any other type, such as an integer, yields the default rather than being read
        // as a boolean.
        if (value != null && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }

        return defaultValue;
    }
    public static int resolveInt(Context context, int attr, String errorMessageName) {
        TypedValue value = requireTypedValue(context, attr, errorMessageName);
        // data is returned without checking the value's type.
        return value.data;
    }

    public static TypedValue requireTypedValue(Context context, int attr, String errorMessageName) {
        TypedValue value = resolveTypedValue(context, attr);
        if (value != null) {
            return value;
        } else {
            throw new IllegalArgumentException(
                    String.format(
                            "%1$s requires a value for the %2$s attribute to be set in your app theme."
                                    + " You can either set the attribute in your theme or update your theme to inherit from"
                                    + " Theme.MaterialComponents (or a descendant).",
                            errorMessageName, context.getResources().getResourceName(attr)));
        }
    }

}
