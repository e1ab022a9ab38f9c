/*
 * Wraps a Throwable so it can be compared, hashed and printed as a value: equality and hash code
 * follow the wrapped exception, and toString prints it inside Failure(...).
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class Failure implements Serializable {
    public final Throwable exception;

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Failure(");
        sb.append(this.exception);
        sb.append(')');
        return sb.toString();
    }

    public Failure(Throwable th) {
        // A null argument throws here at construction, which lets hashCode call the exception
        // without a null check.
        Intrinsics.checkNotNullParameter(th, "exception");
        this.exception = th;
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Failure) && Intrinsics.areEqual(this.exception, ((Failure) obj).exception);
    }

    @Override
    public final int hashCode() {
        return this.exception.hashCode();
    }
}
