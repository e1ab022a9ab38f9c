/*
 * Reads a text appearance style into fields once, then resolves its typeface and applies typeface,
 * size, spacing, color and shadow to a TextPaint. A font resource already in the cache is used at
 * once. Otherwise a fallback typeface, built from the family name or the numeric family, is
 * applied first while fetchFont loads the real font, after which FontApplyCallback reapplies it to
 * the paint. font and fontLoaded are the shared state: once fontLoaded is set, getFont and
 * fetchFont return the stored font without loading again.
 */
package app.textappearance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

public final class TextAppearance {
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;
    public final String fontFamilyName;
    public final int fontId;
    public final int fontFamily;
    public final int textStyle;
    public final float shadowDx;
    public final float shadowDy;
    public final ColorStateList shadowColor;
    public float textSize;
    @Nullable
    public Typeface font;
    @Nullable
    public ColorStateList textColor;
    /**
     * Set after any completed load attempt, successful or not, so a font that failed is not
     * retried.
     */
    public boolean fontLoaded = false;

    public TextAppearance(Context context, int styleResId) {
        // The numeric indexes below are positions in R.styleable.TextAppearance and must follow
        // its order.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(styleResId, R.styleable.TextAppearance);
        this.textSize = obtainStyledAttributes.getDimension(0, 0.0f);
        this.textColor = AttrUtils.getColorStateList(context, obtainStyledAttributes, 3);
        AttrUtils.getColorStateList(context, obtainStyledAttributes, 4);
        AttrUtils.getColorStateList(context, obtainStyledAttributes, 5);
        this.textStyle = obtainStyledAttributes.getInt(2, 0);
        this.fontFamily = obtainStyledAttributes.getInt(1, 1);
        // Index 12 is preferred when set, otherwise 10 is used; both fontId and fontFamilyName are
        // read from the chosen index.
        boolean hasValue = obtainStyledAttributes.hasValue(12);
        int fontIndex;
        if (hasValue) {
            fontIndex = 12;
        } else {
            fontIndex = 10;
        }
        this.fontId = obtainStyledAttributes.getResourceId(fontIndex, 0);
        this.fontFamilyName = obtainStyledAttributes.getString(fontIndex);

        boolean textAllCaps = obtainStyledAttributes.getBoolean(14, false);

        this.shadowColor = AttrUtils.getColorStateList(context, obtainStyledAttributes, 6);
        this.shadowDx = obtainStyledAttributes.getFloat(7, 0.0f);
        this.shadowDy = obtainStyledAttributes.getFloat(8, 0.0f);
        this.shadowRadius = obtainStyledAttributes.getFloat(9, 0.0f);
        // Each TypedArray is recycled once read. The letter spacing comes from a second styleable,
        // and hasLetterSpacing records whether it was set at all, so an unset value does not
        // overwrite the paint's spacing with 0.
        obtainStyledAttributes.recycle();
        TypedArray obtainStyledAttributes2 = context.obtainStyledAttributes(styleResId, R.styleable.MaterialTextAppearance);
        this.hasLetterSpacing = obtainStyledAttributes2.hasValue(0);
        this.letterSpacing = obtainStyledAttributes2.getFloat(0, 0.0f);
        obtainStyledAttributes2.recycle();
    }

