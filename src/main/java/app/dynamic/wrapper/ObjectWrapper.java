package app.dynamic.wrapper;

import android.os.IBinder;
import android.os.IInterface;

import ipc.BinderBase;

/**
 * Binder interface whose stub and proxy are keyed by the descriptor string below; both sides must
 * use the same string or the local lookup fails.
 */
public interface ObjectWrapper extends IInterface {

    public static abstract class ObjectWrapperStub extends BinderBase implements ObjectWrapper {
        public ObjectWrapperStub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        // Returns the local implementation when the binder lives in this process, otherwise a proxy
        public static ObjectWrapper asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return queryLocalInterface instanceof ObjectWrapper ? (ObjectWrapper) queryLocalInterface : new ObjectWrapperProxy(iBinder);
        }
    }
}
