/*
 * Runs one of three small jobs chosen by id, casting the target to the type each needs. Id 0
 * writes the app's install profile through ProfileInstaller, id 2 refreshes the home list adapter,
 * and any other id shows an already-completed toast on a verse screen.
 */
package app.tasks;

import android.content.Context;
import android.widget.Toast;

import com.smart.wise.HomeActivity;
import com.smart.wise.bible.VerseActivity;

public final class RetryRunnable implements Runnable {
    public final Object target;
    public final int id;

    public RetryRunnable(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (id) {
            case 0:
                final Context context = (Context) target;
                androidx.profileinstaller.ProfileInstaller.writeProfile(context);
                break;
            case 2:
                HomeActivity activity = (HomeActivity) target;
                // notifyDataSetChanged rebinds every visible item and must run on the main thread.
                activity.adapter.notifyDataSetChanged();
                break;
            // Any id other than 0 and 2 ends here.
            default:
                final VerseActivity verseActivity = (VerseActivity) target;
                Toast.makeText(verseActivity, "Chapter already completed.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
