package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.wrapper.ObjectWrapper;
import app.parcel.ParcelUtils;

import binder.BinderProxyBase;
import binder.ParcelableWriter;

/**
 * Binder proxy for the V2 loader interface. Argument order and transaction codes must match the
 * remote side.
 */
public final class DynamiteLoaderV2Proxy extends BinderProxyBase {
    public DynamiteLoaderV2Proxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2");
    }

    /**
     * Same parcel layout as loadModuleV2; only the transaction code differs (3 versus 2).
     */
    public final ObjectWrapper loadModuleV2WithFallback(ObjectWrapper wrapper, String moduleName, int value, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(value);
        ParcelableWriter.writeInterface(parcel, otherWrapper);
        return ParcelUtils.readInterface(transactAndRead(3, parcel));
    }

    public final ObjectWrapper loadModuleV2(ObjectWrapper wrapper, String moduleName, int value, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(value);
        ParcelableWriter.writeInterface(parcel, otherWrapper);
        return ParcelUtils.readInterface(transactAndRead(2, parcel));
    }
}
