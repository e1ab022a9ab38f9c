package app.dynamite.loader;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.dynamic.wrapper.ObjectWrapper;
import app.parcel.ParcelUtils;

import binder.BinderProxyBase;
import binder.ParcelableWriter;

/**
 * Binder proxy for the dynamite loader interface. Each call writes its arguments in a fixed order
 * and sends them under a fixed transaction code.
 */
public final class DynamiteLoaderProxy extends BinderProxyBase {
    public DynamiteLoaderProxy(IBinder binder) {
        super(binder, "com.google.android.gms.dynamite.IDynamiteLoader");
    }

    /**
     * The remote side reads the arguments in exactly this order. Reordering the writes or changing
     * a code breaks the call. The boolean is sent as int 1 or 0.
     */
    public final ObjectWrapper loadModuleWithFlags(ObjectWrapper wrapper, String moduleName, boolean flag, long value) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(value);
        return ParcelUtils.readInterface(transactAndRead(7, parcel));
    }

    /**
     * The parcel layout differs from loadModuleWithFlags: an int and a second wrapper come after
     * the name, instead of a flag and a long.
     */
    public final ObjectWrapper loadModuleWithFallback(ObjectWrapper wrapper, String moduleName, int value, ObjectWrapper otherWrapper) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(value);
        ParcelableWriter.writeInterface(parcel, otherWrapper);
        return ParcelUtils.readInterface(transactAndRead(8, parcel));
    }

    /**
     * Same layout as queryModuleVersion; only the transaction code differs (2 versus 4).
     */
    public final ObjectWrapper createModuleContext(ObjectWrapper wrapper, String moduleName, int value) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(value);
        return ParcelUtils.readInterface(transactAndRead(2, parcel));
    }

    public final ObjectWrapper queryModuleVersion(ObjectWrapper wrapper, String moduleName, int value) throws RemoteException {
        Parcel parcel = obtainParcel();
        ParcelableWriter.writeInterface(parcel, wrapper);
        parcel.writeString(moduleName);
        parcel.writeInt(value);
        return ParcelUtils.readInterface(transactAndRead(4, parcel));
    }
}
