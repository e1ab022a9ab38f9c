package app.tasks;

import android.content.Context;
import android.widget.Toast;

import app.listeners.RateAppClickListener;

import com.smart.wise.HomeActivity;
import com.smart.wise.bible.VerseActivity;

/**
 * id picks the action and the type target must have. A mismatched target throws ClassCastException
 * in run.
 */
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
                // Runnable::run executes each callback directly on the current thread.
                androidx.profileinstaller.c_2.c(context, Runnable::run, androidx.profileinstaller.c_2.a, false);
                break;
            case 1:
                RateAppClickListener rateAppClickListener = (RateAppClickListener) target;
                rateAppClickListener.update(true);
                break;

            case 2:
                HomeActivity activity = (HomeActivity) target;
                activity.adapter.notifyDataSetChanged();
                break;
            // Any id other than 0 to 2 ends here.
            default:
                final VerseActivity verseActivity = (VerseActivity) target;
                Toast.makeText(verseActivity, "Chapter already completed.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
