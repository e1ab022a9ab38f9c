package app.connection;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import app.common.Preconditions;
import app.common.ServiceConnectionWrapper;

import app.instantapp.PackageUtils;

/**
 * Process-wide registry of service bindings, so unbind can release the exact ServiceConnection
 * object that bind registered.
 */
public final class ConnectionTracker {
  public static final Object lock = new Object();

  public static volatile ConnectionTracker instance;

  public ConcurrentHashMap connections;

  public ConnectionTracker() {
    super();
    connections = new ConcurrentHashMap();
  }

  /**
   * Double-checked lazy singleton; the volatile field keeps a half-built instance from being seen
   * by another thread.
   */
  public static ConnectionTracker getInstance() {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          instance = new ConnectionTracker();
        }
      }
    }
    ConnectionTracker connectionTracker = instance;
    Preconditions.checkNotNull(connectionTracker);

    return connectionTracker;
  }

  /**
   * Returns false without binding when the target package is stopped or the platform bind fails; a
   * failed bind leaves no entry in the map.
   */
  public final boolean bind(
      Context context,
      String callerName,
      Intent intent,
      ServiceConnection connection,
      int flags,
      Executor executor) {
    boolean bindService;
    ComponentName componentName = intent.getComponent();
    if (componentName != null) {
      String packageName = componentName.getPackageName();
      "com.google.android.gms".equals(packageName);
      int appFlags;
      try {
        // An unknown package gets flags 0, so it is not treated as stopped and the bind still goes
        // ahead.
        appFlags = PackageUtils.getPackageManager(context).getApplicationInfo(packageName, 0).flags;
      } catch (PackageManager.NameNotFoundException unused) {
        appFlags = 0;
      }
      // 0x200000 is ApplicationInfo.FLAG_STOPPED
      if ((2097152 & appFlags) != 0) {
        Log.w(
            "ConnectionTracker",
            "Attempted to bind to a service in a STOPPED package.");
        return false;
      }
    }
    if (!(connection instanceof ServiceConnectionWrapper)) {
      // Keyed and valued by the connection itself; putIfAbsent keeps the first entry when the same
      // connection binds twice.
      ServiceConnection previousConnection =
          (ServiceConnection)
              connections.putIfAbsent(connection, connection);
      if (previousConnection != null && connection != previousConnection) {
        Log.w(
            "ConnectionTracker",
            String.format(
                "Duplicate binding with the same ServiceConnection: %s, %s, %s.",
                connection, callerName, intent.getAction()));
      }
      try {
        bindService = bindCompat(context, intent, connection, flags, executor);
      } catch (Throwable th) {
        // Drop the entry before rethrowing so a failed bind never leaves a stale registration
        // behind.
        connections.remove(connection, connection);
        throw th;
      }
      if (!bindService) {
        connections.remove(connection, connection);
        return false;
      }
    } else {

      // Wrapped connections skip the map entirely; unbind handles them the same way.
      bindService = bindCompat(context, intent, connection, flags, executor);
    }

    boolean bindResult = bindService;
    return bindResult;
  }

  /**
   * Unbind errors are swallowed, so unbinding a connection that was never bound, or was already
   * unbound, is a no-op.
   */
  public final void unbind(Context context, ServiceConnection connection) {
    ServiceConnection unbindConnection;
    if (connection instanceof ServiceConnectionWrapper) {

      try {
        context.unbindService(connection);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e2) {
      }

      return;
    }

    if (connections.containsKey(connection)) {
      try {
        unbindConnection =
            (ServiceConnection)
                connections.get(connection);

        try {
          context.unbindService(unbindConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
        }
      } finally {
        // Removal sits in finally so the map entry goes away even when unbindService throws
        // something uncaught.
        connections.remove(connection);
      }
    } else {
      try {
        context.unbindService(connection);
      } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e3) {
      }
    }
  }

  public static final boolean bindCompat(Context context, Intent intent, ServiceConnection connection, int flags, Executor executor) {
    // The Executor overload of bindService only exists from API 29; older devices, or a null
    // executor, fall back to the three-argument form.
    boolean canUseExecutor = Build.VERSION.SDK_INT >= 29 && executor != null;
    if (canUseExecutor) {
      return context.bindService(intent, flags, executor, connection);
    }
    return context.bindService(intent, connection, flags);
  }
}
