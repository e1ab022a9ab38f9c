package app.compat;

import android.database.Cursor;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import checks.Checks;

import com.smart.wise.R;

import details.BookDetailsClickListener;

import internal.ConstructorProvider;
import internal.CryptoFactory;
import internal.ErrorListener;
import internal.IndexedCallback;
import internal.IndexedHandler;
import internal.IndexedListener;
import internal.IteratorFactory;
import internal.JsonParser;
import internal.JsonSerializer;
import internal.MediaExtractor;
import internal.ObjectAction;
import internal.Resettable;
import internal.SampledErrorListener;
import internal.SplitIterator;

import java.lang.reflect.Constructor;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Iterator;

import javax.crypto.KeyAgreement;

import org.json.JSONObject;

import ranges.NumberProgression;
import ranges.NumberRange;

import savedstate.StateRegistryOwner;

import text.CharFilter;

/**
 * One stateless class backs many callback interfaces. Constructor arguments are ignored, so every
 * instance behaves the same.
 */
public class CompatHelper implements ConstructorProvider, JsonParser, CryptoFactory, ErrorListener, ObjectAction,
        IteratorFactory, SampledErrorListener, JsonSerializer {
    // Styleable attributes of RecyclerView.
    public static final int[] RECYCLER_VIEW_ATTRS = {android.R.attr.orientation, android.R.attr.clipToPadding,
            android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable,
            R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable,
            R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount,
            R.attr.stackFromEnd};
    public static final CompatHelper DEFAULT = new CompatHelper();
    public static final IndexedHandler HANDLER = new IndexedHandler(1);
    public static final IndexedCallback CALLBACK = new IndexedCallback(0);
    public static final IndexedListener LISTENER = new IndexedListener(8);
    public static final CompatHelper SHARED = new CompatHelper();
    public static final CompatHelper FALLBACK = new CompatHelper();

    public CompatHelper() {
    }

    public CompatHelper(Object o) {
    }

    public CompatHelper(int i) {
    }

    /**
     * Clamps i into [i2, i3]: coerceIn(5, 0, 3) is 3 and coerceIn(-1, 0, 3) is 0. The bounds are
     * not checked against each other.
     */
    public static int coerceIn(int i, int i2, int i3) {
        if (i >= i2) {
            return i > i3 ? i3 : i;
        }
        return i2;
    }

    /**
     * A null array counts as empty and gives false. The first element matching by
     * BookDetailsClickListener.areEqual gives true.
     */
    public static boolean contains(Object[] objArr, Object obj) {
        int length = objArr != null ? objArr.length : 0;
        for (int i = 0; i < length; i++) {
            if (BookDetailsClickListener.areEqual(objArr[i], obj)) {
                if (i >= 0) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean equals(char c, char c2, boolean z) {
        if (c == c2) {
            return true;
        }
        // In case-insensitive mode both the upper-case and lower-case forms are compared, since
        // some characters only match under one mapping.
        if (z) {
            c = Character.toUpperCase(c);
            c2 = Character.toUpperCase(c2);
            if (c != c2) {
                if (Character.toLowerCase(c) != Character.toLowerCase(c2)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static int getColumnIndexSafe(final Cursor cursor, final String str) {
        int columnIndex = cursor.getColumnIndex(str);
        // Retries with the name wrapped in backticks. Throws IllegalArgumentException if that
        // column is absent too.
        return columnIndex >= 0 ? columnIndex : cursor.getColumnIndexOrThrow("`" + str + "`");
    }

    /**
     * Stores the owner as a view tag under a fixed id. A null owner is stored as given.
     */
    public static final void setViewTreeLifecycleOwner(View view, LifecycleOwner owner) {
        Checks.checkParameterNotNull(view, "<this>");
        view.setTag(R.id.view_tree_lifecycle_owner, owner);
    }

    public static final void setViewTreeSavedStateRegistryOwner(View view, StateRegistryOwner owner) {
        Checks.checkParameterNotNull(view, "<this>");
        view.setTag(R.id.view_tree_saved_state_registry_owner, owner);
    }

    public static final int checkRadix(final int i) {
        final NumberProgression range = new NumberRange(2, 36);
        // Accepts 2 up to range.last inclusive. Anything else throws IllegalArgumentException
        // naming the radix.
        if (!(i >= 2 && i <= range.last)) {
            StringBuilder sb = new StringBuilder();
            sb.append("radix ");
            sb.append(i);
            sb.append(" was not in valid range ");
            sb.append(new NumberRange(2, 36));
            throw new IllegalArgumentException(sb.toString());
        }
        return i;
    }

    @Override
    public Constructor getConstructor() throws ClassNotFoundException, NoSuchMethodException {
        // The class is loaded by name at runtime. This throws ClassNotFoundException when it is
        // not on the classpath, and ClassCastException when it is not a MediaExtractor.
        return Class.forName("androidx.media3.decoder.midi.MidiExtractor").asSubclass(MediaExtractor.class).getConstructor();
    }

    @Override
    public Object fromJson(final JSONObject jsonObject) {
        return jsonObject;
    }

    @Override
    public Object create(final String s, final Provider provider) throws NoSuchAlgorithmException {
        // A null provider means the default provider lookup.
        return (provider == null) ? KeyAgreement.getInstance(s) : KeyAgreement.getInstance(s, provider);
    }

    /**
     * Errors are ignored: nothing is logged or rethrown.
     */
    @Override
    public void onError(final Throwable t, final String s) {
    }

    /**
     * Throws ClassCastException unless o is Resettable.
     */
    @Override
    public void perform(final Object o) {
        ((Resettable) o).reset();
    }

    @Override
    public Iterator createIterator(final CharFilter filter, final CharSequence charSequence) {
        return new SplitIterator(filter, charSequence);
    }

    /**
     * Sampled errors are ignored too, whatever the rate n.
     */
    @Override
    public void onSampledError(final Throwable t, final String s, final float n) {
    }

    @Override
    public JSONObject toJson(final Object o) {
        // Identity conversion. Any non-JSONObject throws ClassCastException.
        return (JSONObject) o;
    }
}