    @Nullable
   public final Typeface getFont(@NonNull Context context) {
        // Returns the stored result of an earlier attempt, which may be a fallback typeface.
        if (this.fontLoaded) {
            return this.font;
        }

        if (!context.isRestricted()) {
            try {
                this.font = ResourcesCompat.getFont(context, this.fontId);
                if (this.font != null) {
                    // The loaded font is re-created with textStyle so that bold or italic from the
                    // style carry over.
                    this.font = Typeface.create(this.font, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ex) {
                // Do not attempt to load the font again.
            } catch (Exception e) {
                Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            }
        }

        // A failed or skipped load still ends with a usable typeface through the fallback, so this
        // returns non-null after the first call.
        applyFallbackTypeface();

        this.fontLoaded = true;
        return this.font;
    }
    /**
     * Delivers the font to callback. It calls onFontRetrieved(font, true) at once when the font is already
     * resolved or fontId is 0. Otherwise it calls onFontRetrieved(font, false) after loading, or
     * onFontRetrievalFailed(reason) on
     * failure. Every completion path sets fontLoaded.
     */
    public final void fetchFont(@NonNull Context context, @NonNull TextAppearanceFontCallback callback) {
        // A cached font resource is taken synchronously through getFont, which sets fontLoaded;
        // otherwise the fallback is put in place so that the paint has a typeface while the real
        // one loads.
        if (hasFontResource(context)) {
            getFont(context);
        } else {
            applyFallbackTypeface();
        }

        int fontId = this.fontId;
        if (fontId == 0) {
            // Without a font resource the current typeface is reported as final.
            this.fontLoaded = true;
        }

        if (this.fontLoaded) {
            callback.onFontRetrieved(this.font, true);
            return;
        }

        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrieved(@NonNull Typeface typeface) {
                    // The loaded typeface replaces the fallback, restyled with textStyle, and is
                    // reported with synchronous set to false.
                    @SuppressLint("WrongConstant") Typeface typeface1 = Typeface.create(typeface, TextAppearance.this.textStyle);
                    TextAppearance.this.font = typeface1;
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrieved( TextAppearance.this.font, false);
                }

                @Override
                public void onFontRetrievalFailed(int reason) {
                    TextAppearance.this.fontLoaded = true;
                    callback.onFontRetrievalFailed(reason);
                }
            };

            if (!context.isRestricted()) {
                // With a null handler, the result is delivered on the main thread.
                ResourcesCompat.getFont(context, fontId, fontCallback, null);
            } else {
                // A restricted context is reported as a security failure through the same
                // callback, so fontLoaded is still set.
                fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            }
        } catch (Resources.NotFoundException e) {
            // Do not attempt to load the font again.
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamilyName, e);
            this.fontLoaded = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }
    public final void applyFontToPaint(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull TextAppearanceFontCallback callback) {
        // Only a cached font is applied synchronously here; the return skips the asynchronous
        // fetch.
        if (hasFontResource(context)) {
            Typeface typeface = getFont(context);
            applyFontStyle(context, textPaint, typeface);
            return;
        }

        // The font is still loading
        applyFallbackTypeface();
        applyFontStyle(context, textPaint, font);
        // When fontId is 0, the fetch answers at once, so the paint is styled a second time with
        // the same fallback.
        fetchFont(context, new FontApplyCallback(this, context, textPaint, callback));
    }

    public final void applyFontStyle(
            @NonNull Context context, @NonNull TextPaint textPaint, @NonNull Typeface font) {
        Typeface adjustedFont = FontWeightCompat.adjustFontWeight(
                context.getResources().getConfiguration(),font);
        if (adjustedFont != null) {
            font = adjustedFont;
        }
        textPaint.setTypeface(font);
        // Styles that textStyle asks for but the typeface lacks are synthesized: with textStyle
        // BOLD_ITALIC (3) and a BOLD (1) typeface, fake is 2, which gives a -0.25 skew and no fake
        // bold.
        int fake = textStyle & ~font.getStyle();
        textPaint.setFakeBoldText((fake & Typeface.BOLD) != 0);
        textPaint.setTextSkewX((fake & Typeface.ITALIC) != 0 ? -0.25f : 0f);
        textPaint.setTextSize(textSize);
        if (hasLetterSpacing) {
            textPaint.setLetterSpacing(letterSpacing);
        }
    }

    public final void applyFallbackTypeface() {
        // The family name is tried first; the numeric family applies only if that left font null,
        // and a font that is already set is never replaced.
        if (font == null && fontFamilyName != null) {
            this.font = Typeface.create(fontFamilyName, textStyle);
        }

        if (font == null) {
            // 1 gives sans serif, 2 serif, 3 monospace, and any other value the default typeface;
            // the constructor defaults this to 1.
            switch(fontFamily) {
                case 1:
                    this.font = Typeface.SANS_SERIF;
                    break;
                case 2:
                    this.font = Typeface.SERIF;
                    break;
                case 3:
                    this.font = Typeface.MONOSPACE;
                    break;
                default:
                    this.font = Typeface.DEFAULT;
                    break;
            }

            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    /**
     * fontId 0 means no font resource. A restricted context or a null result from the
     * cached-font lookup also yields false.
     */
    public final boolean hasFontResource(@NonNull Context context) {
        if (this.fontId == 0) {
            return false;
        }

        Typeface typeface = null;
        if (!context.isRestricted()) {
            // getCachedFont only looks up fonts that are already loaded, so this check never
            // starts a load.
            typeface = ResourcesCompat.getCachedFont(context, fontId);
        }

        return typeface != null;
    }

    public final void applyToPaint(Context context, TextPaint textPaint, TextAppearanceFontCallback fontCallback) {
        applyFontToPaint(context, textPaint, fontCallback);

        // Colors are picked for the paint's current drawable state and fall back to the list's
        // default color; with no text color, the paint turns black.
        int textColor = this.textColor != null
                ? this.textColor.getColorForState(textPaint.drawableState, this.textColor.getDefaultColor())
                : Color.BLACK;
        textPaint.setColor(textColor);

        float shadowRadius = this.shadowRadius;
        float shadowDx = this.shadowDx;
        float shadowDy = this.shadowDy;
        // With no shadow color the result is transparent, so setShadowLayer is still called but
        // draws no visible shadow.
        int shadowColor = this.shadowColor != null
                ? this.shadowColor.getColorForState(textPaint.drawableState, this.shadowColor.getDefaultColor())
                : Color.TRANSPARENT;
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }

}
