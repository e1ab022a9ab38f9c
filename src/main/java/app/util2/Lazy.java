/*
 * Computes a value once, on first request, and caches it with double-checked locking. The volatile
 * _value holds a sentinel until the initializer runs. The first getValue call that finds the
 * sentinel under the lock runs the initializer, and later calls return the cached value without
 * locking.
 */
package app.util2;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import kotlin.UNINITIALIZED_VALUE;

import java.io.Serializable;

public final class Lazy<T> implements Serializable {
    public volatile Object _value = UNINITIALIZED_VALUE.INSTANCE;
    public Function0<? extends T> initializer;
    public final Object lock;

    @Override
    public final String toString() {
        // toString never triggers initialization; it checks for the sentinel before it reads the
        // value.
        boolean z = this._value != UNINITIALIZED_VALUE.INSTANCE;
        if (z) {
            return String.valueOf(getValue());
        }
        return "Lazy value not initialized yet.";
    }

    public Lazy(Function0<? extends T> initializer) {
        this.initializer = initializer;
        this.lock = this;
    }

    public final T getValue() {
        T t = (T) this._value;
        UNINITIALIZED_VALUE mainActivityHelper = UNINITIALIZED_VALUE.INSTANCE;
        if (t != mainActivityHelper) {
            return t;
        }
        synchronized (this.lock) {
            T t2 = (T) this._value;
            if (t2 == mainActivityHelper) {
                Function0<? extends T> initializer = this.initializer;
                Intrinsics.checkNotNull(initializer);
                t2 = initializer.invoke();
                this._value = t2;
                // The initializer is released after use so whatever it captured can be collected;
                // it is read only while _value still holds the sentinel.
                this.initializer = null;
            }
            return t2;
        }
    }
}
