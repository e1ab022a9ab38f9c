/*
 * Wires the loaded chapter list into the activity's list view. It wraps the list in a
 * ProgressAdapter, stores that adapter in the activity's progressAdapter field, attaches it, and
 * then installs a ChapterClickListener over the same list. It touches views, so it must run on the
 * UI thread.
 */
package app.bible.progress;

import com.smart.wise.bible_rsv.completed.RevisedStandardProgressActivity;

import java.util.ArrayList;
import java.util.Objects;

public final class ProgressLoadTask implements Runnable {
    public final RevisedStandardProgressActivity activity;
    public final ArrayList chapters;

    public ProgressLoadTask(RevisedStandardProgressActivity activity, ArrayList chapters) {
        this.activity = activity;
        this.chapters = chapters;
    }

    @Override // java.lang.Runnable
    public final void run() {
        RevisedStandardProgressActivity revisedStandardProgressActivity = this.activity;
        ArrayList arrayList = this.chapters;
        // Fails at once with a NullPointerException when no activity was given.
        Objects.requireNonNull(revisedStandardProgressActivity);
        ProgressAdapter progressAdapter = new ProgressAdapter(revisedStandardProgressActivity, arrayList);
        // Stored before the click listener is attached, so a click never finds the field null.
        revisedStandardProgressActivity.progressAdapter = progressAdapter;
        revisedStandardProgressActivity.chapterListView.setAdapter(progressAdapter);
        revisedStandardProgressActivity.chapterListView.setOnItemClickListener(new ChapterClickListener(revisedStandardProgressActivity, arrayList));
    }
}
