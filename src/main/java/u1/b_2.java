package u1;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Writes each field as a header (size, field id) followed by its data; reads skip forward header
 * by header within the range from f to g.
 */
public final class b_2 extends a_2 {

    public final Parcel e;
    public final int f;    // The start position in the parcel to limit the reads.
    public final int g;      // The end of this parcel.
    public final String h;

    /**
     * Maps a field id to the offset of its header so its size can be written in afterwards.
     */
    public final SparseIntArray d = new SparseIntArray();

    //Read
    public int j; // Position in the parcel where the next field header starts
    public int i = -1;
    public int k = -1;

    public b_2(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(),
                "", new r.a_2<String, Method>(),
                new r.a_2<String, Method>(), new r.a_2<String, Class>());
    }

    public b_2(Parcel parcel, int start, int end, String indent,
                          r.a_2<String, Method> firstMethodMap,
                          r.a_2<String, Method> secondMethodMap,
                          r.a_2<String, Class> classMap) {
        super(firstMethodMap, secondMethodMap, classMap);
        this.e = parcel;
        this.f = start;
        this.g = end;
        j = start;
        this.h = indent;
    }


    @Override
    public final void a() {
        if (i < 0) {
            return;
        }
        // Write the field's size at its start offset
        final int size = d.get(i);
        final int pos = e.dataPosition();
        e.setDataPosition(size);
        e.writeInt(pos - size);
        e.setDataPosition(pos);
    }
    @Override
    public final boolean f() {
        return e.readInt() != 0;
    }
    @Override
    public final byte[] g() {
        int length = e.readInt();
        if (length < 0) {
            return null;
        } else {
            final byte[] result = new byte[length];
            e.readByteArray(result);
            return result;
        }
    }
    @Override
    public final CharSequence h() {
        return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(e);
    }
    @Override
    public final boolean i(int expectedField) {
        // j always points at the next header; k holds the id of the last header read.
        while (j < g) {
            if (k == expectedField) {
                return true;
            } else if (String.valueOf(k).compareTo(String.valueOf(expectedField)) > 0) {
                // The current field sorts after the expected one: no further search needed
                return false;
            }
            e.setDataPosition(j);
            int size = e.readInt();
            k = e.readInt();
            // Jumping by the stored size skips the payload, which works only if a() filled the
            // size in when writing.
            j += size;
        }
        return k == expectedField;
    }
    @Override
    public final int j() {
        return e.readInt();
    }
    @Override
    public final <T extends Parcelable> T l() {
        return e.readParcelable(b_2.class.getClassLoader());
    }
    @Override
    public final String n() {
        return e.readString();
    }
    @Override
    public final void p(int fieldNumber) {
        a();
        i = fieldNumber;
        d.put(i, e.dataPosition());
        // Writes a size placeholder of 0 for a() to overwrite later.
        t(0);
        t(i);
    }
    @Override
    public final void q(boolean b) {
        e.writeInt(b ? 1 : 0);
    }
    @Override
    public final void r(byte[] b) {
        // -1 marks null so g() can return null instead of an empty array.
        int length = (b == null) ? -1 : b.length;
        e.writeInt(length);
        if (length >= 0) {
            e.writeByteArray(b);
        }
    }
    @Override
    public final void s(CharSequence s) {
        TextUtils.writeToParcel(s, e, 0);
    }
    @Override
    public final void t(int val) {
        e.writeInt(val);
    }
    @Override
    public final void v(Parcelable p) {
        e.writeParcelable(p, 0);
    }
    @Override
    public final void x(String val) {
        e.writeString(val);
    }

    @Override
    public final a_2 b() {
        // Create the child object with an increased indent
        return new b_2(
                e,
                e.dataPosition(),
                (j == f ? g : j),
                h + "  ", a, b, c);
    }
}
