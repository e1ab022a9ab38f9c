/*
 * Schedules profile writing on the main looper after a random delay of 5000 to 5999 milliseconds,
 * since nextInt(1000) gives 0 to 999. When the delay ends, ChapterRunnable id 0 passes the write
 * to a one-thread executor, which runs RetryRunnable id 0.
 */
package app.tasks;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.os.HandlerCompat;
import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Objects;
import java.util.Random;

public final class DelayedProfileInstallTask implements Runnable {
    public final ProfileInstallerInitializer initializer;
    public final Context context;

    public DelayedProfileInstallTask(ProfileInstallerInitializer profileInstallerInitializer, Context context) {
        this.initializer = profileInstallerInitializer;
        this.context = context;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ProfileInstallerInitializer initializer = this.initializer;
        Context context = this.context;
        Objects.requireNonNull(initializer);
        // On API 28 and above the Handler is created asynchronous, so sync barriers do not hold
        // back its messages; older versions use a plain main-looper Handler.
        Handler handler = Build.VERSION.SDK_INT >= 28 ? HandlerCompat.createAsync(Looper.getMainLooper()) : new Handler(Looper.getMainLooper());
        int nextInt = new Random().nextInt(Math.max(1000, 1));
        handler.postDelayed(new ChapterRunnable(context, 0), (long) (nextInt + 5000));
    }
}
