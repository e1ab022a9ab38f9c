package app.parcel;

import android.os.Parcel;

import app.dynamic.wrapper.ObjectWrapper;

public final class ParcelUtils {

    /**
     * Build a composite key by concatenating prefix+number+suffix+number.
     */
    public static String buildKey(String prefix, int number, String suffix, int number2) {
        // Numbers are appended as decimal text with no separator, so ("a", 1, "b", 23) gives
        // "a1b23".
        return prefix + number + suffix + number2;
    }

    /**
     * Read a strong binder from parcel and convert it to ObjectWrapper interface.
     * Note: the parcel is recycled after reading.
     */
    public static ObjectWrapper readInterface(Parcel p) {
        ObjectWrapper result =
                ObjectWrapper.ObjectWrapperStub.asInterface(p.readStrongBinder());
        // Recycling here means callers must not read or reuse this parcel after the call returns.
        p.recycle();
        return result;
    }
}
